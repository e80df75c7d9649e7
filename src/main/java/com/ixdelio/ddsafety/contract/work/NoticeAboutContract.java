/*
 * Declares the contract for team notices: listing received and published notices by team and time
 * range, creating a notice as a draft or sent, reading, confirming, listing feedback and turning a
 * notice back into a draft. One Presenter issues all requests, and each view interface receives
 * one kind of outcome.
 */
package com.ixdelio.ddsafety.contract.work;

import com.ixdelio.ddsafety.data.entity.work.FeedbackListEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 通知相关
 */
public interface NoticeAboutContract {

    /**
     * Receives both the received and the published lists (a fragment).
     */
    interface FindNoticeView extends BaseView {

        void findNoticeSuccess(NoticeEntity entity);
    }

    /**
     * Only a constructor parameter of the presenter; no callback of its own.
     */
    interface FindReceivedView extends BaseView {
    }

    /**
     * Only a constructor parameter of the presenter; no callback of its own.
     */
    interface FindPublishView extends BaseView {
    }

    /**
     * Result of create, noticeToDraft and similar changes.
     */
    interface ControlNoticeView extends BaseView {

        /**
         * Carries no payload, so a screen must reload any notice list it shows after a change
         * succeeds; the failure path hands back a message string for display.
         */
        void controlNoticeSuccess();

        void controlNoticeFailure(String message);
    }

    interface NoticeDetailView extends BaseView {

        void noticeDetailSuccess(NoticeEntity.ListBean bean);
    }

    interface ConfirmNoticeView extends BaseView {

        void confirmNoticeSuccess();
    }

    /**
     * Receives the result of feedbackList, which is keyed by a notice id and a team id together.
     */
    interface FeedbackListView extends BaseView {

        void feedbackListSuccess(List<FeedbackListEntity> entities);
    }

    /**
     * The time bounds of findReceived and findPublish are boxed Long values, so the signatures
     * admit null for either bound; the paging arguments are plain ints.
     */
    interface Presenter extends BasePresenter {

        /**
         * 收到的通知
         */
        void findReceived(int page, int pageSize, String teamId, Long startTime, Long endTime);

        /**
         * 发布的通知
         */
        void findPublish(int page, int pageSize, String teamId, Long startTime, Long endTime);

        /**
         * 创建通知
         *
         * @param type 0 保存草稿, 1 发送
         */
        void create(String teamId, String title, String content, List<String> pics, List<String> files, int type);

        /**
         * 通知详情
         */
        void noticeDetail(String id);

        /**
         * 确认通知
         */
        void confirmNotice(String id);

        /**
         * 反馈列表
         */
        void feedbackList(String id, String teamId);

        /**
         * 通知转为草稿
         */
        void noticeToDraft(String noticeId);
    }
}
