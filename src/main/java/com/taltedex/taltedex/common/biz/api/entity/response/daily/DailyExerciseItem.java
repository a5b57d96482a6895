package com.taltedex.taltedex.common.biz.api.entity.response.daily;

/**
 * One choice of the exercise log (type as the server names it); enable marks it as chosen.
 */
public class DailyExerciseItem {
  private String name;
  private String type;
  private boolean enable;

  public String getType() {
    return type;
  }

  public void setName(String name) {
    this.name = name;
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
