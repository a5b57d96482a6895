/*
 * Wraps a list of DailyMedicineRecord entries together with the date they belong to, stored as
 * text. It is Serializable, but serializing it succeeds only if the list object set here is itself
 * serializable.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.io.Serializable;
import java.util.List;

public class DailyMedicineReq implements Serializable {
  private List<DailyMedicineRecord> items;
  private String recordDate;

  public List<DailyMedicineRecord> getItems() {
    return items;
  }

  public String getRecordDate() {
    return recordDate;
  }

  public void setItems(List<DailyMedicineRecord> items) {
    this.items = items;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
  }
}
