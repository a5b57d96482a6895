/*
 * Shows an audio-only call screen with a background, a caller avatar, the first opponent's name,
 * the call time and the mic-mute state. initViews hides the call info block, and onCallStarted
 * reveals it. That happens immediately if the callback already reports the call state, otherwise
 * when the call begins. Between onStart and onStop the fragment listens for audio-device changes
 * through the conversation callback and for mic-mute events on the EventBus. Each registration is
 * paired with a removal in onStop. The audio-device and screen-share hooks do nothing.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.audio.QBAudioManager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

@Deprecated
public class AudioConversationFragment extends BaseConversationFragment implements CallActivity.OnChangeAudioDevice {

    private static final String TAG = "AudioConversationFragment";
    private TextView firstOpponentNameTextView;
    private LinearLayout layoutInfoAboutCall;

    @Override
    protected void initButtonsListener() {
        super.initButtonsListener();
    }

    @Override
    int getLayoutId() {
        return ConsultationResources.layout.fragment_audio_conversation;
    }

    @Override
    public void onCallStarted() {
        super.onCallStarted();
        layoutInfoAboutCall.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallTimeUpdate(String time) {
        // The time arrives as a ready-made string and is shown unchanged.
        audioCallTimeText.setText(time);
    }

    @Override
    public void audioDeviceChanged(QBAudioManager.AudioDevice newAudioDevice) {
        // default no-op implementation for this deprecated fragment
    }

    @Override
    public void onShareScreenNow() {
        // default no-op implementation for this deprecated fragment
    }

    @Override
    public void onOpponentsListUpdated(ArrayList<QBUser> opponents) {
        super.onOpponentsListUpdated(opponents);

        // Precondition: opponentsList holds at least one user after the super call, because only
        // the first entry's full name is read.
        firstOpponentNameTextView.setText(opponentsList.get(0).getFullName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // conversationFragmentCallback may be null; the listener is added and removed only when it is
        // present.
        if (conversationFragmentCallback != null) {
            conversationFragmentCallback.addOnChangeAudioDeviceListener(this);
        }
        EventBus.getDefault().register(this);
        // Refreshes the mic button immediately, because mute events sent while the fragment was
        // stopped were not received.
        updateMicMuteUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (conversationFragmentCallback != null) {
            conversationFragmentCallback.removeOnChangeAudioDeviceListener(this);
        }
        // Balances the register call in onStart, so events stop reaching a stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void updateCallControls(boolean videoEnabled) {
        super.updateCallControls(videoEnabled);
    }

    @Override
    protected void onButtonsHidden() {
    }

    @Subcriber
    public void receiverProviderMicMute(ChatEvent chatEvent) {
        if (chatEvent != null && "mic_mute".equals(chatEvent.getEvent())) {
            // Posting to mainHandler runs the UI update on that handler's thread, whichever thread
            // delivered the event.
            mainHandler.post(this::updateMicMuteUI);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (view != null) {
            //初始化背景和来电者头像
            ImageView callBg = view.findViewById(ConsultationResources.id.iv_bg);
            layoutInfoAboutCall = view.findViewById(ConsultationResources.id.layout_info_about_call);
            CircleImageView avatar = view.findViewById(ConsultationResources.id.image_caller_avatar);
            GlideHelper.loadIntoView(getActivity(), "", avatar, R.drawable
                    .ic_chat_doctor_default_avatar);
            firstOpponentNameTextView = view.findViewById(ConsultationResources.id.text_caller_name);
            // Same precondition as the list update: opponentsList must be non-empty when the views
            // are built.
            firstOpponentNameTextView.setText(opponentsList.get(0).getFullName());

            // Hidden first, then shown again below if the call is already in progress, so a
            // fragment built mid-call still shows the info block.
            layoutInfoAboutCall.setVisibility(View.GONE);
            // This screen has no video, so controls are always set up with video off.
            updateCallControls(false);
            if (conversationFragmentCallback != null && conversationFragmentCallback.isCallState()) {
                onCallStarted();
            }
        }
    }

}
