/*
 * Wraps a list of DailyLogTipInfo entries with a matchUserGroup flag; the list is stored and
 * returned as the same reference, with no copy.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import java.util.List;

public class DailyLogFeedBackInfo {
    private List<DailyLogTipInfo> dataList;
    private boolean matchUserGroup;

    public List<DailyLogTipInfo> getDataList() {
        return dataList;
    }

    public boolean isMatchUserGroup() {
        return matchUserGroup;
    }

    public void setDataList(List<DailyLogTipInfo> dataList) {
        this.dataList = dataList;
    }

    public void setMatchUserGroup(boolean matchUserGroup) {
        this.matchUserGroup = matchUserGroup;
    }

    @Override
    public String toString() {
        // The list's own toString prints each element, which calls DailyLogTipInfo.toString.
        return "DailyLogFeedBackInfo{" +
                "dataList=" + dataList +
                ", matchUserGroup=" + matchUserGroup +
                '}';
    }
}
