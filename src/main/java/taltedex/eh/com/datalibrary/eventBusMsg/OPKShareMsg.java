/*
 * Message holding a start and end timestamp plus an int type, each with its own setter.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OPKShareMsg {
    private long startTimeStamp;
    private long endTimeStamp;
    private int type;

    /**
     * Type is not set here and stays 0 until setType is called.
     */
    public OPKShareMsg(long startTimeStamp, long endTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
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

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Renders all three fields under the label ChartShareMsg, which is the text that appears in
     * logs for this class.
     */
    @Override
    public String toString() {
        return "ChartShareMsg{" +
                "startTimeStamp=" + startTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", type=" + type +
                '}';
    }
}
