/*
 * Holds the cycle length figures of a report as plain values: three day counts, an ovulation date
 * kept as text and an abnormal flag. Each is set and read on its own, with no checks or links
 * between them.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis;

public class CycleLengthVO {
  /**
   * The int fields default to 0 and abnormal to false, so a value never set reads as 0 or false,
   * not as missing.
   */
  private int cycleLength;
  private int periodLength;
  private int lutealPhase;
  private String ovuDateStr;
  private boolean abnormal;

  public int getCycleLength() {
    return cycleLength;
  }

  public int getLutealPhase() {
    return lutealPhase;
  }

  public String getOvuDateStr() {
    return ovuDateStr;
  }

  public int getPeriodLength() {
    return periodLength;
  }

  public boolean isAbnormal() {
    return abnormal;
  }

  public void setAbnormal(boolean abnormal) {
    this.abnormal = abnormal;
  }

  public void setCycleLength(int cycleLength) {
    this.cycleLength = cycleLength;
  }

  public void setLutealPhase(int lutealPhase) {
    this.lutealPhase = lutealPhase;
  }

  public void setOvuDateStr(String ovuDateStr) {
    this.ovuDateStr = ovuDateStr;
  }

  public void setPeriodLength(int periodLength) {
    this.periodLength = periodLength;
  }

  /**
   * Wraps ovuDateStr in single quotes, so an unset date prints as 'null'.
   */
  @Override
  public String toString() {
    return "CycleLengthVO{"
        + "cycleLength="
        + cycleLength
        + ", periodLength="
        + periodLength
        + ", lutealPhase="
        + lutealPhase
        + ", ovuDateStr='"
        + ovuDateStr
        + '\''
        + ", abnormal="
        + abnormal
        + '}';
  }
}
