/*
 * Immutable record of one added test strip: its id, type, date, ratio, T and C values and logo,
 * plus a negative flag. isNeg and isPos both unbox neg, so neg must be non-null.
 */
package com.taltedex.ovulation.analyze.event;

public class TestStripAddedEvent {

  public final String stripID;
  public final int stripType;
  public final String date;
  public final float ratio;
  public final float tValue, cValue;
  public final int logo;
  private final Boolean neg;

  public TestStripAddedEvent(String stripID, int stripType, String date, float ratio, float tValue, float cValue, int logo, Boolean neg) {
    this.stripID = stripID;
    this.stripType = stripType;
    this.date = date;
    this.tValue = tValue;
    this.cValue = cValue;
    this.ratio = ratio;
    this.logo = logo;
    this.neg = neg;
  }

  public boolean isNeg() {
    return neg;
  }

  public boolean isPos() {
    return !neg;
  }
}
