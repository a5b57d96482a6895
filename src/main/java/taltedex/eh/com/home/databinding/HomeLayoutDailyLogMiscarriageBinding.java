/*
 * Binds a LinearLayout whose only required child is a title text view. inflate builds the views
 * and calls bind, which throws naming tv_title_miscarriage when that child is absent, so a
 * returned instance always holds it.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;

public final class HomeLayoutDailyLogMiscarriageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitleMiscarriage;

    private HomeLayoutDailyLogMiscarriageBinding(LinearLayout rootView, TextView tvTitleMiscarriage) {
        this.rootView = rootView;
        this.tvTitleMiscarriage = tvTitleMiscarriage;
    }

    /**
     * With a single lookup, a failure always reports tv_title_miscarriage.
     */
    public static HomeLayoutDailyLogMiscarriageBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.tv_title_miscarriage;
        TextView tvTitleMiscarriage = ViewBindings.findChildViewById(rootView, resourceId);
        if (tvTitleMiscarriage != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HomeLayoutDailyLogMiscarriageBinding((LinearLayout)rootView, tvTitleMiscarriage);
        }

        // Reached only when the title view is missing from the tree.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogMiscarriageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attach false to the inflater and adds the view manually below if requested.
     */
    public static HomeLayoutDailyLogMiscarriageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_miscarriage, parent, false);
        // A null parent with this flag set throws.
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
