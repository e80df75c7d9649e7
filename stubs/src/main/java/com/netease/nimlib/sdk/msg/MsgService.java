// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages and sessions of the logged-in account. */
public interface MsgService {
    /** Parses the attachments of custom messages. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** One entry per session, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** The last limit messages of a session before offset (0 = now), oldest first. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Marks the session read. */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** Downloads a file attachment to its getPathForSave(). */
    AbortableFuture<Void> downloadAttachment(IMMessage msg, boolean thumb);
}
