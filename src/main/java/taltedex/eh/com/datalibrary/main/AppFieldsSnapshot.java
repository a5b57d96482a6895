/*
 * Holds the four reporting fields as process-wide static state, which AppFieldsCollector writes
 * and any code reads without an instance.
 */
package taltedex.eh.com.datalibrary.main;

/**
 * 上报字段的共享态：{@link AppFieldsCollector} 采集后写入，其他地方读取。
 *
 * <p>本类仅持有静态字段 + 最小 getter/setter。</p>
 */
public final class AppFieldsSnapshot {

  /**
   * volatile makes each single write visible to later reads on other threads; null means the field
   * has not been collected or could not be resolved.
   */
  private static volatile String peakDate;
  private static volatile String lastPeriodStartDate;
  private static volatile Integer lhCountThisCycle;
  private static volatile String lastLogType;

  private AppFieldsSnapshot() {
  }

  public static String getPeakDate() {
    return peakDate;
  }

  public static String getLastPeriodStartDate() {
    return lastPeriodStartDate;
  }

  public static Integer getLhCountThisCycle() {
    return lhCountThisCycle;
  }

  public static String getLastLogType() {
    return lastLogType;
  }

  /** 周期锚点 */
  public static void updateCycleAnchors(String peakDate, String lastPeriodStartDate) {
    // The two anchors are assigned one after the other, not together, so a reader on another
    // thread may see the new peak date next to the old start.
    AppFieldsSnapshot.peakDate = peakDate;
    AppFieldsSnapshot.lastPeriodStartDate = lastPeriodStartDate;
  }

  public static void updateLhCount(Integer lhCountThisCycle) {
    AppFieldsSnapshot.lhCountThisCycle = lhCountThisCycle;
  }

  public static void updateLastLogType(String logType) {
    lastLogType = logType;
  }

  /** 清空全部字段 */
  public static void clear() {
    // Returns all four fields to the null state they have before any collection.
    peakDate = null;
    lastPeriodStartDate = null;
    lhCountThisCycle = null;
    lastLogType = null;
  }
}
