/*
 * Observer for the refreshRead call that ignores both a successful reply and a server error.
 */
package taltedex.eh.com.ehpremomapp.main.presenter

import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

internal class PartnerReadChatDotObserver : HttpObserver<Any>() {
    override fun onSuccess(response: Any?) {

    }

    override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {

    }
}
