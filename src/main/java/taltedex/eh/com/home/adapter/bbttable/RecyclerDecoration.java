/*
 * Draws a divider drawable under each row. getItemOffsets reserves the drawable's intrinsic height
 * below every item. onDrawOver then paints the drawable into that gap after the rows are drawn,
 * inset on both sides by the home_item_padding dimension.
 */
package taltedex.eh.com.home.adapter.bbttable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDrawable;

    public RecyclerDecoration(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserves space only at the bottom, equal to the drawable's intrinsic height, so rows are
        // pushed apart by exactly the divider's thickness.
        outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same padding sets the left inset and, subtracted from the width, the right edge; for
        // example, width 1080 and padding 48 give bounds from 48 to 1032.
        int left = parent.getContext().getResources().getDimensionPixelOffset(AppResources.dimen.home_item_padding);
        int right = parent.getWidth() - left;
        int childCount = parent.getChildCount();

        // This starts at 0, so a divider is drawn under every attached child, matching the
        // space reserved. The index counts visible views, not adapter positions.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the child's bottom margin puts the divider in the reserved offset
            // rather than over the margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }
}
