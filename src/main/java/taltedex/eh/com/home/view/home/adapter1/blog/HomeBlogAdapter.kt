/*
 * Builds a home-page module that shows a blog list, either as a vertical content list or as a
 * horizontal row of image cards, depending on isList. The module is one cell; onBindViewHolder
 * fills an inner RecyclerView with BlogListAdapter or BlogImageAdapter, adds the bottom button and
 * wires click and view tracking. Setup runs only on the first bind of a holder, and later binds
 * just refresh the inner adapter. blogItemExtraProps adds the per-item tracking fields, and
 * getPVPairs sorts item ids by content kind for page-view tracking.
 */
package taltedex.eh.com.home.view.home.adapter1.blog

import androidx.core.content.ContextCompat

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils

import java.util.Locale

import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeBlogAdapter(
    val isList: Boolean,
    val bean: HomeViewModule.BlogImageBean
) : HomeNewBaseAdapter<SafeViewHolder>() {

    override fun otherPvTrack() {
        super.otherPvTrack()
        // When the spec returns no name for this type, mode and button text, the elvis return
        // skips the extra page view, but the super call has already run.
        val moduleName = HomeV4ModuleSpec.blogBottomButtonPvName(
            type,
            isList,
            bean.bottomButtonText
        ) ?: return
        trackPV(moduleName, moduleId)
    }

    override fun moduleNamePV(): String? {
        // Only list mode has a module name, so click and view events from image mode carry a null
        // module name.
        return if (isList) {
            "Content List"
        } else null
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(HomeV4ModuleSpec.recyclerBtnLayout(type), parent, false)
        )
    }

    /**
     * The whole module is one cell; the blog items live in the nested RecyclerView rather than in
     * this adapter.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(
            holder.getViewOrNull(taltedex.eh.com.home.R.id.ll_title),
            bean,
            onShow = {
                if (isList) {
                    // The more-button event is sent only in list mode; image mode passes a
                    // callback that does nothing.
                    trackV2Click(
                        "more_button_clicked",
                        "More Button",
                        moduleNamePV(),
                        mapOf(
                            "link" to bean.moreButtonLink
                        )
                    )
                }
            }
        )
        val rv = holder.getViewOrNull<RecyclerView>(taltedex.eh.com.home.R.id.rv)
        if (rv != null) {
            // A null adapter marks a fresh holder, so the layout manager, adapter and item
            // decoration are set once; adding the decoration again on every bind would stack the
            // offsets.
            if (rv.adapter == null) {
                rv.layoutManager =
                    LinearLayoutManager(
                        rv.context,
                        if (isList) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                        false
                    )
                if (isList) {
                    // In list mode each item click and each item view send the item type,
                    // lowercased with Locale.US so the value does not change with the device
                    // language, plus the id and the extra fields.
                    val adapter = BlogListAdapter(
                        bean.id,
                        trackBean,
                        isPregnancy,
                        landingPageType = bean.landingPageType,
                        templateId = bean.templateId,
                        itemClick = { bean ->
                            trackV2Click(
                                "content_item_clicked",
                                "Content Item",
                                moduleNamePV(),
                                mapOf(
                                    "content_type" to bean.type?.lowercase(Locale.US),
                                    "content_id" to bean.id
                                ) + blogItemExtraProps(bean, reportLock = true)
                            )
                        },
                        itemV2PV = { view, bean ->
                            if (bean != null) {
                                // Views of null items are skipped, so only real entries are
                                // reported.
                                trackV2PV(
                                    view,
                                    "content_item_viewed",
                                    moduleNamePV(),
                                    "Content Item",
                                    payload = mapOf(
                                        "content_type" to bean.type?.lowercase(Locale.US),
                                        "content_id" to bean.id
                                    ) + blogItemExtraProps(bean, reportLock = false),
                                    duration = bean.id
                                )
                            }
                        },
                        HomeV4ModuleSpec.blogListItemPaddingHorizontalRes(type)?.let {
                            // The padding is resolved to pixels only when the spec gives a
                            // resource for this type; otherwise null is passed.
                            rv.resources.getDimensionPixelSize(it)
                        }
                    )
                    adapter.setList(bean.blogList)
                    rv.adapter = adapter

                    // 修改margin
                    val lp = rv.layoutParams as LinearLayout.LayoutParams
                    // The cast assumes the inflated layout puts rv inside a LinearLayout; any
                    // other parent would throw here.
                    lp.topMargin = HomeDimenUtils.getDimenRes(R.dimen.util_7_dp)
                    rv.layoutParams = lp
                } else {
                    val adapter = BlogImageAdapter(
                        bean.id,
                        trackBean,
                        landingPageType = bean.landingPageType,
                        templateId = bean.templateId
                    )
                    adapter.setList(bean.blogList)
                    rv.adapter = adapter
                    // Each image card gets horizontal insets worked out from its layout position
                    // and the total item count, so the first and last cards can differ from the
                    // middle ones; top and bottom are always zero.
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val lp = view.layoutParams as RecyclerView.LayoutParams
                            val (start, end) = HomeV4ModuleSpec.blogImageItemOffsets(
                                position = lp.viewLayoutPosition,
                                itemCount = state.itemCount,
                                lastStartPx = HomeDimenUtils.getDimenRes(
                                    HomeV4ModuleSpec.listFirstCardStartRes(
                                        type
                                    )
                                ),
                                recyclerWidthPx = HomeV4ModuleSpec.blogImageLastCardEndRes(type)
                                    ?.let(HomeDimenUtils::getDimenRes),
                                lastEndPx = lp.marginEnd
                            )
                            outRect.set(start, 0, end, 0)
                        }
                    })
                }
            } else {
                // A holder that is already set up only redraws its inner list; the layout manager
                // and decoration are left as they are.
                rv.adapter?.notifyDataSetChanged()
            }
            holder.getViewOrNull<TextView>(taltedex.eh.com.home.R.id.tv_btn)?.let {
                it.text = bean.bottomButtonText
                // The button text is always set, but the spec decides whether the button shows,
                // based on the type, the mode and that text.
                it.visibility =
                    if (HomeV4ModuleSpec.blogBottomButtonVisible(type, isList, bean.bottomButtonText)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                it.setOnClickListener { view ->
                    BaseHelp().onTypeClick(bean.bottomButtonLinkType, bean.bottomButtonLink, view.context)
                    // trackBean may be null, and the click is then tracked without its
                    // bottom-button data.
                    HomeModuleUtils.track(trackBean?.bottomBtnClick, moduleId)
                    saveFm()
                }
            }
        }
    }

    /**
     * Builds the extra tracking fields for one item: is_premium always, position when found, and
     * is_locked only when reportLock is true (clicks, not views).
     */
    private fun blogItemExtraProps(bean: HomeViewModule.BlogListBean, reportLock: Boolean): Map<String, Any> {
        val props = mutableMapOf<String, Any>(
            "is_premium" to bean.lockForMember
        )
        // Position is 1-based and found with indexOf, so the third entry gives 3, equal entries
        // all report the first match, and an item not in the list gets no position.
        val position = this.bean.blogList?.indexOf(bean)?.takeIf { it >= 0 }
        if (position != null) {
            props["position"] = position + 1
        }
        if (reportLock) {
            // An item counts as locked only when it is locked for members and
            // MembershipUtils.isNoneOrBronze() returns true.
            props["is_locked"] = bean.lockForMember && MembershipUtils.isNoneOrBronze()
        }
        return props
    }

    /**
     * Sorts every item id into one of three comma-joined strings. For example, a blog "a", a video
     * "v1" and a blog "b" give Blog_ID "a,b" and Video_ID "v1".
     */
    override fun getPVPairs(): Map<String, Any> {
        val blogId = StringBuilder()
        val videoId = StringBuilder()
        val customId = StringBuilder()
        // Null ids are skipped, and a comma goes in only before the second and later ids, so there
        // is never a leading or trailing comma.
        fun addId(id: String?, builder: StringBuilder) {
            if (id == null) {
                return
            }
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(id)
        }
        bean.blogList.forEach {
            // The video check comes first, so an item that is both video and custom is counted
            // only as a video.
            if (it.isVideo()) {
                addId(it.id, videoId)
            } else if (it.isCustom()) {
                addId(it.id, customId)
            } else {
                addId(it.id, blogId)
            }
        }
        // Empty groups are dropped, so the map holds only the kinds that actually have ids.
        return mutableMapOf(
            "Blog_ID" to blogId.toString(),
            "Video_ID" to videoId.toString(),
            "Custom_ID" to customId.toString()
        ).filter { it.value.length > 0 }
    }
}
