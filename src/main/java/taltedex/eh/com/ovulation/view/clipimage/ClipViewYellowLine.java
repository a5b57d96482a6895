/*
 * Draws one yellow-line drawable as a narrow vertical bar just right of the view's horizontal
 * center, redrawing it on every onDraw. onDraw works out the target rectangle from the view width
 * and PxDxUtil.dip2px values and passes it to the static drawImage helper.
 */
package taltedex.eh.com.ovulation.view.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class ClipViewYellowLine extends View {
    private Context context;
    private Paint paint = new Paint();
    private Bitmap mBitmapyellowline;


    public ClipViewYellowLine(Context context) {
        this(context, null);
        this.context = context;
    }

    public ClipViewYellowLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewYellowLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    private Paint borderPaint = new Paint();


    /**
     * The destination rect is built from a top-left corner plus a size, so x=10, y=20, w=6, h=150
     * gives left 10, top 20, right 16, bottom 170.
     */
    public static void drawImage(Canvas canvas, Bitmap blt, int x, int y, int w, int h, int bx, int by) {
        Rect src = new Rect();
        Rect des = new Rect();
        src.left = bx;
        src.top = by;
        src.right = bx + w;
        src.bottom = by + h;

        des.left = x;
        des.top = y;
        des.right = x + w;
        des.bottom = y + h;

        // The whole bitmap is scaled into the destination rect
        canvas.drawBitmap(blt, null, des, null);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The left edge is dip2px(15) past half the width, e.g. 540 plus that offset on a
        // 1080-wide view. The top is dip2px(55) plus dip2px(20), and the bar is dip2px(6) wide by
        // dip2px(150) tall. The decoded bitmap is also stored in mBitmapyellowline.
        drawImage(canvas, mBitmapyellowline = BitmapFactory.decodeResource(getResources(), R.drawable.ovulation_camera_yellow_line), (width / 2) + PxDxUtil.dip2px(context, 15), (PxDxUtil.dip2px(context, 55) + PxDxUtil.dip2px(context, 20)), PxDxUtil.dip2px(context, 6), PxDxUtil.dip2px(context, 150), 0, 0);

    }
}
