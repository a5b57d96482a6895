// Stand-in for the Stripe Android SDK: a created payment method (none is created here).
package com.stripe.android.model;

public final class PaymentMethod {
    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
