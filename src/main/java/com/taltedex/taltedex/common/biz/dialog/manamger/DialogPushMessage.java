/*
 * Mutable record of one pushed popup: an id, a source type, a raw data string, an int priority, a
 * popup key, a last push time and an event id, plus a public isOverTimes flag. It is built empty
 * and filled by setters, or through the seven-argument constructor. toString prints every field,
 * including the flag.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public class DialogPushMessage {

    private String id;

    private String systemPopupSourceType;

    /**
     * Stored as an opaque string; nothing here parses it.
     */
    private String data;

    /**
     * Plain int with no range check; it is 0 after the no-argument constructor.
     */
    private int priority;

    private String popupKey;

    /**
     * Kept as a string, with no parsing or format check in this class.
     */
    private String lastPushTime;

    private String eventId;

    /**
     * Set by neither constructor and without accessors, so it starts false and changes only
     * through direct field access.
     */
    public boolean isOverTimes;

    /**
     * Leaves every string null, priority at 0 and isOverTimes false until setters run.
     */
    public DialogPushMessage() {
    }

    public String getData() {
        return data;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getLastPushTime() {
        return lastPushTime;
    }

    public String getPopupKey() {
        return popupKey;
    }

    public int getPriority() {
        return priority;
    }

    public String getSystemPopupSourceType() {
        return systemPopupSourceType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPushTime(String lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public void setPopupKey(String popupKey) {
        this.popupKey = popupKey;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSystemPopupSourceType(String systemPopupSourceType) {
        this.systemPopupSourceType = systemPopupSourceType;
    }

    @Override
    public String toString() {
        return "DialogPushMessage{" +
                "id='" + id + '\'' +
                ", systemPopupSourceType='" + systemPopupSourceType + '\'' +
                ", data='" + data + '\'' +
                ", priority=" + priority +
                ", popupKey='" + popupKey + '\'' +
                ", lastPushTime='" + lastPushTime + '\'' +
                ", eventId='" + eventId + '\'' +
                ", isOverTimes=" + isOverTimes +
                '}';
    }

    /**
     * Sets every field except isOverTimes, which stays false.
     */
    public DialogPushMessage(String id, String systemPopupSourceType, String data, int priority, String popupKey, String lastPushTime, String eventId) {
        this.id = id;
        this.systemPopupSourceType = systemPopupSourceType;
        this.data = data;
        this.priority = priority;
        this.popupKey = popupKey;
        this.lastPushTime = lastPushTime;
        this.eventId = eventId;
    }
}
