/*
 * Pairs a team view with a presenter that has two findTeam overloads: one takes a boolean, the
 * other takes nothing. The view has a single callback, findTeamSuccess, which takes a list of
 * teams.
 */
package com.ixdelio.ddsafety.contract.tranining;

import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 团队相关
 */
public interface TeamAboutContract {
    interface TeamView extends BaseView {

        /**
         *  成功方法
         *
         * @param teams
         */
        void findTeamSuccess(List<TeamEntity> teams);
    }

    interface Presenter extends BasePresenter {


        /**
         * 获取团队/竞赛
         *
         * @param isTeam
         */
        void findTeam(boolean isTeam);

        /**
         * 获取队伍
         */
        void findTeam();

    }
}
