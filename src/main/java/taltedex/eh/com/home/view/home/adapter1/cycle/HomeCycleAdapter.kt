/*
 * Renders a single home-page cycle summary card with period, follicular and luteal lengths, an
 * ovulation date line, status titles and a ring. At bind time it takes the current cycle from
 * presenterCall, or an example cycle when there is none. It then fills the texts, the bar weights
 * and the status icons, and passes the result to HomeV4CycleRingBinder. Membership tier decides
 * whether the lock overlay or the analysis block shows, and where a click leads. The banner from
 * setBanner is shared state: bind reads it for the button text, and the click listener reads it
 * again at click time.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils
import java.util.Date
import taltedex.eh.com.home.R as AppResources
import com.taltedex.taltedex.common.biz.R as CR
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * One card driven by bean, which supplies the title setup, the more-button link and the id used
 * for click tracking.
 */
class HomeCycleAdapter(val bean: ViewModulesBean) : HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Null until setBanner is called. The click lambda reads this field when tapped, so a later
     * setBanner changes the click target at once. The unlock text only changes on the next bind.
     */
    private var resp: CalendarBannerResp? = null

    /**
     * The colour is resolved from the application context, not from a view context.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return layoutHelper
    }

    /**
     * The layout resource comes from HomeV4ModuleSpec.cycleAnalysisLayout using the base class's
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    HomeV4ModuleSpec.cycleAnalysisLayout(type),
                    parent,
                    false
                )
        )
    }

    /**
     * The module always renders exactly one card.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Only stores the response and triggers no rebind, so the caller must refresh the adapter for
     * the unlock text to update.
     */
    fun setBanner(resp: CalendarBannerResp?) {
        this.resp = resp
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(
            holder.getViewOrNull(AppResources.id.ll_title),
            bean,
            onShow = {
                trackV2Click(
                    "more_button_clicked",
                    "More Button",
                    "My Cycle Summary",
                    mapOf(
                        "link" to bean.moreButtonLink
                    )
                )
            }
        )

        // This is evaluated once per bind and captured by the click listener, so a tier change is
        // not seen by clicks until the card is rebound.
        val isNonpayingUser = MembershipUtils.isNoneOrBronze()
        val currentCycleData = presenterCall?.currentCycleData()
        val isNoCycleData = currentCycleData == null
        // Without real data an example cycle is shown
        val cycleData = currentCycleData ?: run {
            // In the example the three phases add up: 5 + 9 + 15 = 29, which equals cycleLength.
            // ovulationDay is a fixed millisecond timestamp passed straight to DateUtil.
            AnalysisProgressInfo().apply {
                periodLength = 5
                follicularLength = 9
                lutealLength = 15
                cycleLength = 29
                ovulationDay = 1573272000000
            }
        }

        val context = holder.itemView.context
        // Non-paying users go to the banner target when a non-empty banner exists. Otherwise,
        // including when no banner was set, they go to the membership page, and saveFm runs on
        // either path. Other users open the cycle analysis report.
        holder.itemView.setOnClickListener { view ->
            if (isNonpayingUser) {
                resp?.let {
                    if (it.isNotEmpty()) {
                        EventHelp().bannerClick(
                            resp,
                            view.context,
                            "HOMEPAGE_CYCLE_ANALYSIS_REPORT",
                            OpenType.PASSIVE
                        )
                    } else {
                        MembershipUtils.jumpHomepageMembership(context, "HOMEPAGE_CYCLE_ANALYSIS_REPORT")
                    }
                } ?: run {
                    MembershipUtils.jumpHomepageMembership(context, "HOMEPAGE_CYCLE_ANALYSIS_REPORT")
                }
                saveFm()
            } else {
                CycleReportUtils.jumpCycleAnalysisReport(context)
            }

            // Click tracking fires for every tap, whichever branch navigated.
            HomeModuleUtils.track(trackBean?.clickTrack, bean.id)
        }

        resp?.let {
            // The layout's default button text is only replaced by a non-null, non-empty banner
            // value.
            if (it.pageTypeButtonText != null && it.pageTypeButtonText.isNotEmpty()) {
                holder.setTextSafe(AppResources.id.tv_unlock, resp?.pageTypeButtonText)
            }
        }
        run {
            // The example image is visible only while the placeholder cycle is being displayed.
            holder.setGone(AppResources.id.iv_cycle_example, !isNoCycleData)

            //day
            var ovText = context.getString(
                if (cycleData.isForecastOvu()) CR.string.cycle_report_predicted_ovulation else CR.string.common_ovulation
            ) + " " + context.getString(CR.string.cycle_report_on) + " " +
                    DateUtil.getMonthFullForUS(cycleData.ovulationDay)
            holder.setTextSafe(AppResources.id.tv_cycle_date, ovText)

            // The lock overlay and the analysis block are toggled by the same flag, so exactly one
            // of them is visible.
            holder.setGone(AppResources.id.cl_membership_lock, !isNonpayingUser)
            holder.setGone(AppResources.id.fl_analysis, isNonpayingUser)

            val period = cycleData.periodLength
            val follicular = cycleData.follicularLength
            val luteal = cycleData.lutealLength
            // A zero or negative luteal length hides its label and count. Its bar still gets that
            // weight, so a weight of 0 leaves the bar with no share of the row.
            val lutealGone = luteal <= 0
            holder.setGone(AppResources.id.tv_luteal, lutealGone)
            holder.setGone(AppResources.id.tv_num_third, lutealGone)
            val cycle = cycleData.cycleLength

            // Each bar's horizontal weight equals its day count, so the example splits the row
            // 5:9:15.
            lineWeight(holder.getView(AppResources.id.line_first), period)
            lineWeight(holder.getView(AppResources.id.line_second), follicular)
            lineWeight(holder.getView(AppResources.id.line_third), luteal)

            holder.setTextSafe(AppResources.id.tv_first_num, period.toString())
            // Unlike the other two labels, this one shows follicular + period - 1 rather than a
            // raw length. For the example that is 9 + 5 - 1 = 13.
            holder.setTextSafe(AppResources.id.tv_second_num, (follicular + period - 1).toString())
            holder.setTextSafe(AppResources.id.tv_num_third, luteal.toString())

            holder.setTextSafe(AppResources.id.tv_cycle_num, cycle.toString())

            val iconCycleRes: Int
            val cycleStatusRes: Int
            val iconLutealRes: Int
            val lutealStatusRes: Int
            // Forecast cycles use the progress heading and title strings 5 to 8. Confirmed cycles
            // use the analysis heading and titles 1 to 4. In both, the cycle is good when in
            // 21..35 and the luteal phase when in 11..17, inclusive. The example's 29 and 15 both
            // count as good.
            if (cycleData.isForecastCycle()) {
                holder.setTextSafe(AppResources.id.tv_cycle_analysis, CR.string.cycle_report_cycle_progress)
                if (cycle in 21..35) {
                    iconCycleRes = AppResources.drawable.ic_home_cycle_good
                    cycleStatusRes = CR.string.cycle_report_cycle_summary_title5
                } else {
                    iconCycleRes = AppResources.drawable.ic_home_cycle_error
                    cycleStatusRes = CR.string.cycle_report_cycle_summary_title6
                }

                if (luteal in 11..17) {
                    iconLutealRes = AppResources.drawable.ic_home_cycle_good
                    lutealStatusRes = CR.string.cycle_report_cycle_summary_title8
                } else {
                    iconLutealRes = AppResources.drawable.ic_home_cycle_error
                    lutealStatusRes = CR.string.cycle_report_cycle_summary_title7
                }
            } else {
                holder.setTextSafe(AppResources.id.tv_cycle_analysis, CR.string.cycle_report_analysis)
                if (cycle in 21..35) {
                    iconCycleRes = AppResources.drawable.ic_home_cycle_good
                    cycleStatusRes = CR.string.cycle_report_cycle_summary_title1
                } else {
                    iconCycleRes = AppResources.drawable.ic_home_cycle_error
                    cycleStatusRes = CR.string.cycle_report_cycle_summary_title2
                }

                if (luteal in 11..17) {
                    iconLutealRes = AppResources.drawable.ic_home_cycle_good
                    lutealStatusRes = CR.string.cycle_report_cycle_summary_title3
                } else {
                    iconLutealRes = AppResources.drawable.ic_home_cycle_error
                    lutealStatusRes = CR.string.cycle_report_cycle_summary_title4
                }
            }

            // Both titles get the status text with its marked part coloured, and the good or error
            // icon is drawn on the left.
            val tvCycleTitle = holder.getView<TextView>(AppResources.id.tv_cycle_title)
            val tvLutealCycleTitle = holder.getView<TextView>(AppResources.id.tv_luteal_title)
            setTitleText(tvCycleTitle, cycleStatusRes)
            setTitleText(tvLutealCycleTitle, lutealStatusRes)
            tvCycleTitle.setCompoundDrawablesWithIntrinsicBounds(iconCycleRes, 0, 0, 0)
            tvLutealCycleTitle.setCompoundDrawablesWithIntrinsicBounds(iconLutealRes, 0, 0, 0)

            //cycle
            if (cycle in 21..35) holder.setTextSafe(
                AppResources.id.tv_cycle_sub,
                CR.string.cycle_report_silver_content_029
            )
            if (cycle < 21) holder.setTextSafe(AppResources.id.tv_cycle_sub, CR.string.cycle_report_silver_content_030)
            if (cycle > 35) holder.setTextSafe(AppResources.id.tv_cycle_sub, CR.string.cycle_report_silver_content_031)
            //luteal
            if (luteal in 11..17) holder.setTextSafe(
                AppResources.id.tv_luteal_sub,
                CR.string.cycle_report_silver_content_032
            )
            if (luteal < 11) holder.setTextSafe(AppResources.id.tv_luteal_sub, CR.string.cycle_report_silver_content_033)
            if (luteal > 17) holder.setTextSafe(AppResources.id.tv_luteal_sub, CR.string.cycle_report_silver_content_034)

            // The status icon ids double as check states for the ring. The today lambdas yield
            // null when no presenter or home presenter is available.
            HomeV4CycleRingBinder.bind(
                holder = holder,
                info = cycleData,
                isExample = isNoCycleData,
                ovulationText = ovText,
                ovuOrPregnancyCheckState = iconCycleRes,
                lhOrLutealCheckState = iconLutealRes,
                todayCycleDay = { presenterCall?.getHomePresenter()?.getDayUnitDSOutput(Date())?.dayOfCycle },
                todayCycleIsForecast = { HomeV4CycleRingBinder.todayCycleIsForecast(presenterCall?.getHomePresenter()) }
            )
        }
    }

    /**
     * The view's params are cast to ConstraintLayout.LayoutParams, so this only works for children
     * of a ConstraintLayout. Reassigning them requests a new layout with the updated weight.
     */
    private fun lineWeight(view: View, weight: Int) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.horizontalWeight = weight * 1.0f
        view.layoutParams = lp
    }

    /**
     * SpannableTextUtils splits the string resource around the "%s" markers. If it returns null,
     * the raw resource is shown instead. Otherwise only the first marked range is coloured, and
     * inclusive-exclusive flags are used for that span.
     */
    private fun setTitleText(tvCycleTitle: TextView, @StringRes resId: Int) {
        val splitStringText = SpannableTextUtils.getInstance().getText(resId, "%s", "%s")
        if (splitStringText == null) {
            tvCycleTitle.setText(resId)
            return
        }
        val statusText = SpannableString(splitStringText.resultText).apply {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(tvCycleTitle.context, R.color.util_9e3cff))
            setSpan(
                colorSpan, splitStringText.startIndex[0], splitStringText.endIndex[0],
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvCycleTitle.text = statusText
    }
}
