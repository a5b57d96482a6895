/*
 * Registers a global layout listener on the content's first child when the activity is built. On
 * each layout it sets that child's height to the bottom of the visible window frame. destroy
 * removes the same listener and must be called by the owner.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-screen pages do not shrink for the soft keyboard (Android bug 5497): this sizes the
 * content view to the visible part of the window on every layout, until destroy.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    /**
     * Kept as one field so destroy removes the same instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::possiblyResizeChildOfContent;
    private int usableHeightPrevious;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // A page with no content child is left alone, and destroy then does nothing.
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge, not the height, of the visible frame: with the keyboard up and the
        // frame ending at 1100 px, the child becomes 1100 px tall.
        int usableHeightNow = r.bottom;
        // Skips repeated layouts at the same height, so requestLayout does not loop; zero or
        // negative values are ignored.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            ViewGroup.LayoutParams lp = childOfContent.getLayoutParams();
            lp.height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public void destroy() {
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
