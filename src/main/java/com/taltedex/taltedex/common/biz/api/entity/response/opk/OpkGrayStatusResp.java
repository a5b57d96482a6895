package com.taltedex.taltedex.common.biz.api.entity.response.opk;

/**
 * Whether the OPK analysis gray release is on for the user.
 */
public class OpkGrayStatusResp {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
