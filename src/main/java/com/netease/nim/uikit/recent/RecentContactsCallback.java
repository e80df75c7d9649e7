package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表一些回调。
 */

public interface RecentContactsCallback {

    /**
     * 最近联系人列表数据加载结束回调
     */
    void onRecentContactsLoaded();

    /**
     * 未读消息条数变化回调
     *
     * @param unreadCount 未读数
     */
    void onUnreadCountChange(int unreadCount);

    /**
     * 最近联系人列表项被点击时回调
     *
     * @param recent 被点击项的最近联系人数据
     */
    void onItemClick(RecentContact recent);

    /**
     * 设置最近联系人列表消息摘要缺省文案
     *
     * @param recent 最近联系人数据
     * @return 消息摘要文案
     */
    String getDigestOfTipMsg(RecentContact recent);

    /**
     * 根据联系人消息类型设置不同的消息摘要缩略文案，例如图片消息可以设置为"[图片]"
     * @param recent 最近联系人信息
     * @param msgAttachment 消息附件
     * @return 消息摘要文案
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment msgAttachment);
}
