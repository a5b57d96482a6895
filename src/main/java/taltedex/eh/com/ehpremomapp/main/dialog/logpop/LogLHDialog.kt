/*
 * Bottom dialog that prompts the user to log ovulation tests. Its text is a greeting plus a tip
 * that depends on today's cycle data. Add routes to OvulationActivity and Guide opens a web guide;
 * each of them, and the close icon, dismisses the dialog and reports tracking events. At creation
 * it reports a page view and asks testGuide for a guide URL. Guide uses that URL once it has
 * arrived and otherwise a built-in CDN page.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import java.util.Date
import taltedex.eh.com.datalibrary.http.respModel.TestGuideResp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.ehpremomapp.R

class LogLHDialog(c: Context) : ControlDialog(c, AppResources.style.homeBottomDialog) {
    private var guideUrl: String? = null
    /**
     * This is read by the page-view call in onCreate and by the close tracking, so set it before
     * show() if the page view should carry it.
     */
    var trackConfigId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.dialog_log_lh)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.iv_close).setOnClickListener {
            super.dismiss()
            LogPopTrackV2.closeClicked("LOG_OVULATION_TESTS", trackConfigId)
            TrackerUtils.trackEvent("LogOvulation/Popup/Close", TrackCommonUtils.getCommonDataMap())
        }
        findViewById<View>(R.id.tv_add).setOnClickListener {
            ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(
                context
            )
            super.dismiss()
            TrackerUtils.trackEvent("LogOvulation/Popup/Add", TrackCommonUtils.getCommonDataMap())
            OPKTrackManager.getInstance().putOPK("14")
        }
        val tvText = findViewById<TextView>(R.id.tv_text)
        // Falls back to an empty name when the user info or the first name is null.
        var hi = MemData.getUserBaseInfo()?.firstName ?: ""
        // A first name starting with "Taltedex" gets the nameless greeting.
        if (hi.startsWith("Taltedex")) {
            hi = ""
        }
        // An empty name selects the greeting without a name; otherwise the name is formatted into
        // common_hi.
        if (TextUtils.isEmpty(hi)) {
            tvText.append(context.getString(AppResources.string.common_hi_2))
        } else {
            tvText.append(context.getString(AppResources.string.common_hi, hi))
        }
        // A null day result skips the count tip entirely. A value of 1 uses tips1, 3 uses tips2
        // with "3", and 0 or below adds nothing; tips3 is always appended after.
        val todayInfo = CycleDataUtils.getInstance().getDayUnitDSOutput(Date())
        todayInfo?.run {
            if (homePageOvulation > 0) {
                if (homePageOvulation == 1) {
                    tvText.append(context.getString(AppResources.string.opk_take_test_tips1))
                } else {
                    tvText.append(context.getString(AppResources.string.opk_take_test_tips2, homePageOvulation.toString()))
                }
            }
        }
        tvText.append(context.getString(AppResources.string.opk_take_test_tips3))
        findViewById<View>(R.id.tv_guide).setOnClickListener {
            // guideUrl stays null until queryGuide succeeds, so a tap before that uses the CDN
            // path; either way type=easyhome is added as a parameter.
            val urlUtil = UrlUtil.addParamToUrl(
                guideUrl ?: (context.getString(R.string.js_cdn_base_url) + "/app/opk/testsGuide/cubeGuide?isFullScreen=true"),
                "type=easyhome"
            )
            WebViewUtil.gotoWebView(urlUtil)
            super.dismiss()
            OPKTrackManager.getInstance().putOPK("13")
            TrackerUtils.trackEvent("LogOvulation/Popup/LHGuide")
        }
        // Cancelling, for example with back, skips the close-icon handler, so the close event is
        // reported here as well.
        setOnCancelListener {
            LogPopTrackV2.closeClicked("LOG_OVULATION_TESTS", trackConfigId)
        }
        LogPopTrackV2.pageViewed("LOG_OVULATION_TESTS", trackConfigId)
        TrackerUtils.trackEvent("LogOvulation/Popup/PV", TrackCommonUtils.getCommonDataMap())
        queryGuide()
    }

    /**
     * Only the URL is stored. A failed request or a null url leaves guideUrl null, and the guide
     * button then falls back to the default page.
     */
    private fun queryGuide() {
        ServerApi.execute(ServerApi.apiService().testGuide(), object : EmptyObserver<TestGuideResp>() {
            override fun onSuccess(resp: TestGuideResp?) {
                super.onSuccess(resp)
                resp?.run {
                    guideUrl = resp.url
                }
            }
        })
    }
}
