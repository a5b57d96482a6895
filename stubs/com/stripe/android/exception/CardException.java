// Stand-in for the Stripe Android SDK: a card was declined; its codes come from the API's error body.
package com.stripe.android.exception;

import com.stripe.android.core.StripeError;
import com.stripe.android.core.exception.StripeException;

public class CardException extends StripeException {
    public CardException(StripeError stripeError, String message) {
        super(stripeError, message, null);
    }

    public String getCode() {
        return getStripeError().getCode();
    }

    public String getDeclineCode() {
        return getStripeError().getDeclineCode();
    }
}
