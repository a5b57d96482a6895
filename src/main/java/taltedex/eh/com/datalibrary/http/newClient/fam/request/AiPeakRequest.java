/*
 * Describes one cycle and its test strips for the AI peak endpoints: a list of these is the body
 * of inputAiPeak and inputAiPeakSync, and AiPeakNewRequest carries one as reqList. The cycle
 * appears in two forms, long start and end times and a String dateKey for the period start. Unset
 * numeric fields read as 0 and the strip list as null.
 */
package taltedex.eh.com.datalibrary.http.newClient.fam.request;

import java.util.List;

/**
 * Aipeak 请求
 *
 */
public class AiPeakRequest {

    /**
     * 本周期开始时间
     */
    private long cycleStartTime;
    /**
     * 本周期结束时间
     */
    private long cycleEndTime;
    private int cycleNumber;

    /**
     * 周期结束时间
     */
    private long periodEndTime;

    /**
     * 测试条列表
     */
    private List<AiPeakTestStrip> testStripReqList;

    /**
     * 周期开始dateKey
     */
    private String periodStartDate;


    public long getCycleEndTime() {
        return cycleEndTime;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public long getCycleStartTime() {
        return cycleStartTime;
    }

    public long getPeriodEndTime() {
        return periodEndTime;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public List<AiPeakTestStrip> getTestStripReqList() {
        return testStripReqList;
    }

    public void setCycleEndTime(long cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setCycleStartTime(long cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
    }

    public void setPeriodEndTime(long periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public void setTestStripReqList(List<AiPeakTestStrip> testStripReqList) {
        this.testStripReqList = testStripReqList;
    }

}
