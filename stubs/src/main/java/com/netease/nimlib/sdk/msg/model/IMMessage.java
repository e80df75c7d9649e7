// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.standin.ImCall;

import java.io.Serializable;

/** One message of a session (read from the IM cloud, or built by MessageBuilder to send). */
public class IMMessage implements Serializable {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;

    /** A text message from the logged-in account (MessageBuilder). */
    public static IMMessage outgoing(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage m = new IMMessage();
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = ImCall.account;
        m.msgType = MsgTypeEnum.text;
        m.content = text;
        m.time = System.currentTimeMillis();
        return m;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public MsgDirectionEnum getDirect() {
        // Worked out on each call by comparing fromAccount with ImCall.account, where the SDK
        // keeps a direction stored with the message.
        return fromAccount != null && fromAccount.equals(ImCall.account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }
}
