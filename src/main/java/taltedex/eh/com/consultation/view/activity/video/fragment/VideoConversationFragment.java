/*
 * Shows the local camera preview and the remote participant's video for a QuickBlox WebRTC call,
 * and moves the screen between a full-screen view and one with call controls. initViews finds the
 * two surface views, sizes the local preview and calls restoreSession, which replays tracks held
 * by conversationFragmentCallback into the views after a one-second delay. The fragment registers
 * as a session and video-track listener in onStart and with EventBus in onResume; onPause undoes
 * both and releases the renderers unless the activity is in picture-in-picture, and onDestroy
 * repeats that cleanup and drops pending handler posts. connectionEstablished gates full-screen
 * toggling, camera-toggle re-enabling and the screen-share event handling; isShowFullScreen is
 * flipped by the remote view's click listener.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import taltedex.eh.com.consultation.event.ChatChangeUIEvent;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.services.CallRecoveryEvent;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.SendCustomMessageUtils;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.consultation.view.dialog.ShareScreenDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class VideoConversationFragment extends BaseConversationFragment implements Serializable, QBRTCClientVideoTracksCallbacks<QBRTCSession>,
        QBRTCSessionStateCallback<QBRTCSession>, QBRTCSessionEventsCallback {
    private static final long LOCAL_TRACK_INITIALIZE_DELAY = 1000;
    private static final int RECYCLE_VIEW_PADDING = 2;
    private static final long UPDATING_USERS_DELAY = 2000;
    private static final long FULL_SCREEN_CLICK_DELAY = 1000;
    public static final String IS_CURRENT_CAMERA_FRONT = "is_camera_front";

    /**
     * True while this fragment is registered as session-state, session-events and video-track
     * listener on conversationFragmentCallback; it keeps onStart from adding the same listeners
     * twice.
     */
    private boolean allCallbacksInit;
    /**
     * Set true by onCallStarted and onConnectedToUser, false by onCallStopped; while false, taps
     * on the remote view only flip isShowFullScreen and ChatChangeUIEvent messages are ignored.
     */
    private boolean connectionEstablished;
    /**
     * Both onPause and onDestroy unregister from EventBus, so this flag keeps a second unregister
     * or a second register from reaching the bus.
     */
    private boolean eventBusRegistered;
    /**
     * Set when onPause runs in picture-in-picture; the next onResume then skips re-applying the
     * camera toggle, because the camera was never turned off, and clears the flag.
     */
    private boolean keptAliveInPip;
    /**
     * Captured in initViews; screenWidthPx sets the width of the local preview in
     * initCorrectSizeForLocalView.
     */
    private int screenWidthPx;
    private int screenHeightPx;
    private QBRTCSurfaceView localVideoView;
    private QBRTCSurfaceView remoteFullScreenVideoView;
    private LocalViewOnClickListener localViewOnClickListener;
    private String TAG = VideoConversationFragment.class.getSimpleName();
    /**
     * Flipped by LocalViewOnClickListener before it is read, so after a tap true means controls
     * hidden and false means controls shown; it starts true, so the first tap shows the controls.
     */
    private boolean isShowFullScreen = true;
    private LoadingDialog loadingDialog;
    /**
     * Times of the last handled start-share and stop-share events, used for a 500 ms debounce;
     * starting at 0 means the first event always passes, since the current time minus 0 is far
     * above 500.
     */
    private long lastReceiveShareScreen = 0;
    private long lastReceiveStopShareScreen = 0;

    @Override
    int getLayoutId() {
        return taltedex.eh.com.consultation.ConsultationResources.layout.layout_online_call_conversation;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        Log.i(TAG, "initViews");

        if (view == null) {
            return;
        }
        // The screen size must be read before initCorrectSizeForLocalView, which uses
        // screenWidthPx.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidthPx = displaymetrics.widthPixels;
        screenHeightPx = displaymetrics.heightPixels;

        localVideoView = view.findViewById(taltedex.eh.com.consultation.ConsultationResources.id.local_video_view);
        // Puts the small local surface above the full-screen remote surface, so the preview is not
        // covered when both are visible.
        localVideoView.setZOrderMediaOverlay(true);
        remoteFullScreenVideoView = view.findViewById(taltedex.eh.com.consultation.ConsultationResources.id.remote_video_view);
        // A tap on the remote video toggles the controls; setFullScreenOn and setFullScreenOnOff
        // drive the same listener through performClick.
        remoteFullScreenVideoView.setOnClickListener(localViewOnClickListener);

        if (resizeLocalViewOnInit) {
            initCorrectSizeForLocalView();
        }
        // INVISIBLE hides both views in audio calls but keeps their layout space, so switching to
        // video later only changes visibility.
        int visibility = isVideoCall ? View.VISIBLE : View.INVISIBLE;
        localVideoView.setVisibility(visibility);
        remoteFullScreenVideoView.setVisibility(visibility);

        // The loading dialog shown while tracks are restored can be dismissed with back or an
        // outside touch, so a slow restore cannot trap the user.
        loadingDialog = new LoadingDialog(getActivity());
        if (loadingDialog != null) {
            loadingDialog.getDialog().setCancelable(true);
            loadingDialog.getDialog().setCanceledOnTouchOutside(true);
        }
        // Restores the greyed-out switch button if a switch request was already sent and recorded
        // in shared preferences.
        setSwitchUI();

        // Runs last because it fills the views and shows the dialog created above.
        restoreSession();
    }

    @Override
    protected void initFields() {
        super.initFields();
        // Created here because initViews attaches it to the remote view and onVideoAndCallSwitch
        // calls into it.
        localViewOnClickListener = new LocalViewOnClickListener();
        AppLog.d("doctorQBUser：" + doctorQBUser.toString());
    }

    @Override
    protected void initButtonsListener() {
        super.initButtonsListener();

        cameraToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is stored under "is_camera_enabled", and video is enabled when
                // the toggle is checked.
                QBSharedPrefsHelper.getInstance().save("is_camera_enabled", isChecked);
                toggleCamera(isChecked);
            }
        });
        switchCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通话状态变成语音通话灰显
                switchCallButton.setEnabled(false);
                switchCallButton.setClickable(false);
                switchCallIcon.setImageResource(taltedex.eh.com.consultation.ConsultationResources.drawable.ic_switch_to_call_enable);
                switchCallIcon.setBackgroundResource(taltedex.eh.com.consultation.ConsultationResources.drawable.shape_oval_check_gray);
                // This flag makes setSwitchUI keep the button disabled when the view is rebuilt,
                // so the request can be sent only once; the local call mode is not changed here,
                // only a custom message is sent to the doctor user.
                QBSharedPrefsHelper.getInstance().save("is_switch_enabled", true);
                if (isVideoCall) {
                    //视频通话给用户发语音消息
                    SendCustomMessageUtils.sendCustomMsg(getActivity(), "video_to_voice", "1", doctorQBUser.getId());
                } else {
                    //语音通话给用户发视频消息
                    SendCustomMessageUtils.sendCustomMsg(getActivity(), "voice_to_video", "1", doctorQBUser.getId());
                }
            }
        });

        // The button stays disabled until the capturer reports done or error, so a second tap
        // cannot start an overlapping camera switch.
        switchCameraButton.setOnClickListener(v -> {
            if (conversationFragmentCallback == null) {
                return;
            }
            switchCameraButton.setEnabled(false);
            conversationFragmentCallback.onSwitchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    // UI work is posted to mainHandler; after a switch, updateVideoView re-reads
                    // isFrontCamera so the local preview is mirrored only for the front camera.
                    mainHandler.post(() -> {
                        if (switchCameraButton != null) {
                            switchCameraButton.setEnabled(true);
                        }
                        updateVideoView(localVideoView, false);

                    });
                }

                @Override
                public void onCameraSwitchError(String s) {
                    AppLog.e("switch camera error: " + s);
                    mainHandler.post(() -> {
                        if (switchCameraButton != null) {
                            switchCameraButton.setEnabled(true);
                        }
                    });
                }
            });
        });

        // Both share buttons open the same flow, which asks for confirmation first when a screen
        // is already being shared.
        audioShareScreenButton.setOnClickListener(v -> shareScreenTipDialog());

        videoShareScreenButton.setOnClickListener(v -> shareScreenTipDialog());
    }

    /**
     * 销毁View
     */
    private void releaseViews() {
        // Releases each renderer and nulls its field; later callbacks null-check these fields, so
        // track events arriving after release do nothing. Called from onConnectionClosedForUser,
        // onPause and onDestroy.
        if (localVideoView != null) {
            localVideoView.release();
            localVideoView = null;
        }
        if (remoteFullScreenVideoView != null) {
            remoteFullScreenVideoView.release();
            remoteFullScreenVideoView = null;
        }
    }

    /**
     * Shows the loading dialog, and each branch dismisses it, either at once or from the delayed
     * runnable. When isCallState is false, only the local track of currentUser is redrawn after
     * one second; otherwise the call is treated as started and every stored track is replayed
     * through showVideoLayout.
     */
    private void restoreSession() {
        Log.d(TAG, "restoreSession ");
        showLoading();
        if (conversationFragmentCallback != null && !conversationFragmentCallback.isCallState()) {
            if (currentUser != null) {
                final QBRTCVideoTrack videoTrack = conversationFragmentCallback.getVideoTrack(currentUser.getId());
                // The one-second delay gives the freshly created surface view time to be ready
                // before the track is attached to it.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLocalVideoTrackReceive(null, videoTrack);
                        dismissLoading();
                    }
                }, 1000);
            } else {
                dismissLoading();
            }
        } else {
            onCallStarted();
            showVideoLayout(true);
        }
    }

    /**
     * show if local video is shown
     *
     * @param isShowLocalVideo is shown
     */
    private void showVideoLayout(boolean isShowLocalVideo) {
        // Replays each track in the callback's map, keyed by user id. The entry for currentUser
        // goes to the local view, after one second and only when isShowLocalVideo is true. Any
        // other user whose peer channel is not closed gets onConnectedToUser and
        // onRemoteVideoTrackReceive after one second; a closed one is removed. Example: map {local
        // A, open remote B} posts two delayed runnables, each dismissing the loading dialog.
        if (conversationFragmentCallback != null) {
            Map<Integer, QBRTCVideoTrack> videoTrackMap = conversationFragmentCallback.getVideoTrackMap();
            // An empty map means nothing will dismiss the dialog later, so it is dismissed here.
            if (videoTrackMap.isEmpty()) {
                dismissLoading();
                return;
            }
            Iterator<Map.Entry<Integer, QBRTCVideoTrack>> iterator = videoTrackMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, QBRTCVideoTrack> entry = iterator.next();
                final Integer key = entry.getKey();
                final QBRTCVideoTrack videoTrack = entry.getValue();
                Log.d(TAG, "Checking Ability to Restore Session for User:" + key);
                if (key.equals(currentUser.getId())) {
                    Log.i(TAG, "local Execute Restore Session for User: " + key);
                    if (isShowLocalVideo) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLocalVideoTrackReceive(null, videoTrack);
                                dismissLoading();
                            }
                        }, 1000);
                    } else {
                        dismissLoading();
                    }
                } else {
                    if (conversationFragmentCallback.getPeerChannel(key) != QBRTCTypes.QBRTCConnectionState.QB_RTC_CONNECTION_CLOSED) {
                        Log.i(TAG, "Execute Restore Session for User: " + key);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onConnectedToUser(null, key);
                                onRemoteVideoTrackReceive(null, videoTrack, key);
                                dismissLoading();
                            }
                        }, 1000);
                    } else {
                        // Removing through the iterator changes the map the callback returned,
                        // without a ConcurrentModificationException in this loop.
                        iterator.remove();
                        dismissLoading();
                    }
                }
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * In a video call the requested state is passed to the media stream manager, and the toggle is
     * re-enabled once connected. In an audio call video is always disabled, whatever the argument.
     * Without a media stream manager the track state is left unchanged.
     */
    private void toggleCamera(boolean isNeedEnableCam) {
        if (isVideoCall) {
            if (conversationFragmentCallback != null && conversationFragmentCallback.isMediaStreamManagerExist()) {
                conversationFragmentCallback.onSetVideoEnabled(isNeedEnableCam);
            }
            if (connectionEstablished && !cameraToggle.isEnabled()) {
                cameraToggle.setEnabled(true);
            }
        } else {
            if (conversationFragmentCallback != null && conversationFragmentCallback.isMediaStreamManagerExist()) {
                conversationFragmentCallback.onSetVideoEnabled(false);
            }
        }
    }

    @Override
    protected void onVideoStateChanged(boolean enabled) {
        super.onVideoStateChanged(enabled);
    }

    @Override
    protected void saveLocalViewVisibility(Map<View, Integer> viewVisibilityMap) {
        // Records the current visibility in the caller's map before hiding the preview, so the
        // caller holds the value needed to restore it.
        if (localVideoView != null) {
            viewVisibilityMap.put(localVideoView, localVideoView.getVisibility());
            localVideoView.setVisibility(View.GONE);
        }
    }

    // UI callbacks
    @Override
    public void onCallStarted() {
        // Marks the call connected and sizes the preview. While the doctor shares a screen the
        // preview is hidden so the shared content is not covered. For video or sharing the
        // controls are then hidden through setFullScreenOn.
        super.onCallStarted();
        connectionEstablished = true;
        initCorrectSizeForLocalView();
        if (isDoctorShareScreenNow() && localVideoView != null) {
            localVideoView.setVisibility(View.INVISIBLE);
        }
        if (isVideoCall || isDoctorShareScreenNow()) {
            setFullScreenOn();
        }
    }

    @Override
    public void onCallStopped() {
        super.onCallStopped();
        connectionEstablished = false;
        // Stops the foreground call service along with the UI state when the call ends.
        VideoCallService.stop(getActivity());
        Log.i(TAG, "onCallStopped");
    }

    @Override
    public void onCallTimeUpdate(final String time) {
        // Exceptions from setting the timer text are logged and swallowed, so a timer tick that
        // arrives while the text views are unavailable cannot crash the fragment.
        try {
            if (isVideoCall) {
                videoCallTimeText.setText(time);
            } else {
                audioCallTimeText.setText(time);
            }
        } catch (Exception e) {
            AppLog.e("onCallTimeUpdate e：" + e.toString());
        }
    }

    @Override
    public void onConnectedToUser(QBRTCSession session, final Integer userId) {
        Log.i(TAG, "onConnectedToUser");
        // Also called with a null session from showVideoLayout when a track is replayed; either
        // way it only opens the connectionEstablished gate.
        connectionEstablished = true;
    }

    @Override
    public void onConnectionClosedForUser(QBRTCSession session, Integer integer) {
        // Any closed peer connection releases both renderers, not only the one showing that user.
        releaseViews();
    }

    @Override
    public void onChangeReconnectionState(QBRTCSession session, Integer integer, QBRTCTypes.QBRTCReconnectionState qbrtcReconnectionState) {

    }

    @Override
    public void onStateChanged(QBRTCSession qbrtcSession, BaseSession.QBRTCSessionState qbrtcSessionState) {
        Log.i(TAG, "onStateChanged  xxxxxx");
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        Log.i(TAG, "onSessionClosed");
    }

    @Override
    public void onLocalVideoTrackReceive(QBRTCSession session, QBRTCVideoTrack videoTrack) {
        Log.d(TAG, "onLocalVideoTrackReceive() run: " + session);
        // A null track is ignored. The session may be null when this is called from the restore
        // paths, and it is only logged.
        if (videoTrack != null) {
            if (localVideoView != null) {
                if (isVideoCall) {
                    if (isDoctorShareScreenNow()) {
                        localVideoView.setVisibility(View.INVISIBLE);
                    } else {
                        localVideoView.setVisibility(View.VISIBLE);
                    }
                    // In a video call the track is attached even while the preview is hidden for
                    // sharing, so unhiding it later needs no new renderer.
                    fillVideoView(localVideoView, videoTrack, false);
                    if (conversationFragmentCallback != null && conversationFragmentCallback.isMediaStreamManagerExist()) {
                        conversationFragmentCallback.onSetVideoEnabled(true);
                    } else {
                        // Without a media stream manager the track itself is enabled so the
                        // preview still shows.
                        videoTrack.setEnabled(true);
                    }
                } else {
                    // In an audio call the preview stays hidden and outgoing video is turned off.
                    localVideoView.setVisibility(View.INVISIBLE);
                    if (conversationFragmentCallback != null && conversationFragmentCallback.isMediaStreamManagerExist()) {
                        conversationFragmentCallback.onSetVideoEnabled(false);
                    }
                }
            }

        }
    }

    @Override
    public void onRemoteVideoTrackReceive(QBRTCSession session, QBRTCVideoTrack videoTrack, Integer userId) {
        if (userId != null) {
            Log.d(TAG, "onRemoteVideoTrackReceive for opponent= " + userId);
            if (videoTrack != null) {
                if (remoteFullScreenVideoView != null) {
                    // In a plain audio call no renderer is attached and the view stays hidden.
                    // Otherwise the view is shown, the track attached, and scaling chosen by
                    // updateVideoView: fit while sharing, fill otherwise.
                    if (!isVideoCall && !isDoctorShareScreenNow()) {
                        remoteFullScreenVideoView.setVisibility(View.INVISIBLE);
                    } else {
                        remoteFullScreenVideoView.setVisibility(View.VISIBLE);
                        fillVideoView(remoteFullScreenVideoView, videoTrack, true);
                        updateVideoView(remoteFullScreenVideoView, true);
                    }
                }

            }
        }
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession session, Integer integer, Map<String, String> map) {

    }

    @Override
    public void onCallRejectByUser(QBRTCSession session, Integer integer, Map<String, String> map) {

    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession session, Integer userId, Map<String, String> map) {
        Log.d(TAG, "onReceiveHangUpFromUser userId= " + userId);
    }

    @Override
    public void onUserNotAnswer(QBRTCSession session, Integer integer) {

    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession session, Integer integer) {

    }

    @Override
    public void onOpponentsListUpdated(ArrayList<QBUser> newUsers) {
        super.onOpponentsListUpdated(newUsers);
        Log.d(TAG, "updateOpponentsList(), newUsers = " + newUsers);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        // Listeners are added once. The flag is cleared in onPause, where they are removed, so the
        // next onStart adds them again.
        if (!allCallbacksInit) {
            addListeners();
            allCallbacksInit = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // Registered in onResume rather than onStart so it pairs with the unregister in onPause.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        // Turns video back on after onPause disabled it, unless the pause happened in
        // picture-in-picture, where the camera was left running.
        if (!keptAliveInPip) {
            toggleCamera(cameraToggle.isChecked());
        }
        keptAliveInPip = false;
        // The mute and call-state subscribers were unregistered while paused, so their UI is
        // refreshed here in case updates were missed.
        updateMicMuteUI();
        updateCallStateUI();
    }

    @Override
    public void onPause() {
        // ... the following logic only applies for Android N+.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInPictureInPictureMode()) {
            keptAliveInPip = true;
            super.onPause();
            return;
        }

        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }

        // Outside picture-in-picture, video is turned off and allCallbacksInit is cleared so the
        // next onStart adds the listeners again.
        toggleCamera(false);
        allCallbacksInit = false;
        if (!connectionEstablished) {
            Log.d(TAG, "We are in dialing process yet!");
        }
        releaseViewHolders();
        removeListeners();
        releaseViews();
        super.onPause();
    }

    private void releaseViewHolders() {
    }

    private void addListeners() {
        if (conversationFragmentCallback != null) {
            conversationFragmentCallback.addSessionStateListener(this);
            conversationFragmentCallback.addSessionEventsListener(this);
            conversationFragmentCallback.addVideoTrackListener(this);
        }
    }

    private void removeListeners() {
        if (conversationFragmentCallback != null) {
            conversationFragmentCallback.removeSessionStateListener(this);
            conversationFragmentCallback.removeSessionEventsListener(this);
            conversationFragmentCallback.removeVideoTrackListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AppLog.i("onDestroy");
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        // Drops every pending post, including the one-second restore runnables, so none run
        // against a destroyed fragment. The rest repeats onPause's cleanup for the case where
        // onPause returned early in picture-in-picture.
        mainHandler.removeCallbacksAndMessages(null);
        releaseViewHolders();
        removeListeners();
        releaseViews();
        super.onDestroy();
    }

    private synchronized void fillVideoView(QBRTCSurfaceView videoView, QBRTCVideoTrack videoTrack, boolean remoteRenderer) {
        Log.i(TAG, "fillVideoView");
        // Detaching the current renderer first keeps the track drawing to one surface. A null view
        // leaves the track with no renderer. Only the local path sets scaling here; remote callers
        // call updateVideoView themselves.
        videoTrack.removeRenderer(videoTrack.getRenderer());
        if (videoView != null) {
            videoTrack.addRenderer(videoView);
        }
        if (!remoteRenderer) {
            updateVideoView(videoView, false);
        }
        Log.d(TAG, (remoteRenderer ? "remote" : "local") + " Track is rendering");
    }

    private synchronized void updateVideoView(SurfaceViewRenderer surfaceViewRenderer, boolean isRemoteView) {
        // Aspect fill crops the video to cover the view. Mirroring is applied only to the local
        // preview with the front camera, so the user sees a mirror image; requestLayout applies
        // the new scaling.
        RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        // a shared screen is shown whole instead of cropped
        if (isRemoteView && isDoctorShareScreenNow()) {
            scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
        Log.i(TAG, "updateVideoView - scalingType = " + scalingType);
        if (surfaceViewRenderer != null) {
            surfaceViewRenderer.setScalingType(scalingType);
            surfaceViewRenderer.setMirror(!isRemoteView && conversationFragmentCallback != null && conversationFragmentCallback.isFrontCamera());
            surfaceViewRenderer.requestLayout();
        }
    }

    /**
     * Acts on custom call-type messages only after the connection is up: "3" is handled as screen
     * sharing starting and "5" as sharing stopping. Repeats of either type within 500 ms of the
     * last handled one only dismiss the loading dialog. Example: a "3" at time t is handled, and
     * another "3" at t+300 is dropped because 300 is not above 500.
     */
    @Subcriber
    public void receiverVideoAndCallSwitch(ChatChangeUIEvent event) {
        AppLog.d("连接状态：" + connectionEstablished);
        if (event != null && connectionEstablished) {
            if ("3".equals(event.getCallType())) {
                // ignore a repeated message within 500 ms
                if (System.currentTimeMillis() - lastReceiveShareScreen > 500) {
                    AppLog.d("收到共享屏幕");
                    dismissLoading();
                    // In an audio call the remote tracks are replayed without the local preview,
                    // so the shared screen appears, and the audio controls are hidden. In a video
                    // call only the preview is hidden. Both then go full screen and switch the
                    // remote view to fit scaling.
                    if (!isVideoCall) {
                        showLoading();
                        showVideoLayout(isVideoCall);
                        hideAudioUI();
                    } else if (localVideoView != null) {
                        localVideoView.setVisibility(View.INVISIBLE);
                    }
                    setFullScreenOn();
                    updateVideoView(remoteFullScreenVideoView, true);
                    lastReceiveShareScreen = System.currentTimeMillis();
                } else {
                    dismissLoading();
                }
            } else if ("5".equals(event.getCallType())) {
                if (System.currentTimeMillis() - lastReceiveStopShareScreen > 500) {
                    AppLog.d("收到关闭共享屏幕");
                    // An audio call hides both views and brings back the audio and call controls.
                    // A video call shows both views again. Scaling is then re-evaluated from the
                    // current share state.
                    if (!isVideoCall) {
                        if (localVideoView != null) {
                            localVideoView.setVisibility(View.INVISIBLE);
                            remoteFullScreenVideoView.setVisibility(View.INVISIBLE);
                        }
                        showButtonNarrowUI();
                        showAudioUI();
                        showFunctionUI();
                        showHangUpUI();
                    } else if (localVideoView != null) {
                        localVideoView.setVisibility(View.VISIBLE);
                        remoteFullScreenVideoView.setVisibility(View.VISIBLE);
                    }
                    updateVideoView(remoteFullScreenVideoView, true);
                    lastReceiveStopShareScreen = System.currentTimeMillis();
                } else {
                    dismissLoading();
                }
            }
        }
    }

    private void setSwitchUI() {
        // Reads the flag saved by the switch button; when it is unset (default false) the button
        // is enabled with its normal icon.
        if (QBSharedPrefsHelper.getInstance().get("is_switch_enabled", false)) {
            switchCallButton.setEnabled(false);
            switchCallButton.setClickable(false);
            switchCallIcon.setImageResource(taltedex.eh.com.consultation.ConsultationResources.drawable.ic_switch_to_call_enable);
            switchCallIcon.setBackgroundResource(taltedex.eh.com.consultation.ConsultationResources.drawable.shape_oval_check_gray);
        } else {
            switchCallButton.setEnabled(true);
            switchCallButton.setClickable(true);
            switchCallIcon.setImageResource(taltedex.eh.com.consultation.ConsultationResources.drawable.ic_switch_to_call);
            switchCallIcon.setBackgroundResource(taltedex.eh.com.consultation.ConsultationResources.drawable.shape_oval_un_check_gray);
        }
    }

    private void showShareScreenDialog() {
        ShareScreenDialog dialog = new ShareScreenDialog(getActivity());
        // The chosen share type is passed straight to the callback, which starts the sharing.
        dialog.setOnChooseScreenViewCallback(shareType -> {
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onStartScreenSharing(shareType);
            }
        });
        dialog.showDialog();
    }

    private void shareScreenTipDialog() {
        AppLog.d("Share screen");
        // If a screen is already shared, the user must confirm before the chooser opens; "No"
        // closes the tip and does nothing else.
        if (isDoctorShareScreenNow()) {
            new ConsultationTipsDialog(getActivity()).builder()
                    .setMessageText(getString(com.taltedex.taltedex.common.biz.AppResources.string.consultation_audioandvideo_kadd6001))
                    .setConfirmText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_yes), view -> {
                        showShareScreenDialog();
                    })
                    .setCancelText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_no), v -> {
                    }).show();
        } else {
            showShareScreenDialog();
        }
    }

    private void initCorrectSizeForLocalView() {
        // Only in video calls. The preview is 30% of the screen width, with height 3/2 of it after
        // integer division: for a width of 1080 px, 1080*0.3 is 324, and 324/2*3 is 486. An odd
        // width such as 325 also gives 162*3 = 486. The margins are 55 dp and 20 dp in pixels. The
        // cast requires the view's parent to be a RelativeLayout.
        if (isVideoCall && localVideoView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoView.getLayoutParams();
            localVideoView.setVisibility(View.VISIBLE);
            Log.d(TAG, "screenWidthPx " + screenWidthPx);
            params.width = (int) (screenWidthPx * 0.3);
            params.height = params.width / 2 * 3;
            params.topMargin = PxDxUtil.dip2px(55);
            params.rightMargin = PxDxUtil.dip2px(20);
            localVideoView.setLayoutParams(params);
        }
    }

    /**
     * Sets the flag to false and then clicks the remote view; the listener flips it to true and
     * hides the controls. This has an effect only when the remote view exists, the call is video
     * or shared, and the connection is up.
     */
    public void setFullScreenOn() {
        isShowFullScreen = false;
        if (remoteFullScreenVideoView != null) {
            remoteFullScreenVideoView.performClick();
        }
    }

    public void setFullScreenOnOff() {
        // The mirror of setFullScreenOn: the flag is set to true, the click flips it to false, and
        // the controls are shown.
        isShowFullScreen = true;
        if (remoteFullScreenVideoView != null) {
            remoteFullScreenVideoView.performClick();
        }
    }

    /**
     * 视频、语音通话切换
     *
     * @param isVideo true 为视频通话
     */
    private void onVideoAndCallSwitch(boolean isVideo) {
        // Uses both views without null checks, so it must run while the views are live, not after
        // releaseViews. Switching to video replays the stored tracks; switching to audio turns
        // outgoing video off.
        localViewOnClickListener.removeMsg();
        localVideoView.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
        remoteFullScreenVideoView.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
        clearButtonsState();
        hideCallUi();
        initCorrectSizeForLocalView();
        setSwitchUI();
        if (isVideo) {
            showVideoLayout(true);
        } else {
            //语音通话
            if (conversationFragmentCallback != null && conversationFragmentCallback.isMediaStreamManagerExist()) {
                conversationFragmentCallback.onSetVideoEnabled(false);
            }
        }
    }

    private void showLoading() {
        // Dismissing first keeps a repeated call from stacking a second show on a dialog already
        // showing.
        dismissLoading();
        if (loadingDialog != null) {
            AppLog.d("showLoading");
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            AppLog.d("dismissLoading");
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDisplayClicked() {
    }

    @Subcriber
    public void receiverProviderMicMute(ChatEvent event) {
        // Only "mic_mute" events refresh the mute UI; the refresh is posted to mainHandler.
        if (event != null && "mic_mute".equals(event.getEvent())) {
            mainHandler.post(() -> {
                updateMicMuteUI();
            });
        }
    }


    @Subcriber
    public void receiverCallRecovery(CallRecoveryEvent event) {
        if (event != null) {
            // Any non-null recovery event refreshes the call-state UI on the main thread.
            mainHandler.post(() -> {
                updateCallStateUI();
            });
        }
    }

    @Override
    public void onShareScreenNow() {
        // Clears the stored "doctor_share_screen_now" flag and notifies the doctor user with a
        // "share_screen" custom message.
        QBSharedPrefsHelper.getInstance().save("doctor_share_screen_now", false);
        SendCustomMessageUtils.sendCustomMsg(getActivity(), "share_screen", "1", doctorQBUser.getId());
    }

    /**
     * Click handler for the remote view. Its private setFullScreenOn hides every control group,
     * including the audio UI; setFullScreenOnOff shows the header, function, hang-up and
     * narrow-button groups but not the audio UI.
     */
    class LocalViewOnClickListener implements View.OnClickListener {
        private void setFullScreenOn() {
            hideAudioUI();
            hideVideoHeaderUI();
            hideFunctionUI();
            hideHangUpUI();
            hideButtonNarrowUI();
        }

        private void setFullScreenOnOff() {
            showVideoHeaderUI();
            showFunctionUI();
            showHangUpUI();
            showButtonNarrowUI();
        }

        @Override
        public void onClick(final View v) {
            // The flag is flipped on every tap in video or sharing mode, even before the
            // connection is up, while the controls change only once connectionEstablished is true.
            // So taps before connection still change which state the next connected tap produces.
            if (isVideoCall || isDoctorShareScreenNow()) {
                isShowFullScreen = !isShowFullScreen;
                if (connectionEstablished) {
                    if (isShowFullScreen) {
                        setFullScreenOn();
                    } else {
                        setFullScreenOnOff();
                    }
                }
            }
        }

        public void removeMsg() {
        }
    }

}
