/*
 * Holds a version string and two maps from string keys to HomePageSetting, one for ungrouped and
 * one for grouped settings.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

import java.util.Map;

public class HomePageConfig {

    //版本号
    private String version;

    //首页设置(非分组)
    private Map<String, HomePageSetting> settings;

    //首页设置(分组)
    private Map<String, HomePageSetting> groupSettings;

    /**
     * Returns the map reference itself, which is null until setGroupSettings runs.
     */
    public Map<String, HomePageSetting> getGroupSettings() {
        return groupSettings;
    }

    public Map<String, HomePageSetting> getSettings() {
        return settings;
    }

    public String getVersion() {
        return version;
    }

    public void setGroupSettings(Map<String, HomePageSetting> groupSettings) {
        this.groupSettings = groupSettings;
    }

    public void setSettings(Map<String, HomePageSetting> settings) {
        this.settings = settings;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
