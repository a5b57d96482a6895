/*
 * A bottom dialog for logging the exercise types and exercise minutes of one day, which the user
 * can step back and forward through by day. onCreate builds the chip list from
 * ExerciseSelectionPolicy.visibleTypes() and calls initView to wire the views. It then calls
 * changeTime, which loads the stored record for selectCalendar into the chips, the hour and minute
 * pickers, the cycle-day label and the date caption. Done adds up the selected flags and converts
 * the pickers to minutes. It then saves both under the same getDate12 key that changeTime read
 * from.
 */
package taltedex.eh.com.home.view.dialog

import androidx.core.content.ContextCompat

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.databinding.HomeDialogPhysicalBinding
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.ovulation.AppResourceIds
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

class PhysicalDialog1(c: Context) : ControlDialog(
    c,
    AppResources.style.homeBottomDialog
) {

    lateinit var binding: HomeDialogPhysicalBinding
    /**
     * The exercise mask that changeTime last loaded for the shown day, handed to
     * mergeVisibleSelection on Done; it is 0 when the day has no record.
     */
    private var originalExerciseMask = 0
    val flexboxUtils = FlexboxUtils()

    /**
     * The day being edited, starting at now; the arrow buttons change this instance in place.
     */
    private var selectCalendar: Calendar = Calendar.getInstance()
    /**
     * Refreshes every widget from the record for selectCalendar, so binding and list must already
     * be set; a missing record reads as mask 0 and 0 minutes.
     */
    private fun changeTime() {
        val btRemcord = MemData.getTimeBtrecordMap()[DateUtil.getDate12(selectCalendar.time)]
        val exercise = btRemcord?.exercise ?: 0
        val exerciseTime = btRemcord?.exerciseTime ?: 0
        originalExerciseMask = exercise

        // Each exercise type is a bit flag inside the stored mask
        list.forEach {
            // A chip is selected when its flag bit is set in the mask, e.g. flag 4 against mask 5
            // (binary 101) gives 4, so the chip is selected.
            it.isSelect = (it.value and exercise) >= 1
        }
        flexboxUtils.refreshFlex(binding.flType, list)

        var hr = 0
        var min = 0
        // Splits stored minutes into hours and minutes, e.g. 95 gives hr 1 and min 35; zero or
        // negative values leave both at 0.
        if (exerciseTime > 0) {
            hr = exerciseTime / 60
            min = exerciseTime - hr * 60
        }

        setHrState(hr)
        binding.tvHr.text = hr.toString()
        binding.tvMin.text = min.toString()

        // The picker lists hold the values 0..23 and 0..59, so the index of a value equals the
        // value itself.
        binding.wpHour.setSelectedItemPosition(horList.indexOf(hr))
        binding.wpMin.setSelectedItemPosition(minList.indexOf(min))

        val today = Calendar.getInstance()

        // If the day has no status entry or its cycle day is 0 or less, the label is hidden and
        // cleared.
        val cycleDayStr = MemData.dateStatusMap[DateUtil.getDate12(selectCalendar.time)].let {
            if (it == null || it.cdDay <= 0) {
                null
            } else {
                context.getString(
                    com.taltedex.taltedex.common.biz.AppResources.string.calendar_cycle_day,
                    it.cdDay.toString()
                )
            }
        }
        if (cycleDayStr == null) {
            binding.tvCd.visibility = View.GONE
            binding.tvCd.text = ""
        } else {
            binding.tvCd.visibility = View.VISIBLE
            binding.tvCd.text = cycleDayStr
        }

        // On today the forward arrow is tinted grey, matching the ivRight listener, which ignores
        // clicks on today.
        if (isSameDay(selectCalendar, today)) {
            binding.tvTime.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_today)
            binding.ivRight.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    AppResourceIds.color.ovulation_caced7
                )
            )
        } else {
            binding.ivRight.imageTintList = null
            // Reuses today, moved back one day, to test for yesterday; any other day gets a
            // formatted month-and-day caption.
            today.add(Calendar.DAY_OF_MONTH, -1)
            if (isSameDay(selectCalendar, today)) {
                binding.tvTime.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_yesterday)
            } else {
                binding.tvTime.text = DateUtil.formatMonthAndTH(
                    selectCalendar.timeInMillis,
                    LocaleUtil.getAppLanguage()
                )
            }
        }
    }

    private fun isSameDay(calendar: Calendar, today: Calendar): Boolean {
        return DateUtil.isSameDay(calendar.time, today.time)
    }

    /**
     * One entry per visible exercise type, with its bit flag in value; changeTime sets isSelect
     * and Done reads it.
     */
    private val list = ArrayList<FlexboxBean>()

    private fun initView() {
        binding.llChangeTime.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.flTitle.visibility = View.GONE
        // Stepping back has no lower limit.
        binding.ivLeft.setOnClickListener {
            selectCalendar.add(Calendar.DAY_OF_MONTH, -1)
            changeTime()
            track(
                "PCOS/Support/LogPop/Switch/Click",
                mapOf("Button" to "left")
            )
        }
        binding.ivRight.setOnClickListener {
            // Stops the user from moving past the current day.
            if (DateUtil.isSameDay(selectCalendar.time, Calendar.getInstance().time)) {
                return@setOnClickListener
            }
            selectCalendar.add(Calendar.DAY_OF_MONTH, 1)
            changeTime()
            track(
                "PCOS/Support/LogPop/Switch/Click",
                mapOf("Button" to "right")
            )
        }
        binding.wpHour.setData(horList)
        binding.wpMin.setData(minList)
        binding.wpHour.setOnItemSelectedListener { picker, data, position ->
            binding.tvHr.text = data.toString()
            // If position is outside the list, getOrNull gives null, which setHrState treats as
            // non-zero, so the hour label is shown.
            setHrState(horList.getOrNull(position))
        }
        binding.wpMin.setOnItemSelectedListener { picker, data, position ->
            binding.tvMin.text = data.toString()
        }
        // Builds the new mask by adding the flags of selected chips, e.g. flags 1 and 4 give 5. It
        // then builds the minutes from the pickers, e.g. 1 h and 35 min give 95.
        findViewById<View>(AppResources.id.tv_done).setOnClickListener {
            var value = 0
            list.forEach {
                if (it.isSelect) {
                    value += it.value
                }
            }
            var time = 0
            horList.getOrNull(binding.wpHour.currentItemPosition)?.let {
                time+= it * 60
            }
            minList.getOrNull(binding.wpMin.currentItemPosition)?.let {
                time+=it
            }

            // Passes the mask loaded for this day together with the new selection, and leaves the
            // merge to ExerciseSelectionPolicy.
            DailyLogsModel().saveExercise(
                DateUtil.getDate12(selectCalendar.time),
                ExerciseSelectionPolicy.mergeVisibleSelection(originalExerciseMask, value),
                time
            )
            dismiss()
            track("PCOS/Support/LogPop/Done/Click", mapOf<String, Any>())
        }
    }

    private val horList = (0..23).toList()
    private val minList = (0..59).toList()

    /**
     * Hides the hour number and its unit only for exactly 0; null counts as non-zero.
     */
    private fun setHrState(integer: Int?) {
        binding.tvHr.visibility = if (integer != 0) View.VISIBLE else View.GONE
        binding.hr.visibility = if (integer != 0) View.VISIBLE else View.GONE
    }

    /**
     * Copies the optional parameters and then sets Popup and Prev_Page, which replace any caller
     * keys with the same names.
     */
    private fun track(event: String, param: Map<String, Any>?) {
        val map = HashMap<String, Any>()
        param?.let {
            map.putAll(it)
        }
        map["Popup"] = "physical"
        map["Prev_Page"] = "conception"
        TrackerUtils.trackEvent(event, map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeDialogPhysicalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setGravity(Gravity.BOTTOM)
        // The window fills the width (-1) and wraps its content height (-2).
        window?.setLayout(-1, -2)

        // The list must be filled before changeTime runs, or no chip can take the loaded
        // selection.
        list.addAll(ExerciseSelectionPolicy.visibleTypes().map {
            FlexboxBean(
                DailyLogTypeMsgUtils.getExerciseMessage(it),
                DailyLogTypeMsgUtils.getExerciseIcon(it),
                it.flag
            )
        })

        initView()
        changeTime()
    }

}
