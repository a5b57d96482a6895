/*
 * Carries one flag telling whether to show the pregnancy announcement card entrance; it is false
 * when unset.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public final class PregnancyAnnouncementCardEntranceResp {
    private boolean show;

    public final boolean getShow() {
        return show;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }
}
