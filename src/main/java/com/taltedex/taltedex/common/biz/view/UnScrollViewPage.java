/*
 * Touch is dropped in both hooks.
 */
package com.taltedex.taltedex.common.biz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe; pages change only from code.
 */
public class UnScrollViewPage extends ViewPager {

    public UnScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so the pages' own views still receive their touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drags that reach the pager are not consumed, so it never swipes; setCurrentItem still
        // changes pages.
        return false;
    }
}
