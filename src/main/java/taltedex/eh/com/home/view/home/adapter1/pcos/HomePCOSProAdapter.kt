/*
 * Renders a single-item home-feed card for the PCOS Pro module in one of two styles: a join style
 * with promotional text, or a manage style with four tiles for hormones, diet, exercise and BMI.
 * Each bind resets the tile fields and fills them from presenter data and local weight records, or
 * from sample values when the user has not joined, then renders them. For joined users it then
 * starts network queries for tracking data and height. Their callbacks update the same fields and
 * re-render through a weak reference to the last bound holder. Taps route to the landing page or
 * the onboarding flow depending on join state, and each tap sends tracking events.
 */
package taltedex.eh.com.home.view.home.adapter1.pcos

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.pcos.PCOSTrackingPageResp
import com.taltedex.taltedex.common.biz.data.weight.WeightDataManager
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.PCOSManager
import com.taltedex.taltedex.common.biz.utils.UnitsUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.db.entity.Temperature
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.eventBusMsg.MatchDynamicFlowMsg
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TempUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniBarChartView
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniCircleProgressView
import taltedex.eh.com.home.view.home.adapter1.pcos.widget.PCOSMiniLineChartView
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * PCOS Pro 模块 — 已加入 / 未加入双设计
 */
class HomePCOSProAdapter(val bean: HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Weak, so async callbacks never keep a recycled view alive; rebinding replaces it, and
     * callbacks that arrive after the holder is collected skip rendering.
     */
    private var holderRef: WeakReference<SafeViewHolder>? = null
    /**
     * Height from the network query, kept across binds so it is fetched only while still null; BMI
     * needs it, and without it the BMI stays "--".
     */
    private var cachedHeight: Double? = null
    private var cachedHeightUnit: Int? = null
    private var hormoneTitle: String? = null
    /**
     * Tile display fields below are written by the load methods and read only by
     * renderManageViews; "--" marks a missing value.
     */
    private var hormoneValue = "--"
    private var dietCalories = "--"
    private var dietProgress = 0f
    private var dietHasData = false
    private var exerciseCalories = "--"
    /**
     * Seven values oldest first, today last, to match setTodayIndex(6) on the bar chart.
     */
    private var exerciseWeekData: List<Float> = emptyList()
    private var bmiDisplayValue = "--"
    /**
     * Seven entries oldest first; null marks a day without a weight record and is passed to the
     * line chart as such.
     */
    private var bmiWeekData: List<Float?> = emptyList()

    /**
     * Tried in order by parseDate, so full timestamps match the first pattern and date-only
     * strings fall through to the second.
     */
    private val dateFormats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    )

    /**
     * The check runs once, when the adapter is built; a later change in join state does not post
     * again.
     */
    init {
        if (!isUserJoined()) {
            EventBus.getDefault().post(MatchDynamicFlowMsg("pcos_onboarding", true))
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SafeViewHolder {
        // The layout resource depends on the adapter's type, resolved through HomeV4ModuleSpec.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(HomeV4ModuleSpec.pcosProLayout(type), parent, false)
        return SafeViewHolder(rootView)
    }

    override fun onBindViewHolder(
        holder: SafeViewHolder,
        position: Int
    ) {
        // Updated on every bind so network callbacks render into the holder currently on screen.
        holderRef = WeakReference(holder)
        bean.moreButtonLink = addParam(bean.moreButtonLink)
        setTitle(holder.getViewOrNull(R.id.ll_title), bean,
            holder.itemView.context.getString(com.taltedex.taltedex.common.biz.R.string.pcos_title_insights), null, null,
            { moreV2Click() }, null, null, null)

        // Manage style also shows for users who have not joined when the module payload is flagged
        // as Pro V2; in that case sample data fills the tiles.
        val isManageStyle = shouldShowManageStyle()
        // Opposite flags, so exactly one of the two containers is affected for each style.
        holder.setGone(R.id.ll_join_style, isManageStyle)
        holder.setGone(R.id.ll_manage_style, !isManageStyle)
        if (!TextUtils.isEmpty(bean.bottomButtonText)) {
            holder.setTextSafe(R.id.tv_btn, bean.bottomButtonText)
        }
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener { v -> btnClick(v) }

        if (isManageStyle) {
            bindManageViewHolder(holder)
        } else {
            bindJoinViewHolder(holder)
        }

        // Runs after the bottomButtonText assignment above, so joined users always see the "view
        // more" text instead of the configured label.
        if (isManageStyle && isUserJoined()) {
            holder.setTextSafe(R.id.tv_btn, com.taltedex.taltedex.common.biz.R.string.member_explore_qa_examples_viewmore)
        }
    }

    /**
     * The card is one row regardless of data.
     */
    override fun getItemCount(): Int = 1

    override fun otherPvTrack() {
        super.otherPvTrack()
        trackPV("Homepage/PCOSPro/PV", moduleId)
    }

    // ===== join state =====

    private fun shouldShowManageStyle(): Boolean {
        return isUserJoined() || (bean.taltedexPcosPro?.isProV2() == true)
    }

    // ===== 已加入状态 =====

    private fun bindManageViewHolder(holder: SafeViewHolder) {
        val joined = isUserJoined()

        // 水印：已加入时隐藏
        holder.getViewOrNull<View>(R.id.tv_watermark)?.visibility = if (joined) View.GONE else View.VISIBLE

        // Clears values from a previous bind so a joined user never sees stale or sample numbers
        // when a source returns nothing.
        resetAllData()
        if (joined) {
            loadHormonesData()
            loadBMIFromLocal()
        } else {
            loadExampleData()
        }
        // First render uses local data only; loadTrackingData and loadBMIHeight below render again
        // when their responses arrive.
        renderManageViews(holder)

        // Each tile opens the landing page filtered by its type for joined users, or the
        // onboarding flow otherwise; diet and exercise share one type but report different topics.
        holder.getViewOrNull<View>(R.id.ll_hormones)?.setOnClickListener { v ->
            val context = v.context
            pcosClickType("hormones_bbt", context)
            trackButtonClick("Hormones")
        }
        holder.getViewOrNull<View>(R.id.ll_diet)?.setOnClickListener { v ->
            val context = v.context
            pcosClickType("diet_exercise", context)
            trackButtonClick("Diet")
        }
        holder.getViewOrNull<View>(R.id.ll_exercise)?.setOnClickListener { v ->
            val context = v.context
            pcosClickType("diet_exercise", context)
            trackButtonClick("Exercise")
        }
        holder.getViewOrNull<View>(R.id.ll_bmi)?.setOnClickListener { v ->
            val context = v.context
            pcosClickType("weight", context)
            trackButtonClick("Weight")
        }

        if (joined) {
            loadTrackingData()
            // If the height query delivers null, it is retried on the next bind.
            if (cachedHeight == null) {
                loadBMIHeight()
            }
        }
    }

    private fun loadHormonesData() {
        val holder = presenterCall
        // Without a presenter the hormone tile keeps its reset values.
        val presenter = holder?.getHomePresenter() ?: return

        // Takes the first strip, and the first BBT record whose temperature is neither null nor
        // "-1".
        val latestStrip = presenter.allOwnTestList?.firstOrNull()
        val latestBbt = presenter.temperatureList?.firstOrNull {
            it.is_BBT == 1 && it.temperature != null && it.temperature != "-1"
        }
        val stripDate = parseDate(latestStrip?.getTest_date())
        val bbtDate = parseDate(latestBbt?.measure_date)

        // A record whose date cannot be parsed is treated as absent.
        if (stripDate == null && bbtDate == null) return

        // the more recent of test strip and BBT record wins
        if (stripDate != null && (bbtDate == null || !stripDate.before(bbtDate))) {
            if (latestStrip != null) {
                hormoneTitle = getStripTypeName(latestStrip.getType())
                hormoneValue = getStripResultText(latestStrip)
            }
        } else if (latestBbt != null) {
            hormoneTitle = "BBT"
            hormoneValue = formatBBTValue(latestBbt)
        }
    }

    /**
     * Types 1 and 4 both map to LH, and any unlisted type also falls back to LH.
     */
    private fun getStripTypeName(type: Int): String {
        return when (type) {
            2 -> "PdG"
            1, 4 -> "LH"
            6 -> "FSH"
            else -> "LH"
        }
    }

    /**
     * Needs a context from the last bound holder to read strings, so it returns "--" if that
     * holder is gone.
     */
    private fun getStripResultText(strip: TestStrip): String {
        val context = holderRef?.get()?.itemView?.context ?: return "--"
        return when {
            // LH strips read lhValue (1 low, 2 high, 3 peak); other types read getShowResult (1
            // negative, 2 positive); anything else gives "--".
            strip.type == 1 || strip.type == 4 -> when (strip.lhValue) {
                1 -> context.getString(com.taltedex.taltedex.common.biz.R.string.common_low)
                2 -> context.getString(com.taltedex.taltedex.common.biz.R.string.common_high)
                3 -> context.getString(com.taltedex.taltedex.common.biz.R.string.common_peak)
                else -> "--"
            }
            else -> when (strip.getShowResult()) {
                1 -> context.getString(com.taltedex.taltedex.common.biz.R.string.common_neg)
                2 -> context.getString(com.taltedex.taltedex.common.biz.R.string.common_pos)
                else -> "--"
            }
        }
    }

    /**
     * Rejects text that is not a number and values at or below zero, then formats the original
     * string rather than the parsed float.
     */
    private fun formatBBTValue(temp: Temperature): String {
        val rawTempStr = temp.getTemperature() ?: return "--"
        val temp = rawTempStr.toFloatOrNull() ?: return "--"
        if (temp <= 0f) return "--"
        return TempUtil.getPolishedTempText(rawTempStr)
    }

    private fun loadBMIFromLocal() {
        // Missing weight data or a non-numeric weight leaves the BMI at "--"; a missing unit
        // defaults to 1.
        val lastWeight = WeightDataManager.lastWeight() ?: return
        val weight = (lastWeight["weight"] as? Number)?.toFloat() ?: return
        val weightUnit = (lastWeight["weightUnit"] as? Number)?.toInt() ?: 1

        // Does nothing until a positive height is cached. Example: 154.3 with unit 2 gives 154.3 /
        // 2.2046 ≈ 70 kg; 170 cm gives 1.7 m; 70 / 2.89 ≈ 24.22, shown as "24.2".
        cachedHeight?.takeIf { it > 0 }?.let { height ->
            val heightUnit = cachedHeightUnit ?: 1
            val weightKg = if (weightUnit == 2) weight / 2.2046f else weight
            val heightCm = if (heightUnit == 2) UnitsUtils.in2cm(height)!! else height
            val heightM = heightCm / 100.0
            if (heightM > 0) {
                bmiDisplayValue = String.format(Locale.US, "%.1f", weightKg / (heightM * heightM))
            }

            try {
                // Requests seven history entities; each is turned into a BMI with the same cached
                // height.
                val entities = WeightDataManager.getHistoryEntityList(7)
                val heightCmVal = if (heightUnit == 2) UnitsUtils.in2cm(height)!! else height
                val heightMVal = heightCmVal / 100.0
                // Returns from loadBMIFromLocal itself; the lambda is inline.
                if (heightMVal <= 0) return

                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val bmiMap = LinkedHashMap<String, Float>()
                for (entity in entities) {
                    // Entries with a non-positive weight are skipped; unit 2 weights are converted
                    // the same way as above.
                    val wKg = entity.pregnancyWeight.takeIf { it > 0 }?.let {
                        (if (entity.pregnancyWeightUnit == 2) it / 2.2046f else it).toFloat()
                    } ?: continue
                    val bmi = wKg / (heightMVal * heightMVal)
                    // recordDate is multiplied by 1000, so it is taken as seconds; a later entity
                    // on the same day overwrites an earlier one in the map.
                    val dateStr = sdf.format(Date(entity.recordDate * 1000L))
                    bmiMap[dateStr] = bmi.toFloat()
                }

                // Builds today-minus-6 through today from the device clock and looks each day up
                // by its yyyy-MM-dd key.
                bmiWeekData = (6 downTo 0).map { daysAgo ->
                    val c = Calendar.getInstance()
                    c.add(Calendar.DAY_OF_YEAR, -daysAgo)
                    val dateStr = sdf.format(c.time)
                    bmiMap[dateStr]
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Fixed sample values for users who have not joined; the BMI still comes from local weight if
     * a height was cached by an earlier query.
     */
    private fun loadExampleData() {
        hormoneTitle = "LH"
        val context = holderRef?.get()?.itemView?.context
        hormoneValue = context?.getString(com.taltedex.taltedex.common.biz.R.string.common_high) ?: "High"
        dietCalories = "1200"
        dietProgress = 0.65f
        dietHasData = true
        exerciseCalories = "200"
        exerciseWeekData = listOf(0f, 250f, 190f, 100f, 0f, 200f, 160f)
        loadBMIFromLocal()
        // Sample BMI values are used only when no real BMI could be computed.
        if (bmiDisplayValue == "--") {
            bmiDisplayValue = "28"
            bmiWeekData = listOf<Float?>(23.8f, 23.6f, null, 23.5f, 23.7f, null, 21.5f)
        }
    }

    private fun renderManageViews(holder: SafeViewHolder) {
        // A null title falls back to the localized LH string.
        holder.setTextSafe(R.id.tv_hormones_title, hormoneTitle ?: holder.itemView.context.getString(com.taltedex.taltedex.common.biz.R.string.common_lh))
        holder.setTextSafe(R.id.tv_hormones_value, hormoneValue)
        holder.setTextSafe(R.id.tv_diet_value, dietCalories)
        (holder.getViewOrNull(R.id.diet_progress) as? PCOSMiniCircleProgressView)?.let {
            it.setProgress(dietProgress)
            // Green when diet data exists, grey otherwise, so a zero progress from an empty
            // response still shows as empty.
            if (dietHasData) it.setColors(Color.parseColor("#8DE07F"), Color.argb(77, 141, 224, 127))
            else it.setColors(Color.parseColor("#F2F2F2"), Color.parseColor("#F2F2F2"))
        }
        holder.setTextSafe(R.id.tv_exercise_value, exerciseCalories)
        (holder.getViewOrNull(R.id.exercise_chart) as? PCOSMiniBarChartView)?.let {
            it.setTodayIndex(6)
            // An empty list is padded to seven zeros so the chart always receives seven bars.
            it.setData(exerciseWeekData.ifEmpty { List(7) { 0f } })
        }
        holder.setTextSafe(R.id.tv_bmi_value, bmiDisplayValue)
        (holder.getViewOrNull(R.id.bmi_chart) as? PCOSMiniLineChartView)?.let {
            val bmiDisplayData = bmiWeekData.ifEmpty { List(7) { null } }
            it.setData(bmiDisplayData)
            it.setLineColor(Color.parseColor("#CE9EFC"))
        }
    }

    private fun loadBMIHeight() {
        // The callback caches the height, recomputes the BMI and re-renders; other fields keep
        // whatever values the last bind or tracking response left.
        HomeModuleNetUtils.queryBMIHeight { height, heightUnit ->
            cachedHeight = height
            cachedHeightUnit = heightUnit
            loadBMIFromLocal()
            holderRef?.get()?.let { renderManageViews(it) }
        }
    }

    private fun loadTrackingData() {
        // A null response is ignored, keeping the locally loaded values on screen.
        HomeModuleNetUtils.queryPCOSTracking { resp ->
            if (resp == null) return@queryPCOSTracking
            processTrackingResponse(resp)
            holderRef?.get()?.let { renderManageViews(it) }
        }
    }

    private fun processTrackingResponse(resp: PCOSTrackingPageResp) {
        // The exercise total only replaces "--" when positive.
        val exerciseTotal = resp.exerciseCalories ?: 0f
        if (exerciseTotal > 0f) {
            exerciseCalories = exerciseTotal.toInt().toString()
        }

        val today = DateUtil.getSimpleDate()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // exercise calories summed per day (yyyy-MM-dd)
        val dailyCalories = TreeMap<String, Float>()
        for (item in resp.exercises ?: emptyList()) {
            val calories = item.calories ?: 0f
            // Groups entries by the first ten characters of recordDate; entries without a date are
            // skipped, and null calories add 0.
            val day = item.recordDate?.take(10) ?: continue
            dailyCalories[day] = (dailyCalories[day] ?: 0f) + calories
        }

        val todayDate = sdf.parse(today) ?: return
        // the last 7 days, oldest first, ending today
        val cal = Calendar.getInstance()
        cal.time = todayDate
        // The window starts six days before today. Example: with today as day D, the keys are D-6
        // through D, and days without entries get 0.
        cal.add(Calendar.DAY_OF_YEAR, -6)
        val weekData = ArrayList<Float>(7)
        for (i in 0 until 7) {
            val dateStr = sdf.format(cal.time)
            cal.add(Calendar.DAY_OF_YEAR, 1)
            weekData.add(dailyCalories[dateStr] ?: 0f)
        }
        exerciseWeekData = weekData

        val foodCalories = resp.foodCalories ?: 0f
        // Zero or missing food calories leave the diet text at "--" and the grey colors.
        if (foodCalories > 0f) {
            dietCalories = foodCalories.toInt().toString()
            dietHasData = true
        }
        val totalCalories = (resp.leftCalories ?: 0f) + foodCalories
        // Progress is eaten / (eaten + left), clamped to 0..1. Example: 600 eaten and 900 left
        // gives 0.4; both zero gives 0.
        dietProgress = if (totalCalories > 0f) (foodCalories / totalCalories).coerceIn(0f, 1f) else 0f
    }

    private fun resetAllData() {
        // Must match the field initializers so every bind starts from the same empty state.
        hormoneTitle = null
        hormoneValue = "--"
        dietCalories = "--"
        dietProgress = 0f
        dietHasData = false
        exerciseCalories = "--"
        exerciseWeekData = emptyList()
        bmiDisplayValue = "--"
        bmiWeekData = emptyList()
    }

    private fun parseDate(dateStr: String?): Date? {
        // Null or blank input returns null without trying any format.
        if (dateStr.isNullOrBlank()) return null
        for (sdf in dateFormats) {
            // A parse failure moves on to the next format; if no format matches, null is returned.
            try { return sdf.parse(dateStr) } catch (_: Exception) {}
        }
        return null
    }

    // ===== click tracking =====

    private fun buttonV2Track(url: String?) {
        // The CTA event carries the given link; jumpToUrl passes null.
        trackV2Click("cta_button_clicked", "CTA Button", moduleNamePV(),
            mapOf<String, Any?>("link" to url))
    }

    private fun moreV2Click() {
        trackV2Click("more_button_clicked", "More Button", moduleNamePV(),
            mapOf<String, Any?>("link" to bean.moreButtonLink))
    }

    // ===== navigation =====

    private fun pcosClickType(type: String, context: Context) {
        // Join state is read at click time, not at bind time.
        if (isUserJoined()) {
            jumpToUrl(context, "https://app.example/inapp/pcosLandingPage?type=$type")
        } else {
            jumpToJoinPage(context)
        }
    }

    private fun isUserJoined(): Boolean = PCOSManager.isPCOSProJoined()

    private fun jumpToUrl(context: Context, url: String) {
        // Every navigation through here also records a CTA click with no link.
        AppUtils.tryOpenModule(context, addParam(url))
        buttonV2Track(null)
    }

    private fun jumpToJoinPage(context: Context) {
        jumpToUrl(context, "https://app.example/inapp/flow?code=pcos_onboarding")
    }

    private fun btnClick(v: View?) {
        // Reports the click before branching, for both join states.
        if (v == null) return
        trackButtonClick("PCOS Basics")
        if (isUserJoined()) {
            jumpToUrl(v.context, "https://app.example/inapp/pcosLandingPage")
        } else {
            // For users who have not joined, the configured bottom link is used when present,
            // opened according to its link type; otherwise the onboarding flow opens.
            OrderTrackManager.getInstance().saveFM("227")
            if (!TextUtils.isEmpty(bean.bottomButtonLink)) {
                BaseHelp().onTypeClick(
                    bean.bottomButtonLinkType,
                    addParam(bean.bottomButtonLink),
                    v.context
                )
                buttonV2Track(bean.bottomButtonLink)
            } else {
                jumpToJoinPage(v.context)
            }
        }
    }

    private fun trackButtonClick(topic: String?) {
        // The topic is attached only for joined users; otherwise the event is sent with no extra
        // parameters.
        HomeModuleUtils.track("Homepage/PCOSPro/Click", moduleId,
            if (isUserJoined()) mapOf("topic" to (topic ?: "")) else null)
    }

    private fun addParam(url: String?): String? = url

    // ===== common join-state bind =====

    private fun bindJoinViewHolder(holder: SafeViewHolder) {
        // Only non-empty texts replace the layout's default copy.
        bean.taltedexPcosPro?.contentText?.takeIf { it.isNotEmpty() }?.let {
            holder.setTextSafe(R.id.tv_desc, it)
        }
        bean.taltedexPcosPro?.subtitleText?.takeIf { it.isNotEmpty() }?.let {
            holder.setTextSafe(R.id.tv_question, it)
        }
    }

    /**
     * This name labels the V2 click events sent by buttonV2Track and moreV2Click.
     */
    override fun moduleNamePV(): String? = "PCOS Pro"
}
