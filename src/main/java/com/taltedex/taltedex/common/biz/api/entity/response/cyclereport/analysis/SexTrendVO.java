/*
 * Carries the sex trend part of a report: a count of cycles flagged abnormal plus two separate
 * flags, abnormal and currentAbnormal. The class keeps no link between them, so a count above zero
 * does not set either flag by itself.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis;

public class SexTrendVO {
  /**
   * Starts at 0 and accepts any int, including negatives, since the setter does no check.
   */
  private int cycleAbnormalNumber;
  private boolean abnormal;
  private boolean currentAbnormal;

  public int getCycleAbnormalNumber() {
    return cycleAbnormalNumber;
  }

  public boolean isAbnormal() {
    return abnormal;
  }

  public boolean isCurrentAbnormal() {
    return currentAbnormal;
  }

  public void setAbnormal(boolean abnormal) {
    this.abnormal = abnormal;
  }

  public void setCurrentAbnormal(boolean currentAbnormal) {
    this.currentAbnormal = currentAbnormal;
  }

  public void setCycleAbnormalNumber(int cycleAbnormalNumber) {
    this.cycleAbnormalNumber = cycleAbnormalNumber;
  }

  @Override public String toString() {
    return "SexTrendVO{"
        + "cycleAbnormalNumber="
        + cycleAbnormalNumber
        + ", abnormal="
        + abnormal
        + ", currentAbnormal="
        + currentAbnormal
        + '}';
  }
}
