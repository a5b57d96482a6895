package com.taltedex.taltedex.common.biz.utils;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Process-scoped guard for the redemption-code purchase flow.
 * <p>
 * Recording the redemption here lets shared membership popup logic suppress
 * membership popups for a short time window afterwards.
 */
public final class RedemptionPopupGuard {

    /**
     * 5 * 60 * 1000 = 300,000 ms, i.e. five minutes.
     */
    private static final long MEMBERSHIP_POPUP_SUPPRESS_WINDOW_MS = 5 * 60 * 1000L;
    private static final String REDEMPTION_FROM_PAGE = "redemption_code";

    /**
     * Deadline on the elapsedRealtime clock, so wall-clock changes do not move it. 0 means no
     * suppression.
     */
    private static volatile long suppressMembershipPopupUntil;

    private RedemptionPopupGuard() {
    }

    public static boolean isRedemptionPayment(String fromPage) {
        return TextUtils.equals(REDEMPTION_FROM_PAGE, fromPage);
    }

    public static void suppressMembershipPopupAfterRedemption() {
        suppressMembershipPopupUntil =
                SystemClock.elapsedRealtime() + MEMBERSHIP_POPUP_SUPPRESS_WINDOW_MS;
    }

    public static boolean shouldSuppressMembershipPopup() {
        long suppressUntil = suppressMembershipPopupUntil;
        if (suppressUntil <= 0L) {
            return false;
        }
        if (SystemClock.elapsedRealtime() <= suppressUntil) {
            return true;
        }
        // Resets an expired deadline so later calls return at the first check.
        suppressMembershipPopupUntil = 0L;
        return false;
    }
}
