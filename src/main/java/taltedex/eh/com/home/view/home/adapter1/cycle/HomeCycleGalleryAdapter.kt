/*
 * Builds a one-row home page module showing a paged gallery of sample chart cards, a compare
 * call-to-action button and a row of page indicator dots. The card list is built from membership
 * state at construction and rebuilt during binding whenever that state has changed since. When it
 * is rebuilt, the pager's adapter is cleared so that a fresh inner adapter, fresh dots and a page
 * callback are set up again. Card taps and the CTA send users for whom
 * MembershipUtils.isNoneOrBronze() is true to the membership page, and send everyone else to
 * sample chart content, and both record tracking events.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import androidx.core.content.ContextCompat

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.MembershipUtils

import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

import taltedex.eh.com.shop2.R as UtilR

/*
 Sample chart gallery module on the home page
  */
class HomeCycleGalleryAdapter(val bean: ViewModulesBean) : HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Each new inner gallery adapter is given this same list instance, and initData clears and
     * refills it in place.
     */
    private val list = ArrayList<GalleryBean>()
    /**
     * Holds the membership result from the last time initData ran, so a later bind can tell
     * whether the card list is stale.
     */
    private var isNone = false
    init {
        initData()
    }

    /**
     * The PCOS card is always added first, and the other four cards only when the user is not none
     * or bronze, so the list holds either 1 or 5 cards. For example, a bronze user gets a single
     * card, and the dots are then hidden because the item count is not above 1.
     */
    private fun initData() {
        list.clear()
        list.add(GalleryBean(AppResources.string.member_sample_pcos, R.drawable.ic_cycle_gallery_pcos,"POLYCYSTIC_OVARIAN_SYNDROME"))
        if (!MembershipUtils.isNoneOrBronze()){
            list.add(
                GalleryBean(AppResources.string.home_cycle_pregnancy, R.drawable.ic_cycle_gallery_pregnancy,"PREGNANCY")
            )
            list.add(
                GalleryBean(
                    AppResources.string.home_cycle_miscarriage,
                    R.drawable.ic_cycle_gallery_miscarriage,"MISCARRIAGE"
                )
            )
            list.add(
                GalleryBean(
                    AppResources.string.home_cycle_gradual_lh_surge,
                    R.drawable.ic_cycle_gallery_gradual_lh_surge,"GRADUAL_LH_SURGE"
                )
            )
            list.add(
                GalleryBean(
                    AppResources.string.home_cycle_lertozole_cycles,
                    R.drawable.ic_cycle_gallery_clomid_letrozole_cycles,"MEDICATED"
                )
            )
        }
        isNone = MembershipUtils.isNoneOrBronze()
    }

    override fun moduleNamePV(): String? {
        return "Cycle Gallery"
    }

    /**
     * Lays the module out as a linear block whose background colour is resolved against the
     * application context.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().also {
            it.setBgColor(
                ContextCompat.getColor(
                    taltedex.eh.com.utillibrary.util.AppUtils.getApp(),
                    UtilR.color.util_f7f7f7
                )
            )
        }
    }

    /**
     * The inherited type value also selects the item layout and dot spec used in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            HomeV4ModuleSpec.cycleGalleryLayout(type),
            parent,
            false
        )
        return SafeViewHolder(view)
    }

    /**
     * The whole gallery is a single row, and all paging happens inside the ViewPager2 in that row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(
            title_layout = holder.getViewOrNull<View>(R.id.ll_title),
            bean = bean,
            onShow = {
                trackV2Click(
                    "more_button_clicked",
                    "More Button",
                    "Cycle Gallery",
                    mapOf("link" to bean.moreButtonLink)
                )
            }
        )

        val context = holder.itemView.context

        // Membership is checked at click time, so the button follows the user's current tier
        // rather than the tier at bind time. saveFm runs before both tracking calls, whichever
        // route was taken.
        holder.getView<View>(R.id.tv_compare)
            .setOnClickListener {
                if (MembershipUtils.isNoneOrBronze()) {
                    MembershipUtils.jumpHomepageMembership(context,"HOMEPAGE_CYCLE_GALLERY")
                } else {
                    AppUtils.tryOpenModule(
                        context, "https://app.example/inapp/sampleCharts?entrySource=home_module"
                    )
                }
                saveFm()
                HomeModuleUtils.track(
                    trackBean?.bottomBtnClick, moduleId
                )
                trackV2Click(
                    "cta_button_clicked",
                    "CTA Button",
                    "Cycle Gallery",
                    mapOf("link" to bean.bottomButtonLink)
                )
            }

        val pointContainer = holder.getView<LinearLayout>(R.id.ll_point)

        val vp = holder.getView<ViewPager2>(R.id.vp)

        // If membership changed since the list was built, the list is rebuilt and the adapter is
        // cleared, which forces the setup branch below to run again.
        if (isNone != MembershipUtils.isNoneOrBronze()) {
            initData()
            vp.adapter = null
        }

        // Setup runs only while the pager has no adapter, so rebinding the same holder with an
        // unchanged tier reuses the existing pages, dots and callback.
        if (vp.adapter == null) {
            val itemLayout = HomeV4ModuleSpec.cycleGalleryItemLayout(type)

            val adapter = object : BaseQuickAdapter<GalleryBean, SafeViewHolder>(
                itemLayout, list
            ) {
                override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                    super.onAttachedToRecyclerView(recyclerView)
                    // Turns off nested scrolling on the pager's inner RecyclerView, so its
                    // scrolling is not dispatched as nested scrolling to parent views.
                    if (recyclerView.isNestedScrollingEnabled) {
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }

                override fun convert(holder: SafeViewHolder, item: GalleryBean) {
                    holder.setTextSafe(R.id.tv_gallery_item, item.name)
                    holder.setBackgroundResource(R.id.iv_gallery_pic, item.icon)
                    // As with the CTA, the tier is read at tap time. Non-members call saveFm
                    // before being sent to the membership page, and members open the details page
                    // with this card's chartType.
                    holder.itemView.setOnClickListener {
                        if (MembershipUtils.isNoneOrBronze()){
                            saveFm()
                            MembershipUtils.jumpHomepageMembership(context,"HOMEPAGE_CYCLE_GALLERY")
                        } else {
                            FlutterPage.openFlutterPage("/membership/sampleChart/details")
                                .withString("chartType", item.chartType)
                                .navigation(context)
                        }
                        HomeModuleUtils.track(
                            trackBean?.clickTrack, moduleId
                        )
                    }
                }

            }

            vp.adapter = adapter
            // A single page gets no indicator.
            pointContainer.isGone = adapter.itemCount <= 1

            val dots = HomeV4ModuleSpec.cycleGalleryDots(type)

            val pointPx = HomeDimenUtils.getDimenRes(dots.heightRes)
            val normalWidthPx = HomeDimenUtils.getDimenRes(dots.normalWidthRes)
            val selectedWidthPx = HomeDimenUtils.getDimenRes(dots.selectedWidthRes)

            val gapPx = HomeDimenUtils.getDimenRes(dots.gapRes)
            pointContainer.removeAllViews()

            val count = adapter.itemCount

            // Creates one dot per page. Dot 0 starts selected at selectedWidthPx and the others
            // use normalWidthPx, and every dot, including the first, gets gapPx as its left
            // margin. With 5 cards this gives 5 dots, with only the first one wide.
            repeat(count) { i ->
                val view = View(pointContainer.context)
                val isSelected = i == 0
                val normal = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, dots.normalColorRes))
                    // The large corner radius gives the dots rounded ends.
                    cornerRadius = 100f
                }
                val selected = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context,dots.selectedColorRes))
                    cornerRadius = 100f
                }

                // StateListDrawable uses the first state set that matches, so the selected state
                // must be added before the empty catch-all set, or the normal colour would always
                // show.
                val selector = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), selected)
                    addState(intArrayOf(), normal)
                }
                view.background = selector
                view.isSelected = isSelected

                val lp = LinearLayout.LayoutParams(
                    if (isSelected) selectedWidthPx else normalWidthPx,
                    pointPx
                )

                lp.leftMargin = gapPx

                pointContainer.addView(view, lp)
            }

            // Keeps the dots in step with the current page. For example, moving from page 0 to
            // page 2 shrinks dot 0 and widens dot 2. Dots whose state does not change are left
            // alone.
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pointContainer.children.forEachIndexed { index, view ->
                        val select = index == position
                        if (select != view.isSelected) {
                            view.isSelected = select
                            val lp = view.layoutParams
                            lp.width = if (select) selectedWidthPx else normalWidthPx
                            // Reassigning the layout params is what makes the new width take
                            // effect on the next layout pass.
                            view.layoutParams = lp
                        }
                    }
                }
            })
        }
    }




    /**
     * Holds one card: a string resource for its label, a drawable resource used as its background,
     * and the chartType value passed to the details page under the key "chartType".
     */
    private data class GalleryBean(@StringRes val name: Int, @DrawableRes val icon: Int,val chartType: String)
}
