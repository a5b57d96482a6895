/*
 * Keeps a week-strip CalendarView in step with the date its host owns. init sets the range, the
 * listeners and the first selection. onSelect then either commits a selection through
 * host.onDateChosen or, while the week pager is still scrolling, stores a swipe landing in
 * pendingDate. The page-change and attach listeners on the found WeekViewPager call onPagerIdle
 * when scrolling stops or the pager detaches mid-swipe, and onPagerIdle settles that landing
 * through HomeV4WeekCalendarLogic. syncSelection moves the view to a host-driven date with syncing
 * set, so selections it causes are not treated as swipes, and the header row and today capsule are
 * redrawn from the displayed week.
 */
package taltedex.eh.com.home.view.home.v4

import androidx.core.content.ContextCompat
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.WeekViewPager
import com.taltedex.taltedex.common.biz.utils.MonthUtils
import java.util.Date
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * Binds the home week [CalendarView] to its [Host], follows the week ViewPager and settles the
 * selected date once a swipe has ended.
 */
internal class HomeV4WeekCalendarBinder(private val host: Host) {

    /** What the binder needs from its owner. */
    interface Host {
        /**
         * Nullable; every lookup through it returns early when it is null.
         */
        fun topView(): View?
        fun isAdded(): Boolean
        fun currentDate(): Date
        /**
         * Only a true result makes commitDate read the host's current date afterwards and consider
         * restoring that selection.
         */
        fun onDateChosen(date: Date): Boolean?
        fun track(eventId: String)
    }

    /**
     * Mirrors the last state reported by the observed pager; observeWeekPager resets it to idle
     * for a new pager.
     */
    private var pagerScrollState = ViewPager.SCROLL_STATE_IDLE
    /**
     * True only while syncSelection's scrollToCalendar call runs, reset in its finally block.
     */
    private var syncing = false
    /**
     * Swipe landing awaiting settlement. Clicks, the today capsule, syncSelection, a newly
     * observed pager and onPagerIdle all clear it, and the identity check in deferSwipeSelection
     * detects a newer landing.
     */
    private var pendingDate: Date? = null
    private var observedPager: ViewPager? = null
    private val detachSettleHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Settles a pending swipe landing when the pager is detached while still scrolling.
    private val pagerAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Posted so the layout request runs after attachment completes, and only if this is
            // still the observed pager.
            view.post {
                if (view === observedPager && view.isAttachedToWindow) view.requestLayout()
            }
        }
        override fun onViewDetachedFromWindow(view: View) {
            // Acts only for the observed pager when it detaches mid-scroll with a landing still
            // pending.
            if (view !== observedPager || pagerScrollState == ViewPager.SCROLL_STATE_IDLE || pendingDate == null) return
            // The parent is captured now, before the posted check runs.
            val parentView = host.topView()?.parent as? View
            detachSettleHandler.post {
                if (view === observedPager && HomeV4WeekCalendarLogic.shouldSettleAfterDetach(
                        pendingDate != null, view.isAttachedToWindow, parentView != null && parentView.isAttachedToWindow)) {
                    // forceTransient skips the scroll-state guard, because a pager detached
                    // mid-scroll may never report idle.
                    onPagerIdle(forceTransient = true)
                }
            }
        }
    }

    private val pagerListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            pagerScrollState = state
            if (state != ViewPager.SCROLL_STATE_IDLE) return
            // An idle state reached during syncSelection drops the landing instead of settling it;
            // otherwise settlement is posted to run after this callback.
            if (syncing) pendingDate = null
            else observedPager?.post { onPagerIdle(forceTransient = false) }
        }
    }

    /**
     * todayWeek is the Sunday-based week index of today within the displayed week, or null when
     * today is not shown.
     */
    private fun refreshWeekRow(todayWeek: Int?) {
        if (!host.isAdded()) return
        val root = host.topView() ?: return
        val context = root.context
        val weekNames = MonthUtils.getWeekStr(context)
        (root.findViewById<LinearLayout?>(R.id.ll_week))?.let { row ->
            // Calendar weeks count from Sunday; shift the column when the week starts on Monday.
            val todayColumn = if (todayWeek != null && !UserInfoSp.getInstance().calenderSettingStartSunday) {
                (todayWeek + 6) % 7
            } else todayWeek
            // For example, with a Monday start, Sunday (0) maps to column (0+6)%7 = 6 and
            // Wednesday (3) maps to column 2. Columns past the end of weekNames get null text.
            for (index in 0 until row.childCount) {
                val title = row[index] as? TextView ?: continue
                val isToday = todayColumn != null && index == todayColumn
                if (isToday) title.setText(com.taltedex.taltedex.common.biz.R.string.common_today)
                else title.text = weekNames.getOrNull(index)
                title.setTextColor(ContextCompat.getColor(
                    context,
                    if (isToday) R.color.home_v4_text_primary else R.color.home_v4_text_secondary))
                title.setTypeface(null, if (isToday) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    /**
     * HIDDEN hides ll_today. TODAY_AFTER shows the end arrow, TODAY_BEFORE shows the start arrow,
     * and any other value shows the capsule without arrows.
     */
    private fun applyTodayCapsule(capsule: HomeV4WeekCalendarLogic.TodayCapsule) {
        val root = host.topView() ?: return
        root.findViewById<View?>(R.id.ll_today)?.visibility = if (capsule ==
            HomeV4WeekCalendarLogic.TodayCapsule.HIDDEN) View.GONE else View.VISIBLE
        root.findViewById<View?>(R.id.iv_today_arrow_end)?.visibility = if (capsule ==
            HomeV4WeekCalendarLogic.TodayCapsule.TODAY_AFTER) View.VISIBLE else View.GONE
        root.findViewById<View?>(R.id.iv_today_arrow_start)?.visibility = if (capsule ==
            HomeV4WeekCalendarLogic.TodayCapsule.TODAY_BEFORE) View.VISIBLE else View.GONE
    }

    private fun calendarView(): CalendarView? = host.topView()
        ?.findViewById(R.id.calendar_view)

    /**
     * The current date is read after onDateChosen runs; the logic helper then decides from that
     * date, the week match and userTriggered whether to select it again.
     */
    private fun commitDate(view: CalendarView, date: Date, userTriggered: Boolean) {
        if (host.onDateChosen(date) == true) {
            val previous = host.currentDate()
            val week = HomeV4WeekCalendarLogic.isSameWeek(previous, date, firstDayOfWeek())
            if (HomeV4WeekCalendarLogic.shouldRestoreSelectionAfterModeDialog(
                    userTriggered, week)) select(view, previous)
        }
    }

    /**
     * Records the landing from sameWeekdayInWeek, bounded by minDate and maxDate, for onPagerIdle
     * to commit later.
     */
    private fun deferSwipeSelection(view: CalendarView, date: Date, current: Date, firstDay: Int) {
        val landing = HomeV4WeekCalendarLogic.sameWeekdayInWeek(
            date, current, firstDay, minDate(), maxDate())
        pendingDate = landing
        // The slide event is tracked only when the landing is a different day from the host's
        // current date.
        if (!DateUtil.isSameDay(landing, current)) host.track("Homepage/Calendar/Slide")
        // A swipe can land on a different weekday of the displayed week. Move only the existing
        // CalendarView selection to the landing date, without committing it yet.
        if (!DateUtil.isSameDay(landing, date)) view.post {
            if (pendingDate === landing && displayedWeekContains(landing)) select(view, landing)
        }
    }

    /**
     * The displayed week start is derived from the pager's currentItem counted from minDate; with
     * no observed pager the answer is false.
     */
    private fun displayedWeekContains(date: Date): Boolean {
        val pager = observedPager ?: return false
        val firstDay = firstDayOfWeek()
        val start = HomeV4WeekCalendarLogic.displayedWeekStart(
            pager.currentItem, minDate(), firstDay)
        return HomeV4WeekCalendarLogic.isSameWeek(date, start, firstDay)
    }

    /**
     * Depth-first search returning the first WeekViewPager found, including the view itself.
     */
    private fun findWeekPager(view: View): WeekViewPager? {
        if (view is WeekViewPager) return view
        val group = view as? ViewGroup ?: return null
        for (index in 0 until group.childCount) {
            findWeekPager(group.getChildAt(index))?.let { return it }
        }
        return null
    }

    private fun firstDayOfWeek(): Int = if (UserInfoSp.getInstance().calenderSettingStartSunday) {
        java.util.Calendar.SUNDAY
    } else java.util.Calendar.MONDAY

    /**
     * java.util.Calendar months are zero-based and the library's are one-based, so March is 2
     * there and 3 in selected.month.
     */
    private fun isSelected(view: CalendarView, date: Date): Boolean {
        val selected = view.selectedCalendar ?: return false
        val expected = java.util.Calendar.getInstance().apply { time = date }
        return expected[java.util.Calendar.YEAR] == selected.year &&
            expected[java.util.Calendar.MONTH] + 1 == selected.month &&
            expected[java.util.Calendar.DAY_OF_MONTH] == selected.day
    }

    /**
     * Midnight on December 31 of next year, because clear() drops the time fields and month index
     * 11 is December.
     */
    private fun maxDate(): Date = java.util.Calendar.getInstance().let { cal ->
        val year = cal[java.util.Calendar.YEAR] + 1
        cal.clear(); cal.set(year, 11, 31); cal.time
    }

    /**
     * Midnight on January 1 of MIN_YEAR.
     */
    private fun minDate(): Date = java.util.Calendar.getInstance().let { cal ->
        cal.clear(); cal.set(MIN_YEAR, 0, 1); cal.time
    }

    /**
     * Does nothing for the pager already observed; otherwise moves both listeners to the new pager
     * and forgets the old pager's state.
     */
    private fun observeWeekPager(view: CalendarView) {
        val pager = findWeekPager(view) ?: return
        if (pager === observedPager) return
        observedPager?.removeOnPageChangeListener(pagerListener)
        observedPager?.removeOnAttachStateChangeListener(pagerAttachListener)
        pager.addOnPageChangeListener(pagerListener)
        pager.addOnAttachStateChangeListener(pagerAttachListener)
        observedPager = pager
        pagerScrollState = ViewPager.SCROLL_STATE_IDLE
        pendingDate = null
    }

    /**
     * The landing is read and cleared before settling, so a second idle callback cannot commit it
     * again.
     */
    private fun onPagerIdle(forceTransient: Boolean) {
        if (!host.isAdded() || (!forceTransient && pagerScrollState != ViewPager.SCROLL_STATE_IDLE)) return
        val view = calendarView() ?: return
        if (view.visibility == View.GONE) return
        val pager = observedPager ?: return
        val landing = pendingDate
        pendingDate = null
        val current = host.currentDate()
        val firstDay = firstDayOfWeek()
        val start = HomeV4WeekCalendarLogic.displayedWeekStart(pager.currentItem, minDate(), firstDay)
        val target = HomeV4WeekCalendarLogic.settleTarget(
            landing, current, start, firstDay, minDate(), maxDate())
        if (target != null) {
            if (target.selfHealed) host.track("Homepage/Calendar/Slide")
            select(view, target.date)
            // A settled swipe counts as not user-triggered when commitDate decides on restoring.
            commitDate(view, target.date, userTriggered = false)
            return
        }
        // No landing to settle: keep the current date selected while its week is displayed.
        if (HomeV4WeekCalendarLogic.isSameWeek(current, start, firstDay) && !isSelected(view, current)) {
            select(view, current)
        }
    }

    private fun onSelect(view: CalendarView, calendar: Calendar, userTriggered: Boolean) {
        val date = Date(calendar.timeInMillis)
        // Dates before minDate are ignored entirely.
        if (date.before(minDate())) return
        val current = host.currentDate()
        val firstDay = firstDayOfWeek()
        // True only when the pager is moving and syncSelection is not running.
        val inactiveSettlement = !syncing && pagerScrollState != ViewPager.SCROLL_STATE_IDLE
        if (HomeV4WeekCalendarLogic.shouldDeferSelection(userTriggered, inactiveSettlement))
            return deferSwipeSelection(view, date, current, firstDay)
        var committed = date
        if (userTriggered) {
            // A click drops any landing left over from an earlier swipe.
            pendingDate = null
            host.track("Homepage/Date/Slide")
        } else {
            // A programmatic selection outside the current date's week is realigned to the same
            // weekday and reselected before commit.
            if (!HomeV4WeekCalendarLogic.isSameWeek(date, current, firstDay)) {
                val alignedDate = HomeV4WeekCalendarLogic.sameWeekdayInWeek(
                    date, current, firstDay, minDate(), maxDate())
                if (!DateUtil.isSameDay(alignedDate, date)) {
                    select(view, alignedDate)
                    committed = alignedDate
                }
            }
            if (!DateUtil.isSameDay(committed, current)) host.track("Homepage/Calendar/Slide")
        }
        commitDate(view, committed, userTriggered)
    }

    /**
     * Moves the view without touching syncing, so any selection callback it causes goes through
     * onSelect's normal path.
     */
    private fun select(view: CalendarView, date: Date) {
        val expected = java.util.Calendar.getInstance().apply { time = date }
        view.scrollToCalendar(
            expected[java.util.Calendar.YEAR],
            expected[java.util.Calendar.MONTH] + 1,
            expected[java.util.Calendar.DAY_OF_MONTH], false, false)
    }

    fun applyWeekStartSetting() {
        val view = calendarView()
        if (UserInfoSp.getInstance().calenderSettingStartSunday) view?.setWeekStarWithSun()
        else view?.setWeekStarWithMon()
        refreshDisplayedWeekHeader()
    }

    /**
     * Half-open range from minDate to the day after maxDate. For example, 18:00 on December 31 of
     * next year passes because the bound is the following midnight.
     */
    fun isSelectable(date: Date): Boolean {
        val calendar = java.util.Calendar.getInstance().apply { time = maxDate() }
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1)
        return !date.before(minDate()) && date.before(calendar.time)
    }

    fun init() {
        val view = calendarView() ?: return
        val now = java.util.Calendar.getInstance()
        // Same bounds as minDate and maxDate, written with one-based months.
        view.setRange(MIN_YEAR, 1, 1, now[java.util.Calendar.YEAR] + 1, 12, 31)
        view.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                onSelect(view, calendar, isClick)
            }
            override fun onCalendarOutOfRange(calendar: Calendar) {}
        })
        view.setOnWeekChangeListener { values -> refreshDisplayedWeekHeader(values) }
        observeWeekPager(view)
        // The first selection is made only after the listener is set and the pager is observed.
        select(view, now.time)
        host.topView()?.findViewById<View?>(R.id.ll_today)?.setOnClickListener {
            // The today tap drops any swipe landing and hands the host the current moment
            // directly, without calling select.
            pendingDate = null
            host.onDateChosen(Date())
        }
    }

    /**
     * The week-change listener passes the new week; other callers fall back to the view's current
     * week.
     */
    fun refreshDisplayedWeekHeader(values: MutableList<Calendar>? = null) {
        val view = calendarView() ?: return
        if (view.visibility == View.GONE) return
        val week = values ?: view.currentWeekCalendars
        // Passes today's week index only if today is in the displayed week.
        refreshWeekRow(week.firstOrNull { it.isCurrentDay }?.week)
        val weekStart = week.firstOrNull()
        // An empty week hides the capsule; otherwise the first day decides its state against
        // today.
        applyTodayCapsule(
            if (weekStart == null) HomeV4WeekCalendarLogic.TodayCapsule.HIDDEN
            else HomeV4WeekCalendarLogic.todayCapsule(
                Date(weekStart.timeInMillis), Date(), firstDayOfWeek()))
    }

    fun syncSelection(date: Date) {
        val view = calendarView() ?: return
        if (view.visibility == View.GONE) return
        pendingDate = null
        // No scroll happens when the date is already selected, but the header is still refreshed.
        if (!isSelected(view, date)) {
            val target = java.util.Calendar.getInstance().apply { time = date }
            syncing = true
            try {
                view.scrollToCalendar(
                    target[java.util.Calendar.YEAR], target[java.util.Calendar.MONTH] + 1,
                    target[java.util.Calendar.DAY_OF_MONTH], false)
            } finally {
                // Reset in finally so a failing scroll cannot leave later swipes misread as syncs.
                syncing = false
            }
        }
        // Posted so the header reads the week after the scroll has been applied.
        view.post { refreshDisplayedWeekHeader() }
    }

    companion object {
        private const val MIN_YEAR = 2017
    }
}
