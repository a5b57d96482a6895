/*
 * Binds a medication chip row inside the given view. It keeps every option from MedicationFlag,
 * marks those whose medId appears in a supplied id list, and lays out either the marked chips or,
 * when none match, all options. The constructor only builds the option list; setValueIds must run
 * to fill the layout and wire the edit and more buttons. Each chip's click listener reports the
 * current selected ids through callBack with false, and both buttons open
 * DailyLogMedicationDialog, whose result is reported with true.
 */
package taltedex.eh.com.home.widget

import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.utils.MedicationFlag
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.dialog.DailyLogMedicationDialog

class ViewHolderMed(
    val view: View,
    val callBack: (List<String>, Boolean, ViewHolderMed) -> Unit,
) {
    /**
     * allList holds every option and is the only source for values; showList is just the subset
     * handed to initFlex.
     */
    private val allList: MutableList<FlexboxBean> = mutableListOf()
    private val showList: MutableList<FlexboxBean> = mutableListOf()
    private val flexboxUtils = FlexboxUtils()

    /**
     * This is read fresh on each call and lists the ids of selected options in allList order;
     * options without a medId are skipped.
     */
    val values: List<String>
        get() = allList.filter { it.isSelect }.mapNotNull { it.medId }.toList()

    init {
        initAllList()
    }

    fun initAllList() {
        // Clearing first stops repeated calls from piling up duplicate options.
        allList.clear()
        MedicationFlag().getAllList().also { allList.addAll(it) }
        allList.forEach { e ->
            e.click = View.OnClickListener {
                onMedItemClick(it)
            }
        }
    }

    /**
     * For example, if one option's id is in selectMed, only that chip is shown with up to 3 lines,
     * the edit button is visible and the more button is hidden. An empty list, or one with no
     * matches, shows all options in 2 lines with only the more button visible.
     */
    fun setValueIds(selectMed: List<String>) {
        showList.clear()
        val flMed = view.findViewById<FlexBoxLayoutMaxLines>(R.id.fl_med)
        val tvMedEdit = view.findViewById<TextView>(R.id.tv_med_edit)
        val tvMedMore = view.findViewById<TextView>(R.id.tv_med_more)
        allList.onEach { e ->
            if (e.medId != null) {
                e.isSelect = selectMed.contains(e.medId)
                if (e.isSelect) showList.add(e)
            }
        }
        val isEdit = showList.isEmpty()
        if (isEdit) {
            showList.addAll(allList)
            flMed.flexMaxLine = 2
        } else {
            flMed.flexMaxLine = 3
        }
        flexboxUtils.initFlex(flMed, showList)
        tvMedEdit.setOnClickListener(::onMedEditClick)
        tvMedMore.setOnClickListener(::onMedViewClick)
        tvMedEdit.visibility = if (isEdit) View.GONE else View.VISIBLE
        tvMedMore.visibility = if (!isEdit) View.GONE else View.VISIBLE
    }


    private fun onMedItemClick(view: View) {
        // values is read when the click happens, so it reflects each bean's isSelect at that
        // moment.
        callBack(values, false, this)
    }

    private fun openMedDialog() {
        val ctx = view.context
        // The dialog receives a mutable copy of the current ids, and any ids it returns are
        // reported with true.
        DailyLogMedicationDialog(ctx, values.toMutableList()) { ids ->
            callBack(ids, true, this)
        }.show()
    }

    private fun onMedEditClick(view: View) {
        openMedDialog()
        TrackerUtils.trackEvent("Dailylog/Medication/Edit")
    }

    private fun onMedViewClick(view: View) {
        openMedDialog()
        TrackerUtils.trackEvent("Dailylog/Medication/View")
    }

}
