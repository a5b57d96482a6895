/*
 * After each layout, moves the left compound drawable's bounds upward in proportion to the line
 * count, so it sits near the first line rather than centred on all lines.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SpecialTextView extends AppCompatTextView {
    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void handleLeftDrawable() {
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) {
            return;
        }
        int height = getBottom() - getTop();
        int mMaxLines = Math.min(getLineCount(), getMaxLines());
        float bodyHeightRatio = ((float) 1) / mMaxLines;
        int difference = height - getCompoundPaddingBottom()
                - getCompoundPaddingTop();
        // Three lines with 90px between the compound paddings give (1/3 - 1) * 90 / 2 = -30,
        // lifting the drawable 30px; one line gives 0.
        int offY = (int) (((float) bodyHeightRatio - 1) * difference / 2);
        drawable.setBounds(0, offY, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + offY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handleLeftDrawable();
    }
}
