package com.taltedex.taltedex.common.biz.api.entity.response.daily;

/**
 * One choice of the exercise log; enable marks it as chosen.
 */
public class DailyExerciseItem {
  private String name;
  private boolean enable;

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
