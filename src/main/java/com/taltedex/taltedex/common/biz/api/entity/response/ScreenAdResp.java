/*
 * Describes a screen ad: link, picture, event data and a skip delay in seconds.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import android.text.TextUtils;

public class ScreenAdResp {
    public String activityId;
    public boolean discount;
    public String event;
    public String eventAttribute;
    public String link;
    public String linkType;
    public String pictureUrl;
    public int skipSeconds;

    /**
     * True only when link is non-null and non-empty; no other field is checked.
     */
    public boolean have() {
        return !TextUtils.isEmpty(this.link);
    }
}
