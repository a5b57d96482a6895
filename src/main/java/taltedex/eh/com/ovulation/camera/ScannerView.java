/*
 * View-based scanner: a strip one tenth as tall as it is wide, holding a static finder frame and a
 * scan bar image that an endlessly repeating animator slides left across the frame. The animator
 * starts in the constructor, is cancelled on detach and is started again on attach.
 */
package taltedex.eh.com.ovulation.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class ScannerView extends FrameLayout {

    private int height;
    private int width;
    private ValueAnimator scanAnimator;

    public ScannerView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly one tenth of the width, matching the 10%-of-screen-width
        // height of both child images.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 10, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the animator, so reattaching starts it again from its first
        // value.
        if (scanAnimator != null && !scanAnimator.isStarted()) {
            scanAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ImageView finderView = new ImageView(context);
        finderView.setImageResource(AppResourceIds.drawable.ovulation_finder_frame);
        int screenWidth = PxDxUtil.getScreenWidth(context);
        // The finder frame is 19% of the screen width wide and 10% tall, starting 45% in; the bar
        // below is 9% wide and starts 58% in.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (screenWidth * 0.19), (int) (screenWidth*0.1));
        lp.setMarginStart((int) (screenWidth * 0.45));
        addView(finderView, lp);

        final ImageView scannerView = new ImageView(context);
        scannerView.setImageResource(AppResourceIds.drawable.ovulation_scanning);
        lp = new FrameLayout.LayoutParams((int) (screenWidth * 0.09), (int) (screenWidth * 0.1));
        lp.setMarginStart((int) (screenWidth * 0.58));
        addView(scannerView, lp);

        // Slides the bar 13% of the screen width to the left in 2 s, ending where the frame
        // begins: on a 1080 px screen its left edge moves from x 626 to 486, the frame's left
        // edge.
        ValueAnimator anim = ValueAnimator.ofFloat(0, -(float) (screenWidth * 0.13));
        anim.setTarget(scannerView);
        anim.setDuration(2000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator = anim;
        anim.start();
        // Registered after start; values are applied from the next frame on and repeat every 2 s
        // while the view is attached.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                scannerView.setTranslationX(val);
            }
        });
    }
}
