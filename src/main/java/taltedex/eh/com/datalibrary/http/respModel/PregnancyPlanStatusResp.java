/*
 * Holds a plan activity's status and turns its start and end time strings into epoch milliseconds
 * on demand. getStartTime and getEndTime parse through DateUtil and cache the results in
 * startTimeMillis and endTimeMillis. checkTime uses those bounds to decide whether a record signed
 * at signTime lies inside the activity.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import android.text.TextUtils;

import java.util.Date;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnancyPlanStatusResp {

  private String activityStatus;
  /**
   * 活动id
   */
  public String id;

  /**
   * 用户状态
   */
  private String status;
  /**
   * 结束时间
   */
  private String endTime;
  /**
   * 是否已参加
   */
  private boolean joined;
  /**
   * 开始时间
   */
  private String startTime;

  private long startTimeMillis;
  private long endTimeMillis;

  /**
   * 套餐类型
   */
  private String planType;

  /**
   * Returns true only when now minus signTime exceeds addTime and start <= signTime <= end, all in
   * milliseconds. Example: now 10,000, signTime 4,000 and addTime 5,000 give 6,000 > 5,000, so the
   * check continues. With start 3,000 and end 8,000 it returns true. With end 3,500 it returns
   * false.
   */
  public boolean checkTime(long signTime, long addTime) {
    if (System.currentTimeMillis() - signTime <= addTime) {//在修改时长内
      AppLog.devLog("修改允许时间内的数据, 不处理");
      return false;
    }
    long startTimeMillis = getStartTime();
    long endTimeMillis = getEndTime();

    if (signTime < startTimeMillis) {
      AppLog.devLog("修改活动前的数据, 不处理");
      return false;
    }
    if (signTime > endTimeMillis) {
      AppLog.devLog("修改活动后的数据, 不处理");
      return false;
    }

    AppLog.devLog("修改活动中的数据, 处理");
    return true;
  }

  public String getActivityStatus() {
    return activityStatus;
  }


  /**
   * 获取结束的时间。
   */
  public long getEndTime() {
    // Zero means not yet parsed. If parsing yields null, the cache stays 0 and parsing is retried
    // on the next call. A later setEndTime does not clear a cache that is already filled.
    if (endTimeMillis == 0) {
      Date endTime = DateUtil.parseString(DateUtil.getEndDate(this.endTime));
      if (endTime != null) {
        endTimeMillis = endTime.getTime();
      }
    }
    return endTimeMillis;
  }

  /**
   * 获取fastpass用户状态
   */
  public boolean getFastPassJoined() {
    return TextUtils.equals(status, "JOINED");
  }

  public boolean getJoined() {
    // Both conditions must hold, and TextUtils.equals returns false when activityStatus is null.
    return joined && TextUtils.equals(activityStatus, "PROCESSING");
  }

  /**
   * 获取开始的时间。
   */
  public long getStartTime() {
    if (startTimeMillis == 0) {
      Date startTime = DateUtil.parseString(DateUtil.getStartDate(this.startTime));
      if (startTime != null) {
        startTimeMillis = startTime.getTime();
      }
    }
    return startTimeMillis;
  }

  public boolean isAdvancedPlan() {
    // Calling equals on the literal gives false for a null planType.
    return "ADVANCED_PLAN".equals(planType);
  }

  public void setActivityStatus(String activityStatus) {
    this.activityStatus = activityStatus;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setJoined(boolean joined) {
    this.joined = joined;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  @Override
  public String toString() {
    return "PregnancyPlanStatusResp{" +
        "activityStatus='" + activityStatus + '\'' +
        ", id='" + id + '\'' +
        ", status='" + status + '\'' +
        ", endTime='" + endTime + '\'' +
        ", joined=" + joined +
        ", startTime='" + startTime + '\'' +
        ", startTimeMillis=" + startTimeMillis +
        ", endTimeMillis=" + endTimeMillis +
        ", planType='" + planType + '\'' +
        '}';
  }
}
