/*
 * A seek bar that draws a marker bitmap below the track at the current progress, plus a small bar
 * whose colour depends on which band of ten the progress falls in. The constructor reads the
 * marker drawable from attributes, decodes it once in getImgWH and sets padding from its size so
 * the marker has room. onDraw then places the bitmap and bar using the progress drawable's bounds,
 * and onTouchEvent requests a redraw so both follow the thumb.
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

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class OvulationLHDownSeekBar extends AppCompatSeekBar {

	/**
	 * Resource id of the marker bitmap, defaulting to the down-line colour drawable.
	 */
	private int img;
    Paint paint;
    /**
     * Bar size in pixels, 5 dp wide and 20 dp tall, converted once in the constructor.
     */
    private int mWidth;
    private int mHeight;
    private Bitmap map;
    /**
     * Recomputed on every onDraw and read only there.
     */
    private float widthLocation;
    private float heightLocation;
    private float img_width, img_height;


    public OvulationLHDownSeekBar(Context context) {
        this(context, null);
    }

    public OvulationLHDownSeekBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OvulationLHDownSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppResourceIds.styleable.OvulationDownSeekBar, defStyle, 0);
		img = ta.getResourceId(AppResourceIds.styleable.OvulationDownSeekBar_downseekbarimg, AppResourceIds.drawable.ovulation_t_line_down_color);
		ta.recycle();
        mWidth= PxDxUtil.dip2px(getContext(),5);;
        mHeight= PxDxUtil.dip2px(getContext(),20);
        // Must run before setPadding, which needs img_width and img_height.
        getImgWH();
        paint = new Paint();
        // Padding makes room for the marker. For example, a 30x40 px bitmap gives 15 left, 15
        // right and 60 bottom, where 20 is raw pixels.
        setPadding((int) Math.ceil(img_width) / 2,0,(int)Math.ceil(img_width) / 2,(int)Math.ceil(img_height)+20);
    }

    /**
     * The decoded bitmap is kept in map and reused by every onDraw.
     */
    private void getImgWH(){
        map = BitmapFactory.decodeResource(this.getResources(), img);
        img_width = map.getWidth();
        img_height = map.getHeight();
    }

    private Rect rect_seek;
    @Override
    synchronized protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect_seek = getProgressDrawable().getBounds();
        int value = getProgress();
        float left = 0;
        // Integer arithmetic runs before the float assignment. For example, width 300, progress 45
        // and max 100 give 13500 / 100 = 135. A max of 0 would throw ArithmeticException.
        left = rect_seek.width() * getProgress() / getMax();
        // The marker's top is the progress drawable's height plus 19 dp.
        float y = rect_seek.height() + PxDxUtil.dip2px(getContext(),19);
        float offsetX = left;
        float offsetY = y;
        // The bitmap is drawn before the colour is chosen, and a paint colour does not tint a
        // bitmap, so the chosen colour only affects the bar.
        canvas.drawBitmap(map, offsetX, offsetY, paint);
        Context context = getContext();
        // marker colour depends on the progress range
        if (value < 10){
            // Bands are ten wide; for example, progress 55 falls in the 50–59 band and picks
            // ovulation_seekber_6.
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.surface_primary));
        }else if (value >= 10 && value < 20){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_1));
        }else if (value >= 20 && value < 30){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_2));
        }else if (value >= 30 && value < 40){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_3));
        }else if (value >= 40 && value < 50){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_4));
        }else if (value >= 50 && value < 60){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_6));
        }else if (value >= 60 && value < 70){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_7));
        }else if (value >= 70 && value < 80){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_8));
        }else if (value >= 80 && value < 90){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_9));
        }else if (value >= 90){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_10));
        }
        // Centres the bar under the marker. With left 135, a 30 px bitmap and a 10 px bar, x is
        // 135 + 15 - 5 = 145; mWidth / 2 is integer division.
        widthLocation = (float) (left + img_width/2 - mWidth / 2);
        // The bar's top is three fifths of the bitmap height plus the bar height, so it does not
        // move vertically with the track.
        heightLocation = (float) (img_height * 3 /5 + mHeight);
        canvas.drawRect(widthLocation, heightLocation, widthLocation + mWidth,heightLocation + mHeight, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requests a redraw on every touch so the marker and bar are repainted for the current
        // progress.
        invalidate();
        return super.onTouchEvent(event);

    }

}
