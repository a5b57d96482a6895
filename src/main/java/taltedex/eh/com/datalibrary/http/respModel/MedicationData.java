/*
 * Holds one medication record: cycle start and end dates, a dose string, a time, several boolean
 * flags, an oral type and a list of oral dates. Unlike most models in this package, it does not
 * extend BaseModel. Each getter returns its field exactly as it was set, and no method checks that
 * the flags and dates agree with each other.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

public class MedicationData {

  /**
   * The dates and the time are plain strings with no parsing or format check in this class.
   */
  private String cycleEndDate;
  private String cycleStartDate;
  private String id;
  private boolean injectable;
  private String mg;
  private boolean non;
  private boolean oral;
  /**
   * setOralDates stores the list reference it is given, so later changes to that list also show
   * through getOralDates.
   */
  private List<String> oralDates;
  private String oralType;
  private String time;

  public String getCycleEndDate() {
    return cycleEndDate;
  }

  public String getCycleStartDate() {
    return cycleStartDate;
  }

  public String getId() {
    return id;
  }

  public boolean getInjectable() {
    return injectable;
  }

  public String getMg() {
    return mg;
  }

  public boolean getNon() {
    return non;
  }

  public boolean getOral() {
    return oral;
  }

  public List<String> getOralDates() {
    return oralDates;
  }

  public String getOralType() {
    return oralType;
  }

  public String getTime() {
    return time;
  }

  public void setCycleEndDate(String cycleEndDate) {
    this.cycleEndDate = cycleEndDate;
  }

  public void setCycleStartDate(String cycleStartDate) {
    this.cycleStartDate = cycleStartDate;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInjectable(boolean injectable) {
    this.injectable = injectable;
  }

  public void setMg(String mg) {
    this.mg = mg;
  }

  public void setNon(boolean non) {
    this.non = non;
  }

  public void setOral(boolean oral) {
    this.oral = oral;
  }

  public void setOralDates(List<String> oralDates) {
    this.oralDates = oralDates;
  }

  public void setOralType(String oralType) {
    this.oralType = oralType;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
