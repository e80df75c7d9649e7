/*
 * Event with one public boolean flag, false until a sender sets it.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description:消息情况刷新
 */

public class MessageEvent {

    public boolean flag = false;
}
