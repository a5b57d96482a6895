/*
 * Checks chart gating from a cached membership feature gate. The test writes the gate values for
 * user u1 into UserInfoSp with a success time of now, then changes the member tier held in
 * MemData. NONE and BRONZE must lock the chart and PREMIUM_3M must unlock it.
 */
package com.taltedex.taltedex.common.biz.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class MembershipGateTest {

    @Test
    public void theChartIsLockedForNonMembersAndOpenForPremium() {
        // signed in as u1; the server's feature gate for u1 (chart gated) is cached from an earlier run
        MemData.setAuthToken("token-u1");
        UserInfoSp sp = UserInfoSp.getInstance();
        sp.saveTaltedexUserId("u1");
        // The cached gate's user id is the same u1 saved as the signed-in id just above; the test
        // depends on the two matching.
        sp.putString("membership_feature_gate_v2_user_id", "u1");
        sp.putBoolean("membership_feature_gate_v2_enabled", true);
        sp.putBoolean("membership_feature_gate_v2_chart_enabled", true);
        // Stamped with the current time so the cached gate reads as a recent success.
        sp.putLong("membership_feature_gate_v2_last_success_at", System.currentTimeMillis());

        MemData.setUserBaseInfo(tier("NONE"));
        assertTrue(MembershipFeatureGateManager.shouldLock(MembershipFeatureGateType.CHART));
        MemData.setUserBaseInfo(tier("BRONZE"));
        assertTrue(MembershipFeatureGateManager.shouldLock(MembershipFeatureGateType.CHART));

        MemData.setUserBaseInfo(tier("PREMIUM_3M"));
        assertFalse(MembershipFeatureGateManager.shouldLock(MembershipFeatureGateType.CHART));
        // For the premium tier, isNoneOrBronze must agree with the unlocked gate.
        assertFalse(MembershipUtils.isNoneOrBronze());
    }

    /**
     * Parses JSON so that only memberEntranceInfo.memberType is set; for example, tier("BRONZE")
     * parses {"memberEntranceInfo":{"memberType":"BRONZE"}}.
     */
    private static UserBaseInfo tier(String memberType) {
        return new Gson().fromJson("{\"memberEntranceInfo\":{\"memberType\":\"" + memberType + "\"}}", UserBaseInfo.class);
    }
}
