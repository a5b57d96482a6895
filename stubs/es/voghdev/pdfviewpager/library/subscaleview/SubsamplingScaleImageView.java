// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library.subscaleview): shows a (large) image scaled to fit the width, sampled down to the
// view size, and scrolls it vertically by dragging.
package es.voghdev.pdfviewpager.library.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class SubsamplingScaleImageView extends View {
    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private float mOffsetY;
    private float mLastY;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub decodes the whole bitmap at once on the calling thread, unlike the library, which
     * loads in the background and decodes tiles as needed.
     */
    public final void setImage(ImageSource imageSource) {
        mBitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageSource.uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            int sample = 1;
            int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
            while (options.outWidth / (sample * 2) >= width) sample *= 2;
            try (InputStream in2 = getContext().getContentResolver().openInputStream(imageSource.uri)) {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = sample;
                mBitmap = BitmapFactory.decodeStream(in2, null, decode);
            }
        } catch (Exception e) {
            mBitmap = null;
        }
        mOffsetY = 0;
        invalidate();
    }

    public final boolean hasImage() {
        return mBitmap != null;
    }

    private float scale() {
        return mBitmap == null || mBitmap.getWidth() == 0 ? 1f : (float) getWidth() / mBitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        float scale = scale();
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(0, -mOffsetY);
        canvas.drawBitmap(mBitmap, mMatrix, null);
    }

    /**
     * Only vertical dragging is handled here; the library also pans sideways and zooms by pinch
     * and double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float max = Math.max(0, mBitmap.getHeight() * scale() - getHeight());
            mOffsetY = Math.max(0, Math.min(max, mOffsetY + mLastY - event.getY()));
            mLastY = event.getY();
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
