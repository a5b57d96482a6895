/*
 * Builds the in-call screen for a consultation audio or video call from an inflated layout and
 * forwards its button clicks. buildViewToOnlineCall must run first. It inflates the layout, looks
 * up each child view into fields, restores the mic and speaker toggles from QBSharedPrefsHelper,
 * and wires the narrow and hang-up buttons to onClick. showCallView then picks the audio or video
 * panel and fills in the peer's name. Hang-up clicks go to VideoCallService and the
 * ConversationFragmentCallback, while narrow clicks go to the OnCallViewClickListener given to
 * setOnCallViewClickListener.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.services.VideoCallService;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

/**
 * 音视频 布局
 */
public class OnlineCallView extends View implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Set once startTimer has made the video timer visible, so later calls to startTimer change
     * nothing.
     */
    protected boolean timerStarted;
    private View onlineCallView;

    /**
     * Receives narrow clicks and may stay null, in which case those clicks are ignored.
     */
    private OnCallViewClickListener onCallViewClickListener;
    /**
     * Set by buildViewToOnlineCall and told when the user hangs up; a null value skips only that
     * notice.
     */
    private ConversationFragmentCallback conversationFragmentCallback;

    private ImageView ivNarrow, ivScreenShare;
    private TextView tvCallName;
    private TextView tvVideoTimer;

    private View llFunction, llVideo, llAudio;

    private ToggleButton micToggleCallButton;
    private ToggleButton speakerToggleCallButton;

    private LinearLayout llTurnOffCamera;
    private LinearLayout llSwitch;
    private TextView tvSwitch;
    private LinearLayout llShareScreen;
    private ToggleButton cameraToggle;
    private ImageButton handUpVideoCall;
    private TextView tvAudioName;
    private TextView tvAudioTimer;

    private CircleImageView imageAudioAvatar;
    private CircleImageView imageVideoAvatar;
    private TextView tvVideoName;

    /**
     * Surfaces for the remote and local video streams, taken from the inflated layout.
     */
    private QBRTCSurfaceView remoteVideoView, localVideoView;

    public OnlineCallView(Context context) {
        this(context, null);
    }

    public OnlineCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context and inflater are assigned here so that both constructors set them;
        // buildViewToOnlineCall and the avatar loads read them.
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Sets both the enabled and the activated state of the mic and speaker toggles to the given
     * value, and the hang-up path passes false. The toggles are null until buildViewToOnlineCall
     * has run, so this needs that call first.
     */
    private void actionButtonsEnabled(boolean inability) {
        micToggleCallButton.setEnabled(inability);
        micToggleCallButton.setActivated(inability);

        speakerToggleCallButton.setEnabled(inability);
        speakerToggleCallButton.setActivated(inability);


    }


    /**
     * Removes the saved mic and speaker flags, so the next buildViewToOnlineCall reads the default
     * false for both toggles.
     */
    private void clearButtonsState() {
        QBSharedPrefsHelper.getInstance().delete("is_microphone_enabled");

        QBSharedPrefsHelper.getInstance().delete("is_speaker_enabled");
    }


    /**
     * Shows the video timer only on the first call, because the timerStarted flag short-circuits
     * every later call.
     */
    private void startTimer() {
        if (!timerStarted) {
            tvVideoTimer.setVisibility(VISIBLE);
            timerStarted = true;
        }
    }

    public void buildViewToOnlineCall(ConversationFragmentCallback conversationFragmentCallback) {
        // Inflated with a null parent, so no parent supplies layout params here; every field below
        // is read from this view.
        this.onlineCallView = mLayoutInflater.inflate(ConsultationResources.layout.layout_online_call_conversation, null);
        this.ivNarrow = onlineCallView.findViewById(ConsultationResources.id.iv_narrow);
        this.ivScreenShare = onlineCallView.findViewById(ConsultationResources.id.iv_screen_share);
        this.tvCallName = onlineCallView.findViewById(ConsultationResources.id.tv_video_call_name);
        this.tvVideoTimer = onlineCallView.findViewById(ConsultationResources.id.tv_timer_call);

        this.llFunction = onlineCallView.findViewById(ConsultationResources.id.ll_function);
        micToggleCallButton = onlineCallView.findViewById(ConsultationResources.id.toggle_mic);
        // Restores the last saved mic state and defaults to unchecked when no value is stored; the
        // speaker toggle below does the same with its own key.
        micToggleCallButton.setChecked(QBSharedPrefsHelper.getInstance().get("is_microphone_enabled", false));


        this.speakerToggleCallButton = onlineCallView.findViewById(ConsultationResources.id.toggle_speaker);
        speakerToggleCallButton.setChecked(QBSharedPrefsHelper.getInstance().get("is_speaker_enabled", false));

        this.llTurnOffCamera = onlineCallView.findViewById(ConsultationResources.id.ll_camera);
        this.cameraToggle = onlineCallView.findViewById(ConsultationResources.id.toggle_camera);
        this.llSwitch = onlineCallView.findViewById(ConsultationResources.id.ll_switch);
        this.tvSwitch = onlineCallView.findViewById(ConsultationResources.id.tv_switch);
        this.llShareScreen = onlineCallView.findViewById(ConsultationResources.id.ll_share_screen);
        this.handUpVideoCall = onlineCallView.findViewById(ConsultationResources.id.button_hangup_call);
        this.llAudio = onlineCallView.findViewById(ConsultationResources.id.ll_audio);
        this.imageAudioAvatar = onlineCallView.findViewById(ConsultationResources.id.image_audio_avatar);
        this.tvAudioName = onlineCallView.findViewById(ConsultationResources.id.tv_audio_name);
        this.tvAudioTimer = onlineCallView.findViewById(ConsultationResources.id.tv_audio_timer);
        this.llVideo = onlineCallView.findViewById(ConsultationResources.id.rl_video);
        this.imageVideoAvatar = onlineCallView.findViewById(ConsultationResources.id.image_video_avatar);
        this.tvVideoName = onlineCallView.findViewById(ConsultationResources.id.tv_video_name);
        this.remoteVideoView = onlineCallView.findViewById(ConsultationResources.id.remote_video_view);
        this.localVideoView = onlineCallView.findViewById(ConsultationResources.id.local_video_view);


        this.conversationFragmentCallback = conversationFragmentCallback;
        // The narrow and hang-up buttons are given this listener here.
        this.ivNarrow.setOnClickListener(this);
        this.handUpVideoCall.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id, and only the two buttons wired in buildViewToOnlineCall
     * reach here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ConsultationResources.id.button_hangup_call) {
            // The toggles and the hang-up button are disabled first, so further taps on them are
            // ignored while the call is torn down.
            actionButtonsEnabled(false);
            handUpVideoCall.setEnabled(false);
            handUpVideoCall.setActivated(false);
            // The call service is stopped before the optional callback is told about the hang-up.
            VideoCallService.stop(mContext);
            if (conversationFragmentCallback != null) {
                conversationFragmentCallback.onHangUpCurrentSession();
            }
            return;
        } else if (id == ConsultationResources.id.iv_narrow) {
            /* 缩小 */
            if (onCallViewClickListener != null) {
                onCallViewClickListener.narrow();
            }
            return;
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns narrow clicks off.
     */
    public void setOnCallViewClickListener(OnCallViewClickListener onCallViewClickListener) {
        this.onCallViewClickListener = onCallViewClickListener;
    }
    public interface OnCallViewClickListener {
        /**
         * 缩小
         */
        public void narrow();
    }



    /**
     * When isReconnected is true, all visibility is left as it is and only names and avatars are
     * refreshed. Otherwise the share icon, call name and timer are hidden and isHideTime picks the
     * panel: true shows the audio panel and hides the video one.
     */
    public void showCallView(QBUser qbUser,boolean isReconnected,boolean isHideTime) {
        if (!isReconnected){
            this.ivScreenShare.setVisibility(GONE);
            this.tvCallName.setVisibility(GONE);
            this.tvVideoTimer.setVisibility(GONE);
            if (isHideTime){//音频

                this.llAudio.setVisibility(VISIBLE);
                this.llVideo.setVisibility(GONE);

            }else {//视频

                this.llAudio.setVisibility(GONE);
                this.llVideo.setVisibility(VISIBLE);

            }

        }

        //先显示默认头像的内容
        GlideHelper.loadIntoView(mContext,"",imageAudioAvatar,taltedex.eh.com.shop2.R.drawable.ic_chat_doctor_default_avatar);
        // The same full name goes to the audio, video and call-name labels, so the text matches
        // whichever panel is shown.
        tvAudioName.setText(""+qbUser.getFullName());
        GlideHelper.loadIntoView(mContext,"",imageVideoAvatar,taltedex.eh.com.shop2.R.drawable.ic_chat_doctor_default_avatar);
        tvVideoName.setText(""+qbUser.getFullName());
        tvCallName.setText(""+qbUser.getFullName());

    }
}
