// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the square frame over the camera preview, with a moving scan line.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private Bitmap mScanLineBitmap;
    private float mLineTop;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setScanLineBitmap(Bitmap bitmap) {
        mScanLineBitmap = bitmap;
        invalidate();
    }

    public Rect getFramingRect() {
        // The box is always two thirds of the shorter side, centred, for example 600 px on a 900
        // by 1600 view. Its colours and line step are fixed. The library takes size, colours and
        // corner marks from the scanner's XML attributes.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        mFrame.set(left, top, left + size, top + size);
        return mFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(frame, mPaint);
        if (mLineTop < frame.top || mLineTop > frame.bottom) mLineTop = frame.top;
        if (mScanLineBitmap != null) {
            canvas.drawBitmap(mScanLineBitmap, null,
                    new Rect(frame.left, (int) mLineTop, frame.right, (int) mLineTop + mScanLineBitmap.getHeight()), null);
        } else {
            canvas.drawLine(frame.left, mLineTop, frame.right, mLineTop, mPaint);
        }
        mLineTop += 6;
        postInvalidateDelayed(16);
    }
}
