/*
 * Describes one home-screen shortcut and classifies it by comparing iconType and link with fixed
 * strings. Most is* checks first require iconType "Tool" through isTools and then match link.
 * bbtType and weightType set both fields, so afterwards isBBt or isWeight returns true. The
 * three-argument constructor marks the entry as default; the no-argument one leaves isDefault
 * false.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

public class HomeFunctionResp {

    public String eventName;
    public String iconText;
    /**
     * Set by the three-argument constructor; stays 0 when the no-argument constructor is used.
     */
    public int iconRes;
    public String id;
    public String exposureName;
    public String iconType;
    public String link;
    public String linkType;
    public String icon;
    public String fmCode;


    private boolean isDefault;


    public void bbtType() {
        toolType();
        link = "BBT";
    }

    public boolean isAppointments() {
        if (isTools()) {
            return TextUtils.equals("PregnancyAppointment", link);
        }
        return false;
    }


    public boolean isBBt() {
        if (isTools()) {
            return TextUtils.equals("BBT", link);
        }
        return false;
    }


    public boolean isBloodPressure() {
        return (isTools() && TextUtils.equals("BloodPressure", link));

    }

    public boolean isBumpPic() {
        if (isTools()) {
            return TextUtils.equals("BUMP_PIC", link);
        }
        return false;
    }

    /**
     * Unlike the other link checks, this one does not require iconType "Tool", so a
     * CONTRACTION_TIMER link matches with any iconType, including null.
     */
    public boolean isContractionTimer() {
        return TextUtils.equals("CONTRACTION_TIMER", link);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isFetalHeart() {
        if (isTools()) {
            return TextUtils.equals("LOG_FETAL_HEART", link);
        }
        return false;
    }

    /**
     * Also true for KICK_TRACKER_V2, so this check covers both versions; only isKickTrackerV2
     * tells them apart.
     */
    public boolean isKickTracker() {
        if (isKickTrackerV2()) {
            return true;
        }
        if (isTools()) {
            return TextUtils.equals("KICK_TRACKER", link);
        }
        return false;
    }

    public boolean isKickTrackerV2() {
        if (isTools()) {
            return TextUtils.equals("KICK_TRACKER_V2", link);
        }
        return false;
    }

    public boolean isTools() {
        return TextUtils.equals("Tool", iconType);
    }

    public boolean isVTM() {
        if (isTools()) {
            return TextUtils.equals("Vitamins", link);
        }
        return false;
    }

    public boolean isWeight() {
        if (isTools()) {
            return TextUtils.equals("Weight", link);
        }
        return false;
    }

    public void toolType() {
        iconType = "Tool";
    }

    public void weightType() {
        toolType();
        link = "Weight";
    }

    public HomeFunctionResp(String eventName, String iconText, int iconRes) {
        this.eventName = eventName;
        this.iconText = iconText;
        this.iconRes = iconRes;
        this.isDefault = true;
    }

    public HomeFunctionResp() {
    }
}
