package com.ixdelio.ddsafety.data.event;

/**
 * Describe: 微信支付结果的event
 */

public class WXPayResultEvent {

    /**
     * 错误码
     */
    public int errorCode=-1;
}
