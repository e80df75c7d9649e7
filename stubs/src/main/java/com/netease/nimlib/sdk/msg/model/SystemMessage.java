// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

/** A request to the logged-in account: targetId is the team (or, for AddFriend, the sender). */
public class SystemMessage {
    private long messageId;
    private SystemMessageType type;
    private String targetId;
    private String fromAccount;

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getFromAccount() {
        return fromAccount;
    }
}
