/*
 * Carries entry-state flags and string mode codes. Its helpers compare homeHeroMode and
 * myDevicePrimaryType against the constant codes with TextUtils.equals, which treats null as
 * unequal to any code. shouldShowHomeFourInOneHero builds on isTestPlan and isUnboundQr, so adding
 * a new mode needs changes there.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import android.text.TextUtils;

import java.io.Serializable;

public class FourInOneEntryStateResp implements Serializable {

    public static final String HOME_HERO_MODE_TEST_PLAN = "TEST_PLAN";
    public static final String HOME_HERO_MODE_UNBOUND_QR_WITH_LMP = "UNBOUND_QR_WITH_LMP";
    public static final String HOME_HERO_MODE_UNBOUND_QR_NO_LMP = "UNBOUND_QR_NO_LMP";
    public static final String HOME_HERO_MODE_QR_PAIR_GUIDE = "QR_PAIR_GUIDE";
    public static final String HOME_HERO_MODE_DEFAULT_CHART = "DEFAULT_CHART";
    public static final String MY_DEVICE_PRIMARY_BBT_THERMOMETER = "BBT_THERMOMETER";
    public static final String MY_DEVICE_PRIMARY_HORMONE_MONITOR = "HORMONE_MONITOR";

    public boolean hasBoundFourInOne;
    public boolean allowActivePairing;
    public boolean qrFourInOneRegistered;
    public boolean hasLmpOrCycleContext;
    public boolean showPassiveFourInOne;
    public boolean myDeviceFourInOnePassiveVisible;
    public boolean chartHormoneMonitorVisible;
    public String myDevicePrimaryType;
    public String homeHeroMode;
    public String nextGuideEligibleAt;
    public String region;
    public boolean regionKnown;
    /**
     * Boxed Boolean, so null stays distinct from an explicit false.
     */
    public Boolean qrFallbackActive;

    /**
     * True whenever hasBoundFourInOne is set, whatever homeHeroMode holds. A bound user with mode
     * "DEFAULT_CHART" therefore still counts as a test plan.
     */
    public boolean isTestPlan() {
        return hasBoundFourInOne || TextUtils.equals(homeHeroMode, HOME_HERO_MODE_TEST_PLAN);
    }

    /**
     * Treats the three QR modes as one group: with LMP, without LMP, and pair guide.
     */
    public boolean isUnboundQr() {
        return isUnboundQrWithLmp() || isUnboundQrNoLmp() || isQrPairGuide();
    }

    public boolean isUnboundQrWithLmp() {
        return TextUtils.equals(homeHeroMode, HOME_HERO_MODE_UNBOUND_QR_WITH_LMP);
    }

    public boolean isUnboundQrNoLmp() {
        return TextUtils.equals(homeHeroMode, HOME_HERO_MODE_UNBOUND_QR_NO_LMP);
    }

    public boolean isQrPairGuide() {
        return TextUtils.equals(homeHeroMode, HOME_HERO_MODE_QR_PAIR_GUIDE);
    }

    /**
     * A null or empty mode also counts as default chart, so this can be true together with
     * isTestPlan when hasBoundFourInOne is set.
     */
    public boolean isDefaultChart() {
        return TextUtils.isEmpty(homeHeroMode) || TextUtils.equals(homeHeroMode, HOME_HERO_MODE_DEFAULT_CHART);
    }

    public boolean isHormoneMonitorPrimary() {
        return TextUtils.equals(myDevicePrimaryType, MY_DEVICE_PRIMARY_HORMONE_MONITOR);
    }

    /**
     * False only when the user is unbound and the mode is none of TEST_PLAN or the three QR modes,
     * for example when the mode is null.
     */
    public boolean shouldShowHomeFourInOneHero() {
        return isTestPlan() || isUnboundQr();
    }
}
