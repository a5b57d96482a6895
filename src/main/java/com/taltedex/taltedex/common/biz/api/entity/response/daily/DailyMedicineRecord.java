/*
 * Describes one medicine entry in a daily medicine list, with its category, name, identifier, an
 * enabled flag, two ordering numbers and two display flags for grouping. All fields are plain
 * values with no checks. It implements Serializable, which DailyMedicineReq relies on for its
 * items to serialize.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.io.Serializable;

public class DailyMedicineRecord implements Serializable {
  private String category;
  private String categoryName;
  /**
   * categoryOrder and order are separate ints, both 0 until set; the class itself never sorts by
   * them.
   */
  private int categoryOrder;
  private boolean enable;
  private String medicineId;
  private String name;
  private int order;
  /**
   * needShowCategory and isLastOne default to false. Nothing in this class derives them from the
   * record's position in a list, so whoever builds the list must set them.
   */
  private boolean needShowCategory;
  private boolean isLastOne;

  public String getCategory() {
    return category;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public int getCategoryOrder() {
    return categoryOrder;
  }

  public String getMedicineId() {
    return medicineId;
  }

  public String getName() {
    return name;
  }

  public int getOrder() {
    return order;
  }

  public boolean isEnable() {
    return enable;
  }

  public boolean isLastOne() {
    return isLastOne;
  }

  public boolean isNeedShowCategory() {
    return needShowCategory;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setCategoryOrder(int categoryOrder) {
    this.categoryOrder = categoryOrder;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  /**
   * Writes the isLastOne field. Because the getter is isLastOne() and this setter is setLastOne,
   * the bean property name is lastOne.
   */
  public void setLastOne(boolean lastOne) {
    isLastOne = lastOne;
  }

  public void setMedicineId(String medicineId) {
    this.medicineId = medicineId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNeedShowCategory(boolean needShowCategory) {
    this.needShowCategory = needShowCategory;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  @Override public String toString() {
    return "DailyMedicineRecord{"
        + "category='"
        + category
        + '\''
        + ", categoryName='"
        + categoryName
        + '\''
        + ", enable="
        + enable
        + ", medicineId='"
        + medicineId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", order="
        + order
        + ", needShowCategory="
        + needShowCategory
        + ", isLastOne="
        + isLastOne
        + '}';
  }
}
