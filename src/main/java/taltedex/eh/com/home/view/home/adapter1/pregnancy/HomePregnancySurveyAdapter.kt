/*
 * Renders a single home card for one of two surveys, sleep check or pelvic floor check, chosen by
 * moduleStyle. Every small helper switches on isSleepCheck to pick the survey bean, the survey
 * type key, the fm code, the default title and the H5 path. onBindViewHolder asks
 * PregnancySurveyManager whether that survey is completed. If it is not, normalViewHolder shows
 * the entry layout and a button that opens the survey or the configured link. If it is,
 * checkViewHolder shows the stored result tier and a button to the result page. Each button tap
 * saves the fm code with OrderTrackManager before navigating, and the URLs get Prev_Page and fm
 * appended by addParam.
 */
package taltedex.eh.com.home.view.home.adapter1.pregnancy

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.PregnancySurveyManager
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

/**
 * bean supplies the bottom button text, link and link type, the more-button link, and the config
 * for both surveys.
 */
class HomePregnancySurveyAdapter(val bean: HomeViewModule) :
    HomeNewBaseAdapter<SafeViewHolder>() {
    override fun moduleNamePV(): String? {
        return if (isSleepCheck())
            "Pregnancy_Sleep_Check"
        else
            "Pelvic_Floor_Health_Check"
    }

    /**
     * Any moduleStyle other than exactly "PregnancySleepCheck", including null, selects the pelvic
     * floor variant.
     */
    private fun isSleepCheck() =
        TextUtils.equals(moduleStyle, "PregnancySleepCheck")

    /**
     * Can return null; callers read it with safe calls, so a missing bean falls back to default
     * texts.
     */
    private fun getSurveyBean(): HomeViewModule.PregnancySurveyBean? {
        return if (isSleepCheck())
            bean.pregnancySleepCheck
        else
            bean.pelvicFloorHealthCheck
    }

    /**
     * The same key is used to query completion and results in PregnancySurveyManager, and it is
     * compared again in checkViewHolder.
     */
    private fun getSurveyType(): String {
        return if (isSleepCheck())
            "SLEEP_QUALITY"
        else
            "PELVIC_FLOOR_HEALTH_SELF_CHECK"
    }

    /**
     * "238" for sleep and "239" for pelvic floor. It is saved on every button tap and appended to
     * every URL by addParam.
     */
    private fun getFm(): String {
        return if (isSleepCheck())
            "238"
        else
            "239"
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // Read on each bind, so the card switches to the result layout on its next bind after the
        // survey is completed.
        val complete = PregnancySurveyManager.isSurveyCompleted(getSurveyType())
        // Written first as a baseline. normalViewHolder puts a fallback text here when the button
        // text is empty, and checkViewHolder overwrites it with the learn-more text.
        setTextSafe(holder, R.id.tv_btn, bean.bottomButtonText) // bottomButton文本

        // View holders are reused, so the result card is hidden on every bind; only
        // checkViewHolder reveals it again.
        holder.setGone(R.id.ll_match, true) // 完成状态卡片默认隐藏，由 checkViewHolder 决定展示

        if (complete) {
            // 已完成问卷 -> 结果态渲染
            checkViewHolder(holder)
        } else {
            // 未完成问卷 -> 入口态渲染
            normalViewHolder(holder)
        }
        // Runs after both branches, so this write decides the final visibility of tv_t: shown in
        // the entry state and hidden once completed.
        holder.setGone(R.id.tv_t, complete) // 标题是否展示，随完成状态联动
        setTextSafe(holder, R.id.tv_tip, com.taltedex.taltedex.common.biz.R.string.activity_pcos_landingpage_self_t4) // 免责声明/提示文案
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_pregnancy_survey_normal, parent, false)
        return SafeViewHolder(view)
    }

    private fun defaultTitle(context: Context): String {
        return context.getString(
            if (isSleepCheck())
                com.taltedex.taltedex.common.biz.R.string.pregnancy_survey_pregnancy_sleep_check
            else
                com.taltedex.taltedex.common.biz.R.string.pregnancy_survey_pelvic_floor_health_check
        )
    }

    /**
     * 未完成状态：展示默认标题 + 操作按钮。
     *
     * - 主按钮：点击后打开问卷页（H5），并附带来源参数 fm/Prev_Page。
     */
    private fun normalViewHolder(holder: SafeViewHolder) {
        val context = holder.itemView.context
        val surveyBean = getSurveyBean()

        // A null surveyBean gives false here, so a missing config falls to the horizontal layout.
        val isStyle2 = surveyBean?.isStyle2() == true
        val content = surveyBean?.contentText
        val subTitle = surveyBean?.subtitleText

        // subTitle 用作卡片标题（未完成态的入口文案），缺省时统一用 defaultTitle 兜底，避免空白。
        val subTip = if (isSleepCheck()) com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_check_risk_desc else com.taltedex.taltedex.common.biz.R.string.activity_pelvic_health_check_risk_desc
        // content1 is only used by the horizontal layout.
        val content1 = if (TextUtils.isEmpty(subTitle)) defaultTitle(context) else subTitle
        // Style 2 uses a vertical layout. Exactly one of the sleep and floor frames is shown.
        // Every related view's visibility is set explicitly because the holder may carry state
        // from an earlier bind.
        if (isStyle2) {
            setTitle(
                holder.getViewOrNull(R.id.ll_title),
                bean,
                defaultTitle(context),
                onShow = { moreV2Click() }
            )
            holder.setGone(R.id.tv_t, false)

            holder.setGone(R.id.fl_sub_horizontal, true)

            holder.setGone(R.id.tv_content, true)
            if (isSleepCheck()) {
                holder.setGone(R.id.fl_sub_vertical_sleep, false)
                holder.setGone(R.id.fl_sub_vertical_floor, true)
                holder.setImageResource(R.id.iv_sub_vertical_sleep, R.drawable.ic_home_sleep_up)
                // When the configured content is empty, the survey-specific risk description is
                // shown instead, so the text is never blank.
                if (TextUtils.isEmpty(content))
                    setTextSafe(holder,R.id.tv_sub_vertical_sleep,subTip)
                else setTextSafe(holder,R.id.tv_sub_vertical_sleep,content)
            } else {
                holder.setGone(R.id.fl_sub_vertical_floor, false)
                holder.setGone(R.id.fl_sub_vertical_sleep, true)
                holder.setImageResource(R.id.iv_sub_vertical, R.drawable.img_fertility_potential_en_up)
                if (TextUtils.isEmpty(content))
                    setTextSafe(holder,R.id.tv_sub_vertical,subTip)
                else setTextSafe(holder,R.id.tv_sub_vertical,content)
            }

        } else {
            // Same as the style 2 branch, but the title fallback is the generic
            // health-assessment-tools string instead of the survey name.
            setTitle(
                holder.getViewOrNull(R.id.ll_title),
                bean,
                context.getString(com.taltedex.taltedex.common.biz.R.string.home_health_assessment_tools),
                onShow = { moreV2Click() }
            )
            holder.setGone(R.id.tv_t, false)
            holder.setGone(R.id.fl_sub_horizontal, false)
            holder.setGone(R.id.fl_sub_vertical_floor, true)
            holder.setGone(R.id.fl_sub_vertical_sleep, true)
            holder.setImageResource(
                R.id.iv_sub_horizontal,
                if (isSleepCheck())
                    R.drawable.ic_home_sleep_left
                else
                    R.drawable.img_fertility_potential_en
            )
            setTextSafe(holder,R.id.tv_sub, content1)
            if (TextUtils.isEmpty(content))
                setTextSafe(holder,R.id.tv_content,subTip)
            else setTextSafe(holder,R.id.tv_content,content)

        }

        if (TextUtils.isEmpty(bean.bottomButtonText))
            setTextSafe(holder,R.id.tv_btn, com.taltedex.taltedex.common.biz.R.string.activity_pcos_landingpage_self_t3)

        // Set on every bind, so it replaces any result-state listener left on a reused holder. An
        // empty bottomButtonLink opens the built-in survey page; otherwise BaseHelp dispatches the
        // link by its link type, with tracking params added. Tracking runs after navigation in
        // both cases, using the raw link, which may be null.
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener { view ->
            OrderTrackManager.getInstance().saveFM(getFm())
            if (TextUtils.isEmpty(bean.bottomButtonLink))
                jumpSurvey(view.context)
            else { //点击跳链接
                val eventHelp: EventHelp = BaseHelp()
                eventHelp.onTypeClick(
                    bean.bottomButtonLinkType,
                    addParam(bean.bottomButtonLink),
                    view.context
                )
            }
            buttonV2Track(bean.bottomButtonLink)
        }
    }

    /**
     * 规范化跳转 URL 并附加通用追踪参数。
     *
     * 追踪字段（UrlUtil.addParamToUrl）：
     * - Prev_Page=homepage：标记用户从首页进入。
     * - fm=238/239：业务来源标识。
     */
    private fun addParam(link: String?): String? {
        // Trims the link before passing it on, so surrounding spaces in configured links do not
        // reach UrlUtil.
        return UrlUtil.addParamToUrl(link?.trim(), "Prev_Page=homepage&fm=" + getFm())
    }

    //跳转问卷
    private fun jumpSurvey(context: Context) {
        AppUtils.tryOpenModule(
            context,
            addParam(
                "https://app.example/inapp/h5" +
                        "?path=" + (if (isSleepCheck())
                    "activityPage/sleepQuality/survey"
                else
                    "activityPage/pelvicFloorHealth/survey")
            )
        )
    }

    /**
     * Always one row, so the card shows even before any survey data exists.
     */
    override fun getItemCount() = 1

    /**
     * 已完成状态：展示结果卡片（含分档标题、风险等级图标、描述文案）。
     *
     * - 结果档位：PregnancySurveyManager.getResult(surveyType)
     *   - 睡眠问卷取 sleepQualityResultType，盆底问卷取 pelvicFloorHealthResultType
     *   - 分 HIGH / MODERATE / 其它 三档
     *
     * - 更新时间：result.answerDate 非空时展示
     */
    private fun checkViewHolder(holder: SafeViewHolder) {
        val context = holder.itemView.context
        setTitle(
            holder.getViewOrNull(R.id.ll_title),
            bean,
            defaultTitle(context),
            onShow = { moreV2Click() }
        )
        // 顶部标题容器点击统一走 moreV2Click（确保埋点）

        holder.setGone(R.id.ll_match,false)
        // The result layout has no content text; the tier title and description replace it.
        holder.setGone(R.id.tv_content,true)
        // 结果卡片展示
        setTextSafe(holder,R.id.tv_btn, com.taltedex.taltedex.common.biz.R.string.guarantee_learn_more)
        // Replaces the entry-state listener on this holder. It opens the result page and then
        // records a fixed learn-more click path.
        holder.getViewOrNull<View>(R.id.tv_btn)?.setOnClickListener { view ->
            OrderTrackManager.getInstance().saveFM(getFm())
            jumpResult(view.context)
            HomeModuleUtils.track("Homepage/SwipeUp/LearnMore/Click",moduleId)
        }
        // 底部按钮 -> 跳转到结果页

        val result = PregnancySurveyManager.getResult(getSurveyType())
        val surveyType = getSurveyType()
        val answerDate = result?.answerDate
        val resultType = when {
            surveyType == "SLEEP_QUALITY" -> result?.sleepQualityResultType
            surveyType == "PELVIC_FLOOR_HEALTH_SELF_CHECK" -> result?.pelvicFloorHealthResultType
            else -> null
        }

        // Picks title, icon and description together by tier. Sleep with "MODERATE" gives the
        // some-disruption title, the level 2 icon and the moderate description. Any value other
        // than "HIGH" or "MODERATE", including null, gives the level 1 set.
        val (title, icon, desc) = when {
            isSleepCheck() -> when (resultType) {
                "HIGH" -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_significant_disruption, R.drawable.ic_pcos_level3, com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_high_risk_desc)
                "MODERATE" -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_some_disruption, R.drawable.ic_pcos_level2, com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_moderate_risk_desc)
                else -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_restful, R.drawable.ic_pcos_level1, com.taltedex.taltedex.common.biz.R.string.activity_sleep_quality_low_risk_desc)
            }
            else -> when (resultType) {
                "HIGH" -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_blood_glucose_high_risk, R.drawable.ic_pcos_level3, com.taltedex.taltedex.common.biz.R.string.activity_pelvic_health_high_risk_desc)
                "MODERATE" -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_blood_glucose_moderate_risk, R.drawable.ic_pcos_level2, com.taltedex.taltedex.common.biz.R.string.activity_pelvic_health_moderate_risk_desc)
                else -> Triple(com.taltedex.taltedex.common.biz.R.string.activity_pms_low_risk, R.drawable.ic_pcos_level1, com.taltedex.taltedex.common.biz.R.string.activity_pelvic_health_low_risk_desc)
            }
        }

        setTextSafe(holder,R.id.tv_match_title,title)
        holder.setImageResource(R.id.iv_level,icon)
        // The update time is shown only when a non-empty answer date exists, formatted into the
        // home_update_time string.
        if (!answerDate.isNullOrEmpty()) {
            holder.setGone(R.id.tv_update_time, false)
            setTextSafe(holder,R.id.tv_update_time, context.getString(com.taltedex.taltedex.common.biz.R.string.home_update_time, answerDate))
        }
        setTextSafe(holder,R.id.tv_match_text,desc)
    }

    /**
     * 跳转到问卷结果页。
     *
     * @param context 跳转上下文
     */
    private fun jumpResult(context: Context) {
        // Non-members and bronze members get "&locked=true" before addParam runs. For example, a
        // bronze user on the pelvic floor card gets
        // path=activityPage/pelvicFloorHealth&locked=true, and then Prev_Page=homepage&fm=239 is
        // added.
        val noneSubs = MembershipUtils.isNoneOrBronze()
        AppUtils.tryOpenModule(context, addParam("https://app.example/inapp/h5" + "?path=" + (if (isSleepCheck())
            "activityPage/sleepQuality"
        else
            "activityPage/pelvicFloorHealth")+(if (noneSubs) "&locked=true" else "")))
    }

    /**
     * 问卷入口卡（未完成 / 已完成）更多按钮 埋点
     *
     * - 事件：more_button_clicked
     * - moduleName：moduleNamePV()
     * - params：link=moreButtonLink
     */
    private fun moreV2Click() {
        // Passed as onShow from all three setTitle calls, so both states report the same event
        // with the more-button link.
        trackV2Click("more_button_clicked", "More Button", moduleNamePV(),
            mapOf(
                "link" to bean.moreButtonLink,
            )
        )
    }

    /**
     * 问卷入口卡底部 CTA 按钮埋点（去完成测评）
     *
     * - 事件：cta_button_clicked
     * - moduleName：moduleNamePV()
     * - params：link=bottomButtonLink（原始链接，不拼接 fm/Prev_Page 等追踪参数）
     */
    private fun buttonV2Track(link: String?) {
        // Called from the entry-state button after navigation, whichever branch ran.
        trackV2Click("cta_button_clicked", "CTA Button", moduleNamePV(),
            mapOf(
                "link" to link,
            )
        )
    }
}
