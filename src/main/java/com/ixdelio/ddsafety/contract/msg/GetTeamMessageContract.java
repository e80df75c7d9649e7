/*
 * Declares the team-detail contract, in which the presenter runs requests on one team and the view
 * is told when some of them succeed. exitOrDel serves both leaving and deleting a team, and
 * delMember serves delMemberTeam. changeOwner, setAdmin, delAdmin and addMemberTeam have no
 * dedicated callback in View.
 */
package com.ixdelio.ddsafety.contract.msg;

import com.ixdelio.ddsafety.data.entity.msg.TeamMsgEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * 获取群组信息
 */

public interface GetTeamMessageContract {

    /**
     * Only getTeamMsg and uploadTeamFile carry data. The other four callbacks take no arguments
     * and only signal that the matching request succeeded.
     */
    interface View extends BaseView {
        //获取群组信息成功
        void getTeamMsg(TeamMsgEntity data);

        //更新群昵称成功
        void updataMyNick();

        //更新群名称等信息成功
        void updataTeamMsg();

        //删除/退出成功
        void exitOrDel();

        //删除成员
        void delMember();

        //上传群文件成功
        void uploadTeamFile(UploadFileEntity data);

    }


    /**
     * Most calls identify the team by teamId; uploadTeamFile takes only a file.
     */
    interface Presenter extends BasePresenter {

        //获取群组信息
        void getTeamMsg(String teamId);

        //修改我的群昵称
        void updataMyNick(String teamId, String newNick);

        //转让群主
        void changeOwner(String teamId, String newOwnerAccid, String type);

        //设置管理员
        void setAdmin(List<String> list,String teamId);

        //取消管理员
        void delAdmin(List<String> list,String teamId);

        //退出群聊
        void exitTeam(String teamId);

        //修改群信息（群名称、群简介、群 公告）
        void updataTeamMsg(String teamId, String name, String announcement, String introduce, String icon);

        //删除群聊
        void delTeam(String teamId);

        //删除成员/主动退群
        void delMemberTeam(List<String> list,String teamId,int isPull);


        /**
         * 添加成员到群里
         *
         */
        void addMemberTeam(List<String> list,String teamId);


        //上传群文件
        void uploadTeamFile(String file);

    }
}
