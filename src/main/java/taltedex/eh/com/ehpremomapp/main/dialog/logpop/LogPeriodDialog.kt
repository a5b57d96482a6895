/*
 * Shows a bottom-sheet calendar of seven Sunday-to-Saturday weeks where the user taps days to log
 * a period, and passes each tap to EditPeriodModel. onCreate builds the day list, marks days
 * already recorded, and asks the model to select today when needed. It then wires the close and
 * apply buttons and a ViewPager2 in which each page draws one week. Each cell reads its status
 * from the shared MemData.periodDateStatusMap when it is bound, so a tap followed by
 * notifyDataSetChanged redraws from that map. Dismissing the dialog clears
 * MemData.forecastPeriodDateStatusMap and may send a prediction-save event that the apply callback
 * turned on.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import java.util.Calendar
import taltedex.eh.com.datalibrary.entity.DateDay
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.maincalendar.model.EditPeriodModel
import taltedex.eh.com.utillibrary.log.AppLog

class LogPeriodDialog(
    c: Context,
    val model: EditPeriodModel,
) :
    ControlDialog(c, AppResources.style.homeBottomDialog) {

    /**
     * Captured once per dialog instance; all past, future and today checks below compare against
     * this value, not the live clock.
     */
    private val today = DateDay()
    val list = arrayListOf<LogPeriodBean>()
    /**
     * Written by the checkPeriodData callback on apply and read only by the dismiss listener to
     * decide whether to send the predict event.
     */
    var neeDismissTrack: Boolean = false

    /**
     * Forwarded to every LogPopTrackV2 call, so the caller must assign it before the dialog is
     * created for it to be included.
     */
    var trackConfigId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.dialog_log_period)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dayOfWeek = today.cal[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this goes back four weeks plus
        // (dayOfWeek - 1) days, landing on a Sunday. For example, on a Wednesday (4) it goes back
        // 31 days, to the Sunday four weeks before this week's Sunday.
        val firstDateDay = today.plusDay(-(7 * 4 + dayOfWeek) + 1)
        list.add(LogPeriodBean(firstDateDay))
        // The start day plus 48 more gives 49 days, exactly seven full weeks: four past weeks, the
        // current week, and two weeks ahead.
        for (i in 1..48) {
            val dateDay = firstDateDay.plusDay(i)
            list.add(LogPeriodBean(dateDay))
        }
        AppLog.d("firstDateDay: ${firstDateDay.stringDate}, list: ${list.size} ,endDateDay: ${list.last().date.stringDate} ")

        list.forEach { item ->
            val map = MemData.periodDateStatusMap
            val dateStatus = map[item.date.stringDate]
            // Locks days that were already saved as a real, clicked "yjq" status before the dialog
            // opened. Forecast entries stay tappable.
            item.isYjq = dateStatus != null && TextUtils.equals(dateStatus.state, "yjq") && !dateStatus.isForecast && dateStatus.isClick
        }

        val todayDateStatus = MemData.periodDateStatusMap[today.stringDate]
        // Today is preselected through the model unless it already holds a real, clicked status. A
        // missing status also triggers the preselection.
        val isNeedClick = !(todayDateStatus != null && !todayDateStatus.isForecast && todayDateStatus.isClick)
        AppLog.d("todayDate: $todayDateStatus")
        if (isNeedClick) {
            model.clickDay(today, today)
        }

        findViewById<View>(R.id.iv_close).setOnClickListener {
            super.dismiss()
            LogPopTrackV2.closeClicked(LogPopTrackV2.LOG_TYPE_PERIOD, trackConfigId)
            TrackerUtils.trackEvent("LogPeriod/Popup/Close", TrackCommonUtils.getCommonDataMap())
        }
        findViewById<View>(R.id.tv_apply).setOnClickListener {
            // Without isFamRequest the apply button only shows a network error and closes. Nothing
            // is sent to the model.
            if (!MemData.isFamRequest) {
                Toast.makeText(context, context.getString(AppResources.string.common_internet_error), Toast.LENGTH_SHORT)
                    .show()
                dismiss()
                return@setOnClickListener
            }
            // The callback result is stored so the dismiss listener can report a prediction save
            // later.
            model.checkPeriodData(context, false) {
                neeDismissTrack = it
            }
            TrackerUtils.trackEvent("LogPeriod/Popup/Apply", TrackCommonUtils.getCommonDataMap())
        }
        val vp = findViewById<ViewPager2>(R.id.vp)
        vp.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            private fun setView(view: PeriodDayView, dayBean: LogPeriodBean?) {
                dayBean ?: return
                val day = dayBean.date
                val dateStatus = MemData.periodDateStatusMap[day.stringDate]
                AppLog.d("showDay:${day.stringDate} ,dateStatus: $dateStatus")

                var dateDay = 0
                var isClick = false
                // Only non-forecast "yjq" entries supply a cycle day and click state. Every other
                // status draws with 0 and not clicked.
                if (dateStatus != null && TextUtils.equals(dateStatus.state, "yjq") && !dateStatus.isForecast) {
                    dateDay = dateStatus.cdDay
                    isClick = dateStatus.isClick
                }

                if (dayBean.isYjq == null) {
                    dayBean.isYjq = isClick
                }
                // Arguments are: is the day in the future, the cycle day, is it clicked, and is it
                // today. Today is matched by exact timeMills equality.
                view.setBG(day.timeMills > today.timeMills, dateDay, isClick, day.timeMills == today.timeMills)

                view.setDay(day.day.toString())
                view.setOnClickListener {
                    if (dayBean.isYjq == true) {
                        AppLog.d("不可点击, 这是之前记录的经期状态")
                        return@setOnClickListener
                    }
                    if (TextUtils.equals("yq", dateStatus?.state)) {
                        AppLog.d("不可点击 是孕期")
                        NewCommonMessageDialog.Builder(this@LogPeriodDialog.context)
                            .setTitle(AppResources.string.common_tip)
                            .setContent(AppResources.string.calendar_edit_period_pregancy)
                            .setShowOneBtn(true)
                            .setLeftText(AppResources.string.common_ok)
                            .show()
                        return@setOnClickListener
                    }
                    // Future days can be tapped only when they are already clicked, which lets a
                    // selected future day be changed.
                    if (day.after(today) && !isClick) {
                        AppLog.d("未来日期,不可点击")
                        return@setOnClickListener
                    }
                    AppLog.d("可点击")
                    model.clickDay(day, today)
                    // Rebinds every page so that all cells reread MemData.periodDateStatusMap
                    // after the model handles the tap.
                    notifyDataSetChanged()
                    TrackerUtils.trackEvent("LogPeriod/Popup/Date", TrackCommonUtils.getCommonDataMap())
                }
            }

            override fun getItemCount(): Int {
                // Integer division gives one page per week: 49 / 7 = 7 pages. A trailing partial
                // week would be dropped.
                return list.size / 7
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                val startPosition = position * 7
                val sunDay = holder.getView<PeriodDayView>(R.id.v_sun)
                val monDay = holder.getView<PeriodDayView>(R.id.v_mon)
                val tueDay = holder.getView<PeriodDayView>(R.id.v_tue)
                val wedDay = holder.getView<PeriodDayView>(R.id.v_wed)
                val thuDay = holder.getView<PeriodDayView>(R.id.v_thu)
                val friDay = holder.getView<PeriodDayView>(R.id.v_fri)
                val satDay = holder.getView<PeriodDayView>(R.id.v_sat)
                // getOrNull returns null past the end of the list, and setView then leaves that
                // cell unbound.
                setView(sunDay, list.getOrNull(startPosition))
                setView(monDay, list.getOrNull(startPosition + 1))
                setView(tueDay, list.getOrNull(startPosition + 2))
                setView(wedDay, list.getOrNull(startPosition + 3))
                setView(thuDay, list.getOrNull(startPosition + 4))
                setView(friDay, list.getOrNull(startPosition + 5))
                setView(satDay, list.getOrNull(startPosition + 6))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(this@LogPeriodDialog.context)
                        .inflate(R.layout.item_log_period, parent, false)
                )
            }
        }
        // Page 4 is the week that contains today, because pages 0 to 3 are the four earlier weeks.
        vp.setCurrentItem(4, false)
        // Back or outside-touch cancellation is logged as a close, like the close button.
        setOnCancelListener {
            LogPopTrackV2.closeClicked(LogPopTrackV2.LOG_TYPE_PERIOD, trackConfigId)
        }
        LogPopTrackV2.pageViewed(LogPopTrackV2.LOG_TYPE_PERIOD, trackConfigId)
        TrackerUtils.trackEvent("LogPeriod/Popup/PV", TrackCommonUtils.getCommonDataMap())

        setOnDismissListener {
            // 清除编辑弹窗展示过程的数据
            MemData.forecastPeriodDateStatusMap.clear()
            // Set only when the apply callback reported true.
            if (neeDismissTrack) {
                TrackerUtils.trackEvent("Period/Edit/Save/Predict")
            }
        }
    }
}
