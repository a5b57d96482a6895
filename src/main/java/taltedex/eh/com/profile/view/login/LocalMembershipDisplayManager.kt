/*
 * Caches two server-provided display flags, for the local v2 and v3 membership, and serves them to
 * callers. refresh fetches both flags and writes them as "true"/"false" strings. The two getters
 * read the stored string on each access, so they show the latest saved value. Until a refresh
 * succeeds, a flag reads as true.
 */
package taltedex.eh.com.profile.view.login

import android.util.Log

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.LocalMembershipDisplayResp
import com.taltedex.taltedex.common.http.client.EmptyObserver

import taltedex.eh.com.datalibrary.configure.AppSp

object LocalMembershipDisplayManager {
    private const val LOG_TAG = "LEO4893_MEMBERSHIP_TRACE"

    private const val LOCAL_V2_MEMBERSHIP_DISPLAY = "local_v2_membership_display"
    private const val LOCAL_V3_MEMBERSHIP_DISPLAY = "local_v3_membership_display"

    private fun saveDisplay(key: String, isDisplay: Boolean) {
        AppSp.getInstance().saveStringKeyValue(key, java.lang.String.valueOf(isDisplay))
    }

    /**
     * Any stored value other than "false" counts as true, and that includes a missing key, which
     * falls back to "true".
     */
    private fun readDisplay(key: String): Boolean {
        val rawValue = AppSp.getInstance().getStringValue(key, "true")
        val display = rawValue != "false"
        Log.i(LOG_TAG, "cache_read key=$key rawValue=$rawValue display=$display")
        return display
    }

    val localV2MembershipDisplay: Boolean
        get() = readDisplay(LOCAL_V2_MEMBERSHIP_DISPLAY)

    val localV3MembershipDisplay: Boolean
        get() = readDisplay(LOCAL_V3_MEMBERSHIP_DISPLAY)

    /**
     * Runs asynchronously. On error both cached flags keep their previous values.
     */
    fun refresh() {
        Log.i(LOG_TAG, "refresh_start")
        ServerApi.execute<LocalMembershipDisplayResp>(
            ServerApi.apiService().localMembershipDisplay,
            object : EmptyObserver<LocalMembershipDisplayResp>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.i(LOG_TAG, "refresh_error error=${e.javaClass.simpleName}")
                }

                override fun onSuccess(resp: LocalMembershipDisplayResp?) {
                    super.onSuccess(resp)
                    // A null response leaves the cache unchanged; otherwise both keys are
                    // overwritten together.
                    resp ?: return
                    saveDisplay(LOCAL_V2_MEMBERSHIP_DISPLAY, resp.isLocalV2MembershipDisplay)
                    saveDisplay(LOCAL_V3_MEMBERSHIP_DISPLAY, resp.isLocalV3MembershipDisplay)
                    Log.i(
                        LOG_TAG,
                        "refresh_saved v2=${resp.isLocalV2MembershipDisplay} v3=${resp.isLocalV3MembershipDisplay}"
                    )
                }
            }
        )
    }
}
