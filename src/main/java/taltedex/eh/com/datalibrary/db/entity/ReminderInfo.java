/*
 * Holds one reminder's settings as plain fields: an identifier, an on flag, its text and title,
 * type, repeat settings, start and end, time zone and owning user. Every value is a String except
 * the on flag and the Long _id. Nothing here parses or checks them, so their formats are whatever
 * the caller stores.
 */
package taltedex.eh.com.datalibrary.db.entity;

// 记录提醒消息

public class ReminderInfo {
    /**
     * A Long rather than long, so it can be null; the no-arg constructor leaves it null.
     */
    private Long _id;
    private String reminderId; // 提醒的唯一标志
    private boolean enable; // 是否打开
    private String end; // 结束时间
    private String notification; // 提醒内容
    private String reminderType;
    private String repeatTime; // 重复时间间隔
    private String repeatType;
    /**
     * start and end are plain strings, so any time format is up to the code that fills them.
     */
    private String start;
    private String title;
    private String timezone;
    /**
     * A String here, while PregnancyInfo and Reminders keep the user id as a long.
     */
    private String userID;
    /**
     * Copies all twelve fields as given, with no checks; nulls are kept.
     */
    public ReminderInfo(Long _id, String reminderId, boolean enable, String end,
            String notification, String reminderType, String repeatTime,
            String repeatType, String start, String title, String timezone,
            String userID) {
        this._id = _id;
        this.reminderId = reminderId;
        this.enable = enable;
        this.end = end;
        this.notification = notification;
        this.reminderType = reminderType;
        this.repeatTime = repeatTime;
        this.repeatType = repeatType;
        this.start = start;
        this.title = title;
        this.timezone = timezone;
        this.userID = userID;
    }
    /**
     * Leaves every String and _id null and enable false.
     */
    public ReminderInfo() {
    }
    public boolean getEnable() {
        return this.enable;
    }
    public String getEnd() {
        return this.end;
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
    public String getRepeatTime() {
        return this.repeatTime;
    }
    public String getRepeatType() {
        return this.repeatType;
    }
    public String getStart() {
        return this.start;
    }
    public String getTimezone() {
        return this.timezone;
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
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public void setEnd(String end) {
        this.end = end;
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
    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }
    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }
    public void setStart(String start) {
        this.start = start;
    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;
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
  
}
