/*
 * One entry of the list that FamServerApi.uploadPeakLog posts, logging a strip's test within a
 * cycle: cycle start date, strip ID, test date, the strip's position within the cycle, and its AI
 * and manual peaks.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

/**
 * 周期日志记录
 *
 */
public class PeakDataLogInfo {
    /**
     * 周期开始日期
     */
    private String cycStartDate;
    /**
     * 条子ID
     */
    private String stripId;
    /**
     * 测试日期
     */
    private String testDate;
    /**
     * 周期内测试条子序号
     */
    private int cycStripCount;
    /**
     * AI-Peak
     */
    private String autoPeak;
    /**
     * 手动标注Peak
     */
    private String manualPeak;

    /**
     * Both peaks are Strings here, while AiPeakTestStrip keeps peak values as floats.
     */
    public String getAutoPeak() {
        return autoPeak;
    }

    public String getCycStartDate() {
        return cycStartDate;
    }

    public int getCycStripCount() {
        return cycStripCount;
    }

    public String getManualPeak() {
        return manualPeak;
    }

    public String getStripId() {
        return stripId;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setAutoPeak(String autoPeak) {
        this.autoPeak = autoPeak;
    }

    public void setCycStartDate(String cycStartDate) {
        this.cycStartDate = cycStartDate;
    }

    /**
     * No check is made on the position; if never set it reads 0.
     */
    public void setCycStripCount(int cycStripCount) {
        this.cycStripCount = cycStripCount;
    }

    public void setManualPeak(String manualPeak) {
        this.manualPeak = manualPeak;
    }

    public void setStripId(String stripId) {
        this.stripId = stripId;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }
}
