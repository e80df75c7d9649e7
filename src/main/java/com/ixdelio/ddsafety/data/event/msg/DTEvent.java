/*
 * Event with a single public boolean, isflag, false by default.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description:带动态效果的消息数量检测event
 */

public class DTEvent {
    public boolean isflag = false;
}
