/*
 * Describes one mood entry for a day: a category and its display name, a name and type string, an
 * enabled flag, and two flags that drive grouped display. Values are stored as given, with no
 * checks or links between fields.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.daily;

public class DailyMoodRecord {
  private String category;
  private String categoryName;
  private boolean enable;
  private String name;
  private String type;
  /**
   * Like isLastOne, this is not worked out here from a list position; the code that builds the
   * list has to set it on each entry.
   */
  private boolean needShowCategory;
  /**
   * Set to false explicitly, which is also the default for a boolean field, so the two forms
   * behave the same.
   */
  private boolean isLastOne = false;

  public String getCategory() {
    return category;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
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

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  /**
   * Writes isLastOne. With the getter isLastOne() and the setter setLastOne, the bean property is
   * named lastOne.
   */
  public void setLastOne(boolean lastOne) {
    isLastOne = lastOne;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNeedShowCategory(boolean needShowCategory) {
    this.needShowCategory = needShowCategory;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Quotes each string field, so a null one prints as 'null'.
   */
  @Override public String toString() {
    return "DailyMoodRecord{"
        + "category='"
        + category
        + '\''
        + ", categoryName='"
        + categoryName
        + '\''
        + ", enable="
        + enable
        + ", name='"
        + name
        + '\''
        + ", type='"
        + type
        + '\''
        + ", needShowCategory="
        + needShowCategory
        + ", isLastOne="
        + isLastOne
        + '}';
  }
}
