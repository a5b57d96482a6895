/*
 * Binds a single-item home card. Before the survey is done, the card invites the user to take a
 * fertility test. Once the result reports completion, it shows the result level. onBindViewHolder
 * reads surveyComplete() once, fills the card through matchViewHolder or normalViewHolder, then
 * sets which view groups are visible and wires the bottom button. The resp property calls
 * HomeModuleNetUtils on every read, so surveyComplete(), matchViewHolder and otherPvTrack each
 * query it separately. Every tracking event name switches between a FertilityFinish and a
 * FertilityTest form using that same completion check.
 */
package taltedex.eh.com.home.view.home.adapter1.normal

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.TextUtils

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.FertilityTestHomeResp
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.EventHelp

import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

/**
 * The bean supplies the button texts and links, while the result state comes from resp.
 */
class HomeFertilityTestAdapter(val bean: HomeViewModule.FertilityTestBean) :
    HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Module name passed to every trackV2Click call made by this card.
     */
    override fun moduleNamePV(): String? {
        return "Health Assessment"
    }

    /**
     * Has no backing field: each access calls queryFertilityTest again, and null means no result
     * is available.
     */
    val resp: FertilityTestHomeResp?
        get() = HomeModuleNetUtils.queryFertilityTest()

    /**
     * Fills the result view and returns without touching the holder when resp is null. The button
     * shows bottomButtonDoneText when it is non-empty, otherwise a fallback string resource.
     */
    fun matchViewHolder(holder: SafeViewHolder) {
        val resp = resp ?: return
        val context = holder.itemView.context

        if (!TextUtils.isEmpty(bean.bottomButtonDoneText)) {
            holder.setTextSafe(R.id.tv_btn, bean.bottomButtonDoneText)
        } else {
            holder.setTextSafe(R.id.tv_btn, com.taltedex.taltedex.common.biz.R.string.home_explore_more)
        }
        // Defaults are the low-potential texts and the level1 image, which stay when fcpResultType
        // is neither HIGH nor MODERATE, including null; for example, MODERATE gives the moderate
        // texts and the level2 image.
        var tv_match_title = com.taltedex.taltedex.common.biz.R.string.home_lower_conception_potential
        var tv_match_text = com.taltedex.taltedex.common.biz.R.string.home_test_low_tip
        var iv_level = R.drawable.ic_pcos_level1
        when (resp.fcpResultType) {
            "HIGH" -> {
                tv_match_title = com.taltedex.taltedex.common.biz.R.string.home_high_conception_potential
                tv_match_text = com.taltedex.taltedex.common.biz.R.string.home_test_high_tip
                iv_level = R.drawable.ic_pcos_level3
            }
            "MODERATE" -> {
                tv_match_title = com.taltedex.taltedex.common.biz.R.string.home_moderate_conception_potential
                tv_match_text = com.taltedex.taltedex.common.biz.R.string.home_moderate_test_tip
                iv_level = R.drawable.ic_pcos_level2
            }
        }
        holder.setImageResource(R.id.iv_level, iv_level)
        holder.setTextSafe(R.id.tv_match_title, tv_match_title)
        holder.setTextSafe(R.id.tv_match_text, tv_match_text)
        // A null answerDate is formatted as an empty string.
        holder.setTextSafe(
            R.id.tv_update_time,
            context.getString(com.taltedex.taltedex.common.biz.R.string.home_update_time, resp.answerDate ?: "")
        )
    }

    /**
     * Fills the invitation view; an empty content or title leaves the view's existing text
     * unchanged.
     */
    fun normalViewHolder(holder: SafeViewHolder) {
        val content = bean.contentText
        val title = bean.titleText
        if (!TextUtils.isEmpty(content)) {
            holder.setTextSafe(R.id.tv_content, content)
        }
        if (!TextUtils.isEmpty(title)) {
            holder.setTextSafe(R.id.tv_sub, title)
        }
        // Button text falls back to a fixed string resource when bottomButtonText is empty.
        if (!TextUtils.isEmpty(bean.bottomButtonText)) {
            holder.setTextSafe(R.id.tv_btn, bean.bottomButtonText)
            return
        } else {
            holder.setTextSafe(R.id.tv_btn, com.taltedex.taltedex.common.biz.R.string.activity_pcos_landingpage_self_t3)
        }
    }

    /**
     * Lays the card out linearly on a background taken from the util_f7f7f7 color resource.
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

    /**
     * The More page view is sent only when moreButtonText is non-empty, and the module page view
     * is always sent after it.
     */
    override fun otherPvTrack() {
        super.otherPvTrack()

        if (!TextUtils.isEmpty(bean.moreButtonText)) {
            HomeModuleUtils.track(
                if (surveyComplete())
                    "Homepage/SwipeUp/FertilityFinish/More/PV"
                else
                    "Homepage/SwipeUp/FertilityTest/More/PV",
                moduleId
            )
        }
        HomeModuleUtils.track(
            if (surveyComplete())
                "Homepage/SwipeUp/FertilityFinish/PV"
            else
                "Homepage/SwipeUp/FertilityTest/PV",
            moduleId
        )
    }

    /**
     * True only when resp is non-null and surveyCompleted is exactly true.
     */
    fun surveyComplete(): Boolean = resp?.surveyCompleted == true

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {

        val context = holder.itemView.context



        // The callback handed to setTitle as onShow records the More-click events together with
        // moreButtonLink.
        setTitle(
            holder.getViewOrNull<View>(R.id.ll_title),
            bean,
            context.getString(com.taltedex.taltedex.common.biz.R.string.home_health_assessment_tools),
            onShow = {
                HomeModuleUtils.track(
                    if (surveyComplete())
                        "Homepage/SwipeUp/FertilityFinish/More/Click"
                    else
                        "Homepage/SwipeUp/FertilityTest/More/Click",
                    moduleId
                )

                trackV2Click(
                    "more_button_clicked",
                    "More Button",
                    moduleNamePV(),
                    mapOf(
                        "link" to bean.moreButtonLink
                    )
                )
            }
        )

        // Read once per bind; the click listener below uses this captured value, not a fresh query
        // at click time.
        val surveyComplete = surveyComplete()
        if (surveyComplete) {
            matchViewHolder(holder)
        } else {
            normalViewHolder(holder)
        }
        // The completed state hides tv_t, tv_content and tv_tip and shows ll_match; the open state
        // does the reverse.
        with(holder) {
            setGone(R.id.tv_t, surveyComplete)
            setGone(R.id.tv_content, surveyComplete)
            setGone(R.id.tv_tip, surveyComplete)
            setGone(R.id.ll_match, !surveyComplete)
            getView<View>(R.id.tv_btn).setOnClickListener {
                OrderTrackManager.getInstance().saveFM("188")

                HomeModuleUtils.track(
                    if (surveyComplete)
                        "Homepage/SwipeUp/FertilityFinish/Explore/Click"
                    else
                        "Homepage/SwipeUp/FertilityTest/Start/Click",
                    moduleId
                )
                trackV2Click(
                    "cta_button_clicked",
                    "CTA Button",
                    moduleNamePV(),
                    mapOf(
                        "link" to bean.bottomButtonLink
                    )
                )

                // A non-empty bottomButtonLink is followed through BaseHelp by its link type only
                // while the survey is open. Once the survey is complete, the link is ignored and a
                // fixed page opens instead.
                if (bean.bottomButtonLink?.isNotEmpty() == true && !surveyComplete) {
                    val eventHelp: EventHelp = BaseHelp()
                    eventHelp.onTypeClick(
                        bean.bottomButtonLinkType,
                        bean.bottomButtonLink,
                        it.context
                    )
                } else {
                    // The completed state opens the test result page and the open state opens the
                    // survey page, both with the same entranceType.
                    val url = if(surveyComplete) "https://app.example/inapp/h5?path=activityPage/fertilityTest&entranceType=FERTILITY_TEST_SURVEY" else "https://app.example/inapp/h5?path=activityPage/fertilityTest/survey&entranceType=FERTILITY_TEST_SURVEY"
                    AppUtils.tryOpenModule(it.context, url)
                }
            }
        }
    }

    /**
     * The layout is chosen by HomeV4ModuleSpec from the base class's type value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(HomeV4ModuleSpec.fertilityTestLayout(type), parent, false)
        )
    }

    /**
     * This module always shows exactly one card.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
