/*
 * A ViewPager adapter spanning whole weeks from about one year ago to one year ahead. The
 * constructor widens both ends to Sunday and Saturday and stores the day count as the page count.
 * For each page it inflates the subclass layout and passes the first Sunday and the page position
 * to initData, which fills the view. notifyDataSetChanged arms a counter so the pager rebuilds
 * every page.
 */
package taltedex.eh.com.utillibrary.baseView.view.weekcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public abstract class ContentPagerAdapter extends PagerAdapter {

  private final int countDays;
  private final LocalDateTime minWeekDate;

  private int mChildCount = 0;

  public ContentPagerAdapter() {
    super();
    Calendar minDate = Calendar.getInstance();
    minDate.add(Calendar.YEAR, -1);
    Calendar maxDate = Calendar.getInstance();
    maxDate.add(Calendar.YEAR, 1);

    LocalDateTime localDateTimeMin = LocalDateTime.fromCalendarFields(minDate);
    // Rebuilds the date at midnight so the week edges and the day count are whole days, free of
    // the current time of day.
    LocalDateTime minDayDate = new LocalDateTime(localDateTimeMin.getYear(),
            localDateTimeMin.getMonthOfYear(), localDateTimeMin.getDayOfMonth(), 0, 0, 0);
    // 返回0-6，0是星期天
    int dayOfWeek = minDayDate.getDayOfWeek() % 7;
    // Steps back to the Sunday on or before the date: a Wednesday gives 3, so the start moves
    // three days earlier.
    minWeekDate = minDayDate.plusDays(-dayOfWeek);

    LocalDateTime localDateTimeMax = LocalDateTime.fromCalendarFields(maxDate);
    LocalDateTime maxDayDate = new LocalDateTime(localDateTimeMax.getYear(),
            localDateTimeMax.getMonthOfYear(), localDateTimeMax.getDayOfMonth(), 0, 0, 0);
    int maxDayOfWeek = maxDayDate.getDayOfWeek() % 7;
    // Steps forward to the Saturday on or after the date: a Thursday gives 4, so two days are
    // added.
    LocalDateTime maxWeekDate = maxDayDate.plusDays(6 - maxDayOfWeek);
    // Counts whole days between the two midnights, including the end. A single Sunday-to-Saturday
    // span gives 7.
    countDays = Days.daysBetween(minWeekDate, maxWeekDate).getDays() + 1;
  }

  public abstract void initData(LocalDateTime minWeekDate, Context context, View convertView, int position);

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return countDays;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    // Once notifyDataSetChanged has set the counter, the next getCount() calls answer
    // POSITION_NONE, so the ViewPager drops its live pages and recreates them through
    // instantiateItem and initData.
    if (mChildCount > 0) {
      mChildCount--;
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View convertView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);

    initData(minWeekDate, container.getContext(), convertView, position);

    container.addView(convertView);
    return convertView;
  }

  public abstract int getLayoutId();

  @Override
  public void notifyDataSetChanged() {
    mChildCount = getCount();
    super.notifyDataSetChanged();
  }
}
