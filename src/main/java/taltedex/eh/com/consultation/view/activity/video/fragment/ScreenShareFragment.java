/*
 * Shows a stop-sharing screen and reports a tap on its stop button to the host through
 * OnSharingEvents, which the host activity must implement because onAttach casts it.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import taltedex.eh.com.consultation.ConsultationResources;

/**
 * Shown while the user shares a screen (0 calendar, 1 chart, 2 test) with the doctor; its stop
 * button ends the sharing.
 */
public class ScreenShareFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the screen position.
     */
    private static final String ARG_SCREEN_POSITION = "screen_position";

    private OnSharingEvents onSharingEvents;

    public interface OnSharingEvents {
        void onStopPreview(boolean doctorShareScreenNow);
    }

    public static ScreenShareFragment newInstance(int screenPosition) {
        ScreenShareFragment fragment = new ScreenShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SCREEN_POSITION, screenPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host activity does not implement OnSharingEvents.
        onSharingEvents = (OnSharingEvents) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ConsultationResources.layout.fragment_item_screen_share, container, false);
        // This button always reports false for doctorShareScreenNow.
        view.findViewById(ConsultationResources.id.iv_stop_share).setOnClickListener(v -> onSharingEvents.onStopPreview(false));
        return view;
    }
}
