/*
 * Declares the contract for team management: creating teams, member lists, joining and approving,
 * organizations, removing and adding members, team details, managers, aliases, files, team info
 * and icon, and leaving or disbanding. The single Presenter holds every request. Each small view
 * interface receives one outcome, and several requests share one view, as the notes on the views
 * list.
 */
package com.ixdelio.ddsafety.contract.work;

import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.team.GroupBean;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamInfoEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamUserEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 团队管理相关 (not the same as contract.tranining.TeamAboutContract)
 */
public interface TeamAboutContract {

    interface CreateTeamView extends BaseView {

        void createTeamSuccess();
    }

    /**
     * Activity or fragment, chosen by the type argument of findTeamUser.
     */
    interface FindTeamUserView extends BaseView {

        /**
         * Carries an extra int judge beside the member list; its values are not set out in this
         * contract.
         */
        void findTeamUserSuccess(List<TeamUserEntity> entities, int judge);
    }

    /**
     * Activity or fragment, chosen by the type argument of findTeamUser2.
     */
    interface FindTeamUserView2 extends BaseView {

        /**
         * Same method name as FindTeamUserView but takes one FriendEntity list, so a class that
         * implements both views has two overloads of findTeamUserSuccess.
         */
        void findTeamUserSuccess(List<FriendEntity> entities);
    }

    /**
     * Result of agreeAddTeam, agreeApply and refuseAddGroup.
     */
    interface AgreeAddTeamView extends BaseView {

        /**
         * One no-payload callback serves accepting or refusing an invitation, handling an
         * application and refusing an organization group, so the call alone does not tell the
         * screen which one finished.
         */
        void controlSuccess();
    }

    interface OrganizationListView extends BaseView {

        void organizationListSuccess(List<GroupBean> list);
    }

    interface TeamKickView extends BaseView {

        void teamKickSuccess();
    }

    /**
     * Result of teamAddPeople and applyAddTeam.
     */
    interface TeamAddPeopleView extends BaseView {

        void teamAddPeopleSuccess();
    }

    interface TeamApplyListView extends BaseView {

        void teamApplyListSuccess(TeamInfoEntity entity);
    }

    interface QueryTeamView extends BaseView {

        /**
         * Passes the team detail together with a groupNumber string, which comes beside the entity
         * rather than inside it.
         */
        void queryTeamSuccess(TeamDetailEntity entity, String groupNumber);
    }

    /**
     * Result of the team changes (managers, alias, info, icon, files).
     */
    interface UpdateTeamView extends BaseView {

        void updateTeamSuccess();

        /**
         * The only failure path in this contract; every request routed to UpdateTeamView can
         * report a message instead of success.
         */
        void updateTeamFailure(String message);
    }

    interface TeamFileListView extends BaseView {

        /**
         * Files arrive as the nested UserFileEntity.FileClass type, not the UserFileEntity2 that
         * ShareFileContract uses.
         */
        void teamFileListSuccess(List<UserFileEntity.FileClass> files);
    }

    /**
     * Result of quitTeam and disbandTeam.
     */
    interface ExitTeamView extends BaseView {

        void exitTeamSuccess();
    }

    /**
     * refuseAddGroup takes its type as a String while agreeAddTeam and agreeApply take an int
     * type, so callers must pass the matching form; uploadTeamFile takes the size as a double.
     */
    interface Presenter extends BasePresenter {

        /**
         * 创建团队
         */
        void createTeam(String name, List<String> members);

        /**
         * 团队用户列表
         *
         * @param type 0 activity, 1 fragment
         */
        void findTeamUser(int startPage, int pages, String teamId, int type);

        /**
         * 团队用户列表2
         *
         * @param type 0 activity, 1 fragment
         */
        void findTeamUser2(int startPage, int pages, String teamId, int type);

        /**
         * 同意或拒绝加入团队
         */
        void agreeAddTeam(int type, String teamId, String name);

        /**
         * 处理加入申请
         */
        void agreeApply(String groupId, int type, String name, String uId);

        /**
         * 公司/组织列表
         */
        void organizationList(int startPage, int pages, String teamId, int type);

        /**
         * 删除成员
         */
        void teamKick(String teamId, List<String> members);

        /**
         * 添加成员
         */
        void teamAddPeople(String teamId, List<String> members);

        /**
         * 申请加入团队
         */
        void applyAddTeam(String teamId, String name);

        /**
         * 待审核列表
         */
        void teamApplyList();

        /**
         * 查询团队信息
         */
        void queryTeam(String teamId);

        /**
         * 转让队长
         */
        void captainRranfer(String groupId, String uId);

        /**
         * 添加管理员
         */
        void addTeamManager(String groupId, List<String> admin);

        /**
         * 移除管理员
         */
        void removeTeamManager(String groupId, List<String> admin);

        /**
         * 修改团队昵称
         */
        void updateTeamAlias(String groupId, String nick, String account);

        /**
         * 上传团队文件
         */
        void uploadTeamFile(String groupId, String fileUrl, double size, String fileName, String ext);

        /**
         * 删除团队文件
         */
        void deleteTeamFile(List<String> fileUrl);

        /**
         * 团队文件列表
         */
        void teamFileList(String groupId, int start, int limit);

        /**
         * 更新团队信息
         */
        void updateTeamInfo(String groupId, String iconUrl, String name, String introduce);

        /**
         * 退出团队
         */
        void quitTeam(String groupId);

        /**
         * 解散团队
         */
        void disbandTeam(String groupId);

        /**
         * 团队头像
         */
        void teamIcon(String teamId, String photo);

        /**
         * 拒绝加入组织群
         */
        void refuseAddGroup(String type, String teamId, String name);
    }
}
