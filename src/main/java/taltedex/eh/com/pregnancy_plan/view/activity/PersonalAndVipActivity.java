/*
 * Books a consultation time and sends it to the server. Tapping tv_schedule records a tracking
 * event, routes to a provider chooser and closes this screen. Tapping tv_send_now takes the time
 * stored from the dialog or, if none is stored, the inline wheel picker's current date. It
 * requires that time to be no earlier than midnight three days ahead, shows it, and posts a
 * scheduleConsultation request. A click on ll_meet opens a TimePickerDialog that stores its choice
 * in mConsultationTimeMs. On success a message dialog is shown, and dismissing it finishes the
 * activity.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ScheduleConsultationReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.dialog.MessageDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.TimePickerView;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelPickerUtils;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

@Route(path = "/pregnancyplan/PersonalAndVipActivity")
public class PersonalAndVipActivity extends TopBarBaseActivity implements View.OnClickListener {

    /**
     * Digits are literal in SimpleDateFormat patterns, so formatting always writes midnight of the
     * given day. Parsing that text back gives the start of the day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00", DateUtil.DEFAULT_LOCALE);
    private LinearLayout llUnMeet;
    private LinearLayout llMeet;
    private TimePickerDialog timePickerDialog;
    private TextView tvTime;
    private TimePickerView mDatePicker;
    // 预约咨询的毫秒时间戳
    private long mConsultationTimeMs;
    // 当前天数 + 若干天后的时间
    private Date threeDayLater;
    // 在今天之后的3天后可以预约咨询
    private final int DAY_LATER = 3;
    private LoadingDialog loadingDialog;
    private MessageDialog messageDialog;

    /**
     * Called once on creation. It shows the ll_un_meet section and hides ll_meet.
     */
    private void changeUI() {
        llUnMeet.setVisibility(View.VISIBLE);
        llMeet.setVisibility(View.GONE);
    }


    /**
     * Calendar.MONTH is zero-based, so it indexes MONTHS1 directly. For March 5 at 14:30, index 2
     * gives the month label, followed by ".5, 2:30" and the PM marker of DEFAULT_LOCALE.
     */
    private String getSimpleDateMeasure(Date dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        return PersonalAndVipActivity.this.getString(WheelPickerUtils.MONTHS1[calendar.get(Calendar.MONTH)])
                + "." + calendar.get(Calendar.DAY_OF_MONTH) + ", "
                + new SimpleDateFormat("h:mm aa", DateUtil.DEFAULT_LOCALE).format(dateTime);
    }


    /**
     * Only tv_schedule and tv_send_now are given this activity as their click listener here.
     */
    private void initView() {
        llUnMeet = findViewById(R.id.ll_un_meet);
        llMeet = findViewById(R.id.ll_meet);
        TextView tvSchedule = findViewById(R.id.tv_schedule);
        tvTime = findViewById(R.id.tv_time);
        tvSchedule.setOnClickListener(this);
        TextView tvSendNow = findViewById(R.id.tv_send_now);
        tvSendNow.setOnClickListener(this);
    }


    /**
     * VIP权益的预约请求
     */
    private void scheduleConsultation() {
        // The loading dialog shown here is dismissed in each of the three callbacks, so every
        // outcome clears it.
        if(loadingDialog != null) {
            loadingDialog.show();
        }

        int serviceType = 1;
        // The long is passed by value, so resetting mConsultationTimeMs after this call returns
        // does not change the request being sent.
        ScheduleConsultationReq request = new ScheduleConsultationReq(serviceType, mConsultationTimeMs);
        DataManager.sendPostNewHttpRequest("scheduleConsultation", request, new BaseCallback<BaseModel>() {

            @Override
            protected void on200Resp(BaseModel resp) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                AppLog.d("VIP预约请求成功");
                // messageDialog's dismiss listener finishes the activity, so closing this success
                // message ends the booking screen.
                messageDialog.showDialog(PersonalAndVipActivity.this.getString(com.taltedex.taltedex.common.biz.R.string.guarantee_saegc3g3));
            }

            @Override
            protected void onNon200Resp(BaseModel resp) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // A null response is reported as a network error and skips the base handling. A
                // non-null response shows the server message for its code, then delegates to the
                // base callback.
                if (resp == null) {
                    Toast.makeText(PersonalAndVipActivity.this,
                            getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error),
                            Toast.LENGTH_SHORT).show();

                } else {
                    AppLog.d("VIP预约请求失败：" + resp.code);
                    Toast.makeText(PersonalAndVipActivity.this,
                            ServerMessage.getCodeMsg(resp.getCode()),
                            Toast.LENGTH_SHORT).show();
                    super.onNon200Resp(resp);
                }

            }

            @Override
            protected void onFailure(Throwable t) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                AppLog.d("VIP预约请求服务器异常");
                Toast.makeText(PersonalAndVipActivity.this,
                        getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error),
                        Toast.LENGTH_SHORT).show();
                // Base failure handling runs after the toast and the dismissed loading dialog.
                super.onFailure(t);
            }
        });

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalAndVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_and_vip;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_book_a_consultation));

        setTitleTextSize(20f);
        setToolbarColor(ContextCompat.getColor(this, R.color.pregnancy_colorPrimary));
        // Sending the toolbar back through onBackPressed means the back tracking event is recorded
        // for both the toolbar icon and the system back key.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                PersonalAndVipActivity.this.onBackPressed();
            }
        });
        initView();
        changeUI();
        // Both dialogs are created before any click can send a request. on200Resp uses
        // messageDialog without a null check, so this order must be kept.
        loadingDialog = new LoadingDialog(this);
        messageDialog = new MessageDialog(this);
        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PersonalAndVipActivity.this.finish();
            }
        });

        // The offset is int arithmetic: 86,400,000 ms per day times 3 is 259,200,000, which fits
        // in an int before being added to the long clock. DAY_LATER above 24 would overflow. If it
        // is now the 10th at 15:00, formatting with sdf and parsing back gives midnight at the
        // start of the 13th.
        threeDayLater = DateUtil.parseString(sdf.format(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * DAY_LATER));
        mDatePicker = findViewById(R.id.picker_view);
        // 设置是否循环滚动
        mDatePicker.setCyclic(true);
        //暂不需要风向标
        mDatePicker.setIndicator(false);
        // 设置最小的Date
        mDatePicker.setStartDate(threeDayLater);

        // Calendar.MONTH is zero-based, hence the +1. The day is passed as DAY_OF_MONTH + 3 with
        // no month rollover here; on the 30th it is 33, and any correction is left to the picker.
        mDatePicker.setStartYearMonthDay(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + DAY_LATER);
        // 不显示年份
        mDatePicker.isAppearYear(false);
        // 分钟滚轮是否从0开始
        mDatePicker.isMinuteZero(true);

        setExitAppEventName("Guarantee/Booking/ExitApp");
    }

    @Override
    public void onBackPressed() {
        // The event is tracked before super.onBackPressed so it is recorded before the activity
        // finishes.
        TrackerUtils.trackEvent("Guarantee/Booking/Back");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_schedule) {
            TrackerUtils.trackEvent("Guarantee/Booking/Click");
            ARouter.getInstance().build("/consultation/ChooseProviderActivity").navigation();
            // Finishing after routing keeps back navigation from the provider chooser from
            // returning to this screen.
            finish();

        } else if (id == R.id.ll_meet) {

            //如果已经打开就不需要打开了
            if(timePickerDialog == null || timePickerDialog.getDialog() == null|| !timePickerDialog.getDialog().isShowing()) {
                // Without a parsed lower bound, the current moment is used, so the dialog and its
                // check then allow any time from now on.
                if(threeDayLater == null) {
                    threeDayLater = new Date();
                }
                AppLog.d("三天后的时间：" + threeDayLater.getTime());
                // The dialog is rebuilt on each opening with the same lower bound. Its cancel
                // listener does nothing.
                timePickerDialog = new TimePickerDialog(PersonalAndVipActivity.this)
                        .builder()
                        .seStarttDate(threeDayLater)
                        .setCancel(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {
                            }
                        })
                        .setDone(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_save), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {
                                if (date != null) {
                                    // A date earlier than the bound is rejected with a toast, and
                                    // any previously stored time is kept.
                                    if(threeDayLater != null && date.getTime() < threeDayLater.getTime()) {
                                        Toast.makeText(PersonalAndVipActivity.this, "The selected date cannot be less than three days of the current date", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Once this is stored, tv_send_now skips the inline picker.
                                    // This value is not reset after sending, so it is reused by
                                    // later sends.
                                    mConsultationTimeMs = date.getTime();
                                    String time = getSimpleDateMeasure(date);
                                    if (!TextUtils.isEmpty(time)) {
                                        AppLog.e("预约选择的时间 = " + time);
                                        tvTime.setText(time);
                                    }
                                }
                            }
                        })
                        .setYearMonthDayCyclic(false)
                        .setTitleVisible(true, getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_schedule_time))
                        .setStartYearMonthDay(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + DAY_LATER)
                        .isAppearYear(false)
                        .isAppearMin(false)
                        .setBtnColor("#9559a4")
                        .setIndicator(false)
                        .setDackgroundDimAmount(0)
                        .setBackgroundCancel(true)
                ;
                timePickerDialog.show();
            }

        } else if (id == R.id.tv_send_now) {

            // Zero or less means no time has been stored yet, so the inline picker's current date
            // is used. Once a time is stored from the dialog, later scrolling of the inline picker
            // is not read again.
            boolean fromPicker = mConsultationTimeMs <= 0;
            if(fromPicker) {
                // A null picker date is handled like a too-early date: a toast is shown and
                // nothing is sent.
                Date timePickerDate = mDatePicker.getCurrentDate();
                if(timePickerDate == null) {
                    Toast.makeText(PersonalAndVipActivity.this, "The selected date cannot be less than three days of the current date", Toast.LENGTH_LONG).show();
                    return;
                }
                if(threeDayLater != null && timePickerDate.getTime() < threeDayLater.getTime()) {
                    Toast.makeText(PersonalAndVipActivity.this, "The selected date cannot be less than three days of the current date", Toast.LENGTH_LONG).show();
                    return;
                }
                mConsultationTimeMs = timePickerDate.getTime();
                String time = getSimpleDateMeasure(timePickerDate);
                if (!TextUtils.isEmpty(time)) {
                    AppLog.e("预约选择的时间 = " + time);
                    tvTime.setText(time);
                }
            }


            // On the picker path, the time stored just above is cleared after the request is
            // built. A later tap re-reads the picker instead of reusing this time.
            scheduleConsultation();
            if(fromPicker) {
                mConsultationTimeMs = 0;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here means a request still pending when the activity is destroyed leaves no
        // loading dialog open.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
