/*
 * Runs the free-consultation screen: it picks a native or Flutter route at launch, shows either
 * the met-condition or unmet-condition layout, and lets the user send a contact email, claim a
 * coupon or jump to related pages. startActivity and onPageCreated both read the plan-joined flag
 * from PersonalInfoSp and the condition check from CycleProgressUtils, so the native screen
 * normally opens with the met-condition layout, which then asks the server for the consultation
 * status. Every server call shares one LoadingDialog that is shown before the request and
 * dismissed in each callback. The email box drives the request button's enabled state, and clicks
 * are routed through a single onClick by view id.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.FreeConsultationStatus;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.enums.GuaranteeFreeStatus;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ScheduleConsultationReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.dialog.MessageDialog;
import taltedex.eh.com.pregnancy_plan.utils.CycleProgressUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelPickerUtils;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 免费咨询页面
 */
public class FreeConsultationActivity extends TopBarBaseActivity implements View.OnClickListener {

    /**
     * The time part is literal text, not a pattern, so formatting any instant and parsing the
     * result back gives midnight of that day in the default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00", DateUtil.DEFAULT_LOCALE);
    /**
     * Day offset used to compute threeDayLater in onPageCreated.
     */
    private final int DAY_LATER = 3;//3天后

    private TextView tvContact, tvEmailError, tvRequest;
    private EditText etEmail;
    private View viewLine;
    private LoadingDialog loadingDialog;
    private MessageDialog messageDialog;
    private LinearLayout ll_meet, ll_un_meet;//满足条件的布局，不满足条件的布局
    private FrameLayout flDataNormal, flDataAbnormality;
    /**
     * Midnight three days after the moment the page was created; it is computed once and not
     * refreshed while the page stays open.
     */
    private Date threeDayLater;
    /**
     * Appointment time in epoch milliseconds, sent as the second argument of
     * ScheduleConsultationReq by scheduleConsultation.
     */
    private long mConsultationTimeMs;//预约时间(选择日期，时间的时间戳）

    /**
     * Opens this native page only when the user has joined the plan and CycleProgressUtils reports
     * the condition met; in every other case the Flutter route "guarantee_free_consultation" opens
     * instead.
     */
    public static void startActivity(Context context) {
        boolean isHasPlanComfirm = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());
        boolean isCondition = CycleProgressUtils.getInstance().isContentConditionAndSixCycles();
        if (isHasPlanComfirm && isCondition) {
            Intent intent = new Intent(context, FreeConsultationActivity.class);
            context.startActivity(intent);
        } else {
            // 跳转到Flutter的页面
            FlutterUtils.INSTANCE.startFlutter(context, "guarantee_free_consultation");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_free_consultation;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitleTextSize(20.0F);
        setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        // The back icon closes the page through AnimationUtils, so the exit uses that helper's
        // transition.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(FreeConsultationActivity.this);
            }
        });

        //*************** 通用UI初始化 *********************/
        TextView tvVip = findViewById(R.id.tv_vip);
        TextView tvProgress = findViewById(R.id.tv_progress);
        TextView tvQa = findViewById(R.id.tv_qa);
        TextView tvSeedMsg = findViewById(R.id.tv_seed_msg);

        flDataNormal = findViewById(R.id.fl_data_normal);
        etEmail = findViewById(R.id.et_email);
        viewLine = findViewById(R.id.view_line);
        viewLine.setBackgroundColor(getResources().getColor(R.color.pregnancy_eeeeee));
        tvContact = findViewById(R.id.tv_contact);
        // INVISIBLE rather than GONE keeps the hint's space reserved, so the layout does not shift
        // when afterTextChanged shows it.
        tvContact.setVisibility(View.INVISIBLE);
        tvEmailError = (TextView) findViewById(R.id.tv_email_error);
        tvEmailError.setVisibility(View.INVISIBLE);
        tvRequest = (TextView) findViewById(R.id.tv_request);
        tvRequest.setOnClickListener(this);
        // The request button starts disabled and grey; only afterTextChanged enables it, once the
        // trimmed email text is non-empty.
        tvRequest.setEnabled(false);
        tvRequest.setClickable(false);
        tvRequest.setTextColor(getResources().getColor(R.color.pregnancy_bdbdbd));
        tvRequest.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_eeeeee_100);
        //*************** 通用UI初始化 *****************/

        //*************** 不满足初始化（用户看到的界面） **********************/
        flDataAbnormality = (FrameLayout) findViewById(R.id.fl_data_abnormality);
        View tvGetCoupon = findViewById(R.id.tv_get_coupon);
        tvGetCoupon.setOnClickListener(this);
        //********************     不满足（用户看到的界面） ****************************/

        ll_un_meet = (LinearLayout) findViewById(R.id.ll_un_meet);
        ll_meet = findViewById(R.id.ll_meet);

        //无效果展示的页面顶部点击 (去VIP页面)
        tvVip.setOnClickListener(this);
        //Pregnancy progress点击（去Pregnancy Progress）
        tvProgress.setOnClickListener(this);
        //My Question点击（去问答页面）
        tvQa.setOnClickListener(this);
        //Send us your messages点击(去反馈页面）
        tvSeedMsg.setOnClickListener(this);

        //是否已加入孕产计划
        boolean isHasPlanComfirm = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());

        //初始化记录的状态
        if (isHasPlanComfirm) {//已经确认孕产计划
            // The progress button is usable only after the plan is confirmed; otherwise it is
            // disabled and greyed, so onClick never receives tv_progress from it.
            tvProgress.setEnabled(true);
            tvProgress.setClickable(true);
            tvProgress.setBackgroundResource(R.drawable.selector_bg_white_stoke_pink_confirm_fillet);
            tvProgress.setTextColor(getResources().getColorStateList(R.color.selector_guarantee_text));
        } else {
            tvProgress.setEnabled(false);
            tvProgress.setClickable(false);
            tvProgress.setBackgroundResource(R.drawable.shape_bg_white_stoke_gray_fillet);
            tvProgress.setTextColor(androidx.core.content.ContextCompat.getColor(this, AppResources.color.text_secondary));
        }
        loadingDialog = new LoadingDialog(this);
        messageDialog = new MessageDialog(FreeConsultationActivity.this);
        // Any dismissal of this dialog, including the success message from scheduleConsultation,
        // closes the whole page.
        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // Example: now plus 3 × 86,400,000 = 259,200,000 ms, which fits in an int, then sdf zeroes
        // the clock, so 15:30 on the 10th becomes 00:00:00 on the 13th.
        long timestamp = System.currentTimeMillis();
        //获得3天后的时间
        threeDayLater = DateUtil.parseString(sdf.format(timestamp + DAY_LATER * 24 * 60 * 60 * 1000));
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness after trimming is checked here: "  " keeps the button disabled,
                // while any visible character enables it. The full format check waits for the
                // click.
                if (s != null && tvEmailError != null) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        tvContact.setVisibility(View.VISIBLE);
                        tvRequest.setEnabled(true);
                        tvRequest.setClickable(true);
                        tvRequest.setTextColor(Color.WHITE);
                        tvRequest.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_9e3cff_100);
                    } else {
                        tvContact.setVisibility(View.INVISIBLE);
                        tvRequest.setEnabled(false);
                        tvRequest.setClickable(false);
                        tvRequest.setTextColor(getResources().getColor(R.color.pregnancy_bdbdbd));
                        tvRequest.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_eeeeee_100);
                    }
                    // Every edit clears a previous validation failure: the error text is hidden
                    // and the underline goes back to its neutral colour.
                    tvEmailError.setVisibility(View.INVISIBLE);
                    viewLine.setBackgroundColor(getResources().getColor(R.color.pregnancy_eeeeee));
                }
            }
        });
        // Runs last because it shows or hides ll_meet and ll_un_meet and may start a network call,
        // so every view must already be bound.
        changeBaseUI(isHasPlanComfirm);
    }

    /**
     * Three outcomes: plan confirmed and condition met shows ll_meet and fetches the status; plan
     * confirmed but condition unmet, or no plan, shows ll_un_meet with the introduction title. The
     * first setTitle is a default that each branch then overrides.
     */
    private void changeBaseUI(boolean isHasPlanComfirm) {
        setTitle(getResources().getString(AppResources.string.guarantee_refund_consultation_request));
        if (isHasPlanComfirm) {
            if (CycleProgressUtils.getInstance().isContentConditionAndSixCycles()) {//条件满足
                setTitle(getResources().getString(AppResources.string.guarantee_refund_consultation_request));
                ll_meet.setVisibility(View.VISIBLE);
                ll_un_meet.setVisibility(View.GONE);

                //条件满足，获取免费咨询状态
                getFreeConsultationStatus();
            } else {//有计划，条件不满足
                setTitle(getResources().getString(AppResources.string.guarantee_introduction_free_consultation));
                ll_un_meet.setVisibility(View.VISIBLE);
                ll_meet.setVisibility(View.GONE);
            }
        } else {
            setTitle(getResources().getString(AppResources.string.guarantee_introduction_free_consultation));
            ll_un_meet.setVisibility(View.VISIBLE);
            ll_meet.setVisibility(View.GONE);
        }
    }

    private boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        } else {
            return strEmail.matches(strPattern);
        }
    }

    private void showLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Calendar.MONTH is zero-based and indexes WHEELPickerUtils.MONTHS1 directly, so a March date
     * uses MONTHS1[2]; the output is that string, ".", the day of the month, ", " and the time in
     * "h:mm aa" form, such as "3:05 PM".
     */
    public String getSimpleDateMeasure(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // 取到月份
        int month = calendar.get(Calendar.MONTH);
        return getString(WheelPickerUtils.MONTHS1[month]) + "." + calendar.get(Calendar.DATE) + ", " + new SimpleDateFormat("h:mm aa", DateUtil.DEFAULT_LOCALE).format(time);
    }

    /**
     * 获取免费咨询状态
     */
    private void getFreeConsultationStatus() {
        showLoadDialog();
        // The result picks between the two data frames; until a callback arrives, neither frame is
        // made visible by this class.
        ServerApi.getFreeConsultationStatus(new HttpObserver<FreeConsultationStatus>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                // On a server error the loading dialog is dismissed and a network error message is
                // shown, and neither data frame is made visible.
                dismissLoadDialog();
                Toast.makeText(FreeConsultationActivity.this, getString(AppResources.string.common_internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(FreeConsultationStatus result) {
                dismissLoadDialog();
                //服务器返回请求成功,页面先展示条件不满足的界面
                showFreeConsultationLayout(false);

                if (result != null) {
                    String status = result.getStatus();
                    AppLog.d("status：" + status);
                    // The status must equal MeetCondition's text exactly to switch to the bookable
                    // frame. A null result, a null status or any other value leaves the
                    // unmet-condition frame showing, and calling equals on the constant avoids a
                    // crash on a null status.
                    if (GuaranteeFreeStatus.MeetCondition.getText().equals(status)) {//满足条件，展示可以预约的界面
                        showFreeConsultationLayout(true);
                    }
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void getFreeConsultationCoupon() {
        showLoadDialog();
        // Triggered from the unmet-condition layout's coupon button; on failure the page stays
        // open so the user can tap again.
        ServerApi.getFreeConsultationCoupon(new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                dismissLoadDialog();
                Toast.makeText(FreeConsultationActivity.this, getString(AppResources.string.common_internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(RespEmpty result) {
                dismissLoadDialog();
                // On success the page confirms, opens the Flutter coupon container and closes
                // itself, so back navigation from the coupons skips this page.
                Toast.makeText(FreeConsultationActivity.this, getString(AppResources.string.guarantee_successfully_received_coupons), Toast.LENGTH_SHORT).show();
                //领取优惠券成功,跳转到coupons页面
                FlutterPage.openFlutterPage(FreeConsultationActivity.this, "couponContainer");
                // 结束当前页面
                AnimationUtils.finish(FreeConsultationActivity.this);
            }
        });
    }

    /**
     * 预约咨询
     */
    private void scheduleConsultation() {
        showLoadDialog();
        // Goes through DataManager's callback style rather than ServerApi, so success, transport
        // failure and non-200 replies arrive in three separate callbacks.
        DataManager.sendPostNewHttpRequest("scheduleConsultation", new ScheduleConsultationReq(2, mConsultationTimeMs), new BaseCallback<BaseModel>() {
            @Override
            protected void on200Resp(BaseModel model) {
                dismissLoadDialog();
                AppLog.d("六个月预约请求成功");
                // Showing this dialog means the page closes when the user dismisses it, through
                // the listener set in onPageCreated.
                messageDialog.showDialog(getString(AppResources.string.guarantee_saegc3g3));
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissLoadDialog();
                AppLog.d("六个月预约请求服务器异常");
                Toast.makeText(FreeConsultationActivity.this, getString(AppResources.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
                super.onFailure(e);
            }

            @Override
            protected void onNon200Resp(BaseModel model) {
                dismissLoadDialog();
                // With no model there is no server code to map, so a generic network message is
                // shown and the superclass handler is skipped.
                if (model == null) {
                    Toast.makeText(FreeConsultationActivity.this, getString(AppResources.string.common_connect_network_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                AppLog.d("六个月预约请求失败：" + model.code);
                Toast.makeText(FreeConsultationActivity.this, ServerMessage.getCodeMsg(model.getCode()), Toast.LENGTH_SHORT).show();
                // Runs after the code-specific toast, so any shared non-200 handling in
                // BaseCallback still applies.
                super.onNon200Resp(model);
            }
        });
    }

    /**
     * 发送消息设置到邮箱
     */
    private void sendConsultationRequest(String consultationEmail) {
        showLoadDialog();
        // The email has already passed isEmail in onClick; the server may still reject it, and
        // that message is shown as it is.
        ServerApi.setFreeConsultationEmail(consultationEmail, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                dismissLoadDialog();
                AppLog.d("六个月设置咨询邮箱失败：" + msg);
                // With no error body nothing is shown, so the user only sees the loading dialog
                // close.
                if (errorResponse != null) {
                    Toast.makeText(FreeConsultationActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(RespEmpty result) {
                dismissLoadDialog();
                AppLog.d("六个月设置咨询邮箱成功");
                Toast.makeText(FreeConsultationActivity.this, "Request sent", Toast.LENGTH_SHORT).show();
                // The page closes right after the toast, so the user returns to the previous
                // screen.
                finish();
            }
        });
    }

    /**
     * 展示的界面（可以预约或条件不满足）
     *
     * @param isMeetCondition ：true-可以预约界面，false-条件不满足界面
     */
    private void showFreeConsultationLayout(boolean isMeetCondition) {
        // Both frames are hidden first so exactly one is visible afterwards, whatever was showing
        // before.
        flDataNormal.setVisibility(View.GONE);
        flDataAbnormality.setVisibility(View.GONE);

        if (isMeetCondition) {
            flDataNormal.setVisibility(View.VISIBLE);
        } else {
            flDataAbnormality.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in onPageCreated uses this activity as its listener, so
        // each action is chosen by view id here.
        int id = v.getId();
        if (id == R.id.tv_vip) {
            //无效果展示的页面顶部点击 (去VIP页面)
            PersonalAndVipActivity.startActivity(this);
        } else if (id == R.id.tv_get_coupon) {
            //领取优惠券
            getFreeConsultationCoupon();
        } else if (id == R.id.tv_progress) {//去Pregnancy progress
            PregnancyGuaranteeActivity.startActivity(this);
            // The page closes after opening progress, so back from there does not return here.
            finish();
        } else if (id == R.id.tv_qa) {//我的问答
            // The joined flag is sent to the Q&A web page as hasSubscribed, which becomes "1" or
            // "0".
            boolean hasPlanConfirm = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
            String hasSubscribedParams = "hasSubscribed=" + (hasPlanConfirm ? "1" : "0");
            WebViewUtil.gotoFullScreenWebView(this, ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_GUARANTEE_QA_PATH, hasSubscribedParams));
        } else if (id == R.id.tv_seed_msg) {//Send us your messages
            FlutterPage.openFlutterPage("feedbackPage/setting").withString("entry", "other").navigation(this);
        } else if (id == R.id.tv_request) {//Request service
            // The text is trimmed before validation, so leading or trailing spaces alone never
            // cause a format error.
            String consultationEmail = etEmail.getText().toString().trim();
            if (!isEmail(consultationEmail)) {//邮箱的合法性校验
                tvEmailError.setVisibility(View.VISIBLE);
                viewLine.setBackgroundColor(getResources().getColor(R.color.pregnancy_ff848c));
                // An invalid email shows the error text and a red underline and sends nothing; the
                // next edit clears both through afterTextChanged.
                return;
            }
            //发送消息给服务器
            sendConsultationRequest(consultationEmail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if a request is still in flight when the page is destroyed,
        // so the dialog does not outlive its activity window.
        dismissLoadDialog();
    }
}
