/*
 * Event with one public boolean, isInform, false until set.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 发送邀请给好友
 */

public class CustomInfromEvent {
    public boolean isInform = false;
}
