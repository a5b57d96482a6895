/*
 * Wraps a list of MyMedicineRecord entries as its only content, and the setter keeps the given
 * list reference.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.util.List;

public class MyMedicineRecordReq {
  private List<MyMedicineRecord> items;

  public List<MyMedicineRecord> getItems() {
    return items;
  }

  public void setItems(List<MyMedicineRecord> items) {
    this.items = items;
  }
}
