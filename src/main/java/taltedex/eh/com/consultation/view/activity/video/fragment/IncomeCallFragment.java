/*
 * Builds the incoming-call screen from one boolean argument and two callbacks taken from the host
 * activity. newInstance stores whether the call has video in the arguments. onAttach casts the
 * host Context to both callback interfaces, so the host must implement both. onCreateView picks
 * the layout and label from the flag, looks up the caller through the conversation callback and
 * the local user store, and wires the buttons to the listener. The fragment keeps no call state of
 * its own: accepting, rejecting and shrinking are all handed to the host.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quickblox.users.model.QBUser;
import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.view.activity.video.callback.ConversationFragmentCallback;
import taltedex.eh.com.consultation.view.activity.video.callback.IncomeCallFragmentCallbackListener;

/**
 * The incoming call page: who calls and whether with video, and the accept, reject and shrink
 * buttons, which the call screen handles.
 */
public class IncomeCallFragment extends Fragment {

    /**
     * Bundle key for the video flag; newInstance writes it and onCreateView reads it back.
     */
    private static final String ARG_IS_VIDEO_CALL = "is_video_call";

    private IncomeCallFragmentCallbackListener callbackListener;
    private ConversationFragmentCallback conversationFragmentCallback;

    /**
     * The flag travels in the fragment arguments rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static IncomeCallFragment newInstance(boolean isVideoCall) {
        IncomeCallFragment fragment = new IncomeCallFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_VIDEO_CALL, isVideoCall);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts target the same host; if the host lacks either interface, attaching fails
        // here with a ClassCastException.
        callbackListener = (IncomeCallFragmentCallbackListener) context;
        conversationFragmentCallback = (ConversationFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments count as an audio call, so the audio layout and the audio invitation
        // text are used.
        boolean isVideoCall = getArguments() != null && getArguments().getBoolean(ARG_IS_VIDEO_CALL);
        View view = inflater.inflate(isVideoCall
                ? ConsultationResources.layout.fragment_income_video_call
                : ConsultationResources.layout.fragment_income_call, container, false);
        TextView callType = view.findViewById(ConsultationResources.id.call_type);
        callType.setText(isVideoCall
                ? AppResources.string.consultation_audioandvideo_initiating_a_video_chat
                : AppResources.string.consultation_audioandvideo_invites_you_to_online_call);
        // The caller id comes from the host. A null id, or an id not found in the local user
        // store, leaves the name blank instead of failing.
        Integer callerId = conversationFragmentCallback.getCallerId();
        QBUser caller = callerId == null ? null : QbUsersDbManager.getInstance().getUserById(callerId);
        TextView callerName = view.findViewById(ConsultationResources.id.text_caller_name);
        callerName.setText(caller != null ? caller.getFullName() : "");
        // The name is filled at once from local data, so its loading indicator is hidden straight
        // away.
        view.findViewById(ConsultationResources.id.progress_bar_opponent_name).setVisibility(View.GONE);
        View acceptButton = view.findViewById(ConsultationResources.id.image_button_accept_call);
        View rejectButton = view.findViewById(ConsultationResources.id.image_button_reject_call);
        // Each answer is given once: both buttons stop working after the first tap.
        acceptButton.setOnClickListener(v -> {
            acceptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            callbackListener.onAcceptCurrentSession();
        });
        rejectButton.setOnClickListener(v -> {
            acceptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            callbackListener.onRejectCurrentSession();
        });
        // Unlike accept and reject, the shrink button stays enabled after a tap, so it can be
        // pressed again.
        view.findViewById(ConsultationResources.id.iv_narrow).setOnClickListener(v -> callbackListener.onInComeClickNarrow());
        return view;
    }
}
