/*
 * Flips a view about its vertical centre line over one second, with an overshoot interpolator that
 * carries the turn past 180 degrees before it settles back.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

/**
 * 绕着Y轴旋转
 */
public class RotateYAnimation extends Animation {
    private int centerX;
    private int centerY;
    private final Camera camera = new Camera();

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        final Matrix matrix = t.getMatrix();

        // Saving and restoring the reused camera keeps each frame's rotation from adding onto the
        // last.
        camera.save();

        camera.setLocation(0, 0, 180f);
        // At interpolated time 0.5 the view has turned 90 degrees and is edge-on.
        camera.rotateY(180f * interpolatedTime);
        camera.getMatrix(matrix);

        // Shifting to the origin first and back afterwards makes the rotation pivot on the view's
        // centre rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width / 2;
        this.centerY = height / 2;

        setInterpolator(new OvershootInterpolator());
        setRepeatCount(0);
        setDuration(1000);
        // Fill-after keeps the final flipped frame once the animation ends.
        setFillAfter(true);
    }
}
