/*
 * Keeps one creation time per live circle. A self-reposting Runnable adds times while running, and
 * onDraw turns each time's age into radius and alpha, drops expired ones, and keeps redrawing
 * until the list is empty. stop() only ends creation; circles already listed go on fading out.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples spreading from the centre: after start(), a new circle appears every speed ms and grows
 * from the initial radius to the view's edge in duration ms while it fades from the initial alpha
 * to nothing.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in ms, oldest first. An entry is removed only by onDraw once its age reaches
     * duration.
     */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private float initialAlpha = 1f;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastCreateTime;

    /**
     * Runs at once from start() and then reposts itself every speed ms. The running check ends the
     * chain if stop() came while a run was queued.
     */
    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * An RGB colour; the alpha of each circle comes from its age.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInitialAlpha(float initialAlpha) {
        this.initialAlpha = initialAlpha;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void start() {
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Skips a circle if the last one is younger than speed ms. For example, with speed 500,
        // stop() then start() 200 ms later adds nothing until the next tick.
        if (now - lastCreateTime >= speed) {
            circles.add(now);
            lastCreateTime = now;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles grow to half the smaller side, so they stay inside a non-square view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            float progress = (now - iterator.next()) / (float) duration;
            if (progress >= 1f) {
                iterator.remove();
                continue;
            }
            float eased = interpolator.getInterpolation(progress);
            // With the linear default, initial alpha 1 and a circle 500 ms into a 2000 ms duration
            // (progress 0.25), alpha is (int)(255*0.75) = 191. The radius is a quarter of the way
            // from initialRadius to maxRadius.
            paint.setAlpha((int) (255 * initialAlpha * (1f - eased)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * eased, paint);
        }
        if (!circles.isEmpty()) {
            // Redraws about every 16 ms only while circles remain. The invalidate in newCircle
            // restarts drawing after it has gone quiet.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the repost chain once the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
