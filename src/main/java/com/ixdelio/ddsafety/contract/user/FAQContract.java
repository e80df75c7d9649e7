/*
 * Declares the contract for the FAQ screens. The presenter loads the question list, or the detail
 * list for one question id, and either result reaches the same view callback as a list of
 * FAQListEntity.
 */
package com.ixdelio.ddsafety.contract.user;

import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 常见问题
 */
public interface FAQContract {

    /**
     * Both the list and the detail request deliver to this callback.
     */
    interface FindFAQView extends BaseView {

        void findFAQSuccess(List<FAQListEntity> entities);
    }

    interface Presenter extends BasePresenter {

        /**
         * 问题列表
         */
        void faqList();

        /**
         * 问题详情列表
         *
         * @param id
         */
        void faqDetailList(String id);
    }
}
