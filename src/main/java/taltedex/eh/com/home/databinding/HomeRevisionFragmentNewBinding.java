/*
 * Holds direct references to the views of the home_revision_fragment_new layout: a LinearLayout
 * root and thirty-five descendant views, each found by id once. Control enters through one of the
 * two inflate methods or through bind. inflate builds the view tree, adds it to a parent if asked,
 * and hands the root to bind. bind looks up every required id in a fixed order, then either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. All fields are final, so an instance keeps pointing at the same views for as long as
 * it is used.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.taltedex.taltedex.common.biz.view.I10ImageView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.chart.custom.HomeChartLayout;
import taltedex.eh.com.home.widget.FTCHeaderView;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after all thirty-five lookups have succeeded.
 */
public final class HomeRevisionFragmentNewBinding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed only through getRoot; bind fills it by casting the
   * view it was given, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clAppbar;

  @NonNull
  public final CoordinatorLayout clTtc;

  @NonNull
  public final FrameLayout flFunctionButton;

  @NonNull
  public final FrameLayout flPregnancy;

  @NonNull
  public final FrameLayout homeLayout;

  @NonNull
  public final ImageView homeRedemptionCodeFloatingEntry;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final I10ImageView ivNoData;

  /**
   * The lookup in bind assigns into this field's type, so the view with id iv_no_data_next must be
   * a LinearLayout or a subclass; any other class makes bind throw ClassCastException rather than
   * a missing-view error.
   */
  @NonNull
  public final LinearLayout ivNoDataNext;

  @NonNull
  public final LinearLayout ivNoDataPrevious;

  @NonNull
  public final LinearLayout ivPeriodNext;

  @NonNull
  public final LinearLayout ivPeriodPrevious;

  @NonNull
  public final ImageView ivScale;

  /**
   * Declared as plain View, so any view class under ll_bottom_no_data satisfies bind, and callers
   * get only View methods on it without casting themselves.
   */
  @NonNull
  public final View llBottomNoData;

  @NonNull
  public final LinearLayout llCycleReport;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llFlowFunction;

  @NonNull
  public final HomeChartLayout llHomeChart;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final LinearLayout llQa;

  @NonNull
  public final LinearLayout llRemovePeriodFlag;

  @NonNull
  public final LinearLayout llScale;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvCycleStatus;

  @NonNull
  public final TextView tvNoDataCycleStatus;

  @NonNull
  public final TextView tvNoDataExplain;

  @NonNull
  public final TextView tvNoDataState;

  @NonNull
  public final TextView tvRedDotCycle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateExplain;

  @NonNull
  public final FTCHeaderView viewFtc;

  @NonNull
  public final TextView viewToday;

  @NonNull
  public final TextView viewTodayNoData;

  /**
   * Only bind calls this, passing arguments in the same order as the parameter list; many
   * neighbouring parameters share a type (runs of LinearLayout and TextView), so a swapped pair
   * would still compile and silently bind the wrong views.
   */
  private HomeRevisionFragmentNewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clAppbar, @NonNull CoordinatorLayout clTtc,
      @NonNull FrameLayout flFunctionButton, @NonNull FrameLayout flPregnancy,
      @NonNull FrameLayout homeLayout, @NonNull ImageView homeRedemptionCodeFloatingEntry,
      @NonNull ImageView ivCycle, @NonNull I10ImageView ivNoData, @NonNull LinearLayout ivNoDataNext,
      @NonNull LinearLayout ivNoDataPrevious, @NonNull LinearLayout ivPeriodNext,
      @NonNull LinearLayout ivPeriodPrevious, @NonNull ImageView ivScale,
      @NonNull View llBottomNoData, @NonNull LinearLayout llCycleReport,
      @NonNull LinearLayout llDefault, @NonNull LinearLayout llFlowFunction,
      @NonNull HomeChartLayout llHomeChart, @NonNull LinearLayout llPeriod,
      @NonNull LinearLayout llQa, @NonNull LinearLayout llRemovePeriodFlag,
      @NonNull LinearLayout llScale, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvCycleStatus,
      @NonNull TextView tvNoDataCycleStatus, @NonNull TextView tvNoDataExplain,
      @NonNull TextView tvNoDataState, @NonNull TextView tvRedDotCycle, @NonNull TextView tvState,
      @NonNull TextView tvStateExplain, @NonNull FTCHeaderView viewFtc,
      @NonNull TextView viewToday, @NonNull TextView viewTodayNoData) {
    // Stores each argument as given with no checks of its own, relying on bind having already
    // rejected any null.
    this.rootView = rootView;
    this.appbar = appbar;
    this.clAppbar = clAppbar;
    this.clTtc = clTtc;
    this.flFunctionButton = flFunctionButton;
    this.flPregnancy = flPregnancy;
    this.homeLayout = homeLayout;
    this.homeRedemptionCodeFloatingEntry = homeRedemptionCodeFloatingEntry;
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
   * Returns the same LinearLayout object that was inflated or passed to bind, cast once in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout params are not resolved
   * against any container; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static HomeRevisionFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRevisionFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container;
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.home_revision_fragment_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; adding by hand keeps the returned view the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether inflated here or elsewhere; the root
   * passed in must be a LinearLayout or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static HomeRevisionFragmentNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step writes the id into id before its lookup, so on a null result the break leaves id
    // holding the failing id; lookups after the first miss are never run, and the order of steps
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView; its result is assigned to a typed
      // local, so a view of another class under this id throws ClassCastException here instead of
      // yielding null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.cl_ttc;
      CoordinatorLayout clTtc = ViewBindings.findChildViewById(rootView, id);
      if (clTtc == null) {
        break missingId;
      }

      id = R.id.fl_function_button;
      FrameLayout flFunctionButton = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionButton == null) {
        break missingId;
      }

      id = R.id.fl_pregnancy;
      FrameLayout flPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (flPregnancy == null) {
        break missingId;
      }

      id = R.id.home_layout;
      FrameLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_redemption_code_floating_entry;
      ImageView homeRedemptionCodeFloatingEntry = ViewBindings.findChildViewById(rootView, id);
      if (homeRedemptionCodeFloatingEntry == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      I10ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data_next;
      LinearLayout ivNoDataNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataNext == null) {
        break missingId;
      }

      id = R.id.iv_no_data_previous;
      LinearLayout ivNoDataPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataPrevious == null) {
        break missingId;
      }

      id = R.id.iv_period_next;
      LinearLayout ivPeriodNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodNext == null) {
        break missingId;
      }

      id = R.id.iv_period_previous;
      LinearLayout ivPeriodPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodPrevious == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.ll_bottom_no_data;
      // Because the local is typed View, only an absent ll_bottom_no_data can fail this step; its
      // class is never checked.
      View llBottomNoData = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNoData == null) {
        break missingId;
      }

      id = R.id.ll_cycle_report;
      LinearLayout llCycleReport = ViewBindings.findChildViewById(rootView, id);
      if (llCycleReport == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_flow_function;
      LinearLayout llFlowFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFlowFunction == null) {
        break missingId;
      }

      id = R.id.ll_home_chart;
      HomeChartLayout llHomeChart = ViewBindings.findChildViewById(rootView, id);
      if (llHomeChart == null) {
        break missingId;
      }

      id = R.id.ll_period;
      LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.ll_qa;
      LinearLayout llQa = ViewBindings.findChildViewById(rootView, id);
      if (llQa == null) {
        break missingId;
      }

      id = R.id.ll_remove_period_flag;
      LinearLayout llRemovePeriodFlag = ViewBindings.findChildViewById(rootView, id);
      if (llRemovePeriodFlag == null) {
        break missingId;
      }

      id = R.id.ll_scale;
      LinearLayout llScale = ViewBindings.findChildViewById(rootView, id);
      if (llScale == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tv_cycle_status;
      TextView tvCycleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleStatus == null) {
        break missingId;
      }

      id = R.id.tv_no_data_cycle_status;
      TextView tvNoDataCycleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataCycleStatus == null) {
        break missingId;
      }

      id = R.id.tv_no_data_explain;
      TextView tvNoDataExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataExplain == null) {
        break missingId;
      }

      id = R.id.tv_no_data_state;
      TextView tvNoDataState = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataState == null) {
        break missingId;
      }

      id = R.id.tv_red_dot_cycle;
      TextView tvRedDotCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotCycle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_explain;
      TextView tvStateExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvStateExplain == null) {
        break missingId;
      }

      id = R.id.view_ftc;
      FTCHeaderView viewFtc = ViewBindings.findChildViewById(rootView, id);
      if (viewFtc == null) {
        break missingId;
      }

      id = R.id.view_today;
      TextView viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      // Last of the chain: if only this view is missing, all thirty-four earlier lookups still ran
      // and succeeded, yet no instance is built.
      id = R.id.view_today_no_data;
      TextView viewTodayNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewTodayNoData == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the argument order here must match the
      // constructor's parameter order exactly, including the root first.
      return new HomeRevisionFragmentNewBinding((LinearLayout) rootView, appbar, clAppbar, clTtc,
          flFunctionButton, flPregnancy, homeLayout, homeRedemptionCodeFloatingEntry, ivCycle,
          ivNoData, ivNoDataNext, ivNoDataPrevious, ivPeriodNext, ivPeriodPrevious, ivScale,
          llBottomNoData, llCycleReport, llDefault, llFlowFunction, llHomeChart, llPeriod, llQa,
          llRemovePeriodFlag, llScale, rlNoData, rvFunction, tvCycleStatus, tvNoDataCycleStatus,
          tvNoDataExplain, tvNoDataState, tvRedDotCycle, tvState, tvStateExplain, viewFtc, viewToday,
          viewTodayNoData);
    }
    // Example: if tv_state is absent, the block breaks with id equal to R.id.tv_state, and
    // getResourceName turns it into a name of the form package:id/tv_state for the message;
    // tv_state_explain and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance
    // whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
