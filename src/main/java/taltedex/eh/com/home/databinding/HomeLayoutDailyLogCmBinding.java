/*
 * Wraps the daily-log layout whose root is a LinearLayout and exposes its two flex rows, two image
 * views and the root as fields. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves every child by id and throws if any is absent, so a returned instance never
 * holds a null field.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public final class HomeLayoutDailyLogCmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FlexboxLayout flAmount;
    public final FlexboxLayout flCm;
    public final ImageView ivModified;
    public final AutoMirroredImageView ivQa;
    /**
     * Same object as rootView, because the root itself carries this name; it is cast, not searched
     * for as a child.
     */
    public final LinearLayout llCm;

    private HomeLayoutDailyLogCmBinding(
        LinearLayout rootView,
        FlexboxLayout flAmount,
        FlexboxLayout flCm,
        ImageView ivModified,
        AutoMirroredImageView ivQa,
        LinearLayout llCm
    ) {
        this.rootView = rootView;
        this.flAmount = flAmount;
        this.flCm = flCm;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llCm = llCm;
    }

    /**
     * Resolves children in the order fl_amount, fl_cm, iv_modified, iv_qa, reusing resourceId so
     * it always holds the id being checked. If fl_cm is absent, for example, resourceId stays at
     * fl_cm and the exception below names fl_cm.
     */
    public static HomeLayoutDailyLogCmBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.fl_amount;
        FlexboxLayout flAmount = ViewBindings.findChildViewById(rootView, resourceId);
        if (flAmount != null) {
            resourceId = AppResources.id.fl_cm;
            FlexboxLayout flCm = ViewBindings.findChildViewById(rootView, resourceId);
            if (flCm != null) {
                resourceId = AppResources.id.iv_modified;
                ImageView ivModified = ViewBindings.findChildViewById(rootView, resourceId);
                if (ivModified != null) {
                    resourceId = AppResources.id.iv_qa;
                    AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, resourceId);
                    if (ivQa != null) {
                        // The root must be a LinearLayout; any other root type throws
                        // ClassCastException here rather than the missing-view exception.
                        LinearLayout llCm = (LinearLayout)rootView;
                        return new HomeLayoutDailyLogCmBinding(
                            (LinearLayout)rootView,
                            flAmount,
                            flCm,
                            ivModified,
                            ivQa,
                            llCm
                        );
                    }
                }
            }
        }

        // Reached only after a lookup returned null; the message uses the resource name of the id
        // that failed.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogCmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so it only supplies layout
     * params; the view is added by hand below.
     */
    public static HomeLayoutDailyLogCmBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_cm, parent, false);
        // A null parent with attachToParent true throws here, so callers that attach must pass a
        // real ViewGroup.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
