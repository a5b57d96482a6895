/*
 * Shows a consultation order that is waiting for payment, lets the user apply either a typed
 * coupon code or a coupon picked from a list, and then starts payment. On create it reads the
 * intent extras and loads the order from the server. The order fills the doctor, appointment,
 * price and payable-amount rows and may start a deadline countdown. The two coupon kinds exclude
 * each other: mHasCouponCodeDiscount, mHasUniversalCouponDiscount and mSelectedCouponId are
 * rewritten after every bind, unbind or reload. Any coupon change also marks the pay config for
 * refresh when it is a Razorpay one. Payment ends in a zero-amount finish call, a Razorpay
 * checkout confirmed with the server, or the card payment screen.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderCoupon;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.order.PayConfig;
import com.taltedex.taltedex.common.biz.api.entity.order.UniversalCoupon;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespBindCoupon;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.taltedex.payment.PaymentResultActivity;
import com.taltedex.taltedex.payment.msg.EventLeavePayment;
import com.taltedex.taltedex.payment.msg.EventPaymentFinished;
import com.taltedex.taltedex.payment.utils.ConsultationPurchaseTrackV2;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.view.dialog.CouponCodeDialog;
import taltedex.eh.com.consultation.view.dialog.UniversalCouponDialog;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

@Route(path = "/consultation/ConfirmConsultationActivity")
public class ConfirmConsultationActivity extends BaseTopBarActivity implements PaymentResultWithDataListener {

    /**
     * Scene code sent to both the available-coupon list request and the bind-by-id request.
     */
    private static final String COUPON_SCENE_VC = "VC";
    private String mOrderId = "";
    private String mDoctorUserId = "";
    private String mCategoryName = "";
    /**
     * Id of the bound listed coupon, or the coupon id from the intent that should be bound
     * automatically; it is emptied when a code coupon is bound or a listed coupon is unbound.
     */
    private String mSelectedCouponId = "";
    /**
     * Amount still to pay, written by updateAmountView and parseOrderDetail. Exactly zero sends a
     * pay click to the zero-amount finish call instead of any checkout.
     */
    private float mPayAmount = 0;
    /**
     * Undiscounted order amount and its formatted text; the text is shown struck through only
     * while a discount lowers the pay amount below this value.
     */
    private float mOriginalAmount = 0;
    private String mOriginalAmountMark = "";
    private boolean mHasCouponCodeDiscount = false;
    private boolean mHasUniversalCouponDiscount = false;
    /**
     * Set by parseOrderDetail when the intent carried a coupon id but the loaded order has no
     * coupon; it is consumed once in the order-detail success callback.
     */
    private boolean mShouldAutoBindSelectedCoupon = false;
    /**
     * Keeps the intent coupon from being bound more than once, since every reload runs
     * parseOrderDetail again.
     */
    private boolean mHandledInitialCouponId = false;
    /**
     * Set after a coupon change, because the change alters the amount. A pay click then fetches a
     * fresh config before opening Razorpay. It is cleared whenever a fetched config reports
     * Razorpay-ready.
     */
    private boolean mShouldRefreshRazorpayPayConfig = false;
    /**
     * Makes the payment-page-viewed event fire at most once per screen.
     */
    private boolean mHasTrackedPaymentPageViewed = false;
    /**
     * Built from intent extras when they are present, then replaced by any config the server
     * returns.
     */
    private PayConfig mPayConfig;

    TextView tvDoctorName;
    TextView tvConsultationType;
    TextView tvAppointment;

    TextView tvPrice;

    View layCouponCode;
    TextView tvDiscountInfo;

    TextView tvCouponInfo;

    TextView tvOriginalAmount;

    TextView tvNeedToPay;

    View btnPay;

    /**
     * Drives the order deadline countdown; its pending messages are removed in onDestroy and on
     * every order reload.
     */
    private final CountDownHandler mCountDownHandler = new CountDownHandler(this);

    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_confirm_consultation;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra("INTENT_EXTRA_ORDER_ID");
            mSelectedCouponId = intent.getStringExtra("couponId");
            mCategoryName = intent.getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
            mDoctorUserId = intent.getStringExtra("INTENT_EXTRA_DOCTOR_USER_ID");
            String payConfigKeyId = intent.getStringExtra("payConfigKeyId");
            String payConfigPaymentChannel = intent.getStringExtra("payConfigPaymentChannel");
            String payConfigThirdPartyOrderId = intent.getStringExtra("payConfigThirdPartyOrderId");
            // A config is built from the intent only when both key id and channel are present; the
            // third-party order id may still be null.
            if (payConfigKeyId != null && payConfigPaymentChannel != null) {
                mPayConfig = new PayConfig();
                mPayConfig.setKeyId(payConfigKeyId);
                mPayConfig.setPaymentChannel(payConfigPaymentChannel);
                mPayConfig.setThirdPartyOrderId(payConfigThirdPartyOrderId);
            }
        }
        tvDoctorName = findViewById(ConsultationResources.id.tv_doctor_name);
        tvConsultationType = findViewById(ConsultationResources.id.tv_consultation_type);
        tvAppointment = findViewById(ConsultationResources.id.tv_appointment);

        tvPrice = findViewById(ConsultationResources.id.tv_price);

        layCouponCode = findViewById(ConsultationResources.id.lay_coupon_code);

        tvDiscountInfo = findViewById(ConsultationResources.id.tv_discount_info);
        tvCouponInfo = findViewById(ConsultationResources.id.tv_coupon_info);

        tvOriginalAmount = findViewById(ConsultationResources.id.tv_original_amount);

        tvNeedToPay = findViewById(ConsultationResources.id.tv_need_to_pay);

        btnPay = findViewById(ConsultationResources.id.btn_pay);

        // Adds the strike-through flag while keeping the paint's existing flags, so the original
        // price always renders crossed out.
        tvOriginalAmount.getPaint().setFlags(tvOriginalAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Unregistered in onDestroy; while registered, the two @Subcriber methods close this
        // screen on payment-flow events.
        EventBus.getDefault().register(this);
        // Tracks now only if the intent already supplied a doctor id; otherwise the order-detail
        // callback tracks once the provider id is known.
        trackPaymentPageViewedIfNeeded(false);

        setTitle(getResources().getString(AppResources.string.consultation_orderplace_request_a_consultation));
        setToolbarWhite();

        queryOrderDetail(mOrderId);

        findViewById(ConsultationResources.id.btn_code).setOnClickListener(v -> onBtnCodeClicked());

        findViewById(ConsultationResources.id.btn_coupon).setOnClickListener(v -> onBtnCouponClicked());

        findViewById(ConsultationResources.id.btn_cancel).setOnClickListener(v -> onBtnCancelClicked());

        btnPay.setOnClickListener(v -> onBtnPayClicked());
    }

    /**
     * Loads the order and refreshes the whole screen from it. Runs on create, when the countdown
     * expires, and after an unbind whose response has no amount text.
     */
    private void queryOrderDetail(String orderId) {
        showLoadingDialog();
        ServerApi.queryOrderDetail(orderId, manageObserver(new HttpObserver<OrderDetail>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                // Even a failed load records the page view, using whatever doctor id is known.
                trackPaymentPageViewedIfNeeded(true);
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(OrderDetail sOrderDetail) {
                // Stored in PaymentResultActivity's static field before parsing.
                PaymentResultActivity.sOrderDetail = sOrderDetail;
                if (sOrderDetail.getProviderInfo() != null) {
                    mDoctorUserId = sOrderDetail.getProviderInfo().getId();
                }
                // A response without a pay config keeps the earlier one, such as the one built
                // from intent extras.
                if (sOrderDetail.getPayConfig() != null) {
                    mPayConfig = sOrderDetail.getPayConfig();
                    if (mPayConfig.isRazorpayReady()) {
                        mShouldRefreshRazorpayPayConfig = false;
                    }
                }

                // Must run before the auto-bind check below, because parseOrderDetail decides
                // mShouldAutoBindSelectedCoupon.
                parseOrderDetail(sOrderDetail);
                trackPaymentPageViewedIfNeeded(true);
                dismissLoadingDialog();
                if (mShouldAutoBindSelectedCoupon) {
                    mShouldAutoBindSelectedCoupon = false;
                    mHandledInitialCouponId = true;
                    // Passing no coupon object makes the applied-discount label come from the
                    // server's discount value.
                    bindUniversalCouponById(mSelectedCouponId, null);
                }
            }
        }));
    }

    /**
     * Reloads the order after a coupon change so checkout uses the current Razorpay order and
     * amount. Unlike queryOrderDetail, it updates only the amount rows.
     */
    private void refreshRazorpayPayConfigAndStartCheckout() {
        showLoadingDialog();
        ServerApi.queryOrderDetail(mOrderId, manageObserver(new HttpObserver<OrderDetail>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(OrderDetail sOrderDetail) {
                PaymentResultActivity.sOrderDetail = sOrderDetail;
                if (sOrderDetail.getProviderInfo() != null) {
                    mDoctorUserId = sOrderDetail.getProviderInfo().getId();
                }
                PayConfig payConfig = sOrderDetail.getPayConfig();
                if (payConfig != null) {
                    mPayConfig = payConfig;
                    if (mPayConfig.isRazorpayReady()) {
                        mShouldRefreshRazorpayPayConfig = false;
                    }
                }
                updatePaymentAmountFromOrderDetail(sOrderDetail);
                dismissLoadingDialog();
                // The new amount can reach zero after a full discount, in which case no checkout
                // opens.
                if (mPayAmount == 0) {
                    paymentFinished();
                    return;
                }
                // Tests the config from this response, not the stored one, so a response without a
                // config shows the network error.
                if (payConfig != null && payConfig.isRazorpayReady()) {
                    startRazorpayCheckout();
                } else {
                    showToast(getString(AppResources.string.common_connect_network_error));
                }
            }
        }));
    }

    public void onBtnCodeClicked() {
        // The entered code goes straight to bindCoupon.
        new CouponCodeDialog(this).builder().setOnInputFinishedListener(couponCode -> bindCoupon(couponCode)).show();
    }

    public void onBtnCouponClicked() {
        showLoadingDialog();
        // Lists coupons usable for this order. A null page or record list becomes an empty list so
        // the dialog still opens, and the current selection is passed so the dialog can mark it.
        ServerApi.getAaeVcAvailableCoupons(COUPON_SCENE_VC, mOrderId, null, manageObserver(new HttpObserver<PageInfo<UniversalCoupon>>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(PageInfo<UniversalCoupon> coupons) {
                dismissLoadingDialog();
                List<UniversalCoupon> couponList = coupons == null || coupons.getRecordList() == null
                        ? new ArrayList<>()
                        : coupons.getRecordList();
                new UniversalCouponDialog(ConfirmConsultationActivity.this)
                        .builder()
                        .setCoupons(couponList, mSelectedCouponId)
                        .setOnConfirmListener(coupon -> handleUniversalCouponConfirmed(coupon))
                        .show();
            }
        }));
    }

    /**
     * A null coupon means the user cleared the selection, which unbinds only if a listed coupon is
     * bound. An empty id or the already bound id does nothing.
     */
    private void handleUniversalCouponConfirmed(UniversalCoupon coupon) {
        if (coupon == null) {
            if (!TextUtils.isEmpty(mSelectedCouponId) || mHasUniversalCouponDiscount) {
                unbindUniversalCoupon();
            }
            return;
        }
        String couponId = coupon.getCouponId();
        if (TextUtils.isEmpty(couponId) || TextUtils.equals(couponId, mSelectedCouponId)) {
            return;
        }
        bindUniversalCoupon(coupon);
    }

    private void bindCoupon(String couponCode) {
        showLoadingDialog();
        // Captured before the request, so the exclusive-coupon toast reflects the state at the
        // moment of binding.
        boolean hadUniversalCouponDiscount = mHasUniversalCouponDiscount;

        ServerApi.bindCoupon(couponCode, mOrderId, manageObserver(new HttpObserver<RespBindCoupon>() {

            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(RespBindCoupon respBindCoupon) {
                dismissLoadingDialog();
                if (hadUniversalCouponDiscount) {
                    showToast(getString(AppResources.string.order_coupon_mutual_exclusive_tip));
                }
                // A code coupon replaces any listed coupon, so the listed selection is cleared and
                // its row reset to the select prompt.
                mSelectedCouponId = "";
                mHasUniversalCouponDiscount = false;
                mHasCouponCodeDiscount = true;
                // For example, code "SAVE" with discount 0.2 shows "SAVE 20%" followed by the off
                // text.
                TextViewUtils.setTextOrEmpty(tvDiscountInfo, formatDiscountText(respBindCoupon.getCouponCode(), respBindCoupon.getCouponDiscount()));
                TextViewUtils.setTextOrEmpty(tvCouponInfo, getString(AppResources.string.common_select));
                // shouldShowOriginalAmount reads the flags set just above, so they must be updated
                // first.
                updateAmountView(respBindCoupon.getPayAmountMark(), respBindCoupon.getPayAmount(), shouldShowOriginalAmount(respBindCoupon.getPayAmount()));
                markRazorpayPayConfigDirty();
            }
        }));
    }

    private void bindUniversalCoupon(UniversalCoupon coupon) {
        bindUniversalCouponById(coupon.getCouponId(), coupon);
    }

    /**
     * selectedCoupon is null when binding the intent's coupon id automatically; the label then
     * uses the server discount.
     */
    private void bindUniversalCouponById(String couponId, UniversalCoupon selectedCoupon) {
        boolean hadCouponCodeDiscount = mHasCouponCodeDiscount;
        showLoadingDialog();
        ServerApi.bindCouponById(mOrderId, couponId, COUPON_SCENE_VC, manageObserver(new HttpObserver<RespBindCoupon>() {

            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(RespBindCoupon respBindCoupon) {
                dismissLoadingDialog();
                if (hadCouponCodeDiscount) {
                    showToast(getString(AppResources.string.order_coupon_mutual_exclusive_tip));
                }
                // Prefers the id echoed by the server and falls back to the requested id.
                mSelectedCouponId = !TextUtils.isEmpty(respBindCoupon.getCouponId()) ? respBindCoupon.getCouponId() : couponId;
                mHasUniversalCouponDiscount = true;
                mHasCouponCodeDiscount = false;
                // The code row returns to its enter prompt because a listed coupon replaces any
                // code coupon.
                TextViewUtils.setTextOrEmpty(tvDiscountInfo, getString(AppResources.string.consultation_consentform_enter));
                TextViewUtils.setTextOrEmpty(tvCouponInfo, getString(AppResources.string.order_coupon_off_applied, getCouponDiscountDisplay(selectedCoupon, respBindCoupon)));
                updateAmountView(respBindCoupon.getPayAmountMark(), respBindCoupon.getPayAmount(), shouldShowOriginalAmount(respBindCoupon.getPayAmount()));
                markRazorpayPayConfigDirty();
            }
        }));
    }

    /**
     * Removes the listed coupon from the order and restores the undiscounted amount rows.
     */
    private void unbindUniversalCoupon() {
        showLoadingDialog();
        ServerApi.unbindCoupon(mOrderId, manageObserver(new HttpObserver<RespBindCoupon>() {

            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(RespBindCoupon respBindCoupon) {
                dismissLoadingDialog();
                mSelectedCouponId = "";
                mHasUniversalCouponDiscount = false;
                TextViewUtils.setTextOrEmpty(tvCouponInfo, getString(AppResources.string.common_select));
                // Amount text prefers the response's amount mark, then its pay amount mark.
                String amountMark = !TextUtils.isEmpty(respBindCoupon.getAmountMark())
                        ? respBindCoupon.getAmountMark()
                        : respBindCoupon.getPayAmountMark();
                // A non-positive amount in the response falls back to the stored original amount.
                // The struck-through price is hidden because no discount remains.
                float payAmount = respBindCoupon.getPayAmount() > 0 ? respBindCoupon.getPayAmount() : mOriginalAmount;
                updateAmountView(amountMark, payAmount, false);
                markRazorpayPayConfigDirty();
                // With no amount text at all, the whole order is reloaded to fill the rows.
                if (TextUtils.isEmpty(amountMark)) {
                    queryOrderDetail(mOrderId);
                }
            }
        }));
    }

    /**
     * Puts both discount rows back to their prompts; parseOrderDetail calls it before applying the
     * server's coupon.
     */
    private void resetDiscountRows() {
        TextViewUtils.setTextOrEmpty(tvDiscountInfo, getString(AppResources.string.consultation_consentform_enter));
        TextViewUtils.setTextOrEmpty(tvCouponInfo, getString(AppResources.string.common_select));
    }

    /**
     * The code and a space are omitted when the code is empty, leaving only the percentage and the
     * off text.
     */
    private String formatDiscountText(String couponCode, float discount) {
        return (!TextUtils.isEmpty(couponCode) ? couponCode + " " : "") + formatDiscountPercent(discount) + " " + getResources().getString(R.string.off);
    }

    /**
     * Wraps the whole-percent text in the "percent off" label format, for example 0.1 becomes the
     * label for "10%".
     */
    private String formatDiscountOffLabel(float discount) {
        return getString(AppResources.string.order_coupon_discount_percent_off_label_format, formatDiscountPercent(discount));
    }

    private String formatDiscountPercent(float discount) {
        // The "0%" pattern multiplies by 100 and rounds to a whole number, so discount is a
        // fraction: 0.25 gives "25%". Fixed locale symbols keep the digits and sign independent of
        // the device locale.
        return new DecimalFormat("0%", new DecimalFormatSymbols(DateUtil.DEFAULT_LOCALE)).format(discount);
    }

    /**
     * Prefers the selected coupon's own display text. Text already containing "off" in any case
     * keeps its wording, with " OFF" turned into " Off", so "10% OFF" becomes "10% Off". Other
     * text is wrapped in the label format. Without a coupon or its text, the server's discount
     * fraction is formatted.
     */
    private String getCouponDiscountDisplay(UniversalCoupon selectedCoupon, RespBindCoupon respBindCoupon) {
        if (selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getDisplayDiscountText())) {
            String displayDiscountText = selectedCoupon.getDisplayDiscountText();
            if (displayDiscountText.toLowerCase(DateUtil.DEFAULT_LOCALE).contains("off")) {
                return displayDiscountText.replace(" OFF", " Off");
            }
            return getString(AppResources.string.order_coupon_discount_percent_off_label_format, displayDiscountText);
        }
        return formatDiscountOffLabel(respBindCoupon.getCouponDiscount());
    }

    public void onBtnCancelClicked() {
        AnimationUtils.finish(this);
    }

    public void onBtnPayClicked() {
        // Tracks the click before choosing a payment path, so every path is counted.
        ConsultationTrackV2Utils.trackConsultationPurchaseClick(mCategoryName, mDoctorUserId);
        // Exact float comparison: only an amount of exactly zero skips payment.
        if (mPayAmount == 0) {
            paymentFinished();
            return;
        }
        if (mPayConfig != null && mPayConfig.isRazorpayReady()) {
            // After a coupon change the stored Razorpay order may not match the new amount, so a
            // fresh config is fetched first.
            if (mShouldRefreshRazorpayPayConfig) {
                refreshRazorpayPayConfigAndStartCheckout();
                return;
            }
            startRazorpayCheckout();
        } else {
            // Without a ready Razorpay config, the card payment screen takes over with the order,
            // doctor, category and amount.
            ARouter.getInstance().build("/payment/CardPaymentActivity")
                    .withString("INTENT_EXTRA_DESCRIPTION", getResources().getString(AppResources.string.order_consultation_fee))
                    .withString("INTENT_EXTRA_ORDER_ID", mOrderId)
                    .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorUserId)
                    .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                    .withFloat("consultation_track_order_amount", mPayAmount)
                    .navigation();
            AnimationUtils.enter(this);
        }
    }

    /**
     * Asks the server to complete a zero-amount order. On success it opens the result screen
     * marked as server confirmed with channel zero_amount. On error it only dismisses the loading
     * dialog.
     */
    private void paymentFinished() {
        showLoadingDialog();
        ServerApi.orderPayZeroFinish(mOrderId,
                manageObserver(new HttpObserver<RespEmpty>() {
                    @Override
                    public void onServerError(String errorCode, ApiErrorResponse error) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RespEmpty empty) {
                        dismissLoadingDialog();
                        ARouter.getInstance().build("/payment/PaymentResultActivity")
                                .withString("INTENT_EXTRA_ORDER_ID", mOrderId)
                                .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorUserId)
                                .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                                .withString("consultation_track_pay_channel", "zero_amount")
                                .withBoolean("consultation_track_server_confirmed", true)
                                .withFloat("consultation_track_order_amount", 0f)
                                .navigation();
                        AnimationUtils.finish(ConfirmConsultationActivity.this);
                    }
                }));
    }

    /**
     * Opens the Razorpay checkout for the stored key id and third-party order id in INR. Any
     * exception while building the options or opening the checkout becomes the network error
     * toast.
     */
    private void startRazorpayCheckout() {
        try {
            Checkout checkout = new Checkout();
            checkout.setKeyID(mPayConfig.getKeyId());
            JSONObject options = new JSONObject();
            options.put("order_id", mPayConfig.getThirdPartyOrderId());
            options.put("currency", "INR");
            checkout.open(this, options);
        } catch (Exception ignored) {
            showToast(getString(AppResources.string.common_connect_network_error));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none runs after the screen is gone.
        mCountDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subcriber
    public void onEventLeavePayment(EventLeavePayment event) {
        AnimationUtils.finish(this);
    }

    @Subcriber
    public void onEventPaymentFinished(EventPaymentFinished event) {
        AnimationUtils.finish(this);
    }

    /**
     * Called by the Razorpay SDK after a payment. The order id, payment id and signature go to the
     * "razorpay_pending" preferences with commit, which writes synchronously. They are on disk
     * before server confirmation starts and stay there unless confirmation succeeds or the SDK
     * reports an error.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        getSharedPreferences("razorpay_pending", MODE_PRIVATE).edit()
                .putString("razorpayOrderId", paymentData.getOrderId())
                .putString("razorpayPaymentId", paymentData.getPaymentId())
                .putString("razorpaySignature", paymentData.getSignature())
                .commit();

        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("razorpayOrderId", paymentData.getOrderId());
        params.put("razorpayPaymentId", paymentData.getPaymentId());
        params.put("razorpaySignature", paymentData.getSignature());

        // The server confirms the payment. Success clears the pending data, opens the result
        // screen with channel razorpay and the paid amount, and closes this screen. Failure is
        // tracked and toasted, and the pending data stays.
        ServerApi.razorpayPaymentCallback(params, manageObserver(new HttpObserver<Boolean>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse error) {
                dismissLoadingDialog();
                // The failure code is taken from the error body's code when present, otherwise
                // from the callback's errorCode.
                ConsultationPurchaseTrackV2.trackPurchaseFailed(mOrderId, "razorpay", "server_confirm",
                        ConsultationPurchaseTrackV2.serverErrorCode(error != null ? error.getCode() : null, errorCode),
                        mDoctorUserId, mCategoryName);
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Boolean result) {
                dismissLoadingDialog();
                clearPendingPayment();
                ARouter.getInstance().build("/payment/PaymentResultActivity")
                        .withString("INTENT_EXTRA_ORDER_ID", mOrderId)
                        .withString("INTENT_EXTRA_DOCTOR_USER_ID", mDoctorUserId)
                        .withString("INTENT_EXTRA_CATEGORY_NAME", mCategoryName)
                        .withString("consultation_track_pay_channel", "razorpay")
                        .withBoolean("consultation_track_server_confirmed", true)
                        .withFloat("consultation_track_order_amount", mPayAmount)
                        .navigation();
                AnimationUtils.finish(ConfirmConsultationActivity.this);
            }
        }));
    }

    @Override
    public void onPaymentError(int code, String description, PaymentData paymentData) {
        // An error code of zero is ignored: no tracking, no clearing and no toast.
        if (code != 0) {
            ConsultationPurchaseTrackV2.trackPurchaseFailed(mOrderId, "razorpay", "sdk",
                    ConsultationPurchaseTrackV2.razorpayErrorCodeOf(code, description),
                    mDoctorUserId, mCategoryName);
            clearPendingPayment();
            if (description != null && !description.isEmpty()) {
                showToast(description);
            }
        }
    }

    private void clearPendingPayment() {
        getSharedPreferences("razorpay_pending", MODE_PRIVATE).edit().clear().apply();
    }

    private void parseOrderDetail(OrderDetail orderDetail) {
        // Removes any running countdown so a reload does not start a second one.
        mCountDownHandler.removeMessages(0);
        if (orderDetail.getProviderInfo() != null) {
            TextViewUtils.setTextOrEmpty(tvDoctorName, orderDetail.getProviderInfo().getName());
        }
        if (orderDetail.getBizData() != null) {
            TextViewUtils.setTextOrEmpty(tvConsultationType, orderDetail.getBizData().getConsultationTypeText());
            TextViewUtils.setTextOrEmpty(tvAppointment, orderDetail.getBizData().getConsultationTime());
        }

        String priceText = orderDetail.getOrderAmountMark();
        // The business price text overrides the order amount mark; when both are empty, "-" is
        // shown.
        if (orderDetail.getBizData() != null && !TextUtils.isEmpty(orderDetail.getBizData().getPriceText())) {
            priceText = orderDetail.getBizData().getPriceText();
        }
        TextViewUtils.setTextOrDefault(tvPrice, priceText, "-");

        mOriginalAmount = orderDetail.getOrderAmount();
        mOriginalAmountMark = orderDetail.getOrderAmountMark();
        // The previous coupon flags are saved before the reset because they decide how the
        // server's coupon is shown.
        boolean previousHasUniversalCouponDiscount = mHasUniversalCouponDiscount;
        boolean previousHasCouponCodeDiscount = mHasCouponCodeDiscount;
        mHasCouponCodeDiscount = false;
        mHasUniversalCouponDiscount = false;

        resetDiscountRows();

        OrderCoupon coupon = orderDetail.getCoupon();
        boolean needAutoBindInitialCoupon = false;
        if (coupon != null) {
            // For example, if the server coupon has code "SAVE" and the user had last bound a
            // listed coupon, it stays shown as a listed coupon rather than as a code.
            if (shouldDisplayOrderCouponAsUniversal(coupon, previousHasUniversalCouponDiscount, previousHasCouponCodeDiscount)) {
                if (!TextUtils.isEmpty(coupon.getCouponId())) {
                    mSelectedCouponId = coupon.getCouponId();
                }
                mHasUniversalCouponDiscount = true;
                TextViewUtils.setTextOrEmpty(tvCouponInfo, getString(AppResources.string.order_coupon_off_applied, formatDiscountOffLabel(coupon.getCouponDiscount())));
            } else if (!TextUtils.isEmpty(coupon.getCouponCode())) {
                mSelectedCouponId = "";
                mHasCouponCodeDiscount = true;
                TextViewUtils.setTextOrEmpty(tvDiscountInfo, formatDiscountText(coupon.getCouponCode(), coupon.getCouponDiscount()));
            }
        } else if (!TextUtils.isEmpty(mSelectedCouponId) && !mHandledInitialCouponId) {
            needAutoBindInitialCoupon = true;
        }
        mShouldAutoBindSelectedCoupon = needAutoBindInitialCoupon;

        mPayAmount = orderDetail.getAmount();
        // The coupon row is hidden only when both the pay amount and the order amount are not
        // positive.
        if (mPayAmount > 0 || orderDetail.getOrderAmount() > 0) {
            layCouponCode.setVisibility(View.VISIBLE);
        } else {
            layCouponCode.setVisibility(View.GONE);
        }

        updateAmountView(orderDetail.getAmountMark(), orderDetail.getAmount(), shouldShowOriginalAmount(orderDetail.getAmount()));

        if (orderDetail.getCountDown() > 0) {
            Message msg = new Message();
            msg.what = 0;
            // The deadline is absolute: now plus the countdown in seconds plus 3000 ms. For
            // example, a countdown of 60 gives now + 63000 ms. The first tick comes one second
            // later.
            msg.obj = System.currentTimeMillis() + orderDetail.getCountDown() * 1000 + 3000;
            mCountDownHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Decides whether the order's coupon is shown as a listed coupon. A coupon with no code always
     * is. One with a code is too when a listed coupon was bound before. Otherwise it is listed
     * only if an id is selected and a code coupon was not bound before: code "SAVE", selected "c1"
     * and no earlier code gives true.
     */
    private boolean shouldDisplayOrderCouponAsUniversal(OrderCoupon coupon, boolean previousHasUniversalCouponDiscount, boolean previousHasCouponCodeDiscount) {
        if (coupon == null) {
            return false;
        }
        if (TextUtils.isEmpty(coupon.getCouponCode())) {
            return true;
        }
        if (previousHasUniversalCouponDiscount) {
            return true;
        }
        return !TextUtils.isEmpty(mSelectedCouponId) && !previousHasCouponCodeDiscount;
    }

    /**
     * All four must hold. For example, with a discount flag set, an original of 500, a pay amount
     * of 400 and a non-empty original mark, the struck price shows; a pay amount of 500 hides it.
     */
    private boolean shouldShowOriginalAmount(float payAmount) {
        return (mHasCouponCodeDiscount || mHasUniversalCouponDiscount)
                && mOriginalAmount > 0
                && payAmount < mOriginalAmount
                && !TextUtils.isEmpty(mOriginalAmountMark);
    }

    private void markRazorpayPayConfigDirty() {
        // Uses isRazorpay, not isRazorpayReady, so a Razorpay config is marked even when it is not
        // yet ready.
        if (mPayConfig != null && mPayConfig.isRazorpay()) {
            mShouldRefreshRazorpayPayConfig = true;
        }
    }

    /**
     * Sets the payable text, stores the pay amount and shows or hides the struck original price.
     * An empty mark shows " -".
     */
    private void updateAmountView(String amountMark, float payAmount, boolean shouldShowOriginalAmount) {
        if (!TextUtils.isEmpty(amountMark)) {
            TextViewUtils.setTextOrEmpty(tvNeedToPay, amountMark);
        } else {
            TextViewUtils.setTextOrDefault(tvNeedToPay, "", " -");
        }
        mPayAmount = payAmount;
        if (shouldShowOriginalAmount && !TextUtils.isEmpty(mOriginalAmountMark)) {
            tvOriginalAmount.setVisibility(View.VISIBLE);
            TextViewUtils.setTextOrEmpty(tvOriginalAmount, mOriginalAmountMark);
        } else {
            tvOriginalAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the refresh-before-checkout path. It updates only the amounts and keeps the current
     * coupon flags, which decide the strike-through.
     */
    private void updatePaymentAmountFromOrderDetail(OrderDetail orderDetail) {
        if (orderDetail == null) {
            return;
        }
        mOriginalAmount = orderDetail.getOrderAmount();
        mOriginalAmountMark = orderDetail.getOrderAmountMark();
        updateAmountView(orderDetail.getAmountMark(), orderDetail.getAmount(), shouldShowOriginalAmount(orderDetail.getAmount()));
    }

    /**
     * Fires once. Without a doctor id it waits unless the caller forces it, as the order-detail
     * callbacks do.
     */
    private void trackPaymentPageViewedIfNeeded(boolean evenIfDoctorUserIdMissing) {
        if (mHasTrackedPaymentPageViewed) {
            return;
        }
        if (!evenIfDoctorUserIdMissing && TextUtils.isEmpty(mDoctorUserId)) {
            return;
        }
        mHasTrackedPaymentPageViewed = true;
        ConsultationTrackV2Utils.trackConsultationPaymentPageViewed(mCategoryName, mDoctorUserId);
    }

    /**
     * Ticks once a second until the order deadline; then hides the pay button and reloads the order.
     */
    public static class CountDownHandler extends Handler {
        /**
         * Weak, so a queued tick does not keep a destroyed activity alive.
         */
        WeakReference activityRef;

        public CountDownHandler(ConfirmConsultationActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, get() returns null and the resulting exception
            // is swallowed here, ending the countdown.
            try {
                // Remaining whole seconds minus one. For example, 2500 ms left gives 2 - 1 = 1 and
                // reschedules, while 1500 ms left gives 0 and expires, so expiry fires with under
                // two seconds remaining.
                int diff = (int) ((((long) msg.obj) - System.currentTimeMillis()) / 1000) - 1;
                if (diff <= 0) {
                    ((ConfirmConsultationActivity) activityRef.get()).btnPay.setVisibility(View.GONE);
                    ((ConfirmConsultationActivity) activityRef.get()).queryOrderDetail(((ConfirmConsultationActivity) activityRef.get()).mOrderId);
                } else {
                    // Each tick carries the same absolute deadline, so a delayed tick does not
                    // stretch the countdown.
                    Message nextTick = new Message();
                    nextTick.what = 0;
                    nextTick.obj = msg.obj;
                    ((ConfirmConsultationActivity) activityRef.get()).mCountDownHandler.sendMessageDelayed(nextTick, 1000);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
