/*
 * Carries one trend summary: a title, an average and a largest difference as whole numbers, and an
 * abnormal flag. The values are stored as given; the class computes neither the average nor the
 * difference, and both read 0 until set.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis;

public class OvuTrendVO {
  private String trendTitle;
  private int avgValue;
  private int maxDiffValue;
  private boolean abnormal;

  public int getAvgValue() {
    return avgValue;
  }

  public int getMaxDiffValue() {
    return maxDiffValue;
  }

  public String getTrendTitle() {
    return trendTitle;
  }

  public boolean isAbnormal() {
    return abnormal;
  }

  public void setAbnormal(boolean abnormal) {
    this.abnormal = abnormal;
  }

  public void setAvgValue(int avgValue) {
    this.avgValue = avgValue;
  }

  public void setMaxDiffValue(int maxDiffValue) {
    this.maxDiffValue = maxDiffValue;
  }

  public void setTrendTitle(String trendTitle) {
    this.trendTitle = trendTitle;
  }

  /**
   * Builds a debug string with the title in single quotes and the numbers and flag unquoted.
   */
  @Override public String toString() {
    return "OvuTrendVO{"
        + "trendTitle='"
        + trendTitle
        + '\''
        + ", avgValue="
        + avgValue
        + ", maxDiffValue="
        + maxDiffValue
        + ", abnormal="
        + abnormal
        + '}';
  }
}
