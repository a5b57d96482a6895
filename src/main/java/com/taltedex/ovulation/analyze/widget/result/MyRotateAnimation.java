package com.taltedex.ovulation.analyze.widget.result;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Turns the view half a turn about its centre, then runs the given action once the turn ends.
 */
public class MyRotateAnimation extends RotateAnimation {

    public MyRotateAnimation(Runnable onEnd) {
        super(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setDuration(500);
        setFillAfter(true);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onEnd.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
