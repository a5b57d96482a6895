/*
 * Personal-info response whose data field holds a Personal with an int underGuarantee and a long
 * signUpGuaranteeTime. Both read 0 when unset.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class PersonalInfo extends BaseModel {

  private Personal data;

  public Personal getData() {
    return data;
  }

  public void setData(Personal data) {
    this.data = data;
  }

  /**
   * getData returns null until setData runs, so check it before reading any Personal field.
   */
  public static class Personal {

    private int underGuarantee;
	  private long signUpGuaranteeTime;

    public long getSignUpGuaranteeTime() {
      return signUpGuaranteeTime;
    }

    public int getUnderGuarantee() {
      return underGuarantee;
    }

    public void setSignUpGuaranteeTime(long signUpGuaranteeTime) {
      this.signUpGuaranteeTime = signUpGuaranteeTime;
    }

    public void setUnderGuarantee(int underGuarantee) {
      this.underGuarantee = underGuarantee;
    }
  }
}
