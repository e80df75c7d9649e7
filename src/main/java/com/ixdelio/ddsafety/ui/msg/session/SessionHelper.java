/*
 * Sets up NIM session screens. init registers the parser for custom attachments and the view
 * holders that draw file and inform messages. The start methods open one-to-one or team sessions
 * in NimUIKit with one title-bar button. Each session kind has one SessionCustomization, built on
 * first use and kept in a static field; its button receives the session id at click time, so the
 * same object serves every session of that kind.
 */
package com.ixdelio.ddsafety.ui.msg.session;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.ui.msg.activity.DTeamMsgActivity;
import com.ixdelio.ddsafety.ui.msg.activity.FriendMsgActivity;
import com.ixdelio.ddsafety.ui.msg.session.extention.CustomAttachParser;
import com.ixdelio.ddsafety.ui.msg.session.extention.InformAttachment;
import com.ixdelio.ddsafety.ui.msg.session.viewholder.MsgViewHolderFile;
import com.ixdelio.ddsafety.ui.msg.session.viewholder.MsgViewHolderInform;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.util.ArrayList;

/**
 * 会话：注册自定义消息的解析和显示，打开单聊、群聊界面
 */
public class SessionHelper {

    private static SessionCustomization teamCustomization;
    private static SessionCustomization p2pCustomization;

    /**
     * 在 Application 中调用：自定义附件的解析器和消息的 ViewHolder
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(InformAttachment.class, MsgViewHolderInform.class);
    }

    /**
     * 单聊：标题栏的按钮打开对方的资料（FriendMsgActivity，"accid" 为对方账号）
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account, getP2pCustomization());
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = infoButtonCustomization("accid", FriendMsgActivity.class, R.mipmap.head);
        }
        return p2pCustomization;
    }

    /**
     * 群聊：标题栏的按钮打开群信息（DTeamMsgActivity，"sessionId" 为群 id）
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid, getTeamCustomization());
    }

    private static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = infoButtonCustomization("sessionId", DTeamMsgActivity.class, R.mipmap.icon_d_team_msg);
        }
        return teamCustomization;
    }

    /**
     * 标题栏一个按钮：打开 screen，会话 id 放在 key 下
     */
    private static SessionCustomization infoButtonCustomization(final String key, final Class<?> screen, int iconId) {
        SessionCustomization customization = new SessionCustomization();
        // onClick gets the session id as an argument, so the button captures only key and screen
        // and nothing tied to one session.
        SessionCustomization.OptionsButton info = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                Bundle bundle = new Bundle();
                bundle.putString(key, sessionId);
                JumpUtil.overlay(context, screen, bundle);
            }
        };
        // iconId selects the drawable the title bar shows for the button.
        info.iconId = iconId;
        // The customization carries exactly this one button.
        customization.buttons = new ArrayList<>();
        customization.buttons.add(info);
        return customization;
    }
}
