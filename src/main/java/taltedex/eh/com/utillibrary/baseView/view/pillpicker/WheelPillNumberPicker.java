/*
 * A wheel picker whose items are a caller-supplied string array, with the selection kept as a
 * 1-based number. setNumers loads the array through the parent's setData and selects the first
 * entry. setSelectedMonth moves the wheel to position n-1. getCurrentMonth maps the item under the
 * wheel back to its 1-based place in the array. Blocking the public setData keeps the array field
 * and the wheel's list changing together.
 */
package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.IWheelMonthPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelPillNumberPicker extends WheelPicker implements IWheelMonthPicker {

  private int mSelectedMonth;
  private String[] months;

  private int startYear;
  private int startMonth;

  private int year;
  private Calendar mCalendar;

  public WheelPillNumberPicker(Context context) {
    this(context, null);
  }

  public WheelPillNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 獲取數字的索引值
   */
  private int index(String month) {
    for (int i = 0; i < months.length; i++) {
      // Equal strings resolve to the first match, so with duplicates getCurrentMonth reports the
      // earliest copy; no match gives -1 and so a current value of 0.
      if (month.equals(months[i])) return i;
    }
    return -1;
  }

  /**
   * 更新數字
   */
  private void updateDays() {
    super.setData(Arrays.asList(months));
  }

  private void updateSelectedYear() {
    setSelectedItemPosition(mSelectedMonth - 1);
  }

  @Override
  public int getCurrentMonth() {
    return index(String.valueOf(getData().get(getCurrentItemPosition()))) + 1;
  }

  @Override
  public int getSelectedMonth() {
    return mSelectedMonth;
  }

  @Override
  public void setData(List data) {
    throw new UnsupportedOperationException(
            "You can not invoke setData in WheelMonthPicker");
  }

  /**
   * 設置顯示的數字
   */
  public void setNumers(String[] months) {
    this.months = months;
    updateDays();
    mSelectedMonth = 1;
    // Runs after updateDays so the position is applied to the list just loaded.
    updateSelectedYear();
  }

  @Override
  public void setSelectedMonth(int selectedMonth) {
    mSelectedMonth = selectedMonth;
    updateSelectedYear();
  }

  /**
   * 設置起始的年月
   */
  public void setStartYearMonth(int year, int month) {
    startYear = year;
    startMonth = month;
  }

  public void setYear(int year) {
    this.year = year;
    updateDays();
  }
}
