/*
 * An ImageView that sets its height from the width the parent measured, scaled by height_ratio
 * over width_ratio; the two ratios are read once in the constructor and applied on every measure
 * pass.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import taltedex.eh.com.shop2.R;

/**
 * An ImageView whose height follows its measured width by height_ratio / width_ratio (1:1 when
 * the layout sets neither).
 */
public class AspectRatioImageView extends AppCompatImageView {

    private final float widthRatio;
    private final float heightRatio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_width_ratio, 1f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_height_ratio, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so the width is known; with width_ratio 4 and height_ratio 3 a width of
        // 300 gives a height of round(300 * 3 / 4) = 225. A width of 0 or a ratio of 0 or less
        // keeps the height super chose, which also avoids dividing by zero.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0 && widthRatio > 0) {
            setMeasuredDimension(width, Math.round(width * heightRatio / widthRatio));
        }
    }
}
