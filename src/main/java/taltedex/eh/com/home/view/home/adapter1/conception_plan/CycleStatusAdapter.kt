/*
 * Shows the cycle-status card as an H5 page in an EHWebView, present as one row only when the
 * presenter supplies cycle-state parameters. Binding builds a version-tagged page path and turns
 * it into a CDN URL. It appends those parameters and lets HomeV4ModuleSpec shape the final URL.
 * The page reloads when the URL changes or when the holder brings a different web view, which the
 * webView field tracks. Reported heights go to HomeV4WebCardHeight or resize the view, the page
 * can fetch the module as JSON, and each attach sends a page-view track event.
 */
package taltedex.eh.com.home.view.home.adapter1.conception_plan

import androidx.core.content.ContextCompat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.EHWebView

import taltedex.eh.com.home.view.HomeDateChangeRefresh
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.HomeV4WebCardHeight
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

class CycleStatusAdapter(val viewModule: HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv,
    HomeDateChangeRefresh {
    override fun getItemCount(): Int {
        val call = presenterCall
        // Zero rows hides the module when there is no presenter or cycleStatePar returns null. An
        // empty string still gives one row, just with no parameters appended.
        return if (call != null && call.cycleStatePar() != null) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper: BaseLayoutHelper = LinearLayoutHelper()
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return layoutHelper
    }

    /**
     * URL last loaded. Binding the same web view again with an equal URL skips the reload.
     */
    private var wbUrl: String? = null

    /**
     * Registers this adapter as RefreshHelper's listener.
     */
    override fun refresh() {
        RefreshHelper.setRefreshListener(this)
    }
    private val gson = Gson()

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        AppLog.devLog("refreshBottomRv....CycleStatusAdapter")
        val webView: EHWebView = holder.getView(taltedex.eh.com.home.R.id.wb_plan)
        var url: String
        url = "/cycle-color/homepage-cycle-status?" +
                "homePageType=" + (if (isHomepageV3) "V3" else if (behavesAsHomepageV2()) "V2" else "V1")
        // The previous web view is kept before the field is overwritten, so the reload check below
        // can tell whether the holder changed.
        val lastWebView = this.webView
        this.webView = webView
        var cdnWebUrl: String? = WebViewUtil.getNewCDNWebUrl(
            webView.context, url
        )
        val call: HomeModuleUtils.ModuleBean? = presenterCall
        var cycleState: String? = null
        if (call != null) {
            cycleState = call.cycleStatePar()
        }
        // Null or empty state adds nothing, leaving only the version tag after the CDN conversion.
        if (cycleState != null && cycleState.length > 0) {
            cdnWebUrl += "&$cycleState"
        }
        val type2 = type
        url = HomeV4ModuleSpec.cycleStatusH5Url(type2, cdnWebUrl!!)
        AppLog.devLog("url:$url")
        // wbUrl is not reset when a holder is created, so this identity check is what makes a
        // newly inflated web view load even when the URL is unchanged.
        if (lastWebView !== webView || !TextUtils.equals(wbUrl, url)) {
            wbUrl = url
            HomeV4WebCardHeight.beforeLoad(type, webView)
            webView.loadUrl(url)
            // The callback is attached once per web view and captures it, so it keeps resizing
            // that same view on later reloads.
            if (webView.webViewCallback == null) {
                webView.webViewCallback = object : EHWebView.WebViewCallback {
                    override fun getWebViewHeight(i: Int) {
                        // Reports handled by HomeV4WebCardHeight, and any report of 0, leave the
                        // layout as it is. Any other value is converted from dp to pixels.
                        if (!HomeV4WebCardHeight.onReport(type, webView, i) && i != 0) {
                            val dp2px =
                                HomeDimenUtils.dp2px(i)
                            val layoutParams =
                                webView.layoutParams
                            AppLog.d("getWebViewHeight5551: $dp2px")
                            if (layoutParams.height != dp2px) {
                                // Applied through post on the view's UI thread, and only when the
                                // height actually changes.
                                webView.post {
                                    layoutParams.height = dp2px
                                    webView.layoutParams = layoutParams
                                }
                            }
                        }
                    }

                    // The page asks for getHomeModule; any other request falls back to the
                    // interface default.
                    override fun getMethods(s: String?): String {
                        AppLog.d("getMethods: " + s)
                        // H5 通过该方法获取模块数据
                        if (TextUtils.equals(s, "getHomeModule")) {
                            return gson.toJson(viewModule)
                        }
                        return super.getMethods(s)
                    }

                    override fun onPageFinished(s: String?) {
                        super.onPageFinished(s)
                    }

                    override fun webViewRequestLayout(w: Int, h: Int) {
                        super.webViewRequestLayout(w, h)
                    }

                    override fun jsCallback(s: String?, s1: String?) {
                        super.jsCallback(s, s1)
                    }

                    override fun onUrlOpen() {
                        super.onUrlOpen()
                    }

                    override fun onScrollChanged(i: Int) {
                        super.onScrollChanged(i)
                    }

                    // Main-frame start and failure are forwarded to HomeV4WebCardHeight with the
                    // module type.
                    override fun onMainFrameStarted(s: String?) {
                        HomeV4WebCardHeight.onMainFrameStarted(
                            type,
                            webView
                        )
                    }

                    override fun onMainFrameLoadFailed() {
                        HomeV4WebCardHeight.onMainFrameLoadFailed(
                            type,
                            webView
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SafeViewHolder {
        // Inflates the same home_conception_plan layout as the conception plan card, so the web
        // view is found under the same wb_plan id.
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(taltedex.eh.com.home.R.layout.home_conception_plan, parent, false)
        )
    }

    /**
     * Web view bound most recently; null until the first bind.
     */
    var webView: EHWebView? = null

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A page-view event built from moduleId is sent on every attach, so scrolling the card
        // back into view reports it again.
        val eCtrack: EcGuideTrackV2.Event = EcGuideTrackV2.cycleStatus(moduleId)
        trackV2PV(
            holder.itemView,
            eCtrack.name,
            eCtrack.common.module_name,
            null,
            eCtrack.common.config_type,
            eCtrack.common.config_id
        )
    }
}
