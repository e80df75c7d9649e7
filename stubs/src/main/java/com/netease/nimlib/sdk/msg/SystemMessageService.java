// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/** The logged-in account's system messages (join requests, invitations, friend requests). */
public interface SystemMessageService {
    /** Blocks: newest first. */
    List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit);

    void resetSystemMessageUnreadCountByType(List<SystemMessageType> types);

    void deleteSystemMessage(long messageId);

    void clearSystemMessagesByType(List<SystemMessageType> types);
}
