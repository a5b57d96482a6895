/*
 * Shows a bottom-sheet dialog for logging IVF progress on one day, editing the passed IVFResp in
 * place and handing it to the done callback on save. onCreate snapshots resp as JSON after adding
 * a pregnancy-test status entry and calling initValue, then builds the views; every chip tap or
 * text edit copies input into resp and compares fresh JSON against that snapshot to enable the
 * done button and to decide whether closing needs a warning. Two chip rows (prep and in-progress)
 * write type strings into sets on resp, and their right icons and icon taps depend on
 * resp.healthAssessmentStatus, which refreshStatus can reload from the server.
 */
package taltedex.eh.com.home.view.dialog

import androidx.core.content.ContextCompat
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.DailyLogIVFBean
import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.taltedex.taltedex.common.biz.view.FlexboxUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver
import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R as AppResources
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import java.util.Calendar

/**
 * The dialog owns no copy of resp: chip taps, text edits and editText all write into the caller's
 * object directly, so changes are visible to the caller even when the dialog is closed without
 * saving.
 */
class DailyLogIVFDialog(val c: Activity, val resp: IVFResp, val yymmddStr: String) :
        ControlDialog(c, AppResources.style.homeBottomDialog) {
    private companion object {
        @Deprecated("")
        const val KEY_DAILY_LOG_TYPE = "daily_log_type"
        @Deprecated("")
        const val DAILY_LOG_TYPE_IVF = "IVF"
    }

    /**
     * Type strings stored in resp's prep and in-progress sets, matched against
     * HealthAssessmentStatus.type, and used to pick the page in rightIconClick.
     */
    object IVFType {
        const val FINISHED = "FINISHED"
        const val HORMONE_TEST = "HORMONE_TEST"
        const val UTERINE_OVARIAN_ULTRASOUND = "UTERINE_OVARIAN_ULTRASOUND"
        const val HSG = "HSG"
        const val SEMEN_ANALYSIS = "SEMEN_ANALYSIS"

        const val HORMONE_INJECTION = "HORMONE_INJECTION"
        const val FOLLICLE_MONITORING = "FOLLICLE_MONITORING"
        const val EGGS_COLLECTED = "EGGS_COLLECTED"
        const val SEMEN_COLLECTED = "SEMEN_COLLECTED"
        const val FERTILIZED = "FERTILIZED"
        const val ICSI = "ICSI"
        const val EMBRYO_TRANSFERRED = "EMBRYO_TRANSFERRED"
        const val PREGNANCY_TEST = "PREGNANCY_TEST"
    }

    /**
     * Called with the edited resp when the user saves from the done button or the unsaved-changes
     * prompt; doneClick itself does not dismiss the dialog.
     */
    var done: ((IVFResp) -> Unit)? = null
    private val gson = Gson()
    private val flexboxUtils = FlexboxUtils()
    /**
     * JSON of resp taken once in onCreate; setBtnUnable and the cancel handler treat any later
     * JSON that differs from it as unsaved changes.
     */
    private var firstGson: String? = null

    /**
     * Sets the arrow as the end drawable, rotated 180 degrees when the section is open; only a
     * BitmapDrawable can be rotated here, so any other drawable kind is shown unrotated.
     */
    private fun changeIcon(view: TextView, expand: Boolean) {
        var icon = ContextCompat.getDrawable(context, AppResources.drawable.ic_arrow_down_black)
        if (expand) {
            val matrix = Matrix()
            matrix.postRotate(180f)
            if (icon is BitmapDrawable) {
                val bitmap = icon.bitmap
                val rotateBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                icon = BitmapDrawable(context.resources, rotateBmp)
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }


    /**
     * isInit is false when called from refreshStatus, which rebuilds both chip rows and rebinds
     * listeners but skips the adapter setup, so moreList is not filled a second time.
     */
    private fun initView(isInit: Boolean = true) {

        val sv: NestedScrollView = findViewById(AppResources.id.sv)
        val tvPrep: TextView = findViewById(AppResources.id.tv_prep)
        val tvProgress: TextView = findViewById(AppResources.id.tv_progress)
        val tvMore: TextView = findViewById(AppResources.id.tv_more)
        val flPrep: FlexboxLayout = findViewById(AppResources.id.fl_prep)
        val flProgress: FlexboxLayout = findViewById(AppResources.id.fl_progress)
        val rvMore: RecyclerView = findViewById(AppResources.id.rv_more)
        //准备中
        run {
            val prepList = arrayListOf<FlexboxBean>()
            prepList.add(FlexboxBean(R.string.dailylog_ivf_hormone_test, type = IVFType.HORMONE_TEST))
            prepList.add(FlexboxBean(R.string.dailylog_ivf_uterine_ovarian_ultrasound, type = IVFType.UTERINE_OVARIAN_ULTRASOUND))
            prepList.add(FlexboxBean(R.string.iui_history_hsg, type = IVFType.HSG, rightIconResource = taltedex.eh.com.shop2.R.drawable.util_ic_gray_qa, rightIconClick = { startQa(IVFType.HSG) }))
            prepList.add(FlexboxBean(R.string.common_semena_nalysis, type = IVFType.SEMEN_ANALYSIS))
            // Beans without their own image get the shared prep icon.
            prepList.forEach { bean ->
                if (bean.imgResource == 0) {
                    bean.imgResource = AppResources.drawable.ic_ivf_prep
                }
                var type = bean.type
                // A null set counts as nothing selected, because null == true is false.
                bean.isSelect = resp.healthAssessmentPrepList?.contains(type) == true
                // Removing the type first and adding it back only when isSelect is true makes the
                // set match the bean's flag whichever way it changed, and keeps the set free of
                // duplicates.
                bean.click = {
                    if (resp.healthAssessmentPrepList == null) resp.healthAssessmentPrepList = HashSet()
                    resp.healthAssessmentPrepList?.remove(type)
                    if (bean.isSelect) {
                        resp.healthAssessmentPrepList?.add(type)
                    }
                    setBtnUnable()
                    TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/Button/Click", "Button", type)
                }
            }
            // The row receives the two icon lambdas, so its right icons come from getRightIcon and
            // their taps go to rightIconClick.
            flexboxUtils.initIVFFlex(flPrep, prepList, rightIconClick = rightIconClick, getRightIcon = getRightIcon)
        }
        //进行中
        run {
            val progressList = arrayListOf<FlexboxBean>()
            progressList.add(FlexboxBean(R.string.dailylog_hormone_injection, type = IVFType.HORMONE_INJECTION))
            progressList.add(FlexboxBean(R.string.dailylog_follicle_monitoring, type = IVFType.FOLLICLE_MONITORING))
            progressList.add(FlexboxBean(R.string.dailylog_eggs_collected, type = IVFType.EGGS_COLLECTED))
            progressList.add(FlexboxBean(R.string.dailylog_semen_collected, type = IVFType.SEMEN_COLLECTED))
            progressList.add(FlexboxBean(R.string.dailylog_fertilized, type = IVFType.FERTILIZED))
            progressList.add(FlexboxBean(R.string.dailylog_icsi, type = IVFType.ICSI, rightIconResource = taltedex.eh.com.shop2.R.drawable.util_ic_gray_qa, rightIconClick = { startQa("ISCI") }))
            progressList.add(FlexboxBean(R.string.dailylog_embryo_transferred, type = IVFType.EMBRYO_TRANSFERRED))
            progressList.add(FlexboxBean(R.string.common_pregnancy_test, type = IVFType.PREGNANCY_TEST))
            progressList.add(FlexboxBean(R.string.common_finished, type = IVFType.FINISHED))
            // Same pattern as the prep row, but the selections go into resp.inProgressList.
            progressList.forEach { bean ->
                if (bean.imgResource == 0) {
                    bean.imgResource = AppResources.drawable.ic_ivf_prograss
                }
                var type = bean.type
                bean.isSelect = resp.inProgressList?.contains(type) == true
                bean.click = {
                    if (resp.inProgressList == null) resp.inProgressList = HashSet()
                    resp.inProgressList?.remove(type)
                    if (bean.isSelect) {
                        resp.inProgressList?.add(type)
                    }
                    setBtnUnable()
                    TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/Button/Click", "Button", type)
                }
            }
            flexboxUtils.initIVFFlex(flProgress, progressList, rightIconClick = rightIconClick, getRightIcon = getRightIcon)
        }
        findViewById<View>(AppResources.id.iv_qa).setOnClickListener {
            startQa("IVF")
            TrackerUtils.trackEvent("Dailylog/AddIVFPop/Question")
        }
        tvPrep.setOnClickListener {
            setTitleClick(tvPrep, flPrep)
            TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/Button/Close", "Title", "Health Assessment Prep")
        }
        tvProgress.setOnClickListener {
            setTitleClick(tvProgress, flProgress)
            TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/Button/Close", "Title", "In Progress")
        }
        tvMore.setOnClickListener {
            setTitleClick(tvMore, rvMore)
            TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/Button/Close", "Title", "More")
        }

        // Each arrow is set from the row's current visibility, so a rebuild from refreshStatus
        // keeps a collapsed row's arrow pointing the right way.
        changeIcon(tvPrep, flPrep.visibility == View.VISIBLE)
        changeIcon(tvProgress, flProgress.visibility == View.VISIBLE)

        if (isInit)
            run {
                // Rows are EditTexts bound to MoreBean items; typing writes straight into
                // item.content, and editText later copies moreList into resp.
                val adapter = object : BaseQuickAdapter<MoreBean, BaseViewHolder>(AppResources.layout.home_dialog_ivf_more_item) {
                    override fun convert(holder: BaseViewHolder, item: MoreBean) {
                        val tvContent = holder.getView<EditText>(AppResources.id.tv_content)
                        holder.setTextSafe(AppResources.id.tv_title, item.title)
                        tvContent.setText(
                                item.content
                        )
                        // Hides the divider under the last row; the check uses data-class
                        // equality, so it compares field values rather than identity.
                        holder.setGone(AppResources.id.v_line, item == moreList.last())
                        // A watcher is added each time a row is bound; every text change stores
                        // the text, re-runs the dirty check and sends a tracking event labelled
                        // with the row's type.
                        tvContent.addTextChangedListener(object : SimpleTextWatcher() {
                            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                                super.onTextChanged(sequence, start, before, count)
                                item.content = sequence.toString()
                                setBtnUnable()
                                TrackerUtils.trackEventOnePar("Dailylog/AddIVFPop/More/Click", "Button", item.type)
                            }
                        })
                    }

                }
                rvMore.adapter = adapter
                // The order here is relied on by editText: index 0 is cost, 1 the clinic facility
                // and 2 know-from.
                moreList.add(MoreBean(R.string.common_cost, resp.cost, "Cost"))
                moreList.add(MoreBean(R.string.dailylog_ivf_clinic_facility, resp.ivfClinicFacility, "IvfClinicFacility"))
                moreList.add(MoreBean(R.string.dailylog_know_from, resp.knowFrom, "KnowFrom"))
                adapter.setNewInstance(moreList)
            }
        findViewById<View>(AppResources.id.tv_done).setOnClickListener {
            doneClick()
            TrackerUtils.trackEvent("Dailylog/AddIVFPop/Save")
        }
    }

    /**
     * The banner is hidden when the image content is empty; when present, width and height strings
     * set the ConstraintLayout ratio, so width "750" and height "300" give "750:300". The layout
     * is updated only if that ratio is non-empty and differs from the current one. The click
     * listener is set in both cases.
     */
    fun initBanner(bannerBean: DailyLogIVFBean?) {
        this.bannerBean = bannerBean
        val bannerImage = bannerBean?.bannerImage
        val isEmpty = TextUtils.isEmpty(bannerImage?.content)
        val ivBanner: ImageView = findViewById(AppResources.id.iv_banner)
        ivBanner.visibility = if (isEmpty) {
            View.GONE
        } else View.VISIBLE
        if (!isEmpty) {
            var radio = ""
            if (!TextUtils.isEmpty(bannerImage?.height) && !TextUtils.isEmpty(bannerImage?.width)) {
                radio = String.format("%s:%s", bannerImage?.width, bannerImage?.height)
            }
            AppLog.d("radio: $radio")
            val lp = ivBanner.layoutParams as ConstraintLayout.LayoutParams
            if (!TextUtils.equals(radio, lp.dimensionRatio) && !TextUtils.isEmpty(radio)) {
                lp.dimensionRatio = radio
                ivBanner.layoutParams = lp
            }
            GlideHelper.loadIntoView(ivBanner.context, bannerImage?.content, ivBanner, CustomizeItemHelp.defResId)
            TrackerUtils.trackEventConfigId("Dailylog/AddIVFPop/Banner/PV", bannerBean?.id)
        }
        ivBanner.setOnClickListener {
            BaseHelp().onTypeClick(bannerBean?.linkType, bannerBean?.link, it.context)
            TrackerUtils.trackEventOneParConfigId("Dailylog/AddIVFPop/Banner/Click", "Banner ID", bannerBean?.id, bannerBean?.id)
        }

    }

    private var bannerBean: DailyLogIVFBean? = null
    /**
     * editText must run first so the text fields are in resp before the callback reads it.
     */
    private fun doneClick() {
        editText()
        done?.invoke(resp)
    }

    /**
     * Indexes moreList directly, so it needs the three rows added by initView(true); calling it
     * before initView has run would throw.
     */
    private fun editText() {
        resp.cost = moreList[0].content
        resp.ivfClinicFacility = moreList[1].content
        resp.knowFrom = moreList[2].content
    }


    /**
     * Order matters: the pregnancy-test entry is added and initValue is called before the
     * snapshot, so neither counts as a user change; initView must fill moreList before
     * setBtnUnable calls editText.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.home_dialog_ivf)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        resp.healthAssessmentStatus?.add(addPregnancyTest())
        findViewById<View>(AppResources.id.cancel)
                .setOnClickListener {
                    TrackerUtils.trackEvent("Dailylog/AddIVFPop/Close")
                    // An unchanged resp closes at once; otherwise a prompt offers save, which runs
                    // doneClick, or close, which dismisses without saving.
                    if (TextUtils.equals(firstGson, gson.toJson(resp))) {
                        dismiss()
                        return@setOnClickListener
                    }
                    TrackerUtils.trackEvent("Dailylog/IVFHintPop/PV")
                    NewCommonMessageDialog.Builder(context)
                            .setTitle(R.string.common_warning)
                            .setContent(R.string.dailylog_ivf_close_tip)
                            .setLeftText(R.string.common_save) { doneClick() }
                            .setRightText(R.string.common_close) { dismiss() }
                            .setBtnHorizontal(false)
                            .show()
                }
        resp.initValue()
        firstGson = gson.toJson(resp)
        initView()
        setBtnUnable()
        TrackerUtils.trackEvent("Dailylog/AddIVFPop/PV")
        TrackerUtilsV2.trackEventPV("module_viewed", "IVF", scenarioName = "Daily Logs", pageName = "Daily Logs")
    }

    /**
     * Toggles the section between VISIBLE and GONE and points its arrow to match.
     */
    private fun setTitleClick(title: TextView, target: View) {
        target.visibility = if (target.visibility == View.VISIBLE) {
            View.GONE
        } else View.VISIBLE
        changeIcon(title, target.visibility == View.VISIBLE)
    }

    /**
     * Despite the name, this both syncs the text fields into resp and enables the done button only
     * when resp's JSON differs from the opening snapshot, so undoing every change disables it
     * again.
     */
    private fun setBtnUnable() {
        editText()

        findViewById<View>(AppResources.id.tv_done).isEnabled = !TextUtils.equals(firstGson, gson.toJson(resp))
    }


    /**
     * title is a string resource id, content is the editable text, and type is only used as the
     * tracking label.
     */
    data class MoreBean(
            var title: Int,
            var content: String?,
            var type: String
    )

    private val moreList = arrayListOf<MoreBean>()

    /**
     * last3Months asks CycleDataUtils whether an hCG test exists from three months ago through
     * today. Calendar.add clamps the day, so on the 31st of a month the lower bound falls on the
     * last day of the month three months back. today asks YearCalendarDataUtils about the dialog's
     * own date, yymmddStr.
     */
    private fun addPregnancyTest(): IVFResp.HealthAssessmentStatus {
        val bean = IVFResp.HealthAssessmentStatus()
        bean.type = IVFType.PREGNANCY_TEST
        val instance = Calendar.getInstance()
        val today = DateUtil.getSimpleDateForRecord(instance.time)
        instance.add(Calendar.MONTH, -3)
        val threeMonthsBefore = DateUtil.getSimpleDateForRecord(instance.time)
        bean.last3Months = CycleDataUtils.getInstance().haveHCGTest(threeMonthsBefore, today)
        bean.today = YearCalendarDataUtils.getInstance().haveHCGTest(yymmddStr)
        return bean
    }

    /**
     * Opens the IVF help page in a web-view dialog, with the type passed as a query parameter.
     */
    private fun startQa(type: String) {
        WebViewTransDialog(c)
                .setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/ivf?type=$type&from=IVFPopup"))
                .builder()
                .show()
    }

    /**
     * Returns the first entry whose type matches; when the list already had a PREGNANCY_TEST
     * entry, that earlier entry wins over the one added by addPregnancyTest.
     */
    private fun getHealthAssessmentStatus(key: String?): IVFResp.HealthAssessmentStatus? {
        if (key == null) {
            return null
        }
        return resp.healthAssessmentStatus?.firstOrNull {
            key == it.type
        }
    }

    /**
     * HSG opens tab or form position 1 and semen analysis opens position 0. A selected chip opens
     * the entry page for that position, and an unselected chip opens its history. Pregnancy test
     * goes to the ovulation screen's hCG page, and hormone test and finished have their own pages.
     * Every other type opens the upload page with the type string.
     */
    private val rightIconClick: (FlexboxBean) -> Unit = fun(bean: FlexboxBean) {
        val type = bean.type
        when (type) {
            IVFType.HSG, IVFType.SEMEN_ANALYSIS -> {
                val position = if (type == IVFType.HSG) 1 else 0
                if (bean.isSelect) {
                    FlutterPage.openFlutterPage("iui/SemenAnalysisPage")
                            .withString("formWhere", "$position")
                            .withString("selectDate", yymmddStr)
                            .withString("entrySource", "ivf")
                            .navigation(context)
                } else {
                    FlutterPage.openFlutterPage("iui/LabResultsHistory").withInt("tabIndex", position)
                            .withString("selectDate", yymmddStr)
                            .withString("entrySource", "ivf")
                            .navigation(context)
                }
            }
            IVFType.PREGNANCY_TEST -> {
                //hcg
                ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", "hCG").navigation(context)
            }
            IVFType.HORMONE_TEST -> {
                FlutterPage.openFlutterPage("HormoneTest").withString("date", yymmddStr).withString("type", "IVF").navigation(context)
            }
            IVFType.FINISHED -> {
                FlutterPage.openFlutterPage("IVFCompleteSurvey").withString("date", yymmddStr).withString("type", type).navigation(context)
            }
            else -> {
                FlutterPage.openFlutterPage("IVFUploadResultPage").withString("date", yymmddStr).withString("type", type).navigation(context)
            }
        }
    }

    /**
     * Selected chips show the list icon when their status has a record for today and the add icon
     * otherwise. Unselected HSG, semen analysis and pregnancy-test chips show the history icon
     * when their status reports a test in the last three months. Every other case returns 0, which
     * is not a valid resource id.
     */
    private val getRightIcon: (FlexboxBean) -> Int = fun(bean: FlexboxBean): Int {
        val history = bean.isSelect
        var healthAssessmentStatus = getHealthAssessmentStatus(bean.type)
        if (history) {
            return if (healthAssessmentStatus != null && healthAssessmentStatus.today) {
                R.drawable.ic_ivf_list
            } else R.drawable.ic_ivf_add
        }
        val type = bean.type
        when (type) {
            IVFType.HSG, IVFType.SEMEN_ANALYSIS, IVFType.PREGNANCY_TEST -> {
                if (healthAssessmentStatus != null && healthAssessmentStatus.last3Months) {
                    return R.drawable.ic_ivf_history
                }
            }
        }
        return 0
    }

    /**
     * Reloads the day's data and replaces only healthAssessmentStatus; selections and text already
     * in resp are kept. The callback's own resp parameter shadows the field, hence the qualified
     * this. Nothing happens if the response or its status list is null.
     */
    fun refreshStatus() {
        ServerApi.execute(ServerApi.apiService().getIVFByRecordDate(resp.recordDate),
                object : EmptyObserver<IVFResp>() {
                    override fun onSuccess(resp: IVFResp?) {
                        super.onSuccess(resp)
                        resp?.healthAssessmentStatus?.run {
                            add(addPregnancyTest())
                            this@DailyLogIVFDialog.resp.healthAssessmentStatus = this
                            initView(false)
                        }

                    }
                }
        )
    }

    private fun ivfSaveCommonProperty(): CommonEventProperty {
        return CommonEventProperty(
                page_name = "Daily Logs",
                scenario_name = "Daily Logs",
                module_name = "IVF",
                element_name = "Save Daily Logs Button",
        )
    }

    /**
     * error_code takes the trimmed errorCode when it is non-blank, otherwise the trimmed apiCode,
     * and is left out when both are null or blank; errorCode "  " with apiCode " 500 " sends
     * "500".
     */
    fun trackSaveFailedV2(errorCode: String?, apiCode: String?) {
        TrackerUtilsV2.trackEventByBusiness(
                "daily_logs_save_failed",
                ivfSaveCommonProperty(),
                mutableMapOf(
                        KEY_DAILY_LOG_TYPE to DAILY_LOG_TYPE_IVF,
                        "failure_reason" to "save_failed",
                ).apply {
                    (errorCode?.trim()?.takeIf { it.isNotEmpty() }
                            ?: apiCode?.trim()?.takeIf { it.isNotEmpty() })
                            ?.let { put("error_code", it) }
                },
        )
    }

    /**
     * Sends the same base properties and daily-log type as the failure event, without a reason or
     * code.
     */
    fun trackSaveSuccessV2() {
        TrackerUtilsV2.trackEventByBusiness(
                "daily_logs_save_success",
                ivfSaveCommonProperty(),
                mutableMapOf(
                        KEY_DAILY_LOG_TYPE to DAILY_LOG_TYPE_IVF,
                ),
        )
    }

}
