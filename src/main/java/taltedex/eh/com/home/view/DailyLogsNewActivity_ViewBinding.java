/*
 * Binds three views of DailyLogsNewActivity with ButterKnife. The constructor finds the calendar,
 * the pager and the week header by id in the source view and stores them in the activity's fields;
 * the one-argument form uses the window's decor view as the source. Each lookup is required, so a
 * missing view fails when binding. unbind clears the fields and throws if it is called a second
 * time.
 */
package taltedex.eh.com.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

import taltedex.eh.com.home.R;

public class DailyLogsNewActivity_ViewBinding implements Unbinder {
  private DailyLogsNewActivity target;

  @UiThread
  public DailyLogsNewActivity_ViewBinding(DailyLogsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyLogsNewActivity_ViewBinding(DailyLogsNewActivity target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.weekHeader = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyLogsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mViewPager = null;
    target.weekHeader = null;
  }
}
