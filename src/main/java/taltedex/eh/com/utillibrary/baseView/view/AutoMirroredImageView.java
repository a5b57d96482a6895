/*
 * Flips the drawn image left to right when the view's layout direction is right-to-left, and draws
 * it as usual otherwise.
 */
package taltedex.eh.com.utillibrary.baseView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (such as an arrow) drawn mirrored in right-to-left layouts.
 */
public class AutoMirroredImageView extends AppCompatImageView {

    public AutoMirroredImageView(Context context) {
        super(context);
    }

    public AutoMirroredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMirroredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.save();
            // Scaling x by -1 about the centre mirrors the image, so with width 100 a point at x =
            // 10 lands at 90; save and restore keep the flip off later drawing.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
