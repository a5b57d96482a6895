/*
 * Binds the home_page_v2_sticky_item_v3 layout the same way as HomePageV2StickyItemBinding but
 * with its own V3 ids: inflate creates the views, bind requires ll_v3_daily_log,
 * ll_v3_stick_log_period, ll_v3_tests and the V3 red-dot badge, and the private constructor stores
 * them. HomePageV2Binding.bind applies this bind to its ll_top_v3 child.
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

public final class HomePageV2StickyItemV3Binding implements ViewBinding {
    /**
     * The top view of the tree passed to bind, cast to RLinearLayout.
     */
    @NonNull private final RLinearLayout rootView;

    @NonNull public final LinearLayout llV3DailyLog;

    @NonNull public final LinearLayout llV3StickLogPeriod;

    @NonNull public final LinearLayout llV3Tests;

    @NonNull public final TextView tvStickyV3TestsRedDotBadge;

    /**
     * Private; bind calls it only after all four lookups returned non-null.
     */
    private HomePageV2StickyItemV3Binding(@NonNull RLinearLayout rootView,
            @NonNull LinearLayout llV3DailyLog, @NonNull LinearLayout llV3StickLogPeriod,
            @NonNull LinearLayout llV3Tests, @NonNull TextView tvStickyV3TestsRedDotBadge) {
        this.rootView = rootView;
        this.llV3DailyLog = llV3DailyLog;
        this.llV3StickLogPeriod = llV3StickLogPeriod;
        this.llV3Tests = llV3Tests;
        this.tvStickyV3TestsRedDotBadge = tvStickyV3TestsRedDotBadge;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV2StickyItemV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV2StickyItemV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as this layout's own top view; the optional
        // addView then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.home_page_v2_sticky_item_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV2StickyItemV3Binding bind(@NonNull View rootView) {
        // Tracks the id under test so the exception after the block can name the first one not
        // found.
        int id;
        missingId: {
            // Lookups cover only the descendants of rootView and return null for a missing id,
            // which exits the block.
            id = AppResources.id.ll_v3_daily_log;
            LinearLayout llV3DailyLog = ViewBindings.findChildViewById(rootView, id);
            if (llV3DailyLog == null) {
                break missingId;
            }

            id = AppResources.id.ll_v3_stick_log_period;
            LinearLayout llV3StickLogPeriod = ViewBindings.findChildViewById(rootView, id);
            if (llV3StickLogPeriod == null) {
                break missingId;
            }

            id = AppResources.id.ll_v3_tests;
            LinearLayout llV3Tests = ViewBindings.findChildViewById(rootView, id);
            if (llV3Tests == null) {
                break missingId;
            }

            id = AppResources.id.tv_sticky_v3_tests_red_dot_badge;
            TextView tvStickyV3TestsRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvStickyV3TestsRedDotBadge == null) {
                break missingId;
            }

            // The cast to RLinearLayout fails with ClassCastException for any other root type.
            return new HomePageV2StickyItemV3Binding((RLinearLayout) rootView, llV3DailyLog,
                    llV3StickLogPeriod, llV3Tests, tvStickyV3TestsRedDotBadge);
        }
        // Turns the id into its package:type/entry name; if ll_v3_tests is missing, the message
        // ends in id/ll_v3_tests.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
