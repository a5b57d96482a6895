package com.taltedex.taltedex.common.biz.api.entity.response.daily;

/**
 * One duration choice of the exercise log (value in the server's unit); enable marks it as chosen.
 */
public class DailyExerciseTime {
  private String name;
  private int value;
  private boolean enable;

  public int getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }
}
