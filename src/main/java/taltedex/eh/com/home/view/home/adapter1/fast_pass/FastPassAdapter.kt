/*
 * Supplies at most one home-feed item: a web view that loads a fast-pass page, shown only when
 * NineCycleWarningUtil reports a fast-pass activity. onBindViewHolder builds the page URL with a
 * homePageType query and loads it under a 60 s throttle. It also installs a callback that passes
 * viewModule to the page as JSON and resizes the view to the height the page reports. The bound
 * view, the last URL and the load time live in fields shared with refresh, which reloads the
 * stored URL and does nothing until a bind has stored both a view and a URL.
 */
package taltedex.eh.com.home.view.home.adapter1.fast_pass

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.EHWebView
import taltedex.eh.com.home.view.HomeDateChangeRefresh
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * 快速通道 FastPass
 */
class FastPassAdapter(val viewModule: HomeViewModule, val bean: HomeModuleUtils.ModuleBean?) :
    HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv, HomeDateChangeRefresh {
    /**
     * 刷新增加节流：60s内不重复刷新
     */
    private var time: Long =0L
    /**
     * The last URL loaded; a rebind compares against it and refresh reloads it.
     */
    private var wbUrl: String?=null
    /**
     * The most recently bound web view, compared by identity on each bind.
     */
    var webView: EHWebView? = null
    private val gson= Gson()

    override fun getItemCount(): Int {
        // The item count is 0 or 1 depending on the fast-pass activity check.
        return if (!NineCycleWarningUtil.getInstance().haveFastPassAct()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        }
    }

    override fun refresh() {
        //跨天刷新的默认处理
        super<HomeDateChangeRefresh>.refresh()
        AppLog.devLog("refreshBottomRv....FastPassAdapter,refresh:")

        //直接重新加载url
        if (webView != null && !TextUtils.isEmpty(wbUrl)) {
            webView?.loadUrl(wbUrl)
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        AppLog.devLog("refreshBottomRv....FastPassAdapter,onBindViewHolder")
        // Without the wb_plan view, binding stops here and no state changes.
        val wb: EHWebView = holder.getViewOrNull<EHWebView>(taltedex.eh.com.home.R.id.wb_plan) ?: return
        //url刷新策略：
        //1、url参数变化时需刷新
        //2、渲染时间超过60秒，需要刷新

        val homePageType = "homePageType=" + if (isHomepageV3) {
            "V3"
        } else if (behavesAsHomepageV2()) {
            "V2"
        } else {
            "V1"
        }

        wb.apply {
            val isNewView = webView !== this
            webView = this
            val url = "/activityPage/fastpass/homepage-fastpass?$homePageType"
            // The resolved URL is what gets compared with wbUrl and then stored.
            val curWbUrl = WebViewUtil.getNewCDNWebUrl(context, url)

            // Rebinding reloads only when the WebView is a different one, the URL changed or at least
            // 60 s have passed since the last load. time starts at 0, so the first bind always loads.
            if (isNewView || !TextUtils.equals(wbUrl, curWbUrl) || System.currentTimeMillis() - time >= 60_000L) {
                AppLog.devLog("FastPassAdapter: 刷新...")
                // time is updated only when a load happens. A bind 30 s after a load, with the
                // same view and URL, does nothing; a bind 61 s after reloads.
                time = System.currentTimeMillis()
                wbUrl = curWbUrl

                loadUrl(curWbUrl)

                //设置webview回调...
                //注入属性到webview...原生数据
                if (webViewCallback == null) {
                    webViewCallback = object : EHWebView.WebViewCallback {

                        override fun getMethods(method: String?): String {
                            AppLog.d("getMethods: $method")
                            return when {
                                //家园-快速通道 FastPass
                                TextUtils.equals(method, "getHomeConceptionPlanModule") -> {
                                    // When the page asks for getHomeConceptionPlanModule, it gets
                                    // viewModule serialized with gson; any other name goes to the
                                    // default implementation.
                                    gson.toJson(viewModule)
                                }

                                else -> super.getMethods(method)
                            }
                        }

                        override fun getWebViewHeight(heightDp: Int) {
                            // A reported height of zero is ignored, so the current height stays.
                            if (heightDp == 0) return
                            val height = HomeDimenUtils.dp2px(heightDp)
                            val layoutParams = getLayoutParams()
                            AppLog.d("getWebViewHeight5551: $height")
                            // The layout change is posted to the view only when the height
                            // differs, which avoids needless relayouts.
                            if (layoutParams.height != height) {
                                this@apply.post {
                                    layoutParams.height = height
                                    this@apply.layoutParams = layoutParams
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return SafeViewHolder(
            LayoutInflater.from(parent.context).inflate(taltedex.eh.com.home.R.layout.home_conception_plan, parent, false)
        )
    }
}
