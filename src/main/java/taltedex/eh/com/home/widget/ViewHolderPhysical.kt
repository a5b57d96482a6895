/*
 * Shows exercise types as chips in a flexbox and reports the selection as an integer bit mask. The
 * constructor builds one chip per visible exercise type, and each chip's click reports the
 * recomputed mask through callBack. setValue binds a stored mask: it marks the matching chips,
 * chooses which chips to show and wires the edit and more buttons, which both call selectDialog
 * with this holder.
 */
package taltedex.eh.com.home.widget

import android.view.View
import android.widget.TextView

import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import taltedex.eh.com.datalibrary.enums.ExerciseType
import taltedex.eh.com.home.R

class ViewHolderPhysical(
    val view: View, val callBack: (Int) -> Unit,
    val selectDialog: (Boolean, ViewHolderPhysical) -> Unit
) {
    private val allList = mutableListOf<FlexboxBean>()
    /**
     * Mask from the last setValue call; values hands it to mergeVisibleSelection together with the
     * mask built from the chips.
     */
    private var originalMask = 0
    private val showList = mutableListOf<FlexboxBean>()
    private val flexboxUtils = FlexboxUtils()

    init {
        allList.addAll(
            ExerciseSelectionPolicy.visibleTypes().map {
                val bean = FlexboxBean(
                    DailyLogTypeMsgUtils.getExerciseMessage(it),
                    DailyLogTypeMsgUtils.getExerciseIcon(it),
                    it.flag
                )
                bean.click = { view -> notifyValues(view) }
                bean
            }
        )
    }

    private fun notifyValues(view: View) {
        callBack.invoke(values)
    }

    private fun jump() {
    }

    /**
     * Adds the flags of the selected chips, which equals a bitwise OR only while every flag is a
     * distinct bit.
     */
    val values: Int
        get() {
            var currentMask = 0
            allList.forEach {
                if (it.isSelect) {
                    currentMask += it.value
                }
            }
            return ExerciseSelectionPolicy.mergeVisibleSelection(originalMask, currentMask)
        }

    fun setValue(value: Int) {
        originalMask = value
        showList.clear()
        val viewById = view.findViewById<FlexBoxLayoutMaxLines>(R.id.fl_physical)
        val tvEdit = view.findViewById<TextView>(R.id.tv_physical_edit)
        val tvMore = view.findViewById<TextView>(R.id.tv_physical_more)
        allList.forEach {
            // Bitwise test: with chip flags 1, 2 and 4, a value of 5 selects the first and third
            // chips.
            it.isSelect = value and it.value > 0
            if (it.isSelect) {
                showList.add(it)
            }
        }
        // With nothing selected, every chip shows on two lines with more visible and edit hidden;
        // otherwise only the selected chips show, on up to three lines.
        val isEmpty = showList.isEmpty()
        if (isEmpty) {
            showList.addAll(allList)
            viewById.flexMaxLine = 2
        } else {
            viewById.flexMaxLine = 3
        }
        flexboxUtils.initFlex(viewById, showList)
        // Edit passes true and more passes false to selectDialog; each setValue call replaces both
        // listeners.
        tvEdit.setOnClickListener {
            jump()
            selectDialog.invoke(true, this)
        }
        tvMore.setOnClickListener { selectDialog.invoke(false, this) }
        tvEdit.visibility = if (isEmpty) View.GONE else View.VISIBLE
        tvMore.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
