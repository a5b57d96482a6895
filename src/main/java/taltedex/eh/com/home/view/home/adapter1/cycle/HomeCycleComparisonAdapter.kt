/*
 * Shows one home-feed card comparing the user's recent cycles, using the cycle history from the
 * presenter. getItemCount shows the card only when that history has at least two entries.
 * onBindViewHolder averages cycle and luteal lengths over at most the first three entries and
 * marks each average regular or irregular. It then wires the CTA, the help popups and the tracking
 * calls. On the V4 home page it restyles the same views last, reading back the text written
 * earlier in the bind, so that step must stay after the value text is set.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import androidx.core.content.ContextCompat
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils
import kotlin.math.min
import com.taltedex.taltedex.common.biz.R as BizResources
import taltedex.eh.com.home.R as AppResources
import taltedex.eh.com.pregnancy_plan.R as PlanResources

/**
 * @description 周期对比报告
 */
class HomeCycleComparisonAdapter(val bean: ViewModulesBean) :
    HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv {

    /**
     * Module name passed to every trackV2Click call in this adapter.
     */
    override fun moduleNamePV(): String? = "Cycle Comparison Report"

    /**
     * vlayout lays out this adapter's single item linearly on a light grey background taken from
     * the shop2 color resources.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return linearLayoutHelper
    }

    /**
     * A null presenter or null history counts as zero, so the card needs at least two entries to
     * show; one cycle gives false.
     */
    fun isShowModule() = (presenterCall?.hisCycle()?.size ?: 0) >= 2

    /**
     * The count is recomputed from isShowModule on every query, so the card appears or disappears
     * as the history changes.
     */
    override fun getItemCount(): Int {
        return if (isShowModule()) 1 else 0
    }

    override fun refresh() {
        RefreshHelper.setRefreshListener(this@HomeCycleComparisonAdapter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SafeViewHolder {
        // The layout comes from HomeV4ModuleSpec by type, so different home styles can inflate
        // different layouts. Later lookups use getViewOrNull with safe calls, so a layout without
        // some id simply skips that step.
        return SafeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    HomeV4ModuleSpec.cycleComparisonLayout(type),
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(
        holder: SafeViewHolder,
        position: Int
    ) {
        // The callback sends the more_button_clicked event with this module's more-button link.
        setTitle(
            holder.getViewOrNull(AppResources.id.ll_title),
            bean,
            onShow = {
                trackV2Click(
                    "more_button_clicked",
                    "More Button",
                    moduleNamePV(),
                    mapOf("link" to bean.moreButtonLink)
                )
            }
        )

        // An empty list replaces a null history, so the sublist and loop below never see null.
        val list: List<AnalysisProgressInfo> = presenterCall?.hisCycle() ?: ArrayList()
        // If the history shrank below two after the count was taken, the notify is posted rather
        // than called during binding. On the next pass getItemCount returns 0 and the card is
        // removed.
        if (!isShowModule()) {
            holder.itemView.post { notifyDataSetChanged() }
        }
        val showModule = isShowModule()
        // regular holds (cycle regular, luteal regular) when the module shows, otherwise null, and
        // is passed to applyV4Style.
        val regular = if (showModule) {
            // At most the first three entries are used. The list has at least two here, so
            // list1.size is never zero in the divisions below.
            val count = min(3, list.size)
            val list1: List<AnalysisProgressInfo> = list.subList(0, count)

            //平均周期
            var sumCycleLength = 0
            var sumLutealLength = 0
            list1.forEach {
                sumCycleLength += it.cycleLength
                sumLutealLength += it.lutealLength
            }
            // Example: cycle lengths 28, 30 and 31 sum to 89, and 89/3 = 29.67 rounds to 30.
            // Luteal lengths 12, 13 and 13 give 38/3 = 12.67, which rounds to 13.
            val averageCycleLength = Math.round(sumCycleLength * 1f / list1.size)
            val averageLutealLength = Math.round(sumLutealLength * 1f / list1.size)

            //周期长度
            holder.getViewOrNull<TextView>(AppResources.id.tv_cycle_length)?.apply {
                // The text is cleared before appending so a recycled holder does not keep old
                // text. Any average of 1 or less, including 0, takes the singular day word.
                text = ""
                append("$averageCycleLength ")
                append(
                    context.getString(
                        if (averageCycleLength <= 1) BizResources.string.common_day_lowercase
                        else BizResources.string.common_days_lowercase
                    )
                )
            }
            // Both bounds are inclusive: 21 and 35 count as regular, while 20 and 36 are
            // irregular.
            val isCycleRegular = averageCycleLength >= 21 && averageCycleLength <= 35
            if (isCycleRegular) {
                holder.setTextSafe(
                    AppResources.id.tv_cycle_text,
                    BizResources.string.cycle_report_regular
                )
                holder.setImageResource(
                    AppResources.id.iv_cycle_status,
                    PlanResources.drawable.ic_cycle_ok
                )
            } else {
                holder.setTextSafe(
                    AppResources.id.tv_cycle_text,
                    BizResources.string.cycle_report_irregular
                )
                holder.setImageResource(
                    AppResources.id.iv_cycle_status,
                    PlanResources.drawable.ic_cycle_remind
                )
            }

            //黄体期长度
            holder.getViewOrNull<TextView>(AppResources.id.tv_luteal_length)?.apply {
                text = ""
                append("$averageLutealLength ")
                append(
                    context.getString(
                        if (averageLutealLength <= 1) BizResources.string.common_day_lowercase
                        else BizResources.string.common_days_lowercase
                    )
                )
            }

            // Inclusive range: 11 through 17 count as regular, while 10 or 18 are irregular.
            val isLutealRegular = averageLutealLength in 11..17
            if (isLutealRegular) {
                holder.setTextSafe(
                    AppResources.id.tv_luteal_text,
                    BizResources.string.cycle_report_regular
                )
                holder.setImageResource(
                    AppResources.id.iv_luteal_status,
                    PlanResources.drawable.ic_cycle_ok
                )
            } else {
                holder.setTextSafe(
                    AppResources.id.tv_luteal_text,
                    BizResources.string.cycle_report_irregular
                )
                holder.setImageResource(
                    AppResources.id.iv_luteal_status,
                    PlanResources.drawable.ic_cycle_remind
                )
            }
            Pair(isCycleRegular, isLutealRegular)
        } else {
            null
        }

        // The example image and the membership row are toggled by opposite flags. The title also
        // switches between the example string and the membership string.
        holder.setGone(AppResources.id.iv_example, showModule)
        holder.setGone(AppResources.id.ll_membership, !showModule)
        holder.setTextSafe(
            AppResources.id.tv_comparison_title,
            if (!showModule) {
                BizResources.string.home_cycle_comparison_example_title
            } else {
                BizResources.string.home_cycle_comparison_membership_title
            }
        )

        // None or bronze members are sent to the membership page with this module's source tag;
        // other users open the cycle report in comparison mode. Both paths then call saveFm and
        // send both tracking events.
        holder.getViewOrNull<View>(AppResources.id.tv_my_report)?.setOnClickListener {
            if (MembershipUtils.isNoneOrBronze()) {
                MembershipUtils.jumpHomepageMembership(
                    it.context,
                    "HOMEPAGE_CYCLE_COMPARISON_REPORT"
                )
            } else {
                ARouter.getInstance().build("/pregnancyplan/CycleReportActivity")
                    .withString("cycleReportType", "Comparison")
                    .navigation(it.context)
            }
            saveFm()
            HomeModuleUtils.track(trackBean?.clickTrack, moduleId)
            trackV2Click(
                "cta_button_clicked",
                "CTA Button",
                moduleNamePV()
            )
        }

        // Each help icon opens a popup anchored on the tapped icon, showing that metric's tip
        // text.
        holder.getViewOrNull<View>(AppResources.id.iv_cycle_question)?.setOnClickListener {
            ComparisonPopupWindow(
                it.context,
                it.context.getString(BizResources.string.home_cycle_comparison_length_tip)
            ).show(it)
        }

        holder.getViewOrNull<View>(AppResources.id.iv_luteal_question)?.setOnClickListener {
            ComparisonPopupWindow(
                it.context,
                it.context.getString(BizResources.string.home_cycle_comparison_luteal_tip)
            ).show(it)
        }

        // This runs last because it reads the value text set above and can replace the status
        // icons chosen above.
        if (isHomepageV4) {
            applyV4Style(holder, regular?.first, regular?.second)
        }
    }

    // V4 样式：按是否规律设置状态图标和胶囊背景，并将数值部分放大加粗
    private fun applyV4Style(holder: SafeViewHolder, isCycleRegular: Boolean?, isLutealRegular: Boolean?) {
        // getDimensionPixelSize returns pixels, and single-argument AbsoluteSizeSpan treats its
        // size as pixels, so the two units match.
        val dimSp = holder.itemView.resources.getDimensionPixelSize(AppResources.dimen.home_v4_cycle_value_number_text)

        // Each row pairs a value view with its regularity flag and its capsule and icon ids, so
        // both metrics go through the same loop.
        val rows = listOf(
            V4StatusRow(
                valueId    = AppResources.id.tv_cycle_length,
                isRegular  = isCycleRegular,
                capsuleId  = AppResources.id.ll_v4_cycle_status,
                iconId     = AppResources.id.iv_cycle_status,
            ),
            V4StatusRow(
                valueId    = AppResources.id.tv_luteal_length,
                isRegular  = isLutealRegular,
                capsuleId  = AppResources.id.ll_v4_luteal_status,
                iconId     = AppResources.id.iv_luteal_status,
            ),
        )

        // Destructuring follows the declaration order of V4StatusRow, so reordering its properties
        // would mix up the ids here.
        for ((valueId, isRegular, capsuleId, iconId) in rows) {
            // isRegular is null when the module is hidden. When the spec returns null, the icon
            // set earlier in the bind stays.
            val circleRes = HomeV4ModuleSpec.cycleComparisonStatusIconRes(type, isRegular)
            if (circleRes != null) {
                holder.setImageResource(iconId, circleRes.toInt())
            }

            val valueView = holder.getViewOrNull<TextView>(valueId)
            if (valueView != null) {
                // raw is the text written above, for example "30 days".
                val raw = valueView.text?.toString().orEmpty()
                // end is used as an exclusive character index into raw. For example, end = 2 on
                // "30 days" would enlarge and bold only "30". Zero or a negative value leaves the
                // text plain.
                val end = HomeV4ModuleSpec.cycleComparisonNumberEnd(raw)
                if (end > 0) {
                    val span = SpannableString(raw).apply {
                        setSpan(
                            AbsoluteSizeSpan(dimSp),
                            0,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The span is rebuilt on every bind from the plain text reset above, so styles
                    // do not pile up on recycled views.
                    valueView.text = span
                }
            }

            // 文案带 Capsule
            val capsule = holder.getViewOrNull<View>(capsuleId)
            // A null background result clears any existing background, so a recycled capsule does
            // not keep the previous state's style.
            if (capsule != null) {
                val capsuleRes = HomeV4ModuleSpec.cycleComparisonStatusBgRes(type, isRegular)
                if (capsuleRes != null) {
                    capsule.setBackgroundResource(capsuleRes)
                } else {
                    capsule.background = null
                }
            }
        }
    }

    /**
     * Holds one metric's inputs for applyV4Style. Property order defines the component functions
     * used by the loop's destructuring.
     */
    private data class V4StatusRow(
        val valueId: Int,
        val isRegular: Boolean?,
        val capsuleId: Int,
        val iconId: Int,
    )
}
