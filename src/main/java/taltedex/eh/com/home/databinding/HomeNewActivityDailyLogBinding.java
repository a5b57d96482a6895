/*
 * Binds the home_new_activity_daily_log layout, whose LinearLayout root holds seven bound
 * children. These are a CalendarLayout, a CalendarView, a FrameLayout, an RLinearLayout, a
 * TextView, a LinearLayout and an UnScrollViewPage. Callers inflate through either overload or
 * bind an existing root. bind looks up each child by id in field order and either returns a
 * binding with every field set or throws, naming the first id it could not find. The binding holds
 * only these references.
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
import com.taltedex.taltedex.common.biz.view.UnScrollViewPage;
import com.ruffian.library.widget.RLinearLayout;

import taltedex.eh.com.home.AppResources;

/**
 * Daily Log 主布局 {@code home_new_activity_daily_log} 的视图绑定。
 */
public final class HomeNewActivityDailyLogBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts the given root to LinearLayout only after all seven
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout dailyLogContentFrame;

  /**
   * The view declared under this id must be an RLinearLayout or a subclass. The generic lookup
   * result is cast at the assignment in bind, so any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final RLinearLayout homeDlV2SaveContainer;

  @NonNull
  public final TextView homeDlV2TvSubmit;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final UnScrollViewPage viewPager;

  private HomeNewActivityDailyLogBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout dailyLogContentFrame,
      @NonNull RLinearLayout homeDlV2SaveContainer, @NonNull TextView homeDlV2TvSubmit,
      @NonNull LinearLayout llWeek, @NonNull UnScrollViewPage viewPager) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dailyLogContentFrame = dailyLogContentFrame;
    this.homeDlV2SaveContainer = homeDlV2SaveContainer;
    this.homeDlV2TvSubmit = homeDlV2TvSubmit;
    this.llWeek = llWeek;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewActivityDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewActivityDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so attachment is left to the addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_new_activity_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewActivityDailyLogBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时按其资源名抛出异常。
    int id;
    // Lookups run in field order, so if both calendar_view and view_pager are missing, the error
    // names calendar_view.
    missingId: {
      id = AppResources.id.calendar_layout;
      // findChildViewById skips the root itself and searches its descendants; null means the id is
      // absent from this tree.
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

      id = AppResources.id.view_pager;
      UnScrollViewPage viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeNewActivityDailyLogBinding((LinearLayout) rootView, calendarLayout,
          calendarView, dailyLogContentFrame,
          homeDlV2SaveContainer, homeDlV2TvSubmit, llWeek, viewPager);
    }
    // Reached only by a break; the resource name of the failed id makes the message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
