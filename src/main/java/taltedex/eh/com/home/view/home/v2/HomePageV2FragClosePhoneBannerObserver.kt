/*
 * HTTP observer for the close-phone-banner request that only logs: the server error code on
 * failure, or a success line.
 */
package taltedex.eh.com.home.view.home.v2

import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.taltedex.common.http.client.entity.RespEmpty
import taltedex.eh.com.utillibrary.log.AppLog

class HomePageV2FragClosePhoneBannerObserver : HttpObserver<RespEmpty>() {

    override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
        AppLog.d("closePhoneBanner error: $httpCode")
    }

    /**
     * resp may be null and is ignored, so no state changes either way.
     */
    override fun onSuccess(resp: RespEmpty?) {
        AppLog.d("closePhoneBanner call success")
    }

}
