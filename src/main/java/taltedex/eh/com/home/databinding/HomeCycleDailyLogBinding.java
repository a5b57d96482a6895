/*
 * Gives typed access to the child views of the home_cycle_daily_log layout, including the app's
 * own chart view, a RecyclerView and a horizontal scroller. inflate builds the tree, and bind
 * finds the seven required children by id before the private constructor stores them. The first
 * missing id ends binding with an exception that names it.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeDailyLogChartView;

public final class HomeCycleDailyLogBinding implements ViewBinding {
  /**
   * Private root reference, exposed only through getRoot as an RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  /**
   * The generic lookup is cast to this app-specific chart class when bind assigns it, so the
   * element with id cv must be that class or a subclass.
   */
  @NonNull
  public final HomeDailyLogChartView cv;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final LinearLayout llDailyChart;

  @NonNull
  public final RLinearLayout llDailyLog;

  @NonNull
  public final RecyclerView rvName;

  @NonNull
  public final HorizontalScrollView sv;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, so an instance only comes from bind after all seven lookups succeed.
   */
  private HomeCycleDailyLogBinding(@NonNull RLinearLayout rootView,
      @NonNull HomeDailyLogChartView cv, @NonNull ImageView ivExample,
      @NonNull LinearLayout llDailyChart, @NonNull RLinearLayout llDailyLog,
      @NonNull RecyclerView rvName, @NonNull HorizontalScrollView sv, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivExample = ivExample;
    this.llDailyChart = llDailyChart;
    this.llDailyLog = llDailyLog;
    this.rvName = rvName;
    this.sv = sv;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCycleDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCycleDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so parent only supplies layout params. If
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(AppResources.layout.home_cycle_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCycleDailyLogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out to the throw below, leaving id holding the id of that view.
    missingId: {
      // The lookup order decides which id gets reported: for example, with both rv_name and
      // tv_month missing, the lookups up to ll_daily_log succeed and the message names rv_name.
      id = AppResources.id.cv;
      HomeDailyLogChartView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = AppResources.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = AppResources.id.ll_daily_chart;
      LinearLayout llDailyChart = ViewBindings.findChildViewById(rootView, id);
      if (llDailyChart == null) {
        break missingId;
      }

      id = AppResources.id.ll_daily_log;
      RLinearLayout llDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (llDailyLog == null) {
        break missingId;
      }

      id = AppResources.id.rv_name;
      RecyclerView rvName = ViewBindings.findChildViewById(rootView, id);
      if (rvName == null) {
        break missingId;
      }

      id = AppResources.id.sv;
      HorizontalScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = AppResources.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws a ClassCastException after the
      // children have been found.
      return new HomeCycleDailyLogBinding((RLinearLayout) rootView, cv, ivExample, llDailyChart,
          llDailyLog, rvName, sv, tvMonth);
    }
    // Only reached through a break; id is the lookup that failed, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
