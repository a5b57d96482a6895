/*
 * Overlay view that dims everything above and below a horizontal band, then paints an instruction
 * row and an example image on top. Two layouts exist, selected by isLH: the default shows two
 * text-and-icon hints, while drawStyle switches to one hint plus a finder frame inside the band.
 * onDraw lays everything out from the width and heigh saved in onSizeChanged. setPicture swaps the
 * example image, whose height also sets the band's lower edge.
 */
package taltedex.eh.com.ovulation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class CameraMaskView extends View {
    private Context context;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;//用于栽图
    private Paint mTextPen;
    private Paint mAreaPaint;
    private int width;
    private int heigh;
    /**
     * Starts in the two-hint layout; only drawStyle changes it, and nothing in this class sets it
     * back to true.
     */
    private boolean isLH=true;
    public CameraMaskView(Context context) {
        this(context, null);
    }

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        //图片写死
        bitmap3=BitmapFactory.decodeResource(getResources(), image);
    }

    private void init(Context context) {
        this.context = context;
        mTextPen = new Paint();
        mTextPen.setAntiAlias(true);
        mTextPen.setColor(Color.WHITE);
        mTextPen.setStrokeWidth(3);
        /**
         * 根据语言动态设置字体大小
         */
        int textSize;
        // Checked in order, so the first matching locale wins: English 20dp, Spanish 15dp, Italian
        // 16dp, German 13dp, French 15dp, and 20dp for any other locale.
        if (LocaleUtil.isEnglish()) {
            textSize = PxDxUtil.dip2px(20);
        } else if (LocaleUtil.isSpanish()) {
            textSize = PxDxUtil.dip2px(15);
        } else if (LocaleUtil.isItalian()) {
            textSize = PxDxUtil.dip2px(16);
        } else if(LocaleUtil.isGerman()){
            textSize = PxDxUtil.dip2px(13);
        }else if(LocaleUtil.isFrench()) {
            textSize = PxDxUtil.dip2px(15);
        }else {
            textSize = PxDxUtil.dip2px(20);
        }
        mTextPen.setTextSize(textSize);
        mAreaPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mAreaPaint.setColor(Color.BLACK);
        mAreaPaint.setStyle(Paint.Style.FILL);//充满
        // Alpha 77 of 255 makes the black fill about 30% opaque, dimming rather than hiding what
        // lies beneath.
        mAreaPaint.setAlpha(77);
        bitmap1 = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_scanner_instruction_1);
        bitmap2 = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_scanner_instruction_2);
        bitmap4 = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_scanner_instruction_3_record);
    }

    //用于栽图时调用
    public void drawStyle() {
        isLH=false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //把新加的提示图片加进去
        Rect sr1=new Rect();
        // The clear band runs from 130dp down to 105dp plus the example image height plus a tenth
        // of the width; for a 1080px-wide view that last term is 108px.
        Rect middleRect=new Rect(0,PxDxUtil.dip2px(130),width,PxDxUtil.dip2px(105)+bitmap3.getHeight()+width/10);
        // Only the areas above and below the band are filled; the band itself is left undrawn so
        // it stays clear.
        canvas.drawRect(middleRect.left, 0, middleRect.right, middleRect.top, mAreaPaint);
        canvas.drawRect(middleRect.left, middleRect.bottom, middleRect.right, heigh, mAreaPaint);

        if(isLH){
            canvas.drawText(context.getResources().getString(AppResourceIds.string.ovulation_borders_of_scanner), (width - mTextPen.measureText(context.getResources().getString(AppResourceIds.string.ovulation_borders_of_scanner))) / 2.0f, PxDxUtil.dip2px(40), mTextPen);

        int dw1 = bitmap1.getWidth();
        int dw2 = bitmap2.getWidth();
        float dw_1 = mTextPen.measureText(context.getResources().getString(AppResourceIds.string.ovulation_take_photo_when));
        float dw_2 = mTextPen.measureText(context.getResources().getString(AppResourceIds.string.ovulation_turn_to));
        // Centers the whole row: two text widths, two icon widths and three 9dp gaps (27dp in
        // total) are subtracted from the view width and the remainder is halved.
        float x = (width - dw1-dw2 - (dw_1+dw_2)-PxDxUtil.dip2px(27)) / 2.0f;

        canvas.drawText(context.getResources().getString(AppResourceIds.string.ovulation_take_photo_when), x, PxDxUtil.dip2px(70), mTextPen);
            canvas.drawBitmap(bitmap1, x + dw_1 + PxDxUtil.dip2px(9), PxDxUtil.dip2px(50), mTextPen);
        // Each item starts where the previous one ended plus 9dp, so the second text follows the
        // first text and the first icon at dw_1 + dw1 + 18dp; icon tops sit at 50dp while text
        // baselines sit at 70dp.
        canvas.drawText(context.getResources().getString(AppResourceIds.string.ovulation_turn_to), x + dw1 + dw_1 + PxDxUtil.dip2px(18), PxDxUtil.dip2px(70), mTextPen);
        canvas.drawBitmap(bitmap2, x + dw1 + dw_1 + dw_2 + PxDxUtil.dip2px(27), PxDxUtil.dip2px(50), mTextPen);

        }else{
            //栽图
            int dw = bitmap4.getWidth();
            float dw_ = mTextPen.measureText(context.getResources().getString(R.string.take_photo_place_lines_within_borders_of));
            float xx = (width - dw - dw_) / 2.0f;
            canvas.drawText(context.getResources().getString(R.string.take_photo_place_lines_within_borders_of), xx, PxDxUtil.dip2px(40), mTextPen);
            canvas.drawBitmap(bitmap4, xx + dw_ + PxDxUtil.dip2px(9), PxDxUtil.dip2px(20), mTextPen);

            // The finder frame spans 43% to 64% of the width, starts at the band's top edge of
            // 130dp and is a tenth of the width tall; the drawable is stretched to fit this
            // rectangle.
            Rect destRect=new Rect((int) (width*0.43),PxDxUtil.dip2px(130),(int)(width*0.64),PxDxUtil.dip2px(130)+width/10);
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), AppResourceIds.drawable.ovulation_finder_frame);
            canvas.drawBitmap(decodeResource,null,destRect,mTextPen);

        }

        sr1.set(0,0,bitmap3.getWidth(),bitmap3.getHeight());
        Rect dr1=new Rect();
        dr1.left=0;
        // The example image is stretched horizontally to the full view width but keeps its own
        // pixel height, drawn from 95dp down.
        dr1.right=width;
        dr1.top=PxDxUtil.dip2px(95);
        dr1.bottom=dr1.top+bitmap3.getHeight();
        canvas.drawBitmap(bitmap3, sr1, dr1, mTextPen);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width=w;
        this.heigh=h;
    }

    private int image=AppResourceIds.drawable.ovulation_detectable_example_tips;
    /**
     * Mode 0 restores the default example image, and any other mode decodes the given resource id;
     * there is no invalidate call, so the change appears on the next redraw, and the method
     * returns this for chaining.
     */
    public CameraMaskView setPicture(int mode,int id) {
        if (mode==0) {
            bitmap3=BitmapFactory.decodeResource(getResources(),AppResourceIds.drawable.ovulation_detectable_example_tips);
        }else{
            //栽图
            bitmap3=BitmapFactory.decodeResource(getResources(),id);
        }
        return this;
    }
}
