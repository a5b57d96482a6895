/*
 * Shows the outcome of a device pairing attempt. `start` packs the result flag, the device name
 * and the entry source into the intent. `onCreate` reads them and reveals either the success panel
 * or the failure panel. On success it posts an event so the device gets connected next, and it
 * picks an illustration from the device name. On failure the user can retry, which relaunches the
 * pairing flow with the same entry source and a retry flag.
 */
package taltedex.eh.com.ehpremomapp.ble.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.utils.BBTPairTrackV2
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogScanBlueConnectMsg
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R as AppResources
import taltedex.eh.com.ehpremomapp.databinding.ActPairDeviceResultBinding
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

class PairDeviceResultAct : BaseActivity() {

    /**
     * Assigned in onCreate before initSuccess or initFail runs. Reading it any earlier throws.
     */
    private lateinit var binding: ActPairDeviceResultBinding


    private fun initFail() {
        binding.flFail.visibility = View.VISIBLE

        binding.tvDoneFail.setOnClickListener {
            finish()
            TrackerUtils.trackEvent("PairDevice/Pair/Fail/Done")
            BBTPairTrackV2.trackResultDoneClicked(
                success = false,
            )
        }


        // The retry forwards the entry source this screen received, so the new flow keeps its
        // origin, and it marks the new flow as a retry. finish() removes this result screen so
        // Back does not return to it.
        binding.tvPairAgain.setOnClickListener {
            BBTPairTrackV2.trackResultRetryClicked()
            startActivity(Intent(this, PairDeviceFlowActivity::class.java).apply {
                putExtra(
                    "bbt_pair_entry_source",
                    intent.getStringExtra("bbt_pair_entry_source")
                )
                putExtra("bbt_pair_is_retry", true)
            })
            finish()
            TrackerUtils.trackEvent("PairDevice/Pair/Again")
        }
    }

    private fun initSuccess(deviceName: String?) {
        // 接下来需要连接设备
        EventBus.getDefault().post(DailyLogScanBlueConnectMsg())
        binding.flSuccess.visibility = View.VISIBLE

        // The image falls back to the normal picture for a null, empty or unlisted name. For
        // example, "EZ-TP500" and "EBT-380" both map to ebt_300, while "YC-K399B" and "EBT-089"
        // both map to ebt_089.
        var picRes = AppResources.drawable.ic_bbt_pair_success_bg_normal
        if (!TextUtils.isEmpty(deviceName)) {
            deviceName?.let { dName ->
                when (dName) {
                    "EZ-TP500" -> {
                        picRes = AppResources.drawable.ic_bbt_pair_success_bg_ebt_300
                    }

                    "EBT-380" -> {
                        picRes = AppResources.drawable.ic_bbt_pair_success_bg_ebt_300
                    }

                    "YC-K399B" -> {
                        picRes = AppResources.drawable.ic_bbt_pair_success_bg_ebt_089
                    }

                    "EBT-089" -> {
                        picRes = AppResources.drawable.ic_bbt_pair_success_bg_ebt_089
                    }

                    "EBT-770" -> {
                        picRes = AppResources.drawable.ic_bbt_pair_success_bg_ebt_770
                    }
                }
            }
        }
        binding.ivDevicePic.setImageResource(picRes)
        binding.tvDoneSuccess.setOnClickListener {
            finish()
            TrackerUtils.trackEvent("PairDevice/Pair/Success/Done")
            BBTPairTrackV2.trackResultDoneClicked(
                success = true,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActPairDeviceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Keeps only the night-mode bits of uiMode. Anything other than NIGHT_YES, including
        // UNDEFINED, counts as light and gives a white bar rather than 0xFF121212.
        val nightModeFlags: Int = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        val isLightTheme = nightModeFlags != Configuration.UI_MODE_NIGHT_YES

        StatusbarColorUtils.setStatusBarBgColor(
            this,
            if (isLightTheme) 0XFFFFFFFF.toInt() else 0xFF121212.toInt(),
            isLightTheme
        )
        TaltedexEdgeToEdgeUtils.edgeToView(binding.root)


        // The back arrow closes the screen without sending the tracking events that the Done
        // buttons send.
        binding.ivBack.setOnClickListener { super@PairDeviceResultAct.finish() }

        // If the extra is absent, it defaults to false, so the failure panel is shown.
        val pairSuc = intent.getBooleanExtra(PAIR_RESULT, false)
        val deviceName = intent.getStringExtra(DEVICE_NAME)
        if (pairSuc) {
            initSuccess(deviceName)
        } else {
            initFail()
        }
    }


    companion object {
        val PAIR_RESULT = "PAIR_RESULT"
        val DEVICE_NAME = "DEVICE_NAME"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            pairSuc: Boolean = false,
            deviceName: String? = null,
            entrySource: String? = null
        ) {
            val intent = Intent(context, PairDeviceResultAct::class.java)
            intent.putExtra(PAIR_RESULT, pairSuc)
            intent.putExtra(DEVICE_NAME, deviceName)
            intent.putExtra("bbt_pair_entry_source", entrySource)
            context.startActivity(intent)
        }

    }

}
