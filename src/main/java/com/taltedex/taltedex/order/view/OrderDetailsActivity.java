/*
 * Shows one order's details. It reads an order id from the launching intent and fetches the order
 * from the server on each resume and on payment or refresh events. The result fills the price,
 * coupon, consultation, provider and action-button views. For consultation orders with a positive
 * countdown, a static Handler subclass keeps posting itself a message that carries an absolute
 * deadline, updating an expiry text and re-querying the order when time runs out. mOrderDetail and
 * doctorUserId are set while parsing and read by the click handlers, so those handlers act on the
 * last successful query.
 */
package com.taltedex.taltedex.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderButton;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCancelOrderInfo;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.order.R;
import com.taltedex.taltedex.order.event.EventRefreshOrderInfo;
import com.taltedex.taltedex.order.view.dialog.CancelOrderDialog;
import com.taltedex.taltedex.payment.msg.EventLeavePayment;
import com.taltedex.taltedex.payment.msg.EventPaymentFinished;
import com.yuyh.library.imgsel.ISNav;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.utillibrary.adapter.GridPhotoAdapter;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

import static taltedex.eh.com.utillibrary.util.TextViewUtils.setTextOrEmpty;
import static taltedex.eh.com.utillibrary.util.TextViewUtils.setTextOrGone;

/**
 * ARouter opens this screen by this path, and callers must pass the order id under
 * "INTENT_EXTRA_ORDER_ID".
 */
@Route(path = "/order/OrderDetailsActivity")
public class OrderDetailsActivity extends BaseTopBarActivity {

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_discription)
    TextView tvDoctorDiscription;
    @BindView(R.id.lay_provider_info)
    View layProviderInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_placed)
    TextView tvOrderPlaced;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.lay_payment_method)
    View layPaymentMethod;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.lay_coupon_code)
    View layCouponCode;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @BindView(R.id.tv_order_payment)
    TextView tvOrderPayment;
    @BindView(R.id.lay_consultation)
    View layConsultation;
    @BindView(R.id.tv_consultation_time)
    TextView tvConsultationTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.lay_buttons)
    View layButtons;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_pay_now)
    TextView btnPayNow;
    @BindView(R.id.btn_send_message)
    TextView btnSendMessage;

    /**
     * Becomes null if the extra is absent, because getStringExtra returns null. The emptiness
     * check in onPageCreated covers both null and "".
     */
    private String mOrderId = "";
    private GridPhotoAdapter photoAdapter;
    /**
     * Stays null until the first successful query. The pay handler checks for this, and the cancel
     * handler catches the resulting exception.
     */
    private OrderDetail mOrderDetail;
    /**
     * Only set when the order carries provider info. Otherwise the chat button navigates with an
     * empty id.
     */
    private String doctorUserId = "";
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity. One instance serves every countdown, so removeMessages(0) can stop any earlier
     * loop.
     */
    private final CountDownHandler mCountDownHandler = new CountDownHandler(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration lets the @Subcriber methods below receive events. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        setTitleSize(20.0f);

        setTitle(getResources().getString(R.string.profile_order_details));
        setTitleColor(getResources().getColor(R.color.util_333333));
        applyToolbarColor(getResources().getColor(R.color.util_white), true);
        setNavigationIcon(R.drawable.ic_back_black, () -> AnimationUtils.finish(this));

        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra("INTENT_EXTRA_ORDER_ID");
        }
        // TextUtils.isEmpty treats null as empty, so a missing extra also shows the toast and
        // closes the screen.
        if (TextUtils.isEmpty(mOrderId)) {
            Toast.makeText(this, "Invalid order ID", Toast.LENGTH_LONG).show();
            AnimationUtils.finish(this);
        }
    }

    /**
     * A null or empty id array sends no request. The adapter is created on the first successful
     * response and reused on later refreshes. Server errors leave the grid as it was.
     */
    private void getPhotoList(String[] photoIdArray) {
        if (photoIdArray != null && photoIdArray.length > 0) {
            ServerApi.getFileList(photoIdArray, manageObserver(new HttpObserver<List<String>>() {
                @Override
                public void onSuccess(List<String> photoList) {
                    if (photoAdapter == null) {
                        photoAdapter = new GridPhotoAdapter(OrderDetailsActivity.this);
                        rvPhoto.setAdapter(photoAdapter);
                    }
                    if (photoList != null) {
                        photoAdapter.setPhotoData((ArrayList<String>) photoList);
                    }
                }

                @Override
                public void onServerError(String code, ApiErrorResponse errorResponse) {
                }
            }));
        }
    }

    /**
     * Runs after every successful query, which can happen several times per screen because of
     * resume and events.
     */
    private void parseOrderDetail(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        // Cancels any countdown started by a previous parse, so repeated queries never run two
        // tick loops at once.
        mCountDownHandler.removeMessages(0);
        setTextOrEmpty(tvOrderPlaced, orderDetail.getCreateTime());
        setTextOrEmpty(tvOrderNumber, orderDetail.getOrderNumber());
        if (TextUtils.isEmpty(orderDetail.getPaymentCard())) {
            layPaymentMethod.setVisibility(View.GONE);
        } else {
            layPaymentMethod.setVisibility(View.VISIBLE);
            setTextOrEmpty(tvPaymentMethod, orderDetail.getPaymentCard());
        }
        // Fixed "0.00" pattern with the utility's default locale symbols, so the separator does
        // not follow the device locale; 12.5 becomes "$12.50".
        DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(DateUtil.DEFAULT_LOCALE));
        // Total before any coupon. It is reused below as the pay button label when the order has
        // no coupon.
        String orderAmount = "$" + priceFormat.format(orderDetail.getOrderAmount());
        setTextOrEmpty(tvOrderPrice, orderAmount);
        if (orderDetail.getCoupon() != null) {
            layCouponCode.setVisibility(View.VISIBLE);
            // The percent pattern multiplies by 100, so a discount of 0.15 shows as "15%". The
            // text then becomes "15% " plus the "off" string, plus " (code-label CODE)" when a
            // coupon code is present.
            DecimalFormat percentFormat = new DecimalFormat("0%", new DecimalFormatSymbols(DateUtil.DEFAULT_LOCALE));
            String couponDiscount = percentFormat.format(orderDetail.getCoupon().getCouponDiscount()) + " " + getResources().getString(R.string.common_off);
            if (!TextUtils.isEmpty(orderDetail.getCoupon().getCouponCode())) {
                couponDiscount = couponDiscount + " (" + getResources().getString(R.string.consultation_consentform_code) + " " + orderDetail.getCoupon().getCouponCode() + ")";
            }
            setTextOrEmpty(tvCouponInfo, couponDiscount);
        } else {
            layCouponCode.setVisibility(View.GONE);
        }
        // The payment row uses getAmount, a separate value from the getOrderAmount total shown
        // above.
        setTextOrEmpty(tvOrderPayment, "$" + priceFormat.format(orderDetail.getAmount()));
        // Hidden by default. Only the CONSULTATION branch shows it again, so other order types
        // never display consultation fields.
        layConsultation.setVisibility(View.GONE);
        if (orderDetail.getType() != null) {
            switch (orderDetail.getType()) {
                case CONSULTATION:
                    layConsultation.setVisibility(View.VISIBLE);
                    // Every field defaults to "", so the setTextOrEmpty calls below still run when
                    // bizData is null.
                    String orderTitle = "";
                    String reason = "";
                    String consultationType = "";
                    String consultationCost = "";
                    String timeZone = "";
                    String priceText = "";
                    String name = "";
                    String age = "";
                    String email = "";
                    String consultMsg = "";
                    if (orderDetail.getBizData() != null) {
                        orderTitle = orderDetail.getBizData().getConsulOrderTitle();
                        reason = orderDetail.getBizData().getReason();
                        consultationType = !TextUtils.isEmpty(orderDetail.getBizData().getConsultationTypeText()) ? orderDetail.getBizData().getConsultationTypeText()
                                : "";
                        // Despite its name, this holds the consultation time text. It is shown
                        // together with the time zone in tvTime.
                        consultationCost = !TextUtils.isEmpty(orderDetail.getBizData().getConsultationTime()) ? ""+ orderDetail.getBizData().getConsultationTime() : "";
                        timeZone = orderDetail.getBizData().getTimeZone();
                        priceText = orderDetail.getBizData().getPriceText();
                        name = orderDetail.getBizData().getName();
                        age = String.valueOf(orderDetail.getBizData().getAge());
                        email = orderDetail.getBizData().getEmail();
                        consultMsg = orderDetail.getBizData().getConsultMsg();
                    }
                    String userName = "";
                    String specialty = "";
                    if (orderDetail.getProviderInfo() != null) {
                        // Taken for any provider user type. It is what the chat button sends.
                        doctorUserId = orderDetail.getProviderInfo().getId();
                        // Only DOCTOR fills the avatar, name and specialty and makes the provider
                        // row clickable. Other user types leave the name and specialty empty.
                        switch (orderDetail.getProviderInfo().getUserType()) {
                            case DOCTOR:
                                GlideHelper.loadCircleImage(this, orderDetail.getProviderInfo().getAvatar(), ivAvatar, R.drawable.ic_my_doctor_default_avatar);
                                userName = orderDetail.getProviderInfo().getName();
                                specialty = orderDetail.getProviderInfo().getSubTitle();
                                // The provider id is read again at click time. An empty id makes
                                // the click do nothing.
                                layProviderInfo.setOnClickListener(v -> {
                                    if (!TextUtils.isEmpty(orderDetail.getProviderInfo().getId())) {
                                        ARouter.getInstance()
                                                .build("/consultation/DoctorDetailsActivity")
                                                .withString("INTENT_EXTRA_DOCTOR_USER_ID", orderDetail.getProviderInfo().getId())
                                                .navigation();
                                    }
                                });
                                break;
                        }
                    }
                    setTextOrEmpty(tvStatus, orderTitle);
                    // A positive countdown, in seconds, replaces the reason text with a live
                    // expiry timer. Otherwise the reason is shown in gray.
                    if (orderDetail.getCountDown() > 0) {
                        tvDescription.setVisibility(View.VISIBLE);
                        tvDescription.setText("");
                        Message message = new Message();
                        message.what = 0;
                        long delay = 3 * 1000;
                        // Stores an absolute deadline of now plus the countdown plus 3 s. With a
                        // countdown of 600 at time T, obj is T+603000. The first tick computes 603
                        // and displays 602 s ("10 min 2 s"). Ticks stop and re-query once less
                        // than 2 s remain, about T+601 s, roughly one second after the server's
                        // countdown ends.
                        message.obj = System.currentTimeMillis() + orderDetail.getCountDown() * 1000 + delay;
                        // Sent without delay, so the timer text appears on the first loop pass.
                        // The boxed long in obj is unboxed by the handler.
                        mCountDownHandler.sendMessage(message);
                    } else {
                        // The gray color must be set again here because updateCountDown switches
                        // the text to the primary color.
                        tvDescription.setTextColor(Color.parseColor("#787878"));
                        setTextOrGone(tvDescription, reason);
                    }
                    setTextOrEmpty(tvDoctorName, userName);
                    setTextOrEmpty(tvDoctorDiscription, specialty);
                    setTextOrEmpty(tvPrice, priceText);
                    setTextOrEmpty(tvTime, consultationCost + " " + timeZone);
                    setTextOrEmpty(tvType, consultationType);
                    setTextOrEmpty(tvName, name);
                    setTextOrEmpty(tvAge, age);
                    setTextOrEmpty(tvEmail, email);
                    setTextOrEmpty(tvConcern, consultMsg);
                    // Photos are requested only for consultation orders that carry bizData.
                    if (orderDetail.getBizData() != null) {
                        getPhotoList(orderDetail.getBizData().getConsultImages());
                    }
                    break;
            }
        }
        // All three buttons are hidden first and then shown one by one for each listed type.
        // Unlisted types show nothing, and a repeated type keeps the last title.
        if (orderDetail.getButtons() != null && !orderDetail.getButtons().isEmpty()) {
            layButtons.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.GONE);
            btnPayNow.setVisibility(View.GONE);
            for (OrderButton button : orderDetail.getButtons()) {
                switch (button.getType()) {
                    case PAY:
                        btnPayNow.setVisibility(View.VISIBLE);
                        // With a coupon, the label uses the post-coupon getAmount. Without one, it
                        // uses orderAmount, giving labels such as "$12.50 | " plus the server's
                        // title.
                        if (orderDetail.getCoupon() != null) {
                            btnPayNow.setText("$" + priceFormat.format(orderDetail.getAmount()) + " | " + button.getTitle());
                        } else {
                            btnPayNow.setText(orderAmount + " | " + button.getTitle());
                        }
                        break;
                    case CHAT:
                        btnSendMessage.setVisibility(View.VISIBLE);
                        btnSendMessage.setText(button.getTitle());
                        break;
                    case CANCEL_CONSULTATION:
                        btnCancel.setVisibility(View.VISIBLE);
                        btnCancel.setText(button.getTitle());
                        break;
                }
            }
        } else {
            layButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading dialog and dismisses it on both paths. On success the order is parsed before
     * the dismiss. On a server error a toast shows the server's message and the views keep their
     * previous content.
     */
    private void queryOrderDetail(String orderId) {
        showLoadingDialog();
        ServerApi.queryOrderDetail(orderId, manageObserver(new HttpObserver<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                parseOrderDetail(orderDetail);
                dismissLoadingDialog();
            }

            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                dismissLoadingDialog();
                Toast.makeText(OrderDetailsActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity strongly reachable. Each tick recomputes the remaining time from the stored
     * deadline rather than counting down, so late delivery does not cause drift. It reposts every
     * 100 ms, so the text changes about once a second.
     */
    public static class CountDownHandler extends Handler {

        WeakReference<OrderDetailsActivity> activityRef;

        public CountDownHandler(OrderDetailsActivity activity) {
            activityRef = new WeakReference<OrderDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception ends the loop silently. This includes activityRef.get() returning null
            // after the activity is collected.
            try {
                long totalMS = (long) msg.obj;
                final int countDown = (int) ((totalMS - System.currentTimeMillis()) / 1000);
                // countDown - 1 <= 0 means less than 2 s remain. The screen then re-queries, and
                // the next parse decides whether a new countdown starts.
                if (countDown - 1 <= 0) {
                    activityRef.get().queryOrderDetail(activityRef.get().mOrderId);
                } else {
                    // The value shown is one less than the whole seconds left, matching the 3 s
                    // margin added when the deadline was set.
                    activityRef.get().updateCountDown(countDown - 1);
                    Message message = new Message();
                    message.what = 0;
                    // The same deadline object is passed on, so every tick measures against one
                    // fixed end time.
                    message.obj = msg.obj;
                    activityRef.get().mCountDownHandler.sendMessageDelayed(message, 100);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, and picks the shortest matching string. 3725
     * gives 1 h 2 min 5 s, 125 gives 2 min 5 s, and 45 gives only 45 s.
     */
    private void updateCountDown(int countDown) {
        int countDownS = countDown % 60;
        int countDownM = (countDown / 60) % 60;
        int countDownH = countDown / 60 / 60;
        if (countDownH > 0) {
            setTextOrEmpty(tvDescription, getResources().getString(R.string.expire_in_x_hour_y_min_z_s, countDownH, countDownM, countDownS));
        } else {
            if (countDownM > 0) {
                setTextOrEmpty(tvDescription, getResources().getString(R.string.expire_in_y_min_z_s, countDownM, countDownS));
            } else {
                setTextOrEmpty(tvDescription, getResources().getString(R.string.expire_in_z_s, countDownS));
            }
        }
        // The primary color marks the live timer, as opposed to the gray used for the reason text.
        tvDescription.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        // Stays "" when mOrderDetail or its bizData is null. The exception is swallowed and the
        // request below is still sent with the empty id.
        String consultationId = "";
        try {
            consultationId = mOrderDetail.getBizData().getConsultationId();
        } catch (Exception e) {
        }
        showLoadingDialog();
        final String finalConsultationId = consultationId;
        // Fetches cancellation info first. The response and the consultation id are then handed to
        // CancelOrderDialog.
        ServerApi.cancelOrderInfo(consultationId, manageObserver(new HttpObserver<RespCancelOrderInfo>() {
            @Override
            public void onSuccess(RespCancelOrderInfo cancelOrderInfo) {
                dismissLoadingDialog();
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(OrderDetailsActivity.this, cancelOrderInfo, finalConsultationId);
                cancelOrderDialog.builder().show();
            }

            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                dismissLoadingDialog();
                Toast.makeText(OrderDetailsActivity.this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }));
    }

    @OnClick(R.id.btn_pay_now)
    public void onBtnPayNowClicked() {
        // Ignored until a query has succeeded.
        if (mOrderDetail == null) {
            return;
        }
        // Passes the id from the parsed order, not mOrderId.
        ARouter.getInstance().build("/consultation/ConfirmConsultationActivity").withString("INTENT_EXTRA_ORDER_ID", mOrderDetail.getId()).navigation();
    }

    @OnClick(R.id.btn_send_message)
    public void onBtnSendMessageClicked() {
        // Opens the main screen with an action extra asking it to open chat with this provider,
        // then closes this screen.
        ARouter.getInstance().build("/app/MainActivity")
                .withString("main_action", "INTENT_EXTRA_GOTO_CHAT")
                .withString("INTENT_EXTRA_DOCTOR_USER_ID", doctorUserId)
                .navigation();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped before the activity is torn down, so no queued message reaches
        // a destroyed activity.
        mCountDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ISNav.getInstance().removeLoader();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaving the payment flow also closes this screen.
     */
    @Subcriber
    public void onEventLeavePayment(EventLeavePayment eventLeavePayment) {
        AnimationUtils.finish(this);
    }

    /**
     * After payment the order is fetched again so status and buttons reflect the new state.
     */
    @Subcriber
    public void onEventPaymentFinished(EventPaymentFinished eventPaymentFinished) {
        queryOrderDetail(mOrderId);
    }

    /**
     * Other screens can post this event to force the same re-query.
     */
    @Subcriber
    public void onEventRefreshOrderInfo(EventRefreshOrderInfo eventRefreshOrderInfo) {
        queryOrderDetail(mOrderId);
    }

    /**
     * The initial fetch happens here rather than in onPageCreated. The order is also refreshed on
     * every return to this screen, for example from a doctor page or payment confirmation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryOrderDetail(mOrderId);
    }
}
