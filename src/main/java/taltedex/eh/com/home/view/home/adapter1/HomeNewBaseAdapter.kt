/*
 * Base for the home page's vlayout section adapters, giving each module shared title binding and
 * analytics reporting. Subclasses set type, moduleId, trackBean and help, call setTitle while
 * binding, and override the open hooks (trackModulePV, otherPvTrack, pvPageName, moduleNamePV,
 * getPVPairs) to shape what is reported. onViewAttachedToWindow drives reporting: module PV and
 * extra PVs at most once per ten seconds, the v2 "module_viewed" event on every attach. Legacy PVs
 * go through trackPV, which sends them at once or queues them on help, depending on help's pvTrack
 * flag.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.common.HomeV4Switch
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import java.util.LinkedHashMap
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.HomeTrackV2PVUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp

abstract class HomeNewBaseAdapter<VH : SafeViewHolder> : DelegateAdapter.Adapter<VH>() {
    // minimum interval between two module PV reports, in milliseconds
    private val trackTime = 10 * 1000
    /**
     * Time of the last throttled PV report; starting at 0 makes the first attach always report.
     */
    private var time: Long = 0
    val isHomepageV2: Boolean
        get() = type == 4

    /**
     * Unlike isHomepageV2, this asks HomeV4Switch which page type the module behaves as, so other
     * types can map to 4.
     */
    fun behavesAsHomepageV2(): Boolean {
        return HomeV4Switch.moduleBehaviorPageType(type) == 4
    }

    val isHomepageV3: Boolean
        get() = type == 5
    val isHomepageV4: Boolean
        get() = HomeV4Switch.isHomeV4PageType(type)
    val isPregnancy: Boolean
        get() = type == 3

    var help: AdapterHelp? = null
    var moduleId: String? = null
    var moduleStyle: String? = null
    var trackBean: HomeAdapterTrackBean? = null
    var presenterCall: HomeModuleUtils.ModuleBean? = null
    /**
     * Page type code; the getters above read 3 as pregnancy, 4 as V2 and 5 as V3.
     */
    var type = 1

    /**
     * With help null this is false, and trackPV's else branch is then a no-op too, so the PV is
     * dropped.
     */
    private fun pvStart(): Boolean = help?.pvTrack ?: false

    fun saveFm() {
        if (!TextUtils.isEmpty(trackBean?.fmId)) {
            OrderTrackManager.getInstance()
                    .track(OrderTrackManager.Tracks.fmModule(trackBean?.fmId, moduleId))
        }
    }

    /**
     * Binds a module header: title with defTitle fallback, optional subtitle, a "more" text or
     * icon button, and a membership badge on the title.
     */
    fun setTitle(title_layout: View?, bean: ViewModulesBean, defTitle: String? = null, defMore: String? = null, onAction: (() -> Unit)? = null, onShow: (() -> Unit)? = null, onMoreShow: (() -> Unit)? = null, moreBean: HomeActResp? = null, onHomeMoreBtnClick: (() -> Unit)? = null) {
        if (title_layout != null) {
            var title = bean.moduleTitle
            if (TextUtils.isEmpty(title)) {
                title = defTitle
            }
            // The header stays visible with an empty title when a moreBean is given, so its icon
            // button can still show.
            val title_show = !TextUtils.isEmpty(title) || moreBean!=null
            title_layout.visibility = if (title_show) View.VISIBLE else View.GONE
            val tv_title =
                title_layout.findViewById<AppCompatTextView>(R.id.tv_title)
            tv_title.text = title
            val moreTV = title_layout.findViewById<TextView>(R.id.tv_right)
            val subTitleTV = title_layout.findViewById<TextView>(R.id.tv_subtitle)
            var show_subTitle = false
            // A subtitle is shown only beside a non-empty title; otherwise it is cleared and
            // hidden.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(bean.moduleSubtitle)) {
                show_subTitle = true
            }
            subTitleTV?.let {
                it.text = if (show_subTitle) bean.moduleSubtitle else null
            }
            subTitleTV?.let {
                it.visibility = if (show_subTitle) View.VISIBLE else View.GONE
            }
            // Only a null moreButtonText falls back to defMore; an empty string is kept as is.
            moreTV.text = if (bean.moreButtonText == null) defMore else bean.moreButtonText
            // A configured link wins over onAction; the more-click track and the fm record are
            // sent on every click either way.
            moreTV.setOnClickListener {
                if (!TextUtils.isEmpty(bean.moreButtonLink)) {
                    val help = BaseHelp()
                    help.onTypeClick(bean.moreButtonLinkType, bean.moreButtonLink, title_layout.context)
                } else {
                    onAction?.invoke()
                }
                HomeModuleUtils.track(trackBean?.moreTrack, bean.id)
                saveFm()
                if (onShow != null && !TextUtils.isEmpty(moreTV.text)) {
                    onShow.invoke()
                }
            }
            // onMoreShow fires at bind time, only for a text button (no moreBean) that has text.
            if (!TextUtils.isEmpty(moreTV.text)&&moreBean==null &&onMoreShow != null ) {
                onMoreShow.invoke()
            }
            // An icon replaces the text button; its click routes only when moreBean.link is
            // non-empty.
            if (moreBean!=null && !TextUtils.isEmpty(moreBean.icon)){
                moreTV.visibility = View.GONE
                var moreIV = title_layout.findViewById<ImageView>(R.id.iv_right_img)
                moreIV.visibility = View.VISIBLE
                GlideHelper.loadIntoView(title_layout.context,moreBean.icon,moreIV,0)
                moreIV?.setOnClickListener{
                    if (!TextUtils.isEmpty(moreBean.link)) {
                        val help = BaseHelp()
                        help.onTypeClick(moreBean.type, moreBean.link,title_layout.context)
                        onHomeMoreBtnClick?.invoke()
                    }
                }
            }

            val noneOrBronze = MembershipUtils.isNoneOrBronze()
            // Badge shows for members-only-icon when the user is not none/bronze, or non-member
            // icon when they are; e.g. nonMemberShowIcon true and a bronze user shows it.
            val showMemberFunction = bean.nonMemberShowIcon && noneOrBronze || bean.memberShowIcon && !noneOrBronze
            tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (showMemberFunction) R.drawable.ic_home_function_membership else 0, 0)
            if (isHomepageV4) {
                HomeV4ModuleTitleStyler.apply(
                    title_layout,
                    title,
                    moreBean?.let { true }?: false
                )
            }
        }
    }

    fun trackASKAIEvent(eventName:String, link:String){
        val map = LinkedHashMap<String, Any>()
        map["Link"] = link
        TrackerUtils.trackEvent(eventName,map)
    }

    open fun trackModulePV() {
        trackPV(trackBean?.pvTrack, moduleId)
    }

    open fun pvPageName(): String? = if (isPregnancy) "Pregnancy Homepage" else null

    open fun pvScenarioName(): String? = if (isPregnancy) "Pregnancy Homepage" else null

    open fun trackV2ModuleName(): String = ""

    open fun moduleNamePV(): String? = null

    /**
     * Subclasses opt in by returning a name from moduleNamePV; a null name sends nothing.
     */
    fun trackModuleViewedPV(itemView: View?) {
        val moduleName = moduleNamePV() ?: return
        trackV2PV(itemView, "module_viewed", moduleName)
    }

    open fun getPVPairs(): Map<String, Any?>? {
        return null
    }

    /**
     * Default arguments, including pvScenarioName and pvPageName, are evaluated on each call, so
     * overrides apply.
     */
    fun trackV2PV(
        itemView: View?, eventId: String?,
        moduleName: String? = null, group: String? = null,
        source: String? = "Homepage Manager", moduleId: String? = this.moduleId,
        payload: Map<String, Any?>? = null,
        duration: String? = null,
        scenario: String? = pvScenarioName(), page: String? = pvPageName()
    ) {
        // Hidden or detached views report nothing.
        if (itemView == null || !itemView.isShown) return
        // When HomeTrackV2PVUtils.isTrack returns true for these fields, the event is not sent
        // again.
        if (HomeTrackV2PVUtils.isTrack(
                eventId,
                moduleName,
                group,
                source,
                moduleId,
                duration,
                page
            )
        ) {
            return
        }
        // Sending is handed to RecycleViewItemPV, which runs the block for the item view.
        RecycleViewItemPV.trackPVWhenVisible(itemView) {
            HomeTrackV2PVUtils.trackPV(
                eventId,
                moduleName,
                group,
                source,
                moduleId,
                payload,
                duration,
                scenario,
                page
            )
        }
    }

    /**
     * The moduleId argument overrides the adapter's own only when non-null.
     */
    fun trackPV(pv: String?, moduleId: String? = null) {
        val payload = getPVPairs()
        if (pvStart()) {
            HomeModuleUtils.track(
                pv,
                moduleId ?: this.moduleId,
                payload
            )
        } else {
            help?.putEvent(pv, AdapterHelp.PVTrackBean(moduleId ?: this.moduleId, payload))
        }
    }

    open fun otherPvTrack() {}

    var dialog: Function1<Any?, Unit>? = null
    fun trackV2Click(
        eventId: String?, buttonText: String?, source: String? = null,
        payload: Map<String, Any?>? = null
    ) {
        // An explicit source is used as the module name; otherwise the subclass name, which
        // defaults to empty.
        val moduleName = source ?: trackV2ModuleName()
        TrackerUtilsV2.trackEventClick(
            eventId, moduleName, buttonText,
            "Homepage Manager", moduleId, payload
        )
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Example: attach at t reports, a reattach at t+4000 ms is skipped, one at t+11000 ms
        // reports again.
        if (System.currentTimeMillis() - time > trackTime) {
            time = System.currentTimeMillis()
            trackModulePV()
            otherPvTrack()
        }
        // Unlike the throttled reports above, this runs on every attach.
        trackModuleViewedPV(holder.itemView)
    }
}
