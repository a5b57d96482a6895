/*
 * Gives typed access to the views of the chart_menu_dialog_left layout, so callers reach each
 * child through a field instead of repeated lookups. Both inflate overloads inflate that layout
 * and hand its root to bind, which searches for eight required child views by id in a fixed order
 * and only then calls the private constructor. bind can also wrap a root inflated elsewhere. If
 * any child is absent, bind throws NullPointerException naming the first missing id, so every
 * binding that exists holds a real view in each field.
 */
package com.taltedex.taltedex.common.biz.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.AppResources;

/**
 * Each public field is final and set once by the private constructor, so a reference stays valid
 * for as long as the inflated hierarchy it came from.
 */
public final class ChartMenuDialogLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView IvTriangle;

    @NonNull
    public final LinearLayout llAsk;

    @NonNull
    public final LinearLayout llQa;

    @NonNull
    public final LinearLayout llReminder;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llSupport;

    @NonNull
    public final TextView tvQa;

    @NonNull
    public final View vLine;

    /**
     * Private so that instances come only from bind, after every child has been found; the
     * arguments are stored without further checks.
     */
    private ChartMenuDialogLeftBinding(@NonNull FrameLayout rootView, @NonNull ImageView IvTriangle,
            @NonNull LinearLayout llAsk, @NonNull LinearLayout llQa, @NonNull LinearLayout llReminder,
            @NonNull LinearLayout llShare, @NonNull LinearLayout llSupport, @NonNull TextView tvQa,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.IvTriangle = IvTriangle;
        this.llAsk = llAsk;
        this.llQa = llQa;
        this.llReminder = llReminder;
        this.llShare = llShare;
        this.llSupport = llSupport;
        this.tvQa = tvQa;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartMenuDialogLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartMenuDialogLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params for the root without LayoutInflater
        // adding it; the root is attached below only when attachToParent is true, and then parent
        // must not be null because addView is called on it.
        View root = inflater.inflate(AppResources.layout.chart_menu_dialog_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartMenuDialogLeftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Every lookup that returns null breaks out of this block with id still set to the view
        // that failed; the success path returns inside, so code after the block runs only after a
        // break.
        missingId: {
            id = AppResources.id._iv_triangle;
            ImageView IvTriangle = ViewBindings.findChildViewById(rootView, id);
            if (IvTriangle == null) {
                break missingId;
            }

            id = AppResources.id.ll_ask;
            LinearLayout llAsk = ViewBindings.findChildViewById(rootView, id);
            if (llAsk == null) {
                break missingId;
            }

            id = AppResources.id.ll_qa;
            LinearLayout llQa = ViewBindings.findChildViewById(rootView, id);
            if (llQa == null) {
                break missingId;
            }

            id = AppResources.id.ll_reminder;
            LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
            if (llReminder == null) {
                break missingId;
            }

            id = AppResources.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = AppResources.id.ll_support;
            LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
            if (llSupport == null) {
                break missingId;
            }

            id = AppResources.id.tv_qa;
            TextView tvQa = ViewBindings.findChildViewById(rootView, id);
            if (tvQa == null) {
                break missingId;
            }

            id = AppResources.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast runs after all lookups succeed, so a root that is not a FrameLayout fails
            // with ClassCastException rather than the missing-view message.
            return new ChartMenuDialogLeftBinding((FrameLayout) rootView, IvTriangle, llAsk, llQa,
                    llReminder, llShare, llSupport, tvQa, vLine);
        }
        // getResourceName turns the int id into its full package:type/name string, so a missing
        // ll_share is reported with a name ending in id/ll_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
