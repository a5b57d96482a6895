/*
 * Plain bean for one detail entry: ids and names for the entry, tab and topic, a week range,
 * access and selection flags, and a remote and a local URL. Every getter and setter reads or
 * writes its field directly, with no checks or conversions.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.insight;

/**
 * 详情模型
 */
public class InsightDetailResp {
    private String id;
    private String topName;
    private String tabId;
    private String topicId;
    private String topicName;
    /**
     * Plain ints that default to 0 when never set. The setters store any value as given, and
     * nothing here ties weekStart to weekEnd.
     */
    private int weekStart;
    private int weekEnd;
    private boolean access;
    /**
     * Mutable through setSelected, so callers can toggle selection on an existing instance without
     * building a new one.
     */
    private boolean selected;
    private String url;
    /**
     * Stored apart from url and returned as is. This class never derives one from the other.
     */
    private String localUrl;

    public String getId() {
        return id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTopName() {
        return topName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUrl() {
        return url;
    }

    public int getWeekEnd() {
        return weekEnd;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public boolean isAccess() {
        return access;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeekEnd(int weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null'. The int
        // and boolean fields print bare.
        return "InsightDetailResp{"+
                "id='" + id + '\''+
                ", topName='" + topName + '\''+
                ", tabId='" + tabId + '\''+
                ", topicId='" + topicId + '\''+
                ", topicName='" + topicName + '\''+
                ", weekStart=" + weekStart +
                ", weekEnd=" + weekEnd +
                ", access=" + access +
                ", selected=" + selected +
                ", url='" + url + '\''+
                ", localUrl='" + localUrl + '\''+
                '}';
    }
}
