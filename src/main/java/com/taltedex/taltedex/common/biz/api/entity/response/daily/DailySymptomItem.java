/*
 * Models one symptom row in a daily list and remembers whether its degree was edited. The caller
 * sets degreeProgress, then calls setOriginalDegreeProgress to take a baseline; isChangeState
 * later compares the live degree with that baseline. The other fields carry category, level and
 * display data with no checks.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

public class DailySymptomItem {
  private String category;
  private String categoryName;
  private String lv;
  private String lvName;
  private String name;
  private String type;
  private boolean needShowHeader;
  private boolean isLastOne;
  private int degreeProgress;
  /**
   * Holds the baseline copy of degreeProgress. It is 0 until setOriginalDegreeProgress runs, and
   * no setter takes a value for it directly.
   */
  private int originalDegreeProgress;
  private int itemPosition;

  public String getCategory() {
    return category;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public int getDegreeProgress() {
    return degreeProgress;
  }

  public int getItemPosition() {
    return itemPosition;
  }

  public String getLv() {
    return lv;
  }

  /**
   * Returns lvName, the value written by setLvName.
   */
  public String getLvzName() {
    return lvName;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  /**
   * Returns true whenever the degree differs from the baseline. Example: set 2, take the snapshot,
   * then set 5, and this gives true; setting 2 again gives false. Without a snapshot the baseline
   * is 0, so any non-zero degree counts as changed.
   */
  public boolean isChangeState() {
    return originalDegreeProgress != degreeProgress;
  }

  public boolean isLastOne() {
    return isLastOne;
  }

  public boolean isNeedShowHeader() {
    return needShowHeader;
  }

  /**
   * Matches "Sex" exactly and case-sensitively, and throws NullPointerException when category is
   * unset.
   */
  public boolean isSexCategory() {
    return category.equals("Sex");
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setDegreeProgress(int degreeProgress) {
    this.degreeProgress = degreeProgress;
  }

  public void setItemPosition(int itemPosition) {
    this.itemPosition = itemPosition;
  }

  public void setLastOne(boolean lastOne) {
    isLastOne = lastOne;
  }

  public void setLv(String lv) {
    this.lv = lv;
  }

  public void setLvName(String lvName) {
    this.lvName = lvName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNeedShowHeader(boolean needShowHeader) {
    this.needShowHeader = needShowHeader;
  }

  /**
   * Takes no argument and copies the current degreeProgress, so call it after setting the degree
   * you want as the starting point.
   */
  public void setOriginalDegreeProgress() {
    this.originalDegreeProgress = degreeProgress;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public String toString() {
    return "DailySymptomItem{"
        + "category='"
        + category
        + '\''
        + ", categoryName='"
        + categoryName
        + '\''
        + ", lv='"
        + lv
        + '\''
        + ", lvName='"
        + lvName
        + '\''
        + ", name='"
        + name
        + '\''
        + ", type='"
        + type
        + '\''
        + ", needShowHeader="
        + needShowHeader
        + ", isLastOne="
        + isLastOne
        + ", degreeProgress="
        + degreeProgress
        + ", itemPosition="
        + itemPosition
        + '}';
  }
}
