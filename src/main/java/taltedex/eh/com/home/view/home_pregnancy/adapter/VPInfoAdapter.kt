/*
 * Shows one page per day of a pregnancy, where the position is the number of days since the start
 * of the last menstrual period. setData turns the record's second-based timestamps into a day
 * count and stores it in PregnancyData. PregnancyData also supplies the item count and converts
 * between positions and dates. Each bind fills in the week/day label, the fetal size from
 * babyInfoList (week capped at 42), the days-to-go text, a progress bar, a week image and the
 * optional share-card entrance. Every setter triggers a full rebind. The shared StringBuilder sb
 * is reused by each size-text build.
 */
package taltedex.eh.com.home.view.home_pregnancy.adapter

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltedex.taltedex.common.biz.api.entity.home.HomeBabyInfo
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.UnitsUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper

import java.util.Calendar
import java.util.Date

import kotlin.math.max
import kotlin.math.min

import org.joda.time.Days
import org.joda.time.LocalDateTime

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.HomeTrackV2Utils
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils
import taltedex.eh.com.home.view.home_pregnancy.announcement.PregnancyAnnouncementCardArgs
import taltedex.eh.com.home.view.home_pregnancy.announcement.PregnancyAnnouncementEntrancePolicy
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils
import taltedex.eh.com.utillibrary.util.DisplayUtil

class VPInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by bindAnnouncementEntrance on every bind; change it only through
     * setAnnouncementEntranceVisible so the pages are redrawn.
     */
    private var showAnnouncementEntrance = false

    /**
     * Holds the midnight-aligned start date, the day count and the item count; position/date
     * lookups go through it.
     */
    private val data = PregnancyData()
    /**
     * Sizes indexed by weekNum; lookups take the first entry whose week matches, so duplicates
     * after it are ignored.
     */
    private val babyInfoList = arrayListOf<HomeBabyInfo>()


    /**
     * 设置孕妇信息
     */
    fun setData(pregnancyInfo: PregnancyInfo? = null) {
        // A null record keeps the previous state and does not refresh.
        if (pregnancyInfo == null) return
        // Timestamps are treated as seconds and scaled to milliseconds for Joda.
        val startMillis = pregnancyInfo.last_menstrual_period_datetime * 1000
        val endMillis = pregnancyInfo.state_datetime * 1000
        val begin = LocalDateTime(startMillis)
        val end = LocalDateTime(endMillis)
        // The +1 counts both end days: the same calendar day gives 1, seven days later gives 8.
        var days = Days.daysBetween(begin.toLocalDate(), end.toLocalDate()).days + 1
        this.data.setData(pregnancyInfo, days, begin.toDate())
        AppLog.d("怀孕天数为：" + days)
        // A full refresh is needed because the item count can switch between the day count and
        // Int.MAX_VALUE.
        notifyDataSetChanged()
    }


    /**
     * Int.MAX_VALUE for a current pregnancy lets paging run past the due date; such positions show
     * the "> N days" label.
     */
    override fun getItemCount(): Int = data.itemCount

    val pregnancyInfo: PregnancyInfo?
        get() = data.pregnancyInfo

    fun setAnnouncementEntranceVisible(isVisible: Boolean) {
        // Skips the refresh when nothing changed, avoiding a rebind of every page.
        if (showAnnouncementEntrance == isVisible) return
        showAnnouncementEntrance = isVisible
        notifyDataSetChanged()
    }

    /**
     * adapter设置孕妇宝宝大小信息
     */
    fun setBabyInfoData(list: List<HomeBabyInfo>) {
        // Replaces the list rather than merging, so stale weeks do not linger.
        this.babyInfoList.clear()
        this.babyInfoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        initView(itemView, position)
        // The listener is reinstalled on every bind with this position; the days argument is
        // capped at MAX_NUM_DAYS_PREGNANCY.
        itemView.setOnClickListener {
            HomeTrackV2Utils.pregnancyFetalSectionClick()
            FlutterPage.openFlutterPage("/insight/route")
                .withInt("days", min(position, HomePregnancyFragment.MAX_NUM_DAYS_PREGNANCY))
                .navigation(itemView.context)
            TrackerUtils.trackEvent("Preg/Home/Pic/Click")
        }
    }

    /**
     * There is a single view type and no holder fields, so initView looks views up by id on each
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.home_item_pregnancy_pager1, parent, false)
        return object : RecyclerView.ViewHolder(inflate) {}
    }

    /**
     * Heights are stored in inches and converted to centimetres only when the user prefers cm;
     * missing user info falls back to inches.
     */
    private fun getCardSizeText(babyInfo: HomeBabyInfo?): String {
        if (babyInfo == null) {
            return ""
        }
        val userBaseInfo = MemData.getUserBaseInfo()
        return if (userBaseInfo != null && userBaseInfo.isCM) {
            PregnancyAnnouncementCardArgs.formatCardSizeText(
                UnitsUtils.in2cm(babyInfo.heightMin),
                UnitsUtils.in2cm(babyInfo.heightMax),
                babyInfo.equalHeight(),
                true,
            )
        } else {
            PregnancyAnnouncementCardArgs.formatCardSizeText(
                babyInfo.heightMin,
                babyInfo.heightMax,
                babyInfo.equalHeight(),
                false,
            )
        }
    }

    /**
     * Same unit choice as getCardSizeText, but the numbers are passed through format2 and a
     * localized unit label is attached.
     */
    private fun getHeightText(babyInfo: HomeBabyInfo?): String {
        if (babyInfo == null) {
            return ""
        }
        val userBaseInfo = MemData.getUserBaseInfo()
        return if (userBaseInfo != null && userBaseInfo.isCM) {
            PregnancyAnnouncementCardArgs.formatHeightText(
                UnitsUtils.format2(UnitsUtils.in2cm(babyInfo.heightMin)),
                UnitsUtils.format2(UnitsUtils.in2cm(babyInfo.heightMax)),
                babyInfo.equalHeight(),
                App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_unit_cm),
            )
        } else {
            PregnancyAnnouncementCardArgs.formatHeightText(
                UnitsUtils.format2(babyInfo.heightMin),
                UnitsUtils.format2(babyInfo.heightMax),
                babyInfo.equalHeight(),
                App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_unit_in),
            )
        }
    }

    /**
     * A layout without this view is skipped silently.
     */
    private fun bindAnnouncementEntrance(itemView: View) {
        val entryView = itemView.findViewById<TextView>(R.id.tv_announcement_entry) ?: return
        if (!showAnnouncementEntrance) {
            entryView.visibility = View.GONE
            // The listener is cleared so a recycled page that was visible before does not keep
            // opening the card.
            entryView.setOnClickListener(null)
            return
        }

        entryView.setText(com.taltedex.taltedex.common.biz.R.string.pregnancy_share_moment_entry)
        entryView.visibility = View.VISIBLE
        entryView.setOnClickListener {
            openAnnouncementCard(it.context)
        }
    }

    private fun openAnnouncementCard(context: Context) {
        // The click is tracked before the eligibility check, so it is recorded even when no card
        // opens.
        HomeTrackV2Utils.pregnancyShareCardEntryClick()
        val gestationalWeek = TrackCommonUtils.getGestationalWeekV2()
        if (gestationalWeek == null ||
            !PregnancyAnnouncementEntrancePolicy.INSTANCE.isLocallyEligible(
                TrackCommonUtils.isPregnancy(),
                gestationalWeek,
            )
        ) {
            return
        }

        // If the adapter's record is not the current one, the record for today is used, but only
        // when its state is 1; otherwise the due date is formatted from null.
        var pregnancyInfo = this.pregnancyInfo
        if (pregnancyInfo?.isCurrentState != true) {
            pregnancyInfo = HomeUtils.checkPeriodOrPregnancy(Date())
                ?.takeIf { it.state == 1 }
        }
        val dueDate = PregnancyAnnouncementCardArgs.formatDueDate(
            pregnancyInfo?.state_datetime,
        )
        // Uses the same 42-week cap as initView, so the card and the page show the same size row.
        val weekBabyInfo = babyInfoList.firstOrNull { babyInfo ->
            babyInfo.weekNum == min(gestationalWeek, 42)
        }
        val sizeText = getCardSizeText(weekBabyInfo)
        FlutterPage.openFlutterPage("pregnancyAnnouncementCard")
            .withInt("currentWeek", gestationalWeek)
            .withString("dueDate", dueDate)
            .withString("sizeText", sizeText)
            .navigation(context)
    }

    // 拼接胎儿身长和体重文字
    private fun getLengthInfo(babyInfo: HomeBabyInfo?): String? {
        // A null result makes initView leave both length views hidden.
        if (babyInfo == null) return null
        // sb is a shared field cleared on each call; toString copies the text, so the next call
        // cannot change a returned string.
        sb.clear()
        val userBaseInfo = MemData.getUserBaseInfo()
        val heightText = getHeightText(babyInfo)
        // The " & " separator is written only when both a height and a weight exist; initView
        // later splits on it.
        if (heightText.isNotEmpty()) {
            sb.append(heightText)
            if (babyInfo.haveWeight()) {
                sb.append(" & ")
            }
        }


        // Weights are stored in pounds; this branch shows metric.
        if (userBaseInfo != null && userBaseInfo.isKG) {
            var kgMax = UnitsUtils.lb2kg(babyInfo.weightMax)
            var kgMin = UnitsUtils.lb2kg(babyInfo.weightMin)
            // When neither bound reaches 1 kg, grams are shown instead: 0.45 and 0.6 kg become
            // 450-600 g.
            val lessThan1 = lessThan1(kgMax, kgMin)
            if (lessThan1) {
                kgMax = kgMax?.times(1000.0)
                kgMin = kgMin?.times(1000.0)
            }
            val kgMinS = UnitsUtils.format2(kgMin)
            val kgMaxS = UnitsUtils.format2(kgMax)
            val unit = when {
                lessThan1 -> App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_unit_g)
                else -> App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_kg_l)
            }
            if (!TextUtils.isEmpty(kgMinS)) {
                sb.append(kgMinS)
            }
            // With equal weights only the minimum is printed, giving for example "450 g".
            if (!TextUtils.isEmpty(kgMaxS) && !babyInfo.equalWeight()) {
                if (!TextUtils.isEmpty(kgMinS)) {
                    sb.append("-")
                }
                sb.append(kgMaxS)
            }
            if (!TextUtils.isEmpty(kgMinS) || !TextUtils.isEmpty(kgMaxS)) {
                sb.append(" " + unit)
            }
        } else {
            var poundMax = babyInfo.weightMax
            var poundMin = babyInfo.weightMin
            // Below 1 lb on both bounds the values switch to ounces.
            val lessThan1 = lessThan1(poundMax, poundMin)
            if (lessThan1) {
                poundMax = UnitsUtils.lb2oz(poundMax)
                poundMin = UnitsUtils.lb2oz(poundMin)
            }
            val unit = when {
                lessThan1 -> App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_unit_oz)
                // && binds tighter than ||, so the singular pound label is chosen when the max is
                // exactly 1.0, or when the max is missing and the min is 1.0.
                poundMax == null && poundMin == 1.0 || poundMax == 1.0 -> App.getInstance()
                    .getString(com.taltedex.taltedex.common.biz.R.string.common_lb_x)
                else -> App.getInstance().getString(com.taltedex.taltedex.common.biz.R.string.common_lbs)
            }
            val poundMinS = UnitsUtils.format2(poundMin)
            val poundMaxS = UnitsUtils.format2(poundMax)

            if (!TextUtils.isEmpty(poundMinS)) {
                sb.append(poundMinS)
            }

            if (!TextUtils.isEmpty(poundMaxS) && !babyInfo.equalWeight()) {
                if (!TextUtils.isEmpty(poundMinS)) {
                    sb.append("-")
                }
                sb.append(poundMaxS)
            }
            if (!TextUtils.isEmpty(poundMinS) || !TextUtils.isEmpty(poundMaxS)) {
                sb.append(" $unit")
            }
        }
        return sb.toString()
    }


    //是否小于1
    private fun lessThan1(d: Double?, d1: Double?): Boolean {
        // True only when neither value is at least 1, and null counts as below 1: (0.7, null)
        // gives true, (1.2, 0.8) gives false, and (null, null) gives true.
        return !(d != null && d >= 1) && (d1 == null || !(d1 >= 1))
    }

    /**
     * One builder is shared by every bind; this relies on binding happening on one thread.
     */
    val sb = StringBuilder()

    private fun initView(view: View, position: Int) {
        // Position 45 gives week 6, day 3.
        val weekNum = position / 7
        val dayNum = position % 7
        val resources = view.resources
        val tvWeek = view.findViewById<TextView>(R.id.tv_week)
        // Tapping the week label opens the status dialog instead of the page-level insight click.
        view.findViewById<View>(R.id.tv_week).setOnClickListener {
            FlutterPage.openFlutterDialog("PregnancyStatusDialog", it.context)
            TrackerUtils.trackEvent("Preg/DueDate/Edit")
            TrackerUtilsV2.trackEventClick(
                "edit_button_clicked", null, "Edit Due Date", null, null, null,
                "Homepage", "Pregnancy Homepage"
            )
        }
        // Positions beyond the maximum show "> N days" instead of a week/day split.
        if (position > HomePregnancyFragment.MAX_NUM_DAYS_PREGNANCY) {
            tvWeek.text =
                "> " + HomePregnancyFragment.MAX_NUM_DAYS_PREGNANCY + " " + resources.getString(com.taltedex.taltedex.common.biz.R.string.common_days)
        } else {
            // The singular form is used only for exactly 1 week or 1 day.
            var s =
                if (weekNum == 1) resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnant_week_big)
                else resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnant_weeks_big)
            val dayStr =
                if (dayNum == 1) resources.getString(com.taltedex.taltedex.common.biz.R.string.common_day)
                else resources.getString(com.taltedex.taltedex.common.biz.R.string.common_days)
            tvWeek.text = "$weekNum $s"
            tvWeek.append(", $dayNum $dayStr")
        }
        // 胎儿大小展示
        val tvLength = view.findViewById<TextView>(R.id.tv_length)
        val tvLength2 = view.findViewById<TextView>(R.id.tv_length1)
        // Both views start hidden because recycled pages may still show the previous text.
        tvLength.visibility = View.GONE
        tvLength2.visibility = View.GONE
        var bean: HomeBabyInfo? = null
        // The size table stops at week 42, so later weeks reuse the week 42 row.
        val min42 = min(weekNum, 42)
        for (baby in babyInfoList) {
            if (baby.weekNum == min42) {
                bean = baby
                break
            }
        }
        val lengthInfo = getLengthInfo(bean)
        if (!TextUtils.isEmpty(lengthInfo)) {
            // If the text is wider than half the screen minus paddings, the two-line view is used,
            // with " & " replaced by a line break.
            val textWidth = tvLength.paint.measureText(lengthInfo)
            val maxWidth =
                DisplayUtil.getScreenW(AppUtils.getApp()) / 2 - view.findViewById<View>(R.id.ll).paddingStart -
                        (tvLength.paddingStart + tvLength.paddingEnd)
            AppLog.d(" 文字的宽度： $textWidth, 控件的宽度： $maxWidth")
            if (textWidth > maxWidth) {
                tvLength2.text = lengthInfo?.replace(" & ", "\n")
                tvLength2.visibility = View.VISIBLE
            } else {
                tvLength.text = lengthInfo
                tvLength.visibility = View.VISIBLE
            }
        }
        bindAnnouncementEntrance(view)

        // Runs after the size text is bound; it fills the countdown, progress bar and image.
        cross(view, position, resources)
    }

    /**
     * 设置距离孕期结束时间
     */
    private fun cross(view: View, position: Int, resources: Resources) {
        // 距离预产期，天数时设置
        val tvOver = view.findViewById<TextView>(R.id.tv_over)
        // The days remaining are counted from this page to the end of the stored day count.
        var dayAfter = data.pregnancyDays - position
        if (itemCount == data.pregnancyDays) {
            dayAfter = data.pregnancyDays - position
        }
        // For any state other than 2, one more day is subtracted. For example, 280 days at
        // position 266 with state 1 gives 13.
        if (data.pregnancyInfo?.state != 2) {
            dayAfter -= 1
        }
        // Zero or negative values show the "any time now" text instead of a count.
        if (dayAfter <= 0) {
            tvOver.setText(com.taltedex.taltedex.common.biz.R.string.home_any_time_now)
        } else if (dayAfter < 7) {
            val dayStr = if (dayAfter == 1) {
                resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnant_day_to_go, dayAfter)
            } else {//区分单复数
                resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnant_days_to_go, dayAfter)
            }
            tvOver.text = dayStr
        } else {
            // 13 days gives week 1, day 6, which selects the "1 week, days" string.
            val week = dayAfter / 7
            val day = dayAfter % 7
            tvOver.text = if (week == 1) {
                if (day == 1) resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnancy_1_week_1_day, week.toString(), day.toString())
                else resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnancy_1_week_days, week.toString(), day.toString())
            } else {
                if (day == 1) resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnancy_weeks_day, week.toString(), day.toString())
                else resources.getString(com.taltedex.taltedex.common.biz.R.string.pregnancy_weeks_days, week.toString(), day.toString())
            }
        }
        // 设置进度条
        val pb = view.findViewById<ProgressBar>(R.id.pb)
        // The bar is scaled to the pregnancy length; positions past it leave the bar full.
        pb.max = data.pregnancyDays
        pb.progress = position

        // 加载当前孕周的胎儿背景图
        var week = max(1, position / 7)
        week = min(40, week)
        AppLog.d("婴儿图片的week数值：$week")
        GlideHelper.loadWrapContentIntoView(
            view.context,
            "https://assets.example/home/android/home_img_bg_week$week.png",
            view.findViewById<ImageView>(R.id.iv_pregnancy),
            R.drawable.home_ic_pregnancy_bg
        )
    }

    /**
     * Position of a date relative to the stored start; 0 before setData.
     */
    fun getDatePosition(date: Date? = null): Int {
        return data.getDatePosition(date)
    }

    /**
     * Null until setData has run.
     */
    fun getDate(position: Int): Date? {
        return data.getDate(position)
    }

    /**
     * 孕期数据：起始日期、怀孕天数和条目数
     */
    class PregnancyData {
        /**
         * Start of the first day at midnight; position 0 maps here.
         */
        var begin: LocalDateTime? = null
        var itemCount = 0
            private set
        var pregnancyInfo: PregnancyInfo? = null
        var pregnancyDays: Int = 0

        fun setData(pregnancyInfo: PregnancyInfo, days: Int, startDate: Date) {
            this.pregnancyDays = days
            this.pregnancyInfo = pregnancyInfo
            // A current pregnancy gets an open-ended list, while a past one is limited to its day
            // count.
            this.itemCount = if (pregnancyInfo.isCurrentState) {
                Int.MAX_VALUE
            } else days
            // The start is truncated to local midnight so that every position maps to the start of
            // a whole day.
            val instance = Calendar.getInstance()
            instance.time = startDate
            instance[Calendar.HOUR_OF_DAY] = 0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            begin = LocalDateTime(instance.timeInMillis)
        }

        fun getDate(position: Int): Date? {
            // Position 0 returns the start date itself.
            return begin?.plusDays(position)?.toDate()
        }

        fun getDatePosition(date: Date? = null): Int {
            val begin = this.begin
            // A null date, or a call before setData, gives position 0.
            if (date == null || begin == null) return 0
            val toDate = LocalDateTime(date.time)
            // Counts whole days only, so a time earlier in the day than the start rounds down;
            // dates before the start give negative positions.
            return Days.daysBetween(begin, toDate).days
        }
    }


}
