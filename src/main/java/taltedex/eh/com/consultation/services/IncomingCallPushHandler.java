/*
 * Turns an incoming-call push, or a call session that has already arrived, into a pending entry in
 * IncomingCallRegistry and a call-style notification, then arranges its cleanup. handle() parses
 * the push and skips it while WebRtcSessionManager already holds a session. Otherwise it registers
 * the call, posts the notification tagged by session id, schedules registry expiry on the main
 * thread and enqueues a single login job. The content, answer and decline PendingIntents carry the
 * call fields, and restoreFromIntent() rebuilds the registry entry from those same extras. A
 * registry listener, installed once per process, cancels the notification whenever the registry
 * reports a session finished.
 */
package taltedex.eh.com.consultation.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils;
import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.Map;

import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.services.IncomingCallRegistry.PendingIncomingCall;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 来电推送入口：解析推送 → 写入 {@link IncomingCallRegistry} → 展示来电通知 → 超时清理 → 入队登录任务。
 */
public final class IncomingCallPushHandler {

    /** 来电通知通道 ID。 */
    public static final String CHANNEL_ID_INCOMING_CALL = "vc_incoming_call";

    /** intent extra：来电 sessionID。 */
    public static final String EXTRA_INCOMING_SESSION_ID = "incoming_call_session_id";

    /** intent extra：是否从通知点击接听。 */
    public static final String EXTRA_ACCEPT_FROM_NOTIFICATION = "incoming_call_accept";

    /** 唯一任务名，配 KEEP：不向 WorkManager 堆积登录任务。 */
    private static final String LOGIN_WORK_NAME = "incoming_call_login";

    /**
     * Shared decoder handed to IncomingCallPushPayload.parse. It turns malformed Base64 into null,
     * which the parser treats as not a call.
     */
    private static final IncomingCallPayloadDecoder DECODER = new IncomingCallPayloadDecoder();
    /** Registry 监听只安装一次。 */
    private static volatile boolean registryListenerInstalled = false;

    private IncomingCallPushHandler() {}

    /**
     * Content intents (answerCode false) and answer intents (true) differ in the accept extra and
     * the request code. They therefore stay separate PendingIntents, and neither replaces the
     * other.
     */
    private static PendingIntent buildActivityIntent(Context context, PendingIncomingCall pending, boolean answerCode) {
        Intent intent = buildCallActivityIntent(context, pending, answerCode);
        return PendingIntent.getActivity(
                context, requestCode(pending.sessionId, answerCode ? 1 : 0), intent, immutableFlags());
    }

    /**
     * Writes every field that restoreFromIntent reads back, so the extra keys here and there must
     * stay identical.
     */
    private static Intent buildCallActivityIntent(Context context, PendingIncomingCall pending, boolean answerCode) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_INCOMING_SESSION_ID, pending.sessionId);
        intent.putExtra(EXTRA_ACCEPT_FROM_NOTIFICATION, answerCode);
        intent.putExtra("incoming_call_is_video", pending.isVideo);
        intent.putExtra("incoming_call_caller_name", pending.callerName);
        Integer callerQbId = pending.callerQbId;
        // The caller id extra is left out when it is null, because restoreFromIntent uses its
        // presence, not a sentinel value, to tell null from a real id.
        if (callerQbId != null) {
            intent.putExtra("incoming_call_caller_qb_id", callerQbId.intValue());
        }
        intent.putExtra("incoming_call_expire_at", pending.expireAtMs);
        return intent;
    }

    /**
     * Decline goes to IncomingCallActionReceiver as a broadcast instead of opening CallActivity.
     * Kind 2 keeps its request code apart from the two activity intents of the same session.
     */
    private static PendingIntent buildDeclineIntent(Context context, String sessionId) {
        Intent intent = new Intent(context, IncomingCallActionReceiver.class);
        intent.setAction("taltedex.eh.com.consultation.action.INCOMING_CALL_DECLINE");
        intent.putExtra(EXTRA_INCOMING_SESSION_ID, sessionId);
        return PendingIntent.getBroadcast(context, requestCode(sessionId, 2), intent, immutableFlags());
    }

    /** 来电通道上的低优先级静默通知。 */
    static Notification buildSilentNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager the channel cannot be created, so the id is used as it is.
        String channelId = notificationManager == null
                ? CHANNEL_ID_INCOMING_CALL
                : ensureChannel(context, notificationManager);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Taltedex")
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    /**
     * The pair of tag sessionId and id 0x314 must match the pair used by notify in
     * showIncomingCallNotification, or this cancel misses the posted notification.
     */
    public static void cancelNotification(Context context, String sessionId) {
        if (sessionId == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(sessionId, 0x314);
        }
    }

    /**
     * Registry finish removes the entry and leaves a tombstone. The installed listener cancels the
     * notification only when an entry was actually removed, and the explicit cancel after it also
     * covers a session that get already dropped on expiry.
     */
    public static void finish(Context context, String sessionId) {
        if (sessionId == null) {
            return;
        }
        IncomingCallRegistry.getInstance().finish(sessionId);
        cancelNotification(context, sessionId);
    }

    /** 处理来电推送；不是来电推送时返回 false。 */
    public static boolean handle(Context context, Map<String, String> data) {
        // parse returns null both for non-call pushes and for message fields it cannot decode, so
        // both cases report false.
        IncomingCallPushPayload payload = IncomingCallPushPayload.parse(data, DECODER);
        if (payload == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        // Installed before any early return, so that a later registry finish from any entry point
        // cancels the notification.
        installRegistryListener(appContext);
        WebRtcSessionManager sipSessionManager = WebRtcSessionManager.getInstance(appContext);
        QBRTCSession currentSession = sipSessionManager.getCurrentSession();
        // While a call session already exists, the push is consumed (true) but nothing is
        // registered or shown.
        if (currentSession != null) {
            AppLog.d("来电推送忽略：已有当前 session " + currentSession.getSessionID()
                    + "，推送 session=" + payload.sessionId);
            return true;
        }
        long nowMs = System.currentTimeMillis();
        IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
        IncomingCallRegistry.RegisterResult result = registry.register(payload, nowMs);
        AppLog.d("来电推送 session=" + payload.sessionId + " result=" + result);
        // DUPLICATE, EXPIRED and INVALID all count as handled pushes. Only a fresh registration
        // leads to a notification, so repeated pushes for one session ring once.
        if (result != IncomingCallRegistry.RegisterResult.REGISTERED) {
            return true;
        }
        // register and get are separate synchronized calls. This null check covers the session
        // being finished between them.
        PendingIncomingCall pending = registry.get(payload.sessionId, nowMs);
        if (pending == null) {
            return true;
        }
        showIncomingCallNotification(appContext, pending, nowMs);
        // The delay is the remaining lifetime. For example, a push timestamp of 1000 at now 5000
        // gives expireAtMs 61000 and a delay of 56000 ms.
        scheduleExpiry(pending.sessionId, pending.expireAtMs - nowMs);
        // Enqueued only for push-driven calls; showForLiveSession does not enqueue it.
        enqueueLogin(appContext);
        return true;
    }

    /**
     * Double-checked locking: the volatile flag skips the lock on later calls, and the recheck
     * inside stops two racing threads from adding two listeners. The lambda keeps the first
     * context passed in, and every caller here passes the application context.
     */
    private static void installRegistryListener(Context context) {
        if (registryListenerInstalled) {
            return;
        }
        synchronized (IncomingCallPushHandler.class) {
            if (registryListenerInstalled) {
                return;
            }
            IncomingCallRegistry.getInstance().addListener(sessionId -> cancelNotification(context, sessionId));
            registryListenerInstalled = true;
        }
    }

    /**
     * Opens CallActivity without the accept flag, and only while the registry still holds an
     * unexpired entry. A start failure is logged instead of thrown.
     */
    public static void openIncomingCallPage(Context context, String sessionId) {
        if (sessionId == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
        PendingIncomingCall pending = registry.get(sessionId, System.currentTimeMillis());
        if (pending == null) {
            AppLog.d("打开来电页跳过：来电已结束 session=" + sessionId);
            return;
        }
        try {
            appContext.startActivity(buildCallActivityIntent(appContext, pending, false));
        } catch (RuntimeException e) {
            AppLog.e("打开来电页失败: " + e.getMessage());
        }
    }

    /**
     * Kind is 0 for content, 1 for answer and 2 for decline. Multiplying by 4 leaves room for the
     * three kinds per session; for example, hashCode 10 gives 40, 41 and 42. Overflow simply wraps
     * in int arithmetic.
     */
    private static int requestCode(String sessionId, int kind) {
        return sessionId.hashCode() * 4 + kind;
    }

    /**
     * Missing extras fall back to defaults that make restore do nothing: a null session id is
     * rejected, and an expire time of 0 is already past. A call that is already registered or
     * tombstoned is left untouched.
     */
    public static void restoreFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String sessionId = intent.getStringExtra(EXTRA_INCOMING_SESSION_ID);
        Integer callerQbId = intent.hasExtra("incoming_call_caller_qb_id")
                ? Integer.valueOf(intent.getIntExtra("incoming_call_caller_qb_id", 0))
                : null;
        IncomingCallRegistry.getInstance().restore(
                sessionId,
                intent.getBooleanExtra("incoming_call_is_video", false),
                intent.getStringExtra("incoming_call_caller_name"),
                callerQbId,
                intent.getLongExtra("incoming_call_expire_at", 0L),
                System.currentTimeMillis());
    }

    private static void scheduleExpiry(String sessionId, long delayMs) {
        // Each call makes a new Handler, and the finish is posted to the main thread. A negative
        // delay is clamped to 0, so a late call finishes at once. If the call ended earlier,
        // finish only refreshes the tombstone and fires no listener.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> IncomingCallRegistry.getInstance().finish(sessionId), Math.max(0, delayMs));
    }

    /** 为已到达的 session 登记来电并展示来电通知。 */
    public static void showForLiveSession(Context context, QBRTCSession session) {
        if (session == null || session.getSessionID() == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        installRegistryListener(appContext);
        Map<String, String> userInfo = session.getUserInfo();
        // The session's user info uses the same conferenceType key and "1" video value as the push
        // payload. Missing user info means an audio call.
        boolean startModel = userInfo != null && "1".equals(userInfo.get(IncomingCallPushPayload.KEY_CONFERENCE_TYPE));
        Integer callerQbId = session.getCallerID();
        String callerName = "";
        // The caller name comes from the local doctor table and stays empty when the id or the
        // record is missing. The call-style Person then shows the title instead.
        if (callerQbId != null) {
            MyDoctorInfo myDoctorInfo =
                    QbUsersDbManager.getInstance().getDoctorInfo(String.valueOf(callerQbId));
            if (myDoctorInfo != null && myDoctorInfo.getName() != null) {
                callerName = myDoctorInfo.getName();
            }
        }
        long nowMs = System.currentTimeMillis();
        IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
        // Clears any tombstone and keeps an existing entry, so a call registered by push keeps its
        // expiry. Reposting under the same tag then replaces the notification rather than adding a
        // second one.
        PendingIncomingCall pending = registry.registerLiveSession(
                session.getSessionID(), startModel, callerName, callerQbId, nowMs);
        showIncomingCallNotification(appContext, pending, nowMs);
        scheduleExpiry(pending.sessionId, pending.expireAtMs - nowMs);
    }

    private static void showIncomingCallNotification(
            Context context,
            PendingIncomingCall pending,
            long nowMs) {
        // Strings come from the localized context. System services, the channel and the
        // PendingIntents use the plain context.
        Context localizedContext = LocaleUtil.attachBaseContext(context);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = ensureChannel(context, notificationManager);
        String title = pending.isVideo
                ? localizedContext.getString(com.taltedex.taltedex.common.biz.R.string.consultation_incoming_video_call)
                : localizedContext.getString(taltedex.eh.com.consultation.R.string.text_incoming_audio_call);
        String body = localizedContext.getString(
                com.taltedex.taltedex.common.biz.R.string.consultation_incoming_call_body,
                pending.callerName);
        // Title and body pass through the privacy helper. In discreet mode the caller's name is
        // also kept out of the Person below.
        NotificationPrivacyUtils.Content privacyContent = NotificationPrivacyUtils.contentFor(context, title, body);
        boolean discreetNotifications = NotificationPrivacyUtils.isDiscreetNotificationsEnabled(context);
        String declineLabel = localizedContext.getString(
                com.taltedex.taltedex.common.biz.R.string.consultation_audioandvideo_decline);
        PendingIntent contentIntent = buildActivityIntent(context, pending, false);
        PendingIntent answerIntent = buildActivityIntent(context, pending, true);
        PendingIntent declineIntent = buildDeclineIntent(context, pending.sessionId);

        // Ongoing and not auto-cancelled, so the notification stays until it is cancelled by tag
        // or times out. The timeout is clamped to at least 1 ms because an expiry already past
        // would give zero or a negative value.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(privacyContent.getTitle())
                .setContentText(privacyContent.getMessage())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setTimeoutAfter(Math.max(1, pending.expireAtMs - nowMs));

        // If a full-screen intent is allowed, a CallStyle notification carries answer and decline.
        // Otherwise two plain actions carry the same PendingIntents.
        if (canShowFullScreenIntent(notificationManager)) {
            Person caller = new Person.Builder()
                    .setName(discreetNotifications ? privacyContent.getTitle()
                            : (pending.callerName.isEmpty() ? title : pending.callerName))
                    .setImportant(true)
                    .build();
            builder.setStyle(NotificationCompat.CallStyle.forIncomingCall(
                            caller, declineIntent, answerIntent))
                    .setFullScreenIntent(contentIntent, true);
        } else {
            builder.addAction(0, declineLabel, declineIntent)
                    .addAction(0, localizedContext.getString(
                            com.taltedex.taltedex.common.biz.R.string.consultation_answer), answerIntent);
        }
        try {
            // Uses the same tag and id as cancelNotification, so a repeat notify for a session
            // replaces the earlier notification.
            notificationManager.notify(pending.sessionId, 0x314, builder.build());
        } catch (RuntimeException e) {
            AppLog.e("来电通知发送失败: " + e.getMessage());
        }
    }

    static boolean canShowFullScreenIntent(android.app.NotificationManager notificationManager) {
        // Below API 34 no runtime check is needed. From API 34 the manager must report the
        // permission, and a null manager means it is not allowed.
        return Build.VERSION.SDK_INT < 34
                || (notificationManager != null && notificationManager.canUseFullScreenIntent());
    }

    private final static class IncomingCallPayloadDecoder implements IncomingCallPushPayload.Base64Decoder {

        @Override
        public byte[] decode(String value) {
            try {
                return Base64.decode(value, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    private static int immutableFlags() {
        // UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same request
        // code. IMMUTABLE stops the app that fires the intent from filling in or changing them.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    private static String ensureChannel(Context context, android.app.NotificationManager notificationManager) {
        // The channel is created only if it is absent, on API 26 and up. An app cannot change a
        // channel's sound, vibration or importance after creation, so edits here reach only
        // installs that do not have the channel yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID_INCOMING_CALL) == null) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID_INCOMING_CALL, "Taltedex", android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(true);
            Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Without a default ringtone, setSound is skipped and the channel keeps the system
            // default sound.
            if (ringtone != null) {
                channel.setSound(
                        ringtone,
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build());
            }
            notificationManager.createNotificationChannel(channel);
        }
        return CHANNEL_ID_INCOMING_CALL;
    }

    private static void enqueueLogin(Context context) {
        try {
            // Runs as expedited work while quota allows, otherwise as ordinary work. With KEEP, a
            // login job that is already queued or running absorbs this request, so a burst of
            // pushes yields one job.
            OneTimeWorkRequest request =
                    new OneTimeWorkRequest.Builder(IncomingCallLoginWorker.class)
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .build();
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(LOGIN_WORK_NAME, ExistingWorkPolicy.KEEP, request);
        } catch (Exception e) {
            AppLog.e("来电登录任务入队失败: " + e.getMessage());
        }
    }
}
