/*
 * Declares the MVP contract for the user's favourites. The presenter queries one page of
 * favourites, adds one guide or removes several by id. Two view interfaces receive the page or the
 * add/remove outcome.
 */
package com.ixdelio.ddsafety.contract.user;

import com.ixdelio.ddsafety.data.entity.mine.CollectionEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 收藏相关
 */
public interface CollectionAboutContract {

    /**
     * Receives one page of the user's favourites.
     */
    interface FindCollectionView extends BaseView {

        /**
         * @param entities 收藏列表
         */
        void findCollectionSuccess(List<CollectionEntity> entities);
    }

    /**
     * Result of adding or removing favourites.
     */
    interface UpdateCollectionView extends BaseView {

        /**
         * Called with no payload, so a screen that shows the list must query it again through
         * findCollection to see the change.
         */
        void updateCollectionSuccess();

        void updateCollectionFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 查询收藏
         *
         * @param startPage
         * @param pages
         */
        void findCollection(int startPage, int pages);

        /**
         * 收藏
         *
         * @param guideId
         */
        void collection(String guideId);

        /**
         * 取消收藏
         *
         * @param ids
         */
        void cancelCollection(List<String> ids);
    }
}
