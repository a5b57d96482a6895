// Stand-in for the Stripe Android SDK: base of its exceptions, with the API's error body when there is one.
package com.stripe.android.core.exception;

import com.stripe.android.core.StripeError;

public abstract class StripeException extends Exception {
    private final StripeError stripeError;

    protected StripeException(StripeError stripeError, String message, Throwable cause) {
        super(message, cause);
        this.stripeError = stripeError;
    }

    public StripeError getStripeError() {
        return stripeError;
    }
}
