package com.ixdelio.ddsafety.contract.contacts;

import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 好友查询
 */
public interface FriendsAboutContract {
    /**
     * Search results and the friend list go to separate views that share one Presenter.
     */
    interface SearchFriendView extends BaseView {

        /**
         * 成功方法
         *
         * @param list
         */
        void searchFriendSuccess(List<FriendEntity> list);
    }

    interface FriendsListView extends BaseView {

        /**
         * 获取好友列表成功
         *
         * @param list
         */
        void friendsListSuccess(List<FriendEntity> list);
    }

    /**
     * One presenter serves both views above; nickName is passed as a String and may be null.
     */
    interface Presenter extends BasePresenter {

        /**
         * 查询好友
         *
         * @param phone
         * @param nickName
         */
        void searchFriend(String phone, String nickName);

        /**
         * 获取好友列表
         */
        void friendsList();

    }
}
