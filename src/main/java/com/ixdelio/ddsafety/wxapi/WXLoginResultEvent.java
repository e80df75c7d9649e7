/*
 * Carries a single public openId string as an event payload.
 */
package com.ixdelio.ddsafety.wxapi;

/**
 *  微信登录的事件返回
 */
public class WXLoginResultEvent {

    public String   openId;
}
