/*
 * Runs the card checkout for one order. On start it fetches a Stripe ephemeral key, then asks the
 * backend for the order's payment data, builds a Stripe client and presents the PaymentSheet. The
 * sheet's result then does one of three things: it confirms the payment with the backend, cancels
 * the order on the server, or closes the screen with a failure. Every exit path passes its outcome
 * to reportPaymentResult or reportPaymentSheetCanceled, where one shared guard decides which
 * report reaches Flutter. mStripe and mRespInitCardPayment stay null until the backend init
 * response arrives, so later steps check them before use.
 */
package com.taltedex.taltedex.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.payment.utils.PaymentDeclineCodesHandler;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ButtonCustomization;
import com.stripe.android.PaymentAuthConfig.Stripe3ds2Config;
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ToolbarCustomization;
import com.stripe.android.PaymentAuthConfig.Stripe3ds2UiCustomization;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.model.PaymentOption;
import com.stripe.android.view.CardInputWidget;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

/**
 * Can be opened by this route path, but however it is started, the intent must carry orderId or
 * initCardPayment stops with an error dialog.
 */
@Route(path = "/payment/DialogCardPaymentActivity")
public class DialogCardPaymentActivity extends RootBaseActivity {

    /**
     * Extra keys written by startDialogPayAc and read back in onCreate, so both sides must use the
     * same strings.
     */
    private static final String INTENT_EXTRA_ORDER_ID = "orderId";
    private static final String INTENT_EXTRA_QUESTION_ID = "questionId";
    /**
     * Keys of the map built by buildPaymentTrackPayload, which is sent with every payment result
     * and with the pay-success callback.
     */
    private static final String TRACK_ORDER_ID = "order_id";
    private static final String TRACK_ORDER_AMOUNT = "order_amount";
    private static final String TRACK_CURRENCY = "currency";
    private static final String STRIPE_CURRENCY_USD = "USD";

    TextView amountText;
    CardInputWidget cardInput;
    TextView messageText;

    Button payButton;

    /**
     * Created in onCreate and presented by presentPaymentSheet. Its results arrive in
     * onPaymentSheetResult.
     */
    PaymentSheet paymentSheet;
    /**
     * Created in initCardPayment but configured only by initPaymentSheet. Until then, confirm in
     * onPayBtnClicked can throw IllegalStateException, which that method catches.
     */
    private PaymentSheet.FlowController flowController;

    /**
     * Null until the backend init succeeds. onActivityResult and reportPaymentSheetCanceled check
     * for null before using it.
     */
    private Stripe mStripe;
    private String mOrderId = null;
    private String mQuestionId = null;

    /**
     * Backend payment data for the order, set in the inner success handler of initCardPayment. It
     * supplies the client secret, the amount for tracking and the payment order number used on
     * completion.
     */
    private RespInitCardPayment mRespInitCardPayment = null;
    /**
     * One guard per screen, shared by every reporting path. A report is sent only when tryClaim
     * returns true.
     */
    private final AaePaymentResultGuard mPaymentResultGuard = new AaePaymentResultGuard();

    /**
     * The context must be an Activity. It is cast for the enter animation after startActivity has
     * already run, so any other context throws ClassCastException at that point.
     */
    public static void startDialogPayAc(Context context, String orderId, String questionId) {
        Intent intent = new Intent(context, DialogCardPaymentActivity.class);
        intent.putExtra(INTENT_EXTRA_ORDER_ID, orderId);
        intent.putExtra(INTENT_EXTRA_QUESTION_ID, questionId);
        context.startActivity(intent);
        AnimationUtils.enterFromBottom((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initViews configures them. The PaymentSheet is created before
        // initCardPayment, which can present it once the backend replies.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog);
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra(INTENT_EXTRA_ORDER_ID);
            mQuestionId = intent.getStringExtra(INTENT_EXTRA_QUESTION_ID);
        }

        amountText = findViewById(R.id.tv_amount);
        cardInput = findViewById(R.id.ciw_card);
        messageText = findViewById(R.id.tv_message);
        payButton = findViewById(R.id.btn_pay);

        initViews();
        // API 26 is excluded here, and the setRequestedOrientation override below also ignores
        // requests on that version.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //  Android 8.0 上不修改屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        paymentSheet = new PaymentSheet(this, result -> onPaymentSheetResult(result));
        initCardPayment(mOrderId);
    }

    /**
     * Chains two requests: the ephemeral key first, then the order's payment init. Only after both
     * succeed is the sheet presented. The parameter is only checked for emptiness; the inner
     * request uses mOrderId, which holds the same value when called from onCreate.
     */
    private void initCardPayment(String questionOrderId) {
        //  作为观察者，得到用户选择了什么付款方式。
        flowController =
                PaymentSheet.FlowController.create(
                        this,
                        data -> onPaymentOption(data),
                        result -> onPaymentSheetResult(result)
                );
        // Without an order id, nothing is requested. A missing-data failure is reported and the
        // screen closes when the dialog's button is tapped.
        if (TextUtils.isEmpty(questionOrderId)) {
            reportPaymentResult(AaePaymentResultPolicy.missingDataFailure("init"));
            new AlertDialog(this).builder()
                    .setTitle("Error")
                    .setMsg("Order Id is empty.")
                    .setCancelable(true)
                    .setNegativeButton(getString(com.taltedex.taltedex.common.biz.R.string.common_ok), view -> finishAc())
                    .show();
            return;
        }

        //  先获取 client secret 以及 ephemeral key，然后再初始化 Payment Sheet
        if (!TextUtils.isEmpty(mQuestionId)) {
            // The page-view event is tracked only when a question id came with the intent.
            TrackerUtils.trackEvent("AAE/Payment/Credit/PV", TrackCommonUtils.INSTANCE.getCommonDataMap());
        }
        showLoadingDialog();
        ServerApi.execute(
                ServerApi.apiService().ephemeralKey("2020-08-27"),
                new EmptyObserver<Map<String, Object>>() {
                    @Override
                    public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                        super.onServerError(errorMsg, apiErrorResponse);
                        onEphemeralKeyFailed(
                                AaePaymentResultPolicy.backendFailure("init", errorMsg, apiErrorResponse),
                                AaePaymentResultPolicy.backendBusinessMessage(errorMsg, apiErrorResponse)
                        );
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        super.onSuccess(result);

                        if (result != null && result.get("ephemeralKey") != null) {
                            AppLog.d("返回的参数\n" + result.keySet());
                            // The map value is turned back into text and re-parsed by Gson into
                            // EphemeralKeyModel. Its secret is later handed to the sheet's
                            // customer configuration.
                            EphemeralKeyModel ephemeralKey = new Gson().fromJson(result.get("ephemeralKey").toString(), EphemeralKeyModel.class);

                            // Nested inside the key callback so the init call starts only after a
                            // key was received.
                            ServerApi.initCardPayment(mOrderId,
                                    new HttpObserver<RespInitCardPayment>() {
                                        @Override
                                        public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                                            reportPaymentResult(
                                                    AaePaymentResultPolicy.backendFailure("init", errorMsg, apiErrorResponse)
                                            );
                                            dismissLoadingDialog();
                                            // Unlike onEphemeralKeyFailed, this toast shows the
                                            // server's error message with no fallback text.
                                            showToast(apiErrorResponse.getMessage());
                                            finishAc();
                                        }

                                        @Override
                                        public void onSuccess(RespInitCardPayment payment) {
                                            mRespInitCardPayment = payment;
                                            AppLog.d("initCardPayment success");
                                            // requireNonNull throws if the response has no
                                            // publishable key. mStripe is set before the sheet
                                            // opens so that the cancel and activity-result paths
                                            // can use it.
                                            mStripe = new Stripe(
                                                    getApplicationContext(),
                                                    Objects.requireNonNull(mRespInitCardPayment.getPublishableKey())
                                            );
                                            //  初始化 Payment Sheet
                                            presentPaymentSheet(payment, ephemeralKey.getSecret());

                                            dismissLoadingDialog();
                                        }
                                    });
                        } else {
                            onEphemeralKeyFailed(
                                    AaePaymentResultPolicy.missingDataFailure("init"),
                                    null
                            );
                        }
                    }
                });

    }

    /**
     * Shared failure exit for the key stage. A null toastMessage falls back to the generic failed
     * string, and the screen always closes.
     */
    private void onEphemeralKeyFailed(AaePaymentOutcome outcome, String toastMessage) {
        reportPaymentResult(outcome);
        dismissLoadingDialog();
        showToast(toastMessage == null ? getString(com.taltedex.taltedex.common.biz.R.string.common_failed) : toastMessage);
        finishAc();
    }

    /**
     * Reports CANCELLED before the server call. Whether the cancel request succeeds or fails, the
     * screen closes through onBackPressed, whose own CANCELLED report also goes through the guard,
     * and then Flutter is told of the cancellation.
     */
    public void onBtnCancelClicked() {
        reportPaymentResult(AaePaymentOutcome.CANCELLED);
        TrackerUtils.trackEvent("AAE/Payment/Credit/Cancel", TrackCommonUtils.INSTANCE.getCommonDataMap());
        showLoadingDialog();
        ServerApi.cancelAskExpertOrder(mOrderId, mQuestionId, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                dismissLoadingDialog();
                onBackPressed();
                AppLog.d("取消订单失败：" + apiErrorResponse.getMessage());
                flutterCancel();
            }

            @Override
            public void onSuccess(RespEmpty result) {
                dismissLoadingDialog();
                onBackPressed();
                flutterCancel();
            }
        });
    }

    public void onPayBtnClicked() {
        try {
            // If confirm throws, the method returns early and the pay event is not tracked.
            flowController.confirm();
        } catch (IllegalStateException e) {
            AppLog.i("confirm failed: " + e.getMessage());
            return;
        }
        TrackerUtils.trackEvent("AAE/Payment/Credit/Pay", TrackCommonUtils.INSTANCE.getCommonDataMap());
    }

    /**
     * Sets up the card widget for display only (disabled, no postal code), configures the 3-D
     * Secure UI, and wires the pay and cancel buttons.
     */
    private final void initViews() {

        cardInput.setCardHint(getString(com.taltedex.taltedex.common.biz.R.string.order_card_number));

        cardInput.setPostalCodeRequired(false);
        cardInput.setPostalCodeEnabled(false);
        cardInput.setEnabled(false);

        cardInput.setCardNumberTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        cardInput.setExpiryDateTextWatcher(new SimpleTextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        cardInput.setCvcNumberTextWatcher(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        //  支持 3D security
        try {
            // Masking with 0x00FFFFFF drops the alpha byte so the colour fits #RRGGBB; for example
            // 0xFF2196F3 becomes 0x2196F3 and formats as "#2196F3".
            Stripe3ds2ToolbarCustomization customizationSettings = new PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
                    .setBackgroundColor(String.format("#%06X", ContextCompat.getColor(this,
                            com.yuyh.library.imgsel.R.color.colorPrimary) & 0x00FFFFFF))
                    .setTextColor("#FFFFFF")
                    .build();
            Stripe3ds2ButtonCustomization buttonCustomizationSettings = new Stripe3ds2ButtonCustomization.Builder()
                    .setBackgroundColor(String.format("#%06X", ContextCompat.getColor(this,
                            com.yuyh.library.imgsel.R.color.colorPrimary) & 0x00FFFFFF))
                    .setTextColor("#FFFFFF")
                    .build();

            // The same button style is applied to all five listed 3-D Secure button types.
            Stripe3ds2UiCustomization uiCustomization = new Stripe3ds2UiCustomization.Builder()
                    .setButtonCustomization(buttonCustomizationSettings, Stripe3ds2UiCustomization.ButtonType.SUBMIT)
                    .setButtonCustomization(buttonCustomizationSettings, Stripe3ds2UiCustomization.ButtonType.CONTINUE)
                    .setButtonCustomization(buttonCustomizationSettings, Stripe3ds2UiCustomization.ButtonType.NEXT)
                    .setButtonCustomization(buttonCustomizationSettings, Stripe3ds2UiCustomization.ButtonType.SELECT)
                    .setButtonCustomization(buttonCustomizationSettings, Stripe3ds2UiCustomization.ButtonType.RESEND)
                    .setToolbarCustomization(customizationSettings)
                    .build();

            Stripe3ds2Config config = new PaymentAuthConfig.Stripe3ds2Config.Builder()
                    .setTimeout(5)
                    .setUiCustomization(uiCustomization)
                    .build();

            // Wrapped in try/catch so that a configuration failure is only logged and the click
            // listeners below are still attached.
            PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                    .set3ds2Config(config)
                    .build());
        } catch (Exception e) {
            AppLog.i(e.toString());
        }


        //  ============  监听事件  ==============
        payButton.setOnClickListener(view -> onPayBtnClicked());

        findViewById(R.id.fl_cancel).setOnClickListener(view -> onBtnCancelClicked());
    }

    /**
     * Handles the PaymentIntent lookup made after the user dismisses the sheet. orderValues are
     * captured when the lookup starts, so the report describes the order at cancel time. It is
     * static and sends through the static sendPaymentResult, so it holds no reference to the
     * activity.
     */
    private static final class PaymentSheetCanceledCheck implements ApiResultCallback<PaymentIntent> {

        private final Map<String, Object> orderValues;

        PaymentSheetCanceledCheck(Map<String, Object> orderValues) {
            this.orderValues = orderValues;
        }

        @Override
        public void onSuccess(PaymentIntent result) {
            // Lets the policy derive the outcome from the intent's last payment error, which is
            // null when the intent records none.
            sendPaymentResult(
                    AaePaymentResultPolicy.paymentSheetCanceledOutcome(result.getLastPaymentError()),
                    orderValues
            );
        }

        @Override
        public void onError(Exception e) {
            // If the intent cannot be retrieved, a plain CANCELLED is reported.
            sendPaymentResult(AaePaymentOutcome.CANCELLED, orderValues);
        }
    }

    private void onCheckout() {

    }

    /**
     * Selection callback of the flow controller. It takes no action, so picking an option changes
     * nothing on this screen.
     */
    private void onPaymentOption(PaymentOption option) {

    }

    private void onPaymentSheetResult(
            final PaymentSheetResult paymentSheetResult) {

        // reportPaymentSheetCanceled runs first, so it reaches the guard before the generic
        // CANCELLED report inside onBtnCancelClicked.
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            reportPaymentSheetCanceled();
            onBtnCancelClicked();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            reportPaymentResult(AaePaymentResultPolicy.sdkFailure(
                    "pay",
                    "Stripe",
                    ((PaymentSheetResult.Failed) paymentSheetResult).getError()
            ));
            finishAc();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            // mRespInitCardPayment is set here, because the sheet is presented only from the init
            // success handler that assigns it.
            cardPaymentFinished(mRespInitCardPayment.getPaymentOrderNumber());
        }
    }


    /**
     * Initialises the global PaymentConfiguration with the order's publishable key, then presents
     * the sheet for the order's client secret. The customer id and ephemeral key secret let the
     * sheet show that customer's saved methods.
     */
    private void presentPaymentSheet(RespInitCardPayment data, String customerEphemeralKeySecret) {
        //  初始化 Payment Sheet
        PaymentConfiguration.init(
                getApplicationContext(),
                data.getPublishableKey()
        );
        // allowsDelayedPaymentMethods lets the sheet offer methods whose final result arrives
        // later; the rest uses only the merchant display name and the customer.
        final PaymentSheet.Configuration configurations =
                new PaymentSheet.Configuration.Builder("Example, Inc.")
                        .customer(
                                new PaymentSheet.CustomerConfiguration(
                                        data.getCustomerId(),
                                        customerEphemeralKeySecret
                                )
                        )
                        .allowsDelayedPaymentMethods(true)
                        .build();
        paymentSheet.presentWithPaymentIntent(data.getClientSecret(), configurations);
    }

    /**
     * Alternative set-up that configures the flow controller instead of presenting the sheet.
     * After success, the chosen option is shown in the card widget and the options list is opened.
     */
    private void initPaymentSheet(RespInitCardPayment data, String customerEphemeralKeySecret) {
        PaymentConfiguration.init(
                getApplicationContext(),
                data.getPublishableKey()
        );
        flowController.configureWithPaymentIntent(
                data.getClientSecret(),
                new PaymentSheet.Configuration(
                        "Example, Inc.",
                        new PaymentSheet.CustomerConfiguration(
                                data.getCustomerId(),
                                customerEphemeralKeySecret
                        )
                ),
                (success, error) -> {
                    if (success) {
                        // The card widget is disabled, so the option label written here is for
                        // display only.
                        cardInput.setCardNumber(flowController.getPaymentOption().getLabel());
                        AppLog.d("成功" + flowController.getPaymentOption().getLabel());
                        showToast(flowController.getPaymentOption().getLabel());
                        flowController.presentPaymentOptions();
                    } else {
                        // On failure, the error is only logged and the flow controller stays
                        // unconfigured.
                        AppLog.d("报错提示" + error.toString());
                    }
                }
        );
    }

    /*
     * 向服务器发送完成付款请求
     */
    private void cardPaymentFinished(String id) {
        // Both server outcomes go through confirmOutcome, so the policy decides success or
        // failure. id is the payment order number on the sheet path, or the PaymentIntent id on
        // the onActivityResult path.
        showLoadingDialog();
        ServerApi.cardPaymentFinished(mOrderId, id, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorMessage, ApiErrorResponse apiErrorResponse) {
                dismissLoadingDialog();
                onCardPaymentFinishResult(
                        AaePaymentResultPolicy.confirmOutcome(false, errorMessage, apiErrorResponse)
                );
            }

            @Override
            public void onSuccess(RespEmpty result) {
                dismissLoadingDialog();
                onCardPaymentFinishResult(
                        AaePaymentResultPolicy.confirmOutcome(true, null, null)
                );
            }
        });
    }

    /**
     * The outcome is reported first. The policy then decides whether Flutter also gets the
     * pay-success callback before the screen closes.
     */
    private void onCardPaymentFinishResult(AaePaymentOutcome outcome) {
        reportPaymentResult(outcome);
        if (AaePaymentResultPolicy.shouldSendLegacySuccess(outcome)) {
            finishWithPaySuccess();
        }else{
            finishAc();
        }
    }

    protected void finishWithPaySuccess() {
        // The payload is built before finishAc, while the order fields are still set.
        FlutterUtils.INSTANCE.askAnExpertPaySuccess(buildPaymentTrackPayload());
        finishAc();
    }

    @Override
    public void onBackPressed() {
        reportPaymentResult(AaePaymentOutcome.CANCELLED);
        finishAc();
    }

    private void finishAc() {
        // finish comes first, then the closing animation is applied to this finishing activity.
        finish();
        AnimationUtils.finishFromTop(this);
    }

    private void flutterCancel() {
        // Used only on the cancel path, after the cancel request to the server completes.
        FlutterUtils.INSTANCE.askCancelPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to Stripe only once mStripe exists, that is, after the backend
        // init succeeded.
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the Stripe payment result

        if (mStripe != null) {
            mStripe.onPaymentResult(requestCode, data,
                    new PaymentResultCallback(this));
        }
    }

    /**
     * Holds the activity weakly so a late Stripe callback does not keep a closed screen alive.
     * Both callbacks return at once if it has been collected.
     */
    private static final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {

        private final WeakReference<DialogCardPaymentActivity> activityRef;

        PaymentResultCallback(DialogCardPaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult result) {
            final DialogCardPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.dismissLoadingDialog();
            // Runs before any message is set below, because checkIfCardInputCompleted clears
            // messageText.
            activity.checkIfCardInputCompleted();

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // Only Succeeded and RequiresPaymentMethod are handled. Any other status only
            // dismisses the loader and refreshes the pay button.
            if (status == StripeIntent.Status.Succeeded) {
                // Payment completed successfully
                Log.i("Payment", "Success: " + paymentIntent.getId());
                // This path confirms with the PaymentIntent id, not with the backend payment order
                // number.
                activity.cardPaymentFinished(paymentIntent.getId());

            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                // Payment failed – allow retrying using a different payment method
                Log.i("Payment", "Failed: " + (paymentIntent.getLastPaymentError() != null ? paymentIntent.getLastPaymentError().getMessage() : ""));
                activity.messageText.setText(activity.getString(R.string.failed_to_pay));

            }
        }

        @Override
        public void onError(Exception e) {
            final DialogCardPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            Log.i("Payment", "Error: " + e.getMessage());
            // Only a CardException carries a decline code. Every other error maps from an empty
            // code through the handler.
            final String declineCode = e instanceof CardException ? ((CardException) e).getDeclineCode() : null;
            final String code = declineCode == null ? "" : declineCode;

            activity.dismissLoadingDialog();
            activity.checkIfCardInputCompleted();

            String errorMessage = PaymentDeclineCodesHandler.handlePaymentDeclineCode(code);

            activity.messageText.setText(errorMessage);
        }
    }

    /**
     * Enables and highlights the pay button only when the widget returns non-null create params,
     * meaning it holds complete card data. Otherwise the button is disabled and greyed. It always
     * clears the status message.
     */
    private void checkIfCardInputCompleted() {
        if (cardInput.getPaymentMethodCreateParams() != null) {
            payButton.setEnabled(true);
            payButton.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_primary_rounded_100);
            payButton.setTextColor(getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
        } else {
            payButton.setEnabled(false);
            payButton.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_light_gray_rounded_100);
            payButton.setTextColor(ContextCompat.getColor(payButton.getContext(), taltedex.eh.com.shop2.R.color.util_bdbdbd));
        }

        messageText.setText("");
    }

    //  屏幕适配代码。
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, every orientation request, including ones from code outside this class, is
        // only logged and never applied.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            AppLog.i("Can not change Orientation.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * All exit paths funnel through here, so the guard alone decides which of them posts a result
     * to Flutter.
     */
    private void reportPaymentResult(AaePaymentOutcome outcome) {
        if (mPaymentResultGuard.tryClaim()) {
            sendPaymentResult(outcome, buildPaymentTrackPayload());
        }
    }

    /**
     * Claims the guard before the asynchronous lookup, so any report arriving while Stripe answers
     * is dropped.
     */
    private void reportPaymentSheetCanceled() {
        if (!mPaymentResultGuard.tryClaim()) {
            return;
        }
        final Map<String, Object> orderValues = buildPaymentTrackPayload();
        final String clientSecret = mRespInitCardPayment == null ? null : mRespInitCardPayment.getClientSecret();
        // Without a Stripe client or client secret, the intent cannot be fetched, so a plain
        // CANCELLED is sent straight away.
        if (mStripe == null || TextUtils.isEmpty(clientSecret)) {
            sendPaymentResult(AaePaymentOutcome.CANCELLED, orderValues);
            return;
        }
        try {
            // A RuntimeException thrown while starting the lookup is caught, so a cancel never
            // ends without a report once the guard is claimed.
            mStripe.retrievePaymentIntent(clientSecret, new PaymentSheetCanceledCheck(orderValues));
        } catch (RuntimeException e) {
            AppLog.i("retrievePaymentIntent failed: " + e.getClass().getSimpleName());
            sendPaymentResult(AaePaymentOutcome.CANCELLED, orderValues);
        }
    }

    /**
     * Static so PaymentSheetCanceledCheck can send without an activity reference. Every report is
     * tagged with the "Stripe" provider.
     */
    private static void sendPaymentResult(AaePaymentOutcome outcome, Map<String, Object> orderValues) {
        FlutterUtils.INSTANCE.askAnExpertPaymentResult(
                AaePaymentResultPolicy.payload(outcome, "Stripe", orderValues)
        );
    }

    /**
     * order_id is added only when non-empty, and order_amount only after backend init; currency is
     * always USD. For example, an amount of 12.50 becomes "12.5", and 20.0 becomes "20" rather
     * than "2E+1" because toPlainString avoids exponent form.
     */
    private Map<String, Object> buildPaymentTrackPayload() {
        Map<String, Object> orderValues = new HashMap<>();
        if (!TextUtils.isEmpty(mOrderId)) {
            orderValues.put(TRACK_ORDER_ID, mOrderId);
        }
        if (mRespInitCardPayment != null) {
            orderValues.put(
                    TRACK_ORDER_AMOUNT,
                    BigDecimal.valueOf(mRespInitCardPayment.getAmount()).stripTrailingZeros().toPlainString()
            );
        }
        orderValues.put(TRACK_CURRENCY, STRIPE_CURRENCY_USD);
        return orderValues;
    }

}
