/*
 * Declares the contract for work reports: received and sent lists by team and time range, creating
 * reports with a level, keeping and sending drafts, report details, turning a report back into a
 * draft, and exporting inspection results to an email address. The Presenter issues every request.
 * Draft calls are keyed by a draft id, and sendDraft and saveDraft also send the full title,
 * content and attachment lists again.
 */
package com.ixdelio.ddsafety.contract.work;

import com.ixdelio.ddsafety.data.entity.work.ReportingDetailEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDraftEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 汇报相关
 */
public interface ReportingAboutContract {

    /**
     * Receives both the received and the published lists (a fragment).
     */
    interface FindReportingView extends BaseView {

        void findReportingSuccess(ReportingEntity entity);
    }

    /**
     * Result of create, send, save, delete, export and similar changes.
     */
    interface ControlReportingView extends BaseView {

        /**
         * No payload and no failure callback in this view, so a caller must reload any list it
         * shows after a change.
         */
        void controlReportingSuccess();
    }

    interface DraftListView extends BaseView {

        void draftListSuccess(List<ReportingDraftEntity> entities);
    }

    /**
     * May be an activity or a fragment.
     */
    interface ReportDetailView extends BaseView {

        void reportDetailSuccess(ReportingDetailEntity entity);
    }

    /**
     * Only findReceived takes a uId on top of the team and time filters it shares with
     * findPublish; the time bounds are boxed Long values, so the signatures admit null for either.
     */
    interface Presenter extends BasePresenter {

        /**
         * 收到的汇报
         */
        void findReceived(int pageIndex, int pageCount, String teamId, Long startTime, Long endTime, String uId);

        /**
         * 发出的汇报
         */
        void findPublish(int pageIndex, int pageCount, String teamId, Long startTime, Long endTime);

        /**
         * 创建汇报
         */
        void createReporting(String teamId, String title, String content, int level, List<String> pics, List<String> files);

        /**
         * 草稿列表
         */
        void draftList();

        /**
         * 删除草稿
         */
        void deleteDraft(String draftId);

        /**
         * 汇报详情
         */
        void reportDetail(String id);

        /**
         * 发送草稿
         */
        void sendDraft(String teamId, String draftId, String title, String content, List<String> pics, List<String> files);

        /**
         * 保存草稿
         */
        void saveDraft(String teamId, String draftId, String title, String content, List<String> pics, List<String> files);

        /**
         * 汇报转为草稿
         */
        void reportToDraft(String reportId);

        /**
         * 导出检查结果
         */
        void checkExport(String teamId, String themeId, String email);
    }
}
