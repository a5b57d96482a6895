// Stand-in for the Stripe Android SDK: the statuses of a PaymentIntent that the app tells apart.
package com.stripe.android.model;

public interface StripeIntent {
    enum Status {
        RequiresPaymentMethod,
        Succeeded
    }

    String getId();

    Status getStatus();
}
