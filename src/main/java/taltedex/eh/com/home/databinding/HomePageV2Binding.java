/*
 * Binds the home_page_v2 layout to typed fields: inflate turns the layout resource into a view
 * tree, bind finds each required child by id, and the private constructor stores what bind found
 * so callers reach views without repeated lookups. The home_toolbar, ll_top and ll_top_v3 children
 * are each wrapped in their own binding object (HomeLayoutToolbarBinding,
 * HomePageV2StickyItemBinding, HomePageV2StickyItemV3Binding), and that object's bind runs inside
 * this one. Every lookup must succeed, or bind throws instead of returning a partly filled object.
 * The layout's top view must be a FrameLayout, since bind casts it to one.
 */
package taltedex.eh.com.home.databinding;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomePageV2Binding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot(); every other field holds a view found below it.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final ConstraintLayout clBottomBanner;

    @NonNull public final FrameLayout flPregnancy;

    @NonNull public final ImageView homeRedemptionCodeFloatingEntry;

    /**
     * Not a raw view: bind wraps the view with id home_toolbar in HomeLayoutToolbarBinding, so the
     * views inside the toolbar are reached through this object.
     */
    @NonNull public final HomeLayoutToolbarBinding homeToolbar;

    @NonNull public final RImageView ivBottomBanner;

    @NonNull public final AppCompatImageView ivBottomClose;

    @NonNull public final LinearLayout llBottomTime;

    @NonNull public final LinearLayout llBottomTimeItem1;

    @NonNull public final LinearLayout llBottomTimeItem2;

    @NonNull public final LinearLayout llBottomTimeItem3;

    /**
     * The ll_top view wrapped in HomePageV2StickyItemBinding; llTopV3 below is the same for
     * ll_top_v3 with the V3 sticky binding, and both are required in every inflation.
     */
    @NonNull public final HomePageV2StickyItemBinding llTop;

    @NonNull public final HomePageV2StickyItemV3Binding llTopV3;

    @NonNull public final RecyclerView rv;

    @NonNull public final TextView tvBottomTimeSplit1;

    @NonNull public final TextView tvBottomTimeSplit2;

    @NonNull public final TextView tvBottomTimeUnit1;

    @NonNull public final TextView tvBottomTimeUnit2;

    @NonNull public final TextView tvBottomTimeUnit3;

    @NonNull public final RTextView tvBottomTimeValue1;

    @NonNull public final RTextView tvBottomTimeValue2;

    @NonNull public final RTextView tvBottomTimeValue3;

    /**
     * Private so that bind is the only way to build an instance; bind calls it only after every
     * lookup has passed, which is what keeps each field non-null.
     */
    private HomePageV2Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clBottomBanner, @NonNull FrameLayout flPregnancy,
            @NonNull ImageView homeRedemptionCodeFloatingEntry,
            @NonNull HomeLayoutToolbarBinding homeToolbar, @NonNull RImageView ivBottomBanner,
            @NonNull AppCompatImageView ivBottomClose, @NonNull LinearLayout llBottomTime,
            @NonNull LinearLayout llBottomTimeItem1, @NonNull LinearLayout llBottomTimeItem2,
            @NonNull LinearLayout llBottomTimeItem3, @NonNull HomePageV2StickyItemBinding llTop,
            @NonNull HomePageV2StickyItemV3Binding llTopV3, @NonNull RecyclerView rv,
            @NonNull TextView tvBottomTimeSplit1, @NonNull TextView tvBottomTimeSplit2,
            @NonNull TextView tvBottomTimeUnit1, @NonNull TextView tvBottomTimeUnit2,
            @NonNull TextView tvBottomTimeUnit3, @NonNull RTextView tvBottomTimeValue1,
            @NonNull RTextView tvBottomTimeValue2, @NonNull RTextView tvBottomTimeValue3) {
        this.rootView = rootView;
        this.clBottomBanner = clBottomBanner;
        this.flPregnancy = flPregnancy;
        this.homeRedemptionCodeFloatingEntry = homeRedemptionCodeFloatingEntry;
        this.homeToolbar = homeToolbar;
        this.ivBottomBanner = ivBottomBanner;
        this.ivBottomClose = ivBottomClose;
        this.llBottomTime = llBottomTime;
        this.llBottomTimeItem1 = llBottomTimeItem1;
        this.llBottomTimeItem2 = llBottomTimeItem2;
        this.llBottomTimeItem3 = llBottomTimeItem3;
        this.llTop = llTop;
        this.llTopV3 = llTopV3;
        this.rv = rv;
        this.tvBottomTimeSplit1 = tvBottomTimeSplit1;
        this.tvBottomTimeSplit2 = tvBottomTimeSplit2;
        this.tvBottomTimeUnit1 = tvBottomTimeUnit1;
        this.tvBottomTimeUnit2 = tvBottomTimeUnit2;
        this.tvBottomTimeUnit3 = tvBottomTimeUnit3;
        this.tvBottomTimeValue1 = tvBottomTimeValue1;
        this.tvBottomTimeValue2 = tvBottomTimeValue2;
        this.tvBottomTimeValue3 = tvBottomTimeValue3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so no layout params from a parent are applied
        // and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attachToRoot false so the inflater can still build layout params from
        // parent, then attaches by hand; this way root is always the layout's own top view, which
        // bind needs, rather than the parent that inflate returns when it attaches. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(AppResources.layout.home_page_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV2Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a check breaks out of the block, it names
        // the first view not found, in the order the lookups run.
        int id;
        // Labeled block: any failed check jumps to the code after it, so the success path ends in
        // the return inside the block and the failure path in the throw below it.
        missingId: {
            id = AppResources.id.cl_bottom_banner;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when no view has the id.
            ConstraintLayout clBottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (clBottomBanner == null) {
                break missingId;
            }

            id = AppResources.id.fl_pregnancy;
            FrameLayout flPregnancy = ViewBindings.findChildViewById(rootView, id);
            if (flPregnancy == null) {
                break missingId;
            }

            id = AppResources.id.home_redemption_code_floating_entry;
            ImageView homeRedemptionCodeFloatingEntry = ViewBindings.findChildViewById(rootView, id);
            if (homeRedemptionCodeFloatingEntry == null) {
                break missingId;
            }

            id = AppResources.id.home_toolbar;
            // Looked up as a plain View because only its id matters here; the typed wrapping
            // happens on the next line.
            View homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }
            // Binding the nested layout right away means any failure inside
            // HomeLayoutToolbarBinding.bind surfaces here, before any later top-level id such as
            // iv_bottom_banner is checked.
            HomeLayoutToolbarBinding binding_homeToolbar = HomeLayoutToolbarBinding.bind(homeToolbar);

            id = AppResources.id.iv_bottom_banner;
            RImageView ivBottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBanner == null) {
                break missingId;
            }

            id = AppResources.id.iv_bottom_close;
            AppCompatImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomClose == null) {
                break missingId;
            }

            id = AppResources.id.ll_bottom_time;
            LinearLayout llBottomTime = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTime == null) {
                break missingId;
            }

            id = AppResources.id.ll_bottom_time_item1;
            LinearLayout llBottomTimeItem1 = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTimeItem1 == null) {
                break missingId;
            }

            id = AppResources.id.ll_bottom_time_item2;
            LinearLayout llBottomTimeItem2 = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTimeItem2 == null) {
                break missingId;
            }

            id = AppResources.id.ll_bottom_time_item3;
            LinearLayout llBottomTimeItem3 = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTimeItem3 == null) {
                break missingId;
            }

            id = AppResources.id.ll_top;
            View llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            // Same pattern as the toolbar: the found view becomes the root of a
            // HomePageV2StickyItemBinding, whose bind casts it to RLinearLayout and requires
            // ll_daily_log, ll_log_period, ll_tests and the red-dot badge beneath it.
            HomePageV2StickyItemBinding binding_llTop = HomePageV2StickyItemBinding.bind(llTop);

            id = AppResources.id.ll_top_v3;
            View llTopV3 = ViewBindings.findChildViewById(rootView, id);
            if (llTopV3 == null) {
                break missingId;
            }
            // HomePageV2StickyItemV3Binding.bind likewise casts ll_top_v3 to RLinearLayout and
            // requires its four V3 children.
            HomePageV2StickyItemV3Binding binding_llTopV3 = HomePageV2StickyItemV3Binding.bind(llTopV3);

            id = AppResources.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_split1;
            TextView tvBottomTimeSplit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeSplit1 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_split2;
            TextView tvBottomTimeSplit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeSplit2 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_unit1;
            TextView tvBottomTimeUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeUnit1 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_unit2;
            TextView tvBottomTimeUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeUnit2 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_unit3;
            TextView tvBottomTimeUnit3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeUnit3 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_value1;
            RTextView tvBottomTimeValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeValue1 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_value2;
            RTextView tvBottomTimeValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeValue2 == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_time_value3;
            RTextView tvBottomTimeValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTimeValue3 == null) {
                break missingId;
            }

            // Reached only if all lookups succeeded; the cast throws ClassCastException if the
            // layout's top view is not a FrameLayout.
            return new HomePageV2Binding((FrameLayout) rootView, clBottomBanner, flPregnancy,
                    homeRedemptionCodeFloatingEntry, binding_homeToolbar, ivBottomBanner,
                    ivBottomClose, llBottomTime, llBottomTimeItem1, llBottomTimeItem2,
                    llBottomTimeItem3, binding_llTop, binding_llTopV3, rv, tvBottomTimeSplit1,
                    tvBottomTimeSplit2, tvBottomTimeUnit1, tvBottomTimeUnit2, tvBottomTimeUnit3,
                    tvBottomTimeValue1, tvBottomTimeValue2, tvBottomTimeValue3);
        }
        // getResourceName gives the full name in package:type/entry form; for example, if
        // cl_bottom_banner is found but fl_pregnancy is not, id still holds fl_pregnancy's id and
        // the message ends in id/fl_pregnancy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of inflate or bind get either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
