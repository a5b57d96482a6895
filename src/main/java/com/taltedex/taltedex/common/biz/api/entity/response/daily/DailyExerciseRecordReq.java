/*
 * Gathers one day's exercise record: two lists of entries, two int totals and the record date as
 * text. The setters store the given list references as they are, so later changes to a caller's
 * list show through getItems or getTimeItems.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.util.List;

public class DailyExerciseRecordReq {
  private List<DailyExerciseItem> items;
  private List<DailyExerciseTime> timeItems;
  /**
   * Both ints default to 0, and the lists stay null until set.
   */
  private int exercise;
  private int exerciseTime;
  /**
   * Kept as a string; this class does not parse or check the date format.
   */
  private String recordDate;

  public int getExercise() {
    return exercise;
  }

  public int getExerciseTime() {
    return exerciseTime;
  }

  public List<DailyExerciseItem> getItems() {
    return items;
  }

  public String getRecordDate() {
    return recordDate;
  }

  public List<DailyExerciseTime> getTimeItems() {
    return timeItems;
  }

  public void setExercise(int exercise) {
    this.exercise = exercise;
  }

  public void setExerciseTime(int exerciseTime) {
    this.exerciseTime = exerciseTime;
  }

  public void setItems(List<DailyExerciseItem> items) {
    this.items = items;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
  }

  public void setTimeItems(List<DailyExerciseTime> timeItems) {
    this.timeItems = timeItems;
  }
}
