/*
 * Applies two route rewrites in sequence through mappingIfMatch, feeding the postcard returned by
 * the first step into the second. A null postcard, or a null result from the first step, stops the
 * chain.
 */
package com.taltedex.taltedex.payment.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.taltedex.common.flutter.v3_0.ARouterExtensionsKt;
import com.taltedex.common.flutter.v3_0.RouteAdaptMapper;

import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;

/**
 * Maps the Flutter routes gotoStripePay and gotoAppPlatformPay to their native payment pages.
 */
public final class PaymentRouteAdaptMapper implements RouteAdaptMapper {

    @Override
    public void mapping(@Nullable Postcard postcard) {
        if (postcard == null) return;
        Postcard next = ARouterExtensionsKt.mappingIfMatch(
            postcard,
            TuplesKt.to("gotoStripePay", "/payment/DialogCardPaymentActivity"));
        // The second rewrite runs only on a non-null result of the first, and its return value is
        // discarded.
        if (next == null) return;
        ARouterExtensionsKt.mappingIfMatch(
            next,
            TuplesKt.to("gotoAppPlatformPay", "/payment/GooglePayStripeActivity"));
    }
}
