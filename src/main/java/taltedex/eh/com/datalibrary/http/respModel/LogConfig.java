/*
 * Holds a log-upload configuration response. The data field carries a DataBean, and the class also
 * declares constants for upload modes and tag strings. The three int constants are possible values
 * for DataBean.type, but nothing here makes type hold one of them.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class LogConfig extends BaseModel {

  /**
   * Upload mode codes 0, 1 and 2, for comparing with getType(). An unset type reads 0, which is
   * the same as NO_UPLOAD.
   */
  public static final int NO_UPLOAD = 0;
  public static final int ALL_UPLOAD = 1;
  public static final int EXCEPTION_UPLOAD = 2;

  /**
   * Tag strings that are declared here and never read inside this class.
   */
  public static final String TAG_ALL_UPLOAD = "_ALL_BLE_";
  public static final String TAG_USER_UPLOAD = "_USER_BLE_";
  public static final String TAG_EXCEPTIO_UPLOAD = "_EXCEPTION_";
  public static final String TAG_ALGORITHM = "_ALGORITHM_ERROR_";
  public static final String TAG_RECORD = "_RECORD_TRANSFER_ERROR_";
  public static final String TAG_LOGSIZE_UPLOAD = "_LOGSIZE_";

  private DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    /**
     * debugLevel and uploadTriggerTime stay plain strings and are never parsed here. frequencyDay
     * reads 0 when unset.
     */
    private String debugLevel;
    private String uploadTriggerTime;
    private int frequencyDay;
    private int type;

    public String getDebugLevel() {
      return debugLevel;
    }

    public void setDebugLevel(String debugLevel) {
      this.debugLevel = debugLevel;
    }

    public String getUploadTriggerTime() {
      return uploadTriggerTime;
    }

    public void setUploadTriggerTime(String uploadTriggerTime) {
      this.uploadTriggerTime = uploadTriggerTime;
    }

    public int getFrequencyDay() {
      return frequencyDay;
    }

    public void setFrequencyDay(int frequencyDay) {
      this.frequencyDay = frequencyDay;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }
  }
}
