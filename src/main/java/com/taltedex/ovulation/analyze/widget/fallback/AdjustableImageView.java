/*
 * Shows a bitmap that the user pans with one finger and scales and rotates with two, all through a
 * single Matrix applied as the image matrix. The first finger down or a far-enough second finger
 * down copies the displayed matrix into a snapshot. Each move then rebuilds the matrix from that
 * snapshot plus the total change since the gesture began, so changes do not pile up from event to
 * event. setImagePath decodes a file and, after layout, centres the bitmap at its natural size.
 */
package com.taltedex.ovulation.analyze.widget.fallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {

    /**
     * 静止状态
     */
    private static final int NONE = 0;
    /**
     * 单点拖拽
     */
    private static final int DRAG = 1;
    /**
     * 多点缩放
     */
    private static final int ZOOM = 2;
    /**
     * Chooses what ACTION_MOVE does. Lifting any finger resets it to NONE, so the remaining finger
     * does nothing until a fresh ACTION_DOWN starts a new drag.
     */
    private int mode = NONE;

    private final Matrix matrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();

    private final PointF startPoint = new PointF();
    private final PointF midPoint = new PointF();
    /**
     * The spacing and angle captured at the second finger down are the baselines that later scale
     * ratios and rotation deltas are measured against.
     */
    private float disPoint;
    private float rotation;

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect when the scale type is MATRIX.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 获得触点之间所在的中间点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 旋转角度
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 returns the angle of the line from pointer 1 to pointer 0, from -180 to 180
        // degrees. For example, pointer 0 at (100,0) and pointer 1 at (0,0) give 0, while pointer
        // 0 at (0,100) gives 90.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算两个触点之间的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                currentMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                disPoint = spacing(event);
                rotation = rotation(event);
                // Under 10 px the fingers are treated as one point, which keeps the scale ratio
                // from dividing by a near-zero spacing. Starting at 200 px and spreading to 300 px
                // gives a scale of 1.5.
                if (disPoint > 10f) {
                    currentMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The translation is measured from the start point and not from the last
                    // event. A start at (50,50) and a finger now at (80,40) gives
                    // postTranslate(30,-10) on the snapshot.
                    matrix.set(currentMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == ZOOM) {
                    float newDisPoint = spacing(event);
                    if (newDisPoint > 10f) {
                        matrix.set(currentMatrix);
                        // The rotation is relative to the baseline angle, and scaling and rotation
                        // both pivot on the midpoint fixed at the second finger down.
                        float newRotation = rotation(event) - rotation;
                        float scale = newDisPoint / disPoint;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        matrix.postRotate(newRotation, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        setImageMatrix(matrix);
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
        return true;
    }

    public void setImagePath(String path) {
        final Bitmap bm = BitmapFactory.decodeFile(path);
        setImageBitmap(bm);
        // decodeFile returns null when it cannot decode the file. The image has already been
        // cleared at that point, and the matrix is left as it was.
        if (bm == null) {
            return;
        }
        // The post defers the work until after layout, so getWidth is real. A 1080 px wide view
        // and a 600 px bitmap give x = 240, and a bitmap larger than the view gets a negative
        // offset.
        post(() -> {
            float x = (getWidth() - bm.getWidth()) / 2f;
            float y = (getHeight() - bm.getHeight()) / 2f;
            matrix.setTranslate(x, y);
            setImageMatrix(matrix);
        });
    }
}
