/*
 * Two boxed fields bound to JSON keys by SerializedName, so each stays null when its key is
 * absent.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import com.google.gson.annotations.SerializedName;

public class PregnancyStorySummaryResp {
    @SerializedName("hasPregnancyStoryTab")
    public Boolean hasPregnancyStoryTab;
    @SerializedName("yesterdayPregnancyUserCount")
    public Integer yesterdayPregnancyUserCount;
}
