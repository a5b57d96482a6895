/*
 * Returns the seven localized weekday labels in calendar-column order, Monday-first by default or
 * Sunday-first when the user's stored calendar setting asks for it; getWeekStr checks that setting
 * and hands the Sunday-first case to getWeekSun.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.R;

import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;

public class MonthUtils {

   public static List<String> getWeekStr(Context context){
      // The preference is read on every call, so a changed setting shows up in the next list
      // built.
      if(UserInfoSp.getInstance().getCalenderSettingStartSunday()){
         return getWeekSun(context);
      }

      // Arrays.asList gives a fixed-size list: index 0 is Monday and index 6 is Sunday.
      return Arrays.asList(context.getResources().getString(R.string.common_mon), context.getResources().getString(R.string.common_tue),
              context.getResources().getString(R.string.common_wed), context.getResources().getString(R.string.common_thu),
              context.getResources().getString(R.string.common_fri), context.getResources().getString(R.string.common_sat),
              context.getResources().getString(R.string.common_sun));

   }

   public static List<String> getWeekSun(Context context){
      // Index 0 is Sunday and index 6 is Saturday, whatever the stored setting.
      return Arrays.asList(context.getResources().getString(R.string.common_sun), context.getResources().getString(R.string.common_mon),
              context.getResources().getString(R.string.common_tue), context.getResources().getString(R.string.common_wed),
              context.getResources().getString(R.string.common_thu), context.getResources().getString(R.string.common_fri),
              context.getResources().getString(R.string.common_sat));
   }
}
