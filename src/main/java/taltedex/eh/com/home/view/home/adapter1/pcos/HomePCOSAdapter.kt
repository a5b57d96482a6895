/*
 * Builds a single home-feed card about PCOS. Its layout depends on two flags that PCOSManager is
 * asked for on every bind. If the survey is not completed, the card invites the user to start it.
 * If the survey is completed but the results are not yet visited, it shows a match level taken
 * from the stored survey. If both are true, it shows a nested three-row list for BBT, ovulation
 * tests and supplements, built from the home presenter's temperature and test lists and today's
 * record in MemData. Clicks open links through deekLink, which appends the homepage parameters,
 * and are reported through HomeModuleUtils.track and trackV2Click.
 */
package taltedex.eh.com.home.view.home.adapter1.pcos

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.PCOSSurveyResponse
import com.taltedex.taltedex.common.biz.data.LHItemBean
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.OPKUtils
import com.taltedex.taltedex.common.biz.utils.PCOSManager
import com.taltedex.taltedex.common.biz.utils.calendar.DailyLogCopyWritingUtils
import com.taltedex.taltedex.common.biz.R as BizR

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

import taltedex.eh.com.datalibrary.db.entity.Btrecord
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TempUtil
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.dialog.BBTLog2Dialog
import taltedex.eh.com.home.view.dialog.SupplementsDialog
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.OvulationUtil
import taltedex.eh.com.utillibrary.util.TestType

/**
 * PCOS自抽检卡片
 */
class HomePCOSAdapter(
    val bean: HomeViewModule,
) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Prints at most two decimals and drops trailing zeros, so 1.50 becomes "1.5" and 2.0 becomes
     * "2". It is shared by the BBT difference text and the EASY ratio text in the nested list.
     */
    val decimalFormat = DecimalFormat("0.##")

    /**
     * Adds one extra page-view event on top of the base tracking, and only once the survey is
     * completed. That is when the card shows either the match view or the check list.
     */
    override fun otherPvTrack() {
        super.otherPvTrack()
        if (PCOSManager.isPcosSurveyCompleted()) {
            HomeModuleUtils.track("Homepage/SwipeUp/Button/PV", moduleId)
        }

    }

    /**
     * Picks one of three modes on each bind, because the two PCOSManager flags can change between
     * binds. The order matters: both mode-specific areas are set gone first, and then only the
     * chosen one is shown again. Without that reset, a recycled card could keep the list or the
     * match block from an earlier mode.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // Adds the homepage parameters only when the link does not already carry them. Each bind
        // writes back into the shared bean, so without this check every rebind would append them
        // again.
        if (bean.moreButtonLink?.contains("Prev_Page=homepage") != true)
            bean.moreButtonLink = addParam(bean.moreButtonLink)
        val isPcosSurveyCompleted = PCOSManager.isPcosSurveyCompleted()
        val isPCOSResultsVisited = PCOSManager.isPCOSResultsVisited()
        // Sets the server button text before any mode runs. Each mode may then overwrite it with
        // its own resource string: always in the check and match modes, and only when this text is
        // empty in the survey mode.
        setTextSafe(holder, R.id.tv_btn, bean.bottomButtonText)
        holder.setGone(R.id.rv_pcos, true)
        holder.setGone(R.id.ll_match, true)
        if (isPcosSurveyCompleted) {
            if (isPCOSResultsVisited) {
                checkViewHolder(holder)
                holder.setGone(R.id.rv_pcos, false)
            } else {
                matchViewHolder(holder)
                holder.setGone(R.id.ll_match, false)
            }
        } else {
            normalViewHolder(holder)
        }
        // The intro views tv_t, tv_content and tv_tip belong only to the not-completed mode. They
        // are hidden exactly when the survey is completed, whichever of the two completed modes is
        // shown.
        holder.setGone(R.id.tv_t, isPcosSurveyCompleted)
        holder.setGone(R.id.tv_content, isPcosSurveyCompleted)
        holder.setGone(R.id.tv_tip, isPcosSurveyCompleted)
    }

    /**
     * The inflated layout comes from HomeV4ModuleSpec for the adapter's current type. The same
     * SafeViewHolder then serves all three modes, which only show and hide views inside it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            HomeV4ModuleSpec.pcosSelfAssessmentLayout(type), parent, false
        )

        return SafeViewHolder(view)
    }

    override fun moduleNamePV(): String? {
        return "PCOS Self-assessment"
    }

    /**
     * A plain linear helper is enough because the card has a single item.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Always one card. Its contents vary by mode, not by item count.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * 检查模式
     */
    private fun checkViewHolder(holder: SafeViewHolder) {
        // Renders the shared title row with the fertility-guide heading. It also passes
        // moreV2Click as the onShow callback, as the other two modes do.
        setTitle(
            holder.getViewOrNull(R.id.ll_title), bean,
            holder.itemView.context.getString(BizR.string.home_pcos_guide_fertility),
            onShow = { moreV2Click() }
        )
        setTextSafe(holder, R.id.tv_btn, BizR.string.guarantee_learn_more)
        // In this mode the button always opens the landing page, because jumpMB is called with
        // false, and it adds a Learn More click event of its own.
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener {
            jumpMB(it.context, false)
            HomeModuleUtils.track("Homepage/SwipeUp/LearnMore/Click", moduleId)
        }
        //初始化数据
        val recyclerView = holder.getViewOrNull(R.id.rv_pcos) as RecyclerView?
        recyclerView?.also {
            // On a rebind, an inner adapter already exists, so this refresh re-runs its rows with
            // current presenter data. On the first bind the adapter is still null, so the call
            // does nothing and the adapter is created just below.
            it.adapter?.notifyDataSetChanged()
            if (it.adapter == null) {
                // The row order is fixed as BBT, Test, Supplements. Each row's position is mapped
                // back to its label through this list in the inner onBindViewHolder.
                val list = ArrayList<String>()
                list.add("BBT")
                list.add("Test")
                list.add("Supplements")
                it.adapter = object : RecyclerView.Adapter<SafeViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.home_pcos_check_item, parent, false)
                        return SafeViewHolder(view)
                    }

                    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
                        val ctx = holder.itemView.context
                        // Everything in the row depends on the home presenter. If presenterCall or
                        // its presenter is null, the row is left exactly as its last bind set it,
                        // including its text and click listeners.
                        presenterCall?.getHomePresenter()?.also { presenter ->
                            val currentDate = Date()
                            //创建今天日期对象
                            val todayData: Btrecord =
                                MemData.getTimeBtrecordMap()[DateUtil.getDate12(currentDate.time)]
                                    ?: Btrecord()
                            // These three values start as null for each row and are filled by its
                            // branch. They are applied together after the when block, so a row
                            // that leaves descTip null gets its second description line hidden.
                            var descTip: String? = null
                            var onClickTip: OnClickListener? = null
                            var onClick: OnClickListener? = null
                            when (list.getOrNull(position)) {
                                "BBT" -> {
                                    val temperatureList = presenter.temperatureList
                                    // With no temperatures, the row shows the default BBT prompt.
                                    // The code treats index 0 of temperatureList as the latest
                                    // reading and index 1 as the one before it.
                                    if (temperatureList.isNullOrEmpty()) {
                                        setTextSafe(holder, R.id.tv_desc, BizR.string.activity_pcos_landingpage_conception_t2)
                                    } else {
                                        val data = temperatureList.firstOrNull()
                                        AppLog.devLog("最新温度数据: $data")
                                        data?.apply {
                                            val measureDate = measure_date
                                            val tempUnit = TempUtil.getTempUnit()
                                            val todayBBT = TempUtil.getPolishedTempText(temperature) + tempUnit
                                            // The latest reading is compared against the current
                                            // date. Only a reading taken today is shown as a
                                            // value; an older reading falls back to the default
                                            // prompt.
                                            val isSameDay =
                                                DateUtil.isSameDay(currentDate, DateUtil.getYYMMDDDate(measureDate))
                                            if (isSameDay) { //显示今天温度
                                                setTextSafe(holder, R.id.tv_desc, todayBBT)
                                                //显示比较
                                                val temperature1 = temperatureList.getOrNull(1)
                                                if (temperature1 != null) {
                                                    // Both temperatures are polished before subtracting,
                                                    // so the difference matches the values shown. For
                                                    // example, 36.62 minus 36.50 may come out as 0.11999
                                                    // in float, and "0.##" prints it as "0.12" plus the
                                                    // unit.
                                                    val diff: Float =
                                                        TempUtil.getPolishedTemp(temperature)
                                                            .minus(TempUtil.getPolishedTemp(temperature1.temperature))
                                                    // The sign of the difference picks the message. Zero
                                                    // means no change, a positive value means a rise,
                                                    // and anything else means a fall. For a fall the
                                                    // negated value is formatted, so a difference of
                                                    // -0.3 is shown as "0.3" plus the unit inside the
                                                    // falling message.
                                                    descTip = when {
                                                        diff == 0f -> {
                                                            ctx.getString(BizR.string.activity_pcos_landingpage_conception_t6)
                                                        }
                                                        diff > 0 -> {
                                                            ctx.getString(
                                                                BizR.string.activity_pcos_landingpage_conception_t4,
                                                                decimalFormat.format(diff) + tempUnit
                                                            )
                                                        }
                                                        else -> {
                                                            ctx.getString(
                                                                BizR.string.activity_pcos_landingpage_conception_t5,
                                                                decimalFormat.format(-diff) + tempUnit
                                                            )
                                                        }
                                                    }
                                                }

                                            } else { //非今天无需比较
                                                setTextSafe(holder, R.id.tv_desc, BizR.string.activity_pcos_landingpage_conception_t2)
                                            }
                                        }
                                    }
                                    // Opens the BBT explanation popup in a web dialog and records
                                    // which row's help icon was tapped.
                                    onClickTip = OnClickListener {
                                        deekLink(
                                            it.context,
                                            "https://app.example/inapp/h5?path=activityPage/pcos/popup&type=bbt&webDialog=true"
                                        )
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/ButtonMsg/Click",
                                            moduleId,
                                            mapOf("Button" to "BBT")
                                        )
                                    }
                                    // Opens the BBT logging dialog for this module and logs a
                                    // click tagged BBT.
                                    onClick = OnClickListener {

                                        val dialog = BBTLog2Dialog(
                                            ctx, false, null,
                                            moduleId, false
                                        )
                                        dialog.show()
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/Button/Click",
                                            moduleId,
                                            mapOf("Button" to "BBT")
                                        )
                                    }
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_pcos_bbt)
                                    setTextSafe(holder, R.id.tv_title, BizR.string.dailylog_log_bbt)
                                }
                                "Test" -> {
                                    // Unlike the temperature list, the code treats the last
                                    // element of ownTestList as the most recent test strip.
                                    var testStrip = presenter.ownTestList
                                    val lastTestStrip = testStrip.lastOrNull()
                                    if (lastTestStrip == null) {
                                        setTextSafe(holder, R.id.tv_desc, BizR.string.activity_pcos_landingpage_conception_t13)
                                    } else {
                                        AppLog.devLog("最新测试数据: $lastTestStrip")
                                        val testDate = lastTestStrip.test_date
                                        // The ratio is worked out from the strip's automatic and
                                        // manual T and C readings. The same ratio is used for both
                                        // the LH state and the text shown.
                                        val ratio = OvulationUtil.getRatio(
                                            lastTestStrip.autoT,
                                            lastTestStrip.autoC, lastTestStrip.manualT, lastTestStrip.manualC
                                        )
                                        val nowTestLH = ratio.let {
                                            val lhStatus = OPKUtils.getLHState(
                                                LHItemBean().assemblyLHItemBean(
                                                    lastTestStrip
                                                ), ratio
                                            )
                                            // Any state other than "high" or "peak" is shown as
                                            // low, including unexpected values.
                                            val resultTxt = when (lhStatus) {
                                                "low" -> {
                                                    ctx.getString(BizR.string.common_low)
                                                }
                                                "high" -> {
                                                    ctx.getString(BizR.string.common_high)
                                                }
                                                "peak" -> {
                                                    ctx.getString(BizR.string.common_peak)
                                                }
                                                else -> {
                                                    ctx.getString(BizR.string.common_low)
                                                }
                                            }
                                            // EASY strips show the numeric ratio through
                                            // decimalFormat, for example 0.456 becomes "0.46". All
                                            // other types show the level text from
                                            // OvulationUtil.getStringLevel instead.
                                            if (lastTestStrip.type == TestType.EASY.value) {
                                                ctx.getString(BizR.string.common_lh_ratio) + ":" + decimalFormat.format(
                                                    ratio
                                                ) + ", " + resultTxt

                                            } else {
                                                ctx.getString(BizR.string.common_lh_level) + ":" + OvulationUtil.getStringLevel(
                                                    ratio
                                                ) + ", " + resultTxt
                                            }
                                        }
                                        // As with BBT, only a strip tested today gets its result
                                        // shown and compared. An older strip falls back to the
                                        // default test prompt.
                                        val isSameDay = DateUtil.isSameDay(currentDate, DateUtil.getYYMMDDDate(testDate))
                                        if (isSameDay) {
                                            setTextSafe(holder, R.id.tv_desc, nowTestLH)
                                            //找上次数据

                                            val latestOtherTestStrip: TestStrip? =
                                                testStrip.findLast { it != lastTestStrip && it.type == lastTestStrip.type }
                                            latestOtherTestStrip?.also {
                                                //找到上一次可比较数据
                                                val todayData: TestStrip = it
                                                var oldRatio: Double =
                                                    OvulationUtil.getRatio(
                                                        todayData.autoT,
                                                        todayData.autoC,
                                                        todayData.manualT,
                                                        todayData.manualC
                                                    )
                                                var unit = ctx.getString(BizR.string.common_lh_ratio)

                                                var nowRatio = ratio
                                                // TALTEDEX strips are compared by level, not by raw
                                                // ratio, so two ratios that map to the same level
                                                // report "no change". Other types, including EASY,
                                                // compare the ratios directly.
                                                if (lastTestStrip.type == TestType.TALTEDEX.value) {
                                                    nowRatio = OvulationUtil.getLevel(ratio).toDouble()
                                                    oldRatio =
                                                        OvulationUtil.getLevel(oldRatio).toDouble()
                                                    unit = ctx.getString(BizR.string.common_lh_level)
                                                }
                                                // Exact equality means "no change". Otherwise a
                                                // larger value means a rise. For example, EASY
                                                // ratios of 0.8 today and 0.5 before give the rising
                                                // message with the ratio label.
                                                descTip =
                                                    if (nowRatio == oldRatio) {
                                                        ctx.getString(
                                                            BizR.string.activity_pcos_landingpage_conception_t10,
                                                            unit
                                                        )
                                                    } else {
                                                        if (nowRatio > oldRatio) {
                                                            ctx.getString(
                                                                BizR.string.activity_pcos_landingpage_conception_t8,
                                                                unit
                                                            )
                                                        } else {
                                                            ctx.getString(
                                                                BizR.string.activity_pcos_landingpage_conception_t9,
                                                                unit
                                                            )
                                                        }
                                                    }
                                            }
                                        } else { //非今天无需比较
                                            setTextSafe(holder, R.id.tv_desc, BizR.string.activity_pcos_landingpage_conception_t13)
                                        }
                                    }
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_pcos_test)
                                    setTextSafe(holder, R.id.tv_title, BizR.string.common_ovulation_tests)
                                    // Opens the test explanation popup and records the help-icon
                                    // tap, tagged OPK.
                                    onClickTip = OnClickListener {
                                        deekLink(
                                            it.context,
                                            "https://app.example/inapp/h5?path=activityPage/pcos/popup&type=test&webDialog=true"
                                        )
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/ButtonMsg/Click",
                                            moduleId,
                                            mapOf("Button" to "OPK")
                                        )
                                    }
                                    onClick = OnClickListener {
                                        // When there is no test strip, the page is chosen by
                                        // request country: a country containing "US" opens the
                                        // Taltedex tab, and any other opens the Easy tab.
                                        val lastDataPage =
                                            if (MemData.getRequestCountry()?.contains("US") == true) {
                                                "Taltedex"
                                            } else {
                                                "Easy"
                                            }
                                        // A latest strip of EASY type opens the Easy tab. A strip
                                        // of any other type opens the Taltedex tab. Only when
                                        // there is no strip does the country-based choice above
                                        // decide.
                                        val currentPage =
                                            lastTestStrip?.let {
                                                if (it.type == TestType.EASY.value) {
                                                    "Easy"
                                                } else {
                                                    "Taltedex"
                                                }
                                            } ?: run {
                                                lastDataPage
                                            }
                                        // This link is opened directly through
                                        // AppUtils.tryOpenModule, not through deekLink, so the
                                        // homepage parameters are not appended to it.
                                        AppUtils.tryOpenModule(
                                            it.context,
                                            "https://app.example/inapp/ovulationTests?page=$currentPage&opk=71"
                                        )
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/Button/Click",
                                            moduleId,
                                            mapOf("Button" to "OPK")
                                        )
                                    }
                                }
                                "Supplements" -> {
                                    holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_pcos_supplements)
                                    // Opens the supplements explanation popup and records the
                                    // help-icon tap, tagged Supplements.
                                    onClickTip = OnClickListener {
                                        deekLink(
                                            it.context,
                                            "https://app.example/inapp/h5?path=activityPage/pcos/popup&type=supplements&webDialog=true"
                                        )
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/ButtonMsg/Click",
                                            moduleId,
                                            mapOf("Button" to "Supplements")
                                        )
                                    }
                                    // Opens the supplements dialog for this module and logs a
                                    // click tagged Supplements.
                                    onClick = OnClickListener {

                                        val dialog = SupplementsDialog(
                                            ctx, moduleId, false
                                        )
                                        dialog.show()
                                        HomeModuleUtils.track(
                                            "Homepage/SwipeUp/Button/Click",
                                            moduleId,
                                            mapOf("Button" to "Supplements")
                                        )
                                    }
                                    // The default supplements prompt is set first. It is replaced
                                    // only when today's record has a positive supplement value and
                                    // DailyLogCopyWritingUtils returns non-empty text for it.
                                    setTextSafe(holder, R.id.tv_desc, BizR.string.activity_pcos_landingpage_conception_t15)
                                    if (todayData.dietarySupplement > 0) {
                                        val dietarySupplementContent =
                                            DailyLogCopyWritingUtils.getDialogContent(
                                                ctx,
                                                DailyLogCopyWritingUtils.dietarySupplementContent,
                                                todayData.dietarySupplement.toLong()
                                            )
                                        if (!TextUtils.isEmpty(dietarySupplementContent))
                                            setTextSafe(holder, R.id.tv_desc, dietarySupplementContent)
                                    }
                                    setTextSafe(holder, R.id.tv_title, BizR.string.common_supplements)
                                }
                            }
                            // Applies the values chosen by the branch. The comparison line is
                            // hidden when descTip is null or empty. The whole row takes onClick,
                            // and the help area takes onClickTip.
                            setTextSafe(holder, R.id.tv_desc1, descTip)
                            holder.setGone(R.id.tv_desc1, TextUtils.isEmpty(descTip))
                            holder.itemView.setOnClickListener(onClick)
                            // The help icon is shown only when the branch set a tip listener. All
                            // three rows set one.
                            holder.getViewOrNull<View>(R.id.iv_qa)?.visibility =
                                onClickTip?.let { View.VISIBLE } ?: run { View.GONE }
                            holder.getViewOrNull<View>(R.id.fl_qa)?.setOnClickListener(onClickTip)
                        }
                    }

                    // Always three rows, the size of the fixed label list.
                    override fun getItemCount(): Int {
                        return list.size
                    }
                }
            }
        }
    }

    /**
     * 未完成
     */
    private fun normalViewHolder(holder: SafeViewHolder) {
        // Shows the survey invitation. Each text comes from the bean's polycysticOvarySyndrome
        // section when it is present, and falls back to a bundled string when it is empty or null.
        setTitle(
            holder.getViewOrNull(R.id.ll_title), bean,
            holder.itemView.context.getString(BizR.string.activity_pcos_landingpage_self),
            onShow = { moreV2Click() }
        )
        val contentText = bean.polycysticOvarySyndrome?.contentText
        setTextSafe(
            holder, R.id.tv_content,
            contentText
        )
        val subtitleText = bean.polycysticOvarySyndrome?.subtitleText
        setTextSafe(
            holder, R.id.tv_sub,
            subtitleText
        )
        // The server values are written first and then overwritten when empty. A missing section
        // therefore still produces the bundled content, subtitle and button text.
        if (TextUtils.isEmpty(contentText))
            setTextSafe(holder, R.id.tv_content, BizR.string.activity_pcos_landingpage_self_t2)
        if (TextUtils.isEmpty(subtitleText))
            setTextSafe(holder, R.id.tv_sub, BizR.string.activity_pcos_landingpage_self_t1)
        if (TextUtils.isEmpty(bean.bottomButtonText))
            setTextSafe(holder, R.id.tv_btn, BizR.string.activity_pcos_landingpage_self_t3)
        // With no configured link, the button opens the survey page through jumpMB with true.
        // Otherwise the link, with the homepage parameters added, is handed to BaseHelp according
        // to bottomButtonLinkType, and the raw link is tracked.
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener {
            if (TextUtils.isEmpty(bean.bottomButtonLink)) {
                jumpMB(it.context, true)
            } else {
                BaseHelp().onTypeClick(
                    bean.bottomButtonLinkType,
                    addParam(bean.bottomButtonLink),
                    it.context
                )
                buttonV2Track(bean.bottomButtonLink)
            }
            val params = mutableMapOf<String, String>()
            // A non-empty link that is not a survey link is tracked with no parameters. An empty
            // link or a survey link adds PCOS_Version built from the link's surveyVersion query
            // value. For example, "…pcos/survey?surveyVersion=2" gives "PCOS Survey 2", and an
            // empty link gives "PCOS Survey 1".
            if (!TextUtils.isEmpty(bean.bottomButtonLink) && bean.bottomButtonLink?.contains("pcos/survey") != true) {
                HomeModuleUtils.track("Homepage/SwipeUp/Start/Click", moduleId, params)
            } else {
                params["PCOS_Version"] = "PCOS Survey ${
                    if (!TextUtils.isEmpty(bean.bottomButtonLink))
                        Uri.parse(bean.bottomButtonLink)?.getQueryParameter("surveyVersion") ?: "1" else "1"
                }"
                HomeModuleUtils.track("Homepage/SwipeUp/Start/Click", moduleId, params)
            }
        }
    }

    /**
     * 比对模式
     */
    private fun matchViewHolder(holder: SafeViewHolder) {
        // A missing stored survey is replaced by a default PCOSSurveyResponse, so the card still
        // renders using that response's default values.
        val pcosSurvey = PCOSManager.pcosSurvey
            ?: PCOSSurveyResponse()
        setTitle(
            holder.getViewOrNull(R.id.ll_title), bean,
            holder.itemView.context.getString(BizR.string.activity_pcos_landingpage_self),
            onShow = { moreV2Click() }
        )
        // Shows the symptom match as a percentage taken from the survey.
        setTextSafe(
            holder, R.id.tv_match_text,
            holder.itemView.context.getString(
                BizR.string.activity_pcos_landingpage_result,
                "${pcosSurvey.symptomPercentage}%"
            )
        )

        //默认
        var levelTitle = BizR.string.activity_pcos_landingpage_uyr_t7
        var levelIcon = R.drawable.ic_pcos_level1
        // The checks run in order and a later one overrides an earlier one. A symptomCount below 8
        // gives level 1, 8 to 11 gives level 2, and 12 or more gives level 3.
        if (pcosSurvey.symptomCount >= 8) {
            levelTitle = BizR.string.activity_pcos_landingpage_moderate_match
            levelIcon = R.drawable.ic_pcos_level2
        }
        if (pcosSurvey.symptomCount >= 12) {
            levelTitle = BizR.string.activity_pcos_landingpage_uyr_t3
            levelIcon = R.drawable.ic_pcos_level3
        }
        //无结果
        if (pcosSurvey.notSureCount >= 8) {
            levelTitle = BizR.string.activity_pcos_landingpage_no_result
            levelIcon = R.drawable.ic_pcos_level0
        }
        holder.setImageResource(R.id.iv_level, levelIcon)
        setTextSafe(holder, R.id.tv_match_title, levelTitle)
        setTextSafe(holder, R.id.tv_btn, BizR.string.activity_pcos_landingpage_result_btn)
        // In this mode the result button always opens the landing page.
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener {
            jumpMB(it.context, false)
        }
    }

    /**
     * 添加参数
     */
    private fun addParam(url: String?): String? {
        // Trims the URL and hands it to UrlUtil together with the fixed homepage parameters. Every
        // link that goes through deekLink passes through here. The more-button link goes through
        // it once in onBindViewHolder.
        return UrlUtil.addParamToUrl(
            url?.trim(),
            "Prev_Page=homepage&fm=179"
        )
    }

    /**
     * 跳转到MB
     */
    private fun jumpMB(context: Context, homePage: Boolean) {
        // Saves the fm value before the page opens. The value matches the fm in the appended
        // parameters.
        OrderTrackManager.getInstance().saveFM("179")
        // True opens the survey page, used only when the survey mode has no configured link. False
        // opens the landing page, used by the check and match modes. Either URL then gets the
        // homepage parameters through deekLink.
        deekLink(
            context,
            if (homePage) "https://app.example/inapp/h5?path=activityPage/pcos/survey&entranceType=PCOS_SURVEY&PCOS=PCOS%20Survey%201"
            else "https://app.example/inapp/h5?path=activityPage/pcos/landingPage&entranceType=PCOS_LANDING_PAGE&tab=conception&PCOS=PCOS%20Landing%201"
        )
        // Tracks the CTA click with no link, since the target here is one of the two fixed URLs.
        buttonV2Track()
    }

    /**
     * Reports a CTA click under this card's module name. The link is included when given, or null
     * otherwise.
     */
    private fun buttonV2Track(url: String? = null) {
        trackV2Click(
            "cta_button_clicked",
            "CTA Button",
            moduleNamePV(),
            mapOf("link" to url)
        )
    }

    /**
     * Reports a more-button click using the bean's more link, which onBindViewHolder has already
     * extended with the homepage parameters.
     */
    private fun moreV2Click() {
        trackV2Click(
            "more_button_clicked",
            "More Button",
            moduleNamePV(),
            mapOf("link" to bean.moreButtonLink)
        )
    }

    /**
     * Does nothing for a null or empty link. Otherwise it appends the homepage parameters and
     * opens the result through AppUtils.
     */
    fun deekLink(context: Context, deeplink: String?) {

        if (!deeplink.isNullOrEmpty()) {
            AppUtils.tryOpenModule(context, addParam(deeplink))
        }
    }
}
