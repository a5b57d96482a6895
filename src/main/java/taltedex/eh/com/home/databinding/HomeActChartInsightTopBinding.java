/*
 * Holds typed references to the thirteen children of the home_act_chart_insight_top layout under a
 * FrameLayout root. These include the calendar library's CalendarLayout and CalendarView, the
 * HomeCombinedChart llHomeChart, example and pregnancy images, the week row, and several text
 * views. Both inflate overloads funnel into bind. bind resolves the ids in field order and returns
 * a binding only when all thirteen are present; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.view.I10ImageView;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;

public final class HomeActChartInsightTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flChartExample;

  @NonNull
  public final I10ImageView ivChartExample;

  @NonNull
  public final ImageView ivPregnancy;

  @NonNull
  public final HomeCombinedChart llHomeChart;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvFertileWindow;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final RTextView tvToday;

  @NonNull
  public final AppCompatTextView tvTodayDesc;

  /**
   * Private, so bind is the only caller and passes only views it has already confirmed are
   * present.
   */
  private HomeActChartInsightTopBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flChartExample, @NonNull I10ImageView ivChartExample,
      @NonNull ImageView ivPregnancy, @NonNull HomeCombinedChart llHomeChart,
      @NonNull LinearLayout llWeek, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvFertileWindow,
      @NonNull AppCompatTextView tvKey, @NonNull RTextView tvToday,
      @NonNull AppCompatTextView tvTodayDesc) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flChartExample = flChartExample;
    this.ivChartExample = ivChartExample;
    this.ivPregnancy = ivPregnancy;
    this.llHomeChart = llHomeChart;
    this.llWeek = llWeek;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvFertileWindow = tvFertileWindow;
    this.tvKey = tvKey;
    this.tvToday = tvToday;
    this.tvTodayDesc = tvTodayDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type, so callers reach layout methods without casting.
    return rootView;
  }

  @NonNull
  public static HomeActChartInsightTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActChartInsightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_act_chart_insight_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActChartInsightTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    // The thirteen lookups run in field order, and the first failure stops the rest.
    missingId: {
      // Each lookup searches beneath rootView by id and yields null when nothing matches, which
      // triggers the break.
      id = AppResources.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = AppResources.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = AppResources.id.fl_chart_example;
      FrameLayout flChartExample = ViewBindings.findChildViewById(rootView, id);
      if (flChartExample == null) {
        break missingId;
      }

      id = AppResources.id.iv_chart_example;
      I10ImageView ivChartExample = ViewBindings.findChildViewById(rootView, id);
      if (ivChartExample == null) {
        break missingId;
      }

      id = AppResources.id.iv_pregnancy;
      ImageView ivPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnancy == null) {
        break missingId;
      }

      // The typed lookup requires the view at ll_home_chart to be a HomeCombinedChart.
      id = AppResources.id.ll_home_chart;
      HomeCombinedChart llHomeChart = ViewBindings.findChildViewById(rootView, id);
      if (llHomeChart == null) {
        break missingId;
      }

      id = AppResources.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_fertile_window;
      TextView tvFertileWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvFertileWindow == null) {
        break missingId;
      }

      id = AppResources.id.tv_key;
      AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = AppResources.id.tv_today;
      RTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = AppResources.id.tv_today_desc;
      AppCompatTextView tvTodayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new HomeActChartInsightTopBinding((FrameLayout) rootView, calendarLayout, calendarView,
          flChartExample, ivChartExample, ivPregnancy, llHomeChart, llWeek, tvContent, tvDesc,
          tvFertileWindow, tvKey, tvToday, tvTodayDesc);
    }
    // Example: if the first eight ids resolve but tv_desc is absent, id still holds tv_desc. The
    // message names tv_desc, and the four ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
