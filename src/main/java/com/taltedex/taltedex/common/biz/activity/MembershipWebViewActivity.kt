/*
 * Decides which web page to load before the base full-screen web page is set up, sometimes
 * rewriting the WEB_URL extra first. When the URL's query has an entranceType but no templateId,
 * it shows a loading dialog and resolves entrance data, either from an EntranceDataBean passed in
 * the intent or from a server request. From that data it picks a simple landing page or the local
 * membership page and writes a new WEB_URL that keeps the original query. Only then does the
 * callback dismiss the dialog and call super.onPageCreated, so the rewrite always comes before the
 * base setup.
 */
package com.taltedex.taltedex.common.biz.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.user.EntranceDataBean
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.utillibrary.log.AppLog

@Route(path = "/biz/MembershipWebViewActivity")
open class MembershipWebViewActivity : FullScreenWebViewActivity() {

    override fun onPageCreated(savedInstanceState: Bundle?) {
        hideToolbar()
        val mbUrl = intent.getStringExtra("WEB_URL")
        // The forced flag skips all entrance handling and loads WEB_URL unchanged.
        if (intent.getBooleanExtra("com.taltedex.forcedMembershipPage", false)) {
            super.onPageCreated(savedInstanceState)
            return
        }
        if (mbUrl != null && mbUrl.contains("entranceType")) {
            // Only the text after the first '?' is used, so "page?entranceType=2&x=1" gives
            // "entranceType=2&x=1".
            val params = mbUrl.split("?").getOrNull(1)
            AppLog.d("MembershipWebViewActivity: mbUrl = $mbUrl , params: $params")
            if (!params.isNullOrBlank()) {
                //解析params
                val map = parseQuery(params)
                AppLog.devLog("MembershipWebViewActivity: split:  map = $map")
                val entranceType = map["entranceType"]
                val templateId = map["templateId"]
                // A templateId already in the query, or a blank entranceType, means no lookup is
                // made.
                if (templateId.isNullOrEmpty() && !entranceType.isNullOrEmpty()) {
                    showLoadingDialog()
                    queryEntranceData(entranceType, params) {
                        dismissLoadingDialog()
                        super.onPageCreated(savedInstanceState)
                    }
                    // Returning here stops the second super call; the callback makes that call
                    // instead.
                    return
                }
            }
        }
        super.onPageCreated(savedInstanceState)
    }

    /**
     * No URL decoding is done, a missing '=' gives an empty value, anything after a second '=' is
     * dropped, and a repeated key keeps its last value, so "a=1&b&a=3" gives {a=3, b=""}.
     */
    fun parseQuery(query: String): Map<String, String> {
        return query.split("&").associate {
            val splitLis = it.split("=")
            val first = splitLis[0]
            val second = if (splitLis.size > 1) splitLis[1] else ""
            first to second
        }
    }

    private fun queryEntranceData(entranceType: String, params: String, action: () -> Unit) {
        // A bean passed in the intent avoids the network request.
        val entranceBean = intent.getSerializableExtra("entranceBean") as? EntranceDataBean
        if (entranceBean != null) {
            queryEntranceDataSuccess(params, this, action, entranceBean)
            AppLog.devLog("直接使用传递的entranceBean数据: $entranceBean")
        } else {
            val mapOf = mapOf(
                Pair("entranceType", entranceType),
            )
            ServerApi.execute(
                ServerApi.apiService().getEntranceData(mapOf),
                object : EmptyObserver<EntranceDataBean>() {
                    // On a server error the page still loads with the unchanged URL and the dialog
                    // is dismissed.
                    override fun onServerError(url: String?, error: ApiErrorResponse?) {
                        super.onServerError(url, error)
                        action.invoke()
                    }

                    override fun onSuccess(data: EntranceDataBean?) {
                        super.onSuccess(data)
                        queryEntranceDataSuccess(params, this@MembershipWebViewActivity, action, data)
                    }

                })
        }
    }

    private fun queryEntranceDataSuccess(
        params: String?,
        selfRef: MembershipWebViewActivity,
        action: () -> Unit,
        data: EntranceDataBean?
    ) {
        // A simple landing page needs a non-empty templateId, and a membership landing page
        // overrides it; null data leaves path null, so WEB_URL stays as it was.
        var path = if (data != null && data.isSimperLandingPage() && !TextUtils.isEmpty(data.templateId))
            MembershipUtils.MembershipBean().newSimplePage(data.templateId).path else null
        if (data != null && data.isMembershipLandingPage()) {
            path = ResourceRequestUtil.LOCAL_MEMBERSHIP_PATH
        }
        if (path != null && path.isNotEmpty()) {
            AppLog.d("$path, param = $params")
            selfRef.intent?.putExtra(
                "WEB_URL",
                ResourceRequestUtil.getInstance().getUsableH5Path(path, params)
            )
        }
        // Runs whether or not a new path was found, so loading always continues.
        action.invoke()
    }
}
