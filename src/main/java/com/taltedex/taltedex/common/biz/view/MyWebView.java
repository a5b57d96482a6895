/*
 * WebView that shares horizontal swipes with a parent ViewPager2 once setVP2Parent(true) is
 * called. On touch down it asks its parents not to intercept. When a horizontal scroll is clamped
 * at the page edge, it lets them intercept again so the pager can take over. Vertical scroll
 * positions are also passed to one optional listener.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    private boolean isVP2Parent = false;

    private IScrollListener mScrollListener;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if( isVP2Parent && clampedX) {
            // clampedX means the content cannot scroll further horizontally.
            super.requestDisallowInterceptTouchEvent(false);
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isVP2Parent && event.getAction() == MotionEvent.ACTION_DOWN) {
            super.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mScrollListener != null) {
            // Only the new vertical position is reported. Each setter call replaces the listener,
            // and null turns reporting off.
            mScrollListener.onScrollChanged(t);
        }
    }

    public void setMyOnScrollListener(IScrollListener listener) {
        mScrollListener = listener;
    }

    public void setVP2Parent(boolean isVP2Parent) {
        this.isVP2Parent = isVP2Parent;
    }

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface IScrollListener {
        public void onScrollChanged(int scrollY);

    }
}
