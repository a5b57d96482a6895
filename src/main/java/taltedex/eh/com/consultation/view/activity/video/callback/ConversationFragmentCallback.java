/*
 * The hosting call activity implements this contract, so that conversation fragments never hold
 * the session themselves. Paired add and remove methods subscribe a fragment to chat connection,
 * call-state, audio-device, session-event, session-state and video-track notifications. Control
 * methods start, accept or hang up the call and set audio, speaker, video, camera and screen
 * sharing. Query methods report the session state, caller, opponents, and each user's video track
 * and peer connection state.
 */
package taltedex.eh.com.consultation.view.activity.video.callback;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.ConnectionListener;
import org.webrtc.CameraVideoCapturer;

import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;

/**
 * What the call screen offers its conversation fragments: listeners of the call, the call's
 * state, and the call controls.
 */
public interface ConversationFragmentCallback {

    /**
     * Each add is paired with a remove; BaseConversationFragment, for example, adds its call-state
     * listener in onCreate and removes it in onDestroy.
     */
    void addConnectionListener(ConnectionListener connectionListener);

    void removeConnectionListener(ConnectionListener connectionListener);

    void addCurrentCallStateListener(CallActivity.CurrentCallStateCallback currentCallStateListener);

    void removeCurrentCallStateListener(CallActivity.CurrentCallStateCallback currentCallStateListener);

    void addOnChangeAudioDeviceListener(CallActivity.OnChangeAudioDevice onChangeDynamicToggle);

    void removeOnChangeAudioDeviceListener(CallActivity.OnChangeAudioDevice onChangeDynamicToggle);

    void addSessionEventsListener(QBRTCSessionEventsCallback eventsCallback);

    void removeSessionEventsListener(QBRTCSessionEventsCallback eventsCallback);

    void addSessionStateListener(QBRTCSessionStateCallback sessionStateCallback);

    void removeSessionStateListener(QBRTCSessionStateCallback sessionStateCallback);

    void addVideoTrackListener(QBRTCClientVideoTracksCallbacks<QBRTCSession> videoTrackCallback);

    void removeVideoTrackListener(QBRTCClientVideoTracksCallbacks<QBRTCSession> videoTrackCallback);

    /**
     * Both take a user-info map; BaseConversationFragment passes an empty map and calls one of
     * them only while the session state is QB_RTC_SESSION_NEW.
     */
    void startCall(Map<String, String> userInfo);

    void acceptCall(Map<String, String> userInfo);

    void onHangUpCurrentSession();

    void onStartScreenSharing(int screenPosition);

    void onClickNarrow();

    void onSwitchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler);

    boolean isFrontCamera();

    /**
     * BaseConversationFragment passes the inverse of its microphone toggle, since a checked toggle
     * means muted.
     */
    void onSetAudioEnabled(boolean isAudioEnabled);

    void onSetSpeakerEnabled(boolean speakerOn);

    void onSetVideoEnabled(boolean isNeedEnableCam);

    boolean isCallState();

    /**
     * The fragment compares this with QB_RTC_SESSION_NEW to decide whether to start the call, and
     * with QB_RTC_SESSION_CONNECTED to decide whether to show the timer.
     */
    BaseSession.QBRTCSessionState getCurrentSessionState();

    Integer getCallerId();

    boolean isMediaStreamManagerExist();

    boolean currentSessionExist();

    void setQBConferenceType(boolean isVideoCall);

    QBRTCVideoTrack getVideoTrack(Integer userId);

    QBRTCTypes.QBRTCConnectionState getPeerChannel(Integer userId);

    /**
     * BaseConversationFragment treats the first opponent as the doctor and falls back to a stored
     * ID when this is null or empty.
     */
    List<Integer> getOpponents();

    Map<Integer, QBRTCVideoTrack> getVideoTrackMap();
}
