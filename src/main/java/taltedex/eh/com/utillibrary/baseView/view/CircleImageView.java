/*
 * Paints a fill circle, then the image clipped to that circle, then the border ring on top. Border
 * width, overlay and colours are read once from the XML attributes; the defaults are no border, a
 * black ring colour and a transparent fill.
 */
package taltedex.eh.com.utillibrary.baseView.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import taltedex.eh.com.shop2.R;

/**
 * An image cut to a circle, with an optional fill behind it and a border ring
 * (util_civ_fill_color, util_civ_border_color, util_civ_border_width, util_civ_border_overlay).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.util_CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.util_CircleImageView_util_civ_border_width, 0);
        borderOverlay = a.getBoolean(R.styleable.util_CircleImageView_util_civ_border_overlay, false);
        borderPaint.setColor(a.getColor(R.styleable.util_CircleImageView_util_civ_border_color, Color.BLACK));
        fillPaint.setColor(a.getColor(R.styleable.util_CircleImageView_util_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // Without overlay the image stops inside the ring; with overlay it reaches the outer edge
        // and the ring covers its rim. Example: 100 by 80 pixels with border 4 gives centre (50,
        // 40), outer 40 and inner 36.
        float inner = borderOverlay ? outer : outer - borderWidth;
        // The fill is drawn first, so it shows through transparent parts of the image.
        canvas.drawCircle(cx, cy, inner, fillPaint);
        int save = canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring drops the clip, so the ring is not cut off by it.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // The stroke is centred on its radius, so at outer - borderWidth / 2 it covers exactly
            // inner to outer; in the example, radius 38 spans 36 to 40.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }
}
