/*
 * Shows a centred daily-log prompt with a close icon, a test button and an optional buy row. Each
 * of the three dismisses the dialog and records tracking events. The test button opens the
 * ovulation screen by route, and the buy row is driven by the banner response passed in.
 */
package taltedex.eh.com.home.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.utils.EventHelp
import taltedex.eh.com.datalibrary.R
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.databinding.HomeDialogOpkDailyLogBinding

class OPKDailyLogDialog(
        c: Context,
        private val calendarBannerResp: CalendarBannerResp?,
        private val onClose: () -> Unit
) : Dialog(
        c,
        R.style.datalibDialog
) {
    private lateinit var binding: HomeDialogOpkDailyLogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding = HomeDialogOpkDailyLogBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
        }
        TrackerUtils.trackEvent("Dailylog/Improve/PV")
        binding.ivClose.setOnClickListener {
            TrackerUtils.trackEvent("Dailylog/Improve/Not")
            dismiss()
            // onClose runs after dismiss and only from here; the test and buy taps dismiss without
            // calling it.
            onClose.invoke()
        }
        binding.tvTest.setOnClickListener {
            ARouter.getInstance().build("/ovulation/OvulationActivity")
                    .navigation(context)
            dismiss()
            TrackerUtils.trackEvent("Dailylog/Track/Click")
            OPKTrackManager.getInstance().putOPK("12")
        }

        // A null or empty banner hides the buy row and skips its view event. The click listener
        // below is still attached, but a gone row cannot be tapped.
        if(calendarBannerResp == null || calendarBannerResp.isEmpty()){
            binding.llBuy.visibility = View.GONE
        }else{
            TrackerUtils.trackEventOneParConfigId("Dailylog/BuyTests/PV", "Link", calendarBannerResp.link,calendarBannerResp.id)
        }
        binding.llBuy.setOnClickListener {
            dismiss()
            EventHelp().bannerClick(calendarBannerResp, context)
            // The row can only be tapped when the banner was non-null, yet this call still reads
            // it null-safely.
            TrackerUtils.trackEventOneParConfigId("Dailylog/BuyTests/Click", "Link", calendarBannerResp?.link,calendarBannerResp?.id)
        }
        TrackerUtils.trackEvent("Dailylog/Track/PV")
    }



}
