/*
 * Shows a full-screen guide dialog with a box placed around a screen region described by a
 * HomeGuideBean, and shows the bean's bitmap in it. Tapping the box opens the test timer page for
 * tabFlag and then dismisses the dialog. Tapping anywhere else only dismisses it.
 * GuideUtils.showOvulationTimer(true) is called once the views are set up.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltedex.taltedex.common.biz.databinding.DialogGuideTestTimerBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TestTimerUtils
import taltedex.eh.com.shop2.R

class OvulationTestsTimerGuideDialog(c: Context, val bean: HomeGuideBean, val tabFlag: Int) :
        ControlDialog(c, R.style.GuideDialogStyle) {
    private lateinit var binding: DialogGuideTestTimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideTestTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        // The window fills the screen, so taps outside the box reach the root listener and dismiss
        // the dialog.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val params = binding.ivBox.layoutParams as ConstraintLayout.LayoutParams
        // Margins are in pixels, and the box is pulled 50 px up and left of the target's corner;
        // for example, a bean top of 300 gives a top margin of 250.
        params.topMargin = bean.top - 50
        params.marginStart = bean.left - 50
        binding.ivBox.layoutParams = params
        binding.ivContent.setImageBitmap(bean.bitmap)
        GuideUtils.showOvulationTimer(true)
        binding.root.setOnClickListener {
            dismiss()
        }
        // Clicks handled by the box do not also trigger the root's dismiss-only listener.
        binding.ivBox.setOnClickListener {
            TestTimerUtils.startTimerPage(tabFlag, context)
            dismiss()
        }
    }
}
