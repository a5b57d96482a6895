package taltedex.eh.com.home.view.home.adapter1.cycle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.R as BizR
import java.util.Date
import taltedex.eh.com.home.R
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneCycleDaysSelector
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo

/**
 * Binds the cycle ring and its legend onto the home cycle card holder.
 * Every view is looked up with `getViewOrNull`, so views missing from the layout are skipped.
 */
object HomeV4CycleRingBinder {

    /**
     * Lets Java callers use HomeV4CycleRingBinder.bind without INSTANCE.
     */
    @JvmStatic
    fun bind(
        holder: BaseViewHolder,
        info: AnalysisProgressInfo,
        isExample: Boolean,
        ovulationText: String,
        ovuOrPregnancyCheckState: Int,
        lhOrLutealCheckState: Int,
        todayCycleDay: () -> Int?,
        todayCycleIsForecast: () -> Boolean
    ) {
        // Without the ring view nothing is bound; the legend and status icons are skipped as well.
        val ring = holder.getViewOrNull<HomeV4CycleRingView>(R.id.view_v4_cycle_ring) ?: return
        val ctx = ring.context

        // The singular unit is used for 0 and 1 days and the plural only above 1: 1 and 0 take
        // daySuffix, 5 takes dayPlural.
        val daySuffix = ctx.getString(BizR.string.common_day_lowercase)
        val dayPlural = ctx.getString(BizR.string.common_days_lowercase)

        val fertileDays = HomeV4CycleRingLogic.fertileWindowDays(
            isExample,
            info.highFertility,
            info.peakFertility,
            info.ovu
        )
        // Arcs and legend get the same unclamped fertileDays and each clamps it to the follicular
        // length, so ring and legend agree.
        val arcs =
            HomeV4CycleRingLogic.arcs(info.lutealLength, info.periodLength, info.follicularLength, fertileDays)

        // Forecast cycle: the centre shows the last cycle's length; otherwise today's cycle day
        // (if known) above the cycle length.
        if (HomeV4CycleRingLogic.showsLastCycle(isExample, todayCycleIsForecast)) {
            val centerDuration = bindDays(dayPlural, daySuffix, info.cycleLength)
            val lastCycleLabel = ctx.getString(BizR.string.onboarding_persona_hero_chart_last_cycle)
            ring.bind(arcs, centerDuration, lastCycleLabel, ovulationText)
        } else {
            val cycleDay = HomeV4CycleRingLogic.cycleDayToShow(isExample, todayCycleDay)
            // Null in example mode or when today's day is unknown or not positive; the ring
            // receives it as null.
            val cycleDayValue = cycleDay?.let { ctx.getString(BizR.string.bbt_cn_day, it.toString()) }
            val ringSubtitle = ctx.getString(
                BizR.string.home_v4_cycle_ring_cycle_length,
                info.cycleLength.toString()
            )
            ring.bind(arcs, cycleDayValue, ringSubtitle, ovulationText)
        }

        // Legend values; the fertile and luteal rows hide when their length is zero.
        val l = HomeV4CycleRingLogic.legend(info.periodLength, info.follicularLength, info.lutealLength, fertileDays)
        holder.getViewOrNull<TextView>(R.id.tv_v4_cycle_legend_period_value)?.text =
            bindDays(dayPlural, daySuffix, l.periodDays)
        holder.getViewOrNull<TextView>(R.id.tv_v4_cycle_legend_fertile_value)?.text =
            bindDays(dayPlural, daySuffix, l.fertileDays)
        holder.getViewOrNull<TextView>(R.id.tv_v4_cycle_legend_luteal_value)?.text =
            bindDays(dayPlural, daySuffix, l.lutealDays)
        holder.getViewOrNull<View>(R.id.ll_v4_cycle_legend_fertile)?.visibility =
            if (l.fertileVisible) View.VISIBLE else View.GONE
        holder.getViewOrNull<View>(R.id.ll_v4_cycle_legend_luteal)?.visibility =
            if (l.lutealVisible) View.VISIBLE else View.GONE

        // Status icons go into the dedicated image views instead of the titles' drawables.
        bindMemberCardIcon(holder, R.id.tv_cycle_title, R.id.iv_v4_cycle_icon, ovuOrPregnancyCheckState)
        bindMemberCardIcon(holder, R.id.tv_luteal_title, R.id.iv_v4_luteal_icon, lhOrLutealCheckState)
    }

    /** Day count followed by the singular or plural unit. */
    private fun bindDays(dayPlural: String, daySuffix: String, days: Int): String =
        HomeV4CycleRingLogic.legendValueText(days, daySuffix, dayPlural)

    private fun bindMemberCardIcon(holder: BaseViewHolder, titleViewId: Int, iconViewId: Int, state: Int) {
        val iconView = holder.getViewOrNull<ImageView>(iconViewId) ?: return
        // The title's drawables are cleared only when the icon view exists, so the status does not
        // appear twice.
        holder.getViewOrNull<TextView>(titleViewId)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // state is a drawable id; only ic_home_cycle_good is swapped for img_home_v4_cycle_check,
        // and any other id is shown as given.
        iconView.setImageResource(
            HomeV4CycleRingLogic.memberCardIcon(
                state,
                R.drawable.ic_home_cycle_good,
                R.drawable.img_home_v4_cycle_check
            )
        )
    }

    /**
     * Whether today's cycle is still a forecast, i.e. its latest known day has no confirmed
     * period. False without a presenter.
     */
    @JvmStatic
    fun todayCycleIsForecast(presenter: HomeRevisionPresenter?): Boolean {
        if (presenter == null) return false
        // One Date serves both lookups so the day output and the selected curve days refer to the
        // same instant.
        val dateInfo = Date()
        val viewday = presenter.getDayUnitDSOutput(dateInfo)
        val todayCurveList = FourInOneCycleDaysSelector.select(presenter.getNewAllCurveList(), dateInfo, viewday)
        return HomeV4CycleRingLogic.isForecastCycle(viewday, todayCurveList)
    }
}
