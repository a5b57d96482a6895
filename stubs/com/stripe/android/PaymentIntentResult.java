// Stand-in for the Stripe Android SDK: the result of confirming a PaymentIntent.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
    private final PaymentIntent intent;
    private final int outcome;

    PaymentIntentResult(PaymentIntent intent, int outcome) {
        this.intent = intent;
        this.outcome = outcome;
    }

    public PaymentIntent getIntent() {
        return intent;
    }

    /** 0 unknown, 1 succeeded, 2 failed, 3 canceled, 4 timed out. */
    public int getOutcome() {
        return outcome;
    }
}
