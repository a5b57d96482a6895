// Stand-in for the Stripe Android SDK: the Google Pay tokenization spec naming Stripe as gateway with the configured key.
package com.stripe.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayConfig {
    private final String publishableKey;

    /** Throws IllegalStateException unless PaymentConfiguration.init ran. */
    public GooglePayConfig(Context context) {
        publishableKey = PaymentConfiguration.publishableKey();
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        return new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "stripe")
                        .put("stripe:publishableKey", publishableKey));
    }
}
