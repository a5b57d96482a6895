// Stand-in for vlayout (com.alibaba.android.vlayout.layout): one full-width item per row, with
// dividerHeight between consecutive items.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class LinearLayoutHelper extends BaseLayoutHelper {
    /**
     * Fixed when the helper is built in this stub, whereas vlayout's LinearLayoutHelper also has
     * setDividerHeight.
     */
    private final int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this(dividerHeight, 0);
    }

    public LinearLayoutHelper(int dividerHeight, int itemCount) {
        mDividerHeight = dividerHeight;
        setItemCount(itemCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, int offset, int total, int width) {
        super.getItemOffsets(outRect, offset, total, width);
        outRect.top = offset > 0 ? mDividerHeight : 0;
    }
}
