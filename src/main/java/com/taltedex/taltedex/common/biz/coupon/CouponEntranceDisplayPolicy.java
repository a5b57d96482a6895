package com.taltedex.taltedex.common.biz.coupon;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CouponEntranceDisplayPolicy {

    @NotNull
    public static final String DEEP_LINK =
            "https://app.taltedex.com/inapp/h5?path=activityPage/couponPage";

    @NotNull
    public static final CouponEntranceDisplayPolicy INSTANCE = new CouponEntranceDisplayPolicy();

    private CouponEntranceDisplayPolicy() {
    }

    /**
     * Returns true when the icon string is null, empty or whitespace only, or when loadFailed is
     * set; otherwise false.
     */
    public final boolean shouldUseLocalIcon(@Nullable String iconUrl, boolean loadFailed) {
        if (iconUrl == null || StringsKt.isBlank(iconUrl) || loadFailed) {
            return true;
        }
        return false;
    }

    public final boolean isDisplayable(boolean enabled) {
        return enabled;
    }
}
