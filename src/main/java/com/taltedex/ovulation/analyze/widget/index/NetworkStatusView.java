/*
 * An overlay that shows either a Lottie loading animation or an error message. loading() shows the
 * animation and swallows touches. error() shows text that hides itself after 3 seconds, and drops
 * any error arriving within 2 seconds of the last one shown. A single Runnable is reposted to time
 * the hide.
 */
package com.taltedex.ovulation.analyze.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.taltedex.ovulation.analyze.R;

public class NetworkStatusView extends FrameLayout {
    private final LottieAnimationView loadingView;
    private final TextView errorTextView;
    /**
     * Starting at the current time means an error within 2000 ms of construction is dropped,
     * unless loading() has set this to 0.
     */
    private long errorMsgShowTimeMills = System.currentTimeMillis();
    private final Long ERROR_MSG_IGNORED_TIME_MILLS = 2000L;
    private final Runnable cancelErrorTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public NetworkStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.ovulation_network_status, this);
        loadingView = (LottieAnimationView) getChildAt(0);
        errorTextView = (TextView) getChildAt(1);
        hide();
    }

    private void interceptTouchEvent(boolean isIntercept) {
        // A listener returning true consumes the touches that reach this overlay. Returning false
        // lets them fall through to normal handling.
        setOnTouchListener((v, event) -> isIntercept);
    }

    public void error(CharSequence errorMsg) {
        // An error shown at t=10000 followed by another at t=11500 differs by 1500, which is not
        // over 2000, so the second is dropped.
        if (System.currentTimeMillis() - errorMsgShowTimeMills > ERROR_MSG_IGNORED_TIME_MILLS) {
            errorMsgShowTimeMills = System.currentTimeMillis();
            interceptTouchEvent(false);
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            errorTextView.setVisibility(VISIBLE);
            errorTextView.setText(errorMsg);
            // Removing before posting restarts the 3-second hide timer instead of leaving two
            // pending hides.
            removeCallbacks(cancelErrorTask);
            postDelayed(cancelErrorTask, 3000);
        }
    }

    public void hide() {
        setVisibility(GONE);
        errorTextView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    public boolean isLoading() {
        return loadingView.getVisibility() == VISIBLE;
    }

    public void loading() {
        interceptTouchEvent(true);
        removeCallbacks(cancelErrorTask);
        // Zeroing the timestamp lets the next error show at once.
        errorMsgShowTimeMills = 0;
        setVisibility(VISIBLE);
        errorTextView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending hide so it does not run after detachment.
        removeCallbacks(cancelErrorTask);
        super.onDetachedFromWindow();
    }
}
