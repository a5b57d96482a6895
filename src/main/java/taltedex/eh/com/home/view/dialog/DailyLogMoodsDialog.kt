/*
 * Bottom-sheet dialog for choosing moods. It marks chips from an incoming mask and, on done,
 * returns the new mask through the callback; cancel dismisses without calling it.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import taltedex.eh.com.home.R

class DailyLogMoodsDialog(
    c: Context,
    val moodValue: Int,
    val done: (Int) -> Unit
) : ControlDialog(c, R.style.homeBottomDialog) {

    val flexboxUtils = FlexboxUtils()

    private fun initView() {
        val fl_type = findViewById<FlexboxLayout>(R.id.fl_type)
        val moodFlexboxBeanList = flexboxUtils.getMoodFlexboxBeanList()
        // Moods are bit flags combined into one mask
        for (item in moodFlexboxBeanList) {
            // The test is (moodValue and item.value) > 0. With moodValue 5, an item of value 4 is
            // selected (5 and 4 = 4), and an item of value 2 is not (5 and 2 = 0).
            item.isSelect = moodValue and item.value > 0
        }
        flexboxUtils.initFlex(fl_type!!, moodFlexboxBeanList)

        findViewById<View>(R.id.tv_done).setOnClickListener {
            var mood_value = 0
            for (item in moodFlexboxBeanList) {
                if (item.isSelect) {
                    // Summing gives the same result as a bitwise OR as long as each selected value
                    // is a distinct bit, e.g. 1 + 4 = 5.
                    mood_value = mood_value + item.value
                }
            }
            done(mood_value)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_dialog_mood)
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        initView()
    }
}
