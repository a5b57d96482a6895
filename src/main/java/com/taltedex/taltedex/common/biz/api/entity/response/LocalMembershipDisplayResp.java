/*
 * Two display switches stored as nullable Boolean but read as plain booleans that default to
 * shown.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class LocalMembershipDisplayResp {

    private Boolean localV2MembershipDisplay;
    private Boolean localV3MembershipDisplay;

    public boolean isLocalV2MembershipDisplay() {
        // Compares by reference, so a missing value (null) reads as displayed, and only a value
        // identical to Boolean.FALSE hides it; the V3 getter follows the same rule.
        return localV2MembershipDisplay != Boolean.FALSE;
    }

    public boolean isLocalV3MembershipDisplay() {
        return localV3MembershipDisplay != Boolean.FALSE;
    }


    public void setLocalV2MembershipDisplay(Boolean localV2MembershipDisplay) {
        this.localV2MembershipDisplay = localV2MembershipDisplay;
    }

    public void setLocalV3MembershipDisplay(Boolean localV3MembershipDisplay) {
        this.localV3MembershipDisplay = localV3MembershipDisplay;
    }
}
