/*
 * Draws a seekbar with two additions on top of the standard bar: a bitmap marker placed at the
 * current progress and a small rectangle whose color changes with progress in bands of 10. The
 * constructor reads the marker drawable from a styleable attribute and decodes it once. It then
 * sizes the padding so the marker has room above the bar and half its width on each side. Every
 * touch triggers a redraw, so the marker follows the thumb.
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

/**
 * 排卵试纸显示权重自定义进度条
 */
public class OvulationUpSeekBar extends AppCompatSeekBar{
    //图片资源id
    private int imageResId;
    //图片
    private Bitmap bitmap;
    //图片宽高度
    private float imageWidth;
    private float imageHeight;
    //进度条的范围
    private Rect seekBounds;
    //竖线宽度
    private int mWidth;
    private int mHeight;
    /**
     * A shared paint whose color onDraw sets on each pass before drawing the rectangle.
     */
    Paint paint;
    private float widthLocation;
    private float heightLocation;

    public OvulationUpSeekBar(Context context) {
        this(context, null);
    }

    public OvulationUpSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvulationUpSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResourceIds.styleable.OvulationUpSeekBar,
                defStyleAttr, 0);
        //图片资源id
        imageResId = a.getResourceId(AppResourceIds.styleable.OvulationUpSeekBar_upseekbarimg, AppResourceIds.drawable.ovulation_t_line_color);
        a.recycle();
        // The rectangle is 5dp wide and 20dp tall, converted to pixels once here.
        mWidth = PxDxUtil.dip2px(getContext(),5);
        mHeight = PxDxUtil.dip2px(getContext(), 20);
        // Must run before the padding is set, because the padding is derived from the decoded
        // bitmap size.
        getImgWH(); //获取图片的宽高
        paint = new Paint();
        //设置该View上下左右的内边距，参数是px像素
        setPadding((int) Math.ceil(imageWidth)/2,(int) Math.ceil(imageHeight)+ PxDxUtil.dip2px(getContext(), 13),(int) Math.ceil(imageWidth)/2,0);
    }

    //获取图片的宽高
    private void getImgWH() {
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取进度条图形的宽高等信息，返回一个Rect对象，有left top right bottom宽高的属性
        seekBounds = this.getProgressDrawable().getBounds();
        //getProgress()获取当前进度, getMax()获取进度最大值
        int seekLeft = (int) (seekBounds.width() * getProgress() / getMax());
        float seekTop = seekBounds.height();

       canvas.drawBitmap(bitmap, seekLeft,seekTop ,paint);
        Context context = getContext();
        int process = getProgress() ;
        // Colors step in bands of 10: below 10 uses surface_primary, each higher band uses the
        // next seekber color, and 100 or more uses the last one. For example, progress 47 picks
        // ovulation_seekber_4.
        if(process<10){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.surface_primary));
        }else  if(process>=10&&process<20){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_1));
        }else  if(process>=20&&process<30){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_2));
        }else  if(process>=30&&process<40){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_3));
        }else  if(process>=40&&process<50){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_4));
        }else  if(process>=50&&process<60){
            paint.setColor( ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_5));
        }else  if(process>=60&&process<70){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_6));
        }else  if(process>=70&&process<80){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_7));
        }else  if(process>=80&&process<90){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_8));
        }else  if(process>=90&&process<100){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_9));
        }else  if(process>=100){
            paint.setColor(ContextCompat.getColor(context, AppResourceIds.color.ovulation_seekber_10));
        }

        //求得中间点
        widthLocation = seekLeft + imageWidth / 2-mWidth / 2;
        // The rectangle's top is mHeight plus a tenth of the image height below the view's top,
        // whatever the progress.
        heightLocation = (float) (mHeight+imageHeight / 10);
        canvas.drawRect(widthLocation, heightLocation, widthLocation + mWidth, heightLocation + mHeight, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws on every touch event so the marker and color track the drag, even when the event
        // does not change progress.
        invalidate();
        return super.onTouchEvent(event);
    }

}
