/*
 * Re-sends a stored Razorpay payment record to the server. It reads order id, payment id and
 * signature from private preferences and stops if any is empty. Otherwise it posts them through
 * razorpayPaymentCallback and clears the preferences on success. On a server error the record
 * stays for the next call.
 */
package com.taltedex.taltedex.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查未上报的 Razorpay 支付凭证并补报
 */
public class RazorpayPendingPaymentChecker {

    /**
     * Name of the preference file; whatever saves the pending record must use this name and the
     * same three keys.
     */
    private static final String PREF_NAME = "razorpay_pending";

    /**
     * 检查并补报待处理的 Razorpay 支付凭证
     *
     * @param context 上下文
     */
    public static void checkAndRetryPendingPayment(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        final String razorpayOrderId = prefs.getString("razorpayOrderId", null);
        final String razorpayPaymentId = prefs.getString("razorpayPaymentId", null);
        final String razorpaySignature = prefs.getString("razorpaySignature", null);

        // 没有待处理的数据，直接返回
        if (TextUtils.isEmpty(razorpayPaymentId)
                || TextUtils.isEmpty(razorpayOrderId)
                || TextUtils.isEmpty(razorpaySignature)) {
            // A partial record is neither sent nor removed.
            return;
        }

        Map<String, Object> paymentMap = new HashMap<>();
        paymentMap.put("razorpayOrderId", razorpayOrderId);
        paymentMap.put("razorpayPaymentId", razorpayPaymentId);
        paymentMap.put("razorpaySignature", razorpaySignature);

        ServerApi.razorpayPaymentCallback(paymentMap, new HttpObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // 上报成功，清理持久化数据
                prefs.edit().clear().apply();
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse response) {
                // 上报失败，保留数据等待下次重试，不做任何处理
            }
        });
    }
}
