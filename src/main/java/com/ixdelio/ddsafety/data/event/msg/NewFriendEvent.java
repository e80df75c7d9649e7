/*
 * Event with one public boolean flag, false until a sender sets it.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description:新朋友信息情况刷新
 */

public class NewFriendEvent {
    public boolean flag = false;
}
