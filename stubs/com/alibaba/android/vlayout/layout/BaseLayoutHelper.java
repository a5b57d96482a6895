// Stand-in for vlayout (com.alibaba.android.vlayout.layout): a helper with a background colour
// drawn behind its section and left/right padding around its items.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends LayoutHelper {
    private int mBgColor;
    protected int mPaddingLeft;
    protected int mPaddingRight;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, int offset, int total, int width) {
        outRect.left = mPaddingLeft;
        outRect.right = mPaddingRight;
    }
}
