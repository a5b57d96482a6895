/*
 * SlidingMenu is a HorizontalScrollView whose content and menu widths are set in onMeasure from dp
 * values. A press is tracked through to its release to tell a tap from a drag. On release the row
 * snaps open to the menu width or closes to zero, whichever side of half the menu the scroll lies
 * on. Changes of the open state go to the CustomOnClickListener through setRightState.
 */
package taltedex.eh.com.ovulation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Holder of the swipe-to-reveal row used by the ovulation test lists.
 */
public class SwipeMenu {

    /**
     * A row that scrolls sideways to reveal a menu after its content. The first child's first
     * child is the content, sized to the screen width less {@link #setScreenWidth} dp; its second
     * child is the menu, {@link #setMenuWidth} dp wide. Releasing past half the menu opens it,
     * otherwise the row closes.
     */
    public static class SlidingMenu extends HorizontalScrollView {
        /**
         * Both widths are in dp and are converted by dp() each time they are used.
         */
        private int screenWidth;
        private int menuWidth;
        private boolean canSlide = true;
        /**
         * Updated only through setState, so it reflects the last snap, not the live scroll
         * position.
         */
        private boolean open;
        private float downX;
        /**
         * Reset on each press; becomes true once the finger travels past the touch slop.
         */
        private boolean moved;
        private CustomOnClickListener customOnClickListener;

        public SlidingMenu(Context context) {
            this(context, null);
        }

        public SlidingMenu(Context context, AttributeSet attrs) {
            super(context, attrs);
            // No scroll bar and no overscroll glow, so the row looks like a plain list item.
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            // A new layout pass runs onMeasure again, which applies the new width.
            requestLayout();
        }

        public void setMenuWidth(int menuWidth) {
            this.menuWidth = menuWidth;
            requestLayout();
        }

        public void setCanSlide(boolean canSlide) {
            this.canSlide = canSlide;
        }

        public boolean isCanSlide() {
            return canSlide;
        }

        public boolean isOpen() {
            return open;
        }

        public void setCustomOnClickListener(CustomOnClickListener listener) {
            this.customOnClickListener = listener;
        }

        /**
         * Rounded pixels: 80dp at density 2.75 gives 220.
         */
        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Widths are set only when the expected child structure is present; otherwise the base
            // measuring runs unchanged.
            if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) getChildAt(0);
                if (row.getChildCount() > 1) {
                    View content = row.getChildAt(0);
                    View menu = row.getChildAt(1);
                    // Example: widthPixels 1080 and screenWidth 16 at density 3 give 1080 - 48 =
                    // 1032 pixels of content.
                    content.getLayoutParams().width =
                            getResources().getDisplayMetrics().widthPixels - dp(screenWidth);
                    menu.getLayoutParams().width = dp(menuWidth);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When sliding is off, touches are not intercepted, and onTouchEvent declines them, so
            // they reach the children.
            return canSlide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!canSlide) {
                return false;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release without movement counts as a tap. A cancel is never a tap, yet it
                    // still snaps the row.
                    if (!moved && ev.getAction() == MotionEvent.ACTION_UP && customOnClickListener != null) {
                        customOnClickListener.onClick();
                    }
                    // Threshold example: a menu of 80dp at density 3 is 240px, so a release past
                    // 120px opens it.
                    if (getScrollX() > dp(menuWidth) / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                    // The release is consumed here, so the base class never gets it and starts no
                    // fling of its own after the snap.
                    return true;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        }

        private void openMenu() {
            // Open means scrolled right by exactly the menu's width, which shows the whole menu.
            smoothScrollTo(dp(menuWidth), 0);
            setState(true);
        }

        public void closeMenu() {
            smoothScrollTo(0, 0);
            setState(false);
        }

        /** Closes at once, without the scroll animation. */
        public void close() {
            scrollTo(0, 0);
            setState(false);
        }

        private void setState(boolean isOpen) {
            // The listener is told only on a real change; snapping again to the same state stays
            // silent.
            if (open != isOpen) {
                open = isOpen;
                if (customOnClickListener != null) {
                    customOnClickListener.setRightState(isOpen);
                }
            }
        }

        public interface CustomOnClickListener {
            void onClick();

            void setRightState(boolean isRightState);

            void closeOther();
        }
    }
}
