/*
 * Converts times between 12-hour text (with AM/PM) and 24-hour text, using English locale patterns
 * so AM/PM and month names do not follow the device language. Each method builds its own
 * SimpleDateFormat instances per call. Parse failures print the stack trace and return "". The
 * meaning of the clock flag differs by method and is noted at each one.
 */
package taltedex.eh.com.utillibrary.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 24小时制转换
 */
public class Clock24Util {
  //9:59 AM
  public static String getClockTime(long times, int clock) {
    //long转DATE
    Date date = new Date(times);
    //normal:04:20 -> 4:20 AM
    SimpleDateFormat sdf12 = new SimpleDateFormat("h:mm aa", Locale.ENGLISH);
    //addition:04:20 AM -> 04:20
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    String format;
    // Here clock 1 means 24-hour and any other value means 12-hour. The instant is formatted in
    // the default time zone, so the same millis can show different hours on different devices.
    if (clock == 1) {
      format = sdf24.format(date);
    } else {
      format = sdf12.format(date);
    }
    return format;
  }

  //9:59 AM
  public static String getClockTime(String timeString, int clock) {
    //normal:2023-07-07 17:19:31 -> 5:19 PM
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    //normal:04:20 -> 4:20 AM
    SimpleDateFormat sdf12 = new SimpleDateFormat("h:mm aa", Locale.ENGLISH);
    //addition:04:20 AM -> 04:20
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    // Input must match "yyyy-MM-dd HH:mm:ss". With clock 1 a time of 17:19:31 gives "17:19",
    // otherwise it gives "5:19 PM".
    try {
      Date date = sdf.parse(timeString);
      if (clock == 1) {
        return sdf24.format(date);
      } else {
        return sdf12.format(date);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  //Jan 12 | 9:59 am
  public static String getDateTimeClock(String originalStr, int clock) {
    //normal:Jan 12 | 9:59 am
    SimpleDateFormat sdf12 = new SimpleDateFormat("MMM d | hh:mm aa", Locale.ENGLISH);
    //addition:Jan 12 | HH:mm
    SimpleDateFormat sdf24 = new SimpleDateFormat("MMM d | HH:mm", Locale.ENGLISH);
    try {
      // Clock 0 targets 12-hour output with lowercase am/pm; any other value targets 24-hour. A
      // trailing lowercase "m" marks input that is already 12-hour. For example, "... | 21:05"
      // becomes "... | 09:05 pm".
      if (clock == 0) {//目标是12制,从24制转换
        if (originalStr.endsWith("m")) {//已经是12制了
          return originalStr;
        }
        String format = sdf12.format(sdf24.parse(originalStr));
        if (format.endsWith("PM")) {
          return format.replace("PM","pm");
        }else {
          return format.replace("AM","am");
        }
      } else {//目标是24制,从12制转换
        if (!originalStr.endsWith("m")) {//已经是24制了
          return originalStr;
        }
        // The am/pm suffix is uppercased before parsing so the pattern's AM/PM marker matches the
        // text.
        if (originalStr.endsWith("pm")) {//已经是12制了
          originalStr = originalStr.replace("pm","PM");
        }else {
          originalStr = originalStr.replace("am","AM");
        }
        return sdf24.format(sdf12.parse(originalStr));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  //9:59 AM
  public static String getTimeClockUpCase(String originalStr, int clock) {
    //normal:hh:mm aa
    SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    //addition:HH:mm
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    try {
      // Clock 0 returns the input unchanged. Otherwise "09:05 PM" is parsed with the zero-padded
      // 12-hour pattern and returned as "21:05".
      if (clock == 0) {//带后缀,不用处理
        return originalStr;
      } else {//从12制转换成24制
        return sdf24.format(sdf12.parse(originalStr));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  //9:59 AM
  public static String getTimeClock(String originalStr, int clock) {
    //normal:hh:mm aa
    SimpleDateFormat sdf12 = new SimpleDateFormat(clock==2?"h:mm aa":"hh:mm aa", Locale.ENGLISH);
    //addition:HH:mm
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    // Clock 0 gives zero-padded 12-hour output ("21:05" to "09:05 PM"), clock 2 gives unpadded
    // ("9:05 PM"), and other values give 24-hour output. A trailing uppercase "M" marks input that
    // is already 12-hour.
    try {
      if (clock == 0) {//目标是12制,从24制转换
        if (originalStr.endsWith("M")) {//已经是12制了
          return originalStr;
        }
        return sdf12.format(sdf24.parse(originalStr));
      } else if (clock == 2) {//目标是12制(小时不补零),从24制转换
        if (originalStr.endsWith("M")) {//已经是12制了
          return originalStr;
        }
        return sdf12.format(sdf24.parse(originalStr));
      } else {//目标是24制,从12制转换
        if (!originalStr.endsWith("M")) {//已经是24制了
          return originalStr;
        }
        return sdf24.format(sdf12.parse(originalStr));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }
  //04:20 -> 4:20 AM
  public static String to12Clock(String originalStr) {//已经是12小时了,不用转换
    // Same conversion as the clock-2 branch of getTimeClock: "04:20" becomes "4:20 AM", and text
    // already ending in "M" is returned as is.
    if(originalStr.endsWith("M")){
      return originalStr;
    }
    //normal:4:20 AM
    SimpleDateFormat sdf12 = new SimpleDateFormat("h:mm aa", Locale.ENGLISH);
    //addition:04:20
    SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    try {
      return sdf12.format(sdf24.parse(originalStr));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

}
