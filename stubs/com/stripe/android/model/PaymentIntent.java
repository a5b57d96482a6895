// Stand-in for the Stripe Android SDK: a PaymentIntent's id, status and last payment error.
package com.stripe.android.model;

/**
 * Holds only an id, a status and a last payment error; the SDK's PaymentIntent carries many more
 * fields, such as amount and currency.
 */
public final class PaymentIntent implements StripeIntent {
    private final String id;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String id, Status status, Error lastPaymentError) {
        this.id = id;
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static final class Error {
        private final String code;
        private final String declineCode;
        private final String message;

        public Error(String code, String declineCode, String message) {
            this.code = code;
            this.declineCode = declineCode;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getDeclineCode() {
            return declineCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
