/*
 * Records one popup candidate: its key, data string, data source, event id, id, priority and the
 * time it last showed. Fields are private with getters and setters and carry no logic.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.popup;

public class PopupInfo {

    private String popupKey;
    private String data;
    /**
     * A long that reads 0 until set; its unit is whatever the setter's caller supplies.
     */
    private long lastPopupTime;
    private String dataSource;
    private String eventId;
    /**
     * An int priority that defaults to 0; no comparison or ordering is done in this class.
     */
    private int priority;

    private String id;


    public String getData() {
        return data;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public long getLastPopupTime() {
        return lastPopupTime;
    }

    public String getPopupKey() {
        return popupKey;
    }

    public int getPriority() {
        return priority;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPopupTime(long lastPopupTime) {
        this.lastPopupTime = lastPopupTime;
    }

    public void setPopupKey(String popupKey) {
        this.popupKey = popupKey;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
