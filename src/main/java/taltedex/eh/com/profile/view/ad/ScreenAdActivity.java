/*
 * Shows a full-screen splash ad from the response already held by the ScreenAdUtils singleton, and
 * closes at once when there is none. initAD wires a click on the image, which opens the ad's link
 * through ScreenAdUtils, and a click on the timer text, which skips the ad. It then starts a
 * one-second countdown, driven by tickTask and setTvTime, that finishes the screen at zero. Every
 * click path cancels the pending tick through removeAllMessage before finishing.
 */
package taltedex.eh.com.profile.view.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.api.entity.response.ScreenAdResp;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.R;

public class ScreenAdActivity extends Activity {


    private int startJumpType = -1;
    private int countdown = -1;
    /**
     * Records the outcome seen by netCallBack: 0 before any answer, 1 after success, -1 after a
     * server error.
     */
    private int loading = 0;


    private ScreenAdUtils getAdUtils() {
        return ScreenAdUtils.getInstance();
    }

    private void initAD() {
        // Network callbacks can arrive after the screen is gone, so this returns early when the
        // activity is destroyed.
        if (isDestroyed()) return;
        ScreenAdResp adResp = getAdUtils().getData();
        if (adResp != null && adResp.have()) {
            ImageView adView = findViewById(R.id.iv_ad);
            adView.setOnClickListener(view -> {
                getAdUtils().log("点击闪屏页内容");
                // openScreenAd acts only while this flag is set and clears it. If the main screen
                // isn't open yet, the flag stays set so a later openScreenAd call can still act on
                // it.
                getAdUtils().setClick(true);
                if (getAdUtils().mainOpen) {
                    if (!TextUtils.isEmpty(MemData.getAuthToken())) {
                        getAdUtils().openScreenAd(this);
                    }
                }
                // Cancels the pending tick so the countdown does not log its end or call finish a
                // second time.
                removeAllMessage();
                getAdUtils().getHelp().clickTrack(adResp.event,adResp.eventAttribute);
                // 埋点启动页广告点击
                TrackerUtils.trackEventOnePar("StartPage/Click", "Activity_ID", adResp.activityId);
                finish();
            });
            findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAdUtils().log("点击闪屏页右上角跳过");
                    removeAllMessage();
                    getAdUtils().getHelp().skipTrack(adResp.event,adResp.eventAttribute);
                    finish();
                }
            });

            GlideHelper.loadIntoView(this, adResp.pictureUrl, adView, 0, null);

            // Adds one because setTvTime decrements before showing the value. With skipSeconds 3,
            // the text shows 3s, 2s, 1s and the screen closes about three seconds later. With
            // skipSeconds 0, it closes immediately.
            countdown = adResp.skipSeconds + 1;
            setTvTime();
        } else {
            finish();
        }
    }

    private void queryAD() {
        getAdUtils().addNetCallBack(netCallBack);
        getAdUtils().queryScreenAd(this);
    }

    /**
     * Closes the screen on a failure, and builds the ad once ScreenAdUtils reports the response
     * and its picture ready.
     */
    private final EmptyObserver<ScreenAdResp> netCallBack = new EmptyObserver<ScreenAdResp>() {
        @Override
        public void onServerError(String errCode, ApiErrorResponse apiErrorResponse) {
            super.onServerError(errCode, apiErrorResponse);
            loading = -1;
            finish();
        }

        @Override
        public void onSuccess(ScreenAdResp response) {
            super.onSuccess(response);
            loading = 1;
            initAD();
        }
    };


    private void removeAllMessage() {
        if (isDestroyed()) return;
        TextView tvTime = findViewById(R.id.tv_time);
        //取消倒计时
        tvTime.removeCallbacks(tickTask);
    }

    private final Runnable tickTask = () -> {
        setTvTime();
    };

    private void setTvTime() {
        if (isDestroyed()) return;

        TextView tvTime = findViewById(R.id.tv_time);
        // Decrements first, then either schedules the next tick one second ahead or finishes once
        // the count is zero or below.
        countdown--;

        if (countdown > 0) {
            //倒计时
            tvTime.postDelayed(tickTask, 1000);

            tvTime.setText(countdown + "s " + getString(com.taltedex.taltedex.common.biz.R.string.common_skip));
        } else {
            getAdUtils().log("闪屏页倒计时结束");
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.profile_screen_ad);
        initAD();
    }

}
