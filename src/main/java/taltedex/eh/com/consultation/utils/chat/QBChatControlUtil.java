/*
 * Runs the QuickBlox chat lifecycle for the signed-in app user through a shared instance from
 * getInstance. initQuickBlox opens a session generation keyed by user id and auth token, fetches a
 * session token from the backend, configures the SDK, then fetches chat credentials, signs in over
 * REST and logs in to chat. After that, a dialog message listener turns incoming messages into
 * EventBus events and local dialog rows. Async callbacks compare their generation and user key
 * with sessionLifecycle, so late replies for an earlier user are dropped. Retries post to handler
 * 2000 ms apart, and App.isInitQuickBloxFinish gates most entry points until the session has
 * started.
 */
package taltedex.eh.com.consultation.utils.chat;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ChatDialogIdResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBSessionTokenInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBUserInfo;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.quickblox.auth.QBAuth;
import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBIncomingMessagesManager;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.content.QBContent;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.LogLevel;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.QBProgressCallback;
import com.quickblox.core.ServiceZone;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.event.CallEndEvent;
import taltedex.eh.com.consultation.event.ChatConnectEvent;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.event.ChatResumeFinish;
import taltedex.eh.com.consultation.services.LoginService;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.ServiceCheckUtils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.entity.FlutterQBDataUtils;
import taltedex.eh.com.consultation.utils.qb.QbChatDialogMessageListenerImp;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AvatarUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.NetworkUtils;

/**
 *QB聊天的工具类
 */
public class QBChatControlUtil {
    /**
     * QuickBlox id of the current user from the backend credentials reply. It is cleared by
     * initQuickBlox, by stopService and by a 401 during sign-in, and it is written into uploaded
     * error reports.
     */
    public static String quickBloxId = "";
    /**
     * Backend user id copied from the credentials reply in getQBUserInfo and included in error
     * reports by uploadErrorMessageJson.
     */
    public String userId;
    private static QBChatControlUtil instance;
    /**
     * The activity stored by initQuickBlox. It supplies the main looper for handler, network
     * checks, resource strings and the context for starting LoginService; restoreChatSession
     * reuses it when it has to initialize again.
     */
    private Activity activity;
    /**
     * Created on the activity's main looper in initQuickBlox and null before that. Every 2000 ms
     * retry is posted here, and initQuickBlox, stopService and getQBUserInfoAndLogin drop all its
     * pending tasks with removeCallbacksAndMessages(null).
     */
    private Handler handler;
    /**
     * The loading dialog now on screen, if any. showLoading replaces it, and dismissLoading hides
     * it once a chat opens or fails to open.
     */
    private LoadingDialog loadingDialog;
    /**
     * Runs service-stop polling and the logout timeout. initQuickBlox and stopService clear
     * handler before they start cleanup, and that clear does not touch posts here; this handler
     * also exists from construction, before initQuickBlox has run.
     */
    private final Handler cleanupHandler = new Handler(Looper.getMainLooper());

    /**
     * 判断是否销毁状态
     */
    private boolean isDestroy = false;

    /**
     * 从后端获取QB信息最大次数
     */
    private final int MAX_COUNT_REQUEST = 10;

    /**
     * 当前请求次数
     */
    private int currentRequestNum = 0;
    /**
     * Shared state of the session flow: the current generation and user key, in-flight requests,
     * scheduled retries, and whether the SDK, chat resources and cleanup are active. Nearly every
     * callback asks it whether its result still belongs to the current session.
     */
    private final QBSessionLifecycleState sessionLifecycle =
            new QBSessionLifecycleState(MAX_COUNT_REQUEST);
    /**
     * Wraps the asynchronous token start in startQBSession and reports ACCEPTED, RETRY_CURRENT or
     * STALE. It works on the same sessionLifecycle object.
     */
    private final QBSessionStartCoordinator sessionStartCoordinator =
            new QBSessionStartCoordinator(sessionLifecycle);


    /**
     * QBinit过程是否完成
     */
    private boolean isInit = false;

    /**
     * Cached from QBChatService when the message listener is added. removeListener sets it to null
     * so the next addMessageCallback fetches it again.
     */
    private QBIncomingMessagesManager incomingMessagesManager;

    /**
     * Set while reLoginToChat has a delayed retry pending. While it is set, checkLoginAndLogin
     * reports failure at once and signIn stops without a login call.
     */
    private boolean isReLoginNow = false; //是否断开登录

    /**
     * Counts delayed reLoginToChat retries. It is reset by initQuickBlox, by checkLoginAndLogin
     * and by a successful chat login.
     */
    private int reLoginNum = 0;

    /**
     * Counts delayed signIn retries. signInUser resets it, and retries stop once it reaches
     * MAX_COUNT_REQUEST, so a failing sign-in makes at most 10 more attempts.
     */
    private int signInRetryNum = 0;

    /**
     * This is the retry cap for reLoginToChat. Because the check is <=, up to 1001 retries, 2000 ms
     * apart, are allowed.
     */
    private final int MAX_COUNT_RELOGIN_NUM = 1000;

    /**
     * Results reach this callback only through reLoginQBSuccess, reLoginQBFail and
     * reLoginQBFailNotSentFailEvent, or directly from checkLoginAndLogin's early returns. The
     * three helpers return without calling it when initialization has not finished.
     */
    public interface CheckLoginCallback {
        //重新登录成功
        void onLoginSuccess();

        //重新登录失败
        void onLoginFail();
    }

    /**
     * Compared with the HTTP status of a failed REST sign-in. A match ends the signIn retries.
     */
    private final static int UNAUTHORIZED = 401;


    /**
     * How long logoutChatAndComplete waits for a logout callback before it destroys the chat
     * service anyway.
     */
    private static final int CHAT_LOGOUT_TIMEOUT_MS = 5000;
    /**
     * waitForChatServicesToStop polls at most 50 times, 100 ms apart, so logout goes ahead after
     * about 5000 ms even if a service is still running.
     */
    private static final int MAX_CLEANUP_POLL_COUNT = 50;
    private static final int CLEANUP_POLL_INTERVAL_MS = 100;

    /**
     * Payloads of ChatConnectEvent, posted when the connection closes on error and when
     * reconnection succeeds.
     */
    public static final String DISCONNECTED = "Disconnected";
    public static final String CONNECTED_SUCCESS = "connect_success";


    /**
     * Keys passed to DataManager.uploadKeyValue so each error report is filed by the stage that
     * failed: disconnect, REST sign-in or chat login.
     */
    public static final String QB_DISCONNECTION = "taltedex_patient_chat_disconnect";
    public static final String SIGN_IN_FAIL = "taltedex_patient_signin";
    public static final String LOGIN_CHAT_FAIL = "taltedex_patient_login_chat";
    /**
     * Payload of the ChatResumeFinish event that reLoginQBFail posts;
     * reLoginQBFailNotSentFailEvent posts the event without it.
     */
    public static final String RELOGIN_FAIL = "relogin_fail";


    /**
     * The constructor is public, but all internal callbacks, such as reconnection, go through
     * getInstance.
     */
    public QBChatControlUtil() {

    }

    /**
     * 初始化QB
     */
    public void initQuickBlox(Activity activity) {
        // With the feature switched off, no state is touched and no request is sent.
        if (!App.isQuickBloxAndConsultationEnable) {
            AppLog.d("QuickBlox\u4e0d\u542f\u7528");
            return;
        }
        // Initialization needs an activity and user data that canInitialize accepts: user id, auth
        // token and the anonymous sign-in flag. Otherwise it waits for a later call after login.
        if (activity == null || !QBSessionLifecycleState.canInitialize(MemData.userId, MemData.getAuthToken(), MemData.isAnonymousSignIn())) {
            //MemData相关数据不存在，等待用户登录后再初始化
            AppLog.d("QuickBlox\u7b49\u5f85\u7528\u6237\u767b\u5f55\u540e\u521d\u59cb\u5316");
            return;
        }
        // The key joins user id and token with a colon; for example, user 42 with token t1 gives
        // "42:t1". A new token for the same user also counts as a different user key.
        String currentUserKey = getCurrentUserKey();
        // Computed before beginNewSession changes the lifecycle, so it reflects whether the
        // previous session left chat resources, a session or an initialized SDK behind.
        boolean needScopedCleanup =
                sessionLifecycle.isChatResourcesActive()
                        || sessionLifecycle.isSessionValid()
                        || sessionLifecycle.isSdkInitialized();
        // A result of -1 means no new generation was opened. In that case only the activity
        // reference is refreshed, and all counters, handlers and the running flow stay as they
        // are.
        int sessionGeneration = sessionLifecycle.beginNewSession(currentUserKey);
        if (sessionGeneration == -1) {
            this.activity = activity;
            return;
        }
        AppLog.d("initQuickBlox");
        // Drops retries posted for the previous generation before the counters are reset.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cleanup runs only when something was left behind and the lifecycle allows it for this
        // generation. If it is not started here, the cleanup call below is skipped.
        boolean cleanupStarted =
                needScopedCleanup && sessionLifecycle.tryBeginScopedCleanup(sessionGeneration);
        // Clears the cached chat data, including the cached QB user that checkLoginAndLogin and
        // signIn read, before the new session starts.
        QBSharedPrefsHelper.getInstance().clearAllData();
        quickBloxId = "";
        this.activity = activity;
        this.handler = new Handler(this.activity.getMainLooper());
        currentRequestNum = 0;
        // isInit is what checkLoginAndLogin checks, so from here it no longer reports that the
        // utility is uninitialized.
        isInit = true;
        isDestroy = false;
        isReLoginNow = false;
        reLoginNum = 0;
        if (allDialogsMessagesListener == null) {
            allDialogsMessagesListener = new AllDialogsMessageListener();
        }
        // Every checkInitFinish gate fails until onQBSessionStarted sets this flag again. Incoming
        // messages, logins and chat opening are refused in the meantime.
        App.isInitQuickBloxFinish = false;
        // When cleanup runs, finishQuickBloxCleanup also calls resumePendingSessionAcquisition
        // once teardown ends. That gives the token request a second point at which it can start.
        if (cleanupStarted) {
            cleanupQuickBloxResources();
        }
        // The token request starts only when takeAcquisitionGeneration returns a generation other
        // than -1.
        resumePendingSessionAcquisition();
    }

    /**
     * 请求获取QB session token
     */
    private synchronized void requestQBSessionToken(int sessionGeneration) {
        // A destroyed utility or a missing activity sends nothing and schedules no retry.
        if (isDestroy || activity == null) {
            return;
        }
        // A false result means this generation may not start a request now, so no duplicate
        // backend call is made.
        if (!sessionLifecycle.tryBeginRequest(sessionGeneration)) {
            return;
        }
        // The key is captured at send time so the reply can be checked against the user who was
        // current when the request left.
        String sessionUserKey = getCurrentUserKey();
        ServerApi.getQBSessionToken(new HttpObserver<QBSessionTokenInfo>() {
            @Override
            public void onSuccess(QBSessionTokenInfo bean) {
                // completeRequest returns false when the lifecycle no longer expects this reply;
                // the reply is then dropped with no retry.
                if (!sessionLifecycle.completeRequest(sessionGeneration)) {
                    return;
                }
                // If the user or token changed while the request was in flight, initQuickBlox runs
                // again with the stored activity, which opens a generation for the new key.
                if (!sessionLifecycle.isCurrentFor(sessionGeneration, sessionUserKey)
                        || !TextUtils.equals(sessionUserKey, getCurrentUserKey())) {
                    initQuickBlox(activity);
                    return;
                }
                // An empty or invalid token reply goes through the same delayed retry as a server
                // error.
                if (bean == null || !bean.isValid()) {
                    AppLog.d("QB session数据不完整");
                    retryQBSessionToken(sessionGeneration);
                    return;
                }
                startQBSession(bean, sessionGeneration, sessionUserKey);
            }

            @Override
            public void onServerError(String apiName, ApiErrorResponse errorResponse) {
                // Error replies first pass the same staleness checks as successes, so a failure
                // for an old session never schedules a retry.
                if (!sessionLifecycle.completeRequest(sessionGeneration)) {
                    return;
                }
                if (!sessionLifecycle.isCurrentFor(sessionGeneration, sessionUserKey)
                        || !TextUtils.equals(sessionUserKey, getCurrentUserKey())) {
                    initQuickBlox(activity);
                    return;
                }
                AppLog.d("获取QB session失败，稍后重试");
                retryQBSessionToken(sessionGeneration);
            }
        });
    }

    /**
     * 使用QB session token完成后端SDK初始化
     */
    private void startQBSession(QBSessionTokenInfo bean, int sessionGeneration, String sessionUserKey) {
        try {
            // Both endpoints come from the downloaded resource configuration. They are null when
            // that configuration has not been loaded yet.
            String apiEndpoint = ResourceRequestUtil.getInstance()
                    .mResourceConfigs == null ? null : ResourceRequestUtil.getInstance()
                    .mResourceConfigs.getQb_api_endpoint();
            String chatEndpoint = ResourceRequestUtil.getInstance()
                    .mResourceConfigs == null ? null : ResourceRequestUtil.getInstance()
                    .mResourceConfigs.getQb_chat_endpoint();

            // hasUsableCredentials decides whether the account key and endpoints are enough to go
            // on. When they are not, the token request is retried instead of configuring the SDK.
            if (!QBSessionLifecycleState.hasUsableCredentials(
                    bean.getAccountKey(),
                    apiEndpoint,
                    chatEndpoint)) {
                AppLog.d("QB缺少accountKey和可用的客户端endpoints");
                retryQBSessionToken(sessionGeneration);
                return;
            }

            // The SDK is initialized with the backend's app id. markSdkInitialized follows at
            // once, so later cleanup knows the session storage must be cleared.
            QBSettings qbSettings = QBSettings.getInstance().init(
                    activity.getApplicationContext(),
                    bean.getAppId()
            );
            sessionLifecycle.markSdkInitialized(sessionGeneration);

            // The account key is applied only when it is non-empty; otherwise the SDK keeps its
            // existing value.
            if (!TextUtils.isEmpty(bean.getAccountKey())) {
                qbSettings.setAccountKey(bean.getAccountKey());
            }
            // Custom endpoints are set only when both are present. The zone is DEVELOPMENT when
            // the qb_is_development string equals "1", and PRODUCTION otherwise.
            if (!TextUtils.isEmpty(apiEndpoint) &&
                    !TextUtils.isEmpty(chatEndpoint)) {
                ServiceZone serviceZone = ServiceZone.PRODUCTION;
                if ("1".equals(activity.getString(taltedex.eh.com.datalibrary.R.string.qb_is_development))) {
                    serviceZone = ServiceZone.DEVELOPMENT;
                }
                qbSettings.setEndpoints(apiEndpoint, chatEndpoint, serviceZone);
                qbSettings.setZone(serviceZone);
            }

            qbSettings.setLogLevel(LogLevel.NOTHING);
            // The coordinator runs the token start and receives success or failure through
            // complete.onComplete. It then hands a Result to the second lambda.
            sessionStartCoordinator.startSession(
                    sessionGeneration,
                    sessionUserKey,
                    complete -> QBAuth.startSessionWithToken(bean.getToken())
                            .performAsync(new QBEntityCallback<QBSession>() {
                                @Override
                                public void onSuccess(QBSession qbSession, Bundle bundle) {
                                    complete.onComplete(true);
                                }

                                @Override
                                public void onError(QBResponseException e) {
                                    AppLog.d("后端QB session初始化失败：" + (e == null ? "" : e.getMessage()));
                                    complete.onComplete(false);
                                }
                            }),
                    result -> {
                        // ACCEPTED for the same user moves on to onQBSessionStarted, and
                        // RETRY_CURRENT for the same user retries the token. STALE clears the
                        // stored session and resumes any pending acquisition, and ACCEPTED after a
                        // user change starts initQuickBlox again. RETRY_CURRENT after a user
                        // change matches no branch.
                        if (result == QBSessionStartCoordinator.Result.ACCEPTED
                                && TextUtils.equals(sessionUserKey, getCurrentUserKey())) {
                            onQBSessionStarted(sessionGeneration, sessionUserKey);
                        } else if (result == QBSessionStartCoordinator.Result.RETRY_CURRENT
                                && TextUtils.equals(sessionUserKey, getCurrentUserKey())) {
                            retryQBSessionToken(sessionGeneration);
                        } else if (result == QBSessionStartCoordinator.Result.STALE) {
                            clearQuickBloxSessionStorage();
                            resumePendingSessionAcquisition();
                        } else if (result == QBSessionStartCoordinator.Result.ACCEPTED) {
                            initQuickBlox(activity);
                        }
                    });
        } catch (Exception e) {
            // Any exception while configuring the SDK closes the SDK operation as failed. The same
            // generation is retried if it is still current; otherwise acquisition for the newer
            // one resumes.
            AppLog.d("配置QB session异常：" + e.getMessage());
            sessionLifecycle.completeSdkOperation(sessionGeneration, false);
            if (sessionLifecycle.isCurrentFor(sessionGeneration, sessionUserKey)) {
                retryQBSessionToken(sessionGeneration);
            } else {
                resumePendingSessionAcquisition();
            }
        }
    }

    /**
     * 保存后端session后继续原有QB聊天初始化流程
     */
    private void onQBSessionStarted(int sessionGeneration, String sessionUserKey) {
        // The session flow may have moved on while the token was being exchanged; a stale start
        // does not open the gates.
        if (!sessionLifecycle.isValidSession(sessionGeneration, sessionUserKey)) {
            return;
        }
        AppLog.d("后端QB session初始化成功");
        // Opens every checkInitFinish gate, so the getQBUserInfo call below and all later login
        // steps can proceed.
        App.isInitQuickBloxFinish = true;
        //QB session状态监听
        QBSessionManager.getInstance().removeListener(qbSessionListener);
        // The listener was removed just before being added, so repeated session starts do not
        // stack duplicate expiry listeners.
        QBSessionManager.getInstance().addListener(qbSessionListener);
        // addConnectionListener also marks chat resources active. The check stops a second
        // connection listener being added while resources from this instance are still active.
        if (!sessionLifecycle.isChatResourcesActive()) {
            addConnectionListener(qbConnectionListener);
        }
        //获取QB用户信息
        getQBUserInfo(sessionGeneration, sessionUserKey);
    }

    /**
     * QB session过期监听
     */
    private final QBSessionManager.QBSessionListener qbSessionListener = new QBSessionManager.QBSessionListener() {
        // Only expiry is acted on; the other session events are ignored.
        @Override
        public void onSessionCreated(QBSession qbSession) {

        }

        @Override
        public void onSessionUpdated(QBSessionParameters sessionParameters) {

        }

        @Override
        public void onSessionRestored(QBSession qbSession) {

        }

        @Override
        public void onSessionExpired() {
            AppLog.d("QB session已过期，重新向后端获取");
            // renewSession returning -1 means no new generation is opened. Otherwise the gates
            // close and a fresh backend token is requested for the new generation.
            if (sessionLifecycle.renewSession() == -1) {
                return;
            }
            App.isInitQuickBloxFinish = false;
            resumePendingSessionAcquisition();
        }

        @Override
        public void onProviderSessionExpired(String provider) {

        }

        @Override
        public void onSessionDeleted() {

        }
    };

    /**
     * sessionId延迟重试
     */
    private void retryQBSessionToken(int sessionGeneration) {
        // The gates close even when no retry is scheduled, so a failed acquisition leaves chat
        // features unavailable.
        App.isInitQuickBloxFinish = false;
        // Network state is read before the destroyed check and passed to tryScheduleRetry, which
        // decides from it whether a retry may be queued.
        boolean shouldRetry = activity != null && NetworkUtils.checkNetwork(activity);
        if (isDestroy || handler == null) {
            return;
        }
        if (!sessionLifecycle.tryScheduleRetry(sessionGeneration, shouldRetry)) {
            return;
        }
        // After 2000 ms, the request is sent only if consumeScheduledRetry still accepts this
        // generation, so replaced or destroyed generations post nothing.
        handler.postDelayed(() -> {
            if (sessionLifecycle.consumeScheduledRetry(sessionGeneration)) {
                requestQBSessionToken(sessionGeneration);
            }
        }, 2000);
    }

    /**
     * Starts the token request for whatever generation the lifecycle hands out, or does nothing
     * when it returns -1.
     */
    private void resumePendingSessionAcquisition() {
        int sessionGeneration = sessionLifecycle.takeAcquisitionGeneration();
        if (sessionGeneration != -1) {
            requestQBSessionToken(sessionGeneration);
        }
    }

    /**
     * 停止service
     */
    public void stopService() {
        quickBloxId = "";
        // Setting the counter to 11, above the limit of 10, stops the error-path retries in
        // getQBUserInfo.
        currentRequestNum = MAX_COUNT_REQUEST + 1;
        isDestroy = true;
        isInit = false;
        // Logout runs only when chat resources are active and the lifecycle lets cleanup start.
        // Both values are read before destroy() changes the lifecycle.
        boolean logoutChatService =
                sessionLifecycle.isChatResourcesActive() && sessionLifecycle.tryBeginCleanup();
        boolean clearQuickBloxStorage = sessionLifecycle.isSdkInitialized();
        sessionLifecycle.destroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // 停止消息监听
        if (logoutChatService) {
            // Listeners are removed first so no message or connection callback runs during logout.
            // Teardown then ends in finishQuickBloxCleanup once services stop or the timeouts
            // pass.
            removeListener();
            logoutService(activity, () -> finishQuickBloxCleanup());
        } else if (clearQuickBloxStorage) {
            // With no chat resources to log out, only the stored SDK session is cleared, and only
            // if the SDK was initialized.
            clearQuickBloxSessionStorage();
        }
        App.isInitQuickBloxFinish = false;
    }

    /**
     * 获取QB信息，登录QB相关功能
     */
    private void getQBUserInfo(int sessionGeneration, String sessionUserKey) {
        // Runs only after the token session has started and while the generation and user key
        // still match. Delayed retries pass through this check again.
        if (!checkInitFinish() || !sessionLifecycle.isValidSession(sessionGeneration, sessionUserKey) || isDestroy) {
            return;
        }
        AppLog.d("getQBUserInfo");
        ServerApi.getQBUserInfo(new HttpObserver<QBUserInfo>() {
            @Override
            public void onSuccess(QBUserInfo bean) {
                // A reply for an old generation or a user who has since changed is ignored.
                if (!sessionLifecycle.isValidSession(sessionGeneration, sessionUserKey)
                        || !TextUtils.equals(sessionUserKey, getCurrentUserKey())) {
                    return;
                }
                if (bean != null) {
                    AppLog.d("获取QB账号成功");
                    String login = bean.getName();
                    String password = bean.getPassword();
                    // quickBloxId is stored even when login or password is empty, so error reports
                    // can still show it.
                    quickBloxId = bean.getQuickBloxId();
                    QBChatControlUtil.this.userId = bean.getUserId();
                    if (!TextUtils.isEmpty(login)
                            && !TextUtils.isEmpty(password)
                            && !TextUtils.isEmpty(quickBloxId)
                            && !isDestroy) {
                        // Full credentials hand off to signInUser with this generation, which
                        // resets the sign-in retry budget.
                        signInUser(login, password, quickBloxId, sessionGeneration, sessionUserKey);
                        return;
                    }

                }

                AppLog.d("获取QB账号失败，返回数据为空");
                // An empty or incomplete reply is not retried. The counter is set to 11, above
                // MAX_COUNT_REQUEST, and chat stays unsigned until a later login path runs.
                currentRequestNum = MAX_COUNT_REQUEST + 1;
            }

            @Override
            public void onServerError(String apiName, ApiErrorResponse errorResponse) {
                if (!sessionLifecycle.isValidSession(sessionGeneration, sessionUserKey)) {
                    return;
                }
                AppLog.d("获取QB账号失败,2秒后继续获取");
                // The counter grows only when the network is up, so offline failures keep retrying
                // every 2000 ms without using the budget. Ten online failures end the retries.
                if (!isDestroy && currentRequestNum < MAX_COUNT_REQUEST) {
                    if (NetworkUtils.checkNetwork(activity)) {
                        currentRequestNum += 1;
                    }

                    handler.postDelayed(() -> getQBUserInfo(sessionGeneration, sessionUserKey), 2000);
                }
            }
        });
    }

    private boolean isSessionFlowCurrent(int sessionGeneration, String sessionUserKey) {
        // -1 marks flows that are not tied to a generation, such as the public signInUser and the
        // two-argument reLoginToChat; they always count as current.
        return sessionGeneration == -1
                || (sessionLifecycle.isValidSession(sessionGeneration, sessionUserKey)
                && TextUtils.equals(sessionUserKey, getCurrentUserKey()));
    }

    private String getCurrentUserKey() {
        return MemData.userId + ":" + MemData.getAuthToken();
    }

    /**
     * 手动获取QB账号信息，并登录(主要针对退出登录，或者断开重连)
     */
    private synchronized void getQBUserInfoAndLogin(
            CheckLoginCallback checkLoginCallback,
            QBSessionLifecycleState.SessionIdentity sessionIdentity
    ) {
        // Runs only after the session has started and while sessionIdentity still matches the
        // current generation and user key.
        if (!checkInitFinish()) {
            return;
        }
        if (!isRestoreSessionCurrent(sessionIdentity)) {
            return;
        }
        // Throttled by lastRequestTime. A second call within 2000 ms, or a call with no network,
        // fails through reLoginQBFailNotSentFailEvent, which posts no RELOGIN_FAIL payload.
        if (NetworkUtils.checkNetwork(activity)
                && System.currentTimeMillis() - lastRequestTime > 2 * 1000) {
            //有网络连接且距离上次获取时间满两秒
            if (isDestroy) {
                return;
            }
            AppLog.d("手动获取QB账号");
            lastRequestTime = System.currentTimeMillis();
            // Clears every pending task on handler, including token, user-info and sign-in
            // retries, before this manual fetch takes over.
            handler.removeCallbacksAndMessages(null);
            ServerApi.getQBUserInfo(new HttpObserver<QBUserInfo>() {
                @Override
                public void onSuccess(QBUserInfo bean) {
                    if (!isRestoreSessionCurrent(sessionIdentity)) {
                        return;
                    }
                    if (bean != null) {
                        AppLog.d("获取QB账号成功");
                        String login = bean.getName();
                        String password = bean.getPassword();
                        quickBloxId = bean.getQuickBloxId();
                        if (!TextUtils.isEmpty(login)
                                && !TextUtils.isEmpty(password)
                                && !TextUtils.isEmpty(quickBloxId)) {
                            // Pushes the counter past the limit so the automatic getQBUserInfo
                            // retries stop once manual login has taken over.
                            currentRequestNum = MAX_COUNT_REQUEST + 1;
                            if (!isDestroy) {
                                AppLog.i("getQBUserInfoAndLogin 登录QB系统");
                                QBUser user = new QBUser();
                                user.setId(Integer.parseInt(quickBloxId));
                                user.setLogin(login);
                                // The full name falls back to the literal "UserName" when the app
                                // has no user name.
                                user.setFullName(TextUtils.isEmpty(MemData.userName) ? "UserName" : MemData.userName);
                                user.setPassword(password);
                                signInAndCallback(user, checkLoginCallback, sessionIdentity);
                                return;
                            }
                        }


                    }
                    // Reached for a null reply, for empty login, password or id, or when the
                    // utility was destroyed while the request was in flight.
                    reLoginQBFail(checkLoginCallback);
                    AppLog.d("手动获取QB账号失败，返回数据为空");
                }

                @Override
                public void onServerError(String apiName, ApiErrorResponse errorResponse) {
                    if (!isRestoreSessionCurrent(sessionIdentity)) {
                        return;
                    }
                    AppLog.d("手动获取QB账号失败");
                    reLoginQBFail(checkLoginCallback);
                }
            });
        } else {
            AppLog.d("没网络，或者获取过快");
            reLoginQBFailNotSentFailEvent(checkLoginCallback);
        }

    }

    /**
     * 登录QB系统，并回调登录结果
     */
    private void signInAndCallback(
            final QBUser user,
            final CheckLoginCallback checkLoginCallback,
            final QBSessionLifecycleState.SessionIdentity sessionIdentity
    ) {
        // The identity is checked here and again in each callback, because REST login and chat
        // login each take a network round trip.
        if (!checkInitFinish() || !isRestoreSessionCurrent(sessionIdentity)) {
            return;
        }
        currentRequestNum = MAX_COUNT_REQUEST + 1;
        final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        // When chat is already logged in and a user is cached, success is reported without any
        // network call.
        if (ChatHelper.getInstance().isLogged() && qbUser != null) {
            //已经登录
            AppLog.i("已经登录，无需登录");
            reLoginQBSuccess(checkLoginCallback);
            return;
        }
        // A successful REST login moves on to chat login with the identity's generation and key.
        // The avatar and name are pushed only while their UserInfoSp flags show no successful
        // update yet.
        ChatHelper.getInstance().login(user, new QBEntityCallback<QBUser>() {

            @Override
            public void onSuccess(QBUser userFromRest, Bundle params) {
                if (isRestoreSessionCurrent(sessionIdentity)) {
                    AppLog.d("QB 登录系统 onSuccess() user:" + user.getId() + " userFromRest：" + userFromRest.toString());
                    reLoginToChat(user, checkLoginCallback,
                            sessionIdentity.getGeneration(), sessionIdentity.getUserKey());
                    if (!UserInfoSp.getInstance().getUpdateQBUserAvatarState()) {
                        setAvatar(user, AvatarUtil.getAvatarPath(activity));
                    }
                    if (!UserInfoSp.getInstance().getUpdateQBUserMessageState()) {
                        setFullName(user, MemData.userName);
                    }
                }
            }

            @Override
            public void onError(QBResponseException e) {
                if (!isRestoreSessionCurrent(sessionIdentity)) {
                    return;
                }
                if (e != null) {
                    AppLog.d("QB 登录系统 onError():" + e.toString());
                    uploadErrorMessageJson(SIGN_IN_FAIL, e.toString());
                }
                reLoginQBFail(checkLoginCallback);
            }
        });
    }

    /**
     * Created at field initialization; initQuickBlox recreates it only if it is null, so the same
     * listener object is added and removed across sessions.
     */
    private QBChatDialogMessageListener allDialogsMessagesListener = new AllDialogsMessageListener();
    /**
     * 监听QuickBlox接收的消息
     */
    private class AllDialogsMessageListener extends QbChatDialogMessageListenerImp {
        @Override
        public void processMessage(final String dialogId, final QBChatMessage qbChatMessage, final Integer senderId) {
            // Messages that arrive while the gates are closed are dropped without any storage
            // update or event.
            if (!checkInitFinish()) {
                return;
            }
            if (qbChatMessage == null) {
                AppLog.e("消息是null的");
                return;
            }
            AppLog.d("Processing received Message: " + qbChatMessage.toString()
                    + "dialogId: " + dialogId + " senderId:" + senderId);
            // Control properties are tested in a fixed order: video_to_voice,
            // video_to_voice_confirm, voice_to_video, voice_to_video_confirm, share_screen,
            // share_screen_confirm, mic_mute, call_end. The first match posts its event and
            // returns, so a control message never updates a dialog row.
            Map<String, String> data = qbChatMessage.getProperties();
            if (data != null) {
                if (data != null && data.containsKey("video_to_voice")) {
                    AppLog.d("收到是否从视频切换到语音");
                    EventBus.getDefault().post(new ChatEvent("video_to_voice", senderId));
                    return;
                } else if (data != null && data.containsKey("video_to_voice_confirm")) {
                    // An answer of "1" posts the confirm event and anything else posts refuse. For
                    // example, "0" or a missing value gives video_to_voice_refuse, and the
                    // is_switch_enabled preference is deleted in both cases.
                    String answer = data.get("video_to_voice_confirm");
                    AppLog.d("收到视频切换语音的应答：" + answer);
                    EventBus.getDefault().post(new ChatEvent("1".equals(answer) ? "video_to_voice_confirm" :
                            "video_to_voice_refuse", senderId));
                    QBSharedPrefsHelper.getInstance().delete("is_switch_enabled");
                    return;
                } else if (data != null && data.containsKey("voice_to_video")) {
                    AppLog.d("收到是否从语音切换到视频");
                    EventBus.getDefault().post(new ChatEvent("voice_to_video", senderId));
                    return;
                } else if (data != null && data.containsKey("voice_to_video_confirm")) {
                    String answer = data.get("voice_to_video_confirm");
                    AppLog.d("收到语音切换视频的应答：" + answer);
                    EventBus.getDefault().post(new ChatEvent("1".equals(answer) ? "voice_to_video_confirm" :
                            "voice_to_video_refuse", senderId));
                    QBSharedPrefsHelper.getInstance().delete("is_switch_enabled");
                    return;
                } else if (data != null && data.containsKey("share_screen")) {
                    // "1" means screen sharing started; any other value, including null, posts
                    // share_screen_close.
                    String answer = data.get("share_screen");
                    EventBus.getDefault().post(new ChatEvent("1".equals(answer) ? "share_screen" :
                            "share_screen_close", senderId));
                    return;
                } else if (data != null && data.containsKey("share_screen_confirm")) {
                    String answer = data.get("share_screen_confirm");
                    EventBus.getDefault().post(new ChatEvent("1".equals(answer) ? "share_screen_confirm" :
                            "share_screen_refuse", senderId));
                    return;
                } else if (data != null && data.containsKey("mic_mute")) {
                    // The mute state is recorded against the sender, with 0 when the sender is
                    // null, and the current call's session id, or null with no active call.
                    // Listeners then get the raw state in the event.
                    String state = data.get("mic_mute");
                    QBRTCSession currentSession =
                            WebRtcSessionManager.getInstance(App.getInstance()).getCurrentSession();
                    ProviderMicMuteState.getInstance().update(
                            state,
                            senderId == null ? 0 : senderId,
                            currentSession == null ? null : currentSession.getSessionID()
                    );
                    EventBus.getDefault().post(
                            new ChatEvent("mic_mute", senderId == null ? 0 : senderId, state)
                    );
                    return;
                } else if (data != null && data.containsKey("call_end")) {
                    // Passes the call_end value and call_session_id through unchanged, so
                    // receivers can match the end signal to a specific call session.
                    EventBus.getDefault().post(
                            new CallEndEvent(
                                    data.get("call_end"),
                                    data.get("call_session_id"),
                                    senderId == null ? 0 : senderId
                            )
                    );
                    return;
                }
                // Ordinary messages with a dialog id update the stored dialog row when one exists.
                // Otherwise a new row is inserted under the cached user's id, or 0 with no cached
                // user, and the dialog-request flag in UserInfoSp is reset.
                if (!TextUtils.isEmpty(qbChatMessage.getDialogId())) {
                    MyQBChatDialog myQBChatDialog = assembleQBChatDialog(qbChatMessage, senderId);


                    if (QbUsersDbManager.getInstance().getMyQBChatDialogByID(qbChatMessage.getDialogId()) != null) {
                        QbUsersDbManager.getInstance().updateMyQBChatDialog(myQBChatDialog);
                    } else {
                        QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
                        QbUsersDbManager.getInstance().insertMyQBChatDialog(myQBChatDialog, qbUser == null ? 0 : qbUser.getId());
                        UserInfoSp.getInstance().reSetQBDialogMessageAlreadyReq();
                    }

                } else {
                    // A message without a dialog id only resets the dialog-request flag, and the
                    // list refresh event still follows.
                    UserInfoSp.getInstance().reSetQBDialogMessageAlreadyReq();
                }

                // end_consultation is not a control key, so it is processed after storage: the
                // sender's consultation status becomes 4 and a tracking event is sent.
                if (data != null && data.containsKey("end_consultation")) {
                    //更新顾问的咨询状态
                    QbUsersDbManager.getInstance().updateDoctorConsultationStatus(senderId, 4);
                    TrackerUtils.trackEvent("VC/Finished");
                }

                //发送event通知刷新会话列表
                EventBus.getDefault().post(new ChatEvent("NEW_MESSAGE"));
            } else {
                // Messages with no properties get the same dialog storage and refresh event, but
                // no control-key or end_consultation handling.
                if (!TextUtils.isEmpty(qbChatMessage.getDialogId())) {
                    MyQBChatDialog myQBChatDialog = assembleQBChatDialog(qbChatMessage, senderId);


                    if (QbUsersDbManager.getInstance().getMyQBChatDialogByID(qbChatMessage.getDialogId()) != null) {
                        QbUsersDbManager.getInstance().updateMyQBChatDialog(myQBChatDialog);
                    } else {
                        QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
                        QbUsersDbManager.getInstance().insertMyQBChatDialog(myQBChatDialog, qbUser == null ? 0 : qbUser.getId());
                        UserInfoSp.getInstance().reSetQBDialogMessageAlreadyReq();
                    }

                } else {
                    UserInfoSp.getInstance().reSetQBDialogMessageAlreadyReq();
                }
                //发送event通知刷新会话列表
                EventBus.getDefault().post(new ChatEvent("NEW_MESSAGE"));
            }


        }


    }

    /**
     * Time of the last manual credentials fetch in getQBUserInfoAndLogin; it enforces the 2000 ms
     * spacing there.
     */
    private long lastRequestTime = 0;

    /**
     * 封装MyQBChatDialog
     *
     * @param qbChatMessage
     */
    private MyQBChatDialog assembleQBChatDialog(QBChatMessage qbChatMessage, Integer senderId) {
        // Builds a one-to-one dialog row from a single incoming message. The sender becomes both
        // last-message author and user_id, and the recipient becomes the patient user id.
        AppLog.d("senderId："+senderId);
        MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
        myQBChatDialog.setLast_message(qbChatMessage.getBody());
        myQBChatDialog.setLast_message_date_sent(qbChatMessage.getDateSent());
        // The message_id property is stored in its String.valueOf form.
        myQBChatDialog.setLast_message_id(String.valueOf(qbChatMessage.getProperty("message_id")));
        myQBChatDialog.setDialogId(qbChatMessage.getDialogId());
        myQBChatDialog.setLast_message_user_id(senderId == null ? 0 : senderId);
        myQBChatDialog.setUser_id(String.valueOf(senderId));
        myQBChatDialog.setOccupants_ids((ArrayList<Integer>) qbChatMessage.getDeliveredIds());
        myQBChatDialog.setPatientUserId(String.valueOf(qbChatMessage.getRecipientId()));
        // Every dialog built here is stored as PRIVATE, whatever the message carried.
        myQBChatDialog.setType(QBDialogType.PRIVATE.getCode());
        // The dialog name is copied from the locally stored doctor record for the sender, and only
        // when that name is non-empty.
        MyDoctorInfo doctorInfo = QbUsersDbManager.getInstance()
                .getDoctorInfo(String.valueOf(senderId));

        //判断名字是否存在
        if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getName())) {
            myQBChatDialog.setName(doctorInfo.getName());
        }

        return myQBChatDialog;
    }


    /**
     * 用QBid启动QBChatActivity
     *
     * @param activity
     * @param userId
     */
    public void gotoChatActivity(
            final Activity activity, final String userId,
            final StartChatCallback startChatCallback) {
        // The callback gets onFail immediately when the session has not started; no lookup is
        // made.
        if (!checkInitFinish()) {
            if (startChatCallback != null) {
                startChatCallback.onFail();
            }
            return;
        }
        AppLog.d("gotoChatActivity");
        // The app user id is first turned into a QuickBlox id by the backend; the dialog is then
        // looked up locally by that id.
        ServerApi.getQBIdByUserId(userId, new HttpObserver<QBUserInfo>() {
            @Override
            public void onServerError(String apiName, ApiErrorResponse errorResponse) {
                if (startChatCallback != null) {
                    startChatCallback.onFail();
                }
            }

            @Override
            public void onSuccess(QBUserInfo bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getQuickBloxId())) {
                    AppLog.d("通过userId获取QB信息成功：" + bean.toString());
                    QBChatDialog qbChatDialog = QbUsersDbManager.getInstance()
                            .getMyQBChatDialog(bean.getQuickBloxId());
                    if (qbChatDialog != null) {
                        // A locally stored dialog is opened directly after the login check,
                        // without asking the server for it.
                        checkLoginAndGotoChatActivity(activity, qbChatDialog, startChatCallback);
                    } else {
                        AppLog.d("找不到dialog，只能通过服务器获取");
                        // With no stored dialog, the backend supplies the dialog id and the SDK
                        // fetches the dialog itself, through getDialogForService and
                        // getDialogByQB.
                        getDialogForService(activity, bean.getQuickBloxId(), userId, startChatCallback);
                    }
                } else {
                    AppLog.d("通过userId获取QB信息失败：");
                    if (startChatCallback != null) {
                        startChatCallback.onFail();
                    }
                }
            }
        });
    }

    /**
     * 查看聊天详情
     *
     * @param activity
     * @param dialogId
     */
    public void gotoChatDetailsActivity(final Activity activity, final String dialogId) {
        // Three outcomes: gates closed shows the init error dialog, an empty id shows a toast, and
        // otherwise a loading dialog covers login and dialog lookup.
        if (!App.isInitQuickBloxFinish) {
            showInitErrorDialog(activity);
        } else if (TextUtils.isEmpty(dialogId)) {
            showOpenChatError(activity);
        } else {
            showLoading(activity);
            checkLoginAndLogin(new CheckLoginCallback() {
                @Override
                public void onLoginSuccess() {
                    resolveDialogAndOpen(activity, dialogId);
                }

                @Override
                public void onLoginFail() {
                    // showOpenChatError also dismisses the loading dialog opened above.
                    showOpenChatError(activity);
                }
            });

        }

    }

    /**
     * 登出service
     */
    private void logoutService(final Activity activity, final Runnable onCleanupFinished) {
        // Without an activity, no services are stopped and the chat is not logged out; the
        // finishing step runs at once.
        if (activity == null) {
            onCleanupFinished.run();
            return;
        }
        try {
            AppLog.d("Logout logoutService");
            Context context = activity.getApplicationContext();
            //关闭视频的服务
            if (ServiceCheckUtils.isServiceRunning(context, VideoCallService.class.getCanonicalName())) {
                VideoCallService.stopAndLogout(activity);
            }
            //关闭登陆的服务
            if (ServiceCheckUtils.isServiceRunning(context, LoginService.class.getCanonicalName())) {
                LoginService.stop(activity);
            }
            waitForChatServicesToStop(activity, 0, onCleanupFinished);
        } catch (Exception e) {
            AppLog.d("停止QB服务异常：" + e.getMessage());
            // If stopping fails, the chat service is destroyed directly so the finishing step
            // still runs.
            destroyChatServiceAndComplete(onCleanupFinished);
        }

    }

    private void waitForChatServicesToStop(
            final Activity activity,
            final int attempt,
            final Runnable onCleanupFinished) {
        Context context = activity.getApplicationContext();
        boolean servicesStopped =
                !ServiceCheckUtils.isServiceRunning(
                        context, VideoCallService.class.getCanonicalName())
                        && !ServiceCheckUtils.isServiceRunning(
                        context, LoginService.class.getCanonicalName());
        // Logout goes ahead once both services are gone, or after 50 polls of 100 ms each, about
        // 5000 ms, even if one is still running.
        if (servicesStopped || attempt >= MAX_CLEANUP_POLL_COUNT) {
            logoutChatAndComplete(onCleanupFinished);
            return;
        }
        cleanupHandler.postDelayed(
                () -> waitForChatServicesToStop(activity, attempt + 1, onCleanupFinished),
                CLEANUP_POLL_INTERVAL_MS);
    }

    private void logoutChatAndComplete(final Runnable onCleanupFinished) {
        // With no chat login there is nothing to log out, so the service is destroyed and cleanup
        // finishes at once.
        if (!ChatHelper.getInstance().isLogged()) {
            destroyChatServiceAndComplete(onCleanupFinished);
            return;
        }
        // 超时后也执行销毁，返回的Cancellable用于取消超时任务
        QBAsyncCompletionGate completionGate = new QBAsyncCompletionGate(
                (pendingRunnable, delayMs) -> {
                    cleanupHandler.postDelayed(pendingRunnable, delayMs);
                    return () -> cleanupHandler.removeCallbacks(pendingRunnable);
                },
                CHAT_LOGOUT_TIMEOUT_MS,
                () -> destroyChatServiceAndComplete(onCleanupFinished));
        // The timeout is scheduled before logout is called, so a logout that never calls back
        // still finishes cleanup after 5000 ms.
        completionGate.scheduleTimeout();
        try {
            QBChatService.getInstance().logout(new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid, Bundle bundle) {
                    AppLog.d("Logout Successful");
                    completionGate.complete();
                }

                @Override
                public void onError(QBResponseException e) {
                    AppLog.d("Logout Error: " + (e == null ? "" : e.getMessage()));
                    completionGate.complete();
                }
            });
        } catch (Exception e) {
            AppLog.d("登出异常：" + e.getMessage());
            // A synchronous exception from logout is treated the same as a completed logout.
            completionGate.complete();
        }
    }

    private void destroyChatServiceAndComplete(final Runnable onCleanupFinished) {
        try {
            // Destroy errors are only logged, so onCleanupFinished always runs afterwards.
            QBChatService.getInstance().destroy();
        } catch (Exception e) {
            AppLog.d("销毁QB Chat异常：" + e.getMessage());
        }
        onCleanupFinished.run();
    }

    private void finishQuickBloxCleanup() {
        // Storage is cleared before finishCleanup and before acquisition resumes, so a new session
        // never starts on top of the old stored one.
        clearQuickBloxSessionStorage();
        sessionLifecycle.finishCleanup();
        App.isInitQuickBloxFinish = false;
        resumePendingSessionAcquisition();
    }

    private void clearQuickBloxSessionStorage() {
        // When the SDK was never initialized, QBSessionManager is left untouched.
        if (!sessionLifecycle.isSdkInitialized()) {
            return;
        }
        try {
            // The expiry listener is removed before the session is deleted, so clearing the
            // session cannot start a renewal through onSessionExpired.
            QBSessionManager.getInstance().removeListener(qbSessionListener);
            QBSessionManager.getInstance().deleteActiveSession();
            QBSessionManager.getInstance().deleteSessionParameters();
        } catch (Exception e) {
            AppLog.d("清理QB session异常：" + e.getMessage());
        }
    }

    private void cleanupQuickBloxResources() {
        // Active chat resources need the full listener removal and service logout; otherwise only
        // the stored session is cleared and acquisition resumes.
        if (sessionLifecycle.isChatResourcesActive()) {
            removeListener();
            logoutService(activity, () -> finishQuickBloxCleanup());
            return;
        }
        finishQuickBloxCleanup();
    }

    /**
     * 登录qb得消息监听
     */
    private ConnectionListener qbConnectionListener = new QBConnectionListener();

    /**
     * Logs connection changes. Only an error close and a successful reconnection have further
     * effects: an event post, an error upload or a session restore.
     */
    private class QBConnectionListener implements ConnectionListener {

        @Override
        public void connected(XMPPConnection connection) {
            AppLog.d("=========QB连接成功=========");
            if (connection != null) {
                AppLog.i("ServiceName：" + connection.getServiceName());
                AppLog.i("host：" + connection.getHost());
                AppLog.d("user：" + connection.getUser());
                AppLog.d("streamId：" + connection.getStreamId());
            }

        }

        @Override
        public void authenticated(XMPPConnection connection, boolean restarted) {
            AppLog.d("=========QB验证状态：" + restarted + " =========");
            if (connection != null) {
                AppLog.i("ServiceName：" + connection.getServiceName());
                AppLog.i("host：" + connection.getHost());
                AppLog.d("user：" + connection.getUser());
                AppLog.d("streamId：" + connection.getStreamId());
            }
        }

        @Override
        public void connectionClosed() {
            AppLog.d("=========QB连接已经关闭=========");
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            // DISCONNECTED is posted before the error upload. The upload itself is throttled to
            // one every ten minutes.
            EventBus.getDefault().post(new ChatConnectEvent(DISCONNECTED));
            AppLog.e("=========QB连接关闭失败=========");
            if (e != null) {
                AppLog.e("e：" + e.toString());
                uploadErrorMessageJson(QB_DISCONNECTION, e.toString());
            }
        }

        @Override
        public void reconnectingIn(int seconds) {
            AppLog.d("=========QB重新连接：" + seconds + " =========");
        }

        @Override
        public void reconnectionSuccessful() {
            // Reconnection restores the chat login through the shared instance and then tells
            // listeners the connection is back.
            QBChatControlUtil.getInstance().restoreChatSession();
            EventBus.getDefault().post(new ChatConnectEvent(CONNECTED_SUCCESS));
            AppLog.d("=========QB重新连接成功=========");
        }

        @Override
        public void reconnectionFailed(Exception e) {
            AppLog.e("=========QB重新连接失败=========");

            if (e != null) {
                AppLog.e("e：" + e.toString());
            }


        }
    }

    private boolean isRestoreSessionCurrent(
            QBSessionLifecycleState.SessionIdentity sessionIdentity
    ) {
        // An identity stays current only while the lifecycle still holds its generation for the
        // present user key.
        return sessionLifecycle.isIdentityCurrent(sessionIdentity, getCurrentUserKey());
    }

    /**
     * 恢复QB session
     */
    public synchronized void restoreChatSession() {
        AppLog.d("restoreChatSession 重新连接QB聊天室");
        // If the gates are closed, the whole flow starts again from initQuickBlox with the stored
        // activity, which returns early when that activity is null.
        if (!checkInitFinish()) {
            //QB工具类未初始化完成，从新初始化，通常情况下是退出登录或者登录等操作
            initQuickBlox(activity);
            return;
        }
        checkLoginAndLogin(null);
    }

    /**
     * 检查登录，并登录QB
     */
    public synchronized void checkLoginAndLogin(final CheckLoginCallback checkLoginCallback) {
        // Every early failure calls onLoginFail directly; these returns do not go through
        // reLoginQBFail and post no event.
        if (!checkInitFinish()) {
            if (checkLoginCallback != null) {
                checkLoginCallback.onLoginFail();
            }
            return;
        }
        if (!isInit) {
            AppLog.d("工具类尚未初始化");
            if (checkLoginCallback != null) {
                checkLoginCallback.onLoginFail();
            }
            return;
        }
        // A null identity means no valid session exists for the current user key, so no login is
        // tried.
        QBSessionLifecycleState.SessionIdentity sessionIdentity =
                sessionLifecycle.getSessionIdentity(getCurrentUserKey());
        if (sessionIdentity == null) {
            if (checkLoginCallback != null) {
                checkLoginCallback.onLoginFail();
            }
            return;
        }
        AppLog.d("checkLoginAndLogin QB聊天室");
        // While a delayed chat-login retry is pending, the caller fails right away instead of
        // starting a second login.
        if (isReLoginNow) {
            reLoginQBFail(checkLoginCallback);
            return;
        }
        reLoginNum = 0;
        isReLoginNow = false;
        final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        // Without a cached user, credentials are fetched from the backend again. The path taken
        // depends on the cached user and whether chat is logged in.
        if (qbUser == null) {
            //本地没有缓存的QB信息，重新获取
            AppLog.d("缓存的个人信息已经不存在，重新获取");
            /**
             * 获取QB账号信息，并重新登录
             */
            getQBUserInfoAndLogin(checkLoginCallback, sessionIdentity);
        } else if (!ChatHelper.getInstance().isLogged()) {
            //已经断开登录
            AppLog.d("已经断开登录,Resuming with Relogin");
            //重新登录

            if (isDestroy) {
                reLoginQBFailNotSentFailEvent(checkLoginCallback);
                return;
            }
            // REST login with the cached user, then chat login bound to the identity's generation
            // and key.
            ChatHelper.getInstance().login(qbUser, new QBEntityCallback<QBUser>() {
                @Override
                public void onSuccess(QBUser user, Bundle bundle) {
                    if (!isRestoreSessionCurrent(sessionIdentity)) {
                        return;
                    }
                    AppLog.d("Relogin Successful");
                    reLoginToChat(qbUser, checkLoginCallback,
                            sessionIdentity.getGeneration(), sessionIdentity.getUserKey());
                }

                @Override
                public void onError(QBResponseException e) {
                    if (!isRestoreSessionCurrent(sessionIdentity)) {
                        return;
                    }
                    if (e != null) {
                        AppLog.d("ReLogin fail" + e.getMessage());
                        uploadErrorMessageJson(SIGN_IN_FAIL, e.toString());
                    }
                    reLoginQBFail(checkLoginCallback);
                }
            });
        } else {
            AppLog.d("暂未退出登录");
            // Chat is already logged in, so success is reported without a network call.
            reLoginQBSuccess(checkLoginCallback);
        }
    }


    /**
     * Runs the chat login without binding it to a generation: -1 makes isSessionFlowCurrent always
     * true.
     */
    private void reLoginToChat(QBUser qbUser, CheckLoginCallback checkLoginCallback) {
        reLoginToChat(
                qbUser,
                checkLoginCallback,
                -1,
                null);
    }

    private void reLoginToChat(
            QBUser qbUser,
            CheckLoginCallback checkLoginCallback,
            int sessionGeneration,
            String sessionUserKey
    ) {
        // Delayed retries re-enter here, so each attempt checks again that the gates are open and
        // the session is still current.
        if (!checkInitFinish() || !isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
            return;
        }
        if (isDestroy) {
            reLoginQBFailNotSentFailEvent(checkLoginCallback);
            return;
        }
        AppLog.i("登录到QB的聊天系统");
        ChatHelper.getInstance().loginToChat(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, Bundle bundle) {
                if (!isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
                    return;
                }
                isReLoginNow = false;
                reLoginNum = 0;
                AppLog.d("Chat reLogin onSuccess()，可以进行聊天了");
                // On success the user is cached first, so LoginService and later checks find it.
                // The message listener is added last, which also marks chat resources active.
                QBSharedPrefsHelper.getInstance().saveQbUser(qbUser);
                startLoginService(qbUser, activity);
                reLoginQBSuccess(checkLoginCallback);
                addMessageCallback();
            }

            @Override
            public void onError(QBResponseException e) {
                if (!isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
                    return;
                }
                if (e != null) {
                    AppLog.d("Relogin to Chat Error: " + e.getMessage());
                    // Any error other than this exact message triggers a retry, but only for
                    // callers without a callback. Retries run 2000 ms apart while reLoginNum is at
                    // most MAX_COUNT_RELOGIN_NUM, so up to 1001 retries. This exact message only
                    // starts the login service.
                    if (!e.getMessage().equals("You have already logged in chat")) {
                        if (checkLoginCallback == null && handler != null && reLoginNum <= MAX_COUNT_RELOGIN_NUM) {
                            isReLoginNow = true;
                            reLoginNum += 1;
                            handler.postDelayed(() -> reLoginToChat(qbUser, null, sessionGeneration, sessionUserKey), 2000);
                        } else {
                            isReLoginNow = false;
                        }
                    } else {
                        startLoginService(qbUser, activity);
                    }
                    uploadErrorMessageJson(LOGIN_CHAT_FAIL, e.toString());

                }
                // Runs after every error, including ones that just scheduled a retry, so callers
                // see a failure event for each failed attempt. An error with a null exception
                // schedules no retry.
                reLoginQBFail(checkLoginCallback);
            }
        });
    }

    /**
     * 添加监听消息
     */
    private void addMessageCallback() {
        // The listener is added only while the gates are open; otherwise chat resources are not
        // marked active.
        if (!checkInitFinish()) {
            return;
        }
        try {
            if (incomingMessagesManager == null) {
                incomingMessagesManager = QBChatService.getInstance().getIncomingMessagesManager();
            }
            if (incomingMessagesManager != null) {
                incomingMessagesManager.addDialogMessageListener(allDialogsMessagesListener);
                sessionLifecycle.markChatResourcesActive();
            } else {
                AppLog.d("incomingMessagesManager为空，再次获取一次");
                if (incomingMessagesManager == null) {
                    incomingMessagesManager = QBChatService.getInstance().getIncomingMessagesManager();
                }
                if (incomingMessagesManager != null) {
                    incomingMessagesManager.addDialogMessageListener(allDialogsMessagesListener);
                    sessionLifecycle.markChatResourcesActive();
                }
            }
            AppLog.d("addMessageCallback success");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除消息和连接监听
     */
    private void removeListener() {
        // The cached manager is set to null after removal so the next session fetches a fresh one
        // from the chat service. The session expiry listener is not removed here.
        if (incomingMessagesManager != null) {
            incomingMessagesManager.removeDialogMessageListrener(allDialogsMessagesListener);
            incomingMessagesManager = null;
        }
        if (qbConnectionListener != null) {
            removeConnectionListener(qbConnectionListener);
        }
    }

    /**
     * Sign-in without a generation; -1 makes every currency check pass.
     */
    private void signIn(final QBUser user) {
        signIn(user, -1, null);
    }

    private void signIn(
            final QBUser user,
            int sessionGeneration,
            String sessionUserKey
    ) {
        if (!checkInitFinish() || !isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
            return;
        }
        // Setting the counter to 11, past the limit of 10, stops any getQBUserInfo error retries
        // once sign-in has started.
        currentRequestNum = MAX_COUNT_REQUEST + 1;
        //先判断是否登录，是否需获取QB用户信息
        final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        // An existing chat login with a cached user counts as success without calling login again.
        if (ChatHelper.getInstance().isLogged() && qbUser != null) {
            //已经登录
            AppLog.i("已经登录，无需登录");
            reLoginQBSuccess(null);
            return;
        }
        if (isReLoginNow) {
            reLoginQBFailNotSentFailEvent(null);
            return;
        }
        // REST login first; chat login follows in reLoginToChat with no callback, so that path may
        // retry on its own.
        ChatHelper.getInstance().login(user, new QBEntityCallback<QBUser>() {

            @Override
            public void onSuccess(QBUser userFromRest, Bundle params) {
                if (isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
                    AppLog.d("QB 登录系统 onSuccess() user:" + user.getId() + " userFromRest：" + userFromRest.toString());
                    reLoginToChat(user, null, sessionGeneration, sessionUserKey);
                    if (!UserInfoSp.getInstance().getUpdateQBUserAvatarState()) {
                        setAvatar(user, AvatarUtil.getAvatarPath(activity));
                    }
                    if (!UserInfoSp.getInstance().getUpdateQBUserMessageState()) {
                        setFullName(user, MemData.userName);
                    }
                }
            }

            @Override
            public void onError(QBResponseException e) {
                if (!isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
                    return;
                }
                if (e != null) {
                    AppLog.d("QB 登录系统 onError():" + e.toString());
                    uploadErrorMessageJson(SIGN_IN_FAIL, e.toString());
                    // A 401 clears quickBloxId and stops. Every other error, including a null one,
                    // calls signIn again after 2000 ms, up to MAX_COUNT_REQUEST times.
                    if (e.getHttpStatusCode() == UNAUTHORIZED) {
                        quickBloxId = "";
                        AppLog.d("认证异常");
                        return;
                    }
                }
                // The retry budget is shared across this sign-in: after 10 delayed retries of 2000
                // ms, sign-in stops until signInUser resets the counter.
                if (handler != null && signInRetryNum < MAX_COUNT_REQUEST) {
                    signInRetryNum += 1;
                    handler.postDelayed(() -> signIn(user, sessionGeneration, sessionUserKey), 2000);
                }
            }
        });
    }

    /**
     * Public entry without a generation, so none of its steps are dropped by a user or session
     * change.
     */
    public void signInUser(
            final String login,
            final String password,
            final String quickBloxId) {
        signInUser(
                login,
                password,
                quickBloxId,
                -1,
                null);
    }

    private void signInUser(
            final String login,
            final String password,
            final String quickBloxId,
            int sessionGeneration,
            String sessionUserKey
    ) {
        if (!checkInitFinish() || !isSessionFlowCurrent(sessionGeneration, sessionUserKey)) {
            return;
        }
        AppLog.i("signInUser 登录QB系统");
        QBUser user = new QBUser();
        user.setId(Integer.parseInt(quickBloxId));
        user.setLogin(login);
        user.setFullName(TextUtils.isEmpty(MemData.userName) ? "UserName" : MemData.userName);
        user.setPassword(password);
        // Each new sign-in starts with a fresh retry budget of MAX_COUNT_REQUEST attempts.
        signInRetryNum = 0;
        signIn(user, sessionGeneration, sessionUserKey);

    }

    public void readMessage(
            QBChatDialog qbChatDialog) {
        // Works only on dialogs already stored locally; a dialog that is not stored leaves
        // everything unchanged and posts no event.
        if (qbChatDialog != null) {
            String dialogId = qbChatDialog.getDialogId();
            String lastMessage = qbChatDialog.getLastMessage();
            long lastMessageDateSent = qbChatDialog.getLastMessageDateSent();
            String name = qbChatDialog.getName();
            QBChatDialog storedDialog = QbUsersDbManager.getInstance()
                    .getMyQBChatDialogByID(dialogId);
            if (storedDialog != null) {
                // Unread count is zeroed. The last message, its date and the name are copied only
                // when the incoming dialog has non-empty or non-zero values, so blanks never
                // overwrite stored data.
                storedDialog.setUnreadMessageCount(0);
                if (!TextUtils.isEmpty(lastMessage)) {
                    storedDialog.setLastMessage(lastMessage);
                }
                if (lastMessageDateSent != 0) {
                    storedDialog.setLastMessageDateSent(lastMessageDateSent);
                }
                if (!TextUtils.isEmpty(name)) {
                    storedDialog.setName(name);
                }
                QbUsersDbManager.getInstance().updateQBChatDialog(storedDialog);
                // After saving, the refreshed dialog list is pushed to the Flutter side and
                // READ_MESSAGE is posted for native listeners.
                FlutterUtils.INSTANCE.updateQBDialogList(FlutterQBDataUtils.changeQBDialogData());
                EventBus.getDefault().post(new ChatEvent("READ_MESSAGE"));

            }
        }
    }

    /**
     * 动态改聊天头像
     *
     * @param filePath
     */
    public void changeAvatar(String filePath) {
        if (!checkInitFinish() || isDestroy) {
            return;
        }
        // The avatar state is reset before uploading. updateAvatar sets it only on success, and
        // both sign-in paths upload the avatar again while getUpdateQBUserAvatarState() is false.
        UserInfoSp.getInstance().reSetUpdateQBUserAvatarState();
        QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        if (qbUser != null && ChatHelper.getInstance().isLogged()) {
            AppLog.d("更新聊天头像");
            // The full name is refreshed too, with the same "UserName" fallback used at sign-in.
            qbUser.setFullName(TextUtils.isEmpty(MemData.userName) ? "UserName" : MemData.userName);
            setAvatar(qbUser, filePath);
        }
    }

    /**
     * 动态改昵称
     *
     * @param fullName
     */
    public void changeFullName(String fullName) {
        if (!checkInitFinish() || isDestroy) {
            return;
        }
        // Same pattern as the avatar: the name state is reset first and set again only when
        // updateFullName succeeds.
        UserInfoSp.getInstance().reSetUpdateQBUserMessageState();
        QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        if (qbUser != null && ChatHelper.getInstance().isLogged()) {
            AppLog.d("更新昵称");
            updateFullName(qbUser, fullName);
        }
    }

    private void setAvatar(QBUser qbUser, String filePath) {
        if (!checkInitFinish()) {
            return;
        }
        File file = new File(filePath);
        // A missing file is ignored without a callback or a state change.
        if (file.exists()) {
            QBProgressCallback lisener = new QBProgressCallback() {
                @Override
                public void onProgressUpdate(int progress) {
                    AppLog.d("上传头像QB进度:" + progress);
                }
            };

            QBContent.uploadFileTask(file, true, null, lisener)
                    .performAsync(new QBEntityCallback<QBFile>() {
                        @Override
                        public void onSuccess(final QBFile qbFile, Bundle bundle) {
                            // The uploaded file's id is set on the user and sent as the avatar by
                            // updateAvatar.
                            final Integer fileId = qbFile.getId();
                            qbUser.setFileId(fileId);
                            updateAvatar(qbUser);
                        }

                        @Override
                        public void onError(QBResponseException e) {
                            AppLog.d("更新头像QB个人信息失败：" + e.getMessage());
                        }
                    });
        }
    }

    private void updateAvatar(QBUser qbUser) {
        if (!checkInitFinish()) {
            return;
        }
        // Only id, file id and full name are sent, so no other user fields, such as the password,
        // are included in the update.
        final QBUser updatedUser = new QBUser();
        updatedUser.setId(qbUser.getId());
        updatedUser.setFileId(qbUser.getFileId());
        AppLog.d("privateUrl：" + QBFile.getPrivateUrlForUID(String.valueOf(qbUser.getFileId())));
        updatedUser.setFullName(TextUtils.isEmpty(MemData.userName) ? "UserName" : MemData.userName);
        //如果修改FullName为空，就显示未知修改
        ChatHelper.getInstance().updateUser(updatedUser, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                AppLog.d("QB updateUser onSuccess()");
                UserInfoSp.getInstance().setUpdateQBUserAvatarState();
            }

            @Override
            public void onError(QBResponseException e) {
                AppLog.d("QB updateUser onError(),e:" + e.getMessage());
                UserInfoSp.getInstance().reSetUpdateQBUserAvatarState();
            }
        });
    }

    /**
     * 设置昵称
     *
     * @param qbUser
     * @param fullName
     */
    private void setFullName(QBUser qbUser, String fullName) {
        if (!checkInitFinish()) {
            return;
        }
        if (qbUser != null) {
            AppLog.d("更新昵称");
            updateFullName(qbUser, fullName);
        }
    }

    /**
     * 修改昵称
     *
     * @param qbUser
     * @param fullName
     */
    private void updateFullName(QBUser qbUser, String fullName) {
        if (!checkInitFinish()) {
            return;
        }
        // Only id and the new name are sent. The name is sent as given, even when it is empty.
        final QBUser updatedUser = new QBUser();
        updatedUser.setId(qbUser.getId());
        updatedUser.setFullName(fullName);
        ChatHelper.getInstance().updateUser(updatedUser, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                AppLog.d("QB updateUser onSuccess()");
                UserInfoSp.getInstance().setUpdateQBUserMessageState();
            }

            @Override
            public void onError(QBResponseException e) {
                AppLog.d("QB updateUser onError(),e:" + e.getMessage());
                UserInfoSp.getInstance().reSetUpdateQBUserMessageState();
            }
        });
    }

    /**
     * 检查初始化是否已经完成
     *
     * @return
     */
    private boolean checkInitFinish() {
        // Each gate check is logged together with the flag's current value.
        AppLog.d("checkInitFinish：" + App.isInitQuickBloxFinish);
        return App.isInitQuickBloxFinish;
    }

    /**
     * ReLogin Fail
     */
    private void reLoginQBFail(CheckLoginCallback checkLoginCallback) {
        if (!checkInitFinish()) {
            return;
        }
        // The RELOGIN_FAIL payload tells listeners a login attempt actually failed, as opposed to
        // the payload-free event used when no attempt was made.
        EventBus.getDefault().post(new ChatResumeFinish(RELOGIN_FAIL));
        if (checkLoginCallback != null) {
            checkLoginCallback.onLoginFail();
        }
    }

    /**
     * ReLogin Fail
     */
    private void reLoginQBFailNotSentFailEvent(CheckLoginCallback checkLoginCallback) {
        if (!checkInitFinish()) {
            return;
        }
        // Used when no login was attempted, such as no network, requests too close together, a
        // pending retry or a destroyed utility. The finish event carries no failure payload.
        EventBus.getDefault().post(new ChatResumeFinish());
        if (checkLoginCallback != null) {
            checkLoginCallback.onLoginFail();
        }
    }

    /**
     * Time of the last error upload; it throttles uploadErrorMessageJson.
     */
    private long lastUploadTime = 0;
    /**
     * 600000 ms, ten minutes, between error uploads.
     */
    private final long UPLOAD_INTERVAL_TIME = 1000 * 60 * 10;

    /**
     * 封装错误信息Json，并提交
     */
    public void uploadErrorMessageJson(
            String errorKey,
            String errorMessage) {
        // Throttled globally, not per key. For example, after an upload at time T, any error
        // before T + 600000 ms is dropped, whatever its key.
        if ((System.currentTimeMillis() - lastUploadTime) < UPLOAD_INTERVAL_TIME) {
            return;
        }
        AppLog.d("upload quickBlox errorMessage");
        uploadErrorMessage(errorKey, assemblyErrorJson(
                MemData.getUserId(),
                userId,
                quickBloxId,
                errorMessage));
        lastUploadTime = System.currentTimeMillis();

    }

    /**
     * 上传logs
     *
     * @param s
     */
    private void uploadErrorMessage(String errorKey, String s) {
        DataManager.uploadKeyValue(errorKey, s);
    }

    /**
     * 封装Json字符串
     *
     * @param emailOrFacebookId
     * @param userId
     * @param quickBloxId
     * @param errorStr
     * @return
     */
    private String assemblyErrorJson(String emailOrFacebookId, String userId, String quickBloxId, String errorStr) {
        Gson gson = new Gson();
        QBErrorEntry qbErrorEntry = new QBErrorEntry();
        qbErrorEntry.setEmailOrFacebookId(emailOrFacebookId);
        qbErrorEntry.setUserId(userId);
        qbErrorEntry.setQuickBloxId(quickBloxId);
        // Empty or null messages become "UnKnow Error". Longer messages are cut to the first 480
        // characters (160 * 3); a 500-character message keeps characters 0 to 479.
        if (errorStr == null || TextUtils.isEmpty(errorStr)) {
            qbErrorEntry.setErrorStr("UnKnow Error");
        } else if (errorStr.length() <= 160 * 3) {
            qbErrorEntry.setErrorStr(errorStr);
        } else {
            qbErrorEntry.setErrorStr(errorStr.substring(0, 160 * 3));
        }
        return gson.toJson(qbErrorEntry);
    }


    /**
     * Gson serializes these four fields into the uploaded JSON value.
     */
    private static class QBErrorEntry {
        private String userId;
        private String emailOrFacebookId;
        private String quickBloxId;
        private String errorStr;

        public String getEmailOrFacebookId() {
            return emailOrFacebookId;
        }

        public String getErrorStr() {
            return errorStr;
        }

        public String getQuickBloxId() {
            return quickBloxId;
        }

        public String getUserId() {
            return userId;
        }

        public void setEmailOrFacebookId(String emailOrFacebookId) {
            this.emailOrFacebookId = emailOrFacebookId;
        }

        public void setErrorStr(String errorStr) {
            this.errorStr = errorStr;
        }

        public void setQuickBloxId(String quickBloxId) {
            this.quickBloxId = quickBloxId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * 重新登录成功
     */
    private void reLoginQBSuccess(CheckLoginCallback checkLoginCallback) {
        if (!checkInitFinish()) {
            return;
        }
        //发送消息
        EventBus.getDefault().post(new ChatResumeFinish());
        if (checkLoginCallback != null) {
            checkLoginCallback.onLoginSuccess();
        }
    }

    public static synchronized QBChatControlUtil getInstance() {
        // Lazily created on first call; synchronized so concurrent first calls share one instance.
        if (instance == null) {
            instance = new QBChatControlUtil();
        }
        return instance;
    }


    /**
     * Add listener for chat connection
     *
     * @param listener connection listener
     */
    public void addConnectionListener(ConnectionListener listener) {
        if (!checkInitFinish()) {
            return;
        }
        // Registering the connection listener counts as holding chat resources, so a later
        // teardown will log out.
        QBChatService.getInstance().addConnectionListener(listener);
        sessionLifecycle.markChatResourcesActive();
    }

    /**
     * Remove listener for chat connection
     *
     * @param listener connection listener
     */
    public void removeConnectionListener(ConnectionListener listener) {
        // Has no init gate, so the connection listener can still be removed during teardown after
        // the gates have closed.
        QBChatService.getInstance().removeConnectionListener(listener);
    }

    /**
     * QB开启Service
     *
     * @param qbUser
     * @param activity
     */
    private void startLoginService(QBUser qbUser, Activity activity) {
        if (!checkInitFinish()) {
            return;
        }
        // LoginService is started only once. Its result is delivered to the activity through a
        // pending result with request code 1002 and an immutable flag.
        boolean isRunning = ServiceCheckUtils.isServiceRunning(activity, LoginService.class.getCanonicalName());

        if (!isRunning) {
            AppLog.i("启动登录服务");
            Intent intentLogin = new Intent(activity, LoginService.class);
            LoginService.start(activity, qbUser, activity.createPendingResult(
                    1002, intentLogin,
                    PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public void getUnReadMessageNum(Set<String> idsChatDialog, final ChatMessageNumCallback callback) {
        if (!checkInitFinish()) {
            return;
        }
        // On error the callback gets 0, so callers cannot tell a failure from no unread messages.
        // When the gates are closed, the callback is never called.
        QBRestChatService.getTotalUnreadMessagesCount(idsChatDialog, null)
                .performAsync(new QBEntityCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer, Bundle bundle) {
                        AppLog.d("获取聊天未读消息数成功：" + integer);
                        if (callback != null) {
                            callback.getCount(integer);
                        }
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        AppLog.d("获取聊天未读消息数失败：" + e.toString());
                        if (callback != null) {
                            callback.getCount(0);
                        }
                    }
                });
    }


    private void checkLoginAndGotoChatActivity(
            final Activity activity,
            final QBChatDialog qbChatDialog,
            final StartChatCallback startChatCallback) {
        if (!checkInitFinish()) {
            if (startChatCallback != null) {
                startChatCallback.onFail();
            }
            return;
        }
        final QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        if (qbUser != null) {
            AppLog.d("checkLoginAndGotoChatActivity：user " + qbUser.getId());
        }

        // With a cached user and an active chat login, the chat screen opens at once with request
        // code 165.
        if (qbUser != null && ChatHelper.getInstance().isLogged()) {
            ChatActivity.startForResult(activity, 165, qbChatDialog);
            if (startChatCallback != null) {
                startChatCallback.onSuccess();
            }
        } else {
            // A cached user whose chat connection is down is logged in again over REST, then to
            // chat by reloginToChat, before the screen opens.
            if (qbUser != null && !QBChatService.getInstance().isLoggedIn()) {
                ToastUtils.shortToast("Connecting...");
                //断开登录，重新登录
                AppLog.d("重新登录");
                ChatHelper.getInstance().login(qbUser, new QBEntityCallback<QBUser>() {
                    @Override
                    public void onSuccess(QBUser user, Bundle bundle) {
                        AppLog.d("Relogin Successful");
                        reloginToChat(activity, qbUser, qbChatDialog, startChatCallback);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        if (e != null) {
                            AppLog.d("ReLogin fail" + e.getMessage());
                            uploadErrorMessageJson(SIGN_IN_FAIL, e.toString());
                        }
                        if (startChatCallback != null) {
                            startChatCallback.onFail();
                        }
                    }
                });
            } else {
                //没有网络
                ToastUtils.shortToast(activity.getString(AppResources.string.common_connect_network_error));
                if (startChatCallback != null) {
                    startChatCallback.onFail();
                }
            }
        }

    }

    private void getDialogByQB(
            final Activity activity,
            final String quickBloxId,
            final String dialogId,
            final StartChatCallback startChatCallback
    ) {
        if (!checkInitFinish()) {
            return;
        }
        AppLog.d("通过QB的接口,获取指定的dialog数据");
        // The dialog is fetched only after the login check succeeds. It is saved locally before
        // opening, so the next gotoChatActivity finds it without the server.
        checkLoginAndLogin(new CheckLoginCallback() {
            @Override
            public void onLoginSuccess() {
                ChatHelper.getInstance().getDialogById(dialogId, new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                        QbUsersDbManager.getInstance().saveQBChatDialog(qbChatDialog);
                        checkLoginAndGotoChatActivity(activity, qbChatDialog, startChatCallback);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        AppLog.d("findDialogById方法失败：" + e.getMessage());
                        if (startChatCallback != null) {
                            startChatCallback.onFail();
                        }
                    }
                });
            }

            @Override
            public void onLoginFail() {
                if (startChatCallback != null) {
                    startChatCallback.onFail();
                }
            }
        });
    }

    /**
     * 获取聊天的dialogID
     *
     * @param activity
     * @param userId
     * @param quickBloxId
     */
    private void getDialogForService(
            final Activity activity,
            final String quickBloxId,
            String userId,
            final StartChatCallback startChatCallback) {
        if (!checkInitFinish()) {
            return;
        }

        AppLog.d("获取聊天的dialogID");

        // The backend maps the app user id to a dialog id. An empty id or a server error fails the
        // callback.
        ServerApi.getDialogIdByUserId(userId, new HttpObserver<ChatDialogIdResponse>() {
            @Override
            public void onSuccess(ChatDialogIdResponse bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getDialogId())) {
                    AppLog.d("获取DialogID成功：" + bean.getDialogId());
                    getDialogByQB(activity, quickBloxId, bean.getDialogId(), startChatCallback);
                } else {
                    if (startChatCallback != null) {
                        startChatCallback.onFail();
                    }
                }
            }

            @Override
            public void onServerError(String apiName, ApiErrorResponse errorResponse) {
                if (startChatCallback != null) {
                    startChatCallback.onFail();
                }
            }
        });
    }

    /**
     * 重连登出，接登
     *
     * @param activity
     * @param qbUser
     * @param qbChatDialog
     * @param startChatCallback
     */
    private void reloginToChat(
            final Activity activity,
            QBUser qbUser, final QBChatDialog qbChatDialog,
            final StartChatCallback startChatCallback
    ) {
        if (!checkInitFinish()) {
            return;
        }
        // Unlike reLoginToChat, this path makes one attempt with no retries and opens the chat
        // screen as soon as chat login succeeds.
        ChatHelper.getInstance().loginToChat(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, Bundle bundle) {
                //登录成功之后进入聊天聊天室
                ChatActivity.startForResult(activity, 165, qbChatDialog);
                if (startChatCallback != null) {
                    startChatCallback.onSuccess();
                }
            }

            @Override
            public void onError(QBResponseException e) {
                if (startChatCallback != null) {
                    startChatCallback.onFail();
                }
                uploadErrorMessageJson(LOGIN_CHAT_FAIL, e.toString());
            }
        });
    }

    /**
     * Completion callback for gotoChatActivity: exactly one of these is called on each path that
     * reaches a result while the gates are open.
     */
    public interface StartChatCallback {
        void onSuccess();

        void onFail();
    }

    private void resolveDialogAndOpen(final Activity activity, String dialogId) {
        QBChatDialog cachedDialog =
                QbUsersDbManager.getInstance().getMyQBChatDialogByID(dialogId);
        // The cached dialog is prepared with repair enabled, so its stored user id is offered to
        // the peer resolver. When it cannot be resolved, the dialog is fetched from the server.
        QBChatDialog resolvedDialog = prepareDialogForOpen(cachedDialog, true);
        if (resolvedDialog != null) {
            openResolvedDialog(activity, resolvedDialog);
            return;
        }

        ChatHelper.getInstance().getDialogById(dialogId, new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                // Server dialogs are prepared without repair, so the peer comes only from the
                // current user id and the occupants. Only a dialog that passes is saved and
                // opened.
                QBChatDialog safeDialog = prepareDialogForOpen(qbChatDialog, false);
                if (safeDialog == null) {
                    showOpenChatError(activity);
                    return;
                }
                QbUsersDbManager.getInstance().saveQBChatDialog(safeDialog);
                openResolvedDialog(activity, safeDialog);
            }

            @Override
            public void onError(QBResponseException e) {
                if (e != null) {
                    AppLog.e("获取QuickBlox会话失败：" + e.getMessage());
                }
                showOpenChatError(activity);
            }
        });
    }

    private QBChatDialog prepareDialogForOpen(
            QBChatDialog dialog,
            boolean repairUnsafeDialog) {
        // Returns null, which callers treat as unusable, when the dialog has no id, no positive
        // current user id is cached, or no positive peer id is resolved.
        if (dialog == null || TextUtils.isEmpty(dialog.getDialogId())) {
            return null;
        }
        QBUser currentUser = QBSharedPrefsHelper.getInstance().getQbUser();
        Integer currentUserId = currentUser == null ? null : currentUser.getId();
        if (currentUserId == null || currentUserId <= 0) {
            return null;
        }

        // With repair enabled, the dialog's stored user id is passed as a candidate; otherwise
        // null is passed, so only the occupants and the current user id decide the peer.
        int peerUserId = QBDialogPeerResolver.resolvePeerUserId(
                repairUnsafeDialog ? dialog.getUserId() : null,
                currentUserId,
                dialog.getOccupants());
        if (peerUserId <= 0) {
            return null;
        }

        // The resolved peer is written to the dialog and to the stored participants before the
        // dialog is returned.
        dialog.setUserId(peerUserId);
        QbUsersDbManager.getInstance().repairQBChatDialogParticipants(
                dialog.getDialogId(), peerUserId, currentUserId);
        return dialog;
    }

    private void openResolvedDialog(Activity activity, QBChatDialog dialog) {
        // The loading dialog is dismissed before the chat screen starts, so it does not stay over
        // the new screen.
        dismissLoading();
        ChatActivity.startForResult(activity, 165, dialog);
    }

    private void showLoading(Context context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A new loading dialog is created with the context passed in on each call.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showOpenChatError(Activity activity) {
        dismissLoading();
        // Dismisses the loading dialog before the toast, so failures never leave a spinner behind.
        ToastUtils.shortToast(activity.getString(AppResources.string.consultation_chat_cd80b071));
    }

    public void showInitErrorDialog(Context context) {
        if (context != null) {
            // The button's click handler is empty; setDismissDialogAfterClick(true) makes the
            // click just close the dialog.
            new CommonMessageDialog(context)
                    .setMessage(context.getString(AppResources.string.consultation_qb_init_error))
                    .setRightButtonText(context.getString(AppResources.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setDismissDialogAfterClick(true).show();
        }
    }

    public boolean showCannotUseQuickBloxDialog(Activity activity) {
        // Returns true and shows a dialog that cannot be dismissed without the button when the
        // feature is off. Pressing OK finishes the activity.
        if (!App.isQuickBloxAndConsultationEnable && activity != null) {
            new CommonMessageDialog(activity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(activity.getString(AppResources.string.consultation_qb_not_enable_tip))
                    .setRightButtonText(activity.getString(AppResources.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).setDismissDialogAfterClick(true).show();
            return true;
        }
        return false;
    }

}
