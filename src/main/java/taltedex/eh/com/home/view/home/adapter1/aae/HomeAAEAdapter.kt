/*
 * Shows a home module as one row with a title, an optional bottom button and a ViewPager2 carousel
 * of question-and-answer cards above a row of page dots. The carousel adapter, the dots and the
 * pager listeners are built once per pager on its first bind; later binds refresh only the title
 * and the button. With more than one question the pager loops over a huge virtual range, and a
 * Handler posts a runnable every 4000 ms to step it forward. That timer is restarted and cancelled
 * as the row and the pager attach to and detach from the window.
 */
package taltedex.eh.com.home.view.home.adapter1.aae

import androidx.core.content.ContextCompat

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.glide.util.GlideHelper

import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * bean supplies the title and bottom button, and askList supplies the cards; the inner adapter
 * reads askList by index on every card bind.
 */
class HomeAAEAdapter(
    val bean: HomeViewModule.AAEBean,
    val askList: List<HomeViewModule.AAEListBean>
) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Holds the pager from the latest bind so the runnable scrolls it; while it is null, ticks
     * move nothing.
     */
    private var vp: ViewPager2? = null

    /**
     * A no-argument Handler uses the looper of the thread that builds the adapter, and the
     * runnable runs there.
     */
    private val handle = Handler()
    private val delayMillis: Long = 4000
    // Auto-scrolls the pager to the next question while the page is resumed.
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // If help is null or the page is not resumed, the pager stays put, but the runnable is
            // still rescheduled, so scrolling carries on at the first tick after resume.
            if (help?.isResume() == true) {
                vp?.let {
                    it.currentItem = it.currentItem + 1
                }
            }
            start()
        }
    }

    /**
     * Posts a single tick. With zero or one question nothing is posted and the loop ends. Callers
     * remove pending callbacks first, so that two chains never run and step the pager twice per
     * interval.
     */
    private fun start() {
        if (askList.size <= 1) return
        handle.postDelayed(runnable, delayMillis)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // The title view is looked up nullably, so layouts without it still bind.
        setTitle(
            holder.getViewOrNull<View>(taltedex.eh.com.home.R.id.ll_title),
            bean
        )

        // The button is hidden when its text is empty. A click routes by the link type through
        // BaseHelp, then calls saveFm and tracks bottomBtnClick with this module's id.
        holder.getView<TextView>(
            taltedex.eh.com.home.R.id.tv_aae_bottom
        ).apply {
            text = bean.bottomButtonText
            visibility = if (TextUtils.isEmpty(bean.bottomButtonText)) View.GONE else View.VISIBLE
            setOnClickListener {
                BaseHelp().onTypeClick(bean.bottomButtonLinkType, bean.bottomButtonLink, it.context)
                saveFm()
                HomeModuleUtils.track(trackBean?.bottomBtnClick, moduleId)
            }
        }

        val vp = holder.getView<ViewPager2>(
            taltedex.eh.com.home.R.id.vp
        )

        val ll_point = holder.getView<LinearLayout>(
            taltedex.eh.com.home.R.id.ll_point
        )

        this.vp = vp
        // The carousel is set up only once per pager. Without this check, each rebind would
        // register another page callback and another attach listener, rebuild the dots and reset
        // the position.
        if (vp.adapter == null) {
            // The size is captured once; the item count, the modulo mapping and the dots all use
            // this value.
            val count = askList.size
            vp.adapter = object : RecyclerView.Adapter<SafeViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(
                            taltedex.eh.com.home.R.layout.home_aae_item,
                            parent,
                            false
                        )
                    return SafeViewHolder(view)
                }

                // With more than one item the pager loops by reporting a huge item count.
                override fun getItemCount(): Int {
                    return if (count <= 1) count else Int.MAX_VALUE
                }

                override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                    super.onAttachedToRecyclerView(recyclerView)
                    if (recyclerView?.isNestedScrollingEnabled == true) {
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }

                override fun onBindViewHolder(
                    holder: SafeViewHolder,
                    position: Int
                ) {
                    // Maps a virtual position to a real question; for example, with 3 questions
                    // position 30004 shows index 1. When count is 0 the item count is 0, so this
                    // is never reached with a zero divisor.
                    val item = askList.getOrNull(position % count) ?: return
                    val context = holder.itemView.context
                    // The asker's avatar is loaded the same way for every card, with the anonymous
                    // drawable as its fallback, while the answerer's avatar comes from the item.
                    GlideHelper.loadCircleImage(
                        context,
                        "",
                        holder.getViewOrNull<ImageView>(taltedex.eh.com.home.R.id.iv_user_header),
                        taltedex.eh.com.home.R.drawable.ic_aae_anonymous
                    )
                    GlideHelper.loadCircleImage(
                        context,
                        item.authorAvatar,
                        holder.getViewOrNull<ImageView>(taltedex.eh.com.home.R.id.iv_dr_header),
                        R.drawable.ic_my_doctor_default_avatar
                    )
                    // The asker's name is always the anonymous string resource.
                    holder.setTextSafe(
                        taltedex.eh.com.home.R.id.tv_user_name,
                        com.taltedex.taltedex.common.biz.R.string.community_post_anonymous
                    )

                    holder.setTextSafe(
                        taltedex.eh.com.home.R.id.tv_question_text,
                        item.question
                    )

                    holder.setTextSafe(
                        taltedex.eh.com.home.R.id.tv_dr_name,
                        item.authorName
                    )

                    holder.setTextSafe(
                        taltedex.eh.com.home.R.id.tv_answer,
                        item.answer
                    )

                    // Only the first tag is shown; a null or empty tag list gives an empty string,
                    // and the tag view is then hidden.
                    val tag = item.tags?.firstOrNull()?.displayTag ?: ""
                    holder.setTextSafe(
                        taltedex.eh.com.home.R.id.tv_tag,
                        tag
                    )
                    holder.setGone(taltedex.eh.com.home.R.id.tv_tag, TextUtils.isEmpty(tag))
                    // The detail page, with the item id, is opened only in gotoAAE's onArrival
                    // callback, while tracking and saveFm run right in the click handler.
                    holder.itemView.setOnClickListener {
                        com.taltedex.taltedex.common.biz.utils.AppUtils.gotoAAE(it.context, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                FlutterPage.openFlutterPage("/membership/article/detail")
                                    .withString("id", item.id)
                                    .withString(
                                        "isFromLandingPage",
                                        "true"
                                    )
                                    .navigation(context)
                            }
                        })
                        HomeModuleUtils.track(trackBean?.clickTrack, moduleId)
                        saveFm()
                    }
                }
            }


            // The pager starts deep inside the virtual range so that it can scroll both ways. With
            // 3 questions it starts at 30000, and 30000 % 3 is 0, so the first card and the first
            // dot line up.
            if (count > 1) {
                vp.setCurrentItem(count * 10000, false)
            }

            val context = ll_point.context
            // With one question or none the dots are hidden, and auto-scroll never starts.
            ll_point.visibility= if (count > 1) View.VISIBLE else View.GONE
            val dp4 = HomeDimenUtils.getDimenRes(R.dimen.util_4_dp)
            ll_point.removeAllViews()
            // One dot is added per question. The first dot starts selected and 10dp wide, the
            // others are 4dp wide, and each is 4dp high with a 4dp left margin. The
            // StateListDrawable switches its color with the selected state.
            for (i in 0 until count) {
                ll_point.addView(View(ll_point.context).apply {
                    val isSelected = i == 0
                    background = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                            setColor(ContextCompat.getColor(context, R.color.util_9e3cf8))
                            cornerRadius = 100f
                        })
                        addState(intArrayOf(), GradientDrawable().apply {
                            setColor(ContextCompat.getColor(context, R.color.util_EDEDED))
                            cornerRadius = 100f
                        })
                    }
                    this.isSelected = isSelected
                    layoutParams = LinearLayout.LayoutParams(
                        if (isSelected) HomeDimenUtils.getDimenRes(R.dimen.util_10_dp) else dp4,
                        dp4
                    ).apply {
                        leftMargin = dp4
                    }
                })
            }
            // On each page change the dot at position % count becomes selected and widens. Only
            // dots whose state changes get new layout params, so unchanged dots are not laid out
            // again.
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    for ((index, point) in ll_point.children.withIndex()) {
                        val isSelected = index == position % count
                        if (isSelected != point.isSelected) {
                            point.isSelected = isSelected
                            point.layoutParams = point.layoutParams.apply {
                                width = if (isSelected) HomeDimenUtils.getDimenRes(R.dimen.util_10_dp) else dp4
                            }
                        }
                    }
                }
            })
            // Follows the pager's own window attachment, which also covers the whole list leaving
            // the window without per-row callbacks.
            vp.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    handle.removeCallbacks(runnable)
                    start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    handle.removeCallbacks(runnable)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(taltedex.eh.com.home.R.layout.home_aae, parent, false)
        return SafeViewHolder(view)
    }

    /**
     * The whole row entering the window restarts the timer, removing any pending tick first so
     * that only one chain runs.
     */
    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        handle.removeCallbacks(runnable)
        start()
    }

    /**
     * Leaving the window stops auto-scroll until the row attaches again.
     */
    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        handle.removeCallbacks(runnable)
    }

    /**
     * The module always takes exactly one row in the outer list; the carousel holds all the
     * questions.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
