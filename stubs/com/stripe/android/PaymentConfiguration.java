// Stand-in for the Stripe Android SDK: keeps the publishable key for the process.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static volatile String publishableKey;

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }

    static String publishableKey() {
        if (publishableKey == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return publishableKey;
    }
}
