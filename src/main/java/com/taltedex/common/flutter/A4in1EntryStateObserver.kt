/*
 * Answers a Flutter method-channel call with the result of the 4in1 entry-state request. On
 * success, the response is first stored in FourInOneEntryStateCache under cacheKey and the current
 * MemData.userId. That same cache then decides whether the payload goes back to Flutter or null
 * does. A server error is logged and also answered with null, so every outcome sends exactly one
 * reply.
 */
package com.taltedex.common.flutter

import com.taltedex.common.flutter.a4in1.FourInOneEntryStateBridgePayload
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.fourinone.FourInOneEntryStateCache
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog

class A4in1EntryStateObserver(
    private val cacheKey: Long,
    private val channelResult: MethodChannel.Result
) : EmptyObserver<FourInOneEntryStateResp>() {

    override fun onSuccess(resp: FourInOneEntryStateResp?) {
        // The response is saved before the user check, so it is cached even when the reply ends up
        // being null.
        FourInOneEntryStateCache.save(cacheKey, MemData.userId, resp)
        // If the cache does not match cacheKey to the current user, Flutter receives null instead
        // of another user's state.
        if (FourInOneEntryStateCache.isCurrentUser(cacheKey, MemData.userId)) {
            channelResult.success(FourInOneEntryStateBridgePayload.from(resp))
        } else {
            channelResult.success(null)
        }
    }

    override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
        AppLog.e("getA4in1EntryState failed: httpCode=$httpCode")
        channelResult.success(null)
    }
}
