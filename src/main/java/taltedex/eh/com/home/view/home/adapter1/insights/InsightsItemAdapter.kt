/*
 * Binds home-screen insight cards of three kinds (custom image, personalized blog and daily
 * checklist) into a list, choosing the visible views, image, lock icon and click behaviour from
 * each item's insightType. The checklist card's picture, text and colour come from
 * getCheckListInfo, which parses cycleDataJson, and its click passes chooseTime. Both values are
 * read when a card is bound, so the sync methods must be called before the list is rebound for the
 * card to change. Each bind that finds its payload sends a page-view event through trackEvent, and
 * each click sends a click event and then calls the click callback. Attaching a row to the window
 * reports the row view and its item to itemV2PV, and itemWidth lets a recycled row that was
 * collapsed to zero width get its width back.
 */
package taltedex.eh.com.home.view.home.adapter1.insights

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarDailyLogDetails
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.HomeAdapterTrackBean
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.log.AppLog
import com.taltedex.taltedex.common.biz.R as BizR

/**
 * chooseTime is in milliseconds and is divided by 1000 before it is sent to the checklist page.
 * click runs after each card's own navigation and tracking, and itemV2PV may receive a null item
 * when the holder's position no longer maps to an item.
 */
class InsightsItemAdapter(
    val moduleId: String,
    val trackBean: HomeAdapterTrackBean?,
    private val landingPageType: String?,
    private val templateId: String?,
    var chooseTime: Long,
    val click: Function1<HomeViewModule.InsightsModuleBean, Unit>,
    val itemV2PV: Function2<android.view.View?, HomeViewModule.InsightsModuleBean?, Unit>,
    layoutResId: Int = R.layout.home_insights_item
) : BaseQuickAdapter<HomeViewModule.InsightsModuleBean, SafeViewHolder>(layoutResId) {

    /**
     * Holds CalendarDailyLogDetails JSON and is parsed again on every checklist bind. A null value
     * makes Gson return null, which gives the fallback "please log period" card.
     */
    var cycleDataJson: String? = null

    /**
     * Holds the last non-zero row width seen during binding, so a recycled row that an earlier
     * bind set to width 0 can be widened again.
     */
    private var itemWidth: Int? = null

    /**
     * Only stores the value and does not rebind; the checklist card uses it at its next convert
     * and in the click listener set during that bind.
     */
    fun syncChooseTime(chooseTime: Long) {
        this.chooseTime = chooseTime
    }

    /**
     * Only stores the JSON; getCheckListInfo reads it at the next checklist bind.
     */
    fun syncCycleDataJson(cycleDataJson: String) {
        this.cycleDataJson = cycleDataJson
    }

    /**
     * The miscarriage flag is checked before cycleState, so it wins whatever the state is. State
     * 0, any state outside 1..9 and a null parse all give the same log-period card with colour
     * home_482467, while the other states leave the text colour at CheckListInfo's default.
     */
    private fun getCheckListInfo(): CheckListInfo {
        val calendarInfo = Gson().fromJson(cycleDataJson, CalendarDailyLogDetails::class.java)
        // This prefix plus a newline is put before the text for states 1, 3 to 7, 9 and a late
        // period of one day or less, but not for the other cases.
        val topic = context.getString(BizR.string.homepage_daily_check_list_today_is) + "\n"
        return if (calendarInfo != null) {
            when {
                //already add the miscarriage
                calendarInfo.isIsMiscarriage -> {
                    CheckListInfo(
                        R.drawable.img_checklist_miscarriage,
                        context.getString(BizR.string.home_take_care_of_yourself_today)
                    )
                }

                //log the period
                calendarInfo.cycleState == 0 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_log_period_home,
                        context.getString(BizR.string.cycle_color_please_log_period),
                        R.color.home_482467
                    )
                }

                //period day x
                calendarInfo.cycleState == 1 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_period_home,
                        topic + context.getString(
                            BizR.string.common_period_day_02,
                            calendarInfo.cycleDay.toString()
                        )
                    )
                }

                //fertile window opens in x days/ fertile window is open

                calendarInfo.cycleState == 2 -> {
                    //fertile window opens in x days
                    val beforeDay = calendarInfo.firstHighFertilityDay - calendarInfo.cycleDay
                    CheckListInfo(
                        R.drawable.img_checklist_follicular_phase_home,
                        if (beforeDay > 1)
                            context.getString(
                                BizR.string.homepage_fertile_window_02,
                                beforeDay.toString()
                            )
                        else
                            context.getString(BizR.string.homepage_fertile_window_01)
                    )
                }

                //fertile window is open
                calendarInfo.cycleState == 3 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_fertile_window_home,
                        topic + context.getString(BizR.string.homepage_daily_check_list_best_time_pregnancy_title)
                    )

                }
                // State 4 shows exactly the same image and text as state 3.
                calendarInfo.cycleState == 4 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_fertile_window_home,
                        topic + context.getString(BizR.string.homepage_daily_check_list_best_time_pregnancy_title)
                    )
                }
                //ovulation-day
                calendarInfo.cycleState == 5 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_ovu_home,
                        topic + context.getString(BizR.string.common_ovulation_day_l)
                    )
                }
                //Predicted ovulation date
                calendarInfo.cycleState == 6 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_ovu_home,
                        topic + context.getString(BizR.string.common_predict_ovu_d)
                    )
                }
                //luteal phase

                calendarInfo.cycleState == 7 -> {
                    // A dpo of 1 uses the single-day title, and every other value, including 0, is
                    // formatted into the n-days string.
                    val dpo = calendarInfo.dpo
                    val title = if (dpo == 1) {
                        context.getString(BizR.string.homepage_dpo_title_day)
                    } else {
                        context.getString(
                            BizR.string.profile_reminder_n_days_past_ovulation,
                            dpo.toString()
                        )
                    }
                    CheckListInfo(
                        R.drawable.img_checklist_luteal_phase_home,
                        topic + title
                    )
                }
                //period is late
                calendarInfo.cycleState == 8 -> {
                    // The number shown is periodLateDay minus 1. For example, 2 shows 1 with the
                    // singular text_9 string, and 5 shows 4 with the _02 string. A value of 1 or
                    // less shows the period-day-1 text with the topic prefix, and all of these use
                    // colour home_383838.
                    val periodLate = calendarInfo.periodLateDay
                    val title = if (periodLate > 1) {
                        if (periodLate - 1 == 1) {
                            context.getString(
                                BizR.string.cycle_color_my_cycle_text_9,
                                (calendarInfo.periodLateDay - 1).toString()
                            )
                        } else {
                            context.getString(
                                BizR.string.homepage_period_is_late_02,
                                (calendarInfo.periodLateDay - 1).toString()
                            )
                        }
                    } else {
                        topic + context.getString(BizR.string.home_period_day_1)
                    }

                    CheckListInfo(
                        R.drawable.img_checklist_period_is_late,
                        title,
                        R.color.home_383838
                    )
                }
                //predicted period
                calendarInfo.cycleState == 9 -> {
                    CheckListInfo(
                        R.drawable.img_checklist_period_home,
                        topic + context.getString(
                            BizR.string.homepage_daily_check_list_predicted_period_future_dayx,
                            calendarInfo.cycleDay.toString()
                        )
                    )
                }
                else -> {
                    CheckListInfo(
                        R.drawable.img_checklist_log_period_home,
                        context.getString(BizR.string.cycle_color_please_log_period),
                        R.color.home_482467
                    )
                }
            }
        } else {
            CheckListInfo(
                R.drawable.img_checklist_log_period_home,
                context.getString(BizR.string.cycle_color_please_log_period),
                R.color.home_482467
            )
        }
    }

    /**
     * Does nothing when eventName is null or empty. With isOrder true it also records an fmModule
     * order track using trackBean's fmId, which may be null. Type and Module_ID are always sent,
     * while link and Blog_ID are added only when they are non-empty.
     */
    fun trackEvent(
        eventName: String?,
        type: String,
        link: String?,
        blogId: String?,
        isOrder: Boolean? = false,
    ) {
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        if (isOrder == true) {
            OrderTrackManager.getInstance().track(
                OrderTrackManager.Tracks.fmModule(
                    trackBean?.fmId,
                    moduleId
                )
            )
        }
        val map = mutableMapOf<String, Any>()
        map["Type"] = type
        map["Module_ID"] = moduleId
        if (!TextUtils.isEmpty(link)) {
            // TextUtils.isEmpty returns true for null, so link is non-null at this point.
            map["link"] = link!!
        }
        if (!TextUtils.isEmpty(blogId)) {
            map["Blog_ID"] = blogId!!
        }
        TrackerUtils.trackEvent(eventName, map)
    }

    override fun convert(holder: SafeViewHolder, item: HomeViewModule.InsightsModuleBean) {
        AppLog.d("InsightsItemAdapter convert: type = ${item.insightType}, item = $item")
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        // The mask is reset because holders are recycled. The custom and checklist branches hide
        // it and the blog branch shows it.
        holder.setVisible(R.id.v_mask, false)
        // A non-zero width is remembered. A width of 0, left by a collapsed card that was bound
        // earlier in this holder, is replaced with the remembered width; for example, a holder
        // collapsed at 0 gets back 320 if 320 was seen before.
        holder.itemView.layoutParams?.let { lp ->
            if (lp.width != 0) {
                itemWidth = lp.width
            } else {
                itemWidth?.let { lp.width = it; holder.itemView.requestLayout() }
            }
        }
        try {
            // Cancels any image request still pending from this holder's previous item so it
            // cannot land on the new card. Failures are ignored so that binding goes on.
            Glide.with(ivPic).clear(ivPic)
        } catch (ignore: Exception) {
        }
        // These defaults reach the page-view event when insightType matches no branch. trackEvent
        // leaves out the empty link and blogId.
        var type = ""
        var link: String? = ""
        var blogId: String? = ""
        when (item.insightType) {
            "CUSTOM_IMAGE" -> {
                type = "custom"
                // A missing payload collapses the card to zero width and returns before the
                // page-view event is sent.
                val info = item.customImage ?: run {
                    holder.itemView?.layoutParams?.width = 0
                    holder.itemView?.requestLayout()
                    return
                }
                holder.setGone(R.id.tv_check_title, true)
                holder.setGone(R.id.tv_title, true)
                holder.setGone(R.id.v_mask, true)
                GlideHelper.loadIntoView(ivPic.context, info.imageUrl, ivPic, CustomizeItemHelp.defResId)
                // The lock is shown only when the item asks for it and
                // MembershipUtils.isNoneOrBronze() returns true.
                holder.setVisible(
                    R.id.iv_lock,
                    info.nonMemberShowIcon && MembershipUtils.isNoneOrBronze()
                )

                // On click, the link is opened first, then the click event with order tracking is
                // sent, and then the adapter callback runs.
                holder.itemView.setOnClickListener {
                    BaseHelp().onTypeClick(info.linkType, info.link, context)
                    trackEvent(trackBean?.clickTrack, "custom", info.link, null, isOrder = true)
                    click.invoke(item)
                }

                link = info.link
            }
            "PERSONALIZED_BLOG" -> {
                type = "blog"
                // Same collapse-and-return as the custom card when the blog info is missing.
                val info = item.blogInfo ?: run {
                    holder.itemView?.layoutParams?.width = 0
                    holder.itemView?.requestLayout()
                    return
                }
                holder.setGone(R.id.tv_check_title, true)
                holder.setVisible(R.id.tv_title, true)
                holder.setVisible(R.id.v_mask, true)
                holder.setTextColor(
                    R.id.tv_title,
                    ContextCompat.getColor(holder.itemView.context, R.color.surface_primary)
                )
                holder.setTextSafe(R.id.tv_title, info.title)

                // An empty cover uses a local drawable instead of a Glide load.
                if (TextUtils.isEmpty(info.topicBlogCover)) {
                    ivPic.setImageResource(R.drawable.ic_home_blog_default)
                } else {
                    GlideHelper.loadIntoView(ivPic.context, info.topicBlogCover, ivPic, CustomizeItemHelp.defResId)
                }
                holder.setVisible(
                    R.id.iv_lock,
                    info.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze()
                )
                holder.itemView.setOnClickListener {
                    // Passes landingPageType as entranceType and templateId as jumpPathSource.
                    // This branch makes no trackEvent call of its own before the callback.
                    HomeModuleUtils.blogClick(
                        info,
                        holder.itemView.context,
                        trackBean,
                        moduleId,
                        entranceType = landingPageType,
                        jumpPathSource = templateId,
                        videoType = "blog"
                    )
                    click.invoke(item)
                }

                blogId = info.id
            }
            "DAILY_CHECKLIST" -> {
                type = "checklist"
                // Milliseconds are truncated to seconds; for example, 1234567 becomes 1234. The
                // value is captured at bind time, so the click uses it even if syncChooseTime runs
                // later without a rebind.
                val chooseTimeInSeconds = chooseTime / 1000


                val checkListInfo = getCheckListInfo()
                AppLog.d("check list info: title=${checkListInfo.title}, bgImage=${checkListInfo.bgImage}, chooseTime: $chooseTime, chooseTimeInSeconds: $chooseTimeInSeconds")
                holder.setVisible(R.id.tv_check_title, true)
                holder.setGone(R.id.tv_title, true)
                holder.setGone(R.id.v_mask, true)
                // The checklist card never shows the membership lock.
                holder.setVisible(R.id.iv_lock, false)
                holder.setTextSafe(R.id.tv_check_title, checkListInfo.title)
                holder.setTextColor(
                    R.id.tv_check_title,
                    ContextCompat.getColor(holder.itemView.context, checkListInfo.textColor)
                )
                ivPic.setImageResource(checkListInfo.bgImage)

                holder.itemView.setOnClickListener {
                    // Opens the checklist dialog page with the selected day in seconds and marks
                    // it as a pop-up window.
                    FlutterPage.openFlutterPage("TTCCheckListDialog")
                        .withLong("selectTime", chooseTimeInSeconds)
                        .withBoolean("isPopWindow", true)
                        .navigation()
                    trackEvent(trackBean?.clickTrack, "checklist", null, null, isOrder = true)
                    click.invoke(item)
                }

            }
        }
        // Runs on every bind that gets this far, including rebinds of the same item, and never
        // adds order tracking.
        trackEvent("Homepage/DailyInsight/PV", type, link, blogId, false)

    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition can fall outside the current data, and getItemOrNull then returns null,
        // which is passed on to itemV2PV.
        itemV2PV.invoke(holder.itemView, getItemOrNull(holder.layoutPosition))
    }
}
