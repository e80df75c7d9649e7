package com.ixdelio.ddsafety.data.event;

/**
 * description: 刷新消息界面
 */

public class RefreshMsgEvent {
}
