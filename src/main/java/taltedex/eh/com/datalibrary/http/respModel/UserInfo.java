/*
 * User profile response with a status, a nickname, a birthday string, a menses type and length, a
 * period length, a head photo path and a taskIDs string. Each has a plain getter and setter.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class UserInfo extends BaseModel {

  /**
   * The int fields read 0 when unset, and nothing here checks the lengths against any range.
   */
  private int status;
  private String nickName;
  /**
   * birthday and taskIDs stay raw strings, and this class does no parsing or splitting on them.
   */
  private String birthday;
  private int mensesType;
  private int mensesLen;
  private int periodLen;
  private String headPhoto;
  private String taskIDs;

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getHeadPhoto() {
    return headPhoto;
  }

  public void setHeadPhoto(String headPhoto) {
    this.headPhoto = headPhoto;
  }

  public int getMensesLen() {
    return mensesLen;
  }

  public void setMensesLen(int mensesLen) {
    this.mensesLen = mensesLen;
  }

  public int getMensesType() {
    return mensesType;
  }

  public void setMensesType(int mensesType) {
    this.mensesType = mensesType;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public int getPeriodLen() {
    return periodLen;
  }

  public void setPeriodLen(int periodLen) {
    this.periodLen = periodLen;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getTaskIDs() {
    return taskIDs;
  }

  public void setTaskIDs(String taskIDs) {
    this.taskIDs = taskIDs;
  }
}
