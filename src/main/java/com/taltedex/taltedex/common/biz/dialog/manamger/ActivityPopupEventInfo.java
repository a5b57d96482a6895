/*
 * Mutable holder of three strings, id, link and linkType, set by the constructor and changeable
 * through setters with no validation, so any of them may be null.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public class ActivityPopupEventInfo {
    private String id;

    private String link;

    private String linkType;

    public ActivityPopupEventInfo(String id, String link, String linkType) {
        this.id = id;
        this.link = link;
        this.linkType = linkType;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as id='null' and an empty
        // one as id=''.
        return "ActivityPopupEventInfo{" +
                "id='" + id + '\'' +
                ", link='" + link + '\'' +
                ", linkType='" + linkType + '\'' +
                '}';
    }
}
