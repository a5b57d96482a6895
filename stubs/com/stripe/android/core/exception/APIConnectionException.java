// Stand-in for the Stripe Android SDK: the Stripe API could not be reached.
package com.stripe.android.core.exception;

public class APIConnectionException extends StripeException {
    public APIConnectionException(String message) {
        super(null, message, null);
    }
}
