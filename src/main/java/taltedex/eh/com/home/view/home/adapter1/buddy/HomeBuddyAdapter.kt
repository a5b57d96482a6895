/*
 * Shows a single buddy card in the home feed's vlayout list, built from the HomeViewModule passed
 * in and a buddy record looked up through HomeModuleNetUtils. The resp property repeats that
 * lookup on every read, so getItemCount shows the card only while a record exists.
 * onBindViewHolder fills the title, button, about text, name and round avatar from one snapshot of
 * that record. Tapping the button opens the configured link with the buddy's id appended, then
 * saves the tap, reports it with the BuddyID page value and asks for this module's buddy data to
 * be refreshed.
 */
package taltedex.eh.com.home.view.home.adapter1.buddy

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.api.entity.response.HomeBuddyInfoResp
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeBuddyAdapter(val bean: HomeViewModule) :
    HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Not cached: each read calls queryHomeBuddy with the module's buddy ids, its style and this
     * adapter's type as module id, so the card can appear or vanish as that data changes.
     */
    val resp: HomeBuddyInfoResp?
        get() {
            val fertilityBuddy = bean.fertilityBuddy
            return HomeModuleNetUtils.queryHomeBuddy(
                fertilityBuddy?.buddyIds,
                bean.moduleStyle,
                moduleId = type
            )
        }

    /**
     * Page-view values for tracking; BuddyID falls back to an empty string while no buddy record
     * is available.
     */
    override fun getPVPairs(): MutableMap<String, Any> {
        return mutableMapOf(
            "BuddyID" to (resp?.buddyId ?: ""),
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().also {
            it.setBgColor(
                ContextCompat.getColor(
                    AppUtils.getApp(),
                    taltedex.eh.com.shop2.R.color.util_f7f7f7
                )
            )
        }
    }

    override fun getItemCount(): Int {
        if (resp == null) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // Read resp once so every view bound below, and the click handler, use the same record;
        // with no record the holder is left untouched.
        val resp = resp ?: return
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)

        val tvButton = holder.getView(R.id.tv_buddy_bottom) as TextView
        var bottomButtonText = bean.bottomButtonText
        val buddyLayoutBean: ViewModulesBean? = bean.fertilityBuddy
        val afterMatchedText = buddyLayoutBean?.afterMatchedText
        // The after-match text replaces the default label only when it is non-empty and binding is
        // exactly true; a null or false binding keeps the default.
        if (!TextUtils.isEmpty(afterMatchedText)) run {
            if (resp.binding == true) {
                bottomButtonText = afterMatchedText
            }
        }
        tvButton.text = bottomButtonText
        // An empty label hides the button entirely.
        tvButton.visibility = if (TextUtils.isEmpty(bottomButtonText)) View.GONE else View.VISIBLE
        tvButton.setOnClickListener { v ->
            var bottomButtonLink = bean.bottomButtonLink
            // With no configured link, a fixed in-app flow address is used instead.
            if (TextUtils.isEmpty(bottomButtonLink)) {
                bottomButtonLink = "https://app.taltedex.com/inapp/flow?code=buddy_user"
            }
            BaseHelp().onTypeClick(
                bean.bottomButtonLinkType,
                UrlUtil.addParamToUrl(bottomButtonLink?.trim(), "buddyId=" + resp.buddyId),
                v.context
            )
            // After navigating, the tap is saved, tracked with the current page values, and the
            // buddy data for this module type is refreshed.
            saveFm()
            HomeModuleUtils.track(trackBean?.bottomBtnClick, moduleId, getPVPairs())
            HomeModuleNetUtils.refreshHomeBuddy(bean.fertilityBuddy?.buddyIds, type)

        }

        setTextSafe(holder, R.id.tv_buddy_text, resp.aboutMe)
        setTextSafe(holder, R.id.tv_name, resp.nickName)
        GlideHelper.loadCircleImage(
            tvButton.context,
            resp.userAvatar,
            holder.getViewOrNull(R.id.iv_header) as ImageView?,
            R.drawable.ic_aae_anonymous
        )
    }

    /**
     * The inflated layout depends on this adapter's type, passed as pageType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(HomeV4ModuleSpec.buddyLayout(pageType = type), parent, false)
        )
    }

}
