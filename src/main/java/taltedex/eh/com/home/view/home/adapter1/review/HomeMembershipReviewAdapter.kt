/*
 * Shows one membership-review row: a title, a join button, and a ViewPager2 of reviews with star
 * ratings and page-indicator dots. The join button is visible only when
 * MembershipUtils.isNoneOrBronze() is true. It opens the membership screen, tracks the click and
 * calls saveFm. The pager adapter, the dots and the page callback are all set up only on a bind
 * where the pager still has no adapter. This keeps rebinds from adding a second set of dots or
 * callbacks. The star ImageViews are kept between recycled pages and are only shown or hidden.
 */
package taltedex.eh.com.home.view.home.adapter1.review

import androidx.core.content.ContextCompat
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R as UtilR
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeMembershipReviewAdapter(val bean: HomeViewModule.MembershipReviewBean) : HomeNewBaseAdapter<SafeViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), UtilR.color.util_f7f7f7))
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)

        // setGone hides the button when the flag is true, so the button shows only for users with
        // no membership or a bronze one.
        holder.setGone(R.id.tv_join, !MembershipUtils.isNoneOrBronze())
        val context = holder.itemView.context
        // The listener is set again on every bind and replaces the earlier one, so the click is
        // handled only once.
        holder.getView<View>(R.id.tv_join).setOnClickListener {
            MembershipUtils.jumpMembership(context, OpenType.ACTIVE)
            HomeModuleUtils.track(trackBean?.clickTrack, bean.id)
            saveFm()
        }
        val viewPager2 = holder.getView(R.id.vp) as ViewPager2
        if (viewPager2.adapter == null) {
            viewPager2.adapter = object : BaseQuickAdapter<HomeViewModule.MembershipInfoListBean, SafeViewHolder>(
                R.layout.home_membership_review_item, bean.membershipInfoList
            ) {
                override fun convert(holder: SafeViewHolder, item: HomeViewModule.MembershipInfoListBean) {
                    val viewGroup = holder.getView(R.id.ll_start) as LinearLayout
                    setTextSafe(holder, R.id.tv_review, item.comment)
                    setTextSafe(holder, R.id.tv_name, "- ${item.author}")
                    // add missing star views, then show only as many as the rating
                    repeat(item.rating - viewGroup.childCount) {
                        viewGroup.addView(ImageView(viewGroup.context).apply {
                            setImageResource(R.drawable.ic_home_review_start)
                        }, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginEnd = HomeDimenUtils.dp2px(5)
                        })
                    }

                    for ((index, child) in viewGroup.children.withIndex()) {
                        // Child index i is visible only while i < rating, so rating 3 shows
                        // children 0 to 2 and hides the rest.
                        child.isVisible = item.rating > index
                    }
                }

                override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                    super.onAttachedToRecyclerView(recyclerView)
                    // This turns off nested scrolling on the pager's inner RecyclerView, so it
                    // doesn't take part in the outer list's nested scrolling.
                    if (recyclerView.isNestedScrollingEnabled) {
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }
            }
            val view: LinearLayout = holder.getView(R.id.ll_point)
            // The dots appear only when there are at least two reviews. They are still created for
            // a single review, but stay hidden.
            view.isVisible = viewPager2.adapter!!.itemCount > 1
            val small = HomeDimenUtils.getDimenRes(UtilR.dimen.util_4_dp)
            // one indicator dot per page; the selected dot is drawn wider
            repeat(viewPager2.adapter!!.itemCount) {
                val isFirst = it == 0
                view.addView(View(view.context).apply {
                    val drawableNormal = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, UtilR.color.util_EDEDED))
                        // A radius far larger than the dot rounds it into a pill or circle shape.
                        cornerRadius = 100f
                    }
                    val drawableSelect = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, UtilR.color.util_9e3cf8))
                        cornerRadius = 100f
                    }
                    val drawable = StateListDrawable().apply {
                        // The selected state must be added first. StateListDrawable uses the first
                        // matching entry, and the empty state set matches every state.
                        addState(intArrayOf(android.R.attr.state_selected), drawableSelect)
                        addState(intArrayOf(), drawableNormal)
                    }
                    background = drawable
                    isSelected = isFirst
                }, LinearLayout.LayoutParams(
                    (if (isFirst) HomeDimenUtils.getDimenRes(UtilR.dimen.util_10_dp) else small),
                    small
                ).apply {
                    leftMargin = small
                })
            }
            // When the page changes, only the dots whose selection flips are updated. For example,
            // going from page 0 to page 1 narrows dot 0 and widens dot 1.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    for ((index, child) in view.children.withIndex()) {
                        val select = index == position
                        if (select != child.isSelected) {
                            child.isSelected = select
                            // Assigning layoutParams again, even to the same object, requests a
                            // layout, so the new width takes effect.
                            child.layoutParams = child.layoutParams.apply {
                                width =
                                    (if (select) HomeDimenUtils.getDimenRes(UtilR.dimen.util_10_dp) else small)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_membership_review, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A single row; the reviews are paged inside the ViewPager2.
        return 1
    }
}
