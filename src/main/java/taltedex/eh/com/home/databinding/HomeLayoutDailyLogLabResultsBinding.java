/*
 * Binds the lab-results section, a LinearLayout root holding a flex container, two HomeFlexView
 * entries and two text views. inflate creates the views from the layout resource and forwards the
 * root to bind. bind resolves five ids in a fixed order and throws with the first missing id's
 * name, so no field of a returned instance is null. The root is only reachable through getRoot.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltedex.taltedex.common.biz.view.HomeFlexView;

import taltedex.eh.com.home.AppResources;

public final class HomeLayoutDailyLogLabResultsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FlexboxLayout flLab;
    /**
     * Declared as HomeFlexView, so callers must treat it as that view type, not as a plain
     * TextView.
     */
    public final HomeFlexView tvHsg;
    public final TextView tvLabResultHistory;
    public final TextView tvLabResultsTitle;
    /**
     * Also a HomeFlexView, resolved last in bind.
     */
    public final HomeFlexView tvSemenAnalysis;

    private HomeLayoutDailyLogLabResultsBinding(
        LinearLayout rootView,
        FlexboxLayout flLab,
        HomeFlexView tvHsg,
        TextView tvLabResultHistory,
        TextView tvLabResultsTitle,
        HomeFlexView tvSemenAnalysis
    ) {
        this.rootView = rootView;
        this.flLab = flLab;
        this.tvHsg = tvHsg;
        this.tvLabResultHistory = tvLabResultHistory;
        this.tvLabResultsTitle = tvLabResultsTitle;
        this.tvSemenAnalysis = tvSemenAnalysis;
    }

    /**
     * Checks fl_lab, tv_hsg, tv_lab_result_history, tv_lab_results_title and tv_semen_analysis in
     * that order, overwriting resourceId before each lookup. If fl_lab and tv_hsg exist but
     * tv_lab_result_history does not, resourceId is tv_lab_result_history and the later two ids
     * are never searched.
     */
    public static HomeLayoutDailyLogLabResultsBinding bind(View rootView) {
        int resourceId;
        resourceId = AppResources.id.fl_lab;
        FlexboxLayout flLab = ViewBindings.findChildViewById(rootView, resourceId);
        if (flLab != null) {
            resourceId = AppResources.id.tv_hsg;
            HomeFlexView tvHsg = ViewBindings.findChildViewById(rootView, resourceId);
            if (tvHsg != null) {
                resourceId = AppResources.id.tv_lab_result_history;
                TextView tvLabResultHistory = ViewBindings.findChildViewById(rootView, resourceId);
                if (tvLabResultHistory != null) {
                    resourceId = AppResources.id.tv_lab_results_title;
                    TextView tvLabResultsTitle = ViewBindings.findChildViewById(rootView, resourceId);
                    if (tvLabResultsTitle != null) {
                        resourceId = AppResources.id.tv_semen_analysis;
                        HomeFlexView tvSemenAnalysis = ViewBindings.findChildViewById(rootView, resourceId);
                        if (tvSemenAnalysis != null) {
                            // Reached only once all five children are found; the root must be a
                            // LinearLayout or the cast throws.
                            return new HomeLayoutDailyLogLabResultsBinding(
                                (LinearLayout)rootView,
                                flLab,
                                tvHsg,
                                tvLabResultHistory,
                                tvLabResultsTitle,
                                tvSemenAnalysis
                            );
                        }
                    }
                }
            }
        }

        // The message names the id left in resourceId by the failed lookup.
        String resourceName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeLayoutDailyLogLabResultsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attach false; parent supplies only layout params.
     */
    public static HomeLayoutDailyLogLabResultsBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // 使用LayoutInflater填充布局
        View rootView = inflater.inflate(AppResources.layout.home_layout_daily_log_lab_results, parent, false);
        // Adding is done here instead, so parent must not be null when this flag is true.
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
