/*
 * Bundles the three parts of a cycle analysis report (cycle length, ovulation tracking and sex
 * trend) into one object that callers fill through setters and read through getters. No part is
 * required, so any getter may return null.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis;

public class CycleAnalysisReportInfo {
  private CycleLengthVO cycleLengthVO;
  private OvuTrackVO ovuTrackVO;
  private SexTrendVO sexTrendVO;

  public CycleLengthVO getCycleLengthVO() {
    return cycleLengthVO;
  }

  public OvuTrackVO getOvuTrackVO() {
    return ovuTrackVO;
  }

  public SexTrendVO getSexTrendVO() {
    return sexTrendVO;
  }

  public void setCycleLengthVO(CycleLengthVO cycleLengthVO) {
    this.cycleLengthVO = cycleLengthVO;
  }

  public void setOvuTrackVO(OvuTrackVO ovuTrackVO) {
    this.ovuTrackVO = ovuTrackVO;
  }

  public void setSexTrendVO(SexTrendVO sexTrendVO) {
    this.sexTrendVO = sexTrendVO;
  }

  /**
   * Builds the text from each part's own toString, so a part left unset shows as "null" rather
   * than throwing.
   */
  @Override public String toString() {
    return "CycleAnalysisReportInfo{"
        + "cycleLengthVO="
        + cycleLengthVO
        + ", ovuTrackVO="
        + ovuTrackVO
        + ", sexTrendVO="
        + sexTrendVO
        + '}';
  }
}
