/*
 * Declares the contract for a team's shared files: the presenter requests one page of a user's
 * files for a team, and the view receives them as UserFileEntity2 entries.
 */
package com.ixdelio.ddsafety.contract.work;

import com.ixdelio.ddsafety.data.entity.work.UserFileEntity2;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 共享文件
 */
public interface ShareFileContract {

    /**
     * May be an activity or a fragment.
     */
    interface UserFileView extends BaseView {

        void userFileSuccess(List<UserFileEntity2> files);
    }

    interface Presenter extends BasePresenter {

        /**
         * 用户文件
         */
        void userFile(int startPage, int pages, String teamId);
    }
}
