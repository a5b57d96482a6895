/*
 * FrameLayout that paints a stored bitmap stretched over its whole area in onDraw and logs how
 * long each draw takes. destroy() recycles that bitmap and clears the field, after which drawing
 * skips it. Measuring runs FrameLayout's own pass first and then overrides the result with one
 * value for both sides.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import taltedex.eh.com.utillibrary.log.AppLog;

public class SmartPaperMeasureContainerLayout extends FrameLayout{
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /* 根据父容器的宽来适配自身的宽与高  */
        int drawWidth = widthMeasureSpec;
        setMeasuredDimension(drawWidth,drawWidth);
    }


    private Bitmap    originSquareBitmap;
    private Context    context;
    private TextPaint  textPaint;
    private TextPaint  linePaint;

    public SmartPaperMeasureContainerLayout(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);

    }

    public SmartPaperMeasureContainerLayout(Context context) {
        super(context);
        initData(context);
    }

    public SmartPaperMeasureContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void drawHint(Canvas canvas) {

    }

    private void drawLine(Canvas canvas) {
    }

    /**
     * Scales the whole bitmap into the current view bounds, so a non-square bitmap is stretched; a
     * null bitmap draws nothing, and any exception is logged rather than thrown.
     */
    private void drawBitmap(Canvas canvas) {
        try {
            if (originSquareBitmap != null) {


                /* 随着画布的合适变需要不停地适配整个画布能够拿来显示图片的宽与高UI 超屏  */
                int right = getWidth();
                int bottom = getHeight();

                Rect mexRect = new Rect(0, 0, right, bottom);
                canvas.drawBitmap(originSquareBitmap, null, mexRect, null);

            }
        } catch (Exception e) {
            AppLog.i("画布绘制bitmap异常:" + e.toString());
        }
    }

    private void drawScanResult(Canvas canvas) {

    }

    /**
     * Only linePaint gets antialiasing and a green color. Setting a background drawable, even a
     * transparent one, clears the ViewGroup's skip-draw flag so onDraw is called.
     */
    private void initData(Context context) {
        this.context = context;
        textPaint = new TextPaint();
        linePaint = new TextPaint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#72FF00"));
        //使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * recycle frees the bitmap's pixels, and nulling the field makes later onDraw calls skip it
     * instead of drawing a recycled bitmap.
     */
    public void destroy() {
        try {
            if (originSquareBitmap != null) {
                originSquareBitmap.recycle();
                originSquareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Wall-clock milliseconds around the bitmap and line drawing only, not the superclass
        // draw.
        long drawStartTime = System.currentTimeMillis();
        drawBitmap(canvas);
        drawLine(canvas);
        AppLog.i("画布绘制消耗:" + (System.currentTimeMillis() - drawStartTime));
    }

}
