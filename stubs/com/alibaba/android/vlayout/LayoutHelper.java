// Stand-in for vlayout (com.alibaba.android.vlayout): how one sub-adapter's rows are placed. The
// VirtualLayoutManager asks each helper for the spans and the gaps of the items in its section.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {
    private int mItemCount;

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /** Columns the section needs; the layout manager's span count is a multiple of each. */
    public int getSpanCount() {
        return 1;
    }

    /** Spans (out of total) taken by the item at offset within the section. */
    public int getSpanSize(int offset, int total) {
        return total;
    }

    /** Insets around the item at offset; width is the list's inner width. */
    public void getItemOffsets(Rect outRect, int offset, int total, int width) {
    }
}
