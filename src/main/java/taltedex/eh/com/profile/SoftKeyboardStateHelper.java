/*
 * Tracks whether the soft keyboard is showing by listening to every global layout pass of a root
 * view. On each pass it compares the root view's height with the height of the visible window
 * frame. A stored flag means listeners hear only about changes: "opened" with the height gap once
 * the gap exceeds 100 px, and "closed" once it falls below 100.
 */
package taltedex.eh.com.profile;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface SoftKeyboardStateListener {

        void onSoftKeyboardClosed();

        void onSoftKeyboardOpened(int keyboardSize);
    }

    private final View activityRootView;

    /**
     * Starts from the constructor argument; setIsSoftKeyboardOpened can change it later without
     * notifying anyone.
     */
    private boolean isSoftKeyboardOpened;

    /**
     * Null entries may be added; both notify loops skip them.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();

    private int lastSoftKeyboardHeightInPx;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // The helper registers itself here and never removes itself from the view tree observer.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyOnSoftKeyboardClosed() {

        for (SoftKeyboardStateListener listener : listeners) {

            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        // Cached before listeners run, so a listener calling getLastSoftKeyboardHeightInPx already
        // sees the new height.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener listener : listeners) {

            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }

    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);

        // Example: a root view 1920 px tall with a visible frame from 0 to 1100 gives a gap of
        // 820, so it reports "opened" with 820. A gap of exactly 100 changes nothing in either
        // state.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }

    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);

    }

    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
