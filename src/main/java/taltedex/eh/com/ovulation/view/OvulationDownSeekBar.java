/*
 * Extends a SeekBar to draw a marker bitmap below the track at the current progress, with a small
 * coloured bar whose colour changes in bands of ten progress units. The bitmap resource comes from
 * the downseekbarimg attribute, with ovulation_c_line_color as the default, and is decoded once in
 * the constructor. Its size sets the padding that leaves room for the drawing. Touch events force
 * a redraw so the marker follows the thumb.
 */
package taltedex.eh.com.ovulation.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class OvulationDownSeekBar extends AppCompatSeekBar {

    /**
     * Resource id of the marker image; map holds its decoded bitmap, and img_width and img_height
     * hold its size.
     */
    private int img;
    private Bitmap map;
    private float img_width;
    private float img_height;

    /**
     * Bar size in pixels, converted from 5 dp wide and 20 dp tall.
     */
    private int mWidth;                    //线条的默认宽度
    private int mHeight;                   //线条的默认高度
    private float widthLocation;           //线条的x轴坐标
    private float heightLocation;          //线条的y轴坐标

    private Rect rect_seek;

    Paint paint;

    public OvulationDownSeekBar(Context context) {
        this(context, null);
    }

    public OvulationDownSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvulationDownSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OvulationDownSeekBar,
                defStyleAttr, 0);
        img = typedArray.getResourceId(R.styleable.OvulationDownSeekBar_downseekbarimg,
                R.drawable.ovulation_c_line_color);
        typedArray.recycle();
        // Sizes are converted from dp so the bar looks the same across screen densities.
        this.mWidth = PxDxUtil.dip2px(getContext(), 5);
        this.mHeight = PxDxUtil.dip2px(getContext(), 20);
        getImgWH();
        paint = new Paint();

        // Half the image width on each side keeps the marker inside the view at progress 0 and at
        // max. The bottom padding, the image height plus 20 px, leaves room under the track for
        // the marker and the bar.
        setPadding((int) Math.ceil(img_width) / 2, 0, (int) Math.ceil(img_width) / 2, (int) Math.ceil(img_height) + 20);
    }

    /**
     * 描述：获取图片宽高.
     */
    private void getImgWH() {
        // Decoded once; onDraw reuses this bitmap on every frame.
        map = BitmapFactory.decodeResource(getResources(), img);
        img_width = map.getWidth();
        img_height = map.getHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect_seek = getProgressDrawable().getBounds();
        // Width times progress is divided by max in integer arithmetic before being turned into a
        // float. For example, a 500 px track at progress 30 of 100 gives 150.
        float left1 = (rect_seek.width() * getProgress()) / getMax();
        // The marker sits 19 dp below the bottom edge of the progress drawable.
        float top1 = rect_seek.height() + PxDxUtil.dip2px(getContext(), 19);
        canvas.drawBitmap(map, left1, top1, paint);

        Context context = getContext();
        int progress = getProgress();
        // Each band of ten picks a colour, from surface_primary below 10 up to
        // ovulation_seekber_10 at 100 or more. For example, progress 45 uses ovulation_seekber_4.
        if (progress < 10) {
            paint.setColor(ContextCompat.getColor(context, R.color.surface_primary));
        } else if (progress >= 10 && progress < 20) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_1));
        } else if (progress >= 20 && progress < 30) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_2));
        } else if (progress >= 30 && progress < 40) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_3));
        } else if (progress >= 40 && progress < 50) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_4));
        } else if (progress >= 50 && progress < 60) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_5));
        } else if (progress >= 60 && progress < 70) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_6));
        } else if (progress >= 70 && progress < 80) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_7));
        } else if (progress >= 80 && progress < 90) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_8));
        } else if (progress >= 90 && progress < 100) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_9));
        } else if (progress >= 100) {
            paint.setColor(ContextCompat.getColor(context, R.color.ovulation_seekber_10));
        }
        // Centres the bar under the marker. For example, with left1 at 150, a 40 px image and a 10
        // px bar, the bar starts at 150 + 20 - 5 = 165.
        widthLocation = left1 + img_width / 2 - mWidth / 2;
        heightLocation = 0.0f + img_height * 3f / 5 + mHeight;
        canvas.drawRect(widthLocation, heightLocation, widthLocation + mWidth, heightLocation + mHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Redrawing on each touch moves the marker and bar along with the thumb.
        invalidate();
        return super.onTouchEvent(event);
    }
}
