/*
 * Shows supplement chips in a flexbox and reports the selected ones as an integer bit mask. The
 * chips come from PhysiologicalSignalsDialog.getList(0), and each chip's click reports the
 * recomputed mask through callBack. setValue marks the chips from a stored mask, picks which chips
 * to show and wires the edit and more buttons to jump.
 */
package taltedex.eh.com.home.widget

import android.view.View
import android.widget.TextView

import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.dialog.PhysiologicalSignalsDialog

class ViewHolderSupplements(
    val view: View,
    val callBack: (Int) -> Unit,
    val jump: (ViewHolderSupplements) -> Unit
) {
    private val allList = mutableListOf<FlexboxBean>()
    private val showList = mutableListOf<FlexboxBean>()
    private val flexboxUtils = FlexboxUtils()

    init {
        allList.addAll(
            PhysiologicalSignalsDialog.getList(0)!!.apply {
                forEach {
                    it.click = { view -> notifyValues(view) }
                }
            }
        )
    }

    private fun notifyValues(view: View) {
        callBack.invoke(values)
    }

    /**
     * The summed flags of the selected chips are returned as they are, with no earlier mask merged
     * in, unlike ViewHolderPhysical.values.
     */
    val values: Int
        get() {
            var value = 0
            allList.forEach {
                if (it.isSelect) {
                    value += it.value
                }
            }
            return value
        }

    fun setValue(value: Int) {
        showList.clear()
        val viewById = view.findViewById<FlexBoxLayoutMaxLines>(R.id.fl_supplements)
        val tvEdit = view.findViewById<TextView>(R.id.tv_supplements_edit)
        val tvMore = view.findViewById<TextView>(R.id.tv_supplements_more)
        allList.forEach {
            // Bitwise test: with chip flags 1, 2 and 4, a value of 6 selects the second and third
            // chips.
            it.isSelect = value and it.value > 0
            if (it.isSelect) {
                showList.add(it)
            }
        }
        // No selection shows every chip on two lines with only more visible; any selection shows
        // just those chips, on up to three lines, with only edit visible.
        val isEmpty = showList.isEmpty()
        if (isEmpty) {
            showList.addAll(allList)
            viewById.flexMaxLine = 2
        } else {
            viewById.flexMaxLine = 3
        }
        flexboxUtils.initFlex(viewById, showList)
        // Both buttons pass this holder to jump; each setValue call replaces the listeners.
        tvEdit.setOnClickListener { jump.invoke(this) }
        tvMore.setOnClickListener { jump.invoke(this) }
        tvEdit.visibility = if (isEmpty) View.GONE else View.VISIBLE
        tvMore.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
