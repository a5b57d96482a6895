/*
 * Shows a single home-page card holding a web view that loads the cycle report page.
 * onBindViewHolder builds the page URL from the module's button and title settings and from any
 * banner passed to setBanner. It loads that URL into the bound web view and attaches a callback
 * once per view. The callback forwards page events to WebViewCallbacks, handles the more-button
 * click, and resizes the view from the heights the page reports, debounced through a shared
 * runnable. refresh reloads the last URL, so it does nothing until a bind has stored both the view
 * and the URL.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import androidx.core.content.ContextCompat

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.EHWebView
import com.taltedex.taltedex.common.biz.view.WebViewCallbacks

import taltedex.eh.com.home.view.HomeDateChangeRefresh
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.HomeV4WebCardHeight
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

class CycleReportV2Adapter(val viewModule: HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>(),
    RefreshRv, HomeDateChangeRefresh {
    /**
     * Web view from the latest bind; refresh and the resize runnable both act on it.
     */
    var webView: EHWebView? = null
    /**
     * Final URL of the last bind load, compared on rebind to decide whether to reload.
     */
    private var wbUrl: String? = null
    /**
     * Time in milliseconds of the last bind load, used for the 60-second reload rule.
     */
    private var time = 0L
    var isIn = false
    /**
     * Banner from setBanner; it adds URL parameters and is passed to the more-button click
     * handler.
     */
    private var resp: CalendarBannerResp? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper: BaseLayoutHelper = LinearLayoutHelper()
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return helper
    }

    override fun refresh() {
        // Registers this adapter with RefreshHelper even when there is nothing to reload yet; this
        // reload does not reset time.
        RefreshHelper.setRefreshListener(this)
        val t = webView
        if (t == null || TextUtils.isEmpty(wbUrl)) return
        webView?.let { HomeV4WebCardHeight.beforeLoad(type, it) }
        webView?.loadUrl(wbUrl)
    }

    /**
     * Only stores the banner, which takes effect on the next bind because nothing here notifies
     * the adapter.
     */
    fun setBanner(it: CalendarBannerResp) {
        this.resp = it

    }

    override fun onBindViewHolder(holder: SafeViewHolder, i: Int) {
        // A layout without eh_webview makes the whole bind a no-op.
        val rec = holder.getViewOrNull(taltedex.eh.com.home.R.id.eh_webview) as EHWebView?
        rec?.let { webV ->
            val isNewView = webView !== webV
            webView = webV
            var weburl =
                "/cycleReport/homePageCycleReport?"

            // Empty button text gives empty button parameters; otherwise each value is encoded, so
            // "See all" becomes moreButtonText=See%20all.
            weburl = if (TextUtils.isEmpty(viewModule.moreButtonText)) {
                WebViewUtil.getNewCDNWebUrl(webV.context, weburl + "moreButtonText=&moreButtonLink=&moreButtonLinkType=")
            } else {
                val params = "moreButtonText=" + Uri.encode("${viewModule.moreButtonText}") + "&moreButtonLink=" + Uri.encode("${viewModule.moreButtonLink}") + "&moreButtonLinkType=" + Uri.encode("${viewModule.moreButtonLinkType}")
                AppLog.devLog("params: $params")
                WebViewUtil.getNewCDNWebUrl(webV.context, "$weburl$params")
            }

            // moduleTitle is always present, and empty when the module has no title.
            weburl = if (TextUtils.isEmpty(viewModule.moduleTitle)) {
                "$weburl&moduleTitle="
            } else {
                "$weburl&moduleTitle=" + Uri.encode("${viewModule.moduleTitle}")
            }
            // Banner parameters are added only for a non-empty banner, and the button text is not
            // encoded.
            resp?.let {
                if (it.isNotEmpty()) {
                    weburl =
                        ("$weburl&noneButtonText=" + resp?.pageTypeButtonText + "&isBanner=true")
                }
            }
            weburl = "$weburl&entranceType=HOMEPAGE_CYCLE_REPORT_V2"

            // The URL may be rewritten per type, and the reload check below compares this final
            // value.
            weburl = HomeV4ModuleSpec.cycleReportV2H5Url(type, weburl)
            AppLog.devLog("weburl: $weburl")
            // A rebind of the same web view with the same URL only reloads the page once 60 seconds
            // have passed since the last load. Otherwise scrolling the card back into view keeps the
            // loaded page.
            if (isNewView || !TextUtils.equals(wbUrl, weburl) || System.currentTimeMillis() - time >= 60000L) {
                AppLog.devLog("CycleReportV2Adapter: 刷新...")
                time = System.currentTimeMillis()
                wbUrl = weburl


                HomeV4WebCardHeight.beforeLoad(type, webV)
                webV.loadUrl(weburl)

                // Set only once per web view, so later binds keep the first callback; it reads
                // resp at call time, so a newer banner is still used for clicks.
                if (webV.webViewCallback == null) {
                    webV.webViewCallback = object : EHWebView.WebViewCallback {
                        override fun onScrollChanged(deltaScrollY: Int) {
                            WebViewCallbacks.notifyCode(this, deltaScrollY)
                        }

                        override fun webViewRequestLayout(width: Int, height: Int) {
                            WebViewCallbacks.notifySize(this, width, height)
                        }

                        override fun onUrlOpen() {
                            WebViewCallbacks.notifyClose(this)
                        }

                        override fun jsCallback(code: String?, msg: String?) {
                            WebViewCallbacks.notifyStringPair(this, code, msg)
                        }

                        override fun onPageFinished(url: String?) {
                            WebViewCallbacks.notifyError(this, url)
                        }

                        override fun getMethods(method: String?): String? {
                            // The page's more-button call is handled as a banner click and
                            // answered with "true"; any other method is passed to
                            // WebViewCallbacks.
                            if (TextUtils.equals(method, "homePageCycleReportMBClick")) {
                                EventHelp().bannerClick(resp, webV.context, "HOMEPAGE_CYCLE_REPORT_V2", OpenType.PASSIVE)
                                return "true"
                            }
                            return WebViewCallbacks.requestString(this, method)
                        }

                        override fun getWebViewHeight(height: Int) {
                            // A report taken by HomeV4WebCardHeight, or a zero height, is ignored.
                            // Otherwise the dp height becomes pixels and any pending resize is
                            // cancelled, so reports of 300 then 320 within 250 ms apply only 320.
                            // Nothing is posted when the view already has that height.
                            if (HomeV4WebCardHeight.onReport(type, webV, height, 250L)) return
                            if (height == 0) return
                            lastHeight = HomeDimenUtils.dp2px(height)
                            webV.removeCallbacks(runnable)
                            if (webV.layoutParams.height != lastHeight) {
                                AppLog.d("getWebViewHeight: $lastHeight")
                                webV.postDelayed(runnable, 250L)
                            }
                        }

                        override fun onMainFrameStarted(url: String?) {
                            HomeV4WebCardHeight.onMainFrameStarted(type, webV)
                        }

                        override fun onMainFrameLoadFailed() {
                            HomeV4WebCardHeight.onMainFrameLoadFailed(type, webV)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pixel height from the latest report, read by runnable when it runs.
     */
    private var lastHeight = 0
    /**
     * Applies lastHeight to whichever web view is current when it runs, and reassigns layoutParams
     * so the new height is laid out.
     */
    private val runnable = Runnable {
        if (webView != null) {
            try {
                val layoutParams = webView!!.layoutParams
                layoutParams.height = lastHeight
                webView!!.layoutParams = layoutParams
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SafeViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(taltedex.eh.com.home.R.layout.home_web_layout, viewGroup, false)
        // When the type gives a bottom padding resource, the top padding is set to 0 and the
        // bottom is replaced, while start and end are kept.
        HomeV4ModuleSpec.cycleReportV2WebShellPaddingBottomRes(type)?.let { res ->
            view.setPaddingRelative(
                view.paddingStart,
                0,
                view.paddingEnd,
                viewGroup.resources.getDimensionPixelSize(res.toInt()),
            )
        }
        return SafeViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The adapter always holds exactly one web card.
        return 1
    }
}
