// Stand-in for the Stripe Android SDK: a payment option as shown to the user (none is chosen here).
package com.stripe.android.paymentsheet.model;

public final class PaymentOption {
    private final String label;

    public PaymentOption(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
