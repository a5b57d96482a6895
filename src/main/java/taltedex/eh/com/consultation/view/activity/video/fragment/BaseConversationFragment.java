/*
 * Subclasses supply the layout through getLayoutId and may override onDisplayClicked,
 * onButtonsHidden, saveLocalViewVisibility and onVideoStateChanged. The host activity, taken as a
 * ConversationFragmentCallback in onAttach, carries every call action. onCreateView runs
 * initFields, then initViews, then initButtonsListener, because each step needs what the previous
 * one set: the views need the doctor user and the flags, and the listeners need the views. Toggle
 * states are read from and written to QBSharedPrefsHelper, so they survive the page being rebuilt.
 * The host reports call progress back through the CurrentCallStateCallback methods, registered in
 * onCreate and removed in onDestroy.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.services.CallRecoveryEvent;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ProviderMicMuteState;
import taltedex.eh.com.consultation.utils.video.WebRtcSessionManager;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;

/**
 * The call screen's conversation page: the doctor's name, the call timer and the call controls
 * (microphone, speaker, camera, switch to voice/video, screen sharing, shrink, hang up) of
 * layout_online_call_conversation. An outgoing call is started, and an incoming one accepted,
 * when the page is first created.
 */
public abstract class BaseConversationFragment extends Fragment implements CallActivity.CurrentCallStateCallback {

    /**
     * Argument keys written by newInstance and read by initFields.
     */
    private static final String ARG_IS_VIDEO_CALL = "is_video_call";
    private static final String ARG_IS_INCOMING_CALL = "is_incoming_call";

    /**
     * Null when the host does not implement the interface; every use here checks for it, so the
     * page then shows but cannot control the call.
     */
    protected ConversationFragmentCallback conversationFragmentCallback;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected boolean isVideoCall;
    protected boolean isIncomingCall;
    protected boolean resizeLocalViewOnInit = true;
    protected QBUser currentUser;
    /**
     * The first entry of opponentsList, treated as the doctor whose name and mute state are shown.
     */
    protected QBUser doctorQBUser;
    protected ArrayList<QBUser> opponentsList;

    protected CompoundButton micToggle;
    protected CompoundButton speakerToggle;
    protected CompoundButton cameraToggle;
    protected View switchCallButton;
    protected ImageView switchCallIcon;
    protected View switchCameraButton;
    protected View audioShareScreenButton;
    protected View videoShareScreenButton;
    protected View narrowButton;
    protected View hangUpButton;
    protected View audioLayout;
    protected View videoLayout;
    protected View functionLayout;
    protected View providerMutedAudio;
    protected View providerMutedVideo;
    protected TextView reconnectingText;
    protected TextView audioNameText;
    protected TextView videoNameText;
    protected TextView videoCallNameText;
    protected TextView audioCallTimeText;
    protected TextView videoCallTimeText;
    /**
     * Maps each view hidden for picture-in-picture to the visibility it had before, so leaving
     * that mode restores each view exactly; the map is empty outside picture-in-picture.
     */
    private final Map<View, Integer> pipHiddenViews = new HashMap<>();

    /**
     * Fills the subclass instance passed in rather than creating one, because this class is
     * abstract, and returns that same object.
     */
    public static BaseConversationFragment newInstance(BaseConversationFragment fragment, boolean isVideoCall, boolean isIncomingCall) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_VIDEO_CALL, isVideoCall);
        args.putBoolean(ARG_IS_INCOMING_CALL, isIncomingCall);
        fragment.setArguments(args);
        return fragment;
    }

    abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the callback null.
        if (context instanceof ConversationFragmentCallback) {
            conversationFragmentCallback = (ConversationFragmentCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (conversationFragmentCallback != null) {
            // Registered in onCreate rather than onCreateView, so the subscription lasts across
            // view rebuilds until onDestroy.
            conversationFragmentCallback.addCurrentCallStateListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initFields();
        initViews(view);
        initButtonsListener();
        // A new call is started (or an incoming one accepted) once; a page rebuilt for a running
        // call only shows it.
        if (conversationFragmentCallback != null
                && conversationFragmentCallback.getCurrentSessionState() == BaseSession.QBRTCSessionState.QB_RTC_SESSION_NEW) {
            if (isIncomingCall) {
                conversationFragmentCallback.acceptCall(new HashMap<>());
            } else {
                conversationFragmentCallback.startCall(new HashMap<>());
            }
        }
        return view;
    }

    protected void initFields() {
        // Without arguments both flags stay false, which gives an outgoing voice call.
        if (getArguments() != null) {
            isVideoCall = getArguments().getBoolean(ARG_IS_VIDEO_CALL);
            isIncomingCall = getArguments().getBoolean(ARG_IS_INCOMING_CALL);
        }
        currentUser = QBChatService.getInstance().getUser();
        List<Integer> opponentIds = conversationFragmentCallback == null ? null : conversationFragmentCallback.getOpponents();
        opponentsList = new ArrayList<>();
        // Each ID becomes the cached user from QbUsersDbManager or, when it is not cached, a bare
        // QBUser holding only the ID, so the list has one entry per ID and a name may be missing.
        if (opponentIds != null) {
            for (Integer id : opponentIds) {
                QBUser user = QbUsersDbManager.getInstance().getUserById(id);
                opponentsList.add(user != null ? user : new QBUser(id));
            }
        }
        // With no opponents from the host, the stored opponent_call_id (0 when unset) is used as
        // the single opponent, so get(0) below always finds an entry.
        if (opponentsList.isEmpty()) {
            opponentsList.add(new QBUser(QBSharedPrefsHelper.getInstance().get("opponent_call_id", 0)));
        }
        doctorQBUser = opponentsList.get(0);
    }

    protected void initViews(View view) {
        if (view == null) {
            return;
        }
        // The layout from getLayoutId must contain every ID looked up here, since the calls below
        // use these views without null checks.
        micToggle = view.findViewById(ConsultationResources.id.toggle_mic);
        speakerToggle = view.findViewById(ConsultationResources.id.toggle_speaker);
        cameraToggle = view.findViewById(ConsultationResources.id.toggle_camera);
        switchCallButton = view.findViewById(ConsultationResources.id.ll_switch);
        switchCallIcon = view.findViewById(ConsultationResources.id.iv_switch);
        switchCameraButton = view.findViewById(ConsultationResources.id.iv_switch_camera);
        audioShareScreenButton = view.findViewById(ConsultationResources.id.ll_share_screen);
        videoShareScreenButton = view.findViewById(ConsultationResources.id.iv_screen_share);
        narrowButton = view.findViewById(ConsultationResources.id.iv_narrow);
        hangUpButton = view.findViewById(ConsultationResources.id.button_hangup_call);
        audioLayout = view.findViewById(ConsultationResources.id.ll_audio);
        videoLayout = view.findViewById(ConsultationResources.id.rl_video);
        functionLayout = view.findViewById(ConsultationResources.id.ll_function);
        providerMutedAudio = view.findViewById(ConsultationResources.id.ll_provider_muted_audio);
        providerMutedVideo = view.findViewById(ConsultationResources.id.ll_provider_muted_video);
        reconnectingText = view.findViewById(ConsultationResources.id.tv_call_reconnecting);
        audioNameText = view.findViewById(ConsultationResources.id.tv_audio_name);
        videoNameText = view.findViewById(ConsultationResources.id.tv_video_name);
        videoCallNameText = view.findViewById(ConsultationResources.id.tv_video_call_name);
        audioCallTimeText = view.findViewById(ConsultationResources.id.tv_audio_timer);
        videoCallTimeText = view.findViewById(ConsultationResources.id.tv_timer_call);

        // Restored from stored flags before initButtonsListener attaches the listeners, so
        // restoring does not send the settings to the call again.
        micToggle.setChecked(QBSharedPrefsHelper.getInstance().get("is_microphone_enabled", false));
        speakerToggle.setChecked(QBSharedPrefsHelper.getInstance().get("is_speaker_enabled", false));
        cameraToggle.setChecked(QBSharedPrefsHelper.getInstance().get("is_camera_enabled", false));
        showOpponentName();
        // The timer shows only for a connected session; in any other state, or without a host, it
        // stays invisible but keeps its space until onCallStarted shows it.
        int timerVisibility = conversationFragmentCallback != null
                && conversationFragmentCallback.getCurrentSessionState() == BaseSession.QBRTCSessionState.QB_RTC_SESSION_CONNECTED
                ? View.VISIBLE : View.INVISIBLE;
        audioCallTimeText.setVisibility(timerVisibility);
        videoCallTimeText.setVisibility(timerVisibility);
        // Taps on empty parts of the page go to onDisplayClicked, which does nothing unless a
        // subclass overrides it.
        view.setOnClickListener(v -> onDisplayClicked());
        // Uses the argument flag, so a call that later switches between voice and video needs
        // another updateCallControls call.
        updateCallControls(isVideoCall);
        updateMicMuteUI();
        updateCallStateUI();
    }

    protected void initButtonsListener() {
        // A checked microphone toggle means muted, as CallService reads the stored flag.
        micToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saved before the host is told, so the flag matches the toggle even with no host;
            // checking the toggle stores true and calls onSetAudioEnabled(false).
            QBSharedPrefsHelper.getInstance().save("is_microphone_enabled", isChecked);
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onSetAudioEnabled(!isChecked);
            }
        });
        speakerToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            QBSharedPrefsHelper.getInstance().save("is_speaker_enabled", isChecked);
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onSetSpeakerEnabled(isChecked);
            }
        });
        hangUpButton.setOnClickListener(v -> {
            // Disabled at once so that repeated taps send only one hang-up; onCallStopped disables
            // it too.
            hangUpButton.setEnabled(false);
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onHangUpCurrentSession();
            }
        });
        narrowButton.setOnClickListener(v -> {
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onClickNarrow();
            }
        });
    }

    private void showOpponentName() {
        // A user built from an ID alone has no full name, so an empty string is shown in all three
        // places.
        String name = doctorQBUser.getFullName() == null ? "" : doctorQBUser.getFullName();
        audioNameText.setText(name);
        videoNameText.setText(name);
        videoCallNameText.setText(name);
    }

    /**
     * Shows the video or the voice layout of the call.
     */
    protected void updateCallControls(boolean videoEnabled) {
        // For example, true makes audioLayout GONE and videoLayout VISIBLE and then enables the
        // camera toggle and the camera switch; false does the opposite.
        audioLayout.setVisibility(videoEnabled ? View.GONE : View.VISIBLE);
        videoLayout.setVisibility(videoEnabled ? View.VISIBLE : View.GONE);
        onVideoStateChanged(videoEnabled);
    }

    protected void onVideoStateChanged(boolean enabled) {
        // An override that does not call super leaves both camera controls in their previous
        // enabled state.
        cameraToggle.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
    }

    protected void onDisplayClicked() {
    }

    protected void onButtonsHidden() {
    }

    /**
     * Hides views that must not show in picture-in-picture, recording how they were shown.
     */
    protected void saveLocalViewVisibility(Map<View, Integer> viewVisibilityMap) {
    }

    public void setPictureInPictureUi(boolean inPictureInPicture) {
        if (inPictureInPicture) {
            // The fixed set of header and control views hidden in picture-in-picture; null entries
            // are skipped.
            for (View view : new View[]{audioLayout, functionLayout, hangUpButton, narrowButton, videoCallNameText, videoCallTimeText, videoShareScreenButton}) {
                // A view already recorded keeps its first saved visibility, so calling with true
                // twice does not overwrite the earlier state with GONE.
                if (view != null && !pipHiddenViews.containsKey(view)) {
                    pipHiddenViews.put(view, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
            // Subclasses get the same map to add their own views, which the false branch then
            // restores along with these.
            saveLocalViewVisibility(pipHiddenViews);
        } else {
            // Restores every recorded view, including those added by subclasses, then empties the
            // map for the next time picture-in-picture starts.
            for (Map.Entry<View, Integer> entry : pipHiddenViews.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            pipHiddenViews.clear();
        }
    }

    protected boolean isDoctorShareScreenNow() {
        // False when the flag was never stored.
        return QBSharedPrefsHelper.getInstance().get("doctor_share_screen_now", false);
    }

    /**
     * Shows the doctor's muted-microphone hint while the doctor of this call is muted.
     */
    protected void updateMicMuteUI() {
        // requireContext throws when the fragment is not attached, so this must run only while it
        // is attached.
        QBRTCSession session = WebRtcSessionManager.getInstance(requireContext()).getCurrentSession();
        // Muted only when there is a current session and a doctor ID, looked up by that session's
        // ID and the doctor ID; a muted doctor in a voice call shows providerMutedAudio and hides
        // providerMutedVideo.
        boolean muted = session != null && doctorQBUser.getId() != null
                && ProviderMicMuteState.getInstance().isMutedFor(session.getSessionID(), doctorQBUser.getId());
        providerMutedAudio.setVisibility(muted && !isVideoCall ? View.VISIBLE : View.GONE);
        providerMutedVideo.setVisibility(muted && isVideoCall ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows "reconnecting" while the call is being recovered.
     */
    protected void updateCallStateUI() {
        // Reads the latest recovery event each time, so callers refresh the label by calling this
        // again.
        reconnectingText.setVisibility(CallRecoveryEvent.isRecovering(CallRecoveryEvent.getLatest()) ? View.VISIBLE : View.GONE);
    }

    protected void clearButtonsState() {
        // For each toggle that was checked, its listener runs and stores false; for the microphone
        // and speaker it also tells the host, while the camera toggle has no listener here.
        micToggle.setChecked(false);
        speakerToggle.setChecked(false);
        cameraToggle.setChecked(false);
    }

    protected void hideCallUi() {
        // Hides every control group, then lets subclasses react through onButtonsHidden.
        hideAudioUI();
        hideVideoHeaderUI();
        hideFunctionUI();
        hideHangUpUI();
        hideButtonNarrowUI();
        onButtonsHidden();
    }

    protected void showAudioUI() {
        audioLayout.setVisibility(View.VISIBLE);
    }

    protected void hideAudioUI() {
        audioLayout.setVisibility(View.GONE);
    }

    protected void showVideoHeaderUI() {
        videoCallNameText.setVisibility(View.VISIBLE);
        videoCallTimeText.setVisibility(View.VISIBLE);
        videoShareScreenButton.setVisibility(View.VISIBLE);
    }

    protected void hideVideoHeaderUI() {
        videoCallNameText.setVisibility(View.GONE);
        videoCallTimeText.setVisibility(View.GONE);
        videoShareScreenButton.setVisibility(View.GONE);
    }

    protected void showFunctionUI() {
        functionLayout.setVisibility(View.VISIBLE);
    }

    protected void hideFunctionUI() {
        functionLayout.setVisibility(View.GONE);
    }

    protected void showHangUpUI() {
        hangUpButton.setVisibility(View.VISIBLE);
    }

    protected void hideHangUpUI() {
        hangUpButton.setVisibility(View.GONE);
    }

    protected void showButtonNarrowUI() {
        narrowButton.setVisibility(View.VISIBLE);
    }

    protected void hideButtonNarrowUI() {
        narrowButton.setVisibility(View.GONE);
    }

    @Override
    public void onCallStarted() {
        // Shows both timers once the call starts, the same result initViews gives for a connected
        // session.
        audioCallTimeText.setVisibility(View.VISIBLE);
        videoCallTimeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallStopped() {
        // Blocks further hang-up taps once the call has stopped.
        hangUpButton.setEnabled(false);
    }

    @Override
    public void onOpponentsListUpdated(ArrayList<QBUser> newUsers) {
        // Null or empty updates are ignored and the current doctor is kept.
        if (newUsers != null && !newUsers.isEmpty()) {
            opponentsList = newUsers;
            doctorQBUser = newUsers.get(0);
            showOpponentName();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate, so the host stops calling into a destroyed
        // fragment.
        if (conversationFragmentCallback != null) {
            conversationFragmentCallback.removeCurrentCallStateListener(this);
        }
        super.onDestroy();
    }
}
