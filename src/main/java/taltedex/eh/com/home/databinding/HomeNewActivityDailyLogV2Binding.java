/*
 * Binds the home_new_activity_daily_log_v2 layout, whose FrameLayout root holds eight bound
 * children. It has the same calendar views, content frame, save container, submit text and llWeek
 * as the first daily log binding. It adds homeDlV2CalendarChrome and homeDlV2FragmentContainer and
 * binds no view pager. bind finds the children in a fixed order, then casts the root. The result
 * has every field set, and any missing child stops construction with an exception naming its id.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * V2 Daily Log 布局 {@code home_new_activity_daily_log_v2} 的视图绑定。
 * <p>
 * {@code homeDlV2FragmentContainer} 为承载内容的 {@link android.widget.FrameLayout}。
 */
public final class HomeNewActivityDailyLogV2Binding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the LinearLayout root of
   * HomeNewActivityDailyLogBinding, so bind rejects any other root type with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout dailyLogContentFrame;

  @NonNull
  public final LinearLayout homeDlV2CalendarChrome;

  @NonNull
  public final FrameLayout homeDlV2FragmentContainer;

  /**
   * Must be an RLinearLayout or subclass in the layout; the cast at the assignment in bind fails
   * otherwise.
   */
  @NonNull
  public final RLinearLayout homeDlV2SaveContainer;

  @NonNull
  public final TextView homeDlV2TvSubmit;

  @NonNull
  public final LinearLayout llWeek;

  private HomeNewActivityDailyLogV2Binding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout dailyLogContentFrame,
      @NonNull LinearLayout homeDlV2CalendarChrome,
      @NonNull FrameLayout homeDlV2FragmentContainer,
      @NonNull RLinearLayout homeDlV2SaveContainer, @NonNull TextView homeDlV2TvSubmit,
      @NonNull LinearLayout llWeek) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dailyLogContentFrame = dailyLogContentFrame;
    this.homeDlV2CalendarChrome = homeDlV2CalendarChrome;
    this.homeDlV2FragmentContainer = homeDlV2FragmentContainer;
    this.homeDlV2SaveContainer = homeDlV2SaveContainer;
    this.homeDlV2TvSubmit = homeDlV2TvSubmit;
    this.llWeek = llWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewActivityDailyLogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewActivityDailyLogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so attachToParent set to true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(AppResources.layout.home_new_activity_daily_log_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewActivityDailyLogV2Binding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时按其资源名抛出异常。
    int id;
    // Order matters for the report. home_dl_v2_calendar_chrome is checked before
    // home_dl_v2_fragment_container, so a layout missing both reports the calendar chrome id.
    missingId: {
      id = AppResources.id.calendar_layout;
      // The search covers the root's descendants only, never the root view itself.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = AppResources.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = AppResources.id.daily_log_content_frame;
      FrameLayout dailyLogContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (dailyLogContentFrame == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_calendar_chrome;
      LinearLayout homeDlV2CalendarChrome = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2CalendarChrome == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_fragment_container;
      FrameLayout homeDlV2FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2FragmentContainer == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_save_container;
      RLinearLayout homeDlV2SaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2SaveContainer == null) {
        break missingId;
      }

      id = AppResources.id.home_dl_v2_tv_submit;
      TextView homeDlV2TvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (homeDlV2TvSubmit == null) {
        break missingId;
      }

      id = AppResources.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a wrong root type surfaces
      // here and not as a missing-view error.
      return new HomeNewActivityDailyLogV2Binding((FrameLayout) rootView, calendarLayout,
          calendarView,
          dailyLogContentFrame, homeDlV2CalendarChrome, homeDlV2FragmentContainer,
          homeDlV2SaveContainer, homeDlV2TvSubmit, llWeek);
    }
    // id holds the lookup that broke out; its package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
