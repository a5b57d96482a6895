/*
 * Shows the conception-plan card as a one-row home section whose content is an H5 page in an
 * EHWebView. Binding builds a page path tagged with the home page version and turns it into a CDN
 * URL. It then appends the presenter's cycle parameters and lets HomeV4ModuleSpec shape the final
 * URL. The page loads only when that URL differs from wbUrl, which holder creation and the
 * HomeConceptionPlan event both clear. The web view callback is set once per view: it resizes the
 * card from reported heights and serves the module to the page as JSON.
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
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.EHWebView

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.HomeV4WebCardHeight
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.eventBusMsg.HomeConceptionPlan
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

class ConceptionPlanAdapter(val viewModule: HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv {
    /**
     * Serializes viewModule for the page when it asks through getMethods.
     */
    private val gson: Gson = Gson()

    /*
    * PV Scenes:
    * 1: 未记录 conception_plan_first 时的展示
    * 2: 已记录 conception_plan_first 后的展示
    * */
    override fun getPVPairs(): Map<String, Any> {
        // Scene is 1 while the conception_plan_first preference is null or empty, and 2 once it
        // holds any text.
        val extras =
            if (TextUtils.isEmpty(AppSp.getInstance().getStringValue("conception_plan_first", null))) 1 else 2
        return mapOf("Scenes" to extras)
    }

    /**
     * Only heard while this adapter is registered, between attach and detach of its item. Clearing
     * wbUrl makes the next bind load the page again even if the URL is unchanged.
     */
    @Subcriber
    fun homeConceptionPlan(event: HomeConceptionPlan) {
        AppLog.devLog("homeConceptionPlan......")
        wbUrl = null
        notifyDataSetChanged()
    }

    override fun moduleNamePV(): String? {
        return "Conception Plan"
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper: BaseLayoutHelper = LinearLayoutHelper()
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return layoutHelper
    }

    /**
     * Last URL handed to the web view; null means the next bind must load.
     */
    private var wbUrl: String? = null
    /**
     * Hands this adapter to RefreshHelper as its listener instead of reloading anything here.
     */
    override fun refresh() {
        RefreshHelper.setRefreshListener(this)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        AppLog.devLog("refreshBottomRv....ConceptionPlanAdapter")
        val webView: EHWebView = holder.getView(taltedex.eh.com.home.R.id.wb_plan)
        var url: String
        // The version tag checks V3 first, then V2, else V1, so a page that is both V3 and V2-like
        // reports V3.
        url = "/cycle-color/homepage-conception-plan?" +
                "homePageType=" + (if (isHomepageV3) "V3" else if (behavesAsHomepageV2()) "V2" else "V1")
        var cdnWebUrl: String? = WebViewUtil.getNewCDNWebUrl(
            webView.context, url
        )
        val call: HomeModuleUtils.ModuleBean? = presenterCall
        var cyclePar: String? = null
        // Without a presenter there are no cycle parameters, and the URL keeps only the version
        // tag.
        if (call != null) {
            cyclePar = call.cyclePar()
        }
        // An empty parameter string is skipped so no bare "&" is appended.
        if (cyclePar != null && cyclePar.length > 0) {
            cdnWebUrl += "&$cyclePar"
        }
        val type2 = type
        url = HomeV4ModuleSpec.conceptionPlanH5Url(type2, cdnWebUrl!!)
        AppLog.devLog("url:$url")
        // An equal URL skips the load, so a rebind from an unrelated notifyDataSetChanged leaves
        // the page as it is.
        if (!TextUtils.equals(wbUrl, url)) {
            wbUrl = url
            HomeV4WebCardHeight.beforeLoad(type, webView)
            webView.loadUrl(url)
            // The callback captures this webView and is attached only once, so later binds of the
            // same view keep using it.
            if (webView.webViewCallback == null) {
                webView.setWebViewCallback(object : EHWebView.WebViewCallback {
                    override fun getWebViewHeight(i: Int) {
                        // HomeV4WebCardHeight sees each report first. Only when it does not handle
                        // the report and the height is non-zero does this code size the view, so a
                        // report of 0 never collapses the card.
                        if (!HomeV4WebCardHeight.onReport(type, webView, i) && i != 0) {
                            val dp2px = HomeDimenUtils.dp2px(i)
                            val layoutParams = webView.layoutParams
                            AppLog.d("getWebViewHeight5551: $dp2px")
                            if (layoutParams.height != dp2px) {
                                // The new height is applied through post on the view's UI thread,
                                // and only when it differs from the current one.
                                webView.post {
                                    layoutParams.height = dp2px
                                    webView.layoutParams = layoutParams
                                }
                            }
                        }
                    }

                    // Only the getHomeConceptionPlanModule request is answered here; any other
                    // name falls back to the interface default.
                    override fun getMethods(s: String?): String {
                        AppLog.d("getMethods: " + s)
                        // H5 通过该方法获取模块数据
                        if (TextUtils.equals(s, "getHomeConceptionPlanModule")) {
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

                    // Main-frame start and failure are passed to HomeV4WebCardHeight together with
                    // the module type.
                    override fun onMainFrameStarted(url: String?) {
                        HomeV4WebCardHeight.onMainFrameStarted(type, webView)
                    }

                    override fun onMainFrameLoadFailed() {
                        HomeV4WebCardHeight.onMainFrameLoadFailed(type, webView)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SafeViewHolder {
        // A new holder brings a fresh web view, so the next bind must load the page again.
        wbUrl = null
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(taltedex.eh.com.home.R.layout.home_conception_plan, parent, false)
        )
    }

    /**
     * The card always occupies exactly one row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Registration is paired with detach below, so the plan event reaches this adapter only
        // while its item is attached.
        EventBus.getDefault().register(this)
    }

    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        EventBus.getDefault().unregister(this)
    }

    override fun onViewRecycled(holder: SafeViewHolder) {
        super.onViewRecycled(holder)
    }
}
