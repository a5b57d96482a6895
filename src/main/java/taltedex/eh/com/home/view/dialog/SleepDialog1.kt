/*
 * Bottom dialog that edits a sleep duration as hours plus minutes on two wheel pickers for one
 * selected day. In standalone mode the arrows move the day back, or forward up to today, and each
 * move reloads that day's stored minutes from MemData and its cycle-day label; Done saves through
 * DailyLogsModel and sends tracking events. Calling isDailyLog before the dialog is created
 * switches it to daily-log mode: the day switcher is hidden, the given minutes are shown, Done
 * passes the total to the callback instead of saving, and tracking is skipped.
 */
package taltedex.eh.com.home.view.dialog

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.R as CommonResources
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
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

class SleepDialog1(c: Context) : ControlDialog(c, AppResources.style.homeBottomDialog) {

    private var isDailyLog = false

    private var sleepTime = 0
    private var callback: ((Int) -> Unit)? = null
    /**
     * Sent as a tracking parameter; it becomes "dailyLog" in daily-log mode, where track returns
     * early anyway.
     */
    private var Prev_Page = "conception"
    lateinit var binding: HomeDialogPhysicalBinding

    /**
     * Must run before onCreate, since initView and changeTime read isDailyLog there; returns this
     * for chaining. sleepTime is total minutes, e.g. 450 shows as 7 h 30 min.
     */
    fun isDailyLog(sleepTime: Int, back: (Int) -> Unit): SleepDialog1 {
        this.sleepTime = sleepTime
        callback = back
        isDailyLog = true
        Prev_Page = "dailyLog"
        return this
    }

    /**
     * The day being edited; it starts at the current time and is shifted one day at a time by the
     * arrow buttons.
     */
    private var selectCalendar: Calendar = Calendar.getInstance()
    /**
     * Each value equals its position, so indexOf(value) is the wheel position to select.
     */
    private val horList = IntRange(0, 23).toList()
    private val minList = IntRange(0, 59).toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeDialogPhysicalBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
        // Runs after initView so the wheels already have data when changeTime sets their
        // positions.
        changeTime()
    }

    private fun changeTime() {
        val date12 = DateUtil.getDate12(selectCalendar.time)
        // In daily-log mode the passed minutes are used whatever the selected day; otherwise the
        // stored record for the day key is used, or 0 when there is none.
        val map = if (isDailyLog) sleepTime else MemData.getTimeBtrecordMap()[date12]?.showSleepTime ?: 0

        val hrTime: Int
        val min: Int

        // Splits minutes into hours and remainder, e.g. 450 gives 7 and 30; zero or negative
        // values show as 0:00.
        if (map > 0) {
            hrTime = map / 60
            min = map % 60
        } else {
            hrTime = 0
            min = 0
        }

        setHrState(hrTime)
        binding.tvHr.text = hrTime.toString()
        binding.tvMin.text = min.toString()
        binding.wpHour.setSelectedItemPosition(this.horList.indexOf(hrTime))
        binding.wpMin.setSelectedItemPosition(this.minList.indexOf(min))
        val instance = Calendar.getInstance()
        val dateStatus = MemData.dateStatusMap[date12]
        // The cycle-day label appears only for a positive cycle day and is cleared and removed
        // from layout otherwise.
        if (dateStatus != null && dateStatus.cdDay > 0) {
            binding.tvCd.text =
                context.getString(CommonResources.string.calendar_cycle_day, dateStatus.cdDay.toString())
            binding.tvCd.visibility = View.VISIBLE
        } else {
            binding.tvCd.text = ""
            binding.tvCd.visibility = View.GONE
        }

        when {
            // Today is tinted on the right arrow and labelled "today"; other days clear the tint
            // and are labelled "yesterday" or with a formatted month and day.
            selectCalendar.isSameDay(instance) -> {
                binding.tvTime.setText(CommonResources.string.common_today)
                binding.ivRight.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, AppResourceIds.color.ovulation_caced7))
            }
            else -> {
                binding.ivRight.imageTintList = null
                // Moves the reference calendar back one day so the next check detects yesterday.
                instance.add(Calendar.DATE, -1)
                when {
                    selectCalendar.isSameDay(instance) -> {
                        binding.tvTime.setText(CommonResources.string.common_yesterday)
                    }
                    else -> {
                        binding.tvTime.text =
                            DateUtil.formatMonthAndTH(selectCalendar.timeInMillis, LocaleUtil.getAppLanguage())
                    }
                }
            }
        }
    }

    /**
     * Compares calendar days through DateUtil, so differing times of day still count as the same
     * day.
     */
    private fun Calendar.isSameDay(another: Calendar): Boolean {
        return DateUtil.isSameDay(time, another.time)
    }

    /**
     * Sets up the standalone layout first, then the daily-log branch swaps in the top title bar
     * and hides the day switcher.
     */
    private fun initView() {
        binding.llChangeTime.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.flTitle.visibility = View.GONE
        binding.flType.visibility = View.GONE
        binding.tvDurText.visibility = View.GONE
        binding.tvDone.setText(CommonResources.string.common_save)
        binding.tvTitle.setText(CommonResources.string.common_sleep)
        if (isDailyLog) {
            binding.llChangeTime.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.flTitle.visibility = View.VISIBLE
            binding.tvTitleTop.setText(CommonResources.string.common_sleep)
            binding.tvDone.setText(CommonResources.string.common_done)
        }
        binding.cancel.setOnClickListener { dismiss() }
        binding.ivLeft.setOnClickListener {
            selectCalendar.add(Calendar.DATE, -1)
            changeTime()
            track("PCOS/Support/LogPop/Switch/Click", mapOf("Button" to "left"))
        }
        binding.ivRight.setOnClickListener {
            // no navigation past today
            if (DateUtil.isSameDay(selectCalendar.time, Calendar.getInstance().time)) {
                return@setOnClickListener
            }
            selectCalendar.add(Calendar.DATE, 1)
            changeTime()
            track("PCOS/Support/LogPop/Switch/Click", mapOf("Button" to "right"))
        }

        binding.wpHour.data = this.horList
        binding.wpMin.data = this.minList

        binding.wpHour.setOnItemSelectedListener { picker, data, position ->
            binding.tvHr.text = data.toString()
            // getOrNull gives null for a position outside 0 to 23, which keeps the hour views
            // visible.
            setHrState(horList.getOrNull(position))
        }
        binding.wpMin.setOnItemSelectedListener { picker, data, position ->
            binding.tvMin.text = data.toString()
        }
        findViewById<View>(AppResources.id.tv_done).setOnClickListener {
            // total sleep time in minutes
            val hr: Int = minList.getOrNull(binding.wpMin.currentItemPosition) ?: 0
            val minTime = this.horList.getOrNull(binding.wpHour.currentItemPosition)?.times(60) ?: 0
            val time = minTime + hr
            if (isDailyLog) {
                callback?.invoke(time)
            } else {
                DailyLogsModel().saveSleep(DateUtil.getDate12(selectCalendar.time), time)
            }
            dismiss()
            track("PCOS/Support/LogPop/Done/Click", emptyMap())
        }
    }

    /**
     * Hides the hour number and its unit when the hour is 0, so only minutes show; null leaves
     * them visible.
     */
    private fun setHrState(integer: Int?) {
        binding.tvHr.visibility = if (integer == 0) View.GONE else View.VISIBLE
        binding.hr.visibility = if (integer == 0) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing in daily-log mode; the given parameters are copied, then Popup and Prev_Page
     * are added, replacing any same-named keys.
     */
    private fun track(s: String, map: Map<String, Any>?) {
        if (isDailyLog) return
        val map1 = HashMap<String, Any?>()
        map?.let {
            map1.putAll(map)
        }
        map1["Popup"] = "sleep"
        map1["Prev_Page"] = Prev_Page
        TrackerUtils.trackEvent(s, map1)
    }
}
