/*
 * Gathers one day's mood record: the list of DailyMoodRecord entries, the record date as text and
 * an overall mood value as an int, which is 0 until set. The list reference is stored as given.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.util.List;

public class DailyMoodRecordReq {
  private List<DailyMoodRecord> items;
  private String recordDate;
  private int mood;

  public List<DailyMoodRecord> getItems() {
    return items;
  }

  public int getMood() {
    return mood;
  }

  public String getRecordDate() {
    return recordDate;
  }

  public void setItems(List<DailyMoodRecord> items) {
    this.items = items;
  }

  public void setMood(int mood) {
    this.mood = mood;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
  }
}
