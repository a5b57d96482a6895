/*
 * Shows a short text bubble with an arrow, centered horizontally above an anchor view, and closes
 * it after three seconds. The constructor inflates a layout whose root must have a TextView as
 * child 0 and the arrow view as child 1. show sets the text, works out the bubble's size before
 * layout, and turns that size into offsets for showAsDropDown.
 */
package com.taltedex.ovulation.analyze.comm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltedex.ovulation.analyze.AppResourceIds;

public class DropUpPopupWindow extends PopupWindow {

    public DropUpPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(AppResourceIds.layout.ovulation_drop_up_pop, null);
        setContentView(contentView);
        // With a non-null background set, a touch outside the window closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchorView, int textRes) {
        ViewGroup rootView = (ViewGroup) getContentView();
        TextView contentTextView = (TextView) rootView.getChildAt(0);
        View arrowImageView = rootView.getChildAt(1);
        contentTextView.setText(textRes);
        // The text is laid out at screen width minus twice the start padding, only to learn
        // whether it wraps to more than one line.
        StaticLayout staticLayout = new StaticLayout(contentTextView.getText(), contentTextView.getPaint(),
                rootView.getContext().getResources().getDisplayMetrics().widthPixels - (contentTextView.getPaddingStart() * 2), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // Both specs are UNSPECIFIED with size 0, so each view reports its natural size with no
        // limit.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrowImageView.measure(widthMeasureSpec, heightMeasureSpec);

        int contentWidth;
        int contentHeight;
        int arrowHeight;

        if (staticLayout.getLineCount() == 1) {
            contentTextView.measure(widthMeasureSpec, heightMeasureSpec);
            contentWidth = contentTextView.getMeasuredWidth();
            contentHeight = contentTextView.getMeasuredHeight();
            arrowHeight = arrowImageView.getMeasuredHeight();
        } else {
            // When the text wraps, the layout's own width and height are used; top padding is
            // counted twice, assuming equal bottom padding.
            contentWidth = staticLayout.getWidth();
            contentHeight = staticLayout.getHeight() + (contentTextView.getPaddingTop() * 2);
            arrowHeight = arrowImageView.getMeasuredHeight();
        }
        int popHeight = contentHeight + arrowHeight;

        // Centers the bubble over the anchor: an anchor 200 px wide and a bubble 120 px wide give
        // xoff 40.
        int xoff = (anchorView.getWidth() - contentWidth) / 2;
        // showAsDropDown places the window below the anchor, so subtracting the anchor height and
        // the bubble height moves it to sit just above the anchor.
        int yoff = -anchorView.getHeight() - popHeight;
        showAsDropDown(anchorView, xoff, yoff);
        // Posted on the content view, so the dismiss runs on the UI thread 3000 ms later.
        rootView.postDelayed(this::dismiss, 3000);
    }
}
