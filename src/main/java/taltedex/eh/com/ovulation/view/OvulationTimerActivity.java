/*
 * Lets the user pick a countdown of minutes and seconds on two wheels and runs it with a
 * CountDownTimer. When the countdown expires it plays the stored ringtone, shows a dialog and
 * posts a notification. The start button cycles countTimeStatus through 0 (idle), 1 (running) and
 * 2 (paused), and refreshTimeView swaps the wheels for the remaining-time text to match.
 * currentTime carries the remaining milliseconds across a pause. The ringtone type and index come
 * from user preferences and are re-read when the music picker returns with RESULT_OK, and
 * presenter failures appear as an error dialog.
 */
package taltedex.eh.com.ovulation.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.contract.TimerContract;
import taltedex.eh.com.ovulation.presenter.OvulationTimerPresenter;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 计时计时界面
 */
@Route(path = "/ovulation/OvulationTimerActivity")
public class OvulationTimerActivity extends MvpActivity<TimerContract.Presenter> implements View.OnClickListener,
        TimerContract.TimerView {
    private WheelPicker minWheelPicker;
    private WheelPicker secWheelPicker;
    private TextView tvOvulationTime;
    private TextView tvOvulationMusic;
    private TextView startTv;
    private TextView cancelTv;
    private View minSecView;
    private View lineView;

    private List<String> listMin = new ArrayList<>();
    private List<String> listSec = new ArrayList<>();

    /**
     * Drives both the start button's meaning in onClick and the layout in refreshTimeView; any
     * value other than 1 or 2 falls to the default branch and is drawn as idle.
     */
    private int countTimeStatus;//0 没有开始计时  1 正在计时 2 暂停
    /**
     * Remaining milliseconds, updated on every 100 ms tick, so a resume can start a fresh timer
     * from where the paused one stopped.
     */
    private long currentTime;

    /**
     * Null whenever no countdown is running; pause, cancel and onDestroy all cancel it and clear
     * the field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only assigned when a countdown finishes; while it is showing, onClick ignores every tap.
     */
    private AlertDialog singleAlertDialog;
    private Ringtone playRingtone;//播放铃声
    /**
     * Read from the launching intent's "tabType" extra with default 0; a value of 1 selects a
     * default of 7 minutes, and anything else selects 5 minutes.
     */
    private int tabType;// tab入口

    /**
     * Builds the ringtone from two user prefs: the RingtoneManager type, where 0 means unset and
     * falls back to TYPE_ALARM, and the position within that type's list. The cursor is fetched
     * before the lookup and closed in finally once the Ringtone has been obtained.
     */
    private Ringtone getRingtone() {
        int type = DataManager.getIntUserPref(OvulationTimerActivity.this, "timerMusicType");
        if (type == 0) {//没有存储铃声类型时使用闹钟铃声
            type = RingtoneManager.TYPE_ALARM;
        }
        RingtoneManager mRingtoneManager = new RingtoneManager(getBaseContext());
        mRingtoneManager.setType(type);
        Cursor cursor = mRingtoneManager.getCursor();
        int lastRingSelected = DataManager.getIntUserPref(OvulationTimerActivity.this,
                "timerMusic");
        try {
            return mRingtoneManager.getRingtone(lastRingSelected);
        } finally {
            cursor.close();
        }
    }


    /**
     * 刷新界面
     */
    private void refreshTimeView() {
        // Only the default case (idle) and case 1 change visibility; case 2 changes just the
        // button label, so the remaining-time text stays visible from the running state.
        switch (countTimeStatus) {
            default: //0 没有开始计时 显示选择时间，显示开始召唤，显示重置计时
                minSecView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                tvOvulationTime.setVisibility(View.GONE);

                startTv.setText(getString(AppResources.string.common_start));
                resetTextViewSize(startTv);
                break;
            case 1: //1 正在计时 显示选择时间，显示开始召唤和结束召唤
                tvOvulationTime.setVisibility(View.VISIBLE);
                minSecView.setVisibility(View.INVISIBLE);
                lineView.setVisibility(View.INVISIBLE);

                startTv.setText(getString(AppResources.string.common_pause));
                resetTextViewSize(startTv);
                break;
            case 2: //2 暂停 显示选择时间，显示开始召唤，显示重置计时
                startTv.setText(getString(AppResources.string.common_continue));
                resetTextViewSize(startTv);
                break;
        }
    }

    /**
     * 根据文字长度调整字号
     */
    private void resetTextViewSize(TextView textView) {
        // Labels of up to 6 characters get 22sp and longer ones get 15sp.
        if (textView.getText().toString().length() <= 6) {
            textView.setTextSize(22);
        } else {
            textView.setTextSize(15);
        }
    }

    /**
     * 设置铃声title
     */
    private void setMusicTitle() {
        Ringtone ringTena = getRingtone();
        // Two spaces and ">" are appended to the ringtone title, which serves as the tap target
        // that opens the music picker.
        tvOvulationMusic.setText(ringTena.getTitle(OvulationTimerActivity.this) + "  >");
    }

    /**
     * Posts a notification with id pos, and pos is also passed as the small icon's level. The
     * title and text come from NotificationPrivacyUtils rather than from the raw message. On
     * Android O and later, a channel whose id is the package name is created with lights,
     * vibration and badge; older versions use the builder without a channel. Tapping the
     * notification opens this activity with SINGLE_TOP.
     */
    public static void showNotification(Activity context, String message, int pos) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationPrivacyUtils.Content nc = NotificationPrivacyUtils.contentFor(context, "TALTEDEX", message);
        //设置通知内容等等
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道 传入id,名称和渠道等级
            String channelId = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "TALTEDEX", NotificationManager.IMPORTANCE_DEFAULT);
            // 开启指示灯
            notificationChannel.enableLights(true);
            // 指示灯颜色
            notificationChannel.setLightColor(ContextCompat.getColor(context, AppResourceIds.color.brand_primary_alt));
            // 开启震动
            notificationChannel.enableVibration(true);
            //是否显示角标
            notificationChannel.setShowBadge(true);
            // Android reads the pattern as alternating off/on durations in milliseconds, so it
            // starts with a 100 ms pause followed by 200 ms of vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, channelId).setAutoCancel(true).setContentText(nc.getMessage()).setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher, pos).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setWhen(System.currentTimeMillis())
                    .setContentTitle(nc.getTitle());

        } else {
            builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true).setContentText(nc.getMessage()).setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher, pos).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setWhen(System.currentTimeMillis())
                    .setContentTitle(nc.getTitle());
        }
        //向该通知渠道发起通知
        Intent it = new Intent(context, OvulationTimerActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is needed for PendingIntents on Android 12 and later, and
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of creating
        // another.
        PendingIntent pi = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); //点击通知后续动作
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        // Posting again with the same id replaces the previous notification instead of adding a
        // second one.
        notificationManager.notify(pos, notification);
    }

    @Override
    protected TimerContract.Presenter createPresenter() {
        return new OvulationTimerPresenter();
    }

    /**
     * Skips the dialog when the activity is finishing, because a window cannot be shown for it
     * then.
     */
    private void showTipsDialog(String errorMessage) {
        if (isFinishing()) return;
        new AlertDialog(this).showErrorDlg(errorMessage);
    }


    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(String errorMsg) {
        showTipsDialog(errorMsg);
    }


    @Override
    protected int getLayoutId() {
        return AppResourceIds.layout.ovulation_activity_timer;
    }

    @Override
    protected void initAnalytics(Bundle bundle) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Timer");
        tabType = getIntent().getIntExtra("tabType", 0);
    }

    @Override
    public void initData() {
        // Both wheels hold 0 to 59, so an item's position equals its value, and onClick uses the
        // positions directly as minutes and seconds.
        for (int i = 0; i <= 59; i++) {
            listMin.add(String.valueOf(i));
        }
        for (int i = 0; i <= 59; i++) {
            listSec.add(String.valueOf(i));
        }
        minWheelPicker.setData(listMin);
        minWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
            }
        });

        secWheelPicker.setData(listMin);
        secWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
            }
        });
        // Defaults to 7:00 for tab 1 and 5:00 otherwise; the cancel button restores the same
        // values when idle.
        if (tabType == 1) {
            minWheelPicker.setSelectedItemPosition(7);
            secWheelPicker.setSelectedItemPosition(0);
        } else {
            minWheelPicker.setSelectedItemPosition(5);
            secWheelPicker.setSelectedItemPosition(0);
        }
        setMusicTitle();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(AppResources.string.common_timer));
        setTitleBarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(R.drawable.ic_back, this::onBackPressed);

        minWheelPicker = findViewById(AppResourceIds.id.wheel_min);
        secWheelPicker = findViewById(AppResourceIds.id.wheel_sec);
        tvOvulationTime = findViewById(AppResourceIds.id.tv_ovulation_time);
        tvOvulationMusic = findViewById(AppResourceIds.id.tv_ovulation_music);
        minSecView = findViewById(AppResourceIds.id.min_sec_view);
        lineView = findViewById(AppResourceIds.id.view_ovulation_line);
        startTv = findViewById(AppResourceIds.id.tv_ovulation_start);

        cancelTv = findViewById(AppResourceIds.id.tv_ovulation_cancel);
        tvOvulationMusic.setOnClickListener(this);
        startTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Applies the length-based text size to the initial labels of both buttons.
        resetTextViewSize(startTv);
        resetTextViewSize(cancelTv);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used to open OvulationMusicActivity; the title is
        // refreshed only when that screen returns RESULT_OK.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setMusicTitle();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtils.finish(OvulationTimerActivity.this);

        TrackerUtils.trackEvent("Tests/Timer/" + "Back");
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the finish dialog is up, so the timer cannot be restarted before
        // the alarm is acknowledged.
        if (singleAlertDialog != null && singleAlertDialog.isShowing()) {//有弹窗不相应
            return;
        }
        int viewId = view.getId();
        if (viewId == AppResourceIds.id.tv_ovulation_start) {
            TrackerUtils.trackEvent("Tests/Timer/" + "Start");
            if (countTimeStatus == 0) {//0 没有开始召唤 显示开始召唤按钮才能点击
                // Total seconds from the wheel positions; for example, wheels at 5 and 30 give
                // 5*60+30 = 330 s, which is started as 330000 ms.
                int time = minWheelPicker.getCurrentItemPosition() * 60 + secWheelPicker.getCurrentItemPosition();
                // A zero duration is rejected with a tip, and the state stays idle.
                if (time == 0) {
                    showTipsDialog(getString(AppResources.string.tests_please_set_time_first));
                    return;
                }
                countTimeStatus = 1;
                refreshTimeView();
                startCountTime(time * 1000);
            } else if (countTimeStatus == 1) { //1 正在召唤 显示暂停按钮才能点击
                countTimeStatus = 2;
                // A CountDownTimer cannot be paused, so pausing cancels it and keeps only
                // currentTime from the last tick.
                countDownTimer.cancel();
                countDownTimer = null;
                refreshTimeView();
            } else if (countTimeStatus == 2) { //2 暂停 显示恢复按钮才能点击
                countTimeStatus = 1;
                // Resumes from the last ticked remainder; for example, pausing at 212345 ms starts
                // a new 212345 ms timer.
                startCountTime(currentTime);
                refreshTimeView();
            }
        } else if (viewId == AppResourceIds.id.tv_ovulation_cancel) {
            TrackerUtils.trackEvent("Tests/Timer/" + "Cancel");
            // Wheels are reset only when already idle, so cancelling a running or paused countdown
            // leaves the chosen duration on the wheels.
            if (countTimeStatus == 0) {
                if (tabType == 1) {
                    minWheelPicker.setSelectedItemPosition(7);
                    secWheelPicker.setSelectedItemPosition(0);
                } else {
                    minWheelPicker.setSelectedItemPosition(5);
                    secWheelPicker.setSelectedItemPosition(0);
                }
            }
            // Any state returns to idle, and refreshTimeView shows the wheels again.
            countTimeStatus = 0;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            refreshTimeView();
        } else if (viewId == AppResourceIds.id.tv_ovulation_music) {
            startActivityForResult(new Intent(OvulationTimerActivity.this, OvulationMusicActivity.class), 1001);
            AnimationUtils.enter(OvulationTimerActivity.this);

        }
    }


    /**
     * 开始计时
     */
    private void startCountTime(long time) {
        // Stores the full duration first, so a pause before the first tick still has a remaining
        // value.
        this.currentTime = time;
        tvOvulationTime.setText(DateUtil.minSecFormatTime(currentTime));
        // The 100 ms tick keeps the displayed time and currentTime within about 100 ms of the true
        // remainder.
        countDownTimer = new CountDownTimer(currentTime, 100) {
            @Override
            public void onTick(long time) {
                currentTime = time;
                tvOvulationTime.setText(DateUtil.minSecFormatTime(time));
            }

            @Override
            public void onFinish() {
                // Fires the alarm only if the state is still running at expiry; the layout is
                // refreshed either way.
                if (countTimeStatus == 1) {
                    countTimeStatus = 0;
                    currentTime = 0;
                    // Stops any earlier ringtone that is still playing before a new one is
                    // fetched, so two never play at once.
                    stopRingtone();
                    playRingtone = getRingtone();
                    playRingtone.play();

                    singleAlertDialog = new AlertDialog(OvulationTimerActivity.this)
                            .builder()
                            .setTitle(getString(AppResources.string.common_tip))
                            .setMsg(getString(AppResources.string.tests_time_to_read_result))
                            .setNegativeButton(getString(AppResources.string.common_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    stopRingtone();
                                }
                            });
                    singleAlertDialog.show();
                    // Fixed id 3 makes each finished countdown replace the previous timer
                    // notification.
                    showNotification(OvulationTimerActivity.this, getResources().getString(AppResources.string.tests_time_to_read_result), 3);
                }
                refreshTimeView();
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止铃声
     */
    private void stopRingtone() {
        // Does nothing before the first alarm has played or after onDestroy has cleared the field.
        if (playRingtone != null && playRingtone.isPlaying()) {
            playRingtone.stop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from updating views or playing a ringtone after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopRingtone();
        playRingtone = null;
    }

}
