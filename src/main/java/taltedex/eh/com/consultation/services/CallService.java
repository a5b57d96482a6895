/*
 * Runs one QuickBlox WebRTC call as an Android foreground service. onCreate adopts the session
 * held by WebRtcSessionManager, attaches its callbacks and starts QBAudioManager, and
 * onStartCommand posts the ongoing notification that a Timer later refreshes with the elapsed
 * time. Network, phone-call and Bluetooth recoveries share one reason set and are published as
 * CallRecoveryEvent on EventBus. When reconnection fails or the session starts closing,
 * CallRedialPolicy may open a redial window in which a reconnect session replaces the old one,
 * while the deadline, a hang-up or a normal incoming call ends the call. Ending goes through
 * VideoCallService.stop, and onDestroy detaches everything and clears per-call preferences.
 */
package taltedex.eh.com.consultation.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils;
import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBMediaStreamManager;
import com.quickblox.videochat.webrtc.QBRTCCameraVideoCapturer;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCConfig;
import com.quickblox.videochat.webrtc.QBRTCScreenCapturer;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.QBSignalingSpec;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSignalingCallback;
import com.quickblox.videochat.webrtc.exception.QBRTCSignalException;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionListener;
import org.simple.eventbus.EventBus;
import org.webrtc.CameraVideoCapturer;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.event.CallEndEvent;
import taltedex.eh.com.consultation.receiver.NotificationClickReceiver;
import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.SendCustomMessageUtils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.video.NetworkConnectionChecker;
import taltedex.eh.com.consultation.utils.video.RingtonePlayer;
import taltedex.eh.com.consultation.utils.video.SettingsUtil;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Most public methods act on currentSession and do nothing, or return null, while it is null.
 * Listeners bound to a session must therefore be removed before currentSession is reassigned, as
 * onRedialSessionArrived and releaseCurrentSession do.
 */
public class CallService extends Service {
    /**
     * Elapsed call time in milliseconds. It stays null until startCallTimer seeds it with 1000,
     * and each timer tick then adds 1000. While it is null getCallTime returns an empty string, so
     * the notification text carries no duration before the call connects.
     */
    private Long callTime;

    /**
     * Told when a reconnect session has been adopted, or when the redial ends without one: on the
     * deadline, a local hang-up, a remote end or a preempting incoming call. With no listener set,
     * an arriving reconnect session is accepted automatically.
     */
    public interface RedialListener {
        void onRedialSessionAdopted();

        void onRedialExpired();
    }

    /**
     * Receives the formatted elapsed time once per second; CallTimerTask calls it on the
     * java.util.Timer thread, not the main thread.
     */
    public interface CallTimerListener {
        void onCallTimeUpdate(String callTime);
    }

    private static final String CHANNEL_ID = "Quickblox channel";
    /**
     * Used as the notification title and big-text title, as the channel name on API 26+, and in
     * place of a channel id below API 26.
     */
    private static final String CHANNEL_NAME = "HealthApp";

    /** 前台服务通知 ID，startForeground 与通知更新共用。 */
    private static final int SERVICE_ID = 787;

    /**
     * Key in the session userInfo that carries the call type: startCall writes "1" for video and
     * "2" for voice, and isVideoCall treats only "1" as video.
     */
    public static final String CONFERENCE_TYPE = "conferenceType";
    public static final String IS_CURRENT_CAMERA_FRONT = "is_camera_front";
    /**
     * restoreCallAudio negates this preference flag before applying it, so a missing value (read
     * as false) leaves the microphone enabled.
     */
    public static final String MIC_ENABLED = "is_microphone_enabled";
    /**
     * Read by isSpeakerEnabled with a default of false; clearButtonsState removes it on create and
     * destroy, so each call starts routed away from the loudspeaker.
     */
    public static final String SPEAKER_ENABLED = "is_speaker_enabled";
    private static final String TAG = "CallService";
    /**
     * 本次通话的「重新拨通」窗口（毫秒）。
     */
    public static final long AUTO_REDIAL_WINDOW_MS = 60000L;

    /** 蓝牙路由切换后等待该时长再标记恢复完成。 */
    private static final long BLUETOOTH_SWITCH_SETTLE_MS = 1000L;

    /**
     * Main-looper handler that carries the redial deadline, restore retries, Bluetooth settle
     * callbacks and the pre-API-31 mode poll; onDestroy drops everything queued on it in one call.
     */
    private final Handler recoveryHandler = new Handler(Looper.getMainLooper());
    /**
     * The only CallAudioRecovery instance here: mode changes go through it, while route and retry
     * decisions use its static methods.
     */
    private final CallAudioRecovery audioRecovery = new CallAudioRecovery();
    /**
     * Recovery reasons currently in progress. RECOVERED is published only when the last one is
     * removed, so overlapping recoveries show as a single ongoing state.
     */
    private final EnumSet<CallRecoveryEvent.Reason> activeRecoveries =
            EnumSet.noneOf(CallRecoveryEvent.Reason.class);
    /**
     * Last known Bluetooth availability. It is kept current even before audioRouteReady, so the
     * first real change is compared against the right previous value.
     */
    private boolean bluetoothAvailable = false;
    /**
     * Set at the end of initAudioManager. Until then, device-change callbacks fired by
     * QBAudioManager.start only record Bluetooth availability and trigger no rerouting.
     */
    private boolean audioRouteReady = false;
    /**
     * The OnModeChangedListener on API 31+, kept as Object and cast only inside the version check;
     * it is null when nothing is registered.
     */
    private Object modeChangedListener;
    /**
     * Self-reposting one-second mode poll used below API 31. It is non-null while polling, and
     * startAudioModeMonitor uses that as its already-running guard.
     */
    private Runnable modePollTask;
    /**
     * Fetched lazily by startAudioModeMonitor or restoreCallAudio, whichever runs first.
     */
    private AudioManager systemAudioManager;

    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending deadline by identity
     * before a new one is posted.
     */
    private final Runnable redialDeadlineTask = this::onRedialDeadline;

    private NetworkConnectionChecker networkConnectionChecker;
    private ConnectionListenerImpl connectionListener;
    private NetworkConnectionListener networkConnectionListener;
    private RedialListener redialListener;

    private QBRTCClient rtcClient;
    private QBRTCSession currentSession;
    private SessionStateListener sessionStateListener;
    private QBRTCSignalingListener signalingListener;
    private VideoTrackListener videoTrackListener;
    private SessionEventsListener sessionEventsListener;
    private QBAudioManager qbAudioManager;
    private RingtonePlayer ringtonePlayer;
    private CallService.CallTimerListener callTimerListener;
    /**
     * Video tracks keyed by QuickBlox user id: the local track sits under the signed-in user's id
     * and remote tracks under each opponent's id. getVideoTrackMap hands out this live map.
     */
    private HashMap<Integer, QBRTCVideoTrack> videoTrackMap = new HashMap<>();
    /**
     * Wall-clock time after which a dropped chat connection may end an unconnected call. It is 0
     * until connectionClosedOnError sets it, so a reconnect attempt without a prior error finds
     * the deadline already passed.
     */
    private Long expirationReconnectionTime = 0L;
    private boolean sharingScreenState = false;
    /**
     * Becomes true on the first onConnectedToUser. On hang-up it selects the duration message over
     * the cancelled one, and it stops reconnect attempts from ending the call.
     */
    private boolean isCallState = false;
    /**
     * The task and Timer are single-use: stopCallTimer cancels the Timer, and startCallTimer
     * checks the task's isRunning flag so the same TimerTask is never scheduled twice, which
     * TimerTask forbids.
     */
    private CallTimerTask callTimerTask = new CallTimerTask();
    private Timer callTimer = new Timer();
    private boolean isVideoCall = false;
    /**
     * Opponent user id as a string, used as the recipient of the call-status chat messages;
     * setDoctorQBId sets it and falls back to "0".
     */
    private String doctorQuickbloxID = "0";
    /** 服务端通知已结束的 session：其后的挂断回调与本地挂断均忽略。 */
    private String remoteEndedSessionId;

    /** 重新拨打期间收到新来电：销毁当前服务后在 {@link #onDestroy} 里处理该来电。 */
    private boolean startIncomingAfterDestroy = false;
    /** 抢占时应用是否处于前台。 */
    private boolean pendingIncomingAppVisible = false;
    /** 抢占时通话页是否处于画中画。 */
    private boolean pendingIncomingFromPip = false;

    /**
     * Makes isVideoCall read the session userInfo only on its first call; after that, the cached
     * isVideoCall field is returned.
     */
    private boolean isLoadFirst = true;
    /**
     * Tracks which camera is active. It is reset to true whenever a new camera capturer is
     * installed and updated by switchCamera's success callback.
     */
    private boolean frontCamera = true;

    public boolean currentSessionExist() {
        return currentSession != null;
    }

    /**
     * Reads the reconnect_call and prev_session_id entries of the offer's userInfo; each is null
     * when userInfo or the key is missing. CallRedialPolicy then decides, using the caller id and
     * the current time, whether the offer belongs to a redial window.
     */
    private CallRedialPolicy.OfferDecision classifyOffer(QBRTCSession session) {
        Map<String, String> userInfo = session.getUserInfo();
        String reconnectCall =
                userInfo == null ? null : userInfo.get("reconnect_call");
        String prevSessionId =
                userInfo == null ? null : userInfo.get("prev_session_id");
        return CallRedialPolicy.getInstance().classifyOffer(
                reconnectCall, prevSessionId, session.getCallerID(), System.currentTimeMillis());
    }

    /**
     * Compares by session id rather than by reference, so a different object for the same session
     * still matches. Returns false for null or when no session is held.
     */
    public boolean isCurrentSession(QBRTCSession session) {
        return session != null
                && currentSessionExist()
                && currentSession.getSessionID().equals(session.getSessionID());
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");
        // Returning null means clients cannot bind to this service; it is driven by start commands
        // only.
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // 通知文案跟随用户语言偏好。
        super.attachBaseContext(LocaleUtil.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
        // The session must be taken before initListeners, because the session-bound add methods do
        // nothing while currentSession is null.
        currentSession = webRtcSessionManager.getCurrentSession();
        // Button preferences left from an earlier call are cleared, so the speaker route chosen by
        // initAudioManager starts from the defaults.
        clearButtonsState();
        initNetworkChecker();
        // initRTCClient runs before initListeners, whose session-events listener is registered on
        // rtcClient.
        initRTCClient();
        initListeners();
        initAudioManager();
        // Redial outcomes detected by WebRtcSessionManager are routed to this service; onDestroy
        // unregisters the listener by passing null.
        WebRtcSessionManager.setRedialSessionListener(new WebRtcSessionManager.RedialSessionListener() {
            @Override
            public void onRedialSessionArrived(QBRTCSession session) {
                CallService.this.onRedialSessionArrived(session);
            }

            @Override
            public void onNormalCallDuringRedial(QBRTCSession session) {
                CallService.this.onNormalCallDuringRedial(session);
            }
        });
        ringtonePlayer = new RingtonePlayer(this, ConsultationResources.raw.beep);
        ToastUtils.shortToast(getString(AppResources.string.consultation_audioandvideo_connecting));
        super.onCreate();
    }

    private void initNetworkChecker() {
        // The registered listener only logs connectivity changes; call recovery is driven by the
        // QuickBlox reconnection callbacks.
        networkConnectionChecker = new NetworkConnectionChecker(getApplication());

        networkConnectionListener = new NetworkConnectionListener();
        networkConnectionChecker.registerListener(networkConnectionListener);
    }

    private void initRTCClient() {
        // The configuration below (at most six opponents, SDK debug logging and the RTC timer
        // settings from SettingsUtil) is applied before prepareToProcessCalls starts handling
        // calls.
        rtcClient = QBRTCClient.getInstance(this);
        rtcClient.setCameraErrorHandler(new CameraEventsListener());

        // Configure
        QBRTCConfig.setMaxOpponentsCount(6);
        QBRTCConfig.setDebugEnabled(true);
        SettingsUtil.configRTCTimers(this);

        rtcClient.prepareToProcessCalls();
    }

    private void initListeners() {
        sessionStateListener = new SessionStateListener();
        addSessionStateListener(sessionStateListener);

        signalingListener = new QBRTCSignalingListener();
        addSignalingListener(signalingListener);

        videoTrackListener = new VideoTrackListener();
        addVideoTrackListener(videoTrackListener);

        connectionListener = new ConnectionListenerImpl();
        addConnectionListener(connectionListener);

        sessionEventsListener = new SessionEventsListener();
        addSessionEventsListener(sessionEventsListener);
    }

    /**
     * Adds the reason and always publishes RECOVERING for it, even when it was already active.
     */
    private void markRecovering(CallRecoveryEvent.Reason reason) {
        activeRecoveries.add(reason);
        publishRecovery(CallRecoveryEvent.State.RECOVERING, reason);
    }

    /**
     * Ignores reasons that are not active, so a late or duplicate completion publishes nothing.
     * Example: with NETWORK and BLUETOOTH active, recovering BLUETOOTH republishes RECOVERING for
     * NETWORK, and recovering NETWORK afterwards publishes RECOVERED.
     */
    private void markRecovered(CallRecoveryEvent.Reason reason) {
        if (!activeRecoveries.remove(reason)) {
            return;
        }
        if (activeRecoveries.isEmpty()) {
            publishRecovery(CallRecoveryEvent.State.RECOVERED, reason);
        } else {
            publishRecovery(CallRecoveryEvent.State.RECOVERING,
                    activeRecoveries.iterator().next());
        }
    }

    /**
     * Unlike markRecovered, this publishes FAILED even when the reason was not active, and it
     * ignores other reasons that are still in progress.
     */
    private void markFailed(CallRecoveryEvent.Reason reason) {
        activeRecoveries.remove(reason);
        publishRecovery(CallRecoveryEvent.State.FAILED, reason);
    }

    /**
     * Stores the event as the latest one before posting it, so code reading CallRecoveryEvent's
     * latest value sees the same state as EventBus subscribers; onDestroy clears it.
     */
    private void publishRecovery(
            CallRecoveryEvent.State state, CallRecoveryEvent.Reason reason) {
        CallRecoveryEvent event = new CallRecoveryEvent(state, reason);
        CallRecoveryEvent.setLatest(event);
        EventBus.getDefault().post(event);
    }

    /** 蓝牙设备变化时按 CallAudioRecovery 的决策重新选择音频路由。 */
    private void onAudioDevicesChanged(Set<QBAudioManager.AudioDevice> devices) {
        // A null device set counts as Bluetooth being disconnected.
        boolean connected = devices != null
                && devices.contains(QBAudioManager.AudioDevice.BLUETOOTH);
        boolean wasAvailable = bluetoothAvailable;
        bluetoothAvailable = connected;
        if (!audioRouteReady) {
            return;
        }
        CallAudioRecovery.RouteAction action = CallAudioRecovery.onAudioDevicesChanged(
                wasAvailable, connected, isSpeakerEnabled());
        if (action == CallAudioRecovery.RouteAction.NONE) {
            return;
        }
        // Rerouting is posted to the main handler. Reapplying the speaker preference prefers
        // Bluetooth over a wired headset and the earpiece when the speaker is off, and BLUETOOTH
        // stays in the recovering set for the settle delay.
        recoveryHandler.post(() -> {
            markRecovering(CallRecoveryEvent.Reason.BLUETOOTH);
            setSpeakerEnabled(isSpeakerEnabled());
            recoveryHandler.postDelayed(
                    () -> markRecovered(CallRecoveryEvent.Reason.BLUETOOTH),
                    BLUETOOTH_SWITCH_SETTLE_MS);
        });
    }

    /** 用运行态 AudioManager mode 判断电话打断；不读取通话内容。 */
    private void onAudioModeChanged(int mode) {
        // The instance compares this mode with earlier ones. Only the two phone-call transitions
        // act here, and a call ending runs restoreCallAudio from its first attempt.
        CallAudioRecovery.ModeAction action = audioRecovery.onModeChanged(mode);
        if (action == CallAudioRecovery.ModeAction.PHONE_CALL_STARTED) {
            markRecovering(CallRecoveryEvent.Reason.PHONE_CALL);
        } else if (action == CallAudioRecovery.ModeAction.PHONE_CALL_ENDED) {
            restoreCallAudio(CallRecoveryEvent.Reason.PHONE_CALL, 1);
        }
    }

    /**
     * Returns false when the preference is absent.
     */
    private boolean isSpeakerEnabled() {
        return QBSharedPrefsHelper.getInstance()
                .get(SPEAKER_ENABLED, false);
    }

    /**
     * Restores audio after an interruption: puts the system audio back into communication mode,
     * reapplies the stored speaker and microphone choices, and clears the reason via
     * markRecovered. A RuntimeException schedules another attempt one second later while
     * CallAudioRecovery.shouldRetryRestore allows the current attempt number. Once retries run
     * out, the reason is marked failed and a try-again toast is shown.
     */
    private void restoreCallAudio(CallRecoveryEvent.Reason reason, int attempt) {
        try {
            if (systemAudioManager == null) {
                systemAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (systemAudioManager != null) {
                // Reasserts MODE_IN_COMMUNICATION, the platform's audio mode for VoIP calls.
                systemAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            setSpeakerEnabled(isSpeakerEnabled());
            setAudioEnabled(!QBSharedPrefsHelper.getInstance()
                    .get(MIC_ENABLED, false));
            markRecovered(reason);
        } catch (RuntimeException e) {
            AppLog.e("restoreCallAudio attempt " + attempt + " failed: " + e.getMessage());
            if (CallAudioRecovery.shouldRetryRestore(attempt)) {
                recoveryHandler.postDelayed(
                        () -> restoreCallAudio(reason, attempt + 1), 1000);
            } else {
                markFailed(reason);
                ToastUtils.shortToast(getString(AppResources.string
                        .consultation_failed_connect_try_again_later));
            }
        }
    }

    /**
     * Idempotent: returns at once while a listener or poll is active, so repeated
     * onConnectedToUser calls install only one monitor. Without an AudioManager nothing is
     * monitored.
     */
    private void startAudioModeMonitor() {
        if (modeChangedListener != null || modePollTask != null) {
            return;
        }
        if (systemAudioManager == null) {
            systemAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (systemAudioManager == null) {
            return;
        }
        // API 31+ receives mode changes as callbacks, which are passed on through recoveryHandler.
        // Older versions poll getMode every second, and each poll reports the current mode even
        // when it has not changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioManager.OnModeChangedListener listener =
                    mode -> recoveryHandler.post(() -> onAudioModeChanged(mode));
            systemAudioManager.addOnModeChangedListener(
                    ContextCompat.getMainExecutor(this), listener);
            modeChangedListener = listener;
        } else {
            modePollTask = new Runnable() {
                @Override
                public void run() {
                    if (systemAudioManager != null) {
                        onAudioModeChanged(systemAudioManager.getMode());
                    }
                    recoveryHandler.postDelayed(this, 1000);
                }
            };
            recoveryHandler.postDelayed(modePollTask, 1000);
        }
    }

    /**
     * Works when nothing was registered: both fields are simply cleared, and a failing unregister
     * is only logged.
     */
    private void stopAudioModeMonitor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && modeChangedListener != null
                && systemAudioManager != null) {
            try {
                systemAudioManager.removeOnModeChangedListener(
                        (AudioManager.OnModeChangedListener) modeChangedListener);
            } catch (RuntimeException e) {
                AppLog.e("removeOnModeChangedListener: " + e.getMessage());
            }
        }
        modeChangedListener = null;
        if (modePollTask != null) {
            recoveryHandler.removeCallbacks(modePollTask);
            modePollTask = null;
        }
    }

    /** 重拨窗口到期仍未接通：结束通话并清理本地会话。 */
    private void onRedialDeadline() {
        // CallRedialPolicy decides whether the window has actually expired; when it says no, the
        // call is left untouched.
        if (!CallRedialPolicy.getInstance().expireIfDue(System.currentTimeMillis())) {
            return;
        }
        markFailed(CallRecoveryEvent.Reason.NETWORK);
        ToastUtils.shortToast(AppResources.string.consultation_call_ended);
        stopRingtone();
        // Only the old session's capture is stopped locally. No hangUp is signaled before the
        // manager's session is cleared and the service is stopped.
        releaseReplacedSessionLocally(currentSession);
        WebRtcSessionManager.getInstance(getApplicationContext()).setCurrentSession(null);
        if (redialListener != null) {
            redialListener.onRedialExpired();
        }
        VideoCallService.stop(this);
    }

    /** 重新拨打期间来了一通非重连普通来电：让出通话通道交其接电。 */
    private void onNormalCallDuringRedial(QBRTCSession session) {
        // The deadline is cancelled and the recovery set is cleared outright, because markFailed
        // would only remove one reason.
        recoveryHandler.removeCallbacks(redialDeadlineTask);
        activeRecoveries.clear();
        publishRecovery(CallRecoveryEvent.State.FAILED, CallRecoveryEvent.Reason.NETWORK);
        stopRingtone();
        if (currentSession != session) {
            releaseReplacedSessionLocally(currentSession);
        }
        // When a session is given, it is started from onDestroy after this call's resources are
        // released.
        startIncomingAfterDestroy = session != null;
        // 记录抢占时的前台与画中画状态，供销毁后决定拉起振铃页还是走通知。
        pendingIncomingAppVisible = !ActivityLifecycle.getInstance().isBackground();
        pendingIncomingFromPip = CallActivity.isCallScreenInPictureInPicture();
        if (redialListener != null) {
            redialListener.onRedialExpired();
        }
        VideoCallService.stop(this);
    }

    /** 重连 session 到达：把回调换绑到新 session；无监听者时直接接听。 */
    private void onRedialSessionArrived(QBRTCSession session) {
        recoveryHandler.removeCallbacks(redialDeadlineTask);
        // previousSession is null when the reconnect session is the one already held; listeners
        // then stay attached and nothing is released.
        QBRTCSession previousSession = currentSession != session ? currentSession : null;
        if (previousSession != null) {
            // Removal must happen before currentSession is reassigned, because the remove methods
            // act on currentSession.
            removeSessionStateListener(sessionStateListener);
            removeSignalingListener(signalingListener);
            removeVideoTrackListener(videoTrackListener);
        }
        // The old tracks and renderers belong to the replaced session; the new session's track
        // callbacks refill the map.
        removeVideoTrackRenders();
        videoTrackMap.clear();

        currentSession = session;
        // The session-events listener lives on rtcClient rather than on a session, so only these
        // three are rebound.
        addSessionStateListener(sessionStateListener);
        addSignalingListener(signalingListener);
        addVideoTrackListener(videoTrackListener);
        // The opponent id is refreshed from the new session, so later status messages go to its
        // opponent.
        setDoctorQBId();
        releaseReplacedSessionLocally(previousSession);
        if (redialListener != null) {
            redialListener.onRedialSessionAdopted();
        } else {
            acceptCall(new java.util.HashMap<>());
        }
    }

    /**
     * 尝试让当前通话进入重拨窗口。
     * 返回 true 表示已进入：标记网络恢复中并安排截止检查；否则返回 false。
     */
    private boolean enterRedialIfEligible(QBRTCSession session) {
        if (session == null) {
            return false;
        }
        if (!CallRedialPolicy.getInstance().beginRedial(
                session.getSessionID(), System.currentTimeMillis())) {
            return false;
        }
        markRecovering(CallRecoveryEvent.Reason.NETWORK);
        // Any earlier deadline is dropped, so only one is pending.
        recoveryHandler.removeCallbacks(redialDeadlineTask);
        // The +1 makes the deadline task fire just after the policy's deadline rather than exactly
        // on it, and Math.max keeps the delay positive. Example: a deadline 60000 ms ahead gives a
        // 60001 ms delay, while one already 500 ms past gives -499, which is posted as 1 ms.
        long windowMs = CallRedialPolicy.getInstance().getDeadlineMs()
                - System.currentTimeMillis() + 1L;
        recoveryHandler.postDelayed(redialDeadlineTask, Math.max(1L, windowMs));
        return true;
    }

    /**
     * Does nothing when no session is held; userInfo is passed to the SDK as given.
     */
    public void acceptCall(Map<String, String> userInfo) {
        if (currentSessionExist()) {
            currentSession.acceptCall(userInfo);
        }
    }

    public void rejectCurrentSession(Map<String, String> userInfo) {
        if (currentSessionExist()) {
            currentSession.rejectCall(userInfo);
        }
    }

    /**
     * Returns true only when hangUp was actually sent on the session.
     */
    public boolean hangUpCurrentSession(Map<String, String> userInfo) {
        // A session the provider already ended is not hung up again and produces no message.
        if (currentSessionExist() && currentSession.getSessionID() != null
                && currentSession.getSessionID().equals(remoteEndedSessionId)) {
            return false;
        }
        // During a redial window the old session is torn down locally without hangUp signaling.
        // False is returned even though the call ends.
        if (CallRedialPolicy.getInstance().isRedialing(null)) {
            CallRedialPolicy.getInstance().onEndedIntentionally();
            recoveryHandler.removeCallbacks(redialDeadlineTask);
            stopRingtone();
            releaseReplacedSessionLocally(currentSession);
            WebRtcSessionManager.getInstance(getApplicationContext()).setCurrentSession(null);
            if (redialListener != null) {
                redialListener.onRedialExpired();
            }
            VideoCallService.stop(this);
            return false;
        }
        // Recorded before hangUp, whose close callbacks consult the same policy when they decide
        // whether to redial.
        CallRedialPolicy.getInstance().onEndedIntentionally();
        // 主动挂断：先发送通话消息，再挂断当前 session。
        try {
            // isCallState picks the message: the formatted duration after a connection, or the
            // cancelled text before one.
            if (isCallState) {
                SendCustomMessageUtils.sendVideoAudioMessage(this,
                        (getString(AppResources.string
                                .consultation_duration)
                                + " "
                                + getCallTime()),
                        doctorQuickbloxID,
                        isVideoCall);
            } else {
                SendCustomMessageUtils.sendVideoAudioMessage(this,
                        (getString(AppResources.string
                                .consultation_consultation_canceled_the_call)),
                        doctorQuickbloxID,
                        isVideoCall);
            }

            ToastUtils.shortToast(AppResources.string.consultation_call_ended);

            stopRingtone();

            if (currentSession != null) {
                currentSession.hangUp(userInfo);
                return true;
            }
        } catch (Exception e) {
            // Any exception, including one from message sending, skips the hangUp and makes the
            // method return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null rather than a default id when no session is held.
     */
    public Integer getCallerId() {
        if (currentSessionExist()) {
            return currentSession.getCallerID();
        }
        return null;
    }

    public BaseSession.QBRTCSessionState getCurrentSessionState() {
        if (currentSessionExist()) {
            return currentSession.getState();
        }
        return null;
    }

    /**
     * Returns the session's own list, or null without a session; setDoctorQBId reads its first
     * entry.
     */
    public List<Integer> getOpponents() {
        if (currentSession != null) {
            AppLog.d("getOpponents:");
            return currentSession.getOpponents();
        } else {
            return null;
        }
    }

    /**
     * Persists the choice under conference_type, which startCall and setVideoCapturer read instead
     * of this field.
     */
    public void setVideoCall(boolean videoCall) {
        isVideoCall = videoCall;

        QBSharedPrefsHelper.getInstance().save("conference_type", videoCall);
    }

    /**
     * On its first call only, takes the type from the session's userInfo when it has
     * CONFERENCE_TYPE ("1" means video, anything else voice) and persists it. Without the key the
     * field keeps its earlier value. A session must be held on that first call.
     */
    public boolean isVideoCall() {
        if (isLoadFirst) {
            isLoadFirst = false;
            if (currentSession.getUserInfo() != null && currentSession.getUserInfo().containsKey(CONFERENCE_TYPE)) {
                if ("1".equals(currentSession.getUserInfo().get(CONFERENCE_TYPE))) {
                    isVideoCall = true;
                } else {
                    isVideoCall = false;
                }
                QBSharedPrefsHelper.getInstance().save("conference_type", isVideoCall);
            }
        }
        return isVideoCall;
    }

    public boolean isMediaStreamManagerExist() {
        return currentSession != null && currentSession.getMediaStreamManager() != null;
    }

    /**
     * Returns null when there is no session or no peer connection for that user.
     */
    public QBRTCTypes.QBRTCConnectionState getPeerChannel(Integer userID) {
        if (currentSession != null && currentSession.getPeerConnection(userID) != null) {
            return currentSession.getPeerConnection(userID).getState();
        } else {
            return null;
        }
    }

    /**
     * Writes the call type into the caller's map, which must therefore be mutable, and does
     * nothing without a session. Example: with conference_type saved as true, the offer carries
     * conferenceType="1".
     */
    public void startCall(Map<String, String> userInfo) {
        if (currentSession != null) {
            // 在 userInfo 中写入呼叫类型：1 视频，2 语音。
            boolean isVideoConference = QBSharedPrefsHelper.getInstance().get(
                    "conference_type", false);
            userInfo.put(CONFERENCE_TYPE, isVideoConference ? "1" : "2");
            currentSession.startCall(userInfo);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // API29+：按实际已授予的权限组合收窄 serviceType 再 startForeground。
            int types = computeServiceTypeFlags();
            if (types == 0) {
                // 没有麦克风和摄像头权限时无法以任何类型前台运行，直接停止服务。
                AppLog.e(TAG + ": no mic/camera permission, stopSelf to avoid FGS SecurityException");
                ToastUtils.shortToast(getString(AppResources.string.common_permission_open_tip_microphone));
                stopSelf();
                return START_NOT_STICKY;
            }
            startForeground(SERVICE_ID, initNotification(), types);
        } else {
            startForeground(SERVICE_ID, initNotification());
        }

        // The opponent id is resolved after the foreground start, from the session's opponents or
        // the stored opponent_call_id.
        setDoctorQBId();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 当前会用到的前台服务类型，收窄到实际已授予的权限。
     * <p>RECORD_AUDIO 带 microphone(128)、CAMERA 再叠 camera(64)；屏幕共享中
     * （{@link #sharingScreenState}）另叠 MEDIA_PROJECTION(32)。
     */
    protected int computeServiceTypeFlags() {
        // Example: microphone granted, camera denied and no sharing gives MICROPHONE alone.
        // Callers treat 0 as unable to run in the foreground.
        int types = 0;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            types |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            types |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
        }
        if (sharingScreenState) {
            types |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
        }
        return types;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Log.e(TAG, "unbindService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Stops the mode monitor, then drops every queued deadline, retry, settle and poll
        // callback.
        stopAudioModeMonitor();
        recoveryHandler.removeCallbacksAndMessages(null);
        WebRtcSessionManager.setRedialSessionListener(null);
        // The policy and the latest recovery event are reset, so the next call starts without a
        // redial window or a stale recovery state.
        CallRedialPolicy.getInstance().reset();
        CallRecoveryEvent.setLatest(null);
        redialListener = null;
        networkConnectionChecker.unregisterListener(networkConnectionListener);
        removeConnectionListener(connectionListener);
        // Renderers are detached and listeners removed while currentSession is still set;
        // releaseCurrentSession then nulls it.
        removeVideoTrackRenders();
        releaseCurrentSession();
        releaseAudioManager();
        stopCallTimer();
        clearButtonsState();
        clearCallState();
        // The notification is also cancelled by id, because the timer task re-posts it under the
        // same id.
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(SERVICE_ID);
        }
        // A call that preempted a redial is started only after this call's teardown.
        if (startIncomingAfterDestroy) {
            startIncomingAfterDestroy = false;
            startPendingIncomingCall();
        }
        QbUsersDbManager.getInstance().clearQBUserData();
    }

    /**
     * Routes the call now held by WebRtcSessionManager. The app counts as visible if it was
     * visible when preempted or is visible now.
     */
    private void startPendingIncomingCall() {
        WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
        QBRTCSession pendingSession = webRtcSessionManager.getCurrentSession();
        // 按抢占时及当前的前台状态、画中画状态决定拉起振铃页还是走通知。
        IncomingCallRouting.Route route = IncomingCallRouting.routeNewCallAfterTeardown(
                pendingSession != null,
                pendingIncomingAppVisible || !ActivityLifecycle.getInstance().isBackground(),
                pendingIncomingFromPip);
        AppLog.d("pending incoming call route=" + route);
        // If the ring page cannot be started, the call falls back to a notification; any other
        // route starts neither.
        if (route == IncomingCallRouting.Route.INCOMING_PAGE) {
            try {
                VideoCallService.startVideoInComeCall(getApplicationContext());
                return;
            } catch (RuntimeException e) {
                // 拉起振铃页失败时降级为通知。
                AppLog.e("start pending incoming call failed, fall back to notification: " + e.getMessage());
                route = IncomingCallRouting.Route.NOTIFICATION;
            }
        }
        if (route == IncomingCallRouting.Route.NOTIFICATION) {
            IncomingCallPushHandler.showForLiveSession(getApplicationContext(), pendingSession);
        }
    }

    /**
     * Acts only when CallRedialPolicy confirms the end flag refers to the held session; a null
     * event is ignored.
     */
    public void onRemoteCallEnd(CallEndEvent event) {
        String currentSessionId = currentSession == null ? null : currentSession.getSessionID();
        if (event == null || !CallRedialPolicy.getInstance().shouldEndCallOnCallEnd(
                event.callEndFlag, event.callSessionId, currentSessionId)) {
            AppLog.d("call_end ignored, session=" + (event == null ? null : event.callSessionId)
                    + " current=" + currentSessionId);
            return;
        }
        AppLog.i("call_end from provider, end call session=" + event.callSessionId);
        // Remembered so that a later local hang-up and the matching onReceiveHangUpFromUser are
        // skipped for this session.
        remoteEndedSessionId = event.callSessionId;
        CallRedialPolicy.getInstance().onEndedIntentionally();
        recoveryHandler.removeCallbacks(redialDeadlineTask);
        activeRecoveries.clear();
        // Clearing the set and then publishing RECOVERED ends any recovering indicator, even
        // though the call is ending.
        publishRecovery(CallRecoveryEvent.State.RECOVERED, CallRecoveryEvent.Reason.NETWORK);
        ToastUtils.shortToast(AppResources.string.consultation_call_ended);
        SendCustomMessageUtils.sendVideoAudioMessage(this,
                getString(AppResources.string.consultation_duration) + " " + getCallTime(),
                doctorQuickbloxID, isVideoCall);
        stopRingtone();
        // No hangUp is sent: the capture is stopped, the manager's session is cleared and the
        // service is stopped.
        releaseReplacedSessionLocally(currentSession);
        WebRtcSessionManager.getInstance(getApplicationContext()).setCurrentSession(null);
        if (redialListener != null) {
            redialListener.onRedialExpired();
        }
        VideoCallService.stop(this);
    }

    /**
     * Stops only the video source, and only in session states that IncomingCallRouting allows. The
     * session is neither hung up nor closed here, and capture errors are only logged.
     */
    private void releaseReplacedSessionLocally(QBRTCSession session) {
        if (session == null || !IncomingCallRouting.shouldReleaseReplacedSessionLocally(session.getState())) {
            return;
        }
        try {
            QBMediaStreamManager mediaStreamManager = session.getMediaStreamManager();
            if (mediaStreamManager != null) {
                mediaStreamManager.stopVideoSource();
            }
        } catch (Exception e) {
            AppLog.e("stop old session capture: " + e.getMessage());
        }
    }

    /**
     * The session-events listener is removed from rtcClient. The other three come off the session,
     * which must still be set, before it is dropped.
     */
    private void releaseCurrentSession() {
        Log.d(TAG, "Release current session");

        removeSessionStateListener(sessionStateListener);
        removeSignalingListener(signalingListener);
        removeSessionEventsListener(sessionEventsListener);
        removeVideoTrackListener(videoTrackListener);
        CallService.this.currentSession = null;
    }

    /**
     * Creates the channel with LOW importance. It runs on every notification rebuild, including
     * each timer tick, and creating a channel again with an existing id is allowed.
     */
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);

        channel.setLightColor(getColor(ConsultationResources.color.green));
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (service != null) {
            service.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * Builds the ongoing notification. A tap sends an immutable broadcast to
     * NotificationClickReceiver rather than opening an activity directly.
     */
    private Notification initNotification() {
        Intent notifyIntent = new Intent(this, NotificationClickReceiver.class);
        notifyIntent.setAction("com.taltedex.NotificationClick");

        int iMutable = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 0, notifyIntent, iMutable);

        // Until the timer has a value, the text is formatted with an empty string; afterwards it
        // uses the elapsed time, such as 01:05.
        String title = getString(AppResources.string.consultation_notification_text, "");
        String callTime = getCallTime();
        if (!TextUtils.isEmpty(callTime)) {
            title = getString(AppResources.string.consultation_notification_text, callTime);
        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(CHANNEL_NAME);
        bigTextStyle.bigText(title);
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ uses a channel whose id is the package name; older versions pass
            // CHANNEL_NAME, which they do not treat as a channel.
            channelId = createNotificationChannel(getPackageName(), CHANNEL_NAME);
        } else {
            channelId = CHANNEL_NAME;
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId)
                .setStyle(bigTextStyle)
                .setContentTitle(CHANNEL_NAME)
                .setContentText(title);
        // Privacy handling is applied to the builder before the timestamp and icons are set.
        NotificationPrivacyUtils.applyDiscreetToBuilder(this, b);
        b.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        // On API 26+ the channel's LOW importance governs instead of this priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            b.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            b.setPriority(NotificationCompat.PRIORITY_LOW);
        }
        b.setContentIntent(pendingIntent);
        return b.build();
    }

    /**
     * The headset and Bluetooth state listeners only log. Rerouting is driven by the device-change
     * callback passed to start, which forwards the set of available devices.
     */
    public void initAudioManager() {
        qbAudioManager = QBAudioManager.create(this);
        qbAudioManager.setOnWiredHeadsetStateListener(new QBAudioManager.OnWiredHeadsetStateListener() {
            @Override
            public void onWiredHeadsetStateChanged(boolean plugged, boolean hasMicrophone) {
                AppLog.d("Headset " + (plugged ? "Plugged" : "Unplugged"));
            }
        });
        qbAudioManager.setBluetoothAudioDeviceStateListener(new QBAudioManager.BluetoothAudioDeviceStateListener() {
            @Override
            public void onStateChanged(boolean connected) {
                AppLog.d("Bluetooth " + (connected ? "Connected" : "Disconnected"));
            }
        });
        qbAudioManager.start(new QBAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(QBAudioManager.AudioDevice audioDevice, Set<QBAudioManager.AudioDevice> availableAudioDevices) {
                AppLog.d("Audio Device Switched to " + audioDevice);
                onAudioDevicesChanged(availableAudioDevices);
            }
        });
        // Bluetooth availability and the speaker route are taken after start, and audioRouteReady
        // is set last so that callbacks fired during start trigger no recovery.
        bluetoothAvailable = qbAudioManager.getAudioDevices()
                .contains(QBAudioManager.AudioDevice.BLUETOOTH);
        setSpeakerEnabled(isSpeakerEnabled());
        audioRouteReady = true;
    }

    public void releaseAudioManager() {
        qbAudioManager.stop();
    }

    /**
     * Applies the flag to the stream manager and to the local audio track, then logs both
     * read-backs. Any exception is printed and swallowed, so callers such as restoreCallAudio see
     * no failure.
     */
    public void setAudioEnabled(boolean isAudioEnabled) {
        try {
            if (currentSession != null) {
                currentSession.getMediaStreamManager().setAudioEnabled(isAudioEnabled);
                currentSession.getMediaStreamManager().getLocalAudioTrack().setEnabled(isAudioEnabled);
                boolean isEnabled = currentSession.getMediaStreamManager().getLocalAudioTrack().enabled();
                boolean isEnabled1 = currentSession.getMediaStreamManager().isAudioEnabled();
                AppLog.d("静音 isEnabled：" + isEnabled);
                AppLog.d("静音 isEnabled1：" + isEnabled1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only enables or disables the local video track; the capturer is not touched.
     */
    public void setVideoEnabled(boolean isNeedEnableCam) {
        QBRTCVideoTrack videoTrack = currentSession != null
                ? currentSession.getMediaStreamManager().getLocalVideoTrack() : null;
        if (currentSession != null && videoTrack != null) {
            videoTrack.setEnabled(isNeedEnableCam);
        }
    }

    public void setVideoCapturer() {
        // 语音模式不初始化摄像头。
        boolean isVideoConference = QBSharedPrefsHelper.getInstance().get(
                "conference_type", false);
        if (currentSession != null && isVideoConference) {
            try {
                // A fresh camera capturer starts on the front camera, hence the flag reset. A
                // device without a camera only logs the error.
                currentSession.getMediaStreamManager()
                        .setVideoCapturer(new QBRTCCameraVideoCapturer(this, new CameraEventsListener()));
                frontCamera = true;
            } catch (Exception e) {
                AppLog.e("setVideoCapturer Error: device doesn't have camera：" + e.toString());
            }
        }
    }

    /**
     * Works only while a camera capturer is installed, not the screen capturer; otherwise the
     * callback gets an error at once. frontCamera is updated before the caller's callback runs.
     */
    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler callback) {
        if (currentSession != null
                && currentSession.getMediaStreamManager() != null
                && currentSession.getMediaStreamManager().getVideoCapturer() instanceof QBRTCCameraVideoCapturer) {
            ((QBRTCCameraVideoCapturer) currentSession.getMediaStreamManager().getVideoCapturer())
                    .switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                        @Override
                        public void onCameraSwitchDone(boolean isFrontCamera) {
                            CallService.this.frontCamera = isFrontCamera;
                            if (callback != null) {
                                callback.onCameraSwitchDone(isFrontCamera);
                            }
                        }

                        @Override
                        public void onCameraSwitchError(String s) {
                            if (callback != null) {
                                callback.onCameraSwitchError(s);
                            }
                        }
                    });
        } else if (callback != null) {
            callback.onCameraSwitchError("camera capturer unavailable");
        }
    }

    /**
     * Routing order: the loudspeaker when requested, otherwise Bluetooth, then a wired headset,
     * then the earpiece. Example: with the speaker off and both Bluetooth and a headset present,
     * Bluetooth is selected.
     */
    public void setSpeakerEnabled(boolean isNeedEnableSpeaker) {
        AppLog.v("setSpeakerEnabled(" + isNeedEnableSpeaker + "), SelectedAudioDevice() = "
                + qbAudioManager.getSelectedAudioDevice());

        if (isNeedEnableSpeaker) {
            qbAudioManager.selectAudioDevice(QBAudioManager.AudioDevice.SPEAKER_PHONE);
        } else if (qbAudioManager.getAudioDevices().contains(QBAudioManager.AudioDevice.BLUETOOTH)) {
            qbAudioManager.selectAudioDevice(QBAudioManager.AudioDevice.BLUETOOTH);
        } else if (qbAudioManager.getAudioDevices().contains(QBAudioManager.AudioDevice.WIRED_HEADSET)) {
            qbAudioManager.selectAudioDevice(QBAudioManager.AudioDevice.WIRED_HEADSET);
        } else {
            qbAudioManager.selectAudioDevice(QBAudioManager.AudioDevice.EARPIECE);
        }
    }

    public boolean isCallMode() {
        return isCallState;
    }

    /**
     * The session-bound add and remove methods here do nothing while no session is held.
     */
    public void addSignalingListener(QBRTCSignalingCallback qbrtcSignalingCallback) {
        if (currentSession != null) {
            currentSession.addSignalingCallback(qbrtcSignalingCallback);
        }
    }

    public void removeSignalingListener(QBRTCSignalingCallback qbrtcSignalingCallback) {
        if (currentSession != null) {
            currentSession.removeSignalingCallback(qbrtcSignalingCallback);
        }
    }

    /**
     * Chat connection listeners go on the QBChatService singleton and stay registered regardless
     * of which session is held.
     */
    public void addConnectionListener(ConnectionListener connectionListener) {
        QBChatService.getInstance().addConnectionListener(connectionListener);
    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        QBChatService.getInstance().removeConnectionListener(connectionListener);
    }

    public void addSessionStateListener(QBRTCSessionStateCallback sessionStateCallback) {
        if (currentSession != null) {
            currentSession.addSessionCallbacksListener(sessionStateCallback);
        }
    }

    public void removeSessionStateListener(QBRTCSessionStateCallback sessionStateCallback) {
        if (currentSession != null) {
            currentSession.removeSessionCallbacksListener(sessionStateCallback);
        }
    }

    /**
     * Client-wide session event callbacks live on rtcClient, so they survive a session swap.
     */
    public void addSessionEventsListener(QBRTCSessionEventsCallback eventsCallback) {
        rtcClient.addSessionCallbacksListener(eventsCallback);
    }

    public void removeSessionEventsListener(QBRTCSessionEventsCallback eventsCallback) {
        rtcClient.removeSessionsCallbacksListener(eventsCallback);
    }

    public void addVideoTrackListener(QBRTCClientVideoTracksCallbacks videoTrackCallback) {
        if (currentSession != null) {
            currentSession.addVideoTrackCallbacksListener(videoTrackCallback);
        }
    }

    public void removeVideoTrackListener(QBRTCClientVideoTracksCallbacks videoTrackCallback) {
        if (currentSession != null) {
            currentSession.removeVideoTrackCallbacksListener(videoTrackCallback);
        }
    }

    /**
     * The flag is set first so computeServiceTypeFlags includes MEDIA_PROJECTION. A failed
     * foreground restart is only logged, and the screen capturer is still installed from the
     * screen-capture permission result in data.
     */
    public void startScreenSharing(Intent data) {
        sharingScreenState = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 切到屏幕共享的 capturer 前，按包含 MEDIA_PROJECTION 的类型集合重新声明前台服务。
            try {
                startForeground(SERVICE_ID, initNotification(), computeServiceTypeFlags());
            } catch (Exception e) {
                AppLog.e("startForeground(MEDIA_PROJECTION) failed: " + e.getMessage());
            }
        }
        if (currentSession != null) {
            currentSession.getMediaStreamManager().setVideoCapturer(new QBRTCScreenCapturer(data, null));
        }
    }


    /**
     * The flag is cleared first so the types drop MEDIA_PROJECTION, and the camera capturer is
     * reinstalled without an events handler. With no permitted type left, startForeground is
     * skipped and the earlier types stay declared.
     */
    public void stopScreenSharing() {
        sharingScreenState = false;
        if (currentSession != null) {
            try {
                currentSession.getMediaStreamManager().setVideoCapturer(
                        new QBRTCCameraVideoCapturer(this, null));
                frontCamera = true;
            } catch (QBRTCCameraVideoCapturer.QBRTCCameraCapturerException e) {
                AppLog.e("Error: device doesn't have camera");
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 已结束屏幕共享：按摄像头 + 麦克风重新声明类型，不再包含 MEDIA_PROJECTION。
            int types = computeServiceTypeFlags();
            if (types != 0) {
                try {
                    startForeground(SERVICE_ID, initNotification(), types);
                } catch (Exception e) {
                    AppLog.e("startForeground(downgrade) failed: " + e.getMessage());
                }
            }
        }
    }

    private void addVideoTrack(Integer userId, QBRTCVideoTrack videoTrack) {
        videoTrackMap.put(userId, videoTrack);
    }

    private void removeVideoTrack(int userId) {
        videoTrackMap.remove(userId);
    }

    /**
     * Returns null for a user with no stored track.
     */
    public QBRTCVideoTrack getVideoTrack(Integer userId) {
        return videoTrackMap.get(userId);
    }

    public HashMap<Integer, QBRTCVideoTrack> getVideoTrackMap() {
        return videoTrackMap;
    }

    /**
     * Detaches renderers from remote tracks only, skipping the signed-in user's own track. Entries
     * stay in the map, and nothing is detached when no chat user is signed in.
     */
    private void removeVideoTrackRenders() {
        Log.d(TAG, "removeVideoTrackRenders");
        if (!videoTrackMap.isEmpty()) {
            for (Map.Entry<Integer, QBRTCVideoTrack> pair : videoTrackMap.entrySet()) {
                Integer userId = pair.getKey();
                QBRTCVideoTrack videoTrack = pair.getValue();

                QBUser currentUser = QBChatService.getInstance().getUser();
                if (currentUser != null && !userId.equals(currentUser.getId())) {
                    if (videoTrack.getRenderer() != null) {
                        videoTrack.removeRenderer(videoTrack.getRenderer());
                    }
                }
            }
        }
    }

    public boolean isSharingScreenState() {
        return sharingScreenState;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setCallTimerCallback(CallService.CallTimerListener callback) {
        callTimerListener = callback;
    }

    public void removeCallTimerCallback() {
        callTimerListener = null;
    }

    public void getCallTimer(String callTime) {

    }

    /**
     * Formats the elapsed time as mm:ss, or hh:mm:ss once an hour has passed. Example: 3725000 ms
     * gives 3725 s, so seconds are 05, minutes are 125/60 = 02 and hours are 01, giving 01:02:05;
     * 65000 ms gives 01:05.
     */
    private String getCallTime() {
        if (this.callTime != null) {
            // The format string comes out as %02d, which zero-pads each part to two digits.
            String format = String.format(DateUtil.DEFAULT_LOCALE, "%%0%dd", 2);
            long mis = this.callTime / 1000;
            String seconds = String.format(format, mis % 60);
            String minutes = String.format(format, (mis % 3600) / 60);
            String hours = "";
            long hourCount = mis / 3600;
            if (hourCount > 0) {
                hours = String.format(format, hourCount);
            }
            String ms = minutes + ":" + seconds;
            if (TextUtils.isEmpty(hours) || hours == "00") {
            } else {
                ms = hours + ":" + minutes + ":" + seconds;
            }
            return ms;
        } else {
            return "";
        }
    }

    /**
     * The first tick runs at once and adds 1000 to the seed of 1000, so the first display is
     * 00:02. A reconnection that calls onConnectedToUser again keeps the running count.
     */
    private void startCallTimer() {
        if (callTime == null) {
            callTime = 1000L;
        }
        if (!callTimerTask.isRunning()) {
            callTimerTask.isRunning = true;
            callTimer.scheduleAtFixedRate(callTimerTask, 0, 1000);
        }

    }

    /**
     * Also drops the listener. A cancelled Timer accepts no further tasks, which is why this is
     * called from onDestroy.
     */
    private void stopCallTimer() {
        callTimerListener = null;
        callTimer.cancel();
        callTimer.purge();
    }

    private class CallTimerTask extends TimerTask {
        private boolean isRunning = false;

        public boolean isRunning() {
            return isRunning;
        }

        /**
         * Runs once per second on the Timer thread: advances the time, re-posts the foreground
         * notification under SERVICE_ID with the new text, and passes the formatted time to the
         * listener.
         */
        @Override
        public void run() {
            isRunning = true;
            callTime = callTime + 1000;
            Notification newNotification = initNotification();
            NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (null != service) {
                service.notify(SERVICE_ID, newNotification);
            }

            String callTime = getCallTime();
            if (!TextUtils.isEmpty(callTime)) {
                getCallTimer(callTime);
                if (callTimerListener != null) {
                    callTimerListener.onCallTimeUpdate(callTime);
                }
            }
        }
    }

    public void playRingtone() {
        ringtonePlayer.play(true);
    }

    public void stopRingtone() {
        ringtonePlayer.stop();
    }

    /**
     * Removes the per-call preferences: the reason, the type, the opponent id and the
     * doctor_share_screen_now flag. It is called from onDestroy and after a no-action timeout.
     */
    public void clearCallState() {
        QBSharedPrefsHelper.getInstance().delete("conversation_reason");
        QBSharedPrefsHelper.getInstance().delete("conference_type");
        QBSharedPrefsHelper.getInstance().delete("opponent_call_id");
        QBSharedPrefsHelper.getInstance().delete("doctor_share_screen_now");
    }

    /**
     * Removes the stored button states so every call starts with defaults; it runs on both create
     * and destroy.
     */
    public void clearButtonsState() {
        QBSharedPrefsHelper.getInstance().delete(MIC_ENABLED);
        QBSharedPrefsHelper.getInstance().delete(SPEAKER_ENABLED);
        QBSharedPrefsHelper.getInstance().delete("is_camera_enabled");
        QBSharedPrefsHelper.getInstance().delete(IS_CURRENT_CAMERA_FRONT);
        QBSharedPrefsHelper.getInstance().delete("is_switch_enabled");
    }

    /**
     * Takes the first opponent of the session, else the stored opponent_call_id, else 0. Example:
     * opponents [1234] give "1234".
     */
    public void setDoctorQBId() {
        List<Integer> opponents = getOpponents();
        if (opponents != null && opponents.size() > 0) {
            doctorQuickbloxID = String.valueOf(getOpponents().get(0));
        } else {
            doctorQuickbloxID = String.valueOf(
                    QBSharedPrefsHelper.getInstance().get(
                            "opponent_call_id", 0));
        }
        AppLog.i("对方的ID：" + doctorQuickbloxID);
    }

    public void setRedialListener(RedialListener listener) {
        redialListener = listener;
    }

    private class NetworkConnectionListener implements NetworkConnectionChecker.OnConnectivityChangedListener {
        @Override
        public void connectivityChanged(boolean availableNow) {
            AppLog.d("Internet Connection " + (availableNow ? "Available" : "Unavailable"));
        }
    }

    private class ConnectionListenerImpl extends AbstractConnectionListener {
        /**
         * Shows a toast and opens the reconnection grace period, which is read from preferences in
         * seconds. Example: a setting of 10 gives now + 10000 ms.
         */
        @Override
        public void connectionClosedOnError(Exception e) {
            ToastUtils.shortToast(getString(AppResources.string.consultation_failed_connect_try_again_later));
            // 断线后在设置的时间间隔内仍等待重连。
            int interval = SettingsUtil.getPreferenceInt(
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()),
                    getApplicationContext(),
                    ConsultationResources.string.pref_disconnect_time_interval_key,
                    ConsultationResources.string.pref_disconnect_time_interval_default_value) * 1000;
            expirationReconnectionTime = System.currentTimeMillis() + interval;
        }

        @Override
        public void reconnectionSuccessful() {

        }

        /**
         * Every reconnect attempt rechecks whether an unconnected call has outlived the grace
         * period.
         */
        @Override
        public void reconnectingIn(int seconds) {
            Log.i(TAG, "reconnectingIn " + seconds);
            onCallDisconnected();
        }

        // 尚未接通且已超过重连期限时挂断。
        private void onCallDisconnected() {
            if (!isCallState && expirationReconnectionTime < System.currentTimeMillis()) {
                hangUpCurrentSession(new HashMap<>());
            }
        }
    }

    private class QBRTCSignalingListener implements QBRTCSignalingCallback {
        @Override
        public void onSuccessSendingPacket(QBSignalingSpec.QBSignalCMD signalCMD, Integer recipientId) {
        }

        @Override
        public void onErrorSendingPacket(QBSignalingSpec.QBSignalCMD signalCMD, Integer recipientId,
                                         QBRTCSignalException e) {
            AppLog.d(getString(ConsultationResources.string.dlg_signal_error));
        }
    }

    private class VideoTrackListener implements QBRTCClientVideoTracksCallbacks<QBRTCSession> {
        @Override
        public void onLocalVideoTrackReceive(QBRTCSession qbrtcSession, QBRTCVideoTrack videoTrack) {
            // The local track replaces any earlier one under the signed-in user's id, so a new
            // capturer's track leaves no stale entry.
            if (videoTrack != null) {
                int userId = QBChatService.getInstance().getUser().getId();
                removeVideoTrack(userId);
                addVideoTrack(userId, videoTrack);
            }

            AppLog.d("onLocalVideoTrackReceive() run");
        }

        @Override
        public void onRemoteVideoTrackReceive(QBRTCSession session, QBRTCVideoTrack videoTrack, Integer userID) {
            if (videoTrack != null && userID != null) {
                addVideoTrack(userID, videoTrack);
            }

            AppLog.d("onRemoteVideoTrackReceive for Opponent= " + userID);
        }
    }

    private class CameraEventsListener implements CameraVideoCapturer.CameraEventsHandler {
        @Override
        public void onCameraError(String errorMsg) {
            AppLog.d("摄像头打开失败: " + errorMsg);
        }

        @Override
        public void onCameraDisconnected() {
            AppLog.d("摄像头连接断开");
        }

        /**
         * A frozen camera ends the call through the normal hang-up path, which also sends the
         * status message.
         */
        @Override
        public void onCameraFreezed(String s) {
            AppLog.d("摄像头Freezed：" + s);
            hangUpCurrentSession(new HashMap<>());
        }

        @Override
        public void onCameraOpening(String s) {
            AppLog.d("摄像头正在打开：" + s);
        }

        @Override
        public void onFirstFrameAvailable() {
            AppLog.d("摄像头onFirstFrameAvailable");
        }

        @Override
        public void onCameraClosed() {
            AppLog.d("摄像头关闭");
        }
    }


    private class SessionStateListener implements QBRTCSessionStateCallback<QBRTCSession> {
        @Override
        public void onStateChanged(QBRTCSession qbrtcSession, BaseSession.QBRTCSessionState qbrtcSessionState) {
            AppLog.i("SessionStateListener onStateChanged");
        }

        /**
         * Runs for each connected opponent and again after a reconnection; the monitor and timer
         * starts are idempotent. Audio is restored only while a NETWORK recovery is still open, as
         * after a reconnect session has been adopted.
         */
        @Override
        public void onConnectedToUser(QBRTCSession qbrtcSession, final Integer userID) {
            AppLog.i("SessionStateListener onConnectedToUser()：" + userID);
            stopRingtone();
            isCallState = true;
            if (qbrtcSession != null) {
                CallRedialPolicy.getInstance().onCallConnected(qbrtcSession.getSessionID(), userID);
            }
            startAudioModeMonitor();
            if (activeRecoveries.contains(CallRecoveryEvent.Reason.NETWORK)) {
                restoreCallAudio(CallRecoveryEvent.Reason.NETWORK, 1);
            }
            startCallTimer();
        }

        @Override
        public void onDisconnectedFromUser(QBRTCSession session, Integer userID) {
            AppLog.i("Disconnected from user: " + userID);
        }

        @Override
        public void onConnectionClosedForUser(QBRTCSession qbrtcSession, Integer userID) {
            // Drops the departing user's track from the map; renderers are not detached here.
            if (userID != null) {
                AppLog.i("Connection closed for user: " + userID + " has left the call");
                removeVideoTrack(userID);
            }
        }
    }

    private class SessionEventsListener implements QBRTCClientSessionCallbacks {
        /**
         * Rejects with line_busy=1 only when another call is held and the offer falls outside any
         * redial window; redial offers and a first call are not handled here.
         */
        @Override
        public void onReceiveNewSession(QBRTCSession newSession) {
            AppLog.i("收到给新的 Session " + newSession.getSessionID() + " are Income");
            QBRTCSession cSession = WebRtcSessionManager.getInstance(getApplicationContext()).getCurrentSession();
            // 已有通话时，不属于重拨窗口的新来电以占线拒绝。
            if (newSession != cSession
                    && classifyOffer(newSession)
                    == CallRedialPolicy.OfferDecision.NOT_IN_WINDOW
                    && cSession != null) {
                AppLog.d("可惜目前正在通话");
                Map<String, String> map = new HashMap<>();
                map.put("line_busy", "1");
                newSession.rejectCall(map);
            }
        }

        @Override
        public void onUserNotAnswer(QBRTCSession session, Integer integer) {
            // Reports no answer to the user and in the opponent's chat; the session itself is not
            // closed here.
            AppLog.i("SessionEvent：onUserNotAnswer" + integer);
            ToastUtils.shortToast(getString(AppResources.string.consultation_no_response));
            SendCustomMessageUtils.sendVideoAudioMessage(CallService.this,
                    (getString(AppResources.string.consultation_no_response)), doctorQuickbloxID, isVideoCall);
        }

        @Override
        public void onCallRejectByUser(QBRTCSession session, Integer integer, Map<String, String> map) {
            AppLog.i("对方拒听 Session onCallRejectByUser");
            // A line_busy entry from the callee marks a busy rejection; anything else is reported
            // as declined.
            if (null != map && map.containsKey("line_busy")) {
                ToastUtils.shortToast(AppResources.string.consultation_line_busy);
                SendCustomMessageUtils.sendVideoAudioMessage(CallService.this,
                        (getString(AppResources.string.consultation_line_busy)), doctorQuickbloxID, isVideoCall);
            } else {
                ToastUtils.shortToast(AppResources.string.consultation_call_ended);
                SendCustomMessageUtils.sendVideoAudioMessage(CallService.this,
                        (getString(AppResources.string.consultation_declined)), doctorQuickbloxID, isVideoCall);
            }
            stopRingtone();

            WebRtcSessionManager.getInstance(getApplicationContext()).getCurrentSession();
        }

        @Override
        public void onSessionClosed(final QBRTCSession session) {
            AppLog.i("Session onSessionClosed");
            stopRingtone();

            Log.d(TAG, "Session " + session.getSessionID() + " onSessionClosed()");

            // Only the held session matters: inside its redial window the service keeps running
            // for the reconnect session, and otherwise it stops.
            if (session == currentSession) {
                if (CallRedialPolicy.getInstance().isRedialing(session.getSessionID())) {
                    // 重拨窗口内保留通话，等待重连 session。
                    Log.d(TAG, "Session closed during redial window, keep call");
                } else {
                    Log.d(TAG, "Stopping Session");
                    VideoCallService.stop(CallService.this);
                }
            }
        }

        @Override
        public void onUserNoActions(QBRTCSession session, Integer integer) {
            // The SDK stopped the call on its no-action timer: per-call and button preferences are
            // cleared, the manager forgets the session and the service stops.
            AppLog.i("Session onUserNoActions :" + integer + " Call was stopped by UserNoActions timer");
            clearCallState();
            clearButtonsState();
            WebRtcSessionManager.getInstance(getApplicationContext()).setCurrentSession(null);
            VideoCallService.stop(CallService.this);
        }

        @Override
        public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> map) {
            AppLog.i("通话结束 SessionEvent：onReceiveHangUpFromUser：" + userId);
            // Skips sessions the provider already ended, since onRemoteCallEnd has already sent
            // the message. For the held session the end counts as intentional, so no redial
            // follows.
            if (session != null && session.getSessionID() != null && session.getSessionID().equals(remoteEndedSessionId)) {
                return;
            }
            if (session == currentSession) {
                CallRedialPolicy.getInstance().onEndedIntentionally();
            }
            ToastUtils.shortToast(AppResources.string.consultation_call_ended);
            SendCustomMessageUtils.sendVideoAudioMessage(CallService.this,
                    (getString(AppResources.string.consultation_duration) + " " + getCallTime()),
                    doctorQuickbloxID, isVideoCall);
            stopRingtone();
            WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
            if (session == webRtcSessionManager.getCurrentSession()) {
                Log.d(TAG, "Initiator HangUp the Call");
                // When the caller hung up, this side hangs up the held session too.
                if (userId.equals(session.getCallerID()) && currentSession != null) {
                    currentSession.hangUp(new HashMap<>());
                }
                QBUser qbUser = QbUsersDbManager.getInstance().getUserById(userId);
                AppLog.d(
                        "User " + (qbUser != null ? qbUser.getFullName() : userId.toString()) + " " + getString(ConsultationResources.string.text_status_hang_up) + " conversation"
                );
            }
        }

        @Override
        public void onCallAcceptByUser(QBRTCSession session, Integer userId, Map<String, String> map) {
            // Only shows a toast and stops the ringtone; timing starts from onConnectedToUser.
            AppLog.i("对方接听 SessionEvent：onCallAcceptByUser：" + userId);

            ToastUtils.shortToast(getString(AppResources.string.common_connected));
            stopRingtone();

            WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
            session = webRtcSessionManager.getCurrentSession();
        }

        @Override
        public void onChangeReconnectionState(QBRTCSession session,
                                              Integer userID,
                                              QBRTCTypes.QBRTCReconnectionState state) {
            AppLog.i("SessionEvent：onChangeReconnectionState " + state);
            // Ignores other sessions. RECONNECTING opens a NETWORK recovery, RECONNECTED closes it
            // through restoreCallAudio, and FAILED tries to open a redial window.
            if (session == null || session != currentSession || state == null) {
                return;
            }
            switch (state) {
                case QB_RTC_RECONNECTION_STATE_RECONNECTING:
                    markRecovering(CallRecoveryEvent.Reason.NETWORK);
                    CallRedialPolicy.getInstance().onReconnecting(session.getSessionID());
                    break;
                case QB_RTC_RECONNECTION_STATE_RECONNECTED:
                    CallRedialPolicy.getInstance().onReconnected(session.getSessionID());
                    restoreCallAudio(CallRecoveryEvent.Reason.NETWORK, 1);
                    break;
                case QB_RTC_RECONNECTION_STATE_FAILED:
                    enterRedialIfEligible(session);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSessionStartClose(QBRTCSession session) {
            AppLog.i("SessionEvent：" + "onSessionStartClose");
            WebRtcSessionManager webRtcSessionManager = WebRtcSessionManager.getInstance(getApplicationContext());
            // If the held session is closing and no redial window opens, the service is stopped; a
            // session the manager no longer holds is ignored.
            if (session == webRtcSessionManager.getCurrentSession() && !enterRedialIfEligible(session)) {
                VideoCallService.stop(getApplicationContext());
            }
        }
    }
}
