/*
 * One home activity entry. Its icon decides whether it shows, and its module string picks where it
 * is placed.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import android.text.TextUtils;

public class HomeActResp {
    public String icon;
    public String link;
    public String locationType;
    public String type;
    public String activityType;
    public String id;
    public boolean testStripLoveShow;
    public String module;


    public boolean show() {
        // Shows as soon as icon is non-empty; link and type are not checked.
        return !TextUtils.isEmpty(icon);
    }

    public boolean isHomeIcon() {
        // The three module checks are exact, case-sensitive matches, so at most one is true, and a
        // null or unknown module matches none.
        return TextUtils.equals("FLOATING_ICON", module);
    }

    public boolean isButtonIcon() {
        return TextUtils.equals("FIVE_CORE_BUTTONS_MODULE", module);
    }

    public boolean isDailyInsightIcon() {
        return TextUtils.equals("MY_DAILY_INSIGHTS_MODULE", module);
    }
}
