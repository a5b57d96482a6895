/*
 * Shows one home-screen card that charts the current cycle's mood and symptom daily-log entries,
 * or shows an example image when there is nothing to chart. queryDailyLog gets the cycle from
 * presenterCall and loads matching Btrecord rows on an IO thread. Back on the main thread it
 * rebuilds listY, listYName and listIcon from each record's bit fields, then calls
 * notifyDataSetChanged. onBindViewHolder gives chartBean to the chart, lists the row names beside
 * it and keeps the month label in step with horizontal scrolling. A DailyLogsMsg event marks the
 * data stale, and it re-queries at once only while the card is attached.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import android.view.View
import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.MembershipUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.chart.util.ChartIconUtils
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao
import taltedex.eh.com.datalibrary.enums.MoodType
import taltedex.eh.com.datalibrary.enums.SymptomType
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

class HomeCycleDailyLogAdapter(val bean: ViewModulesBean) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Cycle the lists were last built for; queryDailyLog compares it with the presenter's cycle to
     * skip repeat loads.
     */
    private var showInfo: AnalysisProgressInfo? = null

    /**
     * Row keys, held as enum names in first-seen order. A row's index here is the y value given to
     * each icon, so listY and listYName must grow together.
     */
    private val listY = mutableListOf<String>()
    /**
     * Display text for each row, at the same index as its key in listY.
     */
    private val listYName = ArrayList<String>()
    /**
     * One entry per charted bit per record, holding the day offset from the cycle start, the row
     * index and an icon resource.
     */
    private val listIcon = mutableListOf<HomeDailyLogChartView.IconBean>()
    /**
     * Built after each finished query from the cycle info, the row count and listIcon; it stays
     * null until the first query completes.
     */
    private var chartBean: HomeDailyLogChartView.Bean? = null

    /**
     * Set by refreshDailyLog so the next queryDailyLog reloads even when the cycle has not
     * changed.
     */
    private var dailyLogRefresh = false

    /**
     * Lets events that arrive while the card is off screen only mark the data stale instead of
     * querying.
     */
    private var isAttached = false

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Writes the month of the given date, formatted for the app language, into tv_month.
     */
    @SuppressLint("SetTextI18n")
    private fun setMonthText(holder: SafeViewHolder, date: Date) {
        val onlyMonthDateForUS = DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage())
        holder.setTextSafe(R.id.tv_month, onlyMonthDateForUS)
    }

    /**
     * Single-column layout with a light grey background behind the card.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(
                ContextCompat.getColor(
                    taltedex.eh.com.utillibrary.util.AppUtils.getApp(),
                    taltedex.eh.com.shop2.R.color.util_f7f7f7
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_cycle_daily_log, parent, false)
        )
    }

    /**
     * Returns early for none or bronze members, when there is no presenter or cycle, or when the
     * cycle equals showInfo and no refresh is pending. The last guard matters because the
     * notifyDataSetChanged at the end rebinds the card, and onBindViewHolder calls this method
     * again; without the guard the card would keep reloading.
     */
    @SuppressLint("CheckResult")
    fun queryDailyLog() {
        if (MembershipUtils.isNoneOrBronze()) return

        val presenter = presenterCall ?: return
        val info = presenter.currentCycleData() ?: return

        if (!dailyLogRefresh && info == showInfo) return

        dailyLogRefresh = false
        showInfo = info

        // Cycle bounds as strings for the record_date between clause; startDate is also the origin
        // for each record's day offset.
        val startDate = DateUtil.getStartDate(info.startTime)
        val endDate = DateUtil.getEndDate(info.endTime)

        // The database read runs on the IO scheduler, and the lists are changed only inside
        // subscribe on the main thread, which is the same thread that binds them.
        Flowable.just(1)
            .map {
                queryBtrecords(startDate, endDate)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Rows restart from empty on each load, so row order follows the first date on
                // which each mood or symptom appears.
                listY.clear()
                listIcon.clear()
                listYName.clear()
                // Each record's x position is its day count from the cycle start; for example, a
                // record dated three days after startDate gets x 3.
                it.forEach { btrecord ->
                    val interval = DateUtil.getDayInterval(startDate, btrecord.record_date)
                    refreshContent(btrecord, interval)
                }
                chartBean = HomeDailyLogChartView.Bean(info, listY.size, listIcon)
                notifyDataSetChanged()
            }
    }

    /**
     * The consecutive where calls are combined with AND: this user, dates after
     * MemData.VALID_TIME_STR and inside the cycle, and a mood or symptom value above zero. Results
     * come back oldest first.
     */
    private fun queryBtrecords(startDate: String, endDate: String): MutableList<Btrecord> {
        return DBManager.getDaoInstance()
            .btrecordDao
            .queryBuilder()
            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
            .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
            .whereOr(
                BtrecordDao.Properties.Moods.gt(0),
                BtrecordDao.Properties.Symptoms.gt(0)
            )
            .where(BtrecordDao.Properties.Record_date.between(startDate, endDate))
            .orderAsc(BtrecordDao.Properties.Record_date)
            .build()
            .list()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // 请先更新标题
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)

        // Tapping the log area opens the daily log module and sends the module's click track.
        holder.getViewOrNull<View>(R.id.ll_daily_log)?.setOnClickListener {
            AppUtils.tryOpenModule(it.context, "https://app.example/inapp/dailyLog")
            HomeModuleUtils.track(trackBean?.clickTrack, moduleId)
        }

        // On the first bind the lists are still empty, so the example image shows until the
        // asynchronous query finishes and rebinds the card.
        queryDailyLog()

        val cycleInfo = presenterCall?.currentCycleData()
        // Example mode also covers a cycle with no charted entries, because listY is empty then.
        val useExample = MembershipUtils.isNoneOrBronze()
            || cycleInfo == null
            || listY.isEmpty()

        // Only one of the example image and the chart container is visible at a time.
        holder.setGone(R.id.iv_example, !useExample)
        holder.setGone(R.id.ll_daily_chart, useExample)

        // 非example状态，展示图表
        if (useExample.not()) {
            val chart = holder.getView<View>(R.id.cv) as HomeDailyLogChartView
            val rvName = holder.getView(R.id.rv_name) as RecyclerView
            val sv = holder.getView(R.id.sv) as HorizontalScrollView
            cycleInfo?.let { info ->
                val startDate = Date(info.startTime)
                setMonthText(holder, startDate)
                // The label follows the leftmost visible day, found by dividing scrollX by the
                // column width in whole days. With widthSpace 40 and scrollX 410, the label shows
                // the month of startDate plus 10 days.
                sv.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                    setMonthText(holder, DateUtil.addDate(startDate, (scrollX / chart.widthSpace).toLong()))
                }

                chart.data = chartBean
                // The name adapter is created once per RecyclerView and reads listYName directly,
                // so later loads only need the notifyDataSetChanged below.
                if (rvName.adapter == null) {
                    rvName.adapter = object : RecyclerView.Adapter<SafeViewHolder>() {
                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): SafeViewHolder =
                            SafeViewHolder(TextView(parent.context)
                                .also {
                                    it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                    it.setTextColor(
                                        ContextCompat.getColor(
                                            parent.context,
                                            R.color.text_primary
                                        )
                                    )
                                    it.setTextSize(6f)
                                    it.ellipsize = TextUtils.TruncateAt.END
                                    it.maxLines = 2
                                    it.includeFontPadding = false
                                    // Each name row is chart.widthSpace tall, the same pixel size
                                    // used for one day column in the scroll math. Long names are
                                    // cut to two lines.
                                    it.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        chart.widthSpace
                                    )
                                })

                        override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
                            (holder.itemView as TextView).text = listYName.getOrNull(position) ?: ""
                        }

                        override fun getItemCount(): Int {
                            return listYName.size
                        }

                    }
                }

                rvName.adapter?.notifyDataSetChanged()

                // Scrolls so today's column sits ten columns from the left edge. For a cycle that
                // began 25 days ago, interval is 15 and the view scrolls to 15 times widthSpace.
                // In the first ten days no scroll happens. The scroll is posted to run after 100
                // ms.
                val interval = DateUtil.getDayInterval(startDate, Date()) - 10
                if (interval > 0) {
                    sv.postDelayed({
                        sv.scrollTo(interval * chart.widthSpace, 0)
                    }, 100)
                }
            }
        }
    }

    /**
     * A record's moods and symptoms share the same x position. Moods are widened to Long so both
     * values go through the same bit scan.
     */
    private fun refreshContent(t: Btrecord?, startX: Int) {
        if (t == null) return
        val symptoms = t.symptoms
        val moods = t.moods
        refreshContentResult(startX, moods.toLong(), false)
        refreshContentResult(startX, symptoms, true)
    }

    private fun refreshContentResult(
        startX: Int,
        long: Long,
        symptom: Boolean
    ) {
        // The loop reads the binary string from its last character, so bitIndex climbs from 0
        // upward. For example, 5 gives "101", which yields bitIndex 0, 1 and 2 with digits 1, 0
        // and 1.
        val substring = java.lang.Long.toBinaryString(long)
        if (TextUtils.isEmpty(substring)) return
        try {
            for (length in substring.length - 1 downTo 0) {
                val bit = substring.substring(length, length + 1).toInt()
                val bitIndex = substring.length - 1 - length
                val bitValue = taltedex.eh.com.utillibrary.util.AppUtils.divideBytesLong(long, bitIndex)
                // An icon is added only when divideBytesLong returns 1 for this bit index.
                if (bitValue == 1) {
                    // Mood types are looked up by the digit shifted to its position, so bitIndex 2
                    // with digit 1 gives 4. Symptom types are looked up by the bit index itself.
                    val intValue = bit shl bitIndex
                    if (symptom) {
                        // 症状
                        val symptomType = SymptomType.valueOf(bitIndex)
                        // SexDrive is never charted. The scan goes on to the higher symptom bits
                        // of the same record.
                        if (symptomType == SymptomType.SexDrive) continue
                        // A new name adds a row at the end of both lists; a repeated name reuses
                        // its existing row through indexOf.
                        val name = symptomType.name
                        if (!listY.contains(name)) {
                            listY.add(name)
                            listYName.add(DailyLogTypeMsgUtils.getSymptomMessage(App.getInstance(), symptomType))
                        }
                        listIcon.add(
                            HomeDailyLogChartView.IconBean(
                                startX,
                                listY.indexOf(name),
                                ChartIconUtils.getSymptomIconResource(App.getInstance(), symptomType)
                            )
                        )
                    } else {
                        // 心情
                        val moodType = MoodType.valueOf(intValue)
                        val name = moodType.name
                        if (!listY.contains(name)) {
                            listY.add(name)
                            listYName.add(DailyLogTypeMsgUtils.getMoodMessage(App.getInstance(), moodType))
                        }
                        listIcon.add(
                            HomeDailyLogChartView.IconBean(
                                startX,
                                listY.indexOf(name),
                                DailyLogTypeMsgUtils.getMoodResource(moodType)
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // An exception anywhere in the loop ends the scan of this value. Rows and icons added
            // before it stay in the lists.
            e.printStackTrace()
        }
    }

    /**
     * The pending flag survives while the card is detached, so the next bind's queryDailyLog
     * reloads even if the cycle is unchanged.
     */
    @Subcriber
    fun refreshDailyLog(dailyLogsMsg: DailyLogsMsg) {
        dailyLogRefresh = true
        if (isAttached) queryDailyLog()
    }

    /**
     * The module always renders as a single card.
     */
    override fun getItemCount(): Int = 1

    /**
     * The attach flag decides whether refreshDailyLog queries right away.
     */
    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        isAttached = true
    }

    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        isAttached = false
    }
}
