/*
 * Loads lists of InsightDetailResp from ServerApi and reports each outcome to the IView it was
 * built with. queryDay asks by day number and queryDetail by tab and topic, but both handle the
 * reply the same way. They show the loading dialog first. On success they dismiss it, store the
 * list in data and then call queryDetailSuccess. On a server error they dismiss it and call error.
 * articleViews sends a request whose reply is ignored.
 */
package taltedex.eh.com.home.view.insight

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.insight.InsightDetailResp
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

class InsightDetailPresenter(val v: IView) {
    /**
     * Holds the list from the latest successful query, replaced each time; it stays null until the
     * first success, so the view should read it only after queryDetailSuccess.
     */
    var data: List<InsightDetailResp>? = null
        private set

    fun articleViews(topicId: String?) {
        // A null topicId sends nothing, and the plain EmptyObserver discards whatever the server
        // returns.
        if (topicId == null) return
        ServerApi.execute(
            ServerApi.apiService().articleViews(topicId),
            EmptyObserver()
        )
    }

    fun queryDay(day: Int) {
        v.showLoadingDialog()
        ServerApi.execute(
            ServerApi.apiService().getHomepageTopArticleDetails(day),
            object : EmptyObserver<List<InsightDetailResp>>() {
                override fun onServerError(message: String, response: ApiErrorResponse?) {
                    super.onServerError(message, response)
                    v.dismissLoadingDialog()
                    v.error()
                }

                override fun onSuccess(data: List<InsightDetailResp>) {
                    v.dismissLoadingDialog()
                    // The qualified name is needed because the callback parameter is also called
                    // data; assigning before queryDetailSuccess lets the view read the new list
                    // inside that callback.
                    this@InsightDetailPresenter.data = data
                    v.queryDetailSuccess()
                }
            }
        )
    }

    fun queryDetail(tabId: String, topicId: String) {
        v.showLoadingDialog()
        ServerApi.execute(
            ServerApi.apiService().getArticleDetails(tabId, topicId),
            object : EmptyObserver<List<InsightDetailResp>>() {
                override fun onServerError(message: String, response: ApiErrorResponse?) {
                    super.onServerError(message, response)
                    v.dismissLoadingDialog()
                    v.error()
                }

                override fun onSuccess(data: List<InsightDetailResp>) {
                    v.dismissLoadingDialog()
                    this@InsightDetailPresenter.data = data
                    v.queryDetailSuccess()
                }
            }
        )

    }


}
