/*
 * Carries a time range, a type and an optional export file type for a share request, with getters,
 * setters and a toString that lists all four fields.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class ChartShareMsg {

    /**
     * 不传代表图表分享
     */
    private long startTimeStamp;
    private long endTimeStamp;
    private int type;
    private String fileType;//导出文件类型1.excel 2.pdf

    /**
     * Leaves fileType null; only the four-argument constructor or setFileType fills it.
     */
    public ChartShareMsg(long startTimeStamp, long endTimeStamp, int type) {
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getFileType() {
        return fileType;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public int getType() {
        return type;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Wraps fileType in quotes, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "ChartShareMsg{" +
                "startTimeStamp=" + startTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", type=" + type +
                ", fileType='" + fileType + '\'' +
                '}';
    }

    /**
     * Does the same as the three-argument constructor and also sets fileType, which is stored as
     * given without checking it against the listed values.
     */
    public ChartShareMsg(long startTimeStamp, long endTimeStamp, int type, String fileType) {
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
        this.fileType = fileType;
    }
}
