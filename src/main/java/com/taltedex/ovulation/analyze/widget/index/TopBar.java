/*
 * A top bar whose inflated children are, in order, a back icon, a title and a help icon.
 * onFinishInflate binds them by position, so those fields are null until inflation finishes. Back
 * calls onBackPressed on the host context, and the help icon notifies an optional listener.
 */
package com.taltedex.ovulation.analyze.widget.index;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopBar extends LinearLayout {
    private TextView title;
    private OnTopBarListener onTopBarListener;
    private ImageView back;
    private ImageView qa;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are bound by index, so the XML must declare exactly this order.
        back = (ImageView) getChildAt(0);
        title = (TextView) getChildAt(1);
        qa = (ImageView) getChildAt(2);
        // The cast throws ClassCastException if the view's context is not an Activity.
        back.setOnClickListener((v) -> ((Activity) getContext()).onBackPressed());
        qa.setOnClickListener(view -> {
            if (onTopBarListener != null) {
                onTopBarListener.onQaClicked();
            }
        });
    }

    /**
     * Only the title and the back icon are recolored, and the help icon keeps its own tint.
     */
    public void setColorWhite(boolean isWhite) {
        if (isWhite) {
            title.setTextColor(Color.WHITE);
            back.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            title.setTextColor(Color.BLACK);
            back.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }
    }

    public void setOnTopBarListener(OnTopBarListener onTopBarListener) {
        this.onTopBarListener = onTopBarListener;
    }

    public void setQaVisible(boolean visible) {
        // INVISIBLE keeps the icon's space, so the title does not move when it is hidden.
        qa.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        ((TextView) getChildAt(1)).setText(title);
    }

    /**
     * Treats the int as a string resource id.
     */
    public void setTitle(int title) {
        setTitle(getResources().getString(title));
    }

    public interface OnTopBarListener {
        void onQaClicked();
    }
}
