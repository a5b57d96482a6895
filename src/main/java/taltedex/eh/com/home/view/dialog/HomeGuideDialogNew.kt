/*
 * Runs a full-screen guide overlay with three content groups and three progress lines. No step
 * counter is stored: currentStep reads the step back from whichever group is visible, and nextStep
 * moves it forward by one through setGuideLine and setGuideContent. initView opens on group 3 with
 * every line hidden, so the first tap on the root reaches step 4 and dismisses the dialog.
 */
package taltedex.eh.com.home.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import taltedex.eh.com.home.R

class HomeGuideDialogNew(context: Context, private val step: Int = 1) : Dialog(context, taltedex.eh.com.shop2.R.style.FullAlertDialogStyle) {
    private lateinit var vgStep1: ViewGroup
    private lateinit var vgStep2: ViewGroup
    private lateinit var vgStep3: ViewGroup

    private lateinit var ivClose: ImageView
    private lateinit var vGuideLineLeft: View
    private lateinit var vGuideLineCenter: View
    private lateinit var vGuideLineRight: View

    // 4 means no step is showing any more
    private val currentStep: Int
        get() {
            // Groups are checked from 1 to 3 and the first visible one wins, so if several were
            // visible the lowest number is returned.
            if (vgStep1.visibility == View.VISIBLE) {
                return 1
            }
            if (vgStep2.visibility == View.VISIBLE) {
                return 2
            }
            if (vgStep3.visibility == View.VISIBLE) {
                return 3
            }
            return 4
        }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        vGuideLineLeft = findViewById(R.id.v_guide_line_left)
        vGuideLineCenter = findViewById(R.id.v_guide_line_center)
        vGuideLineRight = findViewById(R.id.v_guide_line_right)

        vgStep1 = findViewById(R.id.vg_step1)
        vgStep2 = findViewById(R.id.vg_step2)
        vgStep3 = findViewById(R.id.vg_step3)

        findViewById<ViewGroup>(R.id.vg_root).setOnClickListener {
            nextStep()
        }

        ivClose.setOnClickListener { dismiss() }
        val bannerImg = findViewById<ImageView>(R.id.iv_banner)
        ResourceRequestUtil.instance.loadHomePageBannerImg(getContext(), bannerImg)

        // null falls to the else branch and hides all three lines, while the content opens on
        // group 3.
        setGuideLine(null)
        setGuideContent(3)
    }

    private fun initWindow() {
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setGravity(Gravity.BOTTOM)
        // With both flags false, back presses and outside touches leave the dialog open, so only
        // the close icon or a root tap ends it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun nextStep() {
        // Example: with group 2 visible, i is 3, so all three lines are selected and group 3 is
        // shown. With group 3 visible, i is 4, so the lines are hidden, no content branch matches
        // and the dialog is dismissed.
        val i = currentStep + 1
        setGuideLine(i)
        setGuideContent(i)
        if (i > 3) {
            dismiss()
        }
    }

    private fun setGuideContent(step: Int) {
        when (step) {
            1 -> {
                vgStep1.visibility = View.VISIBLE
                vgStep2.visibility = View.GONE
                vgStep3.visibility = View.GONE
            }
            2 -> {
                vgStep1.visibility = View.GONE
                vgStep2.visibility = View.VISIBLE
                vgStep3.visibility = View.GONE
            }
            3 -> {
                vgStep1.visibility = View.GONE
                vgStep2.visibility = View.GONE
                vgStep3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lines fill from left to right up to the step. Any other value, including null, makes all
     * three invisible, and the numbered branches change only selection, not visibility.
     */
    private fun setGuideLine(guideStep: Int?) {
        when (guideStep) {
            1 -> {
                vGuideLineLeft.isSelected = true
                vGuideLineCenter.isSelected = false
                vGuideLineRight.isSelected = false
            }
            2 -> {
                vGuideLineLeft.isSelected = true
                vGuideLineCenter.isSelected = true
                vGuideLineRight.isSelected = false
            }
            3 -> {
                vGuideLineLeft.isSelected = true
                vGuideLineCenter.isSelected = true
                vGuideLineRight.isSelected = true
            }
            else -> {
                vGuideLineLeft.visibility = View.INVISIBLE
                vGuideLineCenter.visibility = View.INVISIBLE
                vGuideLineRight.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the views it looks up exist only after
        // inflation.
        setContentView(R.layout.home_guide_dialog_new)
        initWindow()
        initView()
    }
}
