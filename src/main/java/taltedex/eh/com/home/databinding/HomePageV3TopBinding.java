/*
 * Binds the home_page_v3_top layout, a ConstraintLayout root holding fifteen typed members. Two of
 * them, cycle_status_prompt and four_in_one_entry_root, are found as plain views and wrapped with
 * their own binding's bind before the lookups continue, so those fields hold bindings. The other
 * thirteen, including a Barrier and a Space, are stored as found. The inflate overloads create the
 * tree and funnel into bind, which returns only a fully populated object or throws.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltedex.taltedex.common.biz.view.I10ImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;

/**
 * All fields are final and set in the private constructor; the only way to obtain an instance is
 * bind, called directly or through inflate.
 */
public final class HomePageV3TopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding created from the cycle_status_prompt view; that layout's own children are
     * reached through it, not through this class.
     */
    @NonNull
    public final HomeCycleStatusPromptV3Binding cycleStatusPrompt;

    @NonNull
    public final RFrameLayout flGreat;

    @NonNull
    public final HomeViewFourInOneEntryBinding fourInOneEntryRoot;

    /**
     * Constraint helpers such as this Barrier still carry ids, so bind requires them like any
     * visible view; removing one from the layout makes bind throw.
     */
    @NonNull
    public final Barrier homeChartBarrier;

    @NonNull
    public final ImageView ivEnlarge;

    @NonNull
    public final I10ImageView ivExample;

    @NonNull
    public final RLinearLayout llBuy;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final LinearLayout llGuide;

    @NonNull
    public final HomeCombinedChart llHomeChart;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final RTextView tvMainBtn;

    @NonNull
    public final TextView tvMainBtnRedDotBadge;

    @NonNull
    public final RLinearLayout vFunBg;

    /**
     * Arguments arrive in the order bind found them, and the constructor only stores them.
     */
    private HomePageV3TopBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeCycleStatusPromptV3Binding cycleStatusPrompt,
            @NonNull RFrameLayout flGreat,
            @NonNull HomeViewFourInOneEntryBinding fourInOneEntryRoot,
            @NonNull Barrier homeChartBarrier, @NonNull ImageView ivEnlarge,
            @NonNull I10ImageView ivExample, @NonNull RLinearLayout llBuy,
            @NonNull LinearLayout llFunction, @NonNull LinearLayout llGuide,
            @NonNull HomeCombinedChart llHomeChart, @NonNull Space space, @NonNull TextView tvBuy,
            @NonNull RTextView tvMainBtn, @NonNull TextView tvMainBtnRedDotBadge,
            @NonNull RLinearLayout vFunBg) {
        this.rootView = rootView;
        this.cycleStatusPrompt = cycleStatusPrompt;
        this.flGreat = flGreat;
        this.fourInOneEntryRoot = fourInOneEntryRoot;
        this.homeChartBarrier = homeChartBarrier;
        this.ivEnlarge = ivEnlarge;
        this.ivExample = ivExample;
        this.llBuy = llBuy;
        this.llFunction = llFunction;
        this.llGuide = llGuide;
        this.llHomeChart = llHomeChart;
        this.space = space;
        this.tvBuy = tvBuy;
        this.tvMainBtn = tvMainBtn;
        this.tvMainBtnRedDotBadge = tvMainBtnRedDotBadge;
        this.vFunBg = vFunBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageV3TopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageV3TopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's ConstraintLayout root, which
        // bind and its cast expect; with true it would return parent instead.
        View root = inflater.inflate(AppResources.layout.home_page_v3_top, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePageV3TopBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order; the first null ends the block with id set to that view's id,
        // so later views and later nested binds are skipped.
        missingId: {
            id = AppResources.id.cycle_status_prompt;
            // Found as a plain View because the next step wraps it in its own binding class rather
            // than storing it directly.
            View cyclePrompt = ViewBindings.findChildViewById(rootView, id);
            if (cyclePrompt == null) {
                break missingId;
            }
            // This nested bind runs before fl_great is looked up, so anything it throws takes
            // precedence over a missing view further down the list.
            HomeCycleStatusPromptV3Binding binding_cyclePrompt = HomeCycleStatusPromptV3Binding.bind(cyclePrompt);

            id = AppResources.id.fl_great;
            RFrameLayout flGreat = ViewBindings.findChildViewById(rootView, id);
            if (flGreat == null) {
                break missingId;
            }

            id = AppResources.id.four_in_one_entry_root;
            View fourInOneEntryRoot = ViewBindings.findChildViewById(rootView, id);
            if (fourInOneEntryRoot == null) {
                break missingId;
            }
            // Same wrapping for four_in_one_entry_root; the HomeViewFourInOneEntryBinding, not the
            // view, goes to the constructor.
            HomeViewFourInOneEntryBinding binding_fourInOneEntryRoot = HomeViewFourInOneEntryBinding.bind(fourInOneEntryRoot);

            id = AppResources.id.home_chart_barrier;
            Barrier homeChartBarrier = ViewBindings.findChildViewById(rootView, id);
            if (homeChartBarrier == null) {
                break missingId;
            }

            id = AppResources.id.iv_enlarge;
            ImageView ivEnlarge = ViewBindings.findChildViewById(rootView, id);
            if (ivEnlarge == null) {
                break missingId;
            }

            id = AppResources.id.iv_example;
            // The generic result is cast to I10ImageView at this assignment, so a view of another
            // class under iv_example throws ClassCastException here.
            I10ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
            if (ivExample == null) {
                break missingId;
            }

            id = AppResources.id.ll_buy;
            RLinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
            if (llBuy == null) {
                break missingId;
            }

            id = AppResources.id.ll_function;
            LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
            if (llFunction == null) {
                break missingId;
            }

            id = AppResources.id.ll_guide;
            LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = AppResources.id.ll_home_chart;
            HomeCombinedChart llHomeChart = ViewBindings.findChildViewById(rootView, id);
            if (llHomeChart == null) {
                break missingId;
            }

            id = AppResources.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = AppResources.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = AppResources.id.tv_main_btn;
            RTextView tvMainBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvMainBtn == null) {
                break missingId;
            }

            id = AppResources.id.tv_main_btn_red_dot_badge;
            TextView tvMainBtnRedDotBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvMainBtnRedDotBadge == null) {
                break missingId;
            }

            id = AppResources.id.v_fun_bg;
            RLinearLayout vFunBg = ViewBindings.findChildViewById(rootView, id);
            if (vFunBg == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, after all fifteen members are resolved.
            return new HomePageV3TopBinding((ConstraintLayout) rootView, binding_cyclePrompt,
                    flGreat, binding_fourInOneEntryRoot, homeChartBarrier, ivEnlarge, ivExample,
                    llBuy, llFunction, llGuide, llHomeChart, space, tvBuy, tvMainBtn,
                    tvMainBtnRedDotBadge, vFunBg);
        }
        // Builds the message from the failing id; an id absent from these resources makes
        // getResourceName throw Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
