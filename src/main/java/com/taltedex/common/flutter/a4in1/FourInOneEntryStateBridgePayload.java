/*
 * Flattens a four-in-one entry state response into a map of twelve named fields for the Flutter
 * bridge. Values are copied as they are, so null fields become null entries, and a null response
 * yields null instead of a map.
 */
package com.taltedex.common.flutter.a4in1;

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/** 四合一入口态桥接 payload。 */
public final class FourInOneEntryStateBridgePayload {

    /**
     * Kotlin-style singleton; from is static, so the instance is not needed to call it.
     */
    @NotNull
    public static final FourInOneEntryStateBridgePayload INSTANCE = new FourInOneEntryStateBridgePayload();

    @NotNull
    public static final String KEY_HAS_BOUND_FOUR_IN_ONE = "hasBoundFourInOne";

    private FourInOneEntryStateBridgePayload() {
    }

    @Nullable
    public static final Map<String, Object> from(@Nullable FourInOneEntryStateResp resp) {
        Map<String, Object> map;
        if (resp == null) {
            return null;
        } else {
            // Kotlin mapOf keeps this key order; the first key is the same string as
            // KEY_HAS_BOUND_FOUR_IN_ONE.
            map = MapsKt.mapOf(TuplesKt.to("hasBoundFourInOne",
                    resp.hasBoundFourInOne), TuplesKt.to("region",
                    resp.region), TuplesKt.to("regionKnown",
                    resp.regionKnown), TuplesKt.to("qrFourInOneRegistered",
                    resp.qrFourInOneRegistered), TuplesKt.to("chartHormoneMonitorVisible",
                    resp.chartHormoneMonitorVisible), TuplesKt.to("myDevicePrimaryType",
                    resp.myDevicePrimaryType), TuplesKt.to("hasLmpOrCycleContext",
                    resp.hasLmpOrCycleContext), TuplesKt.to("showPassiveFourInOne",
                    resp.showPassiveFourInOne), TuplesKt.to("allowActivePairing",
                    resp.allowActivePairing), TuplesKt.to("homeHeroMode",
                    resp.homeHeroMode), TuplesKt.to("myDeviceFourInOnePassiveVisible",
                    resp.myDeviceFourInOnePassiveVisible), TuplesKt.to("nextGuideEligibleAt",
                    resp.nextGuideEligibleAt));
        }
        return map;
    }
}
