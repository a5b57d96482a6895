/*
 * A vertical icon-over-label tab inflated from a layout. Selecting it scales the whole tab to 1.2
 * and switches the label between a normal and a selected color, and the icon tint follows the
 * label color.
 */
package com.taltedex.ovulation.analyze.widget.index;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.shop2.R;

public class ModeTab extends LinearLayout {
    private static final float TAB_SCALE = 1.2f;
    private final int normalColor;
    private final int selectedColor;

    public ModeTab(Context context) {
        super(context);
        normalColor = ContextCompat.getColor(context, R.color.util_aaaaaa);
        selectedColor = ContextCompat.getColor(context, R.color.util_9e3cf8);
        setOrientation(VERTICAL);

        setGravity(Gravity.CENTER);
        // setSelected and setTab cast child 0 to ImageView and child 1 to TextView, so the
        // inflated layout must keep that order.
        View.inflate(context, com.taltedex.ovulation.analyze.R.layout.ovulation_mode_tab, this);
    }

    @Override
    public void setSelected(boolean selected) {
        ImageView img = (ImageView) getChildAt(0);
        TextView text = (TextView) getChildAt(1);
        if (selected) {
            // Scaling pivots on the view centre by default, so the tab grows in place.
            setScaleX(TAB_SCALE);
            setScaleY(TAB_SCALE);
            text.setTextColor(selectedColor);
        } else {
            setScaleX(1);
            setScaleY(1);
            text.setTextColor(normalColor);
            img.setImageTintList(text.getTextColors());
        }
        // The icon tint copies the label's current color list, so icon and text always match.
        img.setImageTintList(text.getTextColors());
        super.setSelected(selected);
    }

    public void setTab(Drawable img_src, CharSequence text) {
        ((ImageView) getChildAt(0)).setImageDrawable(img_src);
        ((TextView) getChildAt(1)).setText(text);
    }

    /**
     * Resolves the drawable and string resources, then delegates to the Drawable overload.
     */
    public void setTab(int img_res_id, int strings_id) {
        setTab(getResources().getDrawable(img_res_id, null), getResources().getString(strings_id));
    }
}
