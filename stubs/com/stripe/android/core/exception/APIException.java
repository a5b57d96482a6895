// Stand-in for the Stripe Android SDK: a failed Stripe API call.
package com.stripe.android.core.exception;

import com.stripe.android.core.StripeError;

public class APIException extends StripeException {
    public APIException(StripeError stripeError, String message, Throwable cause) {
        super(stripeError, message, cause);
    }
}
