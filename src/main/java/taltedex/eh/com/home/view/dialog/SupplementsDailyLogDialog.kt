/*
 * Bottom dialog that shows the items from PhysiologicalSignalsDialog.getList(0) in a flexbox,
 * pre-selects them from the supplementsValue mask and returns the new mask through done when Done
 * is tapped. Cancel only dismisses, so done is not called.
 */
package taltedex.eh.com.home.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import taltedex.eh.com.home.AppResources

class SupplementsDailyLogDialog(
    c: Context,
    val supplementsValue: Int,
    val done: (Int) -> Unit,
) : ControlDialog(c, AppResources.style.homeBottomDialog) {

    val flexboxUtils = FlexboxUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(taltedex.eh.com.home.AppResources.layout.home_dialog_supplements_daily_log)
        window?.setGravity(android.view.Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.findViewById<View>(taltedex.eh.com.home.AppResources.id.cancel).setOnClickListener {
            dismiss()
        }
        initView()
    }

    private fun initView() {
        val flType = findViewById<com.google.android.flexbox.FlexboxLayout>(
            taltedex.eh.com.home.AppResources.id.fl_type
        )
        val list = PhysiologicalSignalsDialog.getList(0)
        // supplementsValue is a bit mask of the selected item values
        list.forEach {
            // For items valued 1, 2 and 4, a mask of 5 selects the first and third items.
            it.isSelect = (supplementsValue and it.value) > 0
        }
        flexboxUtils.initFlex(flType, list)
        this.findViewById<View>(AppResources.id.tv_done).setOnClickListener {
            // The selection is read back from the same item objects given to initFlex. Summing the
            // selected values rebuilds the mask, e.g. the first and third of 1, 2 and 4 give 5;
            // with nothing selected the result is 0.
            var value = 0

            list.forEach {
                if (it.isSelect) {
                    value += it.value
                }
            }

            done.invoke(value)
            dismiss()
        }
    }
}
