// Stand-in for vlayout (com.alibaba.android.vlayout.layout): a helper for an item pinned at an
// offset while scrolling; this stand-in lays the item out as a full-width row of the list and
// only keeps the show type it is given.
package com.alibaba.android.vlayout.layout;

public class ScrollFixLayoutHelper extends BaseLayoutHelper {
    private int mShowType;

    public ScrollFixLayoutHelper(int x, int y) {
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }
}
