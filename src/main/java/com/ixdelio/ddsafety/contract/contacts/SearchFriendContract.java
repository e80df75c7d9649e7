package com.ixdelio.ddsafety.contract.contacts;

import com.ixdelio.ddsafety.data.entity.contacts.SearchFriEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

/**
 * @details 好友搜索
 */
public interface SearchFriendContract {
    /**
     * Results for one requested page arrive together as a single SearchFriEntity.
     */
    interface View extends BaseView {

        /**
         * 查询完成
         *
         * @param entity
         */
        void searchFinish(SearchFriEntity entity);
    }

    /**
     * Paging is one-based or zero-based only as the implementation decides; callers pass both
     * values.
     */
    interface Presenter extends BasePresenter {

        /**
         * 查找好友
         *
         * @param value 关键字
         * @param page 页数
         * @param pageSize  每页条数
         */
        void goSearchFri(String value, int page, int pageSize);
    }
}
