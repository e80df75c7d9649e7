/*
 * Holds app-wide constants and mutable static fields that screens share in memory: list refresh
 * modes, the user's teams and profile, users picked in a selector, lists of admin and member
 * changes, the unread count and WeChat pay settings. No field here is synchronized or volatile.
 */
package com.ixdelio.ddsafety.data;

import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与内存中的共享状态
 */
public class Constant {
    /**
     * 列表的刷新状态：下拉刷新 / 加载更多
     */
    public static final int PULL_REFRESH = 0;
    public static final int LOAD_MORE = 1;

    /**
     * 我的团队（为空时重新请求）
     */
    public static List<TeamEntity> teams;
    /**
     * 选择的用户，由选人界面带回
     */
    public static List<FriendEntity> entitys = new ArrayList<>();
    public static UserInfoEntity userInfo;
    public static List<FriendEntity> teamUsers;
    public static List<FriendEntity> friendEntities;
    /**
     * 当前用户是群主或管理员，可删除群文件
     */
    public static boolean isDelFile;
    public static String teamId;
    /**
     * These three lists, like entitys, start empty rather than null, so callers can add to them at
     * once; teams, userInfo, teamUsers and friendEntities start null.
     */
    public static List<TeamMemberEntity> setAmdin = new ArrayList<>();
    public static List<TeamMemberEntity> delAdmin = new ArrayList<>();
    public static List<TeamMemberEntity> delMember = new ArrayList<>();
    /**
     * 未读邮件数
     */
    public static int notReadNum;

    /**
     * 微信支付配置，由服务端返回的支付参数设置
     */
    public static class WxConfig {
        /**
         * The three settings start as empty strings and stay so until code assigns them.
         */
        public static String APP_ID = "";
        public static String API_KEY = "";
        public static String MCH_ID = "";
    }
}
