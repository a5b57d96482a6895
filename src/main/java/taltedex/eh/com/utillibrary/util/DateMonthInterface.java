/*
 * Supplies month names through a Context: one full name by index, or all twelve as an array.
 */
package taltedex.eh.com.utillibrary.util;

import android.content.Context;

public interface DateMonthInterface {
  /**
   * 获取完整月份
   */
  String getMonthFull(Context context, int index);

  /**
   * 获取12个月名称
   */
  String[] getMonths(Context context);
}
