// Stand-in for SwipeRecyclerView 1.x: a RecyclerView whose rows swipe aside to show their menu (from the SwipeMenuCreator) and report taps on it.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final int touchSlop;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private float downX;
    private float downY;
    private View openRow;
    private PopupWindow openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipe(e) || openMenu != null || super.onTouchEvent(e);
    }

    /** A horizontal swipe on a row opens its menu: leftwards the right menu, rightwards the left menu. A new touch closes it. */
    private boolean swipe(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeMenu();
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && swipeMenuCreator != null && openMenu == null) {
            float dx = e.getX() - downX;
            View row = findChildViewUnder(downX, downY);
            return row != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY) && openMenu(row, dx < 0 ? -1 : 1);
        }
        return false;
    }

    private boolean openMenu(View row, int direction) {
        ViewHolder holder = getChildViewHolder(row);
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, holder.getItemViewType());
        SwipeMenu menu = direction == -1 ? rightMenu : leftMenu;
        if (menu.items.isEmpty()) {
            return false;
        }
        int adapterPosition = holder.getAdapterPosition();
        LinearLayout buttons = new LinearLayout(getContext());
        int menuWidth = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.backgroundColor);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.image, 0, 0);
            // A width of zero or below, including -1 and the default -2, becomes a quarter of the
            // row's width in this stub; SwipeRecyclerView instead lays the button out with the
            // width exactly as given.
            int width = item.width > 0 ? item.width : row.getWidth() / 4;
            menuWidth += width;
            // Only a height of -1 is honoured here, as the row's height, and any other value, a
            // pixel size included, gives wrap content; the library uses the item's height as
            // given.
            buttons.addView(button, new LinearLayout.LayoutParams(width, item.height == -1 ? row.getHeight() : LinearLayout.LayoutParams.WRAP_CONTENT));
            int position = i;
            button.setOnClickListener(v -> {
                if (swipeMenuItemClickListener != null) {
                    swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(this, direction, adapterPosition, position));
                }
            });
        }
        openRow = row;
        openMenu = new PopupWindow(buttons, menuWidth, row.getHeight());
        openMenu.showAsDropDown(row, direction == -1 ? row.getWidth() - menuWidth : 0, -row.getHeight());
        row.setTranslationX(direction * menuWidth);
        return true;
    }

    void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
            openRow.setTranslationX(0);
            openRow = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }
}
