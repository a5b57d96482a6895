/*
 * Gives a landing page type, a template id and a paywall query, with checks of the type against
 * two fixed page values.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 强制推送实体类
 */
public class EntranceDataBean implements Serializable {
    //页面类型
    public String landingPage;

    //模版id
    public String templateId;

    //订阅页请求参数
    public String paywallQuery;

    //是否为会员落地页
    public boolean isMembershipLandingPage() {
        // TextUtils.equals is null-safe and case-sensitive, so a null or differently cased
        // landingPage gives false.
        return TextUtils.equals(landingPage, "MEMBERSHIP_LANDING_PAGE");
    }

    //是否为SimPer落地页
    public boolean isSimperLandingPage() {
        return TextUtils.equals(landingPage, "SIMPER_LANDING_PAGE");
    }

    @Override
    public String toString() {
        // paywallQuery is left out of this string.
        return "EntranceDataBean{" +
                "landingPage='" + landingPage + '\'' +
                ", templateId='" + templateId + '\'' +
                '}';
    }
}
