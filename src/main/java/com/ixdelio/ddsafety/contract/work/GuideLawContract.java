/*
 * Declares the contract for the guides and regulations screens: a paged, searchable list filtered
 * by an integer type, and a detail lookup by id, each with its own view callback.
 */
package com.ixdelio.ddsafety.contract.work;

import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 办事指南/法律法规
 */
public interface GuideLawContract {

    interface FindGuideLawView extends BaseView {

        /**
         * Receives one page, whose index and size come from the arguments of findGuideLaw.
         */
        void findSuccess(List<GuideLawEntity> entities);
    }

    interface FindGuideDetailView extends BaseView {

        void findGuideDetailSuccess(GuideLawEntity entity);
    }

    interface Presenter extends BasePresenter {

        /**
         * 列表
         *
         * @param page
         * @param pageSize
         * @param type
         * @param search
         */
        void findGuideLaw(int page, int pageSize, int type, String search);

        /**
         * 详情
         *
         * @param id
         */
        void findGuideDetail(String id);
    }
}
