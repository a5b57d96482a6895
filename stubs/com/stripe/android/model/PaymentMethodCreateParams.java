// Stand-in for the Stripe Android SDK: the parameters of a payment method to create; card details are not kept, nothing is sent.
package com.stripe.android.model;

import org.json.JSONObject;

public final class PaymentMethodCreateParams {
    private final String type;

    public PaymentMethodCreateParams(String type) {
        this.type = type;
    }

    /** A card from Google Pay's payment data. */
    public static PaymentMethodCreateParams createFromGooglePay(JSONObject googlePayPaymentData) {
        return new PaymentMethodCreateParams("card");
    }
}
