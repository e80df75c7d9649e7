// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. This stand-in does not pay: payV2 answers resultStatus "6001" (user cancelled)
 * unless a test has called setTestPaid(true), in which case it answers "9000" (paid) with a result
 * echoing the order's out_trade_no and total_amount. A paid trade is also reported to the
 * merchant's backend as Alipay's servers do it: an asynchronous notification (a form POST of
 * app_id, out_trade_no, total_amount, trade_no, trade_status TRADE_SUCCESS) to the order string's
 * notify_url, here sent once, before payV2 returns, and not signed.
 */
public class PayTask {

    private static volatile boolean testPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** TEST HOOK (never called by the app): whether payV2 answers paid ("9000"). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /** Result map with keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // The activity and showLoading are not used here. The real PayTask opens Alipay's checkout
        // for the user, and shows a loading dialog while it starts when showLoading is true.
        Map<String, String> result = new HashMap<>();
        if (!testPaid || orderInfo == null || orderInfo.length() == 0) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
        notifyPaid(orderInfo);
        result.put("resultStatus", "9000");
        result.put("result", paidResult(orderInfo));
        result.put("memo", "");
        return result;
    }

    /** {"alipay_trade_app_pay_response":{"code":"10000","msg":"Success",out_trade_no,total_amount}}. */
    private static String paidResult(String orderInfo) {
        try {
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            String biz = param(orderInfo, "biz_content");
            if (biz != null) {
                try {
                    JSONObject content = new JSONObject(biz);
                    response.put("out_trade_no", content.optString("out_trade_no"));
                    response.put("total_amount", content.optString("total_amount"));
                } catch (JSONException ignored) {
                    // not JSON: leave the order fields out
                }
            }
            response.put("app_id", param(orderInfo, "app_id"));
            // The result string carries only alipay_trade_app_pay_response. It has no sign or
            // sign_type fields, which Alipay's real result string has beside that object.
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Posts the trade-success notification to notify_url, if the order string has one. */
    private static void notifyPaid(String orderInfo) {
        String url = param(orderInfo, "notify_url");
        if (url == null) {
            return;
        }
        String tradeNo = String.valueOf(System.currentTimeMillis());
        String outTradeNo = "";
        String amount = "";
        try {
            JSONObject content = new JSONObject(String.valueOf(param(orderInfo, "biz_content")));
            outTradeNo = content.optString("out_trade_no");
            amount = content.optString("total_amount");
        } catch (JSONException ignored) {
            // not JSON: the backend will not find the trade
        }
        HttpURLConnection c = null;
        try {
            String form = "notify_type=trade_status_sync&trade_status=TRADE_SUCCESS&app_id="
                    + enc(param(orderInfo, "app_id")) + "&out_trade_no=" + enc(outTradeNo)
                    + "&total_amount=" + enc(amount) + "&trade_no=" + enc(tradeNo);
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                while (in.read() != -1) {
                    // the backend answers "success"; Alipay would send again otherwise
                }
            }
        } catch (IOException ignored) {
            // backend not reachable: Alipay would retry later; this stand-in does not
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    /** URL-decoded value of key in an "a=1&b=2" order string, or null. */
    private static String param(String orderInfo, String key) {
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return null;
    }
}
