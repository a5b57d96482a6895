package com.taltedex.taltedex.common.biz.web;

import static org.junit.Assert.assertTrue;

import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class JsBridgeMethodPolicyTest {

    @Test
    public void aTrustedRemotePageMayAskForTheCamera() {
        // the web page (main frame, on the app's own web host) asks the bridge for the camera permission
        JsBridgeMethodPolicy.Decision decision = JsBridgeMethodPolicy.decide(
                "{\"type\":36,\"permissionType\":\"Camera\"}",
                "https://cdn.app.example/webview/scan-test?from=home",
                true,
                false);
        assertTrue(decision.getDenyReason(), decision.getAllowed());
    }
}
