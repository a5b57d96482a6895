/*
 * Holds one home tab menu entry: default and selected icon URLs, a link, an event name, a type, an
 * id and a map of names. getLink falls back to deepLinkType when link is absent.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

import java.util.Map;

public class HomeTabMenuModel {
    private String defaultIcon;
    private String selectedIcon;
    private String link;
    private String eventName;
    private String type;
    /**
     * Has no accessor of its own; it is read only by getLink, as the fallback link.
     */
    private String deepLinkType;
    private Map<String,String> names;
    private String id;

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public String getEventName() {
        return eventName;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        // TextUtils.isEmpty treats null and "" alike, so link "" with deepLinkType "x" yields "x";
        // when both are empty, deepLinkType is returned as is, possibly null.
        if (TextUtils.isEmpty(link)){
            return deepLinkType;
        }
        return link;
    }

    public Map<String, String> getNames() {
        return names;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getType() {
        return type;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNames(Map<String, String> names) {
        this.names = names;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setType(String type) {
        this.type = type;
    }
}
