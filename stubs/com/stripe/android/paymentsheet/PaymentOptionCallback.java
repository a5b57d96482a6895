// Stand-in for the Stripe Android SDK: receives the payment option chosen in a FlowController (null when none).
package com.stripe.android.paymentsheet;

import com.stripe.android.paymentsheet.model.PaymentOption;

public interface PaymentOptionCallback {
    void onPaymentOption(PaymentOption paymentOption);
}
