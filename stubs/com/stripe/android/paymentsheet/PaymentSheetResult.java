// Stand-in for the Stripe Android SDK: how a PaymentSheet ended.
package com.stripe.android.paymentsheet;

/**
 * Not Parcelable here, unlike the SDK's result, so it cannot be put in an Intent or Bundle.
 */
public abstract sealed class PaymentSheetResult permits PaymentSheetResult.Completed, PaymentSheetResult.Canceled, PaymentSheetResult.Failed {

    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
        public static final Completed INSTANCE = new Completed();

        private Completed() {
        }
    }

    public static final class Canceled extends PaymentSheetResult {
        public static final Canceled INSTANCE = new Canceled();

        private Canceled() {
        }
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
