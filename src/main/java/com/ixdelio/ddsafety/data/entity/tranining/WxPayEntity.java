/*
 * A read-only parameter set. Its field names follow the WeChat pay request parameters, and every
 * value, the timestamp included, is kept as a string exactly as it was received.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

/**
 * The WeChat pay request parameters returned by the server.
 */
public class WxPayEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String api_key;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getApi_key() {
        return api_key;
    }
}
