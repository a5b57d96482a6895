/*
 * Shows a bottom-sheet dialog that lets the user log today's symptoms for one cycle phase and
 * saves them as a flag sum plus a comma-separated list of per-slot levels. onCreate builds a
 * phase-specific list of SymptomsBean, appends a trailing "more" entry, and binds it to a
 * horizontal RecyclerView whose rows read labels and icons from the map that initMap fills. The
 * list and editPosition are shared state: row clicks change degrees or the edited row, and
 * changeBtnState, degreeChange and changeBg redraw from that state. When the SYMPTOMS_SHOW_LV
 * preference is off, a tap only toggles a symptom on and off; when it is on, a tap opens a
 * mild/moderate/severe panel for that row.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.R as BizR
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.ruffian.library.widget.RFrameLayout
import java.util.Arrays
import java.util.Date
import taltedex.eh.com.consultation.utils.ToastUtils
import taltedex.eh.com.datalibrary.configure.FlutterSp
import taltedex.eh.com.datalibrary.enums.SymptomDegreeType
import taltedex.eh.com.datalibrary.enums.SymptomType
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.home.model.DailyLogsModel
import taltedex.eh.com.home.utils.DailyLogValueFormatter
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.shop2.R as UtilR
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * phaseType picks which symptoms are offered, and an unrecognised value closes the dialog at once.
 * trackConfigId is passed to every LogPopTrackV2 call and may be set by the caller before show().
 */
class LogSymptomsDialog(c: Context, val phaseType: String) : ControlDialog(c, BizR.style.homeBottomDialog) {

    private lateinit var viewHolder: BaseViewHolder
    /**
     * Read once in onCreate and checked on every click and bind to choose between the on/off mode
     * and the level-panel mode.
     */
    private var showLv = false
    private val list = ArrayList<SymptomsBean>()
    /**
     * Index into list of the row whose level panel is open, or -1 when none is open; used only
     * when showLv is true.
     */
    private var editPosition = -1
    private val map = HashMap<SymptomType, TitleBean>()
    var trackConfigId: String? = null
    /**
     * Shared tracking payload: onCreate stores "Type" in it and Apply writes "OptionID" into it
     * directly, while row taps copy it first.
     */
    private val trackMap = TrackCommonUtils.getCommonDataMap()

    private val symptomTypeList = SymptomType.values()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_log_symptoms, null)
        super.setContentView(contentView)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewHolder = BaseViewHolder(contentView)
        // Only the exact string "1" turns the level panel on; a missing or different value leaves
        // it off.
        showLv = FlutterSp.getInstance().getString("SYMPTOMS_SHOW_LV") == "1"
        // The map must be filled before initRV, because onBindViewHolder skips any row whose type
        // has no map entry.
        initMap()
        findViewById<View>(R.id.iv_close).setOnClickListener {
            super.dismiss()
            LogPopTrackV2.closeClicked("LOG_SYMPTOMS", trackConfigId)
            TrackerUtils.trackEvent("LogSymptoms/Popup/Close", trackMap)
        }
        findViewById<View>(R.id.tv_apply_no_click).setOnClickListener {
            ToastUtils.shortToast(context.getString(BizR.string.home_log_tip_option))
        }
        findViewById<View>(R.id.tv_apply).setOnClickListener {
            // The flags of every symptom with degree above zero are added together, and each type
            // appears at most once in any phase list.
            var symptoms = 0L
            val sb = java.lang.StringBuilder()
            // One slot per SymptomType except one, filled with "" so unchosen slots still take a
            // position in the joined string.
            val symptomsLvArray = arrayOfNulls<String>(SymptomType.values().size - 1)
            Arrays.fill(symptomsLvArray, "")
            list.forEach {
                if (it.degree > 0) {
                    symptoms += it.symptomType.flag
                    val binaryString =
                        java.lang.Long.toBinaryString(it.symptomType.flag)//二进制
                    if (!TextUtils.isEmpty(binaryString)) {
                        // The slot is the position of the flag's highest set bit; for example a
                        // flag of 8 is "1000", length 4, so slot 3. A flag whose position is past
                        // the array is left out of the level string, but it still counts in
                        // symptoms.
                        val index = binaryString.length - 1
                        if (index < symptomsLvArray.size) {
                            symptomsLvArray[index] = getLv(it.degree).toString()
                        }
                    }
                    // Option IDs are the type's position in SymptomType.values() minus one, the
                    // same rule the row-tap tracking uses.
                    sb.append(",").append(symptomTypeList.indexOf(it.symptomType) - 1)
                }
            }
            val sbLv = java.lang.StringBuilder()
            // Joined with no leading comma; with four slots and only slot 1 set to X the result is
            // ",X,,".
            symptomsLvArray.forEachIndexed { index, s ->
                sbLv.append(if (index == 0) "" else ",").append(s)
            }
            val symptomsLv = sbLv.toString()
            AppLog.d("symptoms: $symptoms  ,symptomsLv: $symptomsLv")
            val now = Date()
            DailyLogsModel().saveSymptoms(
                DateUtil.getSimpleDateForRecord(now), symptoms, symptomsLv
            )
            LogPopTrackV2.dailyLogSaveSuccess(
                "Symptoms",
                DailyLogValueFormatter.formatSymptomsMask(symptoms),
                now,
                trackConfigId
            )
            // The toast and tracking run after the dialog is dismissed; the context is still used
            // to load the string.
            super.dismiss()
            ToastUtils.shortToast(context.getString(BizR.string.common_predictions_have_been_improved))
            // Removes the comma written before the first ID. The Apply button is only visible when
            // some degree is above zero, so sb normally has at least one ID.
            if (sb.isNotEmpty()) sb.deleteCharAt(0)
            trackMap["OptionID"] = sb.toString()
            TrackerUtils.trackEvent("LogSymptoms/Popup/Apply", trackMap)
        }
        val title: String
        val vm: String
        // Each phase has its own symptom set and order, and rows appear in the order they are
        // added here.
        when (phaseType) {
            "LUTEAL" -> {
                list.add(SymptomsBean(SymptomType.SoreBreasts))
                list.add(SymptomsBean(SymptomType.Cramps))
                list.add(SymptomsBean(SymptomType.Fatigue))
                list.add(SymptomsBean(SymptomType.Bloating))
                list.add(SymptomsBean(SymptomType.Backache))
                list.add(SymptomsBean(SymptomType.Nausea))
                list.add(SymptomsBean(SymptomType.Gassy))
                title = context.getString(BizR.string.home_log_symptoms_luteal)
                vm = "Luteal"
            }
            "PERIOD" -> {
                list.add(SymptomsBean(SymptomType.SoreBreasts))
                list.add(SymptomsBean(SymptomType.Cramps))
                list.add(SymptomsBean(SymptomType.Acne))
                list.add(SymptomsBean(SymptomType.Backache))
                list.add(SymptomsBean(SymptomType.Fatigue))
                list.add(SymptomsBean(SymptomType.Nausea))
                title = context.getString(BizR.string.home_log_symptoms_period)
                vm = "Period"
            }
            "FOLLICULAR" -> {
                list.add(SymptomsBean(SymptomType.Fatigue))
                list.add(SymptomsBean(SymptomType.Acne))
                list.add(SymptomsBean(SymptomType.Backache))
                list.add(SymptomsBean(SymptomType.Cramps))
                list.add(SymptomsBean(SymptomType.SoreBreasts))
                title = context.getString(BizR.string.home_log_symptoms_follicular)
                vm = "Follicular"
            }
            "FERTILE_WINDOW" -> {
                list.add(SymptomsBean(SymptomType.Cramps))
                list.add(SymptomsBean(SymptomType.Fatigue))
                list.add(SymptomsBean(SymptomType.SoreBreasts))
                list.add(SymptomsBean(SymptomType.Acne))
                list.add(SymptomsBean(SymptomType.Backache))
                list.add(SymptomsBean(SymptomType.Bloating))
                list.add(SymptomsBean(SymptomType.OvulationPain))
                title = context.getString(BizR.string.home_log_symptoms_fertile)
                vm = "Fertile Window"
            }
            else -> {
                title = ""
                vm = ""
            }
        }
        // An unknown phase leaves the list empty, so the dialog closes before the more entry, the
        // RecyclerView or any page-view tracking is set up.
        if (list.isEmpty()) {
            dismiss()
            return
        }
        // The more entry is always the last row; its isMore flag sends its click to the Flutter
        // symptoms page instead of changing a degree.
        list.add(SymptomsBean(SymptomType.None, true))
        viewHolder.setText(R.id.tv_title, title)
        initRV()
        // Runs once so the disabled Apply placeholder shows at the start, since every degree is
        // still 0 here.
        changeBtnState()
        trackMap["Type"] = vm
        setOnCancelListener {
            LogPopTrackV2.closeClicked("LOG_SYMPTOMS", trackConfigId)
        }
        LogPopTrackV2.pageViewed("LOG_SYMPTOMS", trackConfigId, phaseType)
        TrackerUtils.trackEvent("LogSymptoms/Popup/PV", trackMap)
    }

    /**
     * Shows the real Apply button when at least one symptom has a degree above zero, and otherwise
     * shows the placeholder that only toasts a hint.
     */
    private fun changeBtnState() {
        var showBtn = false
        list.forEach {
            if (it.degree > 0) {
                showBtn = true
            }
        }
        findViewById<View>(R.id.tv_apply).isVisible = showBtn
        findViewById<View>(R.id.tv_apply_no_click).isVisible = !showBtn
    }


    /**
     * Shows the level panel for the row at editPosition and rebinds the three level buttons to
     * that row's item. It must run again after each change of editPosition, because the click
     * lambdas capture the item.
     */
    private fun degreeChange() {
        if (!showLv) {
            viewHolder.setGone(R.id.ll_select_degree, true)
            return
        }
        // With no row being edited the panel is hidden, and getOrNull(-1) then returns null, so
        // the listeners keep their last binding.
        viewHolder.setGone(R.id.ll_select_degree, editPosition < 0)
        val item = list.getOrNull(editPosition) ?: return
        val mild = viewHolder.getView<RFrameLayout>(R.id.fl_mild)
        val moderate = viewHolder.getView<RFrameLayout>(R.id.fl_moderate)
        val severe = viewHolder.getView<RFrameLayout>(R.id.fl_severe)
        changeBg(mild, moderate, severe, item.degree)
        mild.setOnClickListener {
            selectDegree(item, mild, moderate, severe, 1)
        }
        moderate.setOnClickListener {
            selectDegree(item, mild, moderate, severe, 2)
        }
        severe.setOnClickListener {
            selectDegree(item, mild, moderate, severe, 3)
        }
    }


    /**
     * Paints the three level pills for degree d from 0 to 3: each pill at or below d gets the
     * brand colour and hides its text, and only the pill equal to d shows its icon. For example,
     * with d = 2 mild and moderate are filled, only the moderate icon is shown, and severe keeps
     * its text and light colour.
     */
    private fun changeBg(
        mild: RFrameLayout, moderate: RFrameLayout, severe: RFrameLayout, d: Int
    ) {
        viewHolder.setGone(R.id.tv_mild, d >= 1)
        viewHolder.setGone(R.id.iv_mild, d != 1)
        mild.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                context, if (d >= 1) R.color.brand_primary else R.color.color_e9d7f9
            )
        )
        viewHolder.setGone(R.id.tv_moderate, d >= 2)
        viewHolder.setGone(R.id.iv_moderate, d != 2)
        moderate.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                context, if (d >= 2) R.color.brand_primary else R.color.color_ddbef9
            )
        )
        viewHolder.setGone(R.id.tv_severe, d >= 3)
        viewHolder.setGone(R.id.iv_severe, d != 3)
        severe.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                context, if (d >= 3) R.color.brand_primary else R.color.color_d2a8f9
            )
        )
    }


    /**
     * Tapping the level the item already has clears it to 0; any other level replaces it. The row,
     * the panel and the Apply button are then all redrawn from the new degree.
     */
    private fun selectDegree(
        item: SymptomsBean,
        mild: RFrameLayout,
        moderate: RFrameLayout,
        severe: RFrameLayout,
        i: Int
    ) {
        if (item.degree == i) {
            item.degree = 0
        } else {
            item.degree = i
        }
        viewHolder.getView<RecyclerView>(R.id.rv).adapter?.notifyItemChanged(editPosition)
        changeBg(mild, moderate, severe, item.degree)
        changeBtnState()
    }


    /**
     * Maps degree 1, 2 or 3 to a level, and any other value, including 0, to No.
     */
    private fun getLv(i: Int): SymptomDegreeType {
        return when (i) {
            1 -> SymptomDegreeType.Mild
            2 -> SymptomDegreeType.Moderate
            3 -> SymptomDegreeType.Severe
            else -> SymptomDegreeType.No
        }
    }


    /**
     * Gives each symptom that a phase can offer, and the None more entry, its label string and
     * icon.
     */
    private fun initMap() {
        map[SymptomType.SoreBreasts] = TitleBean(
            BizR.string.common_sore_breasts, R.drawable.log_symptoms_sorebreast
        )
        map[SymptomType.Cramps] =
            TitleBean(BizR.string.common_cramps, R.drawable.log_symptoms_cramps)
        map[SymptomType.Fatigue] =
            TitleBean(BizR.string.common_fatigue, R.drawable.log_symptoms_fatigue)
        map[SymptomType.Bloating] =
            TitleBean(BizR.string.common_bloating, R.drawable.log_symptoms_bloating)
        map[SymptomType.Backache] =
            TitleBean(BizR.string.common_backache, R.drawable.log_symptoms_backache)
        map[SymptomType.Nausea] =
            TitleBean(BizR.string.common_nausea, R.drawable.log_symptoms_nausea)
        map[SymptomType.Gassy] = TitleBean(BizR.string.common_gassy, R.drawable.log_symptoms_gassy)
        map[SymptomType.Acne] = TitleBean(BizR.string.common_acne, R.drawable.log_symptoms_acne)
        map[SymptomType.OvulationPain] = TitleBean(
            BizR.string.common_ovulation_pain, R.drawable.log_symptoms_ovu_pain_right
        )
        map[SymptomType.None] = TitleBean(BizR.string.common_more, R.drawable.log_symptoms_more)
    }


    /**
     * Sets up the horizontal symptom row with edge spacing and an inline adapter that works
     * directly on list, map and editPosition.
     */
    private fun initRV() {
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val lp = view.layoutParams as RecyclerView.LayoutParams
                val position = lp.viewLayoutPosition
                // The first row gets 14dp on its left, the last row (the more entry) gets 14dp on
                // its right, and every other row gets 1dp on its right as a gap.
                outRect.set(
                    if (position == 0) HomeDimenUtils.getDimenRes(UtilR.dimen.util_14_dp)
                    else 0,
                    0,
                    if (position == list.size - 1) HomeDimenUtils.getDimenRes(UtilR.dimen.util_14_dp)
                    else HomeDimenUtils.getDimenRes(UtilR.dimen.util_1_dp),
                    0
                )
            }
        })
        rv.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                val item = list.getOrNull(position) ?: return
                val title = map[item.symptomType] ?: return
                holder.setText(R.id.tv_icon_text, title.title)
                holder.setImageResource(R.id.iv_icon, title.iconRes)
                val degree = item.degree
                // The check mark and the level dots are both hidden when the degree is 0.
                holder.setGone(R.id.iv_check, degree <= 0)
                holder.setGone(R.id.ll_degree, degree <= 0)
                if (degree > 0 && showLv) {
                    val viewGroup = holder.getView<LinearLayout>(R.id.ll_degree)
                    val childCount = viewGroup.childCount
                    // Shows as many level dots as the degree; for example, degree 2 shows children
                    // 0 and 1 and hides the rest.
                    for (i in 0 until childCount) {
                        val view = viewGroup.getChildAt(i)
                        view.isVisible = degree > i
                    }
                }
                // With the panel on, only the row being edited is highlighted; with it off, every
                // chosen symptom is highlighted.
                var sel = editPosition == position
                if (!showLv) {
                    sel = degree > 0
                }
                val flIcon = holder.getView<RFrameLayout>(R.id.fl_icon)
                // Size and border change only when the state differs from the view's stored
                // isSelected, and because view holders are reused that flag has to track what this
                // row currently shows.
                if (sel != flIcon.isSelected) {
                    holder.setGone(R.id.v_space, sel)
                    val helper = flIcon.helper
                    val lp = flIcon.layoutParams
                    if (sel) {
                        lp.width = HomeDimenUtils.getDimenRes(UtilR.dimen.util_60_dp)
                        lp.height = HomeDimenUtils.getDimenRes(UtilR.dimen.util_60_dp)
                        helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.brand_primary))
                    } else {
                        lp.width = HomeDimenUtils.getDimenRes(UtilR.dimen.util_54_dp)
                        lp.height = HomeDimenUtils.getDimenRes(UtilR.dimen.util_54_dp)
                        helper.setBorderColorNormal(0)
                    }
                    flIcon.isSelected = sel
                    flIcon.layoutParams = lp
                }
                if (item.isMore) {
                    // Opens the Flutter symptoms page for today's record date and closes this
                    // dialog without saving anything chosen here.
                    holder.itemView.setOnClickListener {
                        FlutterPage.openFlutterPage("SymptomsPage").withString(
                            "recordDate", DateUtil.getSimpleDateForRecord(Date())
                        ).navigation(context)
                        dismiss()
                        TrackerUtils.trackEvent("LogSymptoms/Popup/Choose", trackMap)
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        val d = item.degree
                        // Choose is tracked only when an unselected symptom is tapped, using a
                        // copy of trackMap so this OptionID does not stay in the shared map.
                        if (d == 0) {
                            //选择
                            val newMap = HashMap<String, Any>().apply { putAll(trackMap) }
                            newMap["OptionID"] = symptomTypeList.indexOf(item.symptomType) - 1
                            TrackerUtils.trackEvent(
                                "LogSymptoms/Popup/Choose",
                                newMap
                            )
                        }
                        if (!showLv) {
                            // Without the level panel a tap toggles between 0 and 1, so any other
                            // degree becomes 1.
                            item.degree = if (item.degree == 1) 0 else 1
                            notifyItemChanged(position)
                            changeBtnState()
                            return@setOnClickListener
                        }
                        //显示lv
                        if (editPosition == position) {
                            editPosition = -1
                            notifyItemChanged(position)
                            degreeChange()
                        } else {
                            // The old and new edited rows are both rebound so the highlight moves
                            // from one to the other before the panel is rebound to the new item.
                            val i = editPosition
                            editPosition = position
                            notifyItemChanged(i)
                            notifyItemChanged(editPosition)
                            degreeChange()
                        }
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): BaseViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.log_symptoms_icon, parent, false)
                )
            }
        }
    }
}
