/*
 * Event carrying an unread count, which stays -1 until assigned.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 新的好友清除未读
 */

public class NewFriendUnRead {
    public int unread = -1;
}
