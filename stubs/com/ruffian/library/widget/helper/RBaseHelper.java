// Stand-in for RWidgetHelper (com.ruffian.library.widget): paints a view's background with rounded
// corners, a border and per-state fill colours (normal, pressed, selected, disabled), and a TextView's
// per-state text colours. Values come from the setters or, by attribute name, from the layout.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RBaseHelper {
    private static final int UNSET = 1; // not a colour any attribute or setter gives (alpha 0, blue 1)

    protected final View mView;
    private int mBgNormal = UNSET;
    private int[] mBgNormalArray; // a gradient for the normal state, when set
    private int mBgPressed = UNSET;
    private int mBgSelected = UNSET;
    private int mBgUnable = UNSET;
    private int mBorderColorNormal = UNSET;
    private int mBorderWidthNormal;
    private float mCornerRadius = -1;
    private final float[] mCorners = new float[4]; // top-left, top-right, bottom-right, bottom-left
    private int mTextNormal = UNSET;
    private int mTextPressed = UNSET;
    private int mTextSelected = UNSET;
    private int mTextUnable = UNSET;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mView = view;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        apply();
    }

    /**
     * Only the names below are read, so other attributes of the library, such as pressed or
     * selected border colours and widths, are ignored in this stub and leave the view as if they
     * were absent.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int id = attrs.getAttributeNameResource(i);
            if (name == null || id == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            try {
                switch (name) {
                    case "background_normal": mBgNormal = a.getColor(0, UNSET); break;
                    case "background_pressed": mBgPressed = a.getColor(0, UNSET); break;
                    case "background_selected": mBgSelected = a.getColor(0, UNSET); break;
                    case "background_unable": mBgUnable = a.getColor(0, UNSET); break;
                    case "border_color_normal": mBorderColorNormal = a.getColor(0, UNSET); break;
                    case "border_width_normal": mBorderWidthNormal = a.getDimensionPixelSize(0, 0); break;
                    case "corner_radius": mCornerRadius = a.getDimension(0, -1); break;
                    case "corner_radius_top_left": mCorners[0] = a.getDimension(0, 0); break;
                    case "corner_radius_top_right": mCorners[1] = a.getDimension(0, 0); break;
                    case "corner_radius_bottom_right": mCorners[2] = a.getDimension(0, 0); break;
                    case "corner_radius_bottom_left": mCorners[3] = a.getDimension(0, 0); break;
                    case "text_color_normal": mTextNormal = a.getColor(0, UNSET); break;
                    case "text_color_pressed": mTextPressed = a.getColor(0, UNSET); break;
                    case "text_color_selected": mTextSelected = a.getColor(0, UNSET); break;
                    case "text_color_unable": mTextUnable = a.getColor(0, UNSET); break;
                    default: break;
                }
            } catch (RuntimeException ignored) {
                // a value of another type than the one this name takes
            } finally {
                a.recycle();
            }
        }
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        mBgNormal = color;
        mBgNormalArray = null;
        apply();
        return this;
    }

    /** Fills the normal state with a left-to-right gradient of these colours. */
    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        mBgNormal = colors.length > 0 ? colors[0] : UNSET;
        mBgNormalArray = colors;
        apply();
        return this;
    }

    public RBaseHelper setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        apply();
        return this;
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        mBorderWidthNormal = width;
        apply();
        return this;
    }

    public RBaseHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerRadius = -1;
        mCorners[0] = topLeft;
        mCorners[1] = topRight;
        mCorners[2] = bottomRight;
        mCorners[3] = bottomLeft;
        apply();
        return this;
    }

    /** Tints the view's elevation shadow. */
    public RBaseHelper setShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= 28) {
            mView.setOutlineAmbientShadowColor(color);
            mView.setOutlineSpotShadowColor(color);
        }
        return this;
    }

    private boolean hasBackground() {
        return mBgNormal != UNSET || mBgPressed != UNSET || mBgSelected != UNSET || mBgUnable != UNSET
                || mBorderColorNormal != UNSET;
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fill == UNSET ? (mBgNormal == UNSET ? 0 : mBgNormal) : fill);
        if (mBgNormalArray != null && mBgNormalArray.length > 1 && (fill == UNSET || fill == mBgNormal)) {
            // The gradient always runs left to right in this stub, while the library also lets its
            // direction be set.
            d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            d.setColors(mBgNormalArray);
        }
        if (mCornerRadius >= 0) {
            d.setCornerRadius(mCornerRadius);
        } else {
            d.setCornerRadii(new float[]{mCorners[0], mCorners[0], mCorners[1], mCorners[1],
                    mCorners[2], mCorners[2], mCorners[3], mCorners[3]});
        }
        if (mBorderWidthNormal > 0 && mBorderColorNormal != UNSET) {
            d.setStroke(mBorderWidthNormal, mBorderColorNormal);
        }
        return d;
    }

    /** Rebuilds the state background and the text colours from the current values. */
    protected void apply() {
        if (hasBackground()) {
            StateListDrawable states = new StateListDrawable();
            if (mBgUnable != UNSET) {
                states.addState(new int[]{-android.R.attr.state_enabled}, shape(mBgUnable));
            }
            if (mBgPressed != UNSET) {
                states.addState(new int[]{android.R.attr.state_pressed}, shape(mBgPressed));
            }
            if (mBgSelected != UNSET) {
                states.addState(new int[]{android.R.attr.state_selected}, shape(mBgSelected));
            }
            states.addState(new int[]{}, shape(mBgNormal));
            mView.setBackground(states);
        }
        if (mView instanceof TextView && mTextNormal != UNSET) {
            int[][] keys = new int[4][];
            int[] colors = new int[4];
            int n = 0;
            if (mTextUnable != UNSET) {
                keys[n] = new int[]{-android.R.attr.state_enabled};
                colors[n++] = mTextUnable;
            }
            if (mTextPressed != UNSET) {
                keys[n] = new int[]{android.R.attr.state_pressed};
                colors[n++] = mTextPressed;
            }
            if (mTextSelected != UNSET) {
                keys[n] = new int[]{android.R.attr.state_selected};
                colors[n++] = mTextSelected;
            }
            keys[n] = new int[]{};
            colors[n++] = mTextNormal;
            int[][] k = new int[n][];
            int[] c = new int[n];
            System.arraycopy(keys, 0, k, 0, n);
            System.arraycopy(colors, 0, c, 0, n);
            ((TextView) mView).setTextColor(new ColorStateList(k, c));
        }
    }
}
