/*
 * Receives Firebase Cloud Messaging pushes and shows them with the app's own tap target.
 * handleIntent saves each message's extras into the shared bundle field and strips two
 * notification keys before the base class dispatches, and onMessageReceived then reads that
 * bundle. Call pushes are handed off and end processing. Notification pushes are rebuilt through
 * reflective calls into the messaging library, so the content intent can open TransparentActivity
 * or LoadingPageActivity with the payload. After a notification, the QuickBlox path may show a
 * plain notification or restart the login service, and new tokens are reported and uploaded while
 * logged in.
 */
package taltedex.eh.com.ehpremomapp.main.fcm;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.CommonNotificationBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.third.TransparentActivity;
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils;
import com.taltedex.taltedex.common.biz.utils.NotificationUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.pulse.sdk.Pulse;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.users.model.QBUser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taltedex.eh.com.consultation.services.IncomingCallPushHandler;
import taltedex.eh.com.consultation.services.LoginService;
import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.pulse.PulseIntegration;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PushListenerService extends FirebaseMessagingService {

    private static final String TAG = PushListenerService.class.getSimpleName();
    /**
     * Fixed id passed on every fallback notification from showNotificationMessage.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Extras of the message being handled. handleIntent replaces them on each delivery, so
     * onMessageReceived depends on handleIntent having run first for the same intent.
     */
    private Bundle bundle = new Bundle();

    /**
     * Public static flag read by aiBotMsg; while it is true, a message of type bot reports that it
     * should not be shown.
     */
    public static boolean isShow = false;

    private boolean aiBotMsg(Bundle bundle) {
        if (bundle.containsKey("type")) {
            String msgType = bundle.getString("type");
            switch (msgType) {
                case "bot":
                    if (isShow) {
                        AppLog.d("是 aiBotMsg 并且当前 APP 处于前台,不显示当前的推送消息");
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Extras are captured before the two keys are removed, so the saved bundle still has those
        // keys for the later NotificationParams checks; a missing extras map becomes an empty
        // bundle rather than null.
        bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // Removing the keys from the intent itself means the base handler no longer sees them when
        // it decides how to dispatch the message.
        intent.removeExtra("gcm.n.e");
        intent.removeExtra("gcm.notification.e");
        super.handleIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("messon", "onCreate()");

    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Receipt recording and story dispatch run for every message, before the call check can
        // end processing.
        Pulse.recordPushReceipt(this, remoteMessage.getData());
        AppLog.d("onMessageReceived");
        PregnancyStoryPushDispatcher.dispatch(bundle, remoteMessage.getData());
        // A handled call push stops here, so it never produces a notification or reaches the
        // QuickBlox path.
        if (handleIncomingCallPush(remoteMessage.getData())) {
            return;
        }
        // Stays true unless building or showing the notification throws; sendPushMessage uses it
        // to decide whether a fallback notification is needed.
        boolean isDisplayNotification = true;
        ExecutorService executor = null;
        try {
            // Messages whose saved bundle is not a notification return from the else branch, so
            // data-only pushes never reach the QuickBlox code below.
            if (NotificationParams.isNotification(bundle)) {
                NotificationParams notificationParams = new NotificationParams(bundle);
                // Single-thread executor for the image download; finally shuts it down on every
                // path, including the early return.
                executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
                Class<?> cls = Class.forName("com.google.firebase.messaging.DisplayNotification");
                Constructor<?> constructor = cls.getConstructor(Context.class, NotificationParams.class, ExecutorService.class);
                constructor.setAccessible(true);
                // DisplayNotification and its methods are reached by reflection with
                // setAccessible, so any change to those names or signatures in the library throws
                // and lands in the catch below.
                Object displayNotification = constructor.newInstance(this, notificationParams, executor);
                Method isAppForeground = cls.getDeclaredMethod("isAppForeground");
                isAppForeground.setAccessible(true);
                boolean appForeground = (Boolean) isAppForeground.invoke(displayNotification);
                Method startImageDownloadInBackground = cls.getDeclaredMethod("startImageDownloadInBackground");
                startImageDownloadInBackground.setAccessible(true);
                // The download starts before the notification info is built and is awaited only
                // once the builder exists.
                ImageDownload imageDownload = (ImageDownload) startImageDownloadInBackground.invoke(displayNotification);
                Method method = CommonNotificationBuilder.class.getDeclaredMethod("createNotificationInfo", new Class[]{Context.class, NotificationParams.class});
                method.setAccessible(true);
                CommonNotificationBuilder.DisplayNotificationInfo notificationInfo = (CommonNotificationBuilder.DisplayNotificationInfo) method.invoke(null, this, notificationParams);
                Method waitForAndApplyImageDownload = cls.getDeclaredMethod("waitForAndApplyImageDownload", NotificationCompat.Builder.class, ImageDownload.class);
                waitForAndApplyImageDownload.setAccessible(true);
                waitForAndApplyImageDownload.invoke(displayNotification, notificationInfo.notificationBuilder, imageDownload);
                Method generatePendingIntentRequestCode = CommonNotificationBuilder.class.getDeclaredMethod("generatePendingIntentRequestCode");
                generatePendingIntentRequestCode.setAccessible(true);
                // Request code and flags come from the library's own helpers, with
                // FLAG_UPDATE_CURRENT passed in as the base flag.
                int requestCode = (Integer) generatePendingIntentRequestCode.invoke(null);
                Method pendingIntentFlags = CommonNotificationBuilder.class.getDeclaredMethod("getPendingIntentFlags", int.class);
                pendingIntentFlags.setAccessible(true);
                int flags = (Integer) pendingIntentFlags.invoke(null, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent intent = null;
                // The tap target depends on foreground state as judged by the library:
                // TransparentActivity while in foreground, LoadingPageActivity otherwise.
                if (appForeground) {
                    intent = new Intent(this, TransparentActivity.class);
                } else {
                    intent = new Intent(this, LoadingPageActivity.class);
                }
                if (notificationParams.getLink() != null) {
                    intent.putExtra("deepLink", notificationParams.getLink().toString());
                    intent.putExtra("link", notificationParams.getLink().toString());
                }
                intent.putExtra("isFromNotification", true);
                intent.putExtra("isPushNotification", true);
                // All saved extras are added after the custom keys, so a payload key with the same
                // name, such as link, replaces the value set above.
                intent.putExtras(bundle);
                PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, intent, flags);
                notificationInfo.notificationBuilder.setContentIntent(contentIntent);
                // Privacy handling is applied to the builder after the content intent is set and
                // before display.
                NotificationPrivacyUtils.applyDiscreetToBuilder(this, notificationInfo.notificationBuilder);
                Method showNotification = cls.getDeclaredMethod("showNotification", CommonNotificationBuilder.DisplayNotificationInfo.class);
                showNotification.setAccessible(true);
                showNotification.invoke(displayNotification, notificationInfo);

                // The Push/Receive event is tracked only after showNotification returned without
                // throwing, with PushID taken from the pushId extra (null if absent).
                Map<String, Object> eventMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
                eventMap.put("PushID", bundle.getString("pushId"));
                TrackerUtils.trackEvent("Push/Receive", eventMap);
            } else {
                return;
            }
        } catch (Exception e) {
            // Any reflection or display failure is swallowed here; processing continues to the
            // QuickBlox path with isDisplayNotification false.
            e.printStackTrace();
            isDisplayNotification = false;
        } finally {
            if (executor != null) {
                executor.shutdown();
            }
        }
        // Until the QuickBlox init flag is set, nothing further happens, even when the
        // notification above was not shown.
        if (!App.isInitQuickBloxFinish) {
            AppLog.d("收到一条QB的推送消息，但是QB初始化不成功");
            return;
        }
        AppLog.d("收到一条QB的推送消息");

        String from = remoteMessage.getFrom();
        // The message text comes from the data map under the QuickBlox FCM key and may be null;
        // showNotificationMessage skips null or empty text.
        String message = remoteMessage.getData().get(com.quickblox.messages.Consts.EXTRA_FCM_MESSAGE);
        // Both the fallback notification and the login restart require push notifications enabled
        // in QBSettings.
        if (showPushMessage()) {
            sendPushMessage(isDisplayNotification, from, message);
        }
    }

    private void sendPushMessage(boolean isDisplayNotification, String from, String message) {
        AppLog.d("From: " + from);
        AppLog.d("Message: " + message);
        // A plain notification is shown only when the app is in background and the rebuilt
        // notification failed; the method then returns without starting the login service.
        if (ActivityLifecycle.getInstance().isBackground() && !isDisplayNotification) {
            showNotificationMessage(message);
            return;
        }

        QBSharedPrefsHelper sharedPrefsHelper = QBSharedPrefsHelper.getInstance();
        // Otherwise a stored QuickBlox user, when present and non-null, is passed to
        // LoginService.start.
        if (sharedPrefsHelper.hasQbUser()) {
            QBUser qbUser = sharedPrefsHelper.getQbUser();
            if (qbUser != null) {
                AppLog.d("App has logged user" + qbUser.getId());
                LoginService.start(this, qbUser);
            }
        }
    }

    private boolean showPushMessage() {
        return QBSettings.getInstance().isEnablePushNotification();
    }

    boolean handleIncomingCallPush(Map dataMap) {
        return IncomingCallPushHandler.handle(this, dataMap);
    }

    protected void showNotificationMessage(String message) {
        if (message != null && !TextUtils.isEmpty(message)) {
            // Each call uses NOTIFICATION_ID and opens LoadingPageActivity with the message as its
            // text.
            NotificationUtils.showNotification(this, LoadingPageActivity.class, "HEALTHAPP", message, R.mipmap.ic_launcher, NOTIFICATION_ID);


        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Device reporting runs for every new token; the server upload below happens only while an
        // auth token is present.
        PulseIntegration.reportDevice(getApplicationContext(), token, "onNewToken");
        if (!TextUtils.isEmpty(MemData.getAuthToken())) { //已经登录才需要上传token到服务器
            ThirdPartyTermsUtils.getInstance().sendFirebaseTokenToServer(token);
        }
    }
}
