/*
 * Holds two string lists, tabs and tabNames, stored and returned by reference exactly as passed,
 * so later changes to either list outside this object show through its getters.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import java.util.List;

public class YoutubeVideoTabsModel {
    private final List<String> tabs;
    private final List<String> tabNames;

    public YoutubeVideoTabsModel(List<String> tabs, List<String> tabNames) {
        this.tabs = tabs;
        this.tabNames = tabNames;
    }

    public List<String> getTabNames() {
        return tabNames;
    }

    public List<String> getTabs() {
        return tabs;
    }
}
