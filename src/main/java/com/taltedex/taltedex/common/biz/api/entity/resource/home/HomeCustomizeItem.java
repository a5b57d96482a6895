package com.taltedex.taltedex.common.biz.api.entity.resource.home;

/**
 * One picture of a customized home section, with its link and tracking. Width and height read 0
 * when unset.
 */
public class HomeCustomizeItem {
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String linkType;
    private String link;
    private boolean enableShowEvent;
    private String event;
    private String eventAttribute;

    public String getEvent() {
        return event;
    }

    public String getEventAttribute() {
        return eventAttribute;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isEnableShowEvent() {
        return enableShowEvent;
    }
}
