/*
 * Shows symptom chips plus optional high and low sex drive chips, and reports the selection as a
 * Long symptom mask, an Int sex drive type and a comma-separated string of per-symptom levels. The
 * constructor builds one chip per symptom except None, with value set to the symptom position and
 * valueL to the matching single bit. setValue rebuilds the levels and the shown chips from stored
 * data. After that, chip clicks update symptomsLv and pass all three values to callBack, while the
 * edit and more buttons call openPage and record a tracking event.
 */
package taltedex.eh.com.home.widget

import android.view.View
import android.widget.TextView

import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import taltedex.eh.com.datalibrary.enums.SexType
import taltedex.eh.com.datalibrary.enums.SymptomType
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R

class ViewHolderSymptoms(
    val view: View,
    val callBack: (Long, Int, String) -> Unit,
    val openPage: () -> Unit
) {
    private val showList = mutableListOf<FlexboxBean>()
    private val flexboxUtils = FlexboxUtils()


    private val allList = mutableListOf<FlexboxBean>()
    /**
     * Level strings indexed by symptom position and joined with commas for callBack; an empty
     * string means no level.
     */
    private val symptomsLv = mutableListOf<String>()

    init {
        allList.addAll(
            SymptomType.values().filter { it != SymptomType.None }.map {
                val flexboxBean = FlexboxBean(
                    DailyLogTypeMsgUtils.getSymptomR(it, TrackCommonUtils.isPregnancy()),
                    DailyLogTypeMsgUtils.getSymptomIcon(it),
                    it.position,
                    null,
                    false,
                    true,
                    null,
                    1L shl it.position
                )
                flexboxBean.click = { view -> onSymptomClick(flexboxBean, view) }
                flexboxBean
            }
        )
    }

    /**
     * Grows the list until the clicked position exists: with 3 entries and position 5, indices 3
     * to 5 are filled with empty strings. A selected chip then gets Mild and a cleared chip an
     * empty level, and -1 is passed as the type.
     */
    private fun onSymptomClick(flexboxBean: FlexboxBean, view: View) {
        if (flexboxBean.value >= symptomsLv.size) {
            for (index in symptomsLv.size until (flexboxBean.value + 1)) {
                symptomsLv.add("")
            }
        }
        if (flexboxBean.isSelect) {
            symptomsLv[flexboxBean.value] = "Mild"
        } else {
            symptomsLv[flexboxBean.value] = ""
        }
        callBack.invoke(getValues(), -1, symptomsLv.joinToString(separator = ","))
    }

    /**
     * Sums the single-bit valueL of each selected symptom, so selecting positions 0 and 2 gives 1
     * + 4 = 5.
     */
    private fun getValues(): Long {
        var value = 0L
        allList.forEach {
            if (it.isSelect) {
                value += it.valueL
            }
        }
        return value
    }

    private fun sexClick(flexboxBean: FlexboxBean) {
        // Reports the clicked sex drive chip's flag while it stays selected, or 0 once it is
        // cleared, along with the current symptom mask and levels.
        val type = if (flexboxBean.isSelect) flexboxBean.value else 0
        callBack.invoke(getValues(), type, symptomsLv.joinToString(separator = ","))
    }

    fun setValue(value: Long, type: Int, str: String?) {
        // With no stored string, one empty level per symptom is added; otherwise the
        // comma-separated levels replace the previous ones as given.
        showList.clear()
        symptomsLv.clear()
        str?.let { symptomsLv.addAll(str.split(",")) } ?: allList.forEach { symptomsLv.add("") }
        // Independent bitwise tests on type, so both the high and the low drive can be set at
        // once.
        val sex = type and SexType.FLAG_SEX_HIGH_SEX_DRIVE.flag > 0
        val sexLow = type and SexType.FLAG_SEX_LOW_SEX_DRIVE.flag > 0

        val viewById = view.findViewById<FlexBoxLayoutMaxLines>(R.id.fl_symptoms)

        // The selection is empty only when the symptom mask is not positive and neither sex drive
        // flag is set.
        val isEmpty = value <= 0 && !sex && !sexLow
        allList.forEach {
            // Selection is set on every symptom chip before the shown list is built, so getValues
            // reports the stored bits that belong to symptom chips.
            it.isSelect = value and it.valueL > 0
        }
        if (!isEmpty) {
            if (sex) {
                // Sex drive chips are created anew on each call, start selected and are listed
                // before the selected symptoms, high before low.
                FlexboxBean(
                    com.taltedex.taltedex.common.biz.R.string.common_high_sex_drive,
                    com.taltedex.taltedex.common.biz.R.drawable.log_sex_high,
                    SexType.FLAG_SEX_HIGH_SEX_DRIVE.flag
                ).apply {
                    isSelect = true
                    click = { sexClick(this) }
                    showList.add(this)
                }
            }
            if (sexLow) {
                FlexboxBean(
                    com.taltedex.taltedex.common.biz.R.string.common_low_sex_drive,
                    com.taltedex.taltedex.common.biz.R.drawable.log_sex_low,
                    SexType.FLAG_SEX_LOW_SEX_DRIVE.flag
                ).apply {
                    isSelect = true
                    click = { sexClick(this) }
                    showList.add(this)
                }
            }
            if (value > 0) {
                showList.addAll(allList.filter { it.isSelect })
            }
            viewById.flexMaxLine = 3
        } else {
            // With nothing stored, every symptom chip shows on two lines, and no sex drive chip is
            // offered.
            showList.addAll(allList)
            viewById.flexMaxLine = 2
        }
        flexboxUtils.initFlex(viewById, showList)
        val editView = view.findViewById<TextView>(R.id.tv_edit)
        val moreView = view.findViewById<TextView>(R.id.tv_more)
        editView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        moreView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // Both buttons call openPage and differ only in the tracked event name.
        editView.setOnClickListener {
            openPage()
            TrackerUtils.trackEvent("Dailylog/Symptoms/Edit")
        }
        moreView.setOnClickListener {
            openPage()
            TrackerUtils.trackEvent("Dailylog/Symptoms/View")
        }
    }
}
