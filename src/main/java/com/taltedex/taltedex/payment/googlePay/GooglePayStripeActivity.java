/*
 * Runs one Google Pay purchase for an order through Stripe on an otherwise empty screen. onCreate
 * reads the order and question ids and asks the server to initialise card payment. That reply
 * supplies the publishable key, client secret and amount, and then the Google Pay sheet is opened.
 * The wallet data becomes a Stripe PaymentMethod and the payment intent is confirmed.
 * onActivityResult then passes Stripe's result to PaymentResultCallback, which on success tells
 * the server through cardPaymentFinished. Outcomes go to Flutter through reportPaymentResult,
 * gated by mPaymentResultGuard, and a cancelled or failed sheet also cancels the order on the
 * server.
 */
package com.taltedex.taltedex.payment.googlePay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.payment.AaePaymentOutcome;
import com.taltedex.taltedex.payment.AaePaymentResultGuard;
import com.taltedex.taltedex.payment.AaePaymentResultPolicy;
import com.taltedex.taltedex.payment.utils.PaymentDeclineCodesHandler;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.core.exception.APIException;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

import com.google.android.gms.wallet.PaymentsClient;

@Route(path = "/payment/GooglePayStripeActivity")
public class GooglePayStripeActivity extends RootBaseActivity {

    /**
     * Request code handed to AutoResolveHelper; onActivityResult matches it to pick out the Google
     * Pay result among others.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;
    private static final String GOOGLE_PAY_CURRENCY_USD = "USD";

    private static final String TRACK_CURRENCY = "currency";
    private static final String TRACK_ORDER_ID = "order_id";
    /**
     * Keys of the tracking map sent to Flutter with each reported result and with the legacy
     * success call.
     */
    private static final String TRACK_ORDER_AMOUNT = "order_amount";

    private Stripe stripe;
    private PaymentsClient paymentsClient;
    /**
     * Owns the cached PaymentsClient, so the paymentsClient field below is the same instance this
     * helper returns.
     */
    private final GooglePayHelp help = new GooglePayHelp();

    /**
     * 订单id
     */
    private String mOrderId = null;
    /**
     * 问题id
     */
    private String mQuestionId = null;

    private static final String INTENT_EXTRA_ORDER_ID = "orderId";
    private static final String INTENT_EXTRA_QUESTION_ID = "questionId";
    /**
     * Set only by a successful initCardPayment reply. payWithGoogle and onGooglePayResult read it,
     * and the tracking payload leaves out the amount while it is null.
     */
    private RespInitCardPayment mRespInitCardPayment = null;
    /**
     * Each activity instance has its own guard, so whatever it permits applies to this one payment
     * screen only.
     */
    private final AaePaymentResultGuard mPaymentResultGuard = new AaePaymentResultGuard();

    /**
     * The context is cast to Activity for the enter animation, so callers must pass an Activity.
     */
    public static void startGooglePayStripeAc(Context context, String orderId, String questionId) {
        Intent intent = new Intent(context, GooglePayStripeActivity.class);
        intent.putExtra(INTENT_EXTRA_ORDER_ID, orderId);
        intent.putExtra(INTENT_EXTRA_QUESTION_ID, questionId);
        context.startActivity(intent);
        AnimationUtils.enterFromBottom((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x99000000);
        setContentView(root);

        // Portrait is requested on every version except Android 8.0 (API 26); the
        // setRequestedOrientation override below also drops requests there.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //限制竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(INTENT_EXTRA_ORDER_ID);
            mQuestionId = intent.getStringExtra(INTENT_EXTRA_QUESTION_ID);
        }

        initCardPayment(mOrderId);

        log("mOrderId:" + mOrderId + "  mQuestionId:" + mQuestionId);

        paymentsClient = help.createPaymentsClient(this);

    }

    /**
     * With an empty or null orderId no request is sent. Instead a missing-data failure is reported
     * and an error dialog closes the screen from its OK button. The request itself uses the field
     * mOrderId, which equals the argument when this is called from onCreate.
     */
    private void initCardPayment(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            showLoadingDialog();
            ServerApi.initCardPayment(mOrderId, new HttpObserver<RespInitCardPayment>() {
                @Override
                public void onSuccess(RespInitCardPayment respInitCardPayment) {
                    log("initCardPayment:onSuccess");
                    mRespInitCardPayment = respInitCardPayment;
                    String publishableKey = mRespInitCardPayment.getPublishableKey();
                    // A null key throws NullPointerException here, before Stripe is configured;
                    // nothing in this callback catches it.
                    Objects.requireNonNull(publishableKey);
                    // The global configuration and this Stripe instance share the key.
                    // GooglePayHelp's tokenization specification depends on the global one being
                    // set before payWithGoogle runs.
                    PaymentConfiguration.init(getApplicationContext(), publishableKey);
                    stripe = new Stripe(getApplicationContext(), publishableKey);
                    dismissLoadingDialog();
                    payWithGoogle();
                }

                @Override
                public void onServerError(String code, ApiErrorResponse error) {
                    log("initCardPayment:onServerError");
                    reportPaymentResult(AaePaymentResultPolicy.backendFailure("init", code, error));
                    dismissLoadingDialog();
                    showToast(error.getMessage());
                    finishAc();
                }

            });
        } else {
            reportPaymentResult(AaePaymentResultPolicy.missingDataFailure("init"));
            new AlertDialog(GooglePayStripeActivity.this).builder()
                    .setTitle("Error")
                    .setMsg("Order Id is empty.")
                    .setCancelable(true)
                    .setNegativeButton(getString(R.string.common_ok), v -> {
                        finishAc();
                    }).show();
        }
    }

    private void finishAc() {
        finish();
        AnimationUtils.finishFromTop(this);
    }

    /**
     * An exception from building the request, such as a JSONException, or from starting the task
     * reports an SDK failure at the init stage. The screen then closes without cancelling the
     * order.
     */
    private void payWithGoogle() {
        try {
            AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(help.createPaymentDataRequest(GooglePayStripeActivity.this, String.valueOf(mRespInitCardPayment.getAmount()))),
                    this,
                    LOAD_PAYMENT_DATA_REQUEST_CODE);
        } catch (Exception e) {
            log("payWithGoogle:Exception:" + e);
            if (debug()) {
                e.printStackTrace();
            }
            reportPaymentResult(AaePaymentResultPolicy.sdkFailure("init", "GooglePay", e));
            finishAc();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Every result is offered to Stripe first, which handles only the requests started by its
        // own confirmPayment. The switch below then handles the Google Pay request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Stripe
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));

        // Google
        switch (requestCode) {
            // value passed in AutoResolveHelper
            case LOAD_PAYMENT_DATA_REQUEST_CODE: {
                log("onActivityResult,google loadPaymentData " + resultCode);
                // RESULT_OK with data continues to Stripe. RESULT_CANCELED and RESULT_ERROR both
                // report an outcome and then cancel the order on the server. Any other result code
                // is ignored and leaves the screen open.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            try {
                                onGooglePayResult(data);
                            } catch (Exception e) {
                                reportPaymentResult(AaePaymentResultPolicy.sdkFailure("pay", "GooglePay", e));
                                // A failure after the sheet returned OK still cancels the order,
                                // unlike the failure path in payWithGoogle, which only finishes.
                                cancel();
                                log("onGooglePayResult error ");
                                if (debug()) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            onPaymentDataMissing();
                        }
                        break;

                    case Activity.RESULT_CANCELED:
                        reportPaymentResult(AaePaymentOutcome.CANCELLED);
                        cancel();
                        break;

                    case AutoResolveHelper.RESULT_ERROR:
                        // The status may be null; then null is passed as the code instead of
                        // calling getStatusCode().
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        reportPaymentResult(
                                AaePaymentResultPolicy.googlePayStatusFailure(status == null ? null : Integer.valueOf(status.getStatusCode())));
                        cancel();
                        break;

                    default:
                        break;
                }
            }

        }
    }

    /**
     * Static class with a weak reference, so a pending Stripe callback does not keep a closed
     * activity alive. Each callback does nothing once the activity has been collected.
     */
    private static final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        private final WeakReference<GooglePayStripeActivity> activityRef;

        PaymentResultCallback(GooglePayStripeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult result) {
            final GooglePayStripeActivity activity = activityRef.get();
            if (activity != null) {
                activity.log("PaymentResultCallback,onSuccess");
                activity.dismissLoadingDialog();
                PaymentIntent paymentIntent = result.getIntent();
                StripeIntent.Status status = paymentIntent.getStatus();
                // Only Succeeded goes on to server confirmation. Any other status reports the
                // intent's last payment error, which may be null, and closes the screen.
                if (status == StripeIntent.Status.Succeeded) {
                    Log.i("Payment", "Success: " + paymentIntent.getId());
                    activity.cardPaymentFinished(paymentIntent.getId());
                } else {
                    Log.i("Payment", "Failed: " + (paymentIntent.getLastPaymentError() != null
                            ? paymentIntent.getLastPaymentError().getMessage() : ""));
                    activity.reportPaymentResult(
                            AaePaymentResultPolicy.paymentIntentErrorFailure(
                                    "pay",
                                    "GooglePay",
                                    paymentIntent.getLastPaymentError())
                    );
                    activity.finishAc();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            final GooglePayStripeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.log("PaymentResultCallback,onError");

            if (activity.debug()) {
                e.printStackTrace();
            }

            activity.reportPaymentResult(AaePaymentResultPolicy.sdkFailure("pay", "GooglePay", e));

            activity.dismissLoadingDialog();

            // Only an APIException whose cause is a CardException supplies a decline code.
            // Otherwise payFailed keeps its initial value, and the handler's returned text becomes
            // the dialog message.
            String payFailed = "";
            if (e instanceof APIException) {
                Throwable cause = e.getCause();
                if (cause instanceof CardException) {
                    CardException exception = (CardException) cause;
                    String code = exception.getCode();
                    payFailed = code;
                }
            }

            payFailed = PaymentDeclineCodesHandler.handlePaymentDeclineCode(payFailed);

            // The screen closes from the dismiss listener, not from the OK handler, which does
            // nothing itself; setCancelable(true) also lets the back key dismiss it.
            new AlertDialog(activity).builder()
                    .setTitle(activity.getResources().getString(R.string.order_payment))
                    .setMsg(payFailed)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.finishAc();
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.common_ok), v -> {

                    }).show();
        }


    }

    /**
     * Stripe has already reported success; this sends the Stripe payment id for mOrderId to the
     * server. Both a server success and a server error are turned into an outcome by
     * confirmOutcome.
     */
    private void cardPaymentFinished(String paymentId) {
        showLoadingDialog();
        ServerApi.cardPaymentFinished(mOrderId, paymentId, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                dismissLoadingDialog();
                log("cardPaymentFinished,onSuccess");
                onCardPaymentFinishResult(AaePaymentResultPolicy.confirmOutcome(true, null, null));
            }

            @Override
            public void onServerError(String code, ApiErrorResponse errorMsg) {
                dismissLoadingDialog();
                log("cardPaymentFinished,onServerError");
                onCardPaymentFinishResult(AaePaymentResultPolicy.confirmOutcome(false, code, errorMsg));
            }

        });
    }

    /**
     * The outcome is reported first. Then either reportPaySuccess, which also finishes, or a plain
     * finish runs, so the screen closes on both paths.
     */
    private void onCardPaymentFinishResult(AaePaymentOutcome outcome) {
        reportPaymentResult(outcome);
        if (AaePaymentResultPolicy.shouldSendLegacySuccess(outcome)) {
            reportPaySuccess();
        } else {
            finishAc();
        }
    }


    /**
     * Used after a Google-side cancel or error. Whichever reply arrives, the screen goes back and
     * Flutter is told the payment was cancelled, so a failed server cancel only adds a log line.
     */
    private void cancel() {
        showLoadingDialog();
        ServerApi.cancelAskExpertOrder(mOrderId, mQuestionId, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                dismissLoadingDialog();
                onBackPressed();
                flutterCancel();
            }

            @Override
            public void onServerError(String code, ApiErrorResponse errorMsg) {
                dismissLoadingDialog();
                onBackPressed();
                flutterCancel();
                AppLog.d("取消订单失败：" + errorMsg.getMessage());
            }
        });
    }

    private void flutterCancel() {
        FlutterUtils.INSTANCE.askCancelPay();
    }

    /**
     * Sends the legacy success event with the same tracking map used for results, then closes the
     * screen.
     */
    protected void reportPaySuccess() {
        FlutterUtils.INSTANCE.askAnExpertPaySuccess(buildPaymentTrackPayload());
        finishAc();
    }

    /**
     * Forwards only when mPaymentResultGuard.tryClaim() returns true. Every outcome path calls
     * this, so the guard decides which calls reach Flutter.
     */
    private void reportPaymentResult(AaePaymentOutcome outcome) {
        if (mPaymentResultGuard.tryClaim()) {
            FlutterUtils.INSTANCE.askAnExpertPaymentResult(
                    AaePaymentResultPolicy.payload(outcome, "GooglePay", buildPaymentTrackPayload())
            );
        }
    }

    /**
     * Order id and amount are added only when known, and the currency is always USD, matching
     * GooglePayHelp. For example, an amount of 20.0 becomes 2E+1 after stripTrailingZeros, and
     * toPlainString turns that into "20"; 12.50 becomes "12.5".
     */
    private Map<String, Object> buildPaymentTrackPayload() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put(TRACK_ORDER_ID, mOrderId);
        }
        if (mRespInitCardPayment != null) {
            BigDecimal amount = BigDecimal.valueOf(mRespInitCardPayment.getAmount())
                    .stripTrailingZeros();
            params.put(TRACK_ORDER_AMOUNT, amount.toPlainString());
        }
        params.put(TRACK_CURRENCY, GOOGLE_PAY_CURRENCY_USD);
        return params;
    }

    /**
     * A JSONException from parsing the wallet JSON propagates to onActivityResult, which reports
     * an SDK failure and cancels the order.
     */
    private void onGooglePayResult(Intent data) throws JSONException {
        final PaymentData paymentData = PaymentData.getFromIntent(data);
        if (paymentData == null) {
            onPaymentDataMissing();
            return;
        }

        // This loading dialog stays up through confirmation and is dismissed by
        // PaymentResultCallback or by the onError branch below.
        showLoadingDialog();
        log("onGooglePayResult");

        JSONObject jsonObject = new JSONObject(paymentData.toJson());
        PaymentMethodCreateParams createParams = PaymentMethodCreateParams.createFromGooglePay(jsonObject);

        // On success, the new payment method is confirmed against the client secret from
        // initCardPayment. The confirmation result returns through onActivityResult into
        // PaymentResultCallback.
        stripe.createPaymentMethod(createParams, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod paymentMethod) {
                log("createPaymentMethod,onSuccess");
                String paymentClientSecret = mRespInitCardPayment.getClientSecret();
                ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                        .createWithPaymentMethodId(paymentMethod.id, paymentClientSecret);
                stripe.confirmPayment(GooglePayStripeActivity.this, confirmParams);
            }

            @Override
            public void onError(Exception e) {
                log("createPaymentMethod,onError:" + e);

                if (debug()) {
                    e.printStackTrace();
                }
                reportPaymentResult(AaePaymentResultPolicy.sdkFailure("pay", "GooglePay", e));

                dismissLoadingDialog();
                showToast(getString(R.string.common_failed));
                finishAc();
            }
        });

    }

    /**
     * Reached when RESULT_OK comes with no intent or no PaymentData. Unlike cancel(), the order is
     * left as it is and the screen just finishes.
     */
    private void onPaymentDataMissing() {
        reportPaymentResult(AaePaymentResultPolicy.walletFailure("pay"));
        finishAc();
    }


    /**
     * On API 26 every orientation request is logged and dropped; on other versions it passes
     * through unchanged.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            AppLog.i("Can not change Orientation.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    //************* 工具方法 *************//

    public void log(String msg) {
        AppLog.d("GooglePayStripeActivity: " + msg);
    }

    /**
     * Gates the printStackTrace calls; while it returns false, exceptions are recorded only
     * through the log lines.
     */
    public boolean debug() {
        return false;
    }
}
