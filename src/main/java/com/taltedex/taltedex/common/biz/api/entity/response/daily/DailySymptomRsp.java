/*
 * Carries a day's symptom data: the date and a level as text, a symptoms value held in a long, and
 * the list of DailySymptomItem rows. Fields are stored as given, with no checks.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.util.List;

public class DailySymptomRsp {
  private String recordDate;
  private String symptomLv;
  private long symptoms;
  private List<DailySymptomItem> items;

  public List<DailySymptomItem> getItems() {
    return items;
  }

  public String getRecordDate() {
    return recordDate;
  }

  public String getSymptomLv() {
    return symptomLv;
  }

  public long getSymptoms() {
    return symptoms;
  }

  public void setItems(List<DailySymptomItem> items) {
    this.items = items;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
  }

  public void setSymptomLv(String symptomLv) {
    this.symptomLv = symptomLv;
  }

  public void setSymptoms(long symptoms) {
    this.symptoms = symptoms;
  }

  /**
   * Prints items through the list's own toString, which calls DailySymptomItem.toString for each
   * row, or shows null when no list was set.
   */
  @Override public String toString() {
    return "DailySymptomRsp{"
        + "recordDate='"
        + recordDate
        + '\''
        + ", symptomLv='"
        + symptomLv
        + '\''
        + ", symptoms="
        + symptoms
        + ", items="
        + items
        + '}';
  }
}
