/*
 * Drives a horizontally scrolling strip of day cells and keeps it in step with a chart view.
 * initFirst fixes mainCalendar at a start day and calendarLength as the day count, so each adapter
 * position is a day offset from that start; getCal turns an index into a date and getIndex does
 * the reverse. setCalendarView, run once per RecyclerView, wires the chart callbacks, a
 * CenterSnapHelper, the adapter and a scroll listener, then centres today. currentIndex is the one
 * selected position shared by binding, jumping and the scroll listener, and it stays -1 until the
 * first centring. callbackScroll marks a scroll whose end must report the selected date through
 * the time callback.
 */
package taltedex.eh.com.home.view.home.v2.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.MonthUtils

import java.util.Calendar
import java.util.Date

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R as AppResources
import taltedex.eh.com.home.widget.HomePageV2SlideCalendarView
import taltedex.eh.com.profile.R as ProfileResourceIds
import com.taltedex.taltedex.common.biz.R as CommonResources
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomeV2SlideChartUtils {
    /**
     * -1 means nothing is selected yet; only notifyItem changes it.
     */
    internal var currentIndex = -1 //当前选中的index
    private val weekList = mutableListOf<String>() //星期的list
    private val mainCalendar = Calendar.getInstance() //小日历的起始日期

    private var calendarLength = 0 //显示的天数

    /**
     * 获取index对应的日期 相当于构造一个index对应的日期
     */
    internal fun getCal(index: Int): Calendar {
        // A fresh Calendar per call, so callers may change it without moving mainCalendar; index 0
        // is the start day and index 1 the day after.
        return Calendar.getInstance().also {
            it.timeInMillis = mainCalendar.timeInMillis
            it.add(Calendar.DAY_OF_MONTH, index)
        }
    }


    /**
     * 获取date对应的当前小日历的index
     */
    private fun getIndex(date: Date): Int {
        return DateUtil.getDayInterval(mainCalendar.time, date)
    }

    /**
     * 初始化日历标转
     */
    private fun initFirst() {
        // 开始时间
        val start = DateUtil.getYYMMDDDate("2017-01-01")
        // 结束时间
        val end = DateUtil.getYYMMDDDate("${mainCalendar.get(Calendar.YEAR) + 1}-12-31")
        // This must come after the end is computed: the end year is read from mainCalendar while
        // it still holds the current time, giving the last day of next year, whereas setting the
        // start first would base the end on the start's year.
        mainCalendar.time = start
        // 显示天数
        calendarLength = DateUtil.getDayInterval(start, end)

        AppLog.devLog("显示的天数: ${calendarLength} , 开始时间: ")
    }

    /**
     * Builds a sample cycle with one DayUnitDSOutput per listed value, 30 in all. dayOfCycle
     * counts up from 1 across the lists in the order they are added, and each date is one day
     * after the previous, starting at the given date or now. For example, the third entry gets
     * dayOfCycle 3 and basicTime plus two days.
     */
    fun initExampleDay(date: Date?): ArrayList<DayUnitDSOutput> {
        val exampleList: ArrayList<DayUnitDSOutput> = arrayListOf()

        val start_day = 1
        val menstrualFlow = listOf(10f, 10.3f, 10.9f, 10.98f, 10.99f)
        val follicularPhase = listOf(15f, 18.71f, 19.46f, 19.93f, 19.99f)
        val fertilePhase = listOf(43.01f, 63.38f, 68.95f, 90.22f, 95f)
        val ovulation = listOf(83.37f)
        val lutealPhase = listOf(58.61f, 22.7f, 20.39f, 20.21f, 20f, 20f, 20f, 20f, 14.44f, 10.79f, 10.73f, 10.11f, 10f, 10f)

        val basicTime = date?.time ?: Date().time

        var start_date = start_day

        fun addExampleDay(values: List<Float>, periodState: Int, achieveForecast: Int) {
            for (value in values) {
                val dayUnitDSOutput = DayUnitDSOutput()
                dayUnitDSOutput.dayOfCycle = start_date++
                dayUnitDSOutput.date = (dayUnitDSOutput.dayOfCycle - 1) * DateUtil.oneDayTime + basicTime
                dayUnitDSOutput.setPeriodState(periodState)
                dayUnitDSOutput.periodAchieveForecast = achieveForecast
                dayUnitDSOutput.setHeightPercent(value)

                exampleList.add(dayUnitDSOutput)

            }
        }

        // 添加数据
        addExampleDay(menstrualFlow, 1, 1)
        addExampleDay(follicularPhase, 2, 2)
        addExampleDay(fertilePhase, 3, 3)
        addExampleDay(ovulation, 5, 4)
        addExampleDay(lutealPhase, 2, 5)

        return exampleList
    }

    /**
     * 跳转到对应的当前的日历
     */
    fun jumpDay(date: Date, view: RecyclerView?) {
        // A gone strip or one with no adapter is ignored, as is any jump before the first centring
        // has set currentIndex, or to the day already selected.
        if (view?.visibility == View.GONE) {
            return //继续过滤掉recyclerview不可用的情况
        }
        view?.adapter ?: return
        val index = getIndex(date)
        if (currentIndex == -1 || currentIndex == index) {
            return
        }
        AppLog.devLog("jumpDay: $index")
        // Not forced, so an on-screen target scrolls smoothly and a far one is placed directly.
        scrollToCenter(index, view, false)
    }


    //是否需要回调
    internal var callbackScroll: Boolean = false


    /**
     * Used by the direct-placement path in smoothScrollToCenter, which reports the date itself
     * instead of waiting for the scroll listener.
     */
    private var onChangeTime: ((Date) -> Unit)? = null

    fun setCalendarView(
        view: RecyclerView?,
        chartView: HomeV2SlideChartView?,
        callbackTime: ((Date) -> Unit)?,
        chartClickAction: (() -> Unit)?
    ) {
        view ?: return
        // An existing adapter means this strip is already set up; returning here also keeps
        // weekList from being filled twice.
        if (view.adapter != null) return
        initFirst()
        onChangeTime = callbackTime
        // 初始化图标
        chartView?.initChartDefault()
        chartView?.setCallback(object : HomeV2SlideChartView.ScrollCallback {
            override fun scrollToChangeDate(date: Date?) {
                if (date == null) return

                // Set before jumping so that the date reached is reported once the move ends.
                callbackScroll = true
                jumpDay(date, view)
                AppLog.devLog("移动的距离: $date")
            }

            override fun onChartClick(x: Float, y: Float) {
                chartClickAction?.invoke()
            }

            override fun onXAxisClick(type: Int) {
                // 图表的阶段类型转换为教育弹窗中的阶段（从1开始，对应下面的名称列表）
                val chooseCyclePhase = when (type) {
                    // Maps the chart type to a 1-based phase. For example, type 3 becomes 4, which
                    // also picks the fourth tracking name, Ovulation. Unlisted types fall back to
                    // 1.
                    1 -> 3
                    3 -> 4
                    5 -> 2
                    6 -> 5
                    else -> 1
                }
                FlutterPage.openFlutterPage("homeChartEduDialog")
                    .withInt("chooseCyclePhase", chooseCyclePhase)
                    .withBoolean("isPopWindow", true)
                    .navigation()
                TrackerUtils.trackEvent(
                    "Homepage/Top/Key/Click",
                    mapOf(
                        "Button_name" to
                            arrayListOf(
                                "Period",
                                "Follicular",
                                "Fertile Window",
                                "Ovulation",
                                "Luteal"
                            ).getOrNull(chooseCyclePhase - 1)
                    )
                )
            }
        })
        //扩充默认snap 确保一只处于中心
        val defaultSnap = CenterSnapHelper()
        // Keeps each settled scroll centred on one cell and is queried again by the scroll
        // listener below.
        defaultSnap.attachToRecyclerView(view)
        weekList.addAll(MonthUtils.getWeekSun(view.context))


        view.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount(): Int {
                return calendarLength
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                // 设置小日历显示的内容
                val calendarView: HomePageV2SlideCalendarView =
                    holder.getView(AppResources.id.cv_day)
                val tvWeekText = holder.getView<AppCompatTextView>(AppResources.id.tv_week_text)
                val context = calendarView.context

                val cal = getCal(position)
                val currentCal = Calendar.getInstance()

                // Only the cell at currentIndex is drawn selected, which is why notifyItem rebinds
                // both the old and the new position.
                calendarView.setCalendar(cal, position == currentIndex)
                calendarView.postInvalidate() //延期刷新

                if (DateUtil.isSameDay(cal, currentCal)) {
                    tvWeekText.setTextColor(context.resources.getColor(ProfileResourceIds.color.profile_383838))
                    tvWeekText.setText(CommonResources.string.common_today)
                } else {
                    tvWeekText.setTextColor(context.resources.getColor(R.color.util_bdbdbd))
                    // DAY_OF_WEEK is 1 for Sunday, so Sunday reads weekList index 0; a missing
                    // entry shows an empty label.
                    tvWeekText.text = weekList.getOrNull(cal.get(Calendar.DAY_OF_WEEK) - 1) ?: ""
                }

                // A tap marks the scroll for reporting and centres the tapped cell.
                holder.itemView.setOnClickListener {
                    callbackScroll = true
                    scrollToCenter(position, view, false)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val itemView: View =
                    LayoutInflater.from(parent.context).inflate(AppResources.layout.home_v2_top_slide_calendar, parent, false)
                return object : BaseViewHolder(itemView) {}
            }
        }

        //滚动停止后按照当前居中的位置计算出对应的日期
        var scrollState = 0
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is dragging. It is remembered so that only a scroll the user began
                // selects the centred cell when it stops.
                if (newState == 1) {
                    scrollState = newState
                }
                // State 0 is idle.
                if (newState == 0) {
                    if (callbackScroll) {
                        // currentIndex was already moved by notifyItem when the jump or tap
                        // started, so this reports the destination date.
                        callbackTime?.invoke(getCal(currentIndex).time)
                        callbackScroll = false
                    }
                    if (scrollState == 1) {
                        // After a drag, the snapped cell becomes the selection and its date is
                        // reported, unless it was already selected.
                        val position = defaultSnap.findClosestPositionToCenter()
                        if (position != null && position != currentIndex) {
                            notifyItem(position, view)
                            callbackTime?.invoke(getCal(currentIndex).time)
                        }
                    }
                    scrollState = newState
                }
            }
        })

        // 定位到当前时间
        val date = Calendar.getInstance().time
        val position = getIndex(date)
        AppLog.devLog("setCalendarView, position: $position")
        // Placing today's position first gets its cell laid out; the exact centring waits for
        // layout.
        view.scrollToPosition(position)
        val t = System.currentTimeMillis()
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call, so the centring runs only once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                AppLog.devLog("setCalendarView, time: ${System.currentTimeMillis() - t}")
                view.postDelayed({
                    // force takes the offset path even when today's cell is on screen. Its
                    // notifyItem gives currentIndex a first value, after which jumpDay stops
                    // ignoring requests.
                    scrollToCenter(position, view, true)
                }, 300)
            }
        })

    }


    /**
     * 滚动到对应的位置
     */
    internal fun scrollToCenter(position: Int, view: RecyclerView, force: Boolean = false) {
        // The scroll starts before the selection changes, and the listener that fires at the end
        // reads the new currentIndex.
        smoothScrollToCenter(position, view, force)
        notifyItem(position, view)
    }

    private fun smoothScrollToCenter(position: Int, view: RecyclerView, force: Boolean) {
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val itemView = layoutManager.findViewByPosition(position)
        AppLog.devLog("smoothScrollToCenter 是否查找到:   ${itemView != null}")
        // 如果item已被加载到屏幕中，则直接进行平滑滚动到中心的操作
        if (itemView != null && !force) {
            smoothScroll(view, itemView)
            return
        }

        // 如果item未被加载到屏幕中，则直接定位到该位置并使其居中
        val firstVisibleItem = if (layoutManager.childCount > 0) layoutManager.getChildAt(0) else null
        val deltaX = if (firstVisibleItem != null) {
            // This offset from the left edge centres a cell as wide as the first child. For
            // example, a 1080-wide list and 120-wide cells give 480, so the cell spans 480 to 600
            // around the midpoint 540.
            view.measuredWidth / 2 - firstVisibleItem.measuredWidth / 2
        } else {
            0
        }
        layoutManager.scrollToPositionWithOffset(position, deltaX)
        // This path has no scroll to wait for, so a pending report is sent here, and clearing the
        // flag keeps the scroll listener from sending it again.
        if (callbackScroll) {
            onChangeTime?.invoke(getCal(position).time)
            callbackScroll = false
        }
    }

    /**
     * 将指定的item滚动到列表中心
     */
    private fun smoothScroll(spdrv: RecyclerView, pdv: View?, smoothScroll: Boolean = true) {
        pdv ?: return
        //再次读取实时距离
        val centerToPdv = pdv.left + pdv.measuredWidth / 2 - spdrv.measuredWidth / 2
        AppLog.devLog("smoothScroll: ${centerToPdv}")
        if (centerToPdv != 0) {
            if (smoothScroll) {
                spdrv.smoothScrollBy(centerToPdv, 0)
            } else {
                spdrv.scrollBy(centerToPdv, 0)
            }
        }
    }

    /**
     * A repeat of the current index does nothing; otherwise the selection moves and both old and
     * new cells are rebound.
     */
    internal fun notifyItem(next: Int, recyclerView: RecyclerView) {
        if (next == currentIndex) {
            return
        }
        val adapter = recyclerView.adapter ?: return
        val preIndex = currentIndex
        currentIndex = next
        norify(adapter, preIndex)
        norify(adapter, currentIndex)
        AppLog.devLog("notifyItem, next: $next , currentIndex: $preIndex")
    }

    private fun norify(adapter: RecyclerView.Adapter<*>, position: Int) {
        // Skips -1 on the first selection and any index outside the adapter.
        if (position < 0 || position >= adapter.itemCount) {
            return
        }
        adapter.notifyItemChanged(position)
    }
}
