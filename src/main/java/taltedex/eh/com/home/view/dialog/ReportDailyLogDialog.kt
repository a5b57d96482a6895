/*
 * A centered dialog that offers the cycle analysis report and logs a page-view event when created.
 * Close and Not now dismiss it, log their event and call onClose. View report records an order
 * track, opens the report, dismisses and logs.
 */
package taltedex.eh.com.home.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils

import taltedex.eh.com.datalibrary.R as DataLibResources
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.databinding.HomeDialogReportDailyLogBinding

class ReportDailyLogDialog(c: Context, private val onClose: () -> Unit) : Dialog(c, DataLibResources.style.datalibDialog) {
    private lateinit var binding: HomeDialogReportDailyLogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        // The window fills the width (-1) and wraps its content height (-2).
        window?.setLayout(-1, -2)
        binding = HomeDialogReportDailyLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent("Dailylog/Popup/Report/Close", TrackCommonUtils.getCommonDataMap())
            onClose.invoke()
        }

        binding.tvNotNow.setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent("Dailylog/Popup/Report/NotNow", TrackCommonUtils.getCommonDataMap())
            onClose.invoke()
        }

        binding.tvReport.setOnClickListener {
            // Unlike the other two buttons, this path does not call onClose.
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("95"))
            CycleReportUtils.jumpCycleAnalysisReport(context)
            dismiss()
            TrackerUtils.trackEvent("Dailylog/Popup/Report/View", TrackCommonUtils.getCommonDataMap())
        }

        TrackerUtils.trackEvent("Dailylog/Popup/Report/PV", TrackCommonUtils.getCommonDataMap())
    }
}
