/*
 * Binds a mood chip row whose selection is stored as a bitmask. Each option carries a value, and a
 * mood integer selects every option whose value shares a bit with it. The constructor builds the
 * options from FlexboxUtils; setValue then marks them, lays them out and wires the edit and more
 * buttons the same way as the medication row. Each chip's click listener sends the summed value
 * through callBack, and both buttons call jump.
 */
package taltedex.eh.com.home.widget

import android.view.View
import android.widget.TextView
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R

class ViewHolderMood(
    val view: View,
    val callBack: (Int) -> Unit,
    val jump: (ViewHolderMood) -> Unit,
) {
    private val allList: MutableList<FlexboxBean> = mutableListOf()
    private val showList: MutableList<FlexboxBean> = mutableListOf()
    private val flexboxUtils = FlexboxUtils()

    /**
     * Adds up the values of the selected options, so selecting options worth 1 and 4 returns 5.
     */
    fun getValues(): Int {
        var values = 0
        allList.onEach {
            if (it.isSelect) {
                values += it.value
            }
        }
        return values
    }

    init {
        // The click listener is attached to every bean before the beans are stored, so each option
        // in allList already reports through onMoodClick.
        flexboxUtils.getMoodFlexboxBeanList().onEach {
            it.click = View.OnClickListener {
                onMoodClick(it)
            }
        }.also {
            allList.addAll(it)
        }
    }

    private fun onMoodClick(view: View) {
        callBack(getValues())
    }

    private fun onMoodEditClick(view: View) {
        jump(this)
        TrackerUtils.trackEvent("Dailylog/Moods/Edit")
    }

    private fun onMoodViewClick(view: View) {
        jump(this)
        TrackerUtils.trackEvent("Dailylog/Moods/View")
    }

    fun setValue(initMood: Int) {
        showList.clear()
        val flMood = view.findViewById<FlexBoxLayoutMaxLines>(R.id.fl_moods)
        val tvMoodEdit = view.findViewById<TextView>(R.id.tv_mood_edit)
        val tvMoodMore = view.findViewById<TextView>(R.id.tv_mood_more)
        allList.onEach {
            // For example, initMood 5 selects the options valued 1 and 4 but not the one valued 2,
            // and an option valued 0 is never selected.
            it.isSelect = (initMood and it.value) > 0
            if (it.isSelect) showList.add(it)
        }
        // An empty selection falls back to showing all moods in 2 lines with only the more button;
        // otherwise only the selected moods show, in up to 3 lines, with only the edit button.
        val isEdit = showList.isEmpty()
        if (isEdit) {
            showList.addAll(allList)
            flMood.flexMaxLine = 2
        } else {
            flMood.flexMaxLine = 3
        }
        flexboxUtils.initFlex(flMood, showList)
        tvMoodEdit.setOnClickListener(::onMoodEditClick)
        tvMoodMore.setOnClickListener(::onMoodViewClick)
        tvMoodEdit.visibility = if (isEdit) View.GONE else View.VISIBLE
        tvMoodMore.visibility = if (!isEdit) View.GONE else View.VISIBLE
    }
}
