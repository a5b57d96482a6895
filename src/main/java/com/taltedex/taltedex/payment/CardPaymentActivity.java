/*
 * Runs a card payment for one order. On creation it reads order details from the launching intent,
 * asks the server to set up the card payment, and builds a Stripe client from the publishable key
 * that comes back. Listeners on the card widget keep the pay button enabled only while the widget
 * yields complete payment-method parameters. Pressing the button confirms the payment intent with
 * the client secret the server supplied. Stripe's result returns through onActivityResult to a
 * callback that holds the activity weakly; on success it reports the intent id to the server and
 * then opens the result page, otherwise it tracks the failure and shows a message.
 */
package com.taltedex.taltedex.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.payment.dialog.CancelPaymentDialog;
import com.taltedex.taltedex.payment.msg.EventLeavePayment;
import com.taltedex.taltedex.payment.utils.ConsultationPurchaseTrackV2;
import com.taltedex.taltedex.payment.utils.PaymentDeclineCodesHandler;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.core.exception.APIException;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

@Route(path = "/payment/CardPaymentActivity")
public class CardPaymentActivity extends BaseTopBarActivity
{
    /**
     * Created only in the success branch of initCardPayment, so it stays null until the server has
     * answered; onActivityResult checks for that before passing results on.
     */
    private Stripe mStripe;
    private String mDoctorUserId="";
    private String mDescription="";
    /**
     * The order being paid; if it is empty or missing, initCardPayment shows an error dialog and
     * makes no server call.
     */
    private String mOrderId=null;
    private String mCategoryName=null;
    /**
     * Boxed so that "not given" differs from zero: it is set only when the launching intent
     * carries the amount extra, and only then passed on to the result page.
     */
    private Float mPayAmount=null;
    /**
     * Holds the publishable key and client secret from the server; filled in together with mStripe
     * in the success branch of initCardPayment.
     */
    private RespInitCardPayment mRespInitCardPayment = null;

    TextView descriptionView;
    TextView amountView;
    CardInputWidget cardInputWidget;
    Button payButton;
    TextView messageView;
    @Override
    protected boolean shouldResizeForInput() {
        return false;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_card_payment;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState)
    {
        // The extras are read before initViews, because initViews shows the description taken from
        // them; the init request starts last, after the amount view it writes to has been found.
        Intent lastIntent = getIntent();
        if(lastIntent!=null) {
            mDoctorUserId = lastIntent.getStringExtra("INTENT_EXTRA_DOCTOR_USER_ID");
            mOrderId = lastIntent.getStringExtra("INTENT_EXTRA_ORDER_ID");
            mDescription = lastIntent.getStringExtra("INTENT_EXTRA_DESCRIPTION");
            mCategoryName = lastIntent.getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
            if (lastIntent.hasExtra("consultation_track_order_amount")) {
                // The hasExtra guard keeps mPayAmount null, rather than 0, when the caller sent no
                // amount.
                mPayAmount = lastIntent.getFloatExtra("consultation_track_order_amount", 0f);
            }
        }

        descriptionView = findViewById(R.id.tv_description);
        amountView = findViewById(R.id.tv_amount);
        cardInputWidget = findViewById(R.id.ciw_card);
        messageView = findViewById(R.id.tv_message);
        payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener((v)-> onPayBtnClicked());

        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.order_payment));
        setTitleTextSize(20);
        setToolbarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        // The back icon goes through onBackPressed, so it shows the same leave-confirmation dialog
        // as the system back key.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, () -> onBackPressed());
        initViews();

        initCardPayment(mOrderId);
    }

    /**
     * Sends every card-widget event and every text change in the number, expiry and CVC fields to
     * checkIfCardInputCompleted, so the pay button follows the widget's completeness after any
     * edit. It then installs the 3DS2 theme.
     */
    private void initViews(){
        descriptionView.setText(mDescription);
        cardInputWidget.setCardHint(getString(com.taltedex.taltedex.common.biz.R.string.order_card_number));
        // With postal code neither required nor enabled, the widget asks only for card number,
        // expiry and CVC.
        cardInputWidget.setPostalCodeRequired(false);
        cardInputWidget.setPostalCodeEnabled(false);
        cardInputWidget.setCardInputListener(new CardInputListener() {
            @Override public void onFocusChange(FocusField focusField) {
                checkIfCardInputCompleted();
            }

            @Override public void onCardComplete() {
                checkIfCardInputCompleted();
            }

            @Override public void onExpirationComplete() {
                checkIfCardInputCompleted();
            }

            @Override public void onCvcComplete() {
                checkIfCardInputCompleted();
                hideShowKeyboard();
            }
        });
        cardInputWidget.setCardNumberTextWatcher(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIfCardInputCompleted();
            }
        });

        cardInputWidget.setExpiryDateTextWatcher(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIfCardInputCompleted();
            }
        });

        cardInputWidget.setCvcNumberTextWatcher(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIfCardInputCompleted();
            }
        });

        // Theme colors for the Stripe 3DS2 screens, passed as six-digit uppercase hex without alpha
        try
        {
            // The 0xFFFFFF mask drops the alpha byte of the ARGB color int, so a color of
            // 0xFF123456 is formatted as #123456.
            PaymentAuthConfig.Stripe3ds2Config stripe3ds2Config =
                    new PaymentAuthConfig.Stripe3ds2Config.Builder()
                            .setTimeout(5) // Timeout duration, in minutes
                            .setUiCustomization(
                                    new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                                            .setToolbarCustomization(
                                                    new PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
                                                            .setBackgroundColor(String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary))))
                                                            .setTextColor("#FFFFFF")
                                                            .build()
                                            )
                                            .setButtonCustomization(
                                                    frictionlessButtonCustom(),
                                                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SUBMIT
                                            )
                                            .setButtonCustomization(
                                                    frictionlessButtonCustom(),
                                                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CONTINUE
                                            )
                                            .setButtonCustomization(
                                                    frictionlessButtonCustom(),
                                                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.NEXT
                                            )
                                            .setButtonCustomization(
                                                    frictionlessButtonCustom(),
                                                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SELECT
                                            )
                                            .setButtonCustomization(
                                                    frictionlessButtonCustom(),
                                                    PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.RESEND
                                            )
                                            .build()
                            )
                            .build();

            // Registered with the Stripe SDK through a static init rather than on a Stripe
            // instance, so it is in place before mStripe exists.
            PaymentAuthConfig.init(
                    new PaymentAuthConfig.Builder()
                            .set3ds2Config(stripe3ds2Config)
                            .build()
            );
        }
        catch (Exception e)
        {
            // A failure while building or registering the theme is only logged; the page carries
            // on without the custom 3DS2 styling.
            AppLog.i(e.toString());
        }
    }

    /**
     * A non-null result from getPaymentMethodCreateParams is the test for a usable card.
     * onPayBtnClicked uses the same test, so the button state and the confirm step agree.
     */
    private void checkIfCardInputCompleted(){
        if(cardInputWidget.getPaymentMethodCreateParams()!=null){
            payButton.setEnabled(true);
            payButton.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_primary_rounded_100);
            payButton.setTextColor(getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
        }else {
            payButton.setEnabled(false);
            payButton.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_light_gray_rounded_100);
            payButton.setTextColor(ContextCompat.getColor(payButton.getContext(), taltedex.eh.com.shop2.R.color.util_bdbdbd));
        }
    }

    /**
     * Builds a new customization on each call; the same colors go to five button types, and each
     * type gets its own instance.
     */
    private PaymentAuthConfig.Stripe3ds2ButtonCustomization frictionlessButtonCustom()
    {
        PaymentAuthConfig.Stripe3ds2ButtonCustomization frictionlessButtonCustomization =
                new PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                        .setBackgroundColor(String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary))))
                        .setTextColor("#FFFFFF")
                        .build();
        return frictionlessButtonCustomization;
    }

    /**
     * An empty order id stops here, and the dialog's OK button closes the page. Otherwise the
     * loading dialog stays up until one of the callbacks dismisses it.
     */
    private void initCardPayment(String orderId){
        if(TextUtils.isEmpty(orderId)){
            new AlertDialog(this).builder().setTitle("Error").setMsg("Order Id is empty.").setCancelable(true)
                    .setNegativeButton(getString(com.taltedex.taltedex.common.biz.R.string.common_ok), (v -> AnimationUtils.finish(CardPaymentActivity.this))).show();
            return;
        }
        showLoadingDialog();
        ServerApi.initCardPayment(mOrderId,manageObserver(new HttpObserver<RespInitCardPayment>() {
            @Override
            public void onSuccess(RespInitCardPayment respInitCardPayment) {
                mRespInitCardPayment = respInitCardPayment;
                // requireNonNull makes a missing publishable key throw here instead of creating a
                // client without a key.
                mStripe = new Stripe(
                        getApplicationContext(),
                        Objects.requireNonNull(mRespInitCardPayment.getPublishableKey())
                );
                TextViewUtils.setTextOrEmpty(amountView, respInitCardPayment.getAmountMark());
                dismissLoadingDialog();
            }

            @Override
            public void onServerError(String errorMsg, ApiErrorResponse errorResponse)
            {
                dismissLoadingDialog();
                // Tracked with the stage card_init. The reason code is built from the server's
                // error code when a response body exists, and from the message alone otherwise.
                trackCardPurchaseFailed(
                        "card_init",
                        ConsultationPurchaseTrackV2.serverErrorCode(errorResponse != null ? errorResponse.getCode() : null, errorMsg)
                );
                showToast(errorResponse != null ? errorResponse.getMessage() : errorMsg);
                // Without the init data the page cannot take a payment, so it closes after the
                // toast.
                AnimationUtils.finish(CardPaymentActivity.this);
            }
        }));
    }

    /**
     * Sends the confirmed intent id to the server. In both outcomes the user reaches the result
     * page, and the flag says whether the server accepted it.
     */
    private void cardPaymentFinished(String paymentIntentId){
        showLoadingDialog();
        ServerApi.cardPaymentFinished(mOrderId, paymentIntentId,manageObserver(new HttpObserver<RespEmpty>(){
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                dismissLoadingDialog();
                navigateToPaymentResult(true);
            }

            @Override
            public void onServerError(String errorMsg, ApiErrorResponse errorResponse)
            {
                dismissLoadingDialog();
                navigateToPaymentResult(false);
            }
        }));
    }

    /**
     * Passes the order, doctor and category ids along with the channel "card". It then finishes
     * this page so that it leaves the back stack.
     */
    protected void navigateToPaymentResult(boolean serverConfirmed)
    {
        Postcard postcard = ARouter.getInstance()
                .build("/payment/PaymentResultActivity")
                .withString("INTENT_EXTRA_ORDER_ID", mOrderId)
                .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorUserId)
                .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                .withString("consultation_track_pay_channel", "card")
                .withBoolean("consultation_track_server_confirmed", serverConfirmed);
        // withFloat takes a primitive, and unboxing a null Float would throw; skipping it leaves
        // the extra absent.
        if (mPayAmount != null)
        {
            postcard.withFloat("consultation_track_order_amount", mPayAmount);
        }
        postcard.navigation();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        if (mStripe != null) {
            // A new callback is made for each result and holds the activity only weakly, so a late
            // SDK reply does not keep a closed page alive.
            mStripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
        }
    }

    /**
     * Adds this page's order, doctor and category ids and the fixed channel "card"; callers pass
     * only the stage and the reason.
     */
    private void trackCardPurchaseFailed(String failureStage, String reasonCode)
    {
        ConsultationPurchaseTrackV2.trackPurchaseFailed(
                mOrderId,
                "card",
                failureStage,
                reasonCode,
                mDoctorUserId,
                mCategoryName
        );
    }

    @Override
    public void onBackPressed()
    {
        // Back never leaves directly. Only choosing leave in the cancel dialog posts
        // EventLeavePayment, opens the Flutter orders list and closes this page.
        new CancelPaymentDialog(this).builder()
                .setmOnLeaveClickListener((item)->{
                    EventBus.getDefault().post(new EventLeavePayment());

                    FlutterPage.openFlutterPage(this, "orders_list");
                    AnimationUtils.finish(this);
                }).show();
    }

    public void onPayBtnClicked(){
        // Clears the text of any earlier failure before a new attempt.
        messageView.setText("");

        PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
        if (params != null)
        {
            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                    .createWithPaymentMethodCreateParams(params, mRespInitCardPayment.getClientSecret());
            mStripe.confirmPayment(this, confirmParams);

            // The button stays disabled and the loading dialog stays up until
            // PaymentResultCallback dismisses the dialog and rechecks the card input.
            payButton.setEnabled(false);
            showLoadingDialog();
        }
    }

    /**
     * A static nested class, so it holds no hidden reference to the activity; each handler returns
     * quietly if the page has already been collected.
     */
    private static final class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult>
    {
        private final WeakReference<CardPaymentActivity> activityRef;

        PaymentResultCallback(CardPaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult result) {
            final CardPaymentActivity activity = activityRef.get();
            if (activity == null) return;
            // Both handlers first undo what onPayBtnClicked set up: they dismiss the loading
            // dialog and recompute the button state from the card input.
            activity.dismissLoadingDialog();
            activity.checkIfCardInputCompleted();
            PaymentIntent paymentIntent = result.getIntent();

            StripeIntent.Status status = paymentIntent.getStatus();

            // Only Succeeded is reported to the server. RequiresPaymentMethod shows a failure
            // message, and any other status gets no further handling here.
            if (status == StripeIntent.Status.Succeeded)
            {
                Log.i("Payment", "Success: " + paymentIntent.getId());
                activity.cardPaymentFinished(paymentIntent.getId());
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                String errorMessage = "";
                String failureReason = null;
                if(paymentIntent.getLastPaymentError()!=null){
                    errorMessage = paymentIntent.getLastPaymentError().getMessage();
                    failureReason = paymentIntent.getLastPaymentError().getDeclineCode();
                    // The decline code is preferred and the general error code is the fallback.
                    // failureReason stays null only when the intent has no last payment error.
                    if (TextUtils.isEmpty(failureReason))
                    {
                        failureReason = paymentIntent.getLastPaymentError().getCode();
                    }
                }
                // Outcome 3: the user canceled the payment
                if (result.getOutcome() != 3)
                {
                    activity.trackCardPurchaseFailed("sdk", failureReason);
                }
                Log.i("Payment","Failed: " + errorMessage);
                // The user sees a fixed failure string; the SDK's own message goes only to the
                // log.
                activity.messageView.setText(activity.getString(R.string.failed_to_pay));
            }
        }

        @Override
        public void onError(Exception e) {
            final CardPaymentActivity activity = activityRef.get();
            if (activity == null) return;
            activity.dismissLoadingDialog();
            activity.checkIfCardInputCompleted();
            String declineCode = "";
            Throwable throwable = null;
            // A decline code is taken only when the exception is an APIException whose cause is a
            // CardException; in every other case declineCode stays an empty string.
            if(e instanceof APIException){
                throwable = ((APIException) e).getCause();

            }
            if(throwable instanceof CardException){
                declineCode = ((CardException) throwable).getCode();
            }
            // The tracking code comes from the whole exception through stripeErrorCodeOf,
            // separately from the declineCode found above.
            activity.trackCardPurchaseFailed(
                    "sdk",
                    ConsultationPurchaseTrackV2.stripeErrorCodeOf(e)
            );
            // The text shown to the user depends only on declineCode, which is handed to the
            // handler as it is, empty or not.
            String error = PaymentDeclineCodesHandler.handlePaymentDeclineCode(declineCode);
            activity.messageView.setText(error);
        }
    }
}
