/*
 * Carries one home-page entry with a count, an entranceId, and event data made of an event name
 * string, its attribute string and an enableShowEvent flag.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

public class HomeBlogCommunityItem {
    /**
     * Java defaults apply until set: false for this flag, null for the two strings and 0 for count
     * and entranceId.
     */
    private boolean enableShowEvent;
    private String event;
    private String eventAttribute;
    private int count;
    private long entranceId;

    public int getCount() {
        return count;
    }

    public long getEntranceId() {
        return entranceId;
    }

    public String getEvent() {
        return event;
    }

    public String getEventAttribute() {
        return eventAttribute;
    }

    public boolean isEnableShowEvent() {
        return enableShowEvent;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnableShowEvent(boolean enableShowEvent) {
        this.enableShowEvent = enableShowEvent;
    }

    public void setEntranceId(long entranceId) {
        this.entranceId = entranceId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventAttribute(String eventAttribute) {
        this.eventAttribute = eventAttribute;
    }
}
