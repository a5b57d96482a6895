/*
 * Runs QuickBlox login and logout inside an Android started service and reports the login outcome
 * through an optional PendingIntent. The static start and logout helpers send command intents.
 * Once App.isInitQuickBloxFinish is set, onStartCommand creates the chat service, reads the
 * command, user and PendingIntent from the extras, and dispatches. Login goes through ChatHelper's
 * REST login, then chat login, then ping listener and RTC client setup, and finally posts a
 * "login" ChatEvent. The static registeredSignalingManager is shared across service instances, so
 * prepareCallProcessing adds its signaling listener once per manager.
 */
package taltedex.eh.com.consultation.services;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBSignaling;
import com.quickblox.chat.QBVideoChatWebRTCSignalingManager;
import com.quickblox.chat.QBWebRTCSignaling;
import com.quickblox.chat.connections.tcp.QBTcpChatConnectionFabric;
import com.quickblox.chat.connections.tcp.QBTcpConfigurationBuilder;
import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCConfig;

import java.lang.ref.WeakReference;

import org.jivesoftware.smackx.ping.PingFailedListener;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.utils.video.ChatPingAlarmManager;
import taltedex.eh.com.consultation.utils.video.SettingsUtil;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.log.AppLog;

public class LoginService extends Service {

    public static final String END_CONSULTATION = "end_consultation";
    public static final String START_CONSULTATION = "start_consultation";
    public static final String CONSULTATION_ID = "consultationId";
    public static final String VOICE_TO_VIDEO = "voice_to_video";
    public static final String VOICE_TO_VIDEO_CONFIRM = "voice_to_video_confirm";
    public static final String VOICE_TO_VIDEO_REFUSE = "voice_to_video_refuse";

    public static final String VIDEO_TO_VOICE = "video_to_voice";
    public static final String VIDEO_TO_VOICE_CONFIRM = "video_to_voice_confirm";
    public static final String VIDEO_TO_VOICE_REFUSE = "video_to_voice_refuse";

    public static final String CONSULTATION_FEEDBACK = "consultation_feedback";
    public static final String NEW_MESSAGE = "NEW_MESSAGE";
    public static final String CHAT_MESSAGE_TARGET_URL = "target_url";
    public static final String CHAT_MESSAGE_GUIDE = "guide";
    public static final String CHAT_MESSAGE_TYPE = "message_type";
    public static final String CHAT_MESSAGE_TITLE = "title";
    public static final String CHAT_MESSAGE_SOURCE_PIC = "pic_url";
    public static final String CHAT_NEW_MESSAGE_TYPE_TIP = "versionTips";
    public static final String LINE_BUSY = "line_busy";
    public static final String CALL_END = "call_end";
    public static final String MIC_MUTE = "mic_mute";
    public static final String PREV_SESSION_ID = "prev_session_id";
    public static final String CALL_SESSION_ID = "call_session_id";
    public static final String CHAT_CONFERENCE_TYPE = "conferenceType";
    public static final String SHARE_SCREEN = "share_screen";
    public static final String SHARE_SCREEN_CONFIRM = "share_screen_confirm";
    public static final String SHARE_SCREEN_CLOSE = "share_screen_close";

    public static final String ORDER_ID = "orderId";

    public static final String TITLE = "title";

    public static final String RECONNECT_CALL = "reconnect_call";
    public static final String RECONNECT_CALL_VALUE = "1";

    /**
     * CALL_END_ON, MESSAGE_SHOW and RECONNECT_CALL_VALUE all hold "1", so a value by itself does
     * not tell which key it was read under.
     */
    public static final String CALL_END_ON = "1";
    public static final String MESSAGE_NOT_SHOW = "2";
    public static final String MESSAGE_SHOW = "1";
    public static final String MESSAGE_SHOW_TAG = "message_show";
    public static final String LINK = "link";
    public static final String LINK_TITLE = "linkTitle";
    public static final String LINK_TYPE = "linkType";

    public static final String DOCTOR_SHOW = "DOCTOR_SHOW";
    public static final String PATIENT_SHOW = "PATIENT_SHOW";
    public static final String ALL_NOT_SHOW = "ALL_NOT_SHOW"; // 医生 && 病患都不显示
    public static final String BIND_NEW_DOCTOR = "BIND_NEW_DOCTOR"; // 绑定新医生

    public static final String MSG_SHOW_TYPE = "msgShowTpe";

    /**
     * Internal extra keys. COMMAND_NOT_FOUND is the default when the command extra is absent, and
     * startSuitableActions ignores it.
     */
    private static final String EXTRA_COMMAND_TO_SERVICE = "command_for_service";
    private static final String EXTRA_QB_USER = "qb_user";
    private static final String EXTRA_PENDING_INTENT = "pending_Intent";
    private static final int COMMAND_NOT_FOUND = 0;
    private static final int COMMAND_LOGIN = 1;
    private static final int COMMAND_LOGOUT = 2;

    // 记录已注册过监听的 signaling manager，避免对同一个 manager 重复注册
    private static WeakReference<Object> registeredSignalingManager = new WeakReference<>(null);

    /**
     * Set only by initQBRTCClient; logout destroys it when it is not null.
     */
    private QBRTCClient rtcClient;
    private int currentCommand;
    private PendingIntent pendingIntent;
    private QBUser currentUser;
    /**
     * Set only in onDestroy. QuickBlox callbacks can still arrive afterwards, and they check this
     * flag to skip any further work.
     */
    private boolean isDestroy = false;
    /**
     * Created lazily by createChatService and then reused for login and logout.
     */
    private QBChatService chatService;

    /**
     * Packs COMMAND_LOGIN, the user and the optional PendingIntent into the intent that
     * onStartCommand parses.
     */
    public static void start(Context context, QBUser qbUser, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(EXTRA_COMMAND_TO_SERVICE, COMMAND_LOGIN);
        intent.putExtra(EXTRA_QB_USER, qbUser);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        // startService can throw IllegalStateException when the app may not start a background
        // service. The error is logged and reported to the pending intent, and no login happens.
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            AppLog.e("LoginService start failed: " + e.getMessage());
            if (pendingIntent != null) {
                try {
                    Intent result = new Intent();
                    result.putExtra("login_result", false);
                    result.putExtra("login_error_message", e.getMessage());
                    // Uses the same extras and code 1002 as sendResultToActivity, so the caller
                    // handles a failed start the same way as a failed login.
                    pendingIntent.send(context, 1002, result);
                } catch (PendingIntent.CanceledException canceled) {
                    AppLog.d("Error sending result to activity");
                }
            }
        }
    }

    /**
     * With no PendingIntent the caller gets no result, because sendResultToActivity does nothing
     * when pendingIntent is null.
     */
    public static void start(Context context, QBUser qbUser) {
        LoginService.start(context, qbUser, null);
    }

    /**
     * Stopping goes through onDestroy, which only tears down the ping alarm and sets isDestroy;
     * the chat session is not logged out here.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, LoginService.class);
        context.stopService(intent);
    }

    /**
     * The null check means the connection fabric and the debug flag are set once per service
     * instance, and both are set before getInstance is fetched.
     */
    private void createChatService() {
        if (chatService == null) {
            QBTcpConfigurationBuilder configurationBuilder = new QBTcpConfigurationBuilder();
            configurationBuilder.setSocketTimeout(0);
            QBChatService.setConnectionFabric(new QBTcpChatConnectionFabric(configurationBuilder));
            QBChatService.setDebugEnabled(false);
            chatService = QBChatService.getInstance();
        }

    }

    private void login(final QBUser user) {
        // If any of the four conditions fails (for example, user is null), this returns silently
        // and no result is sent to the PendingIntent.
        if (App.isInitQuickBloxFinish && isCallServiceRunning() && !isDestroy && user != null) {
            ChatHelper.getInstance().login(user, new QBEntityCallback<QBUser>() {
                @Override
                public void onSuccess(QBUser qbUser, Bundle bundle) {
                    AppLog.d("Relogin Successful");
                    // Passes the user given to login on to loginToChat, not the qbUser returned by
                    // the callback.
                    loginToChat(user);
                }

                @Override
                public void onError(QBResponseException e) {
                    if (e != null) {
                        AppLog.d("ReLogin fail" + e.getMessage());
                        QBChatControlUtil.getInstance().uploadErrorMessageJson("taltedex_patient_signin", e.toString());
                    }
                    // Reports the failure to the caller instead of retrying.
                    sendResultToActivity(false, e != null && e.getMessage() != null ? e.getMessage() : "Login error");
                }
            });
        }
    }

    private void loginToChat(final QBUser qbUser) {
        AppLog.d("loginToChat");
        // When chatService is null nothing happens, and the caller gets no result.
        if (chatService != null) {
            chatService.login(qbUser, new QBEntityCallback<QBUser>() {
                @Override
                public void onSuccess(QBUser user, Bundle bundle) {
                    AppLog.d("ChatService Login Successful");
                    // The user is saved before the running check, so it is stored even if the
                    // service has stopped in the meantime.
                    QBSharedPrefsHelper.getInstance().saveQbUser(qbUser);
                    if (isCallServiceRunning() && !isDestroy) {
                        startActionsOnSuccessLogin();
                    }
                }

                @Override
                public void onError(QBResponseException e) {
                    AppLog.d("ChatService Login Error: " + e.getMessage());
                    if (isCallServiceRunning() && !isDestroy) {
                        // This exact server message counts as success: the caller gets
                        // login_result=true with the message as its error text. The ping
                        // listener and RTC client are set up here as after a normal login.
                        if ("You have already logged in chat".equals(e.getMessage())) {
                            try {
                                // The old ping alarm is torn down first so initPingListener
                                // registers a fresh one, the same order startActionsOnSuccessLogin
                                // uses.
                                ChatPingAlarmManager.onDestroy();
                                initPingListener();
                                initQBRTCClient();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            String error = e.getMessage() != null ? e.getMessage() : "Login error";
                            // Unlike the normal success path, no "login" ChatEvent is posted here.
                            sendResultToActivity(true, error);
                        } else {
                            AppLog.d("Chat login onError(): " + e);
                            // Any other chat error is reported to the caller.
                            sendResultToActivity(false, e.getMessage() != null ? e.getMessage() : "Login error");
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no PendingIntent was supplied.
     */
    private void sendResultToActivity(boolean isSuccess, String errorMessage) {
        if (pendingIntent != null) {
            AppLog.d("sendResultToActivity()");
            try {
                Intent intent = new Intent();
                intent.putExtra("login_result", isSuccess);
                intent.putExtra("login_error_message", errorMessage);
                pendingIntent.send(this, 1002, intent);
                // Runs only when send succeeds, because a CanceledException skips it.
                stopForeground(true);
            } catch (PendingIntent.CanceledException e) {
                String error = e.getMessage();
                if (error != null) {
                    AppLog.d(e.getMessage());
                } else {
                    AppLog.d("Error sending result to activity");
                }
            }
        }
    }

    /**
     * Goes through onStartCommand like login, so it also does nothing until
     * App.isInitQuickBloxFinish is true.
     */
    public static void logout(Context context) {
        Intent intent = new Intent(context, LoginService.class);
        intent.putExtra(EXTRA_COMMAND_TO_SERVICE, COMMAND_LOGOUT);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLog.d("Service onBind)");
        // Returning null means the service cannot be bound and is used only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If init finishes only after onCreate, onStartCommand creates chatService instead.
        if (App.isInitQuickBloxFinish) {
            createChatService();
        }
        AppLog.d("Service onCreate()");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.d("Service started");
        // When QuickBlox init has not finished, this command is dropped. START_REDELIVER_INTENT
        // asks the system to redeliver the last intent if the process is killed before the service
        // stops itself.
        if (App.isInitQuickBloxFinish) {
            createChatService();
            parseIntentExtras(intent);
            startSuitableActions();
        }

        return START_REDELIVER_INTENT;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLog.d("Service onTaskRemoved()");
        super.onTaskRemoved(rootIntent);

        // Logs out only when the system no longer lists this service as running.
        if (!isCallServiceRunning()) {
            logout();
        }

    }

    @Override
    public void onDestroy() {
        // 服务销毁
        ChatPingAlarmManager.onDestroy();
        // Lets pending login callbacks see that the service is gone and skip their setup and
        // result delivery.
        isDestroy = true;
        AppLog.d("Service onDestroy()");
        super.onDestroy();
    }

    private void initQBRTCClient() {
        // Stores the shared QBRTCClient returned for the application context.
        rtcClient = prepareCallProcessing(this, chatService);
    }

    /**
     * Synchronized so concurrent callers cannot both find registeredSignalingManager stale and add
     * two listeners. If the chat service returns the same manager as before, no listener is added.
     * A new manager, or one whose weak reference was cleared (get() then returns null), gets one.
     */
    public static synchronized QBRTCClient prepareCallProcessing(final Context context, QBChatService chatService) {
        // Initialize QBRTCClient
        Context appContext = context.getApplicationContext();
        final QBRTCClient client = QBRTCClient.getInstance(appContext);

        QBVideoChatWebRTCSignalingManager webRTCSignalingManager = chatService.getVideoChatWebRTCSignalingManager();
        if (webRTCSignalingManager != null) {
            if (registeredSignalingManager.get() != webRTCSignalingManager) {
                chatService.getVideoChatWebRTCSignalingManager().addSignalingManagerListener(new QBVideoChatSignalingManagerListener() {
                    @Override
                    public void signalingCreated(QBSignaling qbSignaling, boolean createdLocally) {

                        // Only signalings created by the remote side are handed to the client.
                        if (!createdLocally) {
                            client.addSignaling((QBWebRTCSignaling) qbSignaling);
                        }
                    }
                });
                registeredSignalingManager = new WeakReference<>(webRTCSignalingManager);
            }
        }


        // Configure
        QBRTCConfig.setDebugEnabled(true);
        SettingsUtil.configRTCTimers(appContext);
        WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(appContext);
        // Removing before adding keeps a single registration of the session manager when this runs
        // more than once, for example after both the already-logged-in path and a normal login.
        client.removeSessionsCallbacksListener(webRtcSessionManager);
        client.addSessionCallbacksListener(webRtcSessionManager);
        // Start managing QBRTCSessions
        client.prepareToProcessCalls();

        return client;
    }

    private void startSuitableActions() {
        // Any other value, including COMMAND_NOT_FOUND, does nothing.
        if (currentCommand == COMMAND_LOGIN) {
            startLoginToChat();
        } else if (currentCommand == COMMAND_LOGOUT) {
            logout();
        }
    }

    private void parseIntentExtras(Intent intent) {
        // With a null intent or no extras, the fields keep their previous values, so
        // startSuitableActions repeats the last command with the last user.
        if (intent != null && intent.getExtras() != null) {
            currentCommand = intent.getIntExtra(EXTRA_COMMAND_TO_SERVICE, COMMAND_NOT_FOUND);
            pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
            currentUser = (QBUser) intent.getSerializableExtra(EXTRA_QB_USER);
        }
    }

    private void startLoginToChat() {
        // When the chat is already logged in, both logins are skipped and setup runs directly.
        if (chatService != null && chatService.isLoggedIn()) {
            startActionsOnSuccessLogin();
        } else {
            login(currentUser);
        }
    }

    private void initPingListener() {

        try {
            // ChatPingAlarmManager.onCreate runs before getInstanceFor. Any exception is only
            // printed, so a ping setup failure does not stop login from completing.
            ChatPingAlarmManager.onCreate(this);
            // Add Ping Listener
            ChatPingAlarmManager chatPingAlarmManager = ChatPingAlarmManager.getInstanceFor();
            chatPingAlarmManager.addPingListener(new PingFailedListener() {
                @Override
                public void pingFailed() {
                    AppLog.d("Ping Chat Server Failed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startActionsOnSuccessLogin() {
        if (isCallServiceRunning() && !isDestroy) {
            try {
                // Tears down any existing ping alarm before a new one is created; a failure is
                // logged and ignored.
                ChatPingAlarmManager.onDestroy();
            } catch (Exception exception) {
                AppLog.d("Can not get SystemMessagesManager. Need relogin. " + exception.getMessage());
            }

            try {
                initPingListener();

                initQBRTCClient();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Reports success with a null error message, then posts a "login" ChatEvent for
            // EventBus subscribers.
            sendResultToActivity(true, null);
            EventBus.getDefault().post(new ChatEvent("login"));
        }

    }


    /**
     * Scans every running service that ActivityManager reports and returns true when one has this
     * class's name.
     */
    private boolean isCallServiceRunning() {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LoginService.class.getName().equals(service.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    private void logout() {
        if (rtcClient != null) {
            // The RTC client is destroyed before the chat logout starts.
            rtcClient.destroy();
        }

        ChatPingAlarmManager.onDestroy();

        if (chatService != null) {
            chatService.logout(new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid, Bundle bundle) {
                    AppLog.d("Logout Successful");
                    // chatService.destroy runs on both success and error, so the chat service is
                    // released either way.
                    chatService.destroy();
                }

                @Override
                public void onError(QBResponseException e) {
                    AppLog.d("Logout Error: " + e.getMessage());
                    chatService.destroy();
                }
            });
        }

        // Runs right away without waiting for the logout callback, which may arrive after the
        // service has stopped.
        stopSelf();
    }
}
