// Stand-in for vlayout (com.alibaba.android.vlayout.layout): items in rows of spanCount equal
// columns, hGap between columns and vGap between rows, inside the left/right padding. With
// autoExpand (the default) the items of a short last row share the whole row; without it they
// keep the column width.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class GridLayoutHelper extends BaseLayoutHelper {
    private final int mSpanCount;
    private int mHGap;
    private int mVGap;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, 0, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int gap) {
        mSpanCount = spanCount;
        setItemCount(itemCount);
        setGap(gap);
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    @Override
    public int getSpanCount() {
        if (!mAutoExpand) return mSpanCount;
        int lcm = 1;
        for (int i = 2; i <= mSpanCount; i++) lcm = lcm / gcd(lcm, i) * i;
        return lcm;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** First offset of the short last row, or the item count when the last row is full. */
    private int lastRowStart() {
        int count = getItemCount();
        return count % mSpanCount == 0 ? count : count - count % mSpanCount;
    }

    /** Span where the item at offset starts. */
    private int spanStart(int offset, int total) {
        int rowStart = lastRowStart();
        if (offset >= rowStart && mAutoExpand) {
            return (offset - rowStart) * total / (getItemCount() - rowStart);
        }
        return offset % mSpanCount * (total / mSpanCount);
    }

    @Override
    public int getSpanSize(int offset, int total) {
        int rowStart = lastRowStart();
        if (offset >= rowStart && (mAutoExpand || offset == getItemCount() - 1)) {
            // the last item of the section ends its row, so the next section starts on a new one
            int end = mAutoExpand ? (offset - rowStart + 1) * total / (getItemCount() - rowStart) : total;
            return end - spanStart(offset, total);
        }
        return total / mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int offset, int total, int width) {
        int rowStart = lastRowStart();
        int columns = offset >= rowStart && mAutoExpand ? getItemCount() - rowStart : mSpanCount;
        int column = offset >= rowStart && mAutoExpand ? offset - rowStart : offset % mSpanCount;
        float cell = (width - mPaddingLeft - mPaddingRight - (columns - 1) * mHGap) / (float) columns;
        float left = mPaddingLeft + column * (cell + mHGap);
        int start = spanStart(offset, total);
        float slotLeft = width * start / (float) total;
        float slotRight = width * (start + getSpanSize(offset, total)) / (float) total;
        outRect.left = Math.round(left - slotLeft);
        outRect.right = Math.round(slotRight - left - cell);
        outRect.top = offset >= mSpanCount ? mVGap : 0;
    }
}
