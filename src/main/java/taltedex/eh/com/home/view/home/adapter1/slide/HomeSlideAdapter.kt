/*
 * Renders a home-page module as one row holding a title, an optional premium button and a nested
 * horizontal RecyclerView of slide images. The outer adapter always reports one item, and its bind
 * step installs the inner image adapter and its spacing decoration on the nested list only once.
 * Every image cell gets the same size: the smallest width and height found across the image list
 * in init. Image page views are reported per cell as it becomes visible, limited per position by
 * imagePvTime and IMAGE_PV_INTERVAL, while the module-level PV stays empty.
 */
package taltedex.eh.com.home.view.home.adapter1.slide

import androidx.core.content.ContextCompat
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.glide.util.GlideHelper

import kotlin.math.min

import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.AdapterHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ListItemDecoration
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

//轮播
class HomeSlideAdapter constructor(val bean: HomeViewModule.SlideImageBean) :
    HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Fallback cell size in pixels, replaced in init and passed to MarginLayoutParams for every
     * inner image cell.
     */
    private var width = 300
    private var height = 354
    /**
     * Maps an inner adapter position to the time, in milliseconds, that its image PV was last
     * sent; entries are never removed while this adapter lives.
     */
    private val imagePvTime = HashMap<Int, Long>()

    companion object {
        // Ten-second window within which the same position is not reported again.
        private const val IMAGE_PV_INTERVAL = 10 * 1000L
    }

    init {
        // Int.MAX_VALUE marks "nothing found yet"; getInt also returns it for unparsable text, so
        // bad values never lower the minimum. Example: widths "320", "abc", "280" give 280; all
        // blank keeps MAX_VALUE and falls back to 300.
        var minWidth = Int.MAX_VALUE
        var minHeight = Int.MAX_VALUE
        //获取需要展示的宽高，取所有图片中最小的
        bean.slideImageList?.let {
            // This loop variable shadows the constructor's bean, so inside the loop bean means one
            // slide item.
            for (bean in it) {
                if (!TextUtils.isEmpty(bean.imagesWidth)) {
                    minWidth = min(minWidth, getInt(bean.imagesWidth))
                }
                if (!TextUtils.isEmpty(bean.imagesHeight)) {
                    minHeight = min(minHeight, getInt(bean.imagesHeight))
                }
            }
        }
        // Width and height are chosen independently, so a cell may mix a parsed width with the
        // default height.
        width = if (minWidth != Int.MAX_VALUE) minWidth else 300
        height = if (minHeight != Int.MAX_VALUE) minHeight else 354

    }

    /**
     * The module name is reported only in the pregnancy case; otherwise null is returned.
     */
    override fun moduleNamePV(): String? {
        if (isPregnancy) {
            return "Slide-Image"
        }
        return null
    }

    /**
     * Positions outside the list, including -1 from a detached view, are dropped by getOrNull.
     * Example: first sighting at t=0 passes because the stored time defaults to 0; again at 4 s it
     * is skipped; at 11 s it is sent and stored.
     */
    private fun trackImagePV(position: Int) {
        bean.slideImageList?.getOrNull(position)?.let {
            val now = System.currentTimeMillis()
            val lastTrackTime = imagePvTime[position] ?: 0L
            if (now - lastTrackTime > IMAGE_PV_INTERVAL) {
                // The timestamp is stored before sending, so the window starts even if help is
                // null and neither branch reports.
                imagePvTime[position] = now
                // Place is 1-based, matching the click payload built in the inner adapter.
                val map = mapOf<String,Any?>(
                    "Imageurl" to it.imageUrl,
                    "UserGroup" to bean.matchUserGroupName,
                    "Place" to (position + 1),
                    "Link" to it.link,
                )
                // Sends the event at once when help asks for direct PV tracking; otherwise queues
                // it in help, keyed by the 1-based place.
                if (help?.pvTrack == true) {
                    HomeModuleUtils.track(trackBean?.pvTrack, moduleId, map)
                } else {
                    help?.putItemEvent(
                        trackBean?.pvTrack,
                        (position + 1).toString(),
                        AdapterHelp.PVTrackBean(moduleId, map)
                    )
                }
            }
        }
    }

    private fun trackImagePVWhenVisible(view: View) {
        // The position is read inside the callback, from the view's current parent, so a recycled
        // cell reports the slot it holds at that moment; a view with no RecyclerView parent
        // reports nothing.
        RecycleViewItemPV.trackPVWhenVisible(view) {
            val parent = view.parent
            if (parent is RecyclerView) {
                trackImagePV(parent.getChildAdapterPosition(view))
            }
        }
    }


    /**
     * Returns Integer.MAX_VALUE for any text that fails to parse, which init treats the same as a
     * missing size.
     */
    fun getInt(value: String): Int {
        return try {
            Integer.parseInt(value)
        } catch (e: Exception) {
            Integer.MAX_VALUE
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return helper
    }

    /**
     * Uses the same condition that makes the premium button visible in onBindViewHolder, so the PV
     * matches what is shown.
     */
    override fun otherPvTrack() {
        if (bean.premiumButtonText?.isNotEmpty() == true && bean.premiumDiscounts) {
            HomeModuleUtils.track("Homepage/SwipeUp/Premium/PV", moduleId)
        }
    }

    override fun trackModulePV() {
        //模块 PV 不上报，图片单独上报 PV
    }

    /**
     * The title and premium button are rebound on every bind. The inner adapter and its decoration
     * are attached only while the nested list has no adapter, so a rebind does not stack another
     * decoration.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(taltedex.eh.com.home.R.id.ll_title),bean,onShow = {
            trackV2Click("more_button_clicked",  "Slide-Image", "Slide-Image",mapOf("link" to bean.moreButtonLink))
        })
        holder.getViewOrNull<View>(taltedex.eh.com.home.R.id.rv)?.let { rvView ->
            (rvView as RecyclerView?)?.let { rv ->

                holder.getViewOrNull<View>(taltedex.eh.com.home.R.id.tv_btn)?.let {
                    val tvBtn = (it as TextView?)
                    tvBtn?.let { btn ->
                        btn.text = bean.premiumButtonText
                        btn.visibility =
                            if (bean.premiumButtonText?.isNotEmpty() == true && bean.premiumDiscounts) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        btn.setOnClickListener {
                            // Records the fm value before opening the membership screen and
                            // logging the click.
                            OrderTrackManager.getInstance().saveFM("168")
                            MembershipUtils.jumpMembership(it.context, OpenType.ACTIVE)
                            HomeModuleUtils.track(
                                "Homepage/SwipeUp/Premium/Click",
                                moduleId
                            )
                        }
                    }
                }
                if (rv.adapter == null) {
                    // The inner adapter reads bean.slideImageList on each call rather than copying
                    // it, and its cells use the width and height fixed in init.
                    rv.adapter = object : RecyclerView.Adapter<SafeViewHolder>() {
                        override fun getItemCount(): Int {
                            return bean.slideImageList?.size ?: 0
                        }

                        override fun onBindViewHolder(holder: SafeViewHolder, pos: Int) {
                            // A missing item leaves the cell unbound with no click listener set.
                            val itemBean = bean.slideImageList?.getOrNull(pos)
                            if(itemBean!=null){
                                val view = holder.itemView as ImageView
                                GlideHelper.loadRoundRectView(
                                    view.context,
                                    itemBean.imageUrl,
                                    view,
                                    8,
                                    CustomizeItemHelp.defResId
                                )
                                view.setOnClickListener {
                                    BaseHelp().onTypeClick(itemBean.linkType, itemBean.link, it.context)

                                    // The click payload mirrors the PV payload in trackImagePV but
                                    // is keyed by bean.id rather than moduleId.
                                    HomeModuleUtils.track(
                                        trackBean?.clickTrack,
                                        bean.id,
                                        mapOf(
                                            "Imageurl" to itemBean.imageUrl,
                                            "UserGroup" to bean.matchUserGroupName,
                                            "Place" to (pos + 1),
                                            "Link" to itemBean.link,
                                        )
                                    )
                                    // saveFm runs only for links containing either substring.
                                    if (itemBean.link.contains("membership") || itemBean.link.contains("askexpert")) {
                                        saveFm()
                                    }
                                    trackV2Click(
                                        "slide_image_clicked",
                                        "Slide-Image", "Slide-Image"
                                    )
                                }
                            }

                        }

                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): SafeViewHolder {
                            // Cells are built in code, not inflated, so their size comes only from
                            // width and height.
                            val imageItem = ImageView(parent.context)

                            val params = ViewGroup.MarginLayoutParams(width, height)
                            params.marginEnd = parent.context.resources.getDimension(R.dimen.util_8_dp).toInt()
                            // On the V4 home page the end margin is removed.
                            if (isHomepageV4){
                                params.marginEnd = 0
                            }
                            imageItem.layoutParams = params
                            imageItem.scaleType = ImageView.ScaleType.CENTER_CROP
                            return SafeViewHolder(imageItem)
                        }


                        // Each cell registers visibility tracking when it attaches; the ten-second
                        // window limits repeat reports.
                        override fun onViewAttachedToWindow(holder: SafeViewHolder) {
                            super.onViewAttachedToWindow(holder)
                            trackImagePVWhenVisible(holder.itemView)
                        }
                    }
                    if (isHomepageV4){
                        rv.addItemDecoration(HomeV4ListItemDecoration())
                    }else{
                        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(
                                outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
                            ) {
                                // Only the first item gets a left offset, so the row starts
                                // indented while later cells rely on the 8 dp end margin set on
                                // each cell.
                                val position =
                                    (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                                //第一个元素加上偏移
                                val left =
                                    if (position == 0) HomeDimenUtils.getDimenRes(taltedex.eh.com.home.R.dimen.home_margin_11) else 0
                                outRect.set(left, 0, 0, 0)
                            }
                        })
                    }

                }

            }
        }
    }


    /**
     * The row layout is chosen by type through HomeV4ModuleSpec.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                HomeV4ModuleSpec.recyclerBtnLayout(
                    type
                ), parent, false
            )
        // 动态调整列表顶部距离
        HomeV4ModuleSpec.slideListTopMarginRes(type)?.let { marginRes ->
            view.findViewById<View?>(taltedex.eh.com.home.R.id.rv)?.let { rv ->
                (rv.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    layoutParams.topMargin = parent.resources.getDimensionPixelSize(marginRes)
                    // Reassigning the layout params makes the view apply the changed margin.
                    rv.layoutParams = layoutParams
                }
            }
        }
        return SafeViewHolder(view)
    }

    /**
     * Cells already laid out inside the nested list are not attached again when the outer row
     * reattaches, so visibility tracking is registered for them here; the per-position window
     * keeps this from double counting within ten seconds.
     */
    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<View>(taltedex.eh.com.home.R.id.rv)?.let { rvView ->
            (rvView as RecyclerView?)?.let { rv ->
                for (i in 0 until rv.childCount) {
                    val itemView = rv.getChildAt(i)
                    trackImagePVWhenVisible(itemView)
                }
            }
        }
        trackV2PV(
            holder.itemView, "slide_image_viewed",
            "Slide-Image", "Slide-Image"
        )
    }

    /**
     * The whole module is a single row; the images are items of the nested list.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
