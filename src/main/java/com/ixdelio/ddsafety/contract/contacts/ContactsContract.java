/*
 * Pairs a contacts view with its presenter. The presenter is asked for the friend list and for
 * team unread data, and the view receives each result through its own callback.
 */
package com.ixdelio.ddsafety.contract.contacts;

import com.ixdelio.ddsafety.data.entity.contacts.DTeamUnRead;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * 通讯录
 */

public interface ContactsContract {

    /**
     * finishGetContacts gets friend entities as a list, while the unread data comes as a single
     * DTeamUnRead.
     */
    interface View extends BaseView {

        //刷新列表
        void finishGetContacts(List<FriendEntity> data);

        void finishTeamUnRead(DTeamUnRead data);

    }


    interface Presenter extends BasePresenter {
        //获取通讯录
        void getMyFriend();

        /**
         * Takes an access token; the result comes back through finishTeamUnRead.
         */
        void getUnReadDTeam(String accessToken);
    }
}
