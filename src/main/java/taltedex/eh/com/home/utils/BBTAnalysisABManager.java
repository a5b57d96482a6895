/*
 * Exposes the BBT analysis gray-release and paywall flags stored in BBTAnalysisGrayManager and
 * refreshes them from the server. The getters and clearCache delegate directly, so they return
 * whatever was last stored. refreshAsync requests the status asynchronously and writes both flags
 * only on a non-null successful response. On a server error it only logs, leaving the previous
 * values in place. The class keeps no state of its own and has only a private constructor.
 */
package taltedex.eh.com.home.utils;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTGrayStatusResp;
import com.taltedex.taltedex.common.biz.utils.BBTAnalysisGrayManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * App-side gray-flow wrapper for the BBT analysis page.
 */
public final class BBTAnalysisABManager {
    private BBTAnalysisABManager() {
    }

    public static void clearCache() {
        BBTAnalysisGrayManager.clearCache();
    }

    public static boolean isEnabled() {
        return BBTAnalysisGrayManager.isEnabled();
    }

    public static boolean isPaywallEnabled() {
        return BBTAnalysisGrayManager.isPaywallEnabled();
    }

    public static void refreshAsync() {
        // With no auth token no request is made, so the stored flags stay as they are.
        if (!isLoggedIn()) {
            return;
        }

        ServerApi.getBBTGrayStatus(new HttpObserver<BBTGrayStatusResp>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse errorResp) {
                AppLog.devLog("BBT gray status request failed: " + msg);
            }

            @Override
            public void onSuccess(BBTGrayStatusResp resp) {
                if (resp == null) {
                    return;
                }
                BBTAnalysisGrayManager.setEnabled(resp.isEnabled());
                BBTAnalysisGrayManager.setPaywallEnabled(resp.isPaywallEnabled());
            }
        });
    }

    private static boolean isLoggedIn() {
        // A null or empty auth token counts as logged out, since TextUtils.isEmpty is true for
        // both.
        return !TextUtils.isEmpty(MemData.getAuthToken());
    }
}
