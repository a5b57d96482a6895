/*
 * Renders a one-item home-page card that rates three measures from a cycle analysis report as
 * normal or abnormal: cycle length, luteal phase length, and an ovulation-tracking or sex-timing
 * status. Binding reads the shared HomeModuleNetUtils.cycleAnalysisReportInfo, and the card's
 * parent view is hidden when its cycleLengthVO is null. While the item view is attached, the
 * adapter is registered with EventBus. A RefreshUIMsg reloads the report and calls
 * notifyDataSetChanged, which rebinds the card. On the homepage V4 layout, applyV4Style then
 * restyles icons and capsules from the three flags computed during binding.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeAnalysisCycleAdapter(val bean: ViewModulesBean) :
    HomeNewBaseAdapter<SafeViewHolder>() {
    override fun moduleNamePV(): String? {
        return "Cycle Analysis Report"
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        // The gray background is applied by the layout helper around the card, not by the inflated
        // item view.
        linearLayoutHelper.bgColor =
            ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7)
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        // The layout depends only on the module type, so viewType is ignored.
        var view: View = LayoutInflater.from(parent.context)
            .inflate(HomeV4ModuleSpec.cycleSummaryTextLayout(type), parent, false)
        return SafeViewHolder(view)
    }

    /**
     * Both ranges are inclusive day counts: a 21 or 35 day cycle is normal, 36 is abnormal; a
     * luteal phase of 11 to 17 days is normal.
     */
    private val CYCLE_LOW = 21
    private val CYCLE_HIGHT = 35
    private val LUTEAL_LOW = 11
    private val LUTEAL_HIGHT = 17


    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(
            holder.getViewOrNull(AppResources.id.ll_title) ,
            bean
        )
        val analysisInfo =
            HomeModuleNetUtils.cycleAnalysisReportInfo?.cycleLengthVO
        // These flags stay null when there is no report data, and null reaches applyV4Style as a
        // third state besides true and false.
        var cycleLengthNormal: Boolean? = null
        var lutealNormal: Boolean? = null
        var ovuTrackNormal: Boolean? = null
        if (analysisInfo != null) {
            holder.setGone(AppResources.id.rl_parent, false)
            val tvNormal = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_normal)
            val tvAbnormal = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_abnormal)
            var cycleLength = analysisInfo.cycleLength
            (holder.getViewOrNull(AppResources.id.tv_cycle_length) as? TextView?)?.run{
                // Clearing and then appending makes the length appear even when the abnormal
                // branch below does not write it again.
                text = ""
                append(cycleLength.toString())
            }
            // Example: a cycleLength of 28 falls in 21..35, so it is normal; 20 falls outside, so
            // it is abnormal but still shows as 20.
            cycleLengthNormal = (cycleLength in CYCLE_LOW..CYCLE_HIGHT)
            if (cycleLengthNormal) {
                holder.setTextSafe(AppResources.id.tv_cycle_length, cycleLength.toString())
                holder.setTextSafe(AppResources.id.tv_cycle_text, tvNormal)
                holder.setImageResource(AppResources.id.iv_cycle_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_ok)
            } else {
                holder.setTextSafe(AppResources.id.tv_cycle_text, tvAbnormal)
                holder.setImageResource(AppResources.id.iv_cycle_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_remind)
            }
            val lutealLength = analysisInfo.lutealPhase
            (holder.getViewOrNull(AppResources.id.tv_luteal_length) as? TextView?)?.run{
                this.text = ""
                this.append(lutealLength.toString())
            }
            lutealNormal = (lutealLength in LUTEAL_LOW..LUTEAL_HIGHT)
            if (lutealNormal) {
                holder.setTextSafe(AppResources.id.tv_luteal_text, tvNormal)
                holder.setImageResource(AppResources.id.iv_luteal_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_ok)
            } else {
                holder.setTextSafe(AppResources.id.tv_luteal_text, tvAbnormal)
                holder.setImageResource(AppResources.id.iv_luteal_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_remind)
            }
            // This flag becomes true only when neither the ovulation-tracking check nor the
            // sex-timing check has set an issue text.
            ovuTrackNormal = false
            var ovuTrackName = ""
            var ovuTrackText = ""
            var ovuTrackIsMaximizingChances = false
            // ovuTrackVO is read separately from cycleLengthVO and may be null even when the card
            // is shown.
            val ovuTrack = HomeModuleNetUtils.cycleAnalysisReportInfo?.ovuTrackVO
            if (ovuTrack != null) {
                if (ovuTrack.isAbnormal) {
                    ovuTrackName = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_ovulation_tracking)
                    ovuTrackText = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_needs_improvement)
                    holder.setImageResource(AppResources.id.iv_ovu_track_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_remind)
                    holder.setTextSafe(AppResources.id.tv_ovu_track_status_text, tvAbnormal)
                }
                // This is recorded whether or not the track is abnormal, but it is only used when
                // no issue text was set.
                ovuTrackIsMaximizingChances =
                    ovuTrack.trackChartType == "MAXIMIZING_CHANCES"
            }
            // Without an ovulation tracking issue, fall back to the sex timing trend
            if (TextUtils.isEmpty(ovuTrackName) && HomeModuleNetUtils.cycleAnalysisReportInfo?.sexTrendVO?.isCurrentAbnormal == true){
                ovuTrackName = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_timing_sex)
                ovuTrackText = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_needs_improvement)
                holder.setImageResource(AppResources.id.iv_ovu_track_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_remind)
                holder.setTextSafe(AppResources.id.tv_ovu_track_status_text, tvAbnormal)
            }
            // With no issue found, the row is still labelled as ovulation tracking.
            if (TextUtils.isEmpty(ovuTrackName)) {
                ovuTrackName = App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_ovulation_tracking)
            }
            holder.setTextSafe(AppResources.id.tv_ovu_track_name_text, ovuTrackName)
            // An empty text means no issue branch ran. Example: the track is not abnormal,
            // sexTrend is not currently abnormal, and trackChartType is MAXIMIZING_CHANCES, so the
            // row shows the maximizing-chances text with the normal status and icon.
            if (TextUtils.isEmpty(ovuTrackText)) {
                ovuTrackText = if (ovuTrackIsMaximizingChances) {
                    App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_maximizing_chances)
                } else {
                    App.getInstance().getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_on_track)
                }
                
                holder.setTextSafe(AppResources.id.tv_ovu_track_status_text, tvNormal)
                holder.setImageResource(AppResources.id.iv_ovu_track_status, taltedex.eh.com.pregnancy_plan.R.drawable.ic_cycle_ok)
                ovuTrackNormal = true
            }
            holder.setTextSafe(AppResources.id.tv_ovu_track_text, ovuTrackText)
            // None or bronze members are sent to the membership page with this module's source
            // tag, and other members open the report. saveFm and click tracking run in both cases.
            holder.getView<View>(AppResources.id.tv_my_report).setOnClickListener {
                if (MembershipUtils.isNoneOrBronze()){
                    MembershipUtils.jumpHomepageMembership(it.context, "HOMEPAGE_CYCLE_ANALYSIS_REPORT")
                }else{
                    CycleReportUtils.jumpCycleAnalysisReport(it.context)
                }
                
                saveFm()
                HomeModuleUtils.track(
                    trackBean?.clickTrack,
                    moduleId
                )
            }
        } else {
            // With no cycle length data the whole card is hidden and all three flags stay null.
            holder.setGone(AppResources.id.rl_parent, true)
        }
        // This runs after the bindings above, so any V4 icon it sets replaces the one chosen
        // there.
        if (isHomepageV4) {
            applyV4Style(holder, cycleLengthNormal, lutealNormal, ovuTrackNormal)
        }
    }

    /**
     * Pairs one status flag with the ids of its capsule container and its status icon.
     */
    private data class V4StatusRow(
        val normal: Boolean?,
        val capsuleId: Int,
        val iconId: Int
    )

    /**
     * For each row, the icon is replaced only when the spec returns a resource. The capsule
     * background is set to the spec's resource, or cleared when the spec returns null.
     */
    private fun applyV4Style(
        holder: SafeViewHolder,
        cycleNormal: Boolean?,
        lutealNormal: Boolean?,
        ovuTrackNormal: Boolean?
    ) {
        val type = type
        listOf(
            V4StatusRow(cycleNormal, AppResources.id.ll_v4_summary_cycle_status, AppResources.id.iv_cycle_status),
            V4StatusRow(lutealNormal, AppResources.id.ll_v4_summary_luteal_status, AppResources.id.iv_luteal_status),
            V4StatusRow(ovuTrackNormal, AppResources.id.ll_v4_summary_ovu_track_status, AppResources.id.iv_ovu_track_status)
        ).forEach { row ->
            val normal = row.normal
            HomeV4ModuleSpec.cycleSummaryStatusIconRes(type, normal)?.let {
                holder.setImageResource(row.iconId, it)
            }
            holder.getViewOrNull<View>(row.capsuleId)?.let { view ->
                HomeV4ModuleSpec.cycleSummaryStatusBgRes(type, normal)?.let { view.setBackgroundResource(it) } ?: view.setBackground(null)
            }
        }
    }

    fun receiverRefreshCycleReport(){
        // Both the success and the failure callbacks rebind the card, so after either outcome it
        // shows whatever the shared report info now holds.
        HomeModuleNetUtils.getCycleAnalysisInfo(bean,{
            notifyDataSetChanged()
        },{
            notifyDataSetChanged()
        })
    }

    /**
     * EventBus delivers this only while the adapter is registered, which is between attach and
     * detach of its view.
     */
    @Subcriber
    private fun onFamAlgorithmFinished(msg: RefreshUIMsg) {
        AppLog.d("收到算法刷新")
        receiverRefreshCycleReport()
    }

    override fun getItemCount(): Int {
        // The module always shows exactly one card.
        return 1
    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Registration follows view attachment, so refresh messages posted while the card is
        // off-screen are not received.
        EventBus.getDefault().register(this)
    }

    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Unregistering here pairs with the registration made on attach.
        EventBus.getDefault().unregister(this)
    }
}
