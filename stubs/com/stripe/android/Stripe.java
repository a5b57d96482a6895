// Stand-in for the Stripe Android SDK: the Stripe API is not reachable here, so nothing is ever charged; every payment comes back unpaid.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.core.exception.APIConnectionException;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import java.lang.reflect.Method;

public class Stripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    private static final int OUTCOME_FAILED = 2;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Fails: no payment method can be created without the API. */
    public void createPaymentMethod(PaymentMethodCreateParams paymentMethodCreateParams, ApiResultCallback<PaymentMethod> callback) {
        post(() -> callback.onError(new APIConnectionException("The Stripe API is not reachable here")));
    }

    /** Nothing is confirmed: the activity gets its result for PAYMENT_REQUEST_CODE, which onPaymentResult answers unpaid. */
    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams confirmPaymentIntentParams) {
        post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_OK,
                        new Intent().putExtra("client_secret", confirmPaymentIntentParams.getClientSecret()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** For PAYMENT_REQUEST_CODE: the intent still requires a payment method, outcome failed. Other request codes are not Stripe's. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        callback.onSuccess(new PaymentIntentResult(unpaid(data.getStringExtra("client_secret")), OUTCOME_FAILED));
        return true;
    }

    /** The intent is unpaid: it still requires a payment method. */
    public void retrievePaymentIntent(String clientSecret, ApiResultCallback<PaymentIntent> callback) {
        post(() -> callback.onSuccess(unpaid(clientSecret)));
    }

    /** A client secret reads "<intent id>_secret_<secret>". */
    private static PaymentIntent unpaid(String clientSecret) {
        String id = clientSecret == null ? null : clientSecret.split("_secret_")[0];
        return new PaymentIntent(id, StripeIntent.Status.RequiresPaymentMethod, null);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
