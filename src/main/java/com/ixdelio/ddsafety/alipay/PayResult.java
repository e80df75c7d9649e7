/*
 * Wraps the raw result map of an Alipay payment call and keeps only its resultStatus value; a null
 * map leaves the status null, the same as a map without that key.
 */
package com.ixdelio.ddsafety.alipay;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2; the app reads its resultStatus.
 * resultStatus "9000" means the payment succeeded. A missing key gives null.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
