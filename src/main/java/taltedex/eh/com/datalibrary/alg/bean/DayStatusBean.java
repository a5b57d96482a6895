/*
 * Carries the state strings for one recorded day: the date, an overall status, separate BBT, LH
 * and progesterone statuses, and a forecast-or-confirmed flag. It only stores values, and nothing
 * here checks or parses the strings.
 */
package taltedex.eh.com.datalibrary.alg.bean;

//当前日期的状态数据
public class DayStatusBean {
    /**
     * Every string starts as null, so each getter returns null for anything not yet set.
     */
    private String recordDate ; //记录日期

    private String status;      //当前状态

    private String bbtStatus;         //bbt状态数据

    private String lhStatus;        //lh状态数据

    private String pdgStatus;       //孕酮状态数据

    /**
     * Stays false until setForecastOrConfirm is called.
     */
    private boolean forecastOrConfirm; //预测或确认状态

    public String getBbtStatus() {
        return bbtStatus;
    }

    public String getLhStatus() {
        return lhStatus;
    }

    public String getPdgStatus() {
        return pdgStatus;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getStatus() {
        return status;
    }

    public boolean isForecastOrConfirm() {
        return forecastOrConfirm;
    }

    public void setBbtStatus(String bbtStatus) {
        this.bbtStatus = bbtStatus;
    }

    public void setForecastOrConfirm(boolean forecastOrConfirm) {
        this.forecastOrConfirm = forecastOrConfirm;
    }

    public void setLhStatus(String lhStatus) {
        this.lhStatus = lhStatus;
    }

    public void setPdgStatus(String pdgStatus) {
        this.pdgStatus = pdgStatus;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
