/*
 * Drives a home-screen module that shows one card of FastPass to-do tasks, with a nested list of
 * task rows and, for some rows, a nested strip of day cells. refresh registers with RefreshHelper
 * and asks HomeModuleNetUtils for data. The callback passes the response to setFastResponse, which
 * stores it, rebuilds itemList in a fixed order and triggers a rebind. onBindViewHolder then fills
 * the card's header, footer and state-dependent sections, and installs or notifies the task
 * adapter, whose rows read response and itemList at bind time. Each task row with a full testing
 * date range gets a day adapter from getItemDayAdapter, which marks tested days and the peak day.
 */
package taltedex.eh.com.home.view.home.adapter1.fast_pass

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.R as BizR
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.HomeFastPassResp
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog
import com.taltedex.taltedex.common.biz.utils.AppUtils as BizAppUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackV2Utils
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.view.getDp
import com.ruffian.library.widget.RTextView
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.HomeDateChangeRefresh
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R as UtilR
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.AppUtils
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil

/**
 * Holds the module config in bean (title, bottom button text and link) and the latest server
 * response. The module draws one card or nothing. Every nested adapter reads the same response and
 * itemList fields, so they must be updated through setFastResponse before a rebind.
 */
class FastPassAdapter1(val bean: HomeViewModule) :
    HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv, HomeDateChangeRefresh {

    /**
     * Null until the first query result is applied, or whenever the query hands back null. Every
     * read uses safe calls, so a null response binds the card through the else branch, because
     * cycleStatus is not true.
     */
    var response: HomeFastPassResp?=null

    /**
     * ["taskBBT","taskHcg","taskOpk","taskSex","taskVideo"]
     */
    val itemList = ArrayList<String>()

    /**
     * The count does not depend on response, so the card can bind before the first query result
     * arrives and shows the non-normal-cycle layout until data is applied.
     */
    override fun getItemCount(): Int {
        return if (!NineCycleWarningUtil.getInstance().haveFastPassAct())//没有FastPass活动的时候，整个模块不显示
            0
        else
            1
    }
    /**
     * The layout comes from the inherited type value through HomeV4ModuleSpec. One holder is
     * enough because the count is at most 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            HomeV4ModuleSpec.fastPassLayout(type), parent, false
        )
        return SafeViewHolder(view)
    }

    /**
     * A plain linear helper with a background colour taken from the util resources. With at most
     * one row, no spacing or spans are configured.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), UtilR.color.util_f7f7f7))
        return helper
    }


    /**
     * Sends one PV event per task currently in itemList, after the base call. Before the first
     * response is applied the list is empty, so only the base call runs.
     */
    override fun otherPvTrack() {
        super.otherPvTrack()
        for (key in itemList) {
            when (key) {
                "taskBBT" -> trackPV("Homepage/MyFastPass/LogBBT/PV", moduleId)
                "taskHcg" -> trackPV("Homepage/MyFastPass/LogHCG/PV", moduleId)
                "taskOpk" -> trackPV("Homepage/MyFastPass/LogOPK/PV", moduleId)
                "taskSex" -> trackPV("Homepage/MyFastPass/LogSex/PV", moduleId)
                "taskVideo" -> trackPV("Homepage/MyFastPass/WatchVideo/PV", moduleId)
            }
        }
    }

    /**
     * Registers this adapter with RefreshHelper before starting the query. The result comes back
     * through the callback and is applied by setFastResponse.
     */
    override fun refresh() {
        RefreshHelper.setRefreshListener(this)
        HomeModuleNetUtils.queryFastPassInfo {
            setFastResponse(it)
        }
    }

    /**
     * The order of the checks sets the on-screen order and numbering: OPK, BBT, sex, video, HCG.
     * For example, a response with taskOpk, taskSex and taskHcg but no advanced plan yields
     * [taskOpk, taskSex, taskHcg], numbered 1 to 3. A null response leaves the list empty.
     */
    fun setFastResponse(response: HomeFastPassResp?) {
        this.response = response
        itemList.clear()
        response?.let {

            if (it.taskOpk != null) {
                itemList.add("taskOpk")//LH/OPK
            }

            // BBT is listed only on the advanced plan, even when taskBbt is present.
            if (it.isAdvancedPlan && it.taskBbt != null) {//BBT


                itemList.add("taskBBT")
            }

            if (it.taskSex != null) {
                itemList.add("taskSex")
            }
            // A video task is skipped when maxNum is null or not positive.
            if ((it.taskVideo?.maxNum ?: 0) > 0) {
                itemList.add("taskVideo")
            }

            if (it.taskHcg != null) {
                itemList.add("taskHcg")
            }

        }
        // A full refresh, so onBindViewHolder reruns and notifies the nested task list, which then
        // reads the new itemList.
        notifyDataSetChanged()

    }

    override fun trackV2ModuleName(): String {
        return "FastPass Todo"
    }


    /**
     * Binds the shared parts first: title, info button, task list, more button and the add-period
     * tap. The cycleStatus branch at the end then overrides the visibility of several of those
     * same views, so it must stay last.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)
        //右上角的info按钮
        (holder.getViewOrNull(R.id.tv_right) as TextView?)?.let { view ->


            val prompts = response?.prompt
            // This visibility is provisional, because both cycleStatus branches below set tv_right
            // again.
            view.visibility = if (!prompts.isNullOrEmpty()) View.VISIBLE else View.GONE
            view.setOnClickListener {
                // Without a current activity the dialog cannot be shown, so the click does nothing
                // and sends no tracking.
                val act = ActivityManagerUtil.getCurrentAct() ?: return@setOnClickListener
                val cddWebUrl = WebViewUtil.getNewCDNWebUrl(
                    act,
                    "activityPage/fastpass/webDialog?clearBackgroundColor=true"
                )
                WebViewTransDialog(act).setUrl(cddWebUrl).builder().show()
                HomeModuleUtils.track("Homepage/MyFastPass/Info/Click", moduleId)
                trackV2Click(
                    "info_button_clicked",
                    "Info Button"
                )
            }
            view.setText(BizR.string.activity_fastpass_info)
        }

        //待办任务列表
        (holder.getViewOrNull(R.id.rv_fast_pass) as RecyclerView?)?.run {
            // The task adapter is created once per RecyclerView and only notified afterwards. It
            // reads itemList and response directly, so a notify is enough after setFastResponse.
            if (adapter == null) {
                setAdapter(getItemAdapter())
            } else {
                adapter?.notifyDataSetChanged()
            }
        }

        //查看更多按钮
        (holder.getViewOrNull(R.id.tv_view_more) as TextView?)?.let { tv_view_more ->
            tv_view_more.text = bean.bottomButtonText
            // Hidden when the configured text is null or empty. The link type and link are passed
            // unchanged to BaseHelp on click.
            tv_view_more.visibility =
                if (!TextUtils.isEmpty(bean.bottomButtonText)) View.VISIBLE else View.GONE
            tv_view_more.setOnClickListener {
                BaseHelp().onTypeClick(
                    bean.bottomButtonLinkType,
                    bean.bottomButtonLink,
                    it.context
                )
                HomeModuleUtils.track("Homepage/MyFastPass/Bottom/Click", moduleId)
                trackV2Click("more_button_clicked", "More Button")
            }
        }

        //没来例假布局，直接补充例假
        holder.getViewOrNull<View>(R.id.ll_no_period)?.setOnClickListener {
            // Tapping the no-period layout routes to the period editor with no extras.
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation()
        }

        //如果当前周期不正常，则肯定不会有以下的操作
        if (response?.cycleStatus == true) {
            //如果成功加入，直接显示列表，显示右上角的按钮info！
            holder.setGone(R.id.rv_fast_pass, !TextUtils.equals(response?.activityStatus,"JOINED"))
            // Only an activityStatus of exactly JOINED shows the task list and the info button and
            // hides the exit section. Any other value, including null, hides the list and info
            // button and shows the exit section.
            holder.setGone(R.id.tv_right, !TextUtils.equals(response?.activityStatus,"JOINED"))
            holder.setGone(R.id.ll_exit, TextUtils.equals(response?.activityStatus,"JOINED"))

            // The no-period prompt belongs only to the other branch. tv_view_more keeps the
            // visibility set above.
            holder.setGone(R.id.ll_no_period, true)
        } else {//例假不正常
            //查看更多不显示
            holder.setGone(R.id.tv_view_more, true)
            //我的待办列表不显示
            holder.setGone(R.id.rv_fast_pass, true)
            // In this branch the info button is shown whether or not prompt is empty, which
            // overrides the earlier check.
            holder.setGone(R.id.ll_exit, true)
            holder.setGone(R.id.ll_no_period, false)
            holder.setGone(R.id.tv_right, false)


            // The empty-state text depends only on whether any pregnancy info entries exist. A
            // null list counts as empty.
            val sexInfoList = PregnancyStateUtils().getPregnancyInfoList()
            if (sexInfoList?.isNotEmpty() == true) {
                holder.setTextSafe(
                    R.id.tv_no_period_text,
                    BizR.string.activity_fastpass_to_do_empty_2
                )
            } else {
                holder.setTextSafe(
                    R.id.tv_no_period_text,
                    BizR.string.activity_fastpass_to_do_empty
                )
            }
        }

    }


    /**
     * Builds the task-row adapter. It keeps no data of its own and reads itemList and response
     * from the outer adapter on every bind.
     */
    private fun getItemAdapter(): RecyclerView.Adapter<SafeViewHolder> = object : RecyclerView.Adapter<SafeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.home_fast_pass_item, parent, false
            )
            return SafeViewHolder(view)
        }

        // The row count follows itemList, so a notify after setFastResponse adds or removes rows.
        override fun getItemCount() = itemList.size
        override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
            // getOrNull keeps an out-of-range position from throwing. A null item matches no
            // branch, so the row keeps the defaults below.
            val item = itemList.getOrNull(position)


            // Per-row state starts at these defaults, and each task branch overrides what it
            // needs. The shared code after the when applies the state, so a branch that leaves a
            // value unset gets the default here.
            var dayStart: String? = null
            var dayEnd: String? = null

            val context = holder.itemView.context
            var isFinish = false//是否完成了，如果完成就显示对钩
            var showDayList = true//是否显示日历，不显示时显示进度

            val testItems = mutableListOf<String>()

            var onClickCheck = {}
            // Numbering is 1-based. For example, position 2 gives the prefix "3. ".
            val numStr = "${position + 1}. "
            var peak: String? = null

            var showDefaultDec = true

            when (item) {
                "taskHcg" -> {//HCG的打卡没有进度，显示name，和开始时间、结束时间
                    val hcg = response?.taskHcg
                    dayStart = hcg?.testingStartDate
                    dayEnd = hcg?.testingEndDate
                    isFinish = hcg?.completed ?: false
                    holder.setTextSafe(
                        R.id.tv_test_title,
                        numStr + context.getString(
                            BizR.string.activity_fastpass_hcg_title
                        )
                    )
                    //设置日期
                    holder.setTextSafe(R.id.tv_desc, getDescText(context,
                        BizR.string.activity_fastpass_opk_desc,
                        dayStart, null
                    ))
                    peak = null


                    //设置选中的日期
                    testItems.addAll(hcg?.testItems ?: emptyList())


                    // The click action is only stored here. It is wired to tv_check after the
                    // when, so every branch shares the same listener setup.
                    onClickCheck = {
                        BizAppUtils.tryOpenModule(
                            context, "https://app.example/inapp/ovulationTests?page=hCG&opk=62"
                        )

                        HomeModuleUtils.track("Homepage/MyFastPass/LogHCG/Click", moduleId)
                        trackV2Click(
                            "tests_button_clicked", "Tests Button", payload = mapOf("tab_name" to "HCG")
                        )

                    }

                }
                "taskOpk" -> {//LH/OPK
                    val opk = response?.taskOpk

                    holder.setTextSafe(
                        R.id.tv_test_title,
                        numStr + context.getString(BizR.string.activity_fastpass_opk_title)
                    )
                    //是否显示对钩
                    isFinish = opk?.completed ?: false
                    //设置显示的text和peak day
                    peak = opk?.peak
                    // Both dates feed the description and the day strip. If either one is null, no
                    // day adapter is attached in this bind.
                    dayStart = opk?.testingStartDate
                    dayEnd = opk?.testingEndDate
                    holder.setTextSafe(
                        R.id.tv_desc,
                        getDescText(context, BizR.string.activity_fastpass_opk_desc, dayStart, dayEnd)
                    )
                    //设置选中的日期
                    testItems.addAll(opk?.testItems ?: emptyList())

                    onClickCheck = {
                        BizAppUtils.tryOpenModule(
                            context, "https://app.example/inapp/ovulationTests?opk=61"
                        )
                        HomeModuleUtils.track("Homepage/MyFastPass/LogOPK/Click", moduleId)
                        trackV2Click(
                            "tests_button_clicked", "Tests Button", payload = mapOf("tab_name" to "LH")
                        )
                    }
                }
                "taskSex" -> {//Log your sex
                    isFinish = response?.taskSex?.completed ?: false
                    peak = null
                    holder.setTextSafe(
                        R.id.tv_test_title,
                        numStr + context.getString(BizR.string.activity_fastpass_sex_title)
                    )
                    // The description uses sexStartDate and sexEndDate, while the day strip uses
                    // the testing dates, so the two ranges can differ.
                    holder.setTextSafe(
                        R.id.tv_desc,
                        getDescText(
                            context,
                            BizR.string.activity_fastpass_sex_desc,
                            response?.taskSex?.sexStartDate,
                            response?.taskSex?.sexEndDate
                        )
                    )
                    dayStart = response?.taskSex?.testingStartDate
                    dayEnd = response?.taskSex?.testingEndDate
                    testItems.addAll(response?.taskSex?.testItems ?: emptyList())

                    onClickCheck = {

                        BizAppUtils.tryOpenModule(
                            context, "https://app.example/inapp/logSex"
                        )
                        HomeModuleUtils.track("Homepage/MyFastPass/LogSex/Click", moduleId)
                        trackV2Click(
                            "sex_button_clicked", "Sex Button"
                        )

                    }

                    showDayList = true
                }
                "taskBBT" -> {//BBT打卡次数
                    //这个有进度，显示进度条
                    val bbt = response?.taskBbt
                    isFinish = bbt?.completed ?: false
                    holder.setTextSafe(
                        R.id.tv_test_title,
                        numStr + context.getString(BizR.string.activity_fastpass_log_bbt)
                    )
                    // BBT rows show progress instead of the day strip. Because dayStart stays
                    // null, no day adapter is attached.
                    showDayList = false
                    holder.setTextSafe(
                        R.id.tv_desc, BizR.string.activity_fastpass_test_bbt
                    )
                    //设置进度
                    (holder.getViewOrNull(R.id.v_progress) as ProgressBar?)?.run {
                        // Missing counts fall back to 0. For example, 3 of 5 logged gives progress
                        // 3, max 5 and the text "3/5".
                        max = bbt?.maxNum ?: 0
                        progress = bbt?.completedNum ?: 0
                    }
                    //进度文本
                    holder.setTextSafe(
                        R.id.tv_progress, "${bbt?.completedNum ?: 0}/${bbt?.maxNum ?: 0}"
                    )


                    onClickCheck = {
                        BizAppUtils.tryOpenModule(
                            context, "https://app.example/inapp/logBBT"
                        )
                        HomeModuleUtils.track("Homepage/MyFastPass/LogBBT/Click", moduleId)
                        trackV2Click(
                            "bbt_button_clicked", "BBT Button",
                            payload = BBTTrackV2Utils.bbtVersionProperties()
                        )
                    }

                }
                "taskVideo" -> {//观看视频
                    val video = response?.taskVideo
                    isFinish = video?.completed ?: false
                    holder.setTextSafe(
                        R.id.tv_test_title,
                        numStr + context.getString(BizR.string.activity_fastpass_watch_taltedex_minute)
                    )
                    showDayList = false
                    // Video rows hide tv_desc entirely, while all other rows keep it.
                    showDefaultDec = false
                    //设置进度
                    (holder.getViewOrNull(R.id.v_progress) as ProgressBar?)?.run {
                        max = video?.maxNum ?: 0
                        progress = video?.completedNum ?: 0
                    }
                    //进度文本
                    holder.setTextSafe(
                        R.id.tv_progress, "${video?.completedNum ?: 0}/${video?.maxNum ?: 0}"
                    )


                    // Without a video object the click opens nothing, but it still sends both
                    // tracking events, with an empty Video_ID.
                    onClickCheck = {

                        video?.let {
                            BizAppUtils.tryOpenModule(
                                context,
                                "https://app.example/inapp/videoPlay?videoId=" + video.videoId
                            )
                        }

                        HomeModuleUtils.track(
                            "Homepage/MyFastPass/WatchVideo/Click",
                            moduleId,
                            mapOf("Video_ID" to (video?.videoId ?: ""))
                        )
                        trackV2Click("watch_video_clicked", "Watch Video")
                    }

                    peak = null
                }

            }
            // Visibility is set on every bind because rows are reused across task types. fl_video
            // is shown exactly when the day strip is hidden.
            holder.setGone(R.id.rv_day, !showDayList)
            holder.setGone(R.id.tv_desc, !showDefaultDec)
            // A finished task swaps the go button for the completion mark.
            holder.setGone(R.id.tv_go, isFinish)
            holder.setGone(R.id.iv_complete, !isFinish)
            holder.setGone(R.id.fl_video, showDayList)
            // The listener calls the lambda chosen above. For an unknown item that is the empty
            // default, so the tap does nothing.
            holder.getViewOrNull<View>(R.id.tv_check)?.setOnClickListener {

                onClickCheck.invoke()
            }
            (holder.getViewOrNull(R.id.rv_day) as RecyclerView?)?.run {
                // Skips building when the strip is hidden or a date is missing, so BBT and video
                // rows never get a day adapter here.
                if (visibility == View.GONE) return@run
                if (dayStart == null || dayEnd == null) return@run
                adapter = getItemDayAdapter(dayStart, dayEnd, testItems, peak)

            }


        }


        // Formats the start date in the app language. With no end date the result is the label, a
        // space and the start. Otherwise it is the label, the start, " - " and the end.
        private fun getDescText(
            context: Context,
            resId: Int,
            dayStart: String?,
            dayEnd: String?
        ): String {
            val startDateStr = DateUtil.getUSFormatStr2(DateUtil.parseString(dayStart), LocaleUtil.getAppLanguage())
            if (dayEnd == null) {
                return context.getString(resId) + " " + startDateStr
            } else {
                val endDateStr =
                    DateUtil.getUSFormatStr2(DateUtil.parseString(dayEnd), LocaleUtil.getAppLanguage())
                return context.getString(resId) + " " + startDateStr + " - " + endDateStr
            }
        }

    }


    /**
     * 根据日期，创建不同的Adapter
     */
    private fun getItemDayAdapter(
        dayStart: String,
        dayEnd: String?,
        testItems: MutableList<String>,
        peak: String?
    ): RecyclerView.Adapter<SafeViewHolder> {
        // Parsed once when the adapter is built. Each cell derives its own date by adding its
        // position to startDate.
        val startDate = DateUtil.parseString(dayStart)
        val endDate = DateUtil.parseString(dayEnd)
        // Both ends are inclusive, so the cell count is getDayInterval plus one. For example, an
        // end three days after the start gives 4 cells, and a same-day range gives 1.
        val dateInt = DateUtil.getDayInterval(
            startDate, endDate
        ) + 1
        return object : RecyclerView.Adapter<SafeViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                    R.layout.home_fast_pass_item_day, parent, false
                )
                return SafeViewHolder(view)
            }

            /**
             * Fixed when the adapter is built. A new date range needs a new adapter, which is why
             * the task row assigns one on each bind.
             */
            override fun getItemCount() = dateInt

            /**
             * Matches by substring, so an entry counts when it contains the day string anywhere,
             * even with other text around it.
             */
            private fun isCheck(list: MutableList<String>, day: String): Boolean {
                for (item in list) {
                    if (item.contains(day)) {
                        return true
                    }
                }
                return false
            }

            override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {

                // The cell date is the start plus position days. Its getYYMMDDStr form is what
                // testItems and peak are matched against.
                val itemDate = DateUtil.addDate(startDate, position.toLong())
                val itemDateStr: String = DateUtil.getYYMMDDStr(itemDate)
                holder.setTextSafe(R.id.tv_day, itemDate.date.toString())

                // The peak label replaces the day text when the peak string contains this cell's
                // date.
                peak?.let {
                    if (it.contains(itemDateStr)) {
                        holder.setTextSafe(R.id.tv_day, BizR.string.common_peak)
                    }
                }

                // The first cell hides its connecting line. A one-day range is both first and
                // last, so its single cell gets rounded corners on both sides.
                val start = position == 0
                holder.setGone(R.id.line, start)
                val end = position == itemCount - 1
                (holder.getViewOrNull(R.id.tv_day) as RTextView?)?.run {

                    // Only the outer edges of the strip are rounded, by 8 dp, and inner cells get
                    // 0.
                    val leftRadio = if (start) 8.getDp() else 0F
                    val rightRadio = if (end) 8.getDp() else 0F
                    // The selected state marks a tested day, using the isCheck substring match.
                    this.isSelected = isCheck(testItems, itemDateStr)
                    // For Arabic the corner arguments are swapped, so the rounding follows the
                    // mirrored layout.
                    if (LocaleUtil.isArabic()) {
                        helper.setCornerRadius(
                            rightRadio, leftRadio, leftRadio, rightRadio
                        )
                    } else {
                        helper.setCornerRadius(
                            leftRadio, rightRadio, rightRadio, leftRadio
                        )
                    }
                }
            }

        }
    }


}
