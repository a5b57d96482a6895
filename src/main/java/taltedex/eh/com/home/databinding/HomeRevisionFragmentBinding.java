/*
 * Gives typed references to the views of the home revision fragment layout, found once when the
 * binding is built so callers never search the hierarchy again. The inflate overloads build the
 * layout from its resource and hand the root to bind. bind looks up every required child by id in
 * a fixed order and wraps the included toolbar in its own nested binding. Only when every lookup
 * succeeds does bind call the private constructor; otherwise it throws, so no partly filled
 * binding is ever returned. getRoot then gives back the same root view that bind received.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.view.I10ImageView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeChartLayout;
import taltedex.eh.com.home.widget.FTCHeaderView;

/**
 * Every public field is final and set exactly once by the private constructor, so a binding's
 * references stay fixed for its whole life.
 */
public final class HomeRevisionFragmentBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is typed as CoordinatorLayout because bind
     * casts the root to that type, so the layout's top-level view must be one.
     */
    private final CoordinatorLayout rootView;

    public final FrameLayout flFunctionButton;

    public final FrameLayout flPregnancy;

    public final FrameLayout homeLayout;

    public final ImageView homeRedemptionCodeFloatingEntry;

    /**
     * This is a nested binding, not a View. The included toolbar layout's children are reached
     * through it, and bind creates it with HomeLayoutToolbarBinding.bind on the view found under
     * home_toolbar.
     */
    public final HomeLayoutToolbarBinding homeToolbar;

    public final ImageView ivCycle;

    public final I10ImageView ivNoData;

    /**
     * Despite the iv prefix, this and the next three fields are LinearLayouts. bind casts the
     * found views to that type, so the layout must declare them as LinearLayout.
     */
    public final LinearLayout ivNoDataNext;

    public final LinearLayout ivNoDataPrevious;

    public final LinearLayout ivPeriodNext;

    public final LinearLayout ivPeriodPrevious;

    public final ImageView ivScale;

    /**
     * Typed as plain View, and bind stores it without a cast, so the layout can declare any view
     * type under this id.
     */
    public final View llBottomNoData;

    public final LinearLayout llCycleReport;

    public final LinearLayout llDefault;

    public final LinearLayout llFlowFunction;

    public final HomeChartLayout llHomeChart;

    public final LinearLayout llPeriod;

    public final LinearLayout llQa;

    public final LinearLayout llRemovePeriodFlag;

    public final LinearLayout llScale;

    public final RelativeLayout rlNoData;

    public final RecyclerView rvFunction;

    public final TextView tvCycleStatus;

    public final TextView tvNoDataCycleStatus;

    public final TextView tvNoDataExplain;

    public final TextView tvNoDataState;

    public final TextView tvRedDotCycle;

    public final TextView tvState;

    public final TextView tvStateExplain;

    public final FTCHeaderView viewFtc;

    public final TextView viewToday;

    public final TextView viewTodayNoData;

    /**
     * Private, so bind is the only way to get an instance. Because bind rejects every null lookup
     * before calling it, all fields here are non-null.
     */
    private HomeRevisionFragmentBinding(CoordinatorLayout rootView, FrameLayout flFunctionButton,
                                        FrameLayout flPregnancy, FrameLayout homeLayout,
                                        ImageView homeRedemptionCodeFloatingEntry,
                                        HomeLayoutToolbarBinding homeToolbar, ImageView ivCycle,
                                        I10ImageView ivNoData, LinearLayout ivNoDataNext,
                                        LinearLayout ivNoDataPrevious, LinearLayout ivPeriodNext,
                                        LinearLayout ivPeriodPrevious, ImageView ivScale,
                                        View llBottomNoData, LinearLayout llCycleReport,
                                        LinearLayout llDefault, LinearLayout llFlowFunction,
                                        HomeChartLayout llHomeChart, LinearLayout llPeriod,
                                        LinearLayout llQa, LinearLayout llRemovePeriodFlag,
                                        LinearLayout llScale, RelativeLayout rlNoData,
                                        RecyclerView rvFunction, TextView tvCycleStatus,
                                        TextView tvNoDataCycleStatus, TextView tvNoDataExplain,
                                        TextView tvNoDataState, TextView tvRedDotCycle,
                                        TextView tvState, TextView tvStateExplain,
                                        FTCHeaderView viewFtc, TextView viewToday,
                                        TextView viewTodayNoData) {
      // Nothing is checked here; the constructor relies on bind having already verified every
      // argument.
      this.rootView = rootView;
      this.flFunctionButton = flFunctionButton;
      this.flPregnancy = flPregnancy;
      this.homeLayout = homeLayout;
      this.homeRedemptionCodeFloatingEntry = homeRedemptionCodeFloatingEntry;
      this.homeToolbar = homeToolbar;
      this.ivCycle = ivCycle;
      this.ivNoData = ivNoData;
      this.ivNoDataNext = ivNoDataNext;
      this.ivNoDataPrevious = ivNoDataPrevious;
      this.ivPeriodNext = ivPeriodNext;
      this.ivPeriodPrevious = ivPeriodPrevious;
      this.ivScale = ivScale;
      this.llBottomNoData = llBottomNoData;
      this.llCycleReport = llCycleReport;
      this.llDefault = llDefault;
      this.llFlowFunction = llFlowFunction;
      this.llHomeChart = llHomeChart;
      this.llPeriod = llPeriod;
      this.llQa = llQa;
      this.llRemovePeriodFlag = llRemovePeriodFlag;
      this.llScale = llScale;
      this.rlNoData = rlNoData;
      this.rvFunction = rvFunction;
      this.tvCycleStatus = tvCycleStatus;
      this.tvNoDataCycleStatus = tvNoDataCycleStatus;
      this.tvNoDataExplain = tvNoDataExplain;
      this.tvNoDataState = tvNoDataState;
      this.tvRedDotCycle = tvRedDotCycle;
      this.tvState = tvState;
      this.tvStateExplain = tvStateExplain;
      this.viewFtc = viewFtc;
      this.viewToday = viewToday;
      this.viewTodayNoData = viewTodayNoData;
    }

    /**
     * Returns the exact view passed to bind, typed as CoordinatorLayout so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
      return this.rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attach. With a null parent,
     * LayoutInflater creates no layout params for the root, so the root's layout_ attributes from
     * the XML are not applied until it is added somewhere.
     */
    public static HomeRevisionFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachParent is true, parent must be non-null, because it is dereferenced by addView.
     * When attachParent is false, parent may be null and only supplies layout params.
     */
    public static HomeRevisionFragmentBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent. If true were passed, bind would search, and cast, the parent instead,
        // which would fail the CoordinatorLayout cast.
        View viewRoot = inflater.inflate(AppResources.layout.home_revision_fragment, parent, false);
        // Attaching is done by hand after inflation, so the returned root is the same either way
        // and only its place in the hierarchy differs.
        if (attachParent) {
            parent.addView(viewRoot);
        }
        return bind(viewRoot);
    }

    /**
     * rootView must be the top-level view of this layout. Each id is searched among the root's
     * descendants, in the order below, and the first one not found stops the search.
     */
    public static HomeRevisionFragmentBinding bind(View rootView) {
      // Declared outside the labeled block so that, after a break, it still holds the id that
      // failed and the error path can name that view.
      int id;
      // Acts as a labeled block: any break jumps past the return to the error path, while full
      // success returns from inside the block.
      missingId: {
        id = AppResources.id.fl_function_button;
        // The cast runs before the null check. A view that exists under the right id but has
        // another type throws ClassCastException here, not the missing-view error.
        FrameLayout flFunctionButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flFunctionButton == null) {
          break missingId;
        }

        id = AppResources.id.fl_pregnancy;
        FrameLayout flPregnancy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flPregnancy == null) {
          break missingId;
        }

        id = AppResources.id.home_layout;
        FrameLayout homeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (homeLayout == null) {
          break missingId;
        }

        id = AppResources.id.home_redemption_code_floating_entry;
        ImageView homeRedemptionCodeFloatingEntry = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (homeRedemptionCodeFloatingEntry == null) {
          break missingId;
        }

        id = AppResources.id.home_toolbar;
        // Fetched as a plain View and passed to the nested binding next. That nested bind does its
        // own required-view checks and can throw on its own, with the remaining lookups here never
        // reached.
        View homeToolbar = ViewBindings.findChildViewById(rootView, id);
        if (homeToolbar == null) {
          break missingId;
        }
        HomeLayoutToolbarBinding binding_homeToolbar = HomeLayoutToolbarBinding.bind(homeToolbar);

        id = AppResources.id.iv_cycle;
        ImageView ivCycle = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCycle == null) {
          break missingId;
        }

        id = AppResources.id.iv_no_data;
        I10ImageView ivNoData = (I10ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivNoData == null) {
          break missingId;
        }

        id = AppResources.id.iv_no_data_next;
        LinearLayout ivNoDataNext = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ivNoDataNext == null) {
          break missingId;
        }

        id = AppResources.id.iv_no_data_previous;
        LinearLayout ivNoDataPrevious = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ivNoDataPrevious == null) {
          break missingId;
        }

        id = AppResources.id.iv_period_next;
        LinearLayout ivPeriodNext = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ivPeriodNext == null) {
          break missingId;
        }

        id = AppResources.id.iv_period_previous;
        LinearLayout ivPeriodPrevious = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ivPeriodPrevious == null) {
          break missingId;
        }

        id = AppResources.id.iv_scale;
        ImageView ivScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivScale == null) {
          break missingId;
        }

        id = AppResources.id.ll_bottom_no_data;
        // No cast is needed, to match the View-typed field.
        View llBottomNoData = ViewBindings.findChildViewById(rootView, id);
        if (llBottomNoData == null) {
          break missingId;
        }

        id = AppResources.id.ll_cycle_report;
        LinearLayout llCycleReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llCycleReport == null) {
          break missingId;
        }

        id = AppResources.id.ll_default;
        LinearLayout llDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llDefault == null) {
          break missingId;
        }

        id = AppResources.id.ll_flow_function;
        LinearLayout llFlowFunction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llFlowFunction == null) {
          break missingId;
        }

        id = AppResources.id.ll_home_chart;
        HomeChartLayout llHomeChart = (HomeChartLayout) ViewBindings.findChildViewById(rootView, id);
        if (llHomeChart == null) {
          break missingId;
        }

        id = AppResources.id.ll_period;
        LinearLayout llPeriod = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llPeriod == null) {
          break missingId;
        }

        id = AppResources.id.ll_qa;
        LinearLayout llQa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llQa == null) {
          break missingId;
        }

        id = AppResources.id.ll_remove_period_flag;
        LinearLayout llRemovePeriodFlag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llRemovePeriodFlag == null) {
          break missingId;
        }

        id = AppResources.id.ll_scale;
        LinearLayout llScale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llScale == null) {
          break missingId;
        }

        id = AppResources.id.rl_no_data;
        RelativeLayout rlNoData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlNoData == null) {
          break missingId;
        }

        id = AppResources.id.rv_function;
        RecyclerView rvFunction = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvFunction == null) {
          break missingId;
        }

        id = AppResources.id.tv_cycle_status;
        TextView tvCycleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCycleStatus == null) {
          break missingId;
        }

        id = AppResources.id.tv_no_data_cycle_status;
        TextView tvNoDataCycleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoDataCycleStatus == null) {
          break missingId;
        }

        id = AppResources.id.tv_no_data_explain;
        TextView tvNoDataExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoDataExplain == null) {
          break missingId;
        }

        id = AppResources.id.tv_no_data_state;
        TextView tvNoDataState = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoDataState == null) {
          break missingId;
        }

        id = AppResources.id.tv_red_dot_cycle;
        TextView tvRedDotCycle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvRedDotCycle == null) {
          break missingId;
        }

        id = AppResources.id.tv_state;
        TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvState == null) {
          break missingId;
        }

        id = AppResources.id.tv_state_explain;
        TextView tvStateExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStateExplain == null) {
          break missingId;
        }

        id = AppResources.id.view_ftc;
        FTCHeaderView viewFtc = (FTCHeaderView) ViewBindings.findChildViewById(rootView, id);
        if (viewFtc == null) {
          break missingId;
        }

        id = AppResources.id.view_today;
        TextView viewToday = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (viewToday == null) {
          break missingId;
        }

        id = AppResources.id.view_today_no_data;
        TextView viewTodayNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (viewTodayNoData == null) {
          break missingId;
        }

        // Reached only when all lookups succeeded. The root cast is the last check, so a root that
        // is not a CoordinatorLayout still fails here with ClassCastException after every child
        // was found.
        return new HomeRevisionFragmentBinding((CoordinatorLayout) rootView, flFunctionButton,
            flPregnancy, homeLayout, homeRedemptionCodeFloatingEntry, binding_homeToolbar, ivCycle,
            ivNoData, ivNoDataNext, ivNoDataPrevious, ivPeriodNext, ivPeriodPrevious, ivScale,
            llBottomNoData, llCycleReport, llDefault, llFlowFunction, llHomeChart, llPeriod, llQa,
            llRemovePeriodFlag, llScale, rlNoData, rvFunction, tvCycleStatus, tvNoDataCycleStatus,
            tvNoDataExplain, tvNoDataState, tvRedDotCycle, tvState, tvStateExplain, viewFtc,
            viewToday, viewTodayNoData);
      }
      // getResourceName turns the numeric id into the Android form package:type/entry. For
      // example, if tv_state is absent, the message ends in the package name followed by
      // :id/tv_state, which identifies the first missing view by name.
      String missingId = rootView.getResources().getResourceName(id);
      // Failure is signalled by an exception rather than a null return, so callers of bind and
      // inflate always either get a complete binding or none.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
