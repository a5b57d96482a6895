/*
 * Shows a full-screen ovulation tests guide that places a flag image at a vertical offset and
 * shows a tab bitmap, both taken from the HomeGuideBean. It records that the guide was shown and
 * logs a page view, and the Got it control closes the dialog and logs that tap.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.databinding.DialogGuideOvulationTestBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils

class OvulationTestsGuideDialog(c: Context, val bean: HomeGuideBean) : ControlDialog(c, R.style.GuideDialogStyle) {

    private lateinit var binding: DialogGuideOvulationTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideOvulationTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setGravity(Gravity.CENTER)
        window?.setLayout(-1, -1)

        (binding.ivFlag.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The top margin comes from bean.top, and reassigning the params makes the flag view
            // apply the new margin.
            this.topMargin = bean.top
            binding.ivFlag.layoutParams = this
        }
        binding.ivTab.setImageBitmap(bean.bitmap)
        binding.tvGotIt.setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent("Guide/Tests/Got", TrackCommonUtils.getCommonDataMap())
        }
        GuideUtils.setOvulationTestShow(true)
        TrackerUtils.trackEvent("Guide/Tests/PV", TrackCommonUtils.getCommonDataMap())
    }
}
