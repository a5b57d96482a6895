/*
 * A horizontal bar of equal-width ModeTabs. Clicks go through onClick to selectTab, which marks
 * one tab selected and then notifies the listener. selectingByUser is true only while a
 * click-driven selectTab runs, so the listener can tell a user tap from a programmatic selection.
 */
package com.taltedex.ovulation.analyze.widget.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class ModeTabBar extends LinearLayout implements View.OnClickListener {
    private OnTabSelectedListener onTabSelectedListener;
    private int selectedPosition;
    /**
     * Read via isSelectingByUser from inside onTabSelected.
     */
    private boolean selectingByUser = false;

    public boolean isSelectingByUser() {
        return selectingByUser;
    }

    public ModeTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // The tag is the child index that setTabs assigned.
        int position = (Integer) v.getTag();
        selectingByUser = true;
        try {
            selectTab(position);
        } finally {
            selectingByUser = false;
        }
    }

    /**
     * 选择一个tab
     *
     * @param position tab下标
     */
    public void selectTab(int position) {
        // A position outside the child range leaves every tab unselected, and the listener is
        // still called with that position.
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ((ModeTab) child).setSelected(position == i);
        }
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(selectedPosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setTabs(List<ModeTab> tabs) {
        for (ModeTab tab : tabs) {
            // A width of 0 with weight 1 splits the bar's width evenly across the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Tags are numbered over all children, so calling setTabs again appends the new tabs and
        // renumbers every tab from 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
