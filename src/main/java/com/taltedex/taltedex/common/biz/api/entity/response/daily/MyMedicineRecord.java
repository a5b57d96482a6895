/*
 * Describes one medicine in a user's own medicine list, with identity, category, two ordering
 * numbers, an intake count, a deleted flag, reminder settings and two type strings. Each field is
 * set and read alone; the class checks nothing and ties no field to another. It implements
 * Serializable.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

import java.io.Serializable;

public class MyMedicineRecord implements Serializable {
  private String category;
  /**
   * A record marked deleted is still an ordinary object here; nothing in this class hides or
   * filters it.
   */
  private boolean deleted;
  /**
   * Starts at 0 and accepts any int, negatives included.
   */
  private int intakeNumber;
  private String medicineId;
  private String name;
  private int order;
  private int categoryOrder;
  /**
   * reminder and reminderTime are independent: turning the flag off leaves the time string as it
   * was, and the time is never parsed or checked here.
   */
  private boolean reminder;
  private String reminderTime;
  private String type;
  /**
   * Kept apart from type; both are free strings with no check against a fixed set.
   */
  private String systemMedicineType;

  public String getCategory() {
    return category;
  }

  public int getCategoryOrder() {
    return categoryOrder;
  }

  public int getIntakeNumber() {
    return intakeNumber;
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

  public String getReminderTime() {
    return reminderTime;
  }

  public String getSystemMedicineType() {
    return systemMedicineType;
  }

  public String getType() {
    return type;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public boolean isReminder() {
    return reminder;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCategoryOrder(int categoryOrder) {
    this.categoryOrder = categoryOrder;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public void setIntakeNumber(int intakeNumber) {
    this.intakeNumber = intakeNumber;
  }

  public void setMedicineId(String medicineId) {
    this.medicineId = medicineId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setReminder(boolean reminder) {
    this.reminder = reminder;
  }

  public void setReminderTime(String reminderTime) {
    this.reminderTime = reminderTime;
  }

  public void setSystemMedicineType(String systemMedicineType) {
    this.systemMedicineType = systemMedicineType;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public String toString() {
    return "MyMedicineRecord{"
        + "category='"
        + category
        + '\''
        + ", deleted="
        + deleted
        + ", intakeNumber="
        + intakeNumber
        + ", medicineId='"
        + medicineId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", order="
        + order
        + ", reminder="
        + reminder
        + ", reminderTime='"
        + reminderTime
        + '\''
        + ", type='"
        + type
        + '\''
        + '}';
  }
}
