/*
 * Carries a single badge text string through a getter and setter.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class GuaranteeBadge {
    private String badgeText;

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }
}
