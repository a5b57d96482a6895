// Stand-in for the Stripe Android SDK: the error body of a failed Stripe API call.
package com.stripe.android.core;

public final class StripeError {
    private final String code;
    private final String declineCode;

    public StripeError(String code, String declineCode) {
        this.code = code;
        this.declineCode = declineCode;
    }

    public String getCode() {
        return code;
    }

    public String getDeclineCode() {
        return declineCode;
    }
}
