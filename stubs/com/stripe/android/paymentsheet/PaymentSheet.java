// Stand-in for the Stripe Android SDK: the payment sheet cannot load a PaymentIntent without the Stripe API, so every sheet fails and nothing is paid.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.core.exception.APIConnectionException;
import com.stripe.android.paymentsheet.model.PaymentOption;

public final class PaymentSheet {
    private final PaymentSheetResultCallback callback;

    /**
     * The activity is not used; the Stripe SDK registers for an activity result with it, while
     * this constructor only keeps the callback.
     */
    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /** The result is Failed (the Stripe API is not reachable). */
    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        // Ignores the client secret and configuration and shows no sheet; the Failed result is
        // posted to the main looper, so it arrives after this call returns.
        fail(callback);
    }

    private static void fail(PaymentSheetResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(
                new PaymentSheetResult.Failed(new APIConnectionException("The Stripe API is not reachable here"))));
    }

    public static final class Configuration {
        private final String merchantDisplayName;
        private final CustomerConfiguration customer;
        private final boolean allowsDelayedPaymentMethods;

        public Configuration(String merchantDisplayName) {
            this(merchantDisplayName, null);
        }

        public Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this(merchantDisplayName, customer, false);
        }

        private Configuration(String merchantDisplayName, CustomerConfiguration customer, boolean allowsDelayedPaymentMethods) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
            this.allowsDelayedPaymentMethods = allowsDelayedPaymentMethods;
        }

        public static final class Builder {
            private final String merchantDisplayName;
            private CustomerConfiguration customer;
            private boolean allowsDelayedPaymentMethods;

            public Builder(String merchantDisplayName) {
                this.merchantDisplayName = merchantDisplayName;
            }

            public Builder customer(CustomerConfiguration customer) {
                this.customer = customer;
                return this;
            }

            public Builder allowsDelayedPaymentMethods(boolean allowsDelayedPaymentMethods) {
                this.allowsDelayedPaymentMethods = allowsDelayedPaymentMethods;
                return this;
            }

            public Configuration build() {
                return new Configuration(merchantDisplayName, customer, allowsDelayedPaymentMethods);
            }
        }
    }

    public static final class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }

    /** Configuring fails, no payment option is ever chosen, and confirming fails. */
    public static final class FlowController {
        private final PaymentOptionCallback paymentOptionCallback;
        private final PaymentSheetResultCallback paymentResultCallback;

        private FlowController(PaymentOptionCallback paymentOptionCallback, PaymentSheetResultCallback paymentResultCallback) {
            this.paymentOptionCallback = paymentOptionCallback;
            this.paymentResultCallback = paymentResultCallback;
        }

        public interface ConfigCallback {
            void onConfigured(boolean success, Throwable error);
        }

        public static FlowController create(ComponentActivity activity, PaymentOptionCallback paymentOptionCallback, PaymentSheetResultCallback paymentResultCallback) {
            return new FlowController(paymentOptionCallback, paymentResultCallback);
        }

        public void configureWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration, ConfigCallback callback) {
            // Posts a failure instead of loading the PaymentIntent, so the controller is never
            // configured and confirm later fails the same way.
            new Handler(Looper.getMainLooper()).post(() -> callback.onConfigured(false,
                    new APIConnectionException("The Stripe API is not reachable here")));
        }

        public PaymentOption getPaymentOption() {
            return null;
        }

        public void presentPaymentOptions() {
            new Handler(Looper.getMainLooper()).post(() -> paymentOptionCallback.onPaymentOption(null));
        }

        public void confirm() {
            fail(paymentResultCallback);
        }
    }
}
