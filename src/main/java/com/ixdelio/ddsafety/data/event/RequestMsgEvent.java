package com.ixdelio.ddsafety.data.event;

/**
 * description:获取全部消息
 */

public class RequestMsgEvent {
}
