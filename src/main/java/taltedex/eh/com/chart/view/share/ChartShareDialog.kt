/*
 * Shows a full-width bottom sheet of chart actions: sending to friends, posting to the community,
 * exporting, opening the FAQ and opening the chart key page. The first three actions call the
 * `share` callback with a fixed Boolean/Int pair, exactly as written: (true, 0), (false, 7) and
 * (true, 4). The two help actions open web pages instead. Every action closes the sheet after its
 * work. Export is the only action gated by membership.
 */
package taltedex.eh.com.chart.view.share

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import taltedex.eh.com.chart.R as ChartResIds
import taltedex.eh.com.chart.util.ChartTrackV2Utils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil

class ChartShareDialog(c: Context, val share: Function2<Boolean, Int, Unit>) :
    ControlDialog(c, AppResources.style.homeBottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(ChartResIds.layout.chart_dialog_share)
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the sheet span the
        // screen width and grow only as tall as its layout. This must run after setContentView so
        // the window has content to size.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        findViewById<View>(ChartResIds.id.iv_close)!!.setOnClickListener {
            super@ChartShareDialog.dismiss()
        }


        // 发送给朋友
        findViewById<View>(ChartResIds.id.ll_friend)!!.setOnClickListener {
            // The callback runs before dismiss(), so the caller acts while the sheet is still
            // showing. The tracking event is sent after the callback returns.
            share.invoke(true, 0)
            TrackerUtils.trackEvent("Charts/Share/Friends")
            dismiss()
        }


        // 分享到社区
        findViewById<View>(ChartResIds.id.ll_community)!!.setOnClickListener {
            share.invoke(false, 7)
            TrackerUtils.trackEvent("Charts/Share/Community")
            dismiss()
        }


        // 导出图表
        findViewById<View>(ChartResIds.id.ll_email)!!.setOnClickListener {
            // The click is tracked before the gate, so it is counted whether or not the paywall
            // appears.
            ChartTrackV2Utils.trackExportButtonClick()
            // When the paywall opens (returns true), the sheet closes and `share` is never called.
            // Only users who are not blocked by the gate reach share(true, 4).
            if (MembershipFeatureGateManager.openChartPaywallIfLocked(
                    context,
                    entranceType = "CHART",
                    fm = "255"
                )
            ) {
                dismiss()
                return@setOnClickListener
            }
            share.invoke(true, 4)
            dismiss()
        }


        // 疑问解答
        findViewById<View>(ChartResIds.id.ll_qa)!!.setOnClickListener {
            // Opens the FAQ filtered by `type=chart` in a full-screen web view built on the CDN
            // base URL. This action sends no tracking event.
            val url = UrlUtil.getAppH5CDNUrl("app/qa/faq?type=chart")
            WebViewUtil.gotoFullScreenWebView(context, url)
            dismiss()
        }


        // 图表的含义
        findViewById<View>(ChartResIds.id.ll_key)!!.setOnClickListener {
            // Opens the chart key page, using the shared `common_key` string as the page title.
            WebViewUtil.gotoWebView(
                UrlUtil.getUrl("app/webview/chart-key"),
                context.getString(AppResources.string.common_key),
            )
            TrackerUtils.trackEvent("Charts/Key")
            dismiss()
        }
    }

}
