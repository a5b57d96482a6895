/*
 * Shows a prompt screen for one of three report types, which start() passes as an intent extra; an
 * empty or unknown type closes the screen at once. onCreate picks the icon and two-line text for
 * the type and sets the status bar colour from night mode. It clears MemData's stored web report
 * type and wires three buttons. Each button logs a tracker event with one shared parameter map and
 * closes the screen; only the report button opens a full-screen web view first.
 * MessageDialogManager's setIsShowDialog runs in onCreate and its reCheckShowDialog runs in
 * onDestroy.
 */
package taltedex.eh.com.ehpremomapp.main.view.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.jaeger.library.StatusBarUtil
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R as EhTaltedexAppResource
import taltedex.eh.com.ehpremomapp.databinding.ActWebReportBinding
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

class WebReportAct : BaseActivity() {

    lateinit var binding: ActWebReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActWebReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Masking uiMode keeps only the night bits, so other flags in the same int cannot change
        // the comparison.
        val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white; night mode uses the dark
        // 0xFF121212 instead.
        StatusbarColorUtils.setStatusBarBgColor(this, if (isNightMode)
            0xFF121212.toInt()
        else
            -1, !isNightMode)
        StatusBarUtil.setTransparent(this)
        val listType = arrayListOf("CycleTracking", "Pregnancy", "TTC")
        val reportType = intent.getStringExtra("reportType")
        // A missing extra reads as null, and isEmpty treats null as empty, so both end the screen
        // here.
        if (TextUtils.isEmpty(reportType) || !listType.contains(reportType)) {
            finish()
            return
        }
        val contentId: Int
        if (reportType == "CycleTracking") {
            contentId = AppResources.string.quiz_report_message_content_cycle_tracking
            binding.ivType.setImageResource(EhTaltedexAppResource.drawable.ic_web_report_cycle)
        } else if (reportType == "Pregnancy") {
            contentId = AppResources.string.quiz_report_message_content_pregnancy
            binding.ivType.setImageResource(EhTaltedexAppResource.drawable.ic_web_report_pg)
        } else {
            contentId = AppResources.string.quiz_report_message_content_ttc
            binding.ivType.setImageResource(EhTaltedexAppResource.drawable.ic_web_report_ttc)
        }

        // The first line of the string becomes the tip and the second the subtitle. A missing line
        // shows as empty, and any lines after the second are dropped.
        val text = getString(contentId).split("\n")
        binding.tvTip.text = text.getOrElse(0) { "" }
        binding.tvSub.text = text.getOrElse(1) { "" }

        MemData.setWebReportType(null)
        val source = intent.getStringExtra("source")
        val typeformId = intent.getStringExtra("typeformId")
        // All four events share this map, and "channel" and "Value" may hold null.
        val params = mapOf(
            "Type" to reportType,
            "channel" to source,
            "Device" to "Android",
            "Value" to typeformId
        )
        binding.ivBack.setOnClickListener {
            finish()
            TrackerUtils.trackEvent("Report/Popup/Back", params)
        }
        binding.tvLate.setOnClickListener {
            finish()
            TrackerUtils.trackEvent("Report/Popup/ViewLater", params)
        }
        binding.tvReport.setOnClickListener {
            val url =
                ResourceRequestUtil.getInstance()
                    .getUsableH5Path(WEB_REPORT_PATH + reportType + "&quizSource=${source.orEmpty()}&typeformId=${typeformId.orEmpty()}")
            // If the path resolves to empty, no web view opens, but the event is still tracked and
            // the screen still closes.
            if (!TextUtils.isEmpty(url))
                WebViewUtil.gotoFullScreenWebView(this, url)
            TrackerUtils.trackEvent("Report/Popup/ViewPlan", params)
            finish()
        }
        MessageDialogManager.getInstance().setIsShowDialog()
        TrackerUtils.trackEvent("Report/Popup/PV", params)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageDialogManager.getInstance().reCheckShowDialog()
    }

    companion object {
        @JvmStatic
        val WEB_REPORT_PATH: String = "quiz/report?type="

        @JvmStatic
        fun start(act: Activity, reportType: String?, source: String?, typeformId: String?) {
            // Only emptiness is checked here; onCreate rejects types outside the three known ones.
            if (TextUtils.isEmpty(reportType))
                return
            act.startActivity(Intent(act, WebReportAct::class.java).apply {
                putExtra("reportType", reportType)
                putExtra("source", source)
                putExtra("typeformId", typeformId)
            })
        }
    }
}
