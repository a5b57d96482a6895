/*
 * Binds the home_page_v2_sticky_item layout, an RLinearLayout holding ll_daily_log, ll_log_period,
 * ll_tests and a red-dot badge TextView, to typed fields through inflate, bind and a private
 * constructor. HomePageV2Binding.bind applies this bind to its ll_top child, so this class also
 * serves a view found inside another layout.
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

public final class HomePageV2StickyItemBinding implements ViewBinding {
    /**
     * The layout's RLinearLayout top view; bind casts to that type, so any view passed to bind
     * must be one.
     */
    @NonNull private final RLinearLayout rootView;

    @NonNull public final LinearLayout llDailyLog;

    @NonNull public final LinearLayout llLogPeriod;

    @NonNull public final LinearLayout llTests;

    @NonNull public final TextView tvStickyTestsRedDotBadge;

    /**
     * Reached only from bind, once all four children are found.
     */
    private HomePageV2StickyItemBinding(@NonNull RLinearLayout rootView,
            @NonNull LinearLayout llDailyLog, @NonNull LinearLayout llLogPeriod,
            @NonNull LinearLayout llTests, @NonNull TextView tvStickyTestsRedDotBadge) {
        this.rootView = rootView;
        this.llDailyLog = llDailyLog;
        this.llLogPeriod = llLogPeriod;
        this.llTests = llTests;
        this.tvStickyTestsRedDotBadge = tvStickyTestsRedDotBadge;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV2StickyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV2StickyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is true; parent must then be
        // non-null.
        View root = inflater.inflate(AppResources.layout.home_page_v2_sticky_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV2StickyItemBinding bind(@NonNull View rootView) {
        // Last id tried; after a break it names the missing view, checked in the order daily log,
        // log period, tests, badge.
        int id;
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

            id = AppResources.id.tv_sticky_tests_red_dot_badge;
            TextView tvStickyTestsRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvStickyTestsRedDotBadge == null) {
                break missingId;
            }

            // The RLinearLayout cast throws ClassCastException if bind is given a root of another
            // type.
            return new HomePageV2StickyItemBinding((RLinearLayout) rootView, llDailyLog, llLogPeriod,
                    llTests, tvStickyTestsRedDotBadge);
        }
        // Gives the package:type/entry name of the missing id, so a missing badge yields a message
        // ending in id/tv_sticky_tests_red_dot_badge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
