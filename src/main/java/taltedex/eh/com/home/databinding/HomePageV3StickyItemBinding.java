/*
 * Binds the home_page_v3_sticky_item layout, whose root must be an RLinearLayout, to four typed
 * child views. HomePageV3Binding.bind calls bind here with its ll_top view, and the inflate
 * overloads use it when the layout is inflated on its own. Either way, a result exists only when
 * all four ids are found.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

public final class HomePageV3StickyItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; when this binding is nested in HomePageV3Binding, it is the same view
     * found there under ll_top.
     */
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final LinearLayout llDailyLog;

    @NonNull
    public final LinearLayout llLogPeriod;

    @NonNull
    public final LinearLayout llTests;

    @NonNull
    public final TextView tvV3StickyTestsRedDotBadge;

    private HomePageV3StickyItemBinding(@NonNull RLinearLayout rootView,
            @NonNull LinearLayout llDailyLog, @NonNull LinearLayout llLogPeriod,
            @NonNull LinearLayout llTests, @NonNull TextView tvV3StickyTestsRedDotBadge) {
        this.rootView = rootView;
        this.llDailyLog = llDailyLog;
        this.llLogPeriod = llLogPeriod;
        this.llTests = llTests;
        this.tvV3StickyTestsRedDotBadge = tvV3StickyTestsRedDotBadge;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV3StickyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV3StickyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout root as the returned view
        // while taking layout params from parent.
        View root = inflater.inflate(AppResources.layout.home_page_v3_sticky_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV3StickyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The block is left by break at the first missing view. For example, if ll_log_period is
        // absent, ll_tests and the badge are never looked up and the error names ll_log_period.
        missingId: {
            id = AppResources.id.ll_daily_log;
            LinearLayout llDailyLog = ViewBindings.findChildViewById(rootView, id);
            if (llDailyLog == null) {
                break missingId;
            }

            id = AppResources.id.ll_log_period;
            LinearLayout llLogPeriod = ViewBindings.findChildViewById(rootView, id);
            if (llLogPeriod == null) {
                break missingId;
            }

            id = AppResources.id.ll_tests;
            LinearLayout llTests = ViewBindings.findChildViewById(rootView, id);
            if (llTests == null) {
                break missingId;
            }

            id = AppResources.id.tv_v3_sticky_tests_red_dot_badge;
            TextView tvV3StickyTestsRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvV3StickyTestsRedDotBadge == null) {
                break missingId;
            }

            // A root of any other class passes every lookup and then fails this cast with
            // ClassCastException.
            return new HomePageV3StickyItemBinding((RLinearLayout) rootView, llDailyLog, llLogPeriod,
                    llTests, tvV3StickyTestsRedDotBadge);
        }
        // Converts the failed id to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
