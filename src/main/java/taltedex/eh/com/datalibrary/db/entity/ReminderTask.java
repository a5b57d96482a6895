/*
 * Describes one occurrence of a reminder, tied to it through reminderId, with the text to show and
 * its timing held as long values. It only holds values: the constructors set fields, each accessor
 * reads or writes one field, and toString prints all thirteen fields. Nothing here checks that
 * startTime, endTime and executeTime are in order or that the interval is positive.
 */
package taltedex.eh.com.datalibrary.db.entity;

// 提醒的实例
public class ReminderTask {
    /**
     * A Long rather than long, so it can be null; the no-arg constructor leaves it null.
     */
    private Long _id;
    private String userID;
    private String reminderId;   //associate with reminder
    private String title;
    private String notification; // 提醒内容
    private String repeatType;
    private String reminderType;
    private long repeatRemTime; // 重复提醒的间隔
    /**
     * startTime, endTime and executeTime are plain longs with no unit or range checks here; the
     * no-arg constructor leaves them at 0.
     */
    private long startTime;
    private long endTime;
    private long executeTime;
    /**
     * Both flags default to false. Their accessors use the get prefix, as in getHaveOvu and
     * getIsChooseStartAndEnd.
     */
    private boolean haveOvu;
    private boolean isChooseStartAndEnd;
    public ReminderTask(Long _id, String userID, String reminderId, String title,
            String notification, String repeatType, String reminderType,
            long repeatRemTime, long startTime, long endTime, long executeTime,
            boolean haveOvu, boolean isChooseStartAndEnd) {
        this._id = _id;
        this.userID = userID;
        this.reminderId = reminderId;
        this.title = title;
        this.notification = notification;
        this.repeatType = repeatType;
        this.reminderType = reminderType;
        this.repeatRemTime = repeatRemTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.executeTime = executeTime;
        this.haveOvu = haveOvu;
        this.isChooseStartAndEnd = isChooseStartAndEnd;
    }
    /**
     * Leaves references null, numbers 0 and flags false.
     */
    public ReminderTask() {
    }
    public long getEndTime() {
        return this.endTime;
    }
    public long getExecuteTime() {
        return this.executeTime;
    }
    public boolean getHaveOvu() {
        return this.haveOvu;
    }
    public boolean getIsChooseStartAndEnd() {
        return this.isChooseStartAndEnd;
    }
    public String getNotification() {
        return this.notification;
    }
    public String getReminderId() {
        return this.reminderId;
    }
    public String getReminderType() {
        return this.reminderType;
    }
    public long getRepeatRemTime() {
        return this.repeatRemTime;
    }
    public String getRepeatType() {
        return this.repeatType;
    }
    public long getStartTime() {
        return this.startTime;
    }
    public String getTitle() {
        return this.title;
    }
    public String getUserID() {
        return this.userID;
    }
    public Long get_id() {
        return this._id;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }
    public void setHaveOvu(boolean haveOvu) {
        this.haveOvu = haveOvu;
    }
    public void setIsChooseStartAndEnd(boolean isChooseStartAndEnd) {
        this.isChooseStartAndEnd = isChooseStartAndEnd;
    }
    public void setNotification(String notification) {
        this.notification = notification;
    }
    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }
    public void setReminderType(String reminderType) {
        this.reminderType = reminderType;
    }
    public void setRepeatRemTime(long repeatRemTime) {
        this.repeatRemTime = repeatRemTime;
    }
    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    /**
     * Strings are wrapped in single quotes, so a null title prints as 'null', the same as the text
     * null, while numbers and flags print bare.
     */
    @Override
    public String toString() {
        return "ReminderTask{" +
                "_id=" + _id +
                ", userID='" + userID + '\'' +
                ", reminderId='" + reminderId + '\'' +
                ", title='" + title + '\'' +
                ", notification='" + notification + '\'' +
                ", repeatType='" + repeatType + '\'' +
                ", reminderType='" + reminderType + '\'' +
                ", repeatRemTime=" + repeatRemTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", executeTime=" + executeTime +
                ", haveOvu=" + haveOvu +
                ", isChooseStartAndEnd=" + isChooseStartAndEnd +
                '}';
    }
}
