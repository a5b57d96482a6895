/*
 * Loads the "DailyInsights" home view modules from the server and hands them to the view.
 * queryData starts the loading indicator and fetches; on success the non-null modules are copied
 * into a reused list, registered under the view's page type through HomeModuleUtils, then loading
 * is cleared and the top image refreshed. On a server error only the loading indicator is cleared.
 */
package taltedex.eh.com.home.view.chart_insight

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.http.respModel.HomeInsightResp
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils

class ChartInsightPresenter(val mView: HomeRevisionContract.IView) {
    val map = HashMap<String, HomeInsightResp>()
    private val viewModuleResp: ArrayList<HomeViewModule> = arrayListOf()

    private fun queryViewModules() {
        mView.loading(true)
        ServerApi.execute(ServerApi.apiService().getHomeViewModules("DailyInsights"), object : EmptyObserver<List<HomeViewModule?>>() {
            override fun onServerError(s: String?, response: ApiErrorResponse?) {
                super.onServerError(s, response)
                mView.loading(false)
            }

            override fun onSuccess(list: List<HomeViewModule?>?) {
                super.onSuccess(list)
                // Cleared before refilling so a repeated query replaces the previous response's
                // modules instead of appending to them.
                viewModuleResp.clear()
                if(list != null) {
                    for(item in list) {
                        if(item != null) {
                            viewModuleResp.add(item)
                        }
                    }
                }
                // Runs even for a null response, in which case an empty list is registered.
                HomeModuleUtils.addViewModule(mView.pageType, viewModuleResp)
                mView.loading(false)
                mView.refreshTopImage()
            }
        })
    }

    fun queryData() {
        queryViewModules()
    }

    fun destroy() {

    }
}
