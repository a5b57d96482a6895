/*
 * Static flags for BBT analysis, stored in UserInfoSp under two keys. isEnabled ignores its stored
 * key and always returns true, so setEnabled only changes what is stored. The paywall flag is read
 * back with a default of false when it has never been written.
 */
package com.taltedex.taltedex.common.biz.utils;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;

public final class BBTAnalysisGrayManager {

    private static final String KEY_BBT_ANALYSIS_ENABLED = "bbt_analysis_enabled";
    private static final String KEY_BBT_ANALYSIS_PAYWALL_ENABLED = "bbt_analysis_paywall_enabled";

    private BBTAnalysisGrayManager() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void setEnabled(boolean enabled) {
        UserInfoSp.getInstance().putBoolean(KEY_BBT_ANALYSIS_ENABLED, enabled);
    }

    public static boolean isPaywallEnabled() {
        return UserInfoSp.getInstance().getBoolean(KEY_BBT_ANALYSIS_PAYWALL_ENABLED, false);
    }

    public static void setPaywallEnabled(boolean paywallEnabled) {
        UserInfoSp.getInstance().putBoolean(KEY_BBT_ANALYSIS_PAYWALL_ENABLED, paywallEnabled);
    }

    /**
     * Writes false to both keys; isEnabled still returns true afterwards.
     */
    public static void clearCache() {
        setEnabled(false);
        setPaywallEnabled(false);
    }
}
