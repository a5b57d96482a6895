/*
 * Two boolean flags, enabled and paywallEnabled, with is-getters and setters and no other logic;
 * each reads false until its setter runs.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.bbt;

public class BBTGrayStatusResp {
    private boolean enabled;
    private boolean paywallEnabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaywallEnabled() {
        return paywallEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaywallEnabled(boolean paywallEnabled) {
        this.paywallEnabled = paywallEnabled;
    }
}
