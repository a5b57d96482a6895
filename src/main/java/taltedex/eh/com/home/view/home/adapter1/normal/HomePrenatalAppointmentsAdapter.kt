/*
 * Shows a single web view card of prenatal appointments for the first pregnancy in MemData, and
 * hides it when that pregnancy has no client_unique_id. onBindViewHolder builds the page address,
 * remembers the bound web view and installs a page callback once. It then loads the page unless
 * shouldSkipReload reports that the same view already loaded it less than ten minutes ago. The
 * fields wbUrl, time and webView carry that load state between binds. refresh() either reloads the
 * remembered page or clears time so that the next bind loads again.
 */
package taltedex.eh.com.home.view.home.adapter1.normal

import androidx.core.content.ContextCompat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.EHWebView

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils


class HomePrenatalAppointmentsAdapter(val viewModule:HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>(),RefreshRv {

    private val gson = Gson()
    /**
     * Url and start time, in milliseconds, of the last load begun by onBindViewHolder; a time of 0
     * makes the next bind load, since the elapsed time then exceeds the cache window.
     */
    private var wbUrl: String? = null
    private var time: Long = 0
    var webView: EHWebView? = null

    /**
     * Installs the callback only if the view has none, so rebinding the same view keeps the first
     * callback.
     */
    private fun EHWebView.ensureWebViewCallback() {
        if (webViewCallback == null) {
            val webView = this

            webViewCallback = object : EHWebView.WebViewCallback {
                override fun getMethods(method: String?): String {
                    AppLog.d("getMethods: $method")
                    // The page asks for this module's data by name
                    return if (TextUtils.equals(method, "getHomeConceptionPlanModule")) {
                        gson.toJson(viewModule)
                    } else {
                        super.getMethods(method)
                    }
                }

                // A zero height is ignored. Other values are treated as dp, converted to px, and
                // applied through post only when they differ from the current layout height.
                override fun getWebViewHeight(height: Int) {
                    if (height != 0) {
                        val device =
                            resolveWebViewHeight(height, HomeDimenUtils::dp2px)
                        val lp = webView.layoutParams
                        AppLog.d("getWebViewHeight5551: $device")
                        if (lp.height != device) {
                            webView.post {
                                lp.height = device
                                webView.layoutParams = lp
                            }
                        }
                    }


                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        }
    }

    /**
     * With a known view and url the page reloads directly without updating time; otherwise time is
     * reset so that the next bind skips the cache check.
     */
    override fun refresh() {
        super.refresh()
        if (webView != null && !TextUtils.isEmpty(wbUrl)) {
            webView?.loadUrl(wbUrl)
        } else {
            time = 0
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        val wb = holder.getViewOrNull<View>(taltedex.eh.com.home.R.id.wb_plan) as EHWebView?
        if (wb != null) {
            val pregnancyInfo = MemData.getPregnancyInfoList()?.firstOrNull()
            val clientUniqueId = pregnancyInfo?.client_unique_id
            val isEmpty = clientUniqueId.isNullOrEmpty()
            holder.setGone(taltedex.eh.com.home.R.id.ll_top_plan, isEmpty)

            if (!isEmpty) {
                val url = WebViewUtil.getNewCDNWebUrl(
                    wb.context,
                    "/homepage/prenatalAppointment?pregnancyId=$clientUniqueId",
                )
                // Must be computed before webView is replaced: it is true only when this holder's
                // view is the one bound last time, which the cache check requires.
                val reload = webView === wb
                webView = wb
                // Calls wb.setLoadHeight(false) on every bind.
                configurePrenatalWebView(wb::setLoadHeight)

                wb.ensureWebViewCallback()

                val currentTime = System.currentTimeMillis()
                // True means the load is skipped. For example, with the same view, the same url
                // and a last load 5 minutes earlier, 300000 < 600000, so nothing loads; at 11
                // minutes the page loads.
                val urlChange = shouldSkipReload(wbUrl,url,time,currentTime,reload)

                if (!urlChange) {
                    AppLog.devLog("HomePrenatalAppointmentsAdapter: 刷新...")
                    time = currentTime
                    wbUrl = url
                    wb.loadUrl(url)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context).inflate(taltedex.eh.com.home.R.layout.home_conception_plan, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return 1
    }
    companion object {
        /**
         * Ten minutes: 10 * 60 * 1000 = 600000 ms.
         */
        private const val PRENATAL_APPOINTMENTS_CACHE_MS = 10 * 60 * 1000L

        internal fun configurePrenatalWebView(setLoadHeight: (Boolean) -> Unit) {
            setLoadHeight(false)
        }

        /**
         * Treats height as dp and returns the result of dp2px for it.
         */
        internal fun resolveWebViewHeight(height: Int, dp2px: (Int) -> Int): Int = dp2px(height)

        // Skips loading when the same web view already shows this url and it was loaded recently
        internal fun shouldSkipReload(
            cachedUrl: String?,
            nextUrl: String,
            lastLoadTime: Long,
            currentTime: Long,
            reloadCached: Boolean,
        ): Boolean = reloadCached && cachedUrl == nextUrl && currentTime - lastLoadTime < PRENATAL_APPOINTMENTS_CACHE_MS
    }
}
