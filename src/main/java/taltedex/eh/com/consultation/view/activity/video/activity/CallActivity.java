/*
 * Hosts the call screen for a QuickBlox WebRTC session. It binds to VideoCallService, which owns
 * the session, media and ringtone, and passes the conversation fragments' requests on to it. An
 * incoming-call notification intent may first place a waiting page over the fragment container
 * until the WebRTC offer arrives. onResume then keeps waiting, routes the arrived session through
 * IncomingCallRouting, or binds the service. Once bound, initScreen registers listeners and picks
 * the incoming, conversation or screen-share fragment. onPause unbinds unless the screen is in
 * picture-in-picture or a permission request is running, and CallRedialPolicy's redial window can
 * keep the screen open while a session closes.
 */
package taltedex.eh.com.consultation.view.activity.video.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCMediaConfig;
import com.quickblox.videochat.webrtc.QBRTCScreenCapturer;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionListener;
import org.webrtc.CameraVideoCapturer;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.services.CallRedialPolicy;
import taltedex.eh.com.consultation.services.CallService;
import taltedex.eh.com.consultation.services.IncomingCallPushHandler;
import taltedex.eh.com.consultation.services.IncomingCallRegistry;
import taltedex.eh.com.consultation.services.IncomingCallRouting;
import taltedex.eh.com.consultation.services.LoginService;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.FragmentExecuotr;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.SendCustomMessageUtils;
import taltedex.eh.com.consultation.utils.ServiceCheckUtils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.UsersUtils;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.consultation.utils.video.QBResRequestExecutor;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;
import taltedex.eh.com.consultation.view.activity.video.callback.IncomeCallFragmentCallbackListener;
import taltedex.eh.com.consultation.view.activity.video.fragment.BaseConversationFragment;
import taltedex.eh.com.consultation.view.activity.video.fragment.IncomeCallFragment;
import taltedex.eh.com.consultation.view.activity.video.fragment.ScreenShareFragment;
import taltedex.eh.com.consultation.view.activity.video.fragment.VideoConversationFragment;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Registered under an ARouter path, so it can be opened by route string. The implemented
 * interfaces let the incoming, conversation and screen-share fragments and VideoCallService call
 * back into this activity, which relays most of those calls to callService.
 */
@Route(path = "/consultation/CallActivity")
public class CallActivity extends RootBaseActivity implements IncomeCallFragmentCallbackListener,
        QBRTCSessionStateCallback<QBRTCSession>, QBRTCClientSessionCallbacks, ConversationFragmentCallback,
        ScreenShareFragment.OnSharingEvents, CallService.RedialListener {

    /**
     * Tag under which the incoming-call fragment is added to the fragment manager.
     */
    public static final String INCOME_CALL_FRAGMENT = "income_call_fragment";
    /**
     * Request code sent with the app-details settings intent in startPermissionSystemSettings.
     */
    public static final int REQUEST_PERMISSION_SETTING = 545;
    /**
     * Request code for the overlay-permission settings screen. When that screen returns,
     * onActivityResult calls onClickNarrow again, so the minimize attempt is retried with the new
     * permission state.
     */
    public static final int REQUEST_WINDOW_PERMISSION_SETTING = 2046;
    private static final String TAG = CallActivity.class.getSimpleName();

    /**
     * Static and volatile, so isCallScreenInPictureInPicture can be read from other classes and
     * threads without an activity reference. It is set in onPictureInPictureModeChanged and
     * cleared in onDestroy.
     */
    private static volatile boolean callScreenInPip;
    /**
     * Holds the listeners that fragments register through addCurrentCallStateListener. The notify
     * methods iterate it on whatever thread calls them, and onDestroy clears it and sets it to
     * null.
     */
    private ArrayList<CurrentCallStateCallback> currentCallStateCallbackList = new ArrayList<>();
    /**
     * Set when the bound service connects and set to null in onDestroy. Many delegate methods
     * below dereference it without a null check, so they assume the service is bound.
     */
    private VideoCallService callService;
    /**
     * True when the activity was opened to answer a call rather than place one. initScreen reads
     * it from the conversation_reason extra or preference, and it decides the incoming path and
     * whether a connected user stops the no-answer timer.
     */
    private boolean isInComingCall = false;
    private boolean isVideoCall = false;
    /**
     * Non-null from the bind request until onPause or onDestroy. bindCallService uses it to avoid
     * binding twice, and the unbind calls go through it.
     */
    private ServiceConnection callServiceConnection;
    /**
     * Screen index stored by onStartScreenSharing and later passed to
     * ScreenShareFragment.newInstance.
     */
    private int screenPosition = 0;
    /**
     * Kept so the same listener instance can be removed from the service in removeListeners.
     */
    private ConnectionListenerImpl connectionListener;
    /**
     * Empty map passed as user info when rejecting or hanging up. Nothing in this class adds
     * entries to it.
     */
    private Map<String, String> userInfoMap = new HashMap<>();
    /**
     * Handler for the no-answer timeout. initIncomingCallTask creates it only on the incoming
     * path, so it stays null for outgoing calls, and the timer start and stop methods check for
     * null.
     */
    private Handler showIncomingCallWindowTaskHandler;
    private Runnable showIncomingCallWindowTask;
    /**
     * Set once a screen-capture result has been accepted. It is one of the three signals
     * isScreenSharingActive combines, and it keeps listeners from being notified twice for one
     * sharing period.
     */
    private boolean isShareScreenNow = false;
    /**
     * Limits the camera and microphone permission request to the first bindCallService call.
     */
    private boolean isFirstLoad = true;
    /**
     * True while a permission dialog is open. onResume and onPause return early on it, so the
     * pause and resume caused by the dialog neither unbind nor rebind the service.
     * requestMicForIncomingCall ignores repeat requests while it is set, and it also holds back
     * picture-in-picture.
     */
    private boolean isCheckPermission = false;
    /**
     * True while this activity has launched its own settings or capture screen. It is passed to
     * CallPipPolicy so that leaving for those screens is not treated as the user leaving the call,
     * and it is reset on resume and on any activity result.
     */
    private boolean internalNavigation = false;
    /**
     * True from the screen-capture permission request until the result for request code 101
     * arrives. It is also fed to CallPipPolicy.
     */
    private boolean mediaProjectionRequestInProgress = false;

    // 来电等待页：覆盖在 fragment_container 上的 View
    private String waitingIncomingSessionId;
    /**
     * Session id that startSuitableFragment has already auto-accepted. A later pass for the same
     * session only adds the conversation fragment again when it is missing.
     */
    private String autoAcceptedSessionId;
    /**
     * The inflated waiting page. It is added to the fragment container's parent after the
     * container, so it draws over the fragments, and stopWaitingIncomingSession removes it.
     */
    private View waitingIncomingView;

    /** 来电结束通知：等待中的 session 结束时关闭等待页 */
    private final IncomingCallRegistry.Listener incomingCallFinishedListener =
            finishedSessionId -> runOnUiThread(() -> {
                // The callback is moved to the UI thread because it touches views and calls
                // finish. Only a finish for the session currently being waited on closes the page;
                // notices for other sessions are ignored.
                if (finishedSessionId != null
                        && finishedSessionId.equals(waitingIncomingSessionId)
                        && !isFinishing()) {
                    stopWaitingIncomingSession();
                    finish();
                }
            });

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. The direction flag is
     * written both to the intent and to shared preferences, because initScreen falls back to the
     * preference when the intent has no extras.
     */
    public static void start(Context context, boolean isInComingCall) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conversation_reason", isInComingCall);
        QBSharedPrefsHelper.getInstance().save("conversation_reason", isInComingCall);
        context.startActivity(intent);
    }

    /**
     * Lets code outside the activity check whether the call is currently shown in
     * picture-in-picture, without holding an instance.
     */
    public static boolean isCallScreenInPictureInPicture() {
        return callScreenInPip;
    }

    /**
     * Chat connection listener registered with callService in addListeners. Loss of the connection
     * passes show=true and reconnection passes show=false, both for the same message, to
     * showNotificationPopUp.
     */
    private class ConnectionListenerImpl extends AbstractConnectionListener {

        @Override
        public void connectionClosedOnError(Exception e) {
            showNotificationPopUp(ConsultationResources.string.connection_was_lost, true);
        }

        @Override
        public void reconnectionSuccessful() {
            showNotificationPopUp(ConsultationResources.string.connection_was_lost, false);
        }
    }

    /**
     * Receives the bound VideoCallService. If the service holds no current session there is
     * nothing to show, so the service is stopped and the screen closes.
     */
    private class CallServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLog.d("CallServiceConnection onServiceConnected");
            VideoCallService.CallServiceBinder binder = (VideoCallService.CallServiceBinder) service;
            callService = binder.getService();
            // With a session present, the screen is built only when the chat connection is logged
            // in. Otherwise login runs first, and onActivityResult calls initScreen once a
            // successful login result returns.
            if (callService != null && callService.currentSessionExist()) {
                if (QBChatService.getInstance().isLoggedIn()) {
                    initScreen();
                } else {
                    login();
                }
            } else {
                //session == null
                VideoCallService.stop(CallActivity.this);
                CallActivity.this.finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLog.d("CallServiceConnection onServiceDisconnected");
        }

        /**
         * Starts LoginService with the saved user and a pending result created by this activity,
         * so the login outcome is delivered back through onActivityResult.
         */
        private void login() {
            QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
            Intent intent = new Intent(CallActivity.this, LoginService.class);
            PendingIntent pendingIntent = createPendingResult(1002, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            LoginService.start(CallActivity.this, qbUser, pendingIntent);
        }
    }

    /**
     * Callback type for audio-route changes, taken by the add and remove audio-device listener
     * methods of the fragment callback interface.
     */
    public interface OnChangeAudioDevice {
        void audioDeviceChanged(QBAudioManager.AudioDevice newAudioDevice);
    }

    /**
     * Makes the window show over the lock screen before inflating the layout, ties the volume keys
     * to the voice-call stream, and handles a possible notification intent. Binding is left to
     * onResume, so a notification that only shows the waiting page can finish or wait without ever
     * binding the service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        setContentView(ConsultationResources.layout.activity_call);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, ConsultationResources.color.consultation_e6black), 0);
        QBChatControlUtil.getInstance().showCannotUseQuickBloxDialog(this);

        handleIncomingCallNotificationIntent(getIntent());

        // callService 由 onResume 路径的 bindCallService 处理
    }

    /**
     * Handles an intent from an incoming-call notification and returns false only when it carries
     * no incoming_call_session_id. The id extra is removed, so a re-delivery of the same intent
     * returns false. conversation_reason is forced to true, so initScreen treats the call as
     * incoming. Example: a notification for session B while session A is current only cancels B's
     * notification and leaves the current call screen as it is.
     */
    private boolean handleIncomingCallNotificationIntent(Intent intent) {
        String sessionId = intent == null ? null : intent.getStringExtra("incoming_call_session_id");
        if (sessionId == null) {
            return false;
        }
        IncomingCallPushHandler.restoreFromIntent(intent);
        boolean isAccept = intent.getBooleanExtra("incoming_call_accept", false);
        intent.removeExtra("incoming_call_session_id");
        intent.putExtra("conversation_reason", true);

        // One timestamp is shared by all the registry calls in this pass.
        long now = System.currentTimeMillis();
        IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
        QBRTCSession currentSession = WebRtcSessionManager.getInstance(this).getCurrentSession();
        if (currentSession != null && !sessionId.equals(currentSession.getSessionID())) {
            IncomingCallPushHandler.cancelNotification(this, sessionId);
            return true;
        }
        // With no live session and no registry entry for this id at this time, the call is not
        // known here, so the notification is cleared and the screen closes.
        if (currentSession == null && registry.get(sessionId, now) == null) {
            IncomingCallPushHandler.cancelNotification(this, sessionId);
            finish();
            return true;
        }

        // The accept mark written here is what startSuitableFragment and
        // proceedWithArrivedIncomingSession later read through isAcceptPending.
        if (isAccept) {
            // 本地通知动作只登记意图，再统一走 WebRTC offer 门禁。
            registry.markAccept(sessionId, now);
            IncomingCallPushHandler.cancelNotification(this, sessionId);
        }

        if (!App.isInitQuickBloxFinish) {
            // QuickBlox 初始化未完成时不能初始化 CallActivity，回到应用启动页重新进入。
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }
            finish();
            return true;
        }

        // If this session's offer has already arrived, routing happens now. Otherwise the waiting
        // page is shown. An accept from the notification without microphone permission asks for
        // the permission at once instead of waiting for the offer.
        if (currentSession != null) {
            proceedWithArrivedIncomingSession();
        } else {
            ensureWaitingIncomingView(sessionId, isAccept);
            if (isAccept && !hasMicPermission()) {
                requestMicForIncomingCall(sessionId);
            }
        }
        return true;
    }

    /** 进等待页：同 session 不重建，只更新接听状态。 */
    private void ensureWaitingIncomingView(String sessionId, boolean acceptPending) {
        // Re-entry for the same session keeps the existing view and can only move it into the
        // accepting state; an accept is never undone here.
        if (sessionId.equals(waitingIncomingSessionId) && waitingIncomingView != null) {
            if (acceptPending) {
                showWaitingViewAccepted();
            }
            return;
        }
        // A different session first replaces any previous waiting page and listener, then the new
        // id is stored, so at most one waiting page and one registration exist.
        stopWaitingIncomingSession();
        waitingIncomingSessionId = sessionId;
        IncomingCallRegistry.getInstance().addListener(incomingCallFinishedListener);
        showWaitingIncomingView(sessionId, acceptPending);
    }

    /**
     * Builds the waiting page from the registry entry. The entry chooses between the video and
     * audio layouts and supplies the caller name; with no entry the audio layout is used and no
     * name is set. If fragment_container has no ViewGroup parent nothing is shown, and
     * waitingIncomingView stays null.
     */
    private void showWaitingIncomingView(String sessionId, boolean acceptPending) {
        IncomingCallRegistry.PendingIncomingCall call = IncomingCallRegistry.getInstance()
                .get(sessionId, System.currentTimeMillis());
        boolean isVideo = call != null && call.isVideo;
        View container = findViewById(ConsultationResources.id.fragment_container);
        if (container != null && container.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) container.getParent();
            View incomingView = getLayoutInflater().inflate(isVideo
                    ? ConsultationResources.layout.fragment_income_video_call
                    : ConsultationResources.layout.fragment_income_call, parent, false);
            TextView callerName = incomingView.findViewById(ConsultationResources.id.text_caller_name);
            if (callerName != null && call != null) {
                callerName.setText(call.callerName);
            }
            TextView callType = incomingView.findViewById(ConsultationResources.id.call_type);
            if (callType != null) {
                callType.setText(isVideo
                        ? AppResources.string.consultation_audioandvideo_initiating_a_video_chat
                        : AppResources.string.consultation_audioandvideo_invites_you_to_online_call);
            }
            View narrowButton = incomingView.findViewById(ConsultationResources.id.iv_narrow);
            if (narrowButton != null) {
                narrowButton.setVisibility(View.GONE);
            }
            View progress = incomingView.findViewById(ConsultationResources.id.progress_bar_opponent_name);
            View acceptButton = incomingView.findViewById(ConsultationResources.id.image_button_accept_call);
            View rejectButton = incomingView.findViewById(ConsultationResources.id.image_button_reject_call);
            // In the accept-pending state the spinner shows and the accept button is disabled, so
            // a second accept cannot be sent from this page.
            if (progress != null) {
                progress.setVisibility(acceptPending ? View.VISIBLE : View.GONE);
            }
            if (acceptButton != null) {
                acceptButton.setEnabled(!acceptPending);
                // Without microphone permission a click only asks for it, and the grant callback
                // then continues through acceptIncomingWithMic. The toast appears only when
                // markAccept returns true here, and acceptIncomingWithMic calls markAccept again
                // with its own timestamp.
                acceptButton.setOnClickListener(v -> {
                    if (!hasMicPermission()) {
                        requestMicForIncomingCall(sessionId);
                        return;
                    }
                    if (IncomingCallRegistry.getInstance().markAccept(sessionId, System.currentTimeMillis())) {
                        ToastUtils.shortToast(getString(AppResources.string.consultation_audioandvideo_connecting));
                    }
                    acceptIncomingWithMic(sessionId);
                });
            }
            if (rejectButton != null) {
                rejectButton.setOnClickListener(v -> rejectFromIncomingPage(sessionId));
            }
            // 按系统栏留出上下内边距
            ViewCompat.setOnApplyWindowInsetsListener(incomingView, (v, windowInsets) -> {
                // Top and bottom padding follow the union of the system-bar and display-cutout
                // insets, while left and right padding are kept. The insets are returned
                // unconsumed.
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), bars.bottom);
                return windowInsets;
            });
            // Appending the view to the parent puts it above the fragment container.
            // requestApplyInsets is needed because the view is attached after insets were
            // dispatched.
            parent.addView(incomingView);
            ViewCompat.requestApplyInsets(incomingView);
            waitingIncomingView = incomingView;
            if (acceptPending) {
                ToastUtils.shortToast(getString(AppResources.string.consultation_audioandvideo_connecting));
            }
        }
    }

    /**
     * Records the accept, drops the notification, then branches. If this session's offer is
     * already the current session, routing continues at once. If markAccept returned false and no
     * offer is present, the page closes. Otherwise the page stays in the accepting state to wait
     * for the offer.
     */
    private void acceptIncomingWithMic(String sessionId) {
        boolean accepted = IncomingCallRegistry.getInstance().markAccept(sessionId, System.currentTimeMillis());
        IncomingCallPushHandler.cancelNotification(this, sessionId);
        QBRTCSession currentSession = WebRtcSessionManager.getInstance(this).getCurrentSession();
        if (currentSession != null && sessionId.equals(currentSession.getSessionID())) {
            proceedWithArrivedIncomingSession();
            return;
        }
        if (!accepted) {
            stopWaitingIncomingSession();
            finish();
            return;
        }
        showWaitingViewAccepted();
    }

    /**
     * isCheckPermission guards against stacked dialogs from repeated taps and keeps onPause and
     * onResume from unbinding or rebinding while the dialog is up. A grant continues the accept; a
     * denial shows a toast and rejects through the same path as the reject button. Both callbacks
     * do nothing once the activity is finishing or destroyed.
     */
    private void requestMicForIncomingCall(String sessionId) {
        if (isCheckPermission) {
            return;
        }
        isCheckPermission = true;
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        isCheckPermission = false;
                        if (!isFinishing() && !isDestroyed()) {
                            acceptIncomingWithMic(sessionId);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        isCheckPermission = false;
                        if (!isFinishing() && !isDestroyed()) {
                            Toast.makeText(
                                    CallActivity.this,
                                    getResources().getString(AppResources.string.common_permission_open_tip_microphone),
                                    Toast.LENGTH_SHORT).show();
                            rejectIncomingWithoutMic(sessionId);
                        }
                    }
                });
    }

    /**
     * While a waiting page is up, back is ignored once an accept is pending and otherwise closes
     * the page and the activity. With no waiting page the press is consumed without action, since
     * super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        if (waitingIncomingSessionId != null) {
            long now = System.currentTimeMillis();
            if (IncomingCallRegistry.getInstance().isAcceptPending(waitingIncomingSessionId, now)) {
                return;
            }
            stopWaitingIncomingSession();
            finish();
        }
    }

    /**
     * The id is cleared first, so the finished-session listener stops matching, then the listener
     * is removed, then the view. The view is taken out of whatever parent holds it and dropped, so
     * a later ensureWaitingIncomingView inflates a fresh one.
     */
    private void stopWaitingIncomingSession() {
        waitingIncomingSessionId = null;
        IncomingCallRegistry.getInstance().removeListener(incomingCallFinishedListener);
        if (waitingIncomingView != null) {
            if (waitingIncomingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) waitingIncomingView.getParent()).removeView(waitingIncomingView);
            }
            waitingIncomingView = null;
        }
    }

    /**
     * Moves an existing waiting page into the accepting state by disabling accept and showing the
     * spinner. It does nothing if no page was inflated.
     */
    private void showWaitingViewAccepted() {
        if (waitingIncomingView != null) {
            View acceptButton = waitingIncomingView.findViewById(ConsultationResources.id.image_button_accept_call);
            if (acceptButton != null) {
                acceptButton.setEnabled(false);
            }
            View progress = waitingIncomingView.findViewById(ConsultationResources.id.progress_bar_opponent_name);
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 来电 offer 已到达：按麦克风权限和接听意图决定后续流程 */
    private boolean proceedWithArrivedIncomingSession() {
        // Routes a session whose offer has arrived. With no current session it goes straight to
        // starting the incoming service; otherwise IncomingCallRouting decides from microphone
        // permission and the pending accept. Returns true on the service-start path or any
        // unlisted action, which lets onResume go on to bind. The microphone and incoming-page
        // paths keep the waiting page and return false.
        QBRTCSession currentSession = WebRtcSessionManager.getInstance(this).getCurrentSession();
        String actualSessionId = currentSession == null ? null : currentSession.getSessionID();
        boolean isAccept = actualSessionId != null
                && IncomingCallRegistry.getInstance().isAcceptPending(actualSessionId, System.currentTimeMillis());
        IncomingCallRouting.ArrivedAction action = actualSessionId == null
                ? IncomingCallRouting.ArrivedAction.START_INCOMING_SERVICE
                : IncomingCallRouting.routeArrivedIncoming(hasMicPermission(), isAccept);
        AppLog.d("来电 offer 已到 session=" + actualSessionId + " action=" + action);
        switch (action) {
            case START_INCOMING_SERVICE:
            default:
                // The waiting page is removed before VideoCallService takes over the incoming
                // call.
                stopWaitingIncomingSession();
                VideoCallService.startVideoInComeCall(this);
                return true;
            case REQUEST_MIC:
                // 已接听但缺少麦克风权限：停留在等待页并申请权限
                ensureWaitingIncomingView(actualSessionId, true);
                requestMicForIncomingCall(actualSessionId);
                return false;
            // The offer is here but no accept is recorded, so the waiting page serves as the
            // incoming page; an existing page keeps whatever state it already has.
            case SHOW_INCOMING_PAGE:
                ensureWaitingIncomingView(actualSessionId, false);
                return false;
        }
    }

    /**
     * Rejects from the waiting page. IncomingCallRouting receives whether the page's session is
     * the current WebRTC session and, if it is, that session's state. It returns reject the live
     * session, close the page only, or by default record a reject through rejectWhileWaiting while
     * the offer is still missing.
     */
    private void rejectFromIncomingPage(String requestSessionId) {
        WebRtcSessionManager sessionManager = WebRtcSessionManager.getInstance(this);
        QBRTCSession currentSession = sessionManager.getCurrentSession();
        boolean sameSession = currentSession != null
                && requestSessionId.equals(currentSession.getSessionID());
        IncomingCallRouting.PageRejectAction action = IncomingCallRouting.routeIncomingPageReject(
                sameSession, sameSession ? currentSession.getState() : null);
        AppLog.d("来电页拒接 session=" + requestSessionId + " action=" + action);
        switch (action) {
            case REJECT_SESSION:
                // 拒接当前 session
                try {
                    // A failing rejectCall is logged and not rethrown, so the local cleanup below
                    // still runs.
                    currentSession.rejectCall(new HashMap<>());
                } catch (Exception e) {
                    AppLog.e("Reject incoming call from page failed: " + e.getMessage());
                }
                // The current session is cleared before the push notification is finished and the
                // page closes.
                sessionManager.setCurrentSession(null);
                IncomingCallPushHandler.finish(this, requestSessionId);
                stopWaitingIncomingSession();
                finish();
                break;
            case CLOSE_PAGE_ONLY:
                // 不调用 reject，只关闭页面
                stopWaitingIncomingSession();
                finish();
                break;
            default:
                rejectWhileWaiting(requestSessionId);
                break;
        }
    }

    /**
     * A denied microphone permission is handled exactly like a reject from the page.
     */
    private void rejectIncomingWithoutMic(String requestSessionId) {
        rejectFromIncomingPage(requestSessionId);
    }

    private void rejectWhileWaiting(String requestSessionId) {
        // 只登记拒接意图，不关闭 session
        IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
        // A false result from markReject makes IncomingCallPushHandler.finish run for the session.
        // In either case the notification is cancelled and the page closes.
        if (!registry.markReject(requestSessionId, System.currentTimeMillis())) {
            IncomingCallPushHandler.finish(this, requestSessionId);
        }
        IncomingCallPushHandler.cancelNotification(this, requestSessionId);
        stopWaitingIncomingSession();
        finish();
    }

    /**
     * Checked on each use rather than cached, because the grant can change while the screen is
     * open.
     */
    private boolean hasMicPermission() {
        return XXPermissions.isGranted(this, Permission.RECORD_AUDIO);
    }

    /**
     * Adds the video conversation fragment at VGA size, which also undoes the HD size set by
     * startScreenSharing. The conference type comes from the conference_type preference and
     * defaults to false. The fragment is tagged with its simple class name, the tag that
     * isConversationShowing, startSuitableFragment and onPictureInPictureModeChanged look up.
     */
    private void addConversationFragment(boolean isIncoming) {
        QBRTCMediaConfig.VideoQuality videoQuality = QBRTCMediaConfig.VideoQuality.VGA_VIDEO;
        QBRTCMediaConfig.setVideoWidth(videoQuality.width);
        QBRTCMediaConfig.setVideoHeight(videoQuality.height);

        BaseConversationFragment conversationFragment = BaseConversationFragment
                .newInstance(
                        new VideoConversationFragment(),
                        QBSharedPrefsHelper.getInstance().get("conference_type", Boolean.FALSE),
                        isIncoming);
        FragmentExecuotr.addFragment(getSupportFragmentManager(), ConsultationResources.id.fragment_container, conversationFragment, conversationFragment.getClass().getSimpleName());
    }

    /**
     * Skipped when the service reports no current session, so the incoming fragment is not added
     * for a call that has already gone.
     */
    private void addIncomeCallFragment() {
        Log.d(TAG, "Adding IncomeCallFragment");
        if (callService.currentSessionExist()) {
            IncomeCallFragment fragment = IncomeCallFragment.newInstance(
                    QBSharedPrefsHelper.getInstance().get("conference_type", Boolean.FALSE));
            FragmentExecuotr.addFragment(getSupportFragmentManager(), ConsultationResources.id.fragment_container,
                    fragment, INCOME_CALL_FRAGMENT);
        } else {
            Log.d(TAG, "SKIP Adding IncomeCallFragment");
        }
    }

    /**
     * Registers this activity for session events, session state and redial callbacks, plus a new
     * connection listener. removeListeners undoes each of these in onPause and onDestroy. Each
     * call replaces connectionListener with a fresh instance.
     */
    private void addListeners() {
        addSessionEventsListener(this);
        addSessionStateListener(this);
        callService.setRedialListener(this);
        connectionListener = new ConnectionListenerImpl();
        addConnectionListener(connectionListener);
    }

    /**
     * Runs once the service is bound and chat is logged in. An established call restores the
     * screen-share or conversation fragment. Otherwise it reads the direction (intent extra first,
     * then the saved preference), plays the ringtone for outgoing calls and lets
     * startSuitableFragment choose. Example: an intent with extras but no conversation_reason
     * gives false, because the preference is read only when there are no extras at all.
     */
    private void initScreen() {
        AppLog.d("initScreen");

        callService.setCallTimerCallback(new CallTimerCallback());
        isVideoCall = callService.isVideoCall();
        initSettingsStrategy();

        addListeners();

        if (callService.isCallMode()) {
            AppLog.d("已经建立了call");
            if (callService.isSharingScreenState()) {
                // Resuming while a share is running reopens the share fragment instead of the
                // conversation.
                startScreenSharing(null);
            } else {
                // isInComingCall is not read from the intent on this path, so it keeps its field
                // value: false unless an earlier initScreen call set it.
                addConversationFragment(isInComingCall);
            }
        } else {
            AppLog.d("尚未建立了call");
            if (getIntent() != null && getIntent().getExtras() != null) {
                isInComingCall = getIntent().getExtras().getBoolean("conversation_reason", false);
            } else {
                isInComingCall = QBSharedPrefsHelper.getInstance().get("conversation_reason", Boolean.FALSE);
            }
            if (!isInComingCall) {
                callService.playRingtone();
            }
            startSuitableFragment(isInComingCall);
        }
    }

    /**
     * Builds the no-answer timeout task. When it fires while the activity is alive, it clears the
     * service's call and button state, drops the current session, stops the service and finishes.
     * The handler uses the calling thread's Looper, which is the main thread for the callers shown
     * here.
     */
    private void initIncomingCallTask() {
        showIncomingCallWindowTaskHandler = new Handler(Looper.myLooper());
        showIncomingCallWindowTask = new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    AppLog.d("Call was stopped by UserNoActions timer");
                    callService.clearCallState();
                    callService.clearButtonsState();
                    WebRtcSessionManager.getInstance(getApplicationContext()).setCurrentSession(null);
                    VideoCallService.stop(CallActivity.this);
                    CallActivity.this.finish();
                }
            }
        };
    }

    /**
     * Chooses what a call that is not yet established shows; no current session finishes the
     * screen. For incoming calls, an accept already recorded in the registry is honoured
     * automatically: the id goes into autoAcceptedSessionId, the push notification is finished and
     * the conversation fragment is added. Without a pending accept the incoming fragment is shown.
     * Outgoing calls show the conversation fragment and reset the stored direction flag to false.
     */
    private void startSuitableFragment(boolean isInComingCall) {
        WebRtcSessionManager sessionManager = WebRtcSessionManager.getInstance(this);
        QBRTCSession session = sessionManager.getCurrentSession();
        if (session != null) {
            if (isInComingCall) {
                initIncomingCallTask();
                String currentSessionId = session.getSessionID();
                if (currentSessionId != null && currentSessionId.equals(autoAcceptedSessionId)) {
                    if (getSupportFragmentManager().findFragmentByTag(VideoConversationFragment.class.getSimpleName()) == null) {
                        onAcceptCurrentSession();
                    }
                    return;
                }
                IncomingCallRegistry registry = IncomingCallRegistry.getInstance();
                if (registry.isAcceptPending(currentSessionId, System.currentTimeMillis())) {
                    autoAcceptedSessionId = currentSessionId;
                    IncomingCallPushHandler.finish(this, currentSessionId);
                    onAcceptCurrentSession();
                } else {
                    addIncomeCallFragment();
                }
            } else {
                addConversationFragment(isInComingCall);
                getIntent().removeExtra("conversation_reason");
                QBSharedPrefsHelper.getInstance().save("conversation_reason", false);
            }
        } else {
            finish();
        }
    }

    /**
     * Schedules the no-answer task time milliseconds from now on the uptime clock. It has no
     * effect after destroy, or for outgoing calls, because the handler is built only on the
     * incoming path. onUserNoActions passes 0, so the task runs on the next turn of the handler.
     */
    private void startIncomeCallTimer(long time) {
        Log.d(TAG, "startIncomeCallTimer");
        if (!isDestroyed()) {
            if (showIncomingCallWindowTaskHandler != null && showIncomingCallWindowTask != null) {
                showIncomingCallWindowTaskHandler.postAtTime(showIncomingCallWindowTask, SystemClock.uptimeMillis() + time);
            }
        }
    }

    /**
     * Cancels a pending no-answer task; called when a user connects on an incoming call and on
     * destroy.
     */
    private void stopIncomeCallTimer() {
        Log.d(TAG, "stopIncomeCallTimer");
        if (showIncomingCallWindowTaskHandler != null && showIncomingCallWindowTask != null) {
            showIncomingCallWindowTaskHandler.removeCallbacks(showIncomingCallWindowTask);
        }
    }

    /**
     * The add and remove listener methods below forward to callService and assume the service is
     * bound.
     */
    @Override
    public void addConnectionListener(ConnectionListener connectionListener) {
        callService.addConnectionListener(connectionListener);
    }

    /**
     * Null listeners are ignored. Duplicates are not checked, so a listener added twice is
     * notified twice.
     */
    @Override
    public void addCurrentCallStateListener(CurrentCallStateCallback currentCallStateListener) {
        if (currentCallStateListener != null) {
            currentCallStateCallbackList.add(currentCallStateListener);
        }
    }

    @Override
    public void addOnChangeAudioDeviceListener(OnChangeAudioDevice onChangeDynamicToggle) {

    }

    @Override
    public void removeOnChangeAudioDeviceListener(OnChangeAudioDevice onChangeDynamicToggle) {

    }

    @Override
    public void addSessionEventsListener(QBRTCSessionEventsCallback eventsCallback) {
        callService.addSessionEventsListener(eventsCallback);
    }

    @Override
    public void addSessionStateListener(QBRTCSessionStateCallback sessionStateCallback) {
        callService.addSessionStateListener(sessionStateCallback);
    }

    @Override
    public void addVideoTrackListener(QBRTCClientVideoTracksCallbacks<QBRTCSession> videoTrackCallback) {
        callService.addVideoTrackListener(videoTrackCallback);
    }

    @Override
    public void removeConnectionListener(ConnectionListener connectionListener) {
        callService.removeConnectionListener(connectionListener);
    }

    @Override
    public void removeCurrentCallStateListener(CurrentCallStateCallback currentCallStateListener) {
        currentCallStateCallbackList.remove(currentCallStateListener);
    }

    @Override
    public void removeSessionEventsListener(QBRTCSessionEventsCallback eventsCallback) {
        callService.removeSessionEventsListener(eventsCallback);
    }

    @Override
    public void removeSessionStateListener(QBRTCSessionStateCallback sessionStateCallback) {
        callService.removeSessionStateListener(sessionStateCallback);
    }

    @Override
    public void removeVideoTrackListener(QBRTCClientVideoTracksCallbacks<QBRTCSession> videoTrackCallback) {
        callService.removeVideoTrackListener(videoTrackCallback);
    }

    /**
     * Callback from the incoming-call fragment interface, also used by the auto-accept in
     * startSuitableFragment. The conversation fragment is added, marked incoming, only while the
     * service still has a session.
     */
    @Override
    public void onAcceptCurrentSession() {
        if (callService.currentSessionExist()) {
            addConversationFragment(true);
        } else {
            Log.d(TAG, "SKIP addConversationFragment method");
        }
    }

    @Override
    public void acceptCall(Map<String, String> userInfo) {
        callService.acceptCall(userInfo);
    }

    /**
     * Rejects with the empty userInfoMap.
     */
    @Override
    public void onRejectCurrentSession() {
        callService.rejectCurrentSession(userInfoMap);
    }

    /**
     * First step of screen capture. It stores the screen index, then marks a projection request
     * and internal navigation so the system dialog does not trigger picture-in-picture, and
     * finally asks for capture permission. onActivityResult handles the answer under request code
     * 101.
     */
    @Override
    @TargetApi(21)
    public void onStartScreenSharing(int screenPosition) {
        isShareScreenNow = false;
        this.screenPosition = screenPosition;
        mediaProjectionRequestInProgress = true;
        internalNavigation = true;
        QBRTCScreenCapturer.requestPermissions(this);
    }

    private void startScreenSharing(final Intent data) {
        // 共享 fragment 已打开时不再重复添加
        Fragment existing = getSupportFragmentManager()
                .findFragmentByTag(ScreenShareFragment.class.getSimpleName());
        // The tag lookup makes repeated calls a no-op while the share fragment is attached.
        boolean isShareFragmentOpened = existing instanceof ScreenShareFragment;
        if (isShareFragmentOpened) {
            return;
        }

        ScreenShareFragment screenShareFragment = ScreenShareFragment.newInstance(screenPosition);

        FragmentExecuotr.addFragment(
                getSupportFragmentManager(),
                ConsultationResources.id.fragment_container,
                screenShareFragment,
                ScreenShareFragment.class.getSimpleName());

        // data 为 null：只恢复屏幕共享界面，不重新开始采集
        if (data != null) {
            // Capture runs at HD size; addConversationFragment sets VGA again when sharing stops.
            QBRTCMediaConfig.VideoQuality hdVideoQuality = QBRTCMediaConfig.VideoQuality.HD_VIDEO;
            QBRTCMediaConfig.setVideoWidth(hdVideoQuality.width);
            QBRTCMediaConfig.setVideoHeight(hdVideoQuality.height);

            // Android 10+ 强制 startForeground 带 MEDIA_PROJECTION type，必须走 Service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VideoCallService.startScreenCapture(this, data);
            } else {
                callService.startScreenSharing(data);
            }
        }
    }

    /**
     * Stops sharing and returns to the conversation fragment, passing false as the direction. It
     * stores doctorShareScreenNow in preferences and tells the first opponent through a
     * share_screen custom message with value 0. Clearing isShareScreenNow lets the next capture
     * result notify listeners again. The loading dialog is shown and dismissed within this same
     * synchronous call.
     */
    @Override
    public void onStopPreview(boolean doctorShareScreenNow) {
        showLoadingDialog();
        isShareScreenNow = false;
        callService.stopScreenSharing();

        QBSharedPrefsHelper.getInstance().save("doctor_share_screen_now", doctorShareScreenNow);

        dismissLoadingDialog();
        addConversationFragment(false);

        List<Integer> opponents = getOpponents();
        if (opponents != null && opponents.size() > 0) {
            SendCustomMessageUtils.sendCustomMsg(this, "share_screen", "0", opponents.get(0));
        }
    }

    /**
     * Tells fragments that the call started and, on incoming calls, cancels the no-answer timeout.
     */
    @Override
    public void onConnectedToUser(QBRTCSession session, final Integer userId) {
        notifyCallStateListenersCallStarted();
        if (isInComingCall) {
            stopIncomeCallTimer();
        }
        Log.d(TAG, "onConnectedToUser() is started");
    }

    private void showNotificationPopUp(int text, final boolean show) {

    }

    @Override
    public void onStateChanged(QBRTCSession qbrtcSession, BaseSession.QBRTCSessionState qbrtcSessionState) {
    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession session, Integer userId) {
        Log.d(TAG, "Disconnected from user: " + userId);
    }

    @Override
    public void onConnectionClosedForUser(QBRTCSession session, Integer userId) {
        Log.d(TAG, "Connection closed for user: " + userId);
    }

    @Override
    public void onChangeReconnectionState(QBRTCSession session, Integer userId,
            QBRTCTypes.QBRTCReconnectionState reconnectionState) {
    }

    /**
     * Schedules the no-answer task with no delay, so the call ends on the next handler turn. It
     * has no effect on outgoing calls, whose handler is never created.
     */
    @Override
    public void onUserNoActions(QBRTCSession session, Integer userId) {
        startIncomeCallTimer(0);
    }

    /**
     * Ignored while CallRedialPolicy reports a redial for this session. Otherwise only the current
     * session closes the screen, after the service leaves the foreground and removes its
     * notification.
     */
    @Override
    public void onSessionClosed(final QBRTCSession session) {
        if (CallRedialPolicy.getInstance().isRedialing(session.getSessionID())) {
            return; // 重拨期内不结束页面
        }
        if (callService.isCurrentSession(session)) {
            Log.d(TAG, "Stopping session");
            callService.stopForeground(true);
            CallActivity.this.finish();
        }
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        Log.d(TAG, "Session " + session.getSessionID() + " Received");
    }

    /**
     * The ringtone stops once the current session reports that the other side did not answer; the
     * accept and reject callbacks below do the same.
     */
    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer userId) {
        if (callService.isCurrentSession(session)) {
            callService.stopRingtone();
        }
    }

    /**
     * Only the caller hanging up ends the call here. A hang-up from another participant is just
     * logged, with the name from the local user store or, if the user is not stored, the numeric
     * id.
     */
    @Override
    public void onReceiveHangUpFromUser(final QBRTCSession session, final Integer userId, Map<String, String> map) {
        if (callService.isCurrentSession(session)) {
            if (userId.equals(session.getCallerID())) {
                hangUpCurrentSession();
                AppLog.d("Initiator hung up the call");
            }
            QbUsersDbManager dbManager = QbUsersDbManager.getInstance();
            QBUser user = dbManager.getUserById(userId);
            String name = user != null ? user.getFullName() : String.valueOf(userId);

            AppLog.d("User " + name + " " + getString(ConsultationResources.string.text_status_hang_up) + " conversation");
        }
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        if (callService.isCurrentSession(session)) {
            callService.stopRingtone();
        }
    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer userId, Map<String, String> userInfo) {
        if (callService.isCurrentSession(session)) {
            callService.stopRingtone();
        }
    }

    @Override
    public void onHangUpCurrentSession() {
        hangUpCurrentSession();
    }

    /**
     * Ends the call from the UI. During a redial window the redial is marked as intentionally
     * ended, a toast shows, the service stops and the screen closes. Otherwise the service hangs
     * up; a false result makes this method stop the service and finish, and on true nothing more
     * happens here.
     */
    public void hangUpCurrentSession() {
        callService.stopRingtone();
        // 重拨期内挂断：视为主动结束
        if (CallRedialPolicy.getInstance().isRedialing(null)) {
            CallRedialPolicy.getInstance().onEndedIntentionally();
            ToastUtils.shortToast(AppResources.string.consultation_call_ended);
            VideoCallService.stop(this);
            finish();
            return;
        }
        if (!callService.hangUpCurrentSession(userInfoMap)) {
            VideoCallService.stop(CallActivity.this);
            finish();
        }
    }

    /**
     * Reports the front camera when no service is bound.
     */
    @Override
    public boolean isFrontCamera() {
        return callService == null || callService.isFrontCamera();
    }

    @Override
    public void onSwitchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        if (callService != null) {
            callService.switchCamera(cameraSwitchHandler);
        }
    }

    @Override
    public void onSetAudioEnabled(boolean isAudioEnabled) {
        callService.setAudioEnabled(isAudioEnabled);
    }

    @Override
    public boolean isCallState() {
        return callService.isCallMode();
    }

    @Override
    public void startCall(Map<String, String> userInfo) {
        callService.startCall(userInfo);
    }

    @Override
    public void onInComeClickNarrow() {
        onClickNarrow();
    }

    /**
     * Minimize action, which does nothing unless VideoCallService is running. System
     * picture-in-picture is tried first. If that is refused, the floating-window fallback needs
     * overlay permission: without it, a dialog offers the overlay settings screen, opened as
     * internal navigation, whose result retries this method. With the permission, the service
     * shows the shrunk call and the activity finishes.
     */
    @Override
    public void onClickNarrow() {
        if (!ServiceCheckUtils.isServiceRunning(getApplicationContext(),
                VideoCallService.class.getCanonicalName())) {
            return;
        }
        if (enterPictureInPictureIfPossible(CallPipPolicy.Trigger.MINIMIZE_BUTTON)) {
            return;
        }
        // 系统画中画不可用时才退回悬浮窗。
        if (!Settings.canDrawOverlays(this)) {
            ConsultationTipsDialog dialog = new ConsultationTipsDialog(this).builder()
                    .setMessageText(getString(R.string.chect_window_permission_tip))
                    .setConfirmText(getResources().getString(AppResources.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentSetting = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startInternalActivityForResult(intentSetting, REQUEST_WINDOW_PERMISSION_SETTING);
                        }
                    })
                    .setCancelText(getResources().getString(AppResources.string.common_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.shortToast(getString(R.string.no_window_permission_tip));
                        }
                    });
            dialog.show();
        } else {
            VideoCallService.startVideoCallShrink(this);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtil.attachBaseContext(newBase));
    }

    /**
     * Applies global QuickBlox media settings through static setters before listeners are added,
     * so the values stay in the shared configuration beyond this activity. Start bitrates of 0 and
     * VGA at 24 fps are the baseline that screen sharing later raises to HD.
     */
    private void initSettingsStrategy() {
        if (callService != null) {
            QBRTCMediaConfig.setAudioCodec(QBRTCMediaConfig.AudioCodec.OPUS);
            QBRTCMediaConfig.setVideoCodec(QBRTCMediaConfig.VideoCodec.H264);
            QBRTCMediaConfig.setAudioStartBitrate(0);
            QBRTCMediaConfig.setVideoStartBitrate(0);
            QBRTCMediaConfig.VideoQuality videoQuality = QBRTCMediaConfig.VideoQuality.VGA_VIDEO;
            QBRTCMediaConfig.setVideoWidth(videoQuality.width);
            QBRTCMediaConfig.setVideoHeight(videoQuality.height);
            QBRTCMediaConfig.setVideoHWAcceleration(true);
            QBRTCMediaConfig.setVideoFps(24);
            QBRTCMediaConfig.setUseBuildInAEC(true);
            QBRTCMediaConfig.setUseOpenSLES(false);
            QBRTCMediaConfig.setAudioProcessingEnabled(true);
        }
    }

    /**
     * Marks the departure as internal before starting the screen, so a user-leave hint does not
     * count as leaving the call. onResume and onActivityResult clear the flag.
     */
    private void startInternalActivityForResult(Intent intent, int requestCode) {
        internalNavigation = true;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens this app's system details page as internal navigation.
     */
    private void startPermissionSystemSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startInternalActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    /**
     * Checks whether the conversation fragment is attached, using the same class-name tag that
     * addConversationFragment sets.
     */
    private boolean isConversationShowing() {
        return getSupportFragmentManager().findFragmentByTag(VideoConversationFragment.class.getSimpleName()) != null;
    }

    /**
     * Picture-in-picture mode exists from API 24, so earlier versions report false.
     */
    private boolean isInPipMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
    }

    /**
     * Sharing counts as active if any one of three sources says so: the local flag, the service
     * state, or an attached share fragment.
     */
    private boolean isScreenSharingActive() {
        return isShareScreenNow
                || (callService != null && callService.isSharingScreenState())
                || getSupportFragmentManager().findFragmentByTag(ScreenShareFragment.class.getSimpleName()) != null;
    }

    /**
     * Requires API 26 and the device feature, then checks the per-app picture-in-picture AppOps
     * setting. A missing AppOpsManager or a runtime exception during the check counts as allowed,
     * so only an explicit mode other than MODE_ALLOWED blocks entry.
     */
    private boolean canEnterPictureInPicture() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return true;
        }
        try {
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, getApplicationInfo().uid, getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Returns true only when the window actually entered picture-in-picture. Being in it already
     * returns false, so onClickNarrow then falls through to the overlay path. CallPipPolicy
     * decides from the trigger, the visible conversation or share, an in-flight permission or
     * capture request, and internal navigation. Example: a user-leave hint while the capture
     * dialog is open passes true for the in-flight flag. The window uses a 9:16 ratio, and a
     * RuntimeException is logged and reported as false.
     */
    private boolean enterPictureInPictureIfPossible(CallPipPolicy.Trigger trigger) {
        if (isInPipMode()) {
            return false;
        }
        boolean shouldEnter = CallPipPolicy.shouldEnter(
                trigger,
                isConversationShowing(),
                isScreenSharingActive(),
                mediaProjectionRequestInProgress || isCheckPermission,
                internalNavigation);
        if (!shouldEnter || !canEnterPictureInPicture()) {
            return false;
        }
        try {
            PipHelper.doNothing();
            return enterPictureInPictureMode(PipParamsFactory.createPipParamsBuilder()
                    .setAspectRatio(new Rational(9, 16))
                    .build());
        } catch (RuntimeException e) {
            AppLog.e("enterPictureInPictureMode failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode= " + resultCode);
        // internalNavigation and, for request 101, the projection flag are reset before the early
        // return, so they clear even when the activity is closing or the call service has stopped.
        internalNavigation = false;
        // 101：屏幕录制授权请求
        if (requestCode == 101) {
            mediaProjectionRequestInProgress = false;
        }

        if (isDestroyed() || isFinishing() ||
                !ServiceCheckUtils.isServiceRunning(getApplicationContext(), VideoCallService.class.getCanonicalName())) {
            return;
        }

        // A result code of 1002 with data is read as the login outcome: success builds the screen,
        // and failure stops the service and closes.
        if (resultCode == 1002 && data != null) {
            boolean result = data.getBooleanExtra("login_result", false);
            if (result) {
                initScreen();
            } else {
                VideoCallService.stop(CallActivity.this);
                CallActivity.this.finish();
            }
        }

        // A granted capture starts sharing. Listeners are notified once per sharing period, since
        // isShareScreenNow stays true until onStartScreenSharing or onStopPreview clears it.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            startScreenSharing(data);

            if (!isShareScreenNow) {
                isShareScreenNow = true;
                notifyCallStateListenersShareScreen();
            }

            Log.i(TAG, "Starting Screen Capture");
        } else if (requestCode == REQUEST_WINDOW_PERMISSION_SETTING) {
            // Returning from the overlay settings retries minimize, which checks the permission
            // again.
            onClickNarrow();
        }
    }

    @Override
    public void onSetSpeakerEnabled(boolean speakerOn) {
        callService.setSpeakerEnabled(speakerOn);
    }

    @Override
    public void onSetVideoEnabled(boolean isNeedEnableCam) {
        callService.setVideoEnabled(isNeedEnableCam);
    }

    /**
     * From API 27 the activity methods take the place of the deprecated window flags; both show
     * the call screen over the keyguard and wake the display.
     */
    private void showOverLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // 锁屏时亮屏并显示 CallActivity
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /**
     * Binds at most once per connection object. onPause sets the field to null, so each resume
     * after a pause binds again, and onServiceConnected leads once more to initScreen or login.
     */
    private void bindCallService() {
        if (callServiceConnection == null) {
            callServiceConnection = new CallServiceConnection();
            Intent intent = new Intent(this, VideoCallService.class);
            bindService(intent, callServiceConnection, Context.BIND_AUTO_CREATE);
        }
        // 首次触发时申请音视频权限
        if (isFirstLoad) {
            // The permission request sets isCheckPermission, so the pause caused by the dialog
            // does not unbind the service that was just bound.
            isFirstLoad = false;
            checkPermission();
        }
    }

    /**
     * Asks for camera and microphone together. On a partial grant the granted list is checked: a
     * missing camera is reported first, and a missing microphone only when the camera was granted.
     * A permanent denial opens the app's no-permission dialog. Both outcomes clear the flag and go
     * on to the Bluetooth request, so a denial here does not block the call.
     */
    private void checkPermission() {
        isCheckPermission = true;
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            if (!permissions.contains(Permission.CAMERA)) {
                                Toast.makeText(
                                        CallActivity.this,
                                        getResources().getString(AppResources.string.common_permission_open_tip_camera),
                                        Toast.LENGTH_SHORT).show();
                            } else if (!permissions.contains(Permission.RECORD_AUDIO)) {
                                Toast.makeText(
                                        CallActivity.this,
                                        getResources().getString(AppResources.string.common_permission_open_tip_microphone),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        isCheckPermission = false;
                        requestBluetoothConnectIfNeeded();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            DialogUtils.showNoPermissionDialog(CallActivity.this, permissions);
                        }
                        isCheckPermission = false;
                        requestBluetoothConnectIfNeeded();
                    }
                });
    }

    /** Android 12+ 申请蓝牙连接权限，拒绝时通话照常继续 */
    private void requestBluetoothConnectIfNeeded() {
        // Skipped below Android 12, where this permission is not requested at runtime, and when it
        // is already granted. isCheckPermission stays set while the dialog is open and is cleared
        // on either outcome.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || XXPermissions.isGranted(this, Permission.BLUETOOTH_CONNECT)) {
            return;
        }
        isCheckPermission = true;
        XXPermissions.with(this)
                .permission(Permission.BLUETOOTH_CONNECT)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        isCheckPermission = false;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        AppLog.d("BLUETOOTH_CONNECT denied, call continues without headset routing");
                        isCheckPermission = false;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset first, because returning to this screen ends any settings or capture trip.
        internalNavigation = false;

        if (!App.isInitQuickBloxFinish) {
            // QuickBlox 尚未初始化完成，不绑定服务
            return;
        }
        if (isCheckPermission) {
            // 权限申请中，不重新绑定服务
            AppLog.d("XXXXXXX onResume");
            return;
        }

        // 来电 offer 尚未到达时停留在等待页
        if (waitingIncomingSessionId != null) {
            // Example: while waiting for session X, a current session Y or no session returns
            // without binding. Once the ids match, routing decides, and binding goes ahead only
            // when it returns true.
            QBRTCSession currentSession = WebRtcSessionManager.getInstance(this).getCurrentSession();
            if (currentSession == null || !waitingIncomingSessionId.equals(currentSession.getSessionID())) {
                AppLog.d("等待来电 offer：" + waitingIncomingSessionId);
                return;
            }
            // offer 已到达，继续处理
            if (!proceedWithArrivedIncomingSession()) {
                return;
            }
        }

        AppLog.d("onResume");
        bindCallService();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Home or recents during an established call tries picture-in-picture. It is skipped while
        // finishing, while unbound, or before call mode.
        if (isFinishing() || callService == null || !callService.isCallMode()) {
            return;
        }
        enterPictureInPictureIfPossible(CallPipPolicy.Trigger.USER_LEAVE_HINT);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig);
        // Stores the mode in the static flag and tells the conversation fragment to switch its
        // layout. When picture-in-picture ends while the activity is not at least STARTED, meaning
        // it is not coming back to the foreground, the activity finishes.
        callScreenInPip = inPictureInPictureMode;
        Fragment conversationFragment = getSupportFragmentManager()
                .findFragmentByTag(VideoConversationFragment.class.getSimpleName());
        if (conversationFragment instanceof BaseConversationFragment) {
            ((BaseConversationFragment) conversationFragment).setPictureInPictureUi(inPictureInPictureMode);
        }
        if (!inPictureInPictureMode && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!App.isInitQuickBloxFinish) {
            // QuickBlox 尚未初始化完成时跳过（与 onResume 对称）
            return;
        }
        // Same gates as onResume, so a permission dialog's pause leaves the binding alone.
        if (isCheckPermission) {
            AppLog.d("XXXXXXX onPause");
            return;
        }

        AppLog.d("onPause");
        // In picture-in-picture the activity is paused but still visible, so the binding and
        // listeners stay to keep the small call window updated.
        if (isInPipMode()) {
            AppLog.d("onPause in picture-in-picture, keep call bound");
            return;
        }

        if (callServiceConnection != null) {
            // The connection field is set to null so the next bindCallService binds again.
            // callService itself stays set, because removeListeners needs it.
            unbindService(callServiceConnection);
            callServiceConnection = null;
        }

        if (callService != null) {
            removeListeners();
        }
    }

    /**
     * Undoes addListeners and also drops the call timer callback set in initScreen. It needs a
     * non-null callService, which both callers check.
     */
    private void removeListeners() {
        removeSessionEventsListener(this);
        removeSessionStateListener(this);
        removeConnectionListener(connectionListener);
        callService.removeCallTimerCallback();
        callService.setRedialListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Final cleanup: the waiting page and picture-in-picture flag are cleared and the
        // no-answer task is cancelled.
        stopWaitingIncomingSession();

        callScreenInPip = false;
        stopIncomeCallTimer();

        if (callServiceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection the system does
                // not hold; the exception is logged instead of crashing destroy.
                unbindService(callServiceConnection);
            } catch (IllegalArgumentException e) {
                AppLog.e("unbind on destroy: " + e.getMessage());
            }
        }
        if (callService != null) {
            removeListeners();
            callService = null;
        }
        if (currentCallStateCallbackList != null) {
            currentCallStateCallbackList.clear();
            currentCallStateCallbackList = null;
        }

        if (showIncomingCallWindowTaskHandler != null) {
            // removeCallbacksAndMessages(null) drops every pending message on this handler, not
            // just the timeout task.
            showIncomingCallWindowTaskHandler.removeCallbacksAndMessages(null);
            showIncomingCallWindowTaskHandler = null;
            showIncomingCallWindowTask = null;
        }

        callServiceConnection = null;

        AppLog.d("AC onDestroy");
    }

    /**
     * These getters forward straight to callService, so fragments should call them only while the
     * service is bound.
     */
    @Override
    public BaseSession.QBRTCSessionState getCurrentSessionState() {
        return callService.getCurrentSessionState();
    }

    @Override
    public Integer getCallerId() {
        return callService.getCallerId();
    }

    @Override
    public boolean isMediaStreamManagerExist() {
        return callService.isMediaStreamManagerExist();
    }

    @Override
    public boolean currentSessionExist() {
        return callService.currentSessionExist();
    }

    @Override
    public void setQBConferenceType(boolean isVideoCall) {
        callService.setVideoCall(isVideoCall);
    }

    @Override
    public QBRTCVideoTrack getVideoTrack(Integer userId) {
        return callService.getVideoTrack(userId);
    }

    @Override
    public QBRTCTypes.QBRTCConnectionState getPeerChannel(Integer userId) {
        return callService.getPeerChannel(userId);
    }

    @Override
    public List<Integer> getOpponents() {
        return callService.getOpponents();
    }

    @Override
    public HashMap<Integer, QBRTCVideoTrack> getVideoTrackMap() {
        return callService.getVideoTrackMap();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces getIntent, so initScreen later reads its conversation_reason.
        // handleIncomingCallNotificationIntent returns false for intents without a notification
        // session id, which is the case the check below handles.
        setIntent(intent);
        boolean handled = handleIncomingCallNotificationIntent(intent);
        if (!handled && waitingIncomingSessionId != null && intent != null
                && intent.getBooleanExtra("conversation_reason", false)) {
            // 非来电通知的来电 intent：清除等待页
            stopWaitingIncomingSession();
        }
    }

    /**
     * Call-state events for fragments registered through addCurrentCallStateListener. The notify
     * methods below deliver them on the thread that triggered the event; timer updates are first
     * moved to the UI thread.
     */
    public interface CurrentCallStateCallback {

        void onCallStarted();

        void onCallStopped();

        void onCallTimeUpdate(String time);

        void onOpponentsListUpdated(ArrayList<QBUser> newUsers);

        void onShareScreenNow();
    }

    /**
     * Timer ticks from the service are posted to the UI thread and dropped once the activity is
     * destroyed.
     */
    private class CallTimerCallback implements CallService.CallTimerListener {

        @Override
        public void onCallTimeUpdate(final String time) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        notifyCallStateListenersCallTime(time);
                    }
                }
            });
        }
    }

    /**
     * Each notify method walks the list directly, so a listener must not add or remove listeners
     * from inside its callback, or the ArrayList iterator throws ConcurrentModificationException.
     */
    private void notifyCallStateListenersCallStarted() {
        for (CurrentCallStateCallback callback : currentCallStateCallbackList) {
            callback.onCallStarted();
        }
    }

    private void notifyCallStateListenersCallStopped() {
        for (CurrentCallStateCallback callback : currentCallStateCallbackList) {
            callback.onCallStopped();
        }
    }

    private void notifyCallStateListenersCallTime(String callTime) {
        for (CurrentCallStateCallback callback : currentCallStateCallbackList) {
            callback.onCallTimeUpdate(callTime);
        }
    }

    private void notifyCallStateListenersNeedUpdateOpponentsList(ArrayList<QBUser> newUsers) {
        for (CurrentCallStateCallback callback : currentCallStateCallbackList) {
            callback.onOpponentsListUpdated(newUsers);
        }
    }

    private void notifyCallStateListenersShareScreen() {
        for (CurrentCallStateCallback callback : currentCallStateCallbackList) {
            callback.onShareScreenNow();
        }
    }

    /**
     * Builds the list of ids to check, which holds just the caller on an incoming call, and asks
     * UsersUtils which of them are absent from the local user store. Absent users are fetched,
     * saved, and passed to listeners as an opponents-list update.
     */
    private void startLoadAbsentUsers() {
        QbUsersDbManager dbManager = QbUsersDbManager.getInstance();
        ArrayList<QBUser> allUsers = dbManager.getAllUsers();
        ArrayList<Integer> usersIds = new ArrayList<Integer>();
        if (isInComingCall) {
            Integer callerId = callService.getCallerId();
            if (callerId != null) {
                usersIds.add(callerId);
            }
        }
        ArrayList<Integer> idsNotLoadedUsers = UsersUtils.getIdsNotLoadedUsers(allUsers, usersIds);

        if (!idsNotLoadedUsers.isEmpty()) {
            QBResRequestExecutor requestExecutor = new QBResRequestExecutor();
            requestExecutor.loadUsersByIds(idsNotLoadedUsers, new QBEntityCallbackImpl<ArrayList<QBUser>>() {
                @Override
                public void onSuccess(ArrayList<QBUser> users, Bundle params) {
                    QbUsersDbManager dbManager = QbUsersDbManager.getInstance();
                    dbManager.saveAllUsers(users, false);
                    notifyCallStateListenersNeedUpdateOpponentsList(users);
                }
            });
        }
    }

    /**
     * RedialListener：重拨窗口过期，结束页面。
     */
    @Override
    public void onRedialExpired() {
        // finish is posted through runOnUiThread, which runs it at once when already on the UI
        // thread.
        runOnUiThread(this::finish);
    }

    /**
     * RedialListener：重拨 session 已接管，切回通话界面。
     */
    @Override
    public void onRedialSessionAdopted() {
        // Skipped once the activity is finishing or unbound. The conversation fragment is added
        // again, marked incoming.
        runOnUiThread(() -> {
            if (isFinishing() || callService == null) {
                return;
            }
            // onSessionStartClose 中移除过状态监听，这里重新添加
            addSessionStateListener(this);
            addConversationFragment(true);
        });
    }

    /**
     * session 开始关闭：重拨期内不结束页面。
     */
    @Override
    public void onSessionStartClose(QBRTCSession session) {
        // beginRedial is tried only for the current session because of the short-circuit. A true
        // result opens the redial window, in which the state listener and fragments are kept and
        // onSessionClosed later keeps the screen open. Otherwise closing the current session
        // removes the state listener and tells fragments the call stopped; onRedialSessionAdopted
        // adds that listener back.
        if (callService.isCurrentSession(session)
                && CallRedialPolicy.getInstance().beginRedial(session.getSessionID(),
                System.currentTimeMillis())) {
            AppLog.d("session start close in redial window: " + session.getSessionID());
            return; // 不移除 listener、不 finish
        }
        if (callService.isCurrentSession(session)) {
            callService.removeSessionStateListener(this);
            notifyCallStateListenersCallStopped();
        }
    }
}
