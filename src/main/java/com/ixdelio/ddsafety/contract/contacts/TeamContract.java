/*
 * Pairs a team-list view with a presenter: getMyTeam asks for the list, and freshUI receives it as
 * NimTeamEntity items.
 */
package com.ixdelio.ddsafety.contract.contacts;

import com.ixdelio.ddsafety.data.entity.contacts.NimTeamEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * 群聊
 */

public interface TeamContract {

    interface View extends BaseView {
        //更新ui
        void freshUI(List<NimTeamEntity> entities);
    }


    interface Presenter extends BasePresenter {
        //获取群聊列表
        void getMyTeam();
    }
}
