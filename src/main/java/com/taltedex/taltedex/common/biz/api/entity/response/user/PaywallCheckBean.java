/*
 * Says whether to show a paywall, its link, whether it is local and whether it can be skipped,
 * turning nullable flags into booleans.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import java.io.Serializable;

public class PaywallCheckBean implements Serializable {
    //是否展示订阅页
    public boolean show;

    //订阅页页面链接
    public String landingPageLink;

    //是否为本地页面
    public Boolean landingPageLocalPath;

    //是否可跳过
    public Boolean skippable;

    public Boolean canClose;

    public Boolean onboardingCanClose;

    public String getLandingPageLink() {
        return landingPageLink;
    }

    public boolean isLandingPageLocalPath() {
        // A null flag counts as not local.
        return landingPageLocalPath != null && landingPageLocalPath;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * skippable wins when present, canClose is the fallback, and false is the default. For
     * example, skippable=false with canClose=true gives false, and both null gives false.
     */
    public boolean isSkippable() {
        if (skippable != null) {
            return skippable;
        } else if (canClose != null) {
            return canClose;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PaywallCheckBean{" +
                "show=" + show +
                ", landingPageLink='" + landingPageLink + '\'' +
                ", landingPageLocalPath=" + landingPageLocalPath +
                ", skippable=" + skippable +
                ", canClose=" + canClose +
                '}';
    }
}
