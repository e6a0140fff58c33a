// Stand-in for the closed Alipay SDK's com.alipay.sdk.app.PayTask: answers unpaid (user cancelled) unless a test says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers as Alipay does when the user backs out of the cashier: resultStatus "6001". Only a
 * test may make it answer "9000" (paid), through {@link #setPaidForTest(boolean)}; the paid result
 * echoes the order's app_id, out_trade_no and total_amount. An order string without app_id or
 * biz_content answers "4000" (order error).
 */
public class PayTask {
    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes every later payV2 answer as paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * showLoading is ignored and no cashier screen opens; Alipay's payV2 shows its cashier and
     * blocks until the user finishes there.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        Uri order = Uri.parse("?" + (orderInfo == null ? "" : orderInfo));
        String appId = order.getQueryParameter("app_id");
        String bizContent = order.getQueryParameter("biz_content");
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(bizContent)) {
            put(result, "4000", "", "订单参数错误");
        } else if (!paidForTest) {
            put(result, "6001", "", "用户中途取消");
        } else {
            try {
                JSONObject biz = new JSONObject(bizContent);
                JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success").put("app_id", appId)
                        .put("out_trade_no", biz.optString("out_trade_no")).put("total_amount", biz.optString("total_amount"));
                put(result, "9000", new JSONObject().put("alipay_trade_app_pay_response", response).toString(), "");
            } catch (JSONException e) {
                put(result, "4000", "", "订单参数错误");
            }
        }
        return result;
    }

    private static void put(Map<String, String> result, String status, String body, String memo) {
        result.put("resultStatus", status);
        result.put("result", body);
        result.put("memo", memo);
    }
}
