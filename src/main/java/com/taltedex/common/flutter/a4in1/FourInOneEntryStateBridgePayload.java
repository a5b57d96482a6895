package com.taltedex.common.flutter.a4in1;

import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y5.z_2;

import z5.T_2;

/** 四合一入口态桥接 payload。 */
public final class FourInOneEntryStateBridgePayload {

    /**
     * Single instance; the conversion itself is a static method.
     */
    @NotNull
    public static final FourInOneEntryStateBridgePayload INSTANCE = new FourInOneEntryStateBridgePayload();

    @NotNull
    public static final String KEY_HAS_BOUND_FOUR_IN_ONE = "hasBoundFourInOne";

    private FourInOneEntryStateBridgePayload() {
    }

    /**
     * Returns null when resp is null. Otherwise returns a map of twelve entries, each keyed by its
     * field name; KEY_HAS_BOUND_FOUR_IN_ONE matches the first key.
     */
    @Nullable
    public static final Map<String, Object> from(@Nullable FourInOneEntryStateResp resp) {
        Map<String, Object> map;
        if (resp == null) {
            return null;
        } else {
            // Field values are put in unchanged, so a null field becomes a null map value.
            map = T_2.l(z_2.a("hasBoundFourInOne",
                    resp.hasBoundFourInOne), z_2.a("region",
                    resp.region), z_2.a("regionKnown",
                    resp.regionKnown), z_2.a("qrFourInOneRegistered",
                    resp.qrFourInOneRegistered), z_2.a("chartHormoneMonitorVisible",
                    resp.chartHormoneMonitorVisible), z_2.a("myDevicePrimaryType",
                    resp.myDevicePrimaryType), z_2.a("hasLmpOrCycleContext",
                    resp.hasLmpOrCycleContext), z_2.a("showPassiveFourInOne",
                    resp.showPassiveFourInOne), z_2.a("allowActivePairing",
                    resp.allowActivePairing), z_2.a("homeHeroMode",
                    resp.homeHeroMode), z_2.a("myDeviceFourInOnePassiveVisible",
                    resp.myDeviceFourInOnePassiveVisible), z_2.a("nextGuideEligibleAt",
                    resp.nextGuideEligibleAt));
        }
        return map;
    }
}
