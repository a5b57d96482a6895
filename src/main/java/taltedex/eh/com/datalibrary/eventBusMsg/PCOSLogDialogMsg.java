/*
 * Message naming a log type, with optional chart hiding and a jump path; the shorter constructors
 * leave hideChart false and jumpPath null.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class PCOSLogDialogMsg {
    public String logType;
    public boolean hideChart;// 是否隐藏图表
    public String jumpPath;

    public PCOSLogDialogMsg(String logType) {
        this.logType = logType;
    }

    public PCOSLogDialogMsg(String logType,boolean hideChart) {
        this.logType = logType;
        this.hideChart = hideChart;
    }

    public PCOSLogDialogMsg(String logType,boolean hideChart,String jumpPath) {
        this.logType = logType;
        this.hideChart = hideChart;
        this.jumpPath = jumpPath;
    }
}
