/*
 * Carries the ovulation tracking part of a report: an ovulation date as text, whether that date
 * was predicted, a chart type string and an abnormal flag. Each field is set and read on its own,
 * and nothing here parses the date or checks the chart type.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis;

public class OvuTrackVO {
  private String ovuDateStr;
  /**
   * Defaults to false until setOvuPredicted is called.
   */
  private boolean ovuPredicted;
  private String trackChartType;
  private boolean abnormal;

  public String getOvuDateStr() {
    return ovuDateStr;
  }

  public String getTrackChartType() {
    return trackChartType;
  }

  public boolean isAbnormal() {
    return abnormal;
  }

  public boolean isOvuPredicted() {
    return ovuPredicted;
  }

  public void setAbnormal(boolean abnormal) {
    this.abnormal = abnormal;
  }

  public void setOvuDateStr(String ovuDateStr) {
    this.ovuDateStr = ovuDateStr;
  }

  public void setOvuPredicted(boolean ovuPredicted) {
    this.ovuPredicted = ovuPredicted;
  }

  public void setTrackChartType(String trackChartType) {
    this.trackChartType = trackChartType;
  }

  /**
   * Quotes the two string fields, so null values print as 'null'.
   */
  @Override public String toString() {
    return "OvuTrackVO{"
        + "ovuDateStr='"
        + ovuDateStr
        + '\''
        + ", ovuPredicted="
        + ovuPredicted
        + ", trackChartType='"
        + trackChartType
        + '\''
        + ", abnormal="
        + abnormal
        + '}';
  }
}
