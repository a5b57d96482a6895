/*
 * Holds one temperature reading as a BaseTbl entity: the user, the measured value as a string, the
 * measure and edit dates, a BBT flag, a delete flag, a record state code, a sync code and a
 * creation time. The full constructor restores every field exactly as given, while the no-arg
 * constructor leaves the field defaults and stamps createTime with the current time. getEditType
 * turns the stored state code into a second code, and setInterferenceTag stores tags only after
 * BBTInterferenceTag.normalize has processed them. toString prints every field.
 */
package taltedex.eh.com.datalibrary.db.entity;

public class Temperature implements BaseTbl {
    private Long id;
    private long user_id;
    /**
     * Default for objects built by the no-arg constructor; the full constructor overwrites it with
     * whatever string it is passed.
     */
    private String temperature = "-1";
    private String measure_date;
    private int is_BBT = 0;//是否是基础体温
    private String temp_id;
    private String edit_date;
    private int deleted = 0;
    private String record_id;//记录标识相当于每条数据的唯一标识
    private int type = 0;//记录状态
    private int syncType = 0;
    /**
     * Boxed, so the full constructor can store null here, while the no-arg constructor always
     * leaves a millisecond timestamp.
     */
    private Long createTime;
    /** BBT interference tags. */
    private String interferenceTag;

    /**
     * Assigns interferenceTag directly, so a tag passed here skips the normalize step that
     * setInterferenceTag applies.
     */
    public Temperature(Long id, long user_id, String temperature, String measure_date, int is_BBT, String temp_id, String edit_date, int deleted, String record_id, int type, int syncType, Long createTime, String interferenceTag) {
        this.id = id;
        this.user_id = user_id;
        this.temperature = temperature;
        this.measure_date = measure_date;
        this.is_BBT = is_BBT;
        this.temp_id = temp_id;
        this.edit_date = edit_date;
        this.deleted = deleted;
        this.record_id = record_id;
        this.type = type;
        this.syncType = syncType;
        this.createTime = createTime;
        this.interferenceTag = interferenceTag;
    }

    public Temperature() {
        this.createTime = 0L;
        // Overwrites the 0L just set, so a new object's createTime is System.currentTimeMillis(),
        // milliseconds since the Unix epoch.
        setCreateTime(System.currentTimeMillis());
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return this.deleted;
    }

    /**
     * Maps state 0 to 2, 3 to 4 and 5 to 6, and returns any other state unchanged, e.g. 1 stays 1
     * and 4 stays 4; the local type shadows the field, hence this.type in the switch.
     */
    public int getEditType() {
        int type = 0;
        switch (this.type) {
            case 0:
                type = 2;
                break;
            case 3:
                type = 4;
                break;
            case 5:
                type = 6;
                break;
            default:
                type = this.type;
                break;
        }
        return type;
    }

    public String getEdit_date() {
        return this.edit_date;
    }

    public Long getId() {
        return this.id;
    }

    public String getInterferenceTag() {
        return interferenceTag;
    }

    public int getIs_BBT() {
        return this.is_BBT;
    }

    public String getMeasure_date() {
        return this.measure_date;
    }

    public String getRecord_id() {
        return this.record_id;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public String getTemp_id() {
        return this.temp_id;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public int getType() {
        return this.type;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setEdit_date(String edit_date) {
        this.edit_date = edit_date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Stores the normalized tag value. */
    public void setInterferenceTag(String interferenceTag) {
        // Passes even null through normalize, so what getInterferenceTag returns is normalize's
        // result, not necessarily the argument.
        this.interferenceTag = BBTInterferenceTag.normalize(interferenceTag);
    }

    public void setIs_BBT(int is_BBT) {
        this.is_BBT = is_BBT;
    }

    public void setMeasure_date(String measure_date) {
        this.measure_date = measure_date;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public void uploadUnsyncData(){

    }

    @Override
    public String toString() {
        // Text values are wrapped in single quotes and numbers are left bare; null fields print as
        // null.
        return "Temperature{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", temperature='" + temperature + '\'' +
                ", measure_date='" + measure_date + '\'' +
                ", is_BBT=" + is_BBT +
                ", temp_id='" + temp_id + '\'' +
                ", edit_date='" + edit_date + '\'' +
                ", deleted=" + deleted +
                ", record_id='" + record_id + '\'' +
                ", type=" + type +
                ", syncType=" + syncType +
                ", createTime=" + createTime +
                ", interferenceTag='" + interferenceTag + '\'' +
                '}';
    }
}
