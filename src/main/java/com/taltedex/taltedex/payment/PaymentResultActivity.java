/*
 * Shows the result page after an order is paid, opened through the ARouter path below. On creation
 * it reads the order id and doctor user id from the intent and records a purchase-success event
 * only on a fresh start. It then sets up the toolbar and asks the server for a questionnaire card
 * for the order, which appears only when the reply says so. The static sOrderDetail, set by other
 * code before launch, decides whether the calendar reminder button shows and supplies currency and
 * consult type to tracking. Both buttons end on the main screen's order list: the detail button
 * directly, the reminder after the calendar screen returns.
 */
package com.taltedex.taltedex.payment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationQuestion;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.payment.msg.EventPaymentFinished;
import com.taltedex.taltedex.payment.utils.ConsultationPurchaseTrackV2;
import com.yuyh.library.imgsel.utils.GlideHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.CalendarReminderUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Order payment result page
 */
@Route(path = "/payment/PaymentResultActivity")
public class PaymentResultActivity extends TopBarBaseActivity {

    /**
     * Request code for the calendar insert screen; onActivityResult matches it whatever the result
     * code is.
     */
    private static final int REQUEST_CODE_ADD_CALENDAR_EVENT = 10001;

    TextView calendarReminderButton;
    TextView orderDetailButton;

    LinearLayout htmlMessageBody;

    ImageView messageImage;

    TextView messageTitle;
    TextView messageContent;


    /**
     * Static, so it outlives this page and may hold another order's detail; null hides the
     * reminder button and leaves tracking without currency or consult type.
     */
    public static OrderDetail sOrderDetail;

    /**
     * Stays null without the intent extra, and then the questionnaire request is skipped.
     */
    private String mOrderId = null;

    private String mDoctorUserId = "";

    /**
     * Empty until a shown questionnaire arrives, so a card tap before that is only tracked.
     */
    private String link = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mOrderId = intent.getStringExtra("INTENT_EXTRA_ORDER_ID");
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            mDoctorUserId = intent.getStringExtra("INTENT_EXTRA_DOCTOR_USER_ID");
        }
        // savedInstanceState is null only on a fresh creation, so the purchase event is not sent
        // again after rotation or restore.
        if (savedInstanceState == null) {
            trackPurchaseSuccess(intent);
        }

        calendarReminderButton = findViewById(R.id.btn_calendar_reminder);
        orderDetailButton = findViewById(R.id.btn_order_detail);
        htmlMessageBody = findViewById(R.id.ll_html_message_body);

        messageImage = findViewById(R.id.iv_message_resource);
        messageTitle = findViewById(R.id.tv_message_title);
        messageContent = findViewById(R.id.tv_message_content);

        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.order_payment));
        setTitleTextSize(20f);
        setToolbarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(com.taltedex.taltedex.payment.R.drawable.ic_back, this::onBackPressed);

        // Hidden until the server reply asks for the questionnaire card.
        htmlMessageBody.setVisibility(View.GONE);
        htmlMessageBody.setOnClickListener(view -> {
            // Tracked on every tap, even when there is no link to open.
            ConsultationPurchaseTrackV2.trackNextStepClick("Questionnaire Card", mDoctorUserId, mOrderId);
            if (TextUtils.isEmpty(link)) {
                return;
            }
            ARouter.getInstance().build("/consultation/QuestionWebViewActivity")
                    .withString("WEB_URL", UrlUtil.getWebViewUrl(link))
                    .navigation();
        });
        // The request is asynchronous; the loading dialog it shows is dismissed by either
        // callback.
        getConsultationQuestion(mOrderId);


        orderDetailButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        orderDetailButton.getPaint().setAntiAlias(true);

        // Decided once here, from whatever sOrderDetail holds at creation.
        if (sOrderDetail == null) {
            calendarReminderButton.setVisibility(View.GONE);
        } else {
            calendarReminderButton.setVisibility(View.VISIBLE);
        }

        orderDetailButton.setOnClickListener(view -> onBtnOrderDetailClicked());
        calendarReminderButton.setOnClickListener(view -> onBtnCalendarReminderClicked());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the calendar screen, including a cancel, goes to the order list and
        // closes this page.
        if (requestCode == REQUEST_CODE_ADD_CALENDAR_EVENT) {
            gotoOrderList();
        }
    }


    public void onBtnOrderDetailClicked() {
        ConsultationPurchaseTrackV2.trackNextStepClick("Order Detail Button", mDoctorUserId, mOrderId);
        gotoOrderList();
    }

    public void onBtnCalendarReminderClicked() {
        ConsultationPurchaseTrackV2.trackNextStepClick("Calendar Reminder Button", mDoctorUserId, mOrderId);
        try {
            // The appointment time is a string of epoch milliseconds. A null detail or an
            // unparsable time throws into the catch below, and the click then only logs it.
            Date date = new Date(Long.parseLong(sOrderDetail.getBizData().getAppointmentTime()));
            // Example: provider "Lee" and a time at 15:30 give "Consultation with Lee at 03:30
            // PM"; a null provider info also throws into the catch.
            String title = "Consultation with " + sOrderDetail.getProviderInfo().getName() + " at " + new SimpleDateFormat("hh:mm a", DateUtil.DEFAULT_LOCALE).format(date);
            String description = "";
            long startTime = date.getTime();
            // 30 * 60 * 1000 = 1,800,000 ms, so the event lasts thirty minutes; the int product
            // fits before being added to the long.
            long endTime = startTime + 30 * 60 * 1000;
            CalendarReminderUtils.openAddCalendarEventUI(this, title, description, startTime, endTime, REQUEST_CODE_ADD_CALENDAR_EVENT);
        } catch (Exception e) {
            AppLog.d("Failed to add calendar reminder: " + e);
        }
    }


    /**
     * The parameter shadows the field of the same name.
     */
    private void getConsultationQuestion(String mOrderId) {
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        showLoadingDialog();
        ServerApi.getConsultationQuestion(mOrderId, new HttpObserver<ConsultationQuestion>() {

            @Override
            public void onServerError(String errCode, ApiErrorResponse response) {
                htmlMessageBody.setVisibility(View.GONE);
                AppLog.d("获取问卷数据失败：" + response.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ConsultationQuestion consultationQuestion) {
                // A null reply or isQuestionShow false hides the card rather than showing stale
                // text.
                if (consultationQuestion != null && consultationQuestion.isQuestionShow()) {
                    AppLog.d("获取问卷数据成功：" + consultationQuestion.toString());
                    htmlMessageBody.setVisibility(View.VISIBLE);

                    // Kept on the field so the card's click listener can open it later.
                    link = consultationQuestion.getLink();

                    String title_s = consultationQuestion.getTitle();
                    String content_s = consultationQuestion.getContent();
                    String imgSrc_s = consultationQuestion.getImgSrc();

                    messageTitle.setText(title_s);

                    // The content line is shown only when both link and content are non-empty. The
                    // underline and color then span the whole text, so "Fill in" gets both spans
                    // over 0 to 7.
                    if (link != null && content_s != null && !TextUtils.isEmpty(link) && !TextUtils.isEmpty(content_s)) {
                        SpannableString spanString = new SpannableString(content_s);
                        spanString.setSpan(new UnderlineSpan(), 0, content_s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.taltedex.taltedex.payment.R.color.util_9e3cf8)), 0, content_s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        messageContent.setText(spanString);
                        messageContent.setVisibility(View.VISIBLE);
                    } else {
                        messageContent.setVisibility(View.GONE);
                    }

                    // Without an image URL the image view is hidden instead of showing an empty
                    // frame.
                    if (!TextUtils.isEmpty(imgSrc_s)) {
                        messageImage.setVisibility(View.VISIBLE);
                        GlideHelper.loadRoundRectView(PaymentResultActivity.this, imgSrc_s, messageImage, 5, com.taltedex.taltedex.payment.R.drawable.ic_questions_default);
                    } else {
                        messageImage.setVisibility(View.GONE);
                    }

                } else {
                    htmlMessageBody.setVisibility(View.GONE);
                    AppLog.d("获取问卷数据失败，数据为空");
                }
                // Dismissed after both branches so the dialog never stays up on success.
                dismissLoadingDialog();
            }
        });
    }

    //region以下是消费类的跟踪
    private void trackPurchaseSuccess(Intent intent) {
        // Tracking runs only when the caller put a non-empty pay channel extra in the intent.
        if (intent == null) {
            return;
        }
        String payChannelText = intent.getStringExtra("consultation_track_pay_channel");
        if (TextUtils.isEmpty(payChannelText)) {
            return;
        }

        // An absent extra counts as server-confirmed.
        boolean serverConfirmed = intent.getBooleanExtra("consultation_track_server_confirmed", true);
        String category = intent.getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
        Float orderAmount = null;
        // hasExtra keeps a missing amount as null, since getFloatExtra alone would turn it into
        // 0f.
        if (intent.hasExtra("consultation_track_order_amount")) {
            orderAmount = intent.getFloatExtra("consultation_track_order_amount", 0f);
        }
        Float settledAmount = ConsultationPurchaseTrackV2.settledAmountOf(payChannelText, orderAmount);

        String detailCurrency = null;
        String detailConsultType = null;
        OrderDetail detail = sOrderDetail;
        // Detail values are used only when no order id was passed or the ids match. With mOrderId
        // "A" and detail id "B", currency and consult type stay null.
        if (detail != null && (TextUtils.isEmpty(mOrderId) || TextUtils.equals(mOrderId, detail.getId()))) {
            if (detail.getCurrency() != null) {
                detailCurrency = detail.getCurrency().getText();
            }
            if (detail.getBizData() != null) {
                detailConsultType = ConsultationPurchaseTrackV2.consultTypeOfText(detail.getBizData().getConsultationType());
            }
        }
        String currencyCode = ConsultationPurchaseTrackV2.currencyOf(detailCurrency, payChannelText);
        ConsultationPurchaseTrackV2.trackPurchaseSuccess(mOrderId, payChannelText, serverConfirmed, settledAmount, currencyCode,
                mDoctorUserId, category, detailConsultType);
    }
    //endregion




    @Override
    protected void onDestroy() {
        // Posted on every destroy, including one caused by a configuration change, before the
        // superclass tears down.
        EventBus.getDefault().post(new EventPaymentFinished());

        super.onDestroy();
    }

    private void gotoOrderList() {
        // Passes the order id and the "orderList" action to the main screen.
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withString("INTENT_EXTRA_ORDER_ID", mOrderId)
                .withString("main_action", "orderList")
                .navigation();
        // Closes this page after starting navigation, so back does not return here.
        AnimationUtils.finish(this);
    }

}
