package com.taltedex.taltedex.common.biz.api.entity.resource.home;

/**
 * What every home list item carries: its picture and the tracking sent when it shows.
 */
public class HomeBaseItem {
    private String imageUrl;
    private boolean enableShowEvent;
    private String event;
    private String eventAttribute;

    public String getEvent() {
        return event;
    }

    public String getEventAttribute() {
        return eventAttribute;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEnableShowEvent() {
        return enableShowEvent;
    }
}
