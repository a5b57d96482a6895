/*
 * Holds one day's calendar result: its cycle day, its time in seconds, and period codes for two
 * modes, each as a confirmed and a forecast value. getPeriod picks the mode. It prefers the
 * confirmed code over the forecast one and maps the number to a short period string. The other
 * methods add a noon-based confirm or forecast label, a log dump, and equality keyed on date
 * alone.
 */
package taltedex.eh.com.utillibrary.baseView.view.weekcalendar;

import java.text.SimpleDateFormat;
import java.util.Date;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 算法提供给UI界面，用于日历显示的output对象。包含：
 * <p>{@link #dayOfCycle}
 * <p>{@link #date}
 * <p>{@link #periodAchieveConfirm}
 * <p>{@link #periodAchieveForecast}
 * <p>{@link #periodAvoidConfirm}
 * <p>{@link #periodAvoidForecast}
 * <p>{@link #homePageConceptionChance}
 * <p>{@link #homePageOvulation}
 * <p>{@link #homePageMenstruationEnd}
 * <p>{@link #homePageNextMenstruation}
 */
public class DayUnitDSOutput {

  /**周期内的第几天*/
  public int dayOfCycle = 0;

  /**距离1970年1月1日 0时起的秒数*/
  public long date = 0;

  /**
   * 备孕模式下该日所处的期间（确认值）：<br/>
   * 1.月经期，2.卵泡期，3.排卵期，4.排卵日，5.黄体期．
   */
  public int periodAchieveConfirm = 0;

  /**{@link #periodAchieveConfirm}*/
  public int periodAchieveForecast = 0;

  /**
   * 避孕模式下该日所处的期间（确认值）：<br/>
   * 1.月经期，2.经后安全期，3.危险期，4.经前安全期．
   */
  public int periodAvoidConfirm = 0;

  /**{@link #periodAvoidConfirm}*/
  public int periodAvoidForecast = 0;

  static public final String PERIOD_AQQ = "aqq";/*安全期*/
  static public final String PERIOD_WXQ = "wxq";/*危险期*/
  static public final String PERIOD_YJQ = "yjq";/*月经期*/
  static public final String PERIOD_HTQ = "htq";/*黄体期*/
  static public final String PERIOD_PLR = "plr";/*排卵日*/
  static public final String PERIOD_PLQ = "plq";/*排卵期*/
  static public final String PERIOD_LPQ = "lpq";/*卵泡期*/
  /**
   * Shares its string with PERIOD_AQQ and PERIOD_JQAQQ, so callers comparing getPeriod results
   * cannot tell the two safe periods apart.
   */
  static public final String PERIOD_JHAQQ = "aqq";/*经后安全期*/
  static public final String PERIOD_JQAQQ = "aqq";/*经前安全期*/
  static public final String PERIOD_CONFIRM_YJQ = "confirm";
  static public final String PERIOD_FORECAST_YJQ = "forecast";

  /**受孕的概率*/
  public float homePageConceptionChance = 0.0f;

  public int homePageOvulation = 0;

  public int homePageMenstruationEnd = 0;

  public int homePageNextMenstruation;

  /**true 表示备孕期间为确认值，false 表示为预测值*/
  public boolean forecastOrConfirm;

  public DayUnitDSOutput() {
  }

  /**将所有字段设为同一个值*/
  public void setData(int data) {
    // Leaves homePageNextMenstruation and forecastOrConfirm as they were; date takes the int
    // widened to long.
    dayOfCycle = data;
    date = data;
    periodAchieveConfirm = data;
    periodAchieveForecast = data;
    periodAvoidConfirm = data;
    periodAvoidForecast = data;
    homePageConceptionChance = data;
    homePageOvulation = data;
    homePageMenstruationEnd = data;
  }

  /**
   * <p>根据当前模式获取对应的期间值
   */
  public String getPeriod(int appMode) {
    switch (appMode) {
      case 0://备孕模式
        return getBeiYunPeriod();
      case 1://避孕模式
        return getBiYunPeriod();
    }
    // Any appMode other than 0 or 1 ends here and yields null.
    AppLog.i("unExpected state!");
    return null;
  }

  public void isFocasrOfConfirm() {
    // When both codes are 0 the flag keeps its previous value.
    if (periodAchieveConfirm > 0) {
      forecastOrConfirm = true;
    } else if (periodAchieveForecast > 0) {
      forecastOrConfirm = false;
    }
  }

  public String isConfrimOrForecast(int gcbc) {
    long currTime = System.currentTimeMillis() / 1000;
    // Drops the seconds past the last UTC midnight and adds half a day. For example, 100000 minus
    // 13600 gives 86400, plus 43200 gives 129600.
    long currTime_12 = currTime - currTime % 86400 + 43200;// 当天中午12点的时间
    // Days at or before today's noon count as confirmed, later ones as forecast.
    if (date <= currTime_12) {
      return PERIOD_CONFIRM_YJQ;
    } else {
      return PERIOD_FORECAST_YJQ;
    }
  }

  private String getBiYunPeriod() {
    // A confirmed code wins even when a forecast code is also set.
    if (periodAvoidConfirm > 0) {
      return getBiYunPeriod("Confirm");
    } else if (periodAvoidForecast > 0) {
      return getBiYunPeriod("Forecast");
    } else {
      AppLog.i("unExpected AL dayOutput period in STATUS_BIYUN state!");
      return null;
    }
  }

  private String getBeiYunPeriod() {
    if (periodAchieveConfirm > 0) {
      return getBeiYunPeriod("Confirm");
    } else if (periodAchieveForecast > 0) {
      return getBeiYunPeriod("Forecast");
    } else {
      AppLog.i("unExpected AL dayOutput period in STATUS_BEIYUN state!");
      return null;
    }
  }

  /**
   * 备孕下 期间
   * 1 - YJQ
   * 2 - LPQ
   * 3 - PLQ
   * 4 - PLR
   * 5 - HTQ
   */
  private String getBeiYunPeriod(String confirmvsForecast) {
    int period = 0;
    // Only the exact strings "Confirm" and "Forecast" select a field; anything else leaves period
    // at 0 and returns null.
    if (confirmvsForecast.equals("Confirm")) {
      period = periodAchieveConfirm;
    }
    if (confirmvsForecast.equals("Forecast")) {
      period = periodAchieveForecast;
    }
    // Codes outside 1 to 5, including 0, give null.
    switch (period) {
      case 0:
        return null;
      case 1:
        return PERIOD_YJQ;
      case 2:
        return PERIOD_LPQ;
      case 3:
        return PERIOD_PLQ;
      case 4:
        return PERIOD_PLR;
      case 5:
        return PERIOD_HTQ;
      default:
        return null;
    }
  }

  /**
   * 避孕下 期间
   * 1 -YJQ
   * 2 -JHAQQ
   * 3 -WXQ
   * 4 -JQAQQ
   */
  private String getBiYunPeriod(String confirmvsForecast) {
    int period = 0;
    if (confirmvsForecast.equals("Confirm")) {
      period = periodAvoidConfirm;
    }
    if (confirmvsForecast.equals("Forecast")) {
      period = periodAvoidForecast;
    }
    // Codes 2 and 4 both return the same string, as their constants are equal.
    switch (period) {
      case 0:
        return null;
      case 1:
        return PERIOD_YJQ;
      case 2:
        return PERIOD_JHAQQ;
      case 3:
        return PERIOD_WXQ;
      case 4:
        return PERIOD_JQAQQ;
      default:
        return null;
    }
  }

  //打印
  public void showLog() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
    // date holds seconds, so it is scaled to milliseconds for Date.
    String dateStr = sdf.format(new Date(date * 1000L));
    String dayjgStr = "Algorithm DayUnitDSOutput show -> dayOfCycle:" + dayOfCycle +
            ", date:" + dateStr +
            ", periodAchieveConfirm:" + periodAchieveConfirm +
            ", periodAchieveForecast:" + periodAchieveForecast +
            ", periodAvoidConfirm:" + periodAvoidConfirm +
            ", periodAvoidForecast:" + periodAvoidForecast +
            ", homePageConceptionChance:" + homePageConceptionChance +
            ", homePageMenstruationEnd:" + homePageMenstruationEnd +
            ", homePageOvulation:" + homePageOvulation +
            ", homePageMenstruationEnd:" + homePageMenstruationEnd;
    AppLog.i(dayjgStr);
  }

  @Override
  public boolean equals(Object o) {
    // Two outputs with the same date are equal even if their periods differ, so a set or map keeps
    // one entry per second.
    if (this == o) return true;
    if (o == null) return false;
    if (getClass() != o.getClass()) return false;
    DayUnitDSOutput that = (DayUnitDSOutput) o;
    return date == that.date;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones, matching the date-only equals.
    return (int) (date ^ (date >>> 32));
  }

}
