/*
 * A wheel picker over a caller-supplied array of drug names, with the selection kept as a 1-based
 * number. setDrugs loads the names through the parent's setData, then moves the wheel to the given
 * 1-based entry. getCurrentMonth turns the item under the wheel back into its 1-based place in the
 * array. The public setData throws, so only setDrugs and setYear fill the wheel.
 */
package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.IWheelMonthPicker;

import java.util.Arrays;
import java.util.List;

public class WheelPillTypePicker extends WheelPicker implements IWheelMonthPicker {

  private int mSelectedMonth;
  private String[] months;

  private int startYear;
  private int startMonth;

  private int year;


  public WheelPillTypePicker(Context context) {
    this(context, null);
  }

  public WheelPillTypePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 獲取數字的索引值
   */
  private int index(String drugType) {
    for (int i = 0; i < months.length; i++) {
      if (drugType.equals(months[i])) return i;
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
  public void setDrugs(String[] drugs, int selectedIndex) {
    this.months = drugs;
    updateDays();
    // Clamps from above only, so an index past the end selects the last entry: with four drugs and
    // selectedIndex 9 the value becomes 4 and the wheel moves to position 3.
    mSelectedMonth = Math.min(selectedIndex, drugs.length);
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
