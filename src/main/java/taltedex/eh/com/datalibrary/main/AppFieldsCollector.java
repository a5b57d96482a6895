/*
 * Derives reporting fields from the user's test-strip table and today's cycle-day state, and
 * stores them in AppFieldsSnapshot for other code to read. collectCycleAnchors resolves the last
 * period start from MemData.dateStatusMap and then the peak date from strips. collectStripFields
 * instead reuses the start already held in the snapshot to refresh the peak date and LH count, so
 * it yields nulls until an anchor has been stored. The strip save and delete entry points refresh
 * those fields, then set or clear the last log type through a pure decision step. Query failures
 * are caught and logged by exception class name only.
 */
package taltedex.eh.com.datalibrary.main;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 上报字段采集器：从试纸库与日期状态中采集字段，写入 {@link AppFieldsSnapshot}。
 */
public final class AppFieldsCollector {

  private static final String TAG = "[PulseSDK] AppFields";

  /** logType 词表（小写） */
  public static final String LOG_TYPE_PERIOD = "period";
  public static final String LOG_TYPE_CM = "cm";
  public static final String LOG_TYPE_LH = "lh";
  public static final String LOG_TYPE_LH_SEMI = "lh_semi";
  public static final String LOG_TYPE_LH_OTHER = "lh_other";
  public static final String LOG_TYPE_HCG = "hcg";
  public static final String LOG_TYPE_PDG = "pdg";
  public static final String LOG_TYPE_FSH = "fsh";
  public static final String LOG_TYPE_BBT = "bbt";
  public static final String LOG_TYPE_SEX = "sex";
  public static final String LOG_TYPE_SYMPTOM = "symptom";

  /**
   * Only static members exist, so no instance is ever made.
   */
  private AppFieldsCollector() {
  }

  /**
   * 试纸删除：重采试纸字段；若当前 lastLogType 属于试纸类，则将其清空。
   */
  public static void onStripDeleted() {
    // Re-runs the strip queries so the peak date and LH count reflect the table as it is after the
    // deletion.
    collectStripFields();
    String currentLogType = AppFieldsSnapshot.getLastLogType();
    // Only strip log types are cleared; a non-strip value such as "period" or "bbt", or null, is
    // left as it is.
    if (isStripLogType(currentLogType)) {
      AppFieldsSnapshot.updateLastLogType(null);
      AppLog.d(TAG + " 试纸删除，lastLogType 由 " + currentLogType + " 清空（宁缺毋假）");
    }
  }

  /**
   * 试纸保存入口：重采试纸字段，并按试纸结果更新 last_log_type：
   * <ul>
   *   <li>有结果（hasReading）→ lastLogType 写为该试纸 logType，返回该 logType；</li>
   *   <li>无结果 → lastLogType 不变，返回该试纸 logType；</li>
   *   <li>未识别 strip 类型 → lastLogType 清空，返回 null。</li>
   * </ul>
   */
  public static String onStripSaved(int stripType, boolean hasReading) {
    // decideStripSaved touches no state, so it can run before the refresh; only applyStripDecision
    // writes lastLogType.
    StripSavedDecision decision = decideStripSaved(stripType, hasReading);
    collectStripFields();
    applyStripDecision(decision);
    AppLog.d(TAG + " 试纸保存 type=" + stripType + " hasReading=" + hasReading
        + " → lastLogType=" + AppFieldsSnapshot.getLastLogType()
        + " afterLog=" + decision.afterLog);
    return decision.afterLog;
  }

  /**
   * 试纸保存入口（自取版）：从库里按 {@code test_date} 取当前用户最近的一条未删除试纸，
   * 再交给 {@link #onStripSaved} 处理。取不到 → 仅采字段、返回 null。
   */
  public static String onStripSavedFromLatest() {
    TestStrip latest = null;
    try {
      // Exceptions from the query are swallowed, so a failing database takes the same branch below
      // as an empty table.
      latest = queryLatestStrip();
    } catch (Exception e) {
      AppLog.e(TAG + " 取最近试纸失败：" + e.getClass().getSimpleName());
    }
    if (latest == null) {
      collectStripFields();
      AppLog.d(TAG + " 试纸保存但取不到最近试纸，不发 after_log");
      return null;
    }
    // Reuses the normal path with the fetched strip's own type and reading state, so the result
    // follows the same mapping as onStripSaved.
    return onStripSaved(latest.getType(), hasReading(latest));
  }

  // ---------------- cycle anchors ----------------

  /** 周期锚点：本周期高峰日 + 上次经期开始日 */
  public static void collectCycleAnchors() {
    try {
      // The start date comes from today's cycle day, and the peak-date search is bounded by it, so
      // it has to be resolved first.
      String lastPeriodStart = resolveLastPeriodStartDate();
      String peakDate = resolvePeakDate(lastPeriodStart);
      AppFieldsSnapshot.updateCycleAnchors(peakDate, lastPeriodStart);
      AppLog.d(TAG + " 周期锚点 lastPeriodStart=" + lastPeriodStart + " peakDate=" + peakDate);
    } catch (Exception e) {
      AppLog.e(TAG + " 采集周期锚点失败：" + e.getClass().getSimpleName());
    }
  }

  // ---------------- strip fields ----------------

  /** 试纸字段采集（内部重采，写入快照） */
  public static void collectStripFields() {
    try {
      // Reads the stored start instead of today's cycle state; the start is written back unchanged
      // next to the new peak date.
      String lastPeriodStart = AppFieldsSnapshot.getLastPeriodStartDate();
      String peakDate = resolvePeakDate(lastPeriodStart);
      AppFieldsSnapshot.updateCycleAnchors(peakDate, lastPeriodStart);
      // A null start makes the count null, not 0.
      AppFieldsSnapshot.updateLhCount(countLhStripsThisCycle(lastPeriodStart));
      AppLog.d(TAG + " 试纸字段 lhCount=" + AppFieldsSnapshot.getLhCountThisCycle());
    } catch (Exception e) {
      AppLog.e(TAG + " 采集试纸字段失败：" + e.getClass().getSimpleName());
    }
  }

  // ---------------- helpers ----------------

  /** 试纸保存决策：afterLog=本次返回的类型，shouldUpdateLastLogType 为真时把 lastLogTypeValue 写入 lastLogType。 */
  static final class StripSavedDecision {
    final String afterLog;
    final boolean shouldUpdateLastLogType;
    final String lastLogTypeValue;

    StripSavedDecision(String afterLog, boolean shouldUpdateLastLogType, String lastLogTypeValue) {
      this.afterLog = afterLog;
      this.shouldUpdateLastLogType = shouldUpdateLastLogType;
      this.lastLogTypeValue = lastLogTypeValue;
    }
  }

  /**
   * 纯决策：把试纸结果映射成本次返回的 {@code afterLog} 及 {@code lastLogType} 的写入方式。
   * 未识别（mapped==null）→ afterLog 空、lastLogType 写入 null；
   * 无结果 → afterLog=该类型、不写 lastLogType；
   * 有结果 → afterLog=该类型、写入该类型。
   */
  static StripSavedDecision decideStripSaved(int stripType, boolean hasReading) {
    // Example: type 7 maps to null, giving (null, true, null), which clears lastLogType; type 1003
    // without a reading gives ("pdg", false, null), so lastLogType stays; type 2 with a reading
    // gives ("pdg", true, "pdg").
    String mapped = mapStripType(stripType);
    if (mapped == null) {
      return new StripSavedDecision(null, true, null);
    }
    if (!hasReading) {
      return new StripSavedDecision(mapped, false, null);
    }
    return new StripSavedDecision(mapped, true, mapped);
  }

  /** 把决策应用到快照：需要时写入 lastLogType。 */
  static void applyStripDecision(StripSavedDecision decision) {
    // When the flag is false, lastLogTypeValue is ignored and the earlier type stays in place.
    if (decision.shouldUpdateLastLogType) {
      AppFieldsSnapshot.updateLastLogType(decision.lastLogTypeValue);
    }
  }

  /**
   * 把试纸 type 映射到 logType：1001→lh、1003→pdg、1004→fsh，1~6 按各自类型，其余→null。
   */
  private static String mapStripType(int type) {
    switch (type) {
      case 1:
        return LOG_TYPE_LH;
      case 2:
        return LOG_TYPE_PDG;
      case 3:
        return LOG_TYPE_HCG;
      case 4:
        return LOG_TYPE_LH_SEMI;
      case 5:
        return LOG_TYPE_LH_OTHER;
      case 6:
        return LOG_TYPE_FSH;
      // Codes 1001, 1003 and 1004 share the log types of 1, 2 and 6; there is no 1002 case, so
      // 1002 maps to null.
      case 1001:
        return LOG_TYPE_LH;
      case 1003:
        return LOG_TYPE_PDG;
      case 1004:
        return LOG_TYPE_FSH;
      default:
        return null;
    }
  }

  /** 该 logType 是否属于试纸类（onStripDeleted 仅在当前 lastLogType 为试纸类时清空） */
  private static boolean isStripLogType(String logType) {
    // Covers the six log types mapStripType can return; calling equals on the constants makes a
    // null argument simply false.
    return LOG_TYPE_LH.equals(logType) || LOG_TYPE_LH_SEMI.equals(logType)
        || LOG_TYPE_LH_OTHER.equals(logType) || LOG_TYPE_HCG.equals(logType)
        || LOG_TYPE_PDG.equals(logType) || LOG_TYPE_FSH.equals(logType);
  }

  /** 试纸有结果：LH 类看浓度字段，其他看 result / autoResult */
  public static boolean hasReading(TestStrip strip) {
    if (strip == null) {
      return false;
    }
    // An LH-family strip counts as read when any of its four concentration values is positive, the
    // same test baseQuery applies in the query; all four at 0 means no reading.
    if (isLhFamily(strip.getType())) {
      return strip.getAutoT() > 0 || strip.getAutoC() > 0
          || strip.getManualT() > 0 || strip.getManualC() > 0;
    }
    // Other types use outcome codes, where any non-zero value, negative included, counts as a
    // reading.
    return strip.getResult() != 0 || strip.getAutoResult() != 0;
  }

  /** 取最近一份试纸：条件只有 userId + notDeleted，按 test_date 倒序取 1 条，不限周期。 */
  private static TestStrip queryLatestStrip() {
    // Unlike baseQuery, no type, cycle or reading filter applies here, so the strip with the
    // greatest test_date is chosen whatever its type.
    List<TestStrip> rows = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
        .where(TestStripDao.Properties.Deleted.notEq(1))
        .orderDesc(TestStripDao.Properties.Test_date)
        .limit(1)
        .list();
    return (rows == null || rows.isEmpty()) ? null : rows.get(0);
  }

  private static boolean isLhFamily(int type) {
    // This is the same type set as the Type.in filter in baseQuery; when an LH code is added, both
    // places need it.
    return type == 1 || type == 4 || type == 5 || type == 1001;
  }

  /** 最近一条本周期内满足 extra 条件 + 有数据的试纸 */
  private static TestStrip latestOf(String startDate, WhereCondition extra) {
    // Sorting by test_date descending with limit 1 returns the latest match, or null when nothing
    // matches.
    List<TestStrip> rows = baseQuery(startDate, extra)
        .orderDesc(TestStripDao.Properties.Test_date).limit(1).list();
    return (rows == null || rows.isEmpty()) ? null : rows.get(0);
  }

  /** 本周期内 LH 类试纸张数 */
  private static Integer countLhStripsThisCycle(String startDate) {
    if (startDate == null) {
      return null;
    }
    // buildCount runs a count over the same filters, so only LH-family strips dated on or after
    // the start that carry some reading are counted; the long result is cast to int.
    return (int) baseQuery(startDate, null).buildCount().count();
  }

  /** 试纸通用查询（userId + notDeleted + LH 类 type + 本周期 + 有数据） */
  private static QueryBuilder<TestStrip> baseQuery(String startDate, WhereCondition extra) {
    // Successive where calls are combined with AND; Test_date.ge keeps strips dated on or after
    // the period start.
    QueryBuilder<TestStrip> builder = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
        .where(TestStripDao.Properties.Deleted.notEq(1))
        .where(TestStripDao.Properties.Type.in(1, 4, 5, 1001))
        .where(TestStripDao.Properties.Test_date.ge(startDate));
    // whereOr adds one OR group that is ANDed with the rest: a strip passes if any of its four
    // concentration values is above 0.
    builder.whereOr(TestStripDao.Properties.AutoT.gt(0), TestStripDao.Properties.AutoC.gt(0),
        TestStripDao.Properties.ManualT.gt(0), TestStripDao.Properties.ManualC.gt(0));
    // When given, extra narrows the query further, as the Lhpeak and AutoPeak conditions do in
    // resolvePeakDate.
    if (extra != null) {
      builder.where(extra);
    }
    return builder;
  }

  /** 开始日 → 周期第几天 = (今天-开始日)+1；小于 1 或解析失败返回 null */
  public static Integer cycleDayFrom(String periodStartDateTime) {
    if (periodStartDateTime == null) {
      return null;
    }
    try {
      // Only the first ten characters are parsed as an ISO date, so a trailing time part is
      // ignored; input shorter than ten characters throws and ends in null.
      LocalDate start = LocalDate.parse(periodStartDateTime.substring(0, 10));
      // Example: a start of today gives 0 + 1 = 1, and a start three days ago gives 4.
      int days = Days.daysBetween(start, LocalDate.now()).getDays() + 1;
      // A future start gives 0 or less and is turned into null.
      return days >= 1 ? days : null;
    } catch (Exception e) {
      return null;
    }
  }

  /** 高峰日是否为今天 */
  public static boolean isPeakToday(String peakDate) {
    if (peakDate == null) {
      return false;
    }
    String today = DateUtil.getSimpleDateForRecord(new Date());
    // Only the first ten characters of each side are compared, so date-time strings match on the
    // calendar day; anything shorter never matches.
    return peakDate.length() >= 10 && today.length() >= 10
        && peakDate.substring(0, 10).equals(today.substring(0, 10));
  }

  /** 上次经期开始日：由今天的 cdDay 倒推 */
  private static String resolveLastPeriodStartDate() {
    // Looks up today's entry, keyed by DateUtil.getSimpleDateForRecord of today; a missing entry
    // or a cycle day below 1 gives null.
    DateState todayState = MemData.dateStatusMap.get(DateUtil.getSimpleDateForRecord(new Date()));
    if (todayState != null && todayState.getCdDay() >= 1) {
      // Cycle day 1 is the start itself, so one less day is subtracted: with cdDay 5 the start is
      // four days before today.
      return DateUtil.getSimpleDateForRecord(LocalDate.now().minusDays(todayState.getCdDay() - 1).toDate());
    }
    return null;
  }

  /** 本周期高峰日：先 lhpeak 最新一条，没有则 autoPeak 最新一条 */
  private static String resolvePeakDate(String periodStartDate) {
    if (periodStartDate == null) {
      return null;
    }
    // A strip flagged Lhpeak wins over any autoPeak strip, even a later one; within each flag the
    // latest test_date is taken.
    TestStrip lhPeak = latestOf(periodStartDate, TestStripDao.Properties.Lhpeak.eq(1));
    if (lhPeak != null) {
      return lhPeak.getTest_date();
    }
    TestStrip autoPeak = latestOf(periodStartDate, TestStripDao.Properties.AutoPeak.eq(1));
    return autoPeak == null ? null : autoPeak.getTest_date();
  }
}
