/*
 * Invisible activity that a notification tap opens and that closes itself. On creation it records
 * whether the app was already in the foreground. If it is the only page on the stack, it saves the
 * notification's deep link so later code can route to it. On resume it reports the push open once.
 * For notification intents it rebroadcasts all extras to TaltedexNotificationActionReceiver, then
 * finishes after 50 ms. onPause also finishes it, so it never stays behind other pages.
 */
package com.taltedex.taltedex.common.biz.third;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.receiver.TaltedexNotificationActionReceiver;
import com.taltedex.taltedex.common.biz.utils.DeepLinkOpenedTrackerV2;
import com.taltedex.taltedex.common.biz.utils.PushOpenedTrackerV2;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

public class TransparentActivity extends BaseTopBarActivity {
    /**
     * Captured at the start of onPageCreated and passed to the push tracker, so the open is
     * recorded as a foreground or a background launch.
     */
    private boolean appWasForeground;

    private void trackNotificationOpened(Intent intent) {
        // Intents already marked as tracked are skipped, so the open is not reported twice.
        if (intent.getBooleanExtra("v2PushOpenedTracked", false)) {
            return;
        }
        boolean tracked = PushOpenedTrackerV2.trackNotificationIntent(intent, appWasForeground);
        // The deep-link open is tracked only when push tracking succeeded and the intent is a push
        // notification. The intent is then flagged so the deep-link open is known to be tracked.
        if (tracked && intent.getBooleanExtra("isPushNotification", false)) {
            PushOpenedTrackerV2.RemoteLink link = PushOpenedTrackerV2.resolveRemoteLink(intent.getExtras());
            if (DeepLinkOpenedTrackerV2.track(this, link.getUrl(), link.getSource())) {
                intent.putExtra("v2DeepLinkOpenedTracked", true);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.activity_transparent;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        appWasForeground = PushOpenedTrackerV2.isAppForeground();
        hideToolbar();
        Intent intent = getIntent();
        // A stack of one means no other page sits behind this one. The link is read from
        // "deepLink" first, falls back to "link", and is stored under PUSH_DEEPLINK_LINK_KEY only
        // when non-empty.
        if (ActivityManagerUtil.getActivityStack().size() <= 1) {
            // 页面栈中只有当前页面时，保存通知携带的深链接
            if (intent == null) {
                return;
            }
            String deepLink = intent.getStringExtra("deepLink");
            if (TextUtils.isEmpty(deepLink)) {
                deepLink = intent.getStringExtra("link");
            }
            if (!TextUtils.isEmpty(deepLink)) {
                AppLog.d("TransparentActivity onCreate: deepLink, " + AppSp.getInstance().saveStringKeyValueCommit("PUSH_DEEPLINK_LINK_KEY", deepLink));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d("TransparentActivity onDestroy");
    }

    @Override
    protected void onPause() {
        // Finishing on pause closes this page as soon as anything covers it.
        super.onPause();
        //必须要，用于关闭操作
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            trackNotificationOpened(intent);
            // Intents not marked as from a notification finish right after tracking, without any
            // broadcast.
            if (!intent.getBooleanExtra("isFromNotification", false)) {
                finish();
                return;
            }
            Intent pushIntent = new Intent(this, TaltedexNotificationActionReceiver.class);
            // Extras are copied only when present; the broadcast then carries the action alone.
            if (intent.getExtras() != null) {
                pushIntent.putExtras(intent.getExtras());
            }
            pushIntent.setAction("action.com.taltedex.NotificationClick");
            sendBroadcast(pushIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every path that reaches here, including after an exception; the early-return
        // paths have already called finish.
        new Handler().postDelayed(this::finish, 50);
    }
}
