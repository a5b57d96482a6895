/*
 * Shows a single community recommendation card when a fetched response yields at least one
 * displayable post: a title, a row of topics that scrolls sideways, up to two posts and an explore
 * link. load() fetches data for the current mode header and drops any callback whose request
 * sequence is stale. A mode change or a miscarriage record upload clears all state and fetches
 * again. vote() allows one vote at a time and stores each successful result locally, so a later
 * fetch reapplies it to posts the server still shows as unvoted. Opening a page marks a pending
 * refresh, which onHostResume or a finished vote turns into a silent reload.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.CommunityPollResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.eventBusMsg.OpenDrawerEvent
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter1.HomeModuleNetUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * 社区推荐模块：话题横滑 + 两张推荐帖。
 * 点击/埋点见 tracker；投票状态见 [HomeCommunityRecommendLogic]。
 */
class HomeCommunityRecommendAdapter(val bean: ViewModulesBean) :
    HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Non-null only while the last accepted load produced at least one display post; getItemCount
     * and onBindViewHolder rely on this.
     */
    private var resp: HomeCommunityRecommendResp? = null
    private var posts: List<HomeCommunityRecommendResp.PostInfo> = emptyList()
    /**
     * Each load captures ++requestSeq and ignores its callback if the counter has moved; vote()
     * also bumps it, so a load still in flight at seq 3 is dropped once a vote makes it 4.
     */
    private var requestSeq = 0
    /**
     * Stays null until the first load; the mode and resume hooks do nothing before that.
     */
    private var requestMode: String? = null
    /**
     * Set while a vote request is in flight; vote() rejects every other vote until success or
     * error clears it.
     */
    private var votingPostId: String? = null
    private var pendingRefresh = false
    /**
     * A successful load clears pendingRefresh only if its seq exceeds this; if marked at 5 while
     * load 5 is still pending, that reply keeps the flag and the next load (6) clears it.
     */
    private var pendingMarkedSeq = 0
    private val voteFailedPostIds = HashSet<String>()
    /**
     * Cleared only by invalidateAndReload, so votes survive ordinary reloads but not a mode
     * change.
     */
    private val localVotes = HashMap<String, LocalVote>() // 本地投票结果，重拉后补回到未投票的帖子上

    /**
     * Providers read state lazily at tracking time; postsProvider reports no posts whenever resp
     * is null.
     */
    private val tracker = HomeCommunityRecommendTracker(
        respProvider = { resp },
        postsProvider = { resp?.let { posts } ?: emptyList() },
        isPregnancy = { isPregnancy },
        configId = { moduleId ?: bean.id },
    )
    private val postBinder: HomeCommunityRecommendPostBinder

    private class LocalVote(val result: CommunityPollResp, val optionId: String)

    init {
        /**
         * Either callback is ignored if any argument is null.
         */
        postBinder = HomeCommunityRecommendPostBinder(
            onOpenDetail = { ctx, post, area -> if (ctx != null && post != null && area != null) openPostDetail(ctx, post, area) },
            onVote = { post, opt -> if (post != null && opt != null) vote(post, opt) },
        )
        HomeCommunityRecommendRefresh.register(this)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply {
        setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.util_f7f7f7))
    }

    /**
     * Header derived from the effective pregnancy flag and the cycle-tracking flag; loads compare
     * it before and after the request.
     */
    private fun currentMode(): String = HomeCommunityRecommendLogic.modeHeader(
        TrackCommonUtils.isPregnancyEffective(), TrackCommonUtils.isTrackCycle,
    )

    /** 模式变化时清空并重拉 */
    fun onModeMaybeChanged() {
        val prev = requestMode ?: return
        val mode = currentMode()
        if (prev != mode) invalidateAndReload()
    }

    /**
     * If the mode changed, the delegate reloads from scratch; otherwise a pending refresh becomes
     * a silent load that keeps the current card if the fetch returns null.
     */
    fun onHostResume() {
        val prev = requestMode ?: return
        val mode = currentMode()
        if (prev != mode) {
            onModeMaybeChanged()
        } else if (pendingRefresh) {
            load(silent = true)
        }
    }

    fun onMiscarriageRecordUploaded() {
        if (requestMode == null) return
        invalidateAndReload()
    }

    /** 清缓存并以新模式重拉；旧数据立即不可见 */
    private fun invalidateAndReload() {
        resp = null
        posts = emptyList()
        voteFailedPostIds.clear()
        localVotes.clear()
        // Marking before load() means the new seq exceeds pendingMarkedSeq, so only a non-null
        // reply clears the flag; a null reply leaves it set for the next resume or vote.
        markRefreshOnReturn()
        notifyDataSetChanged() // 即时移除旧卡片
        load()
    }

    fun load(silent: Boolean = false) {
        val seq = ++requestSeq
        val mode = currentMode()
        requestMode = mode
        HomeModuleNetUtils.queryCommunityRecommend(bean.id, mode) { data ->
            if (seq != requestSeq) return@queryCommunityRecommend
            // 返回期间若又变了模式：结果不写入、立即再拉一次（避免旧模式数据覆盖新模式）
            if (mode != currentMode()) {
                invalidateAndReload()
                return@queryCommunityRecommend
            }
            if (data == null) {
                // A silent reload keeps the existing card on a null reply; a normal load hides it.
                if (!silent) {
                    resp = null
                    posts = emptyList()
                    notifyDataSetChanged()
                }
                return@queryCommunityRecommend
            }
            if (seq > pendingMarkedSeq) pendingRefresh = false
            val nextPosts = HomeCommunityRecommendLogic.displayPosts(data)
            // Local results are applied only to posts the server still reports as unvoted, so a
            // server-side vote always takes priority.
            for (post in nextPosts) {
                val id = post.id ?: continue
                val local = localVotes[id] ?: continue
                if (!HomeCommunityRecommendLogic.isVoted(post)) {
                    HomeCommunityRecommendLogic.applyVoteResult(post, local.result, local.optionId)
                }
            }
            // An empty display list hides the card even though the response arrived.
            resp = if (nextPosts.isEmpty()) null else data
            posts = nextPosts
            // Failure flags from older data are dropped because the posts were replaced.
            voteFailedPostIds.clear()
            notifyDataSetChanged()
        }
    }

    /** 投票：成功后本地更新该帖，失败时标记该帖 */
    private fun vote(post: HomeCommunityRecommendResp.PostInfo, opt: HomeCommunityRecommendResp.PollOption) {
        val postId = post.id ?: return
        val optionId = opt.optionId ?: return
        if (votingPostId != null) return
        if (!HomeCommunityRecommendLogic.canVoteOnCard(post)) return
        // Snapshots taken before the request so tracking reports the card and poll options as they
        // were when the user voted.
        val snapshot = resp
        val pollSnapshot = post.pollOptions
        votingPostId = postId
        voteFailedPostIds.remove(postId)
        // Invalidates any load in flight so its reply cannot overwrite the post while the vote
        // runs.
        requestSeq++
        notifyDataSetChanged()
        // The dialog callback receives true here and false in both result branches.
        dialog?.invoke(true) // 显示 loading
        HomeModuleNetUtils.voteCommunityPoll(
            postId, optionId, post.entranceId,
            success = { result ->
                dialog?.invoke(false)
                votingPostId = null
                localVotes[postId] = LocalVote(result, optionId)
                posts.find { it.id == postId }?.let { HomeCommunityRecommendLogic.applyVoteResult(it, result, optionId) }
                notifyDataSetChanged()
                if (pendingRefresh) load(silent = true)
                tracker.trackVoteSuccess(snapshot, postId, pollSnapshot, optionId)
            },
            error = { msg ->
                dialog?.invoke(false)
                votingPostId = null
                if (posts.any { it.id == postId }) voteFailedPostIds.add(postId)
                notifyDataSetChanged()
                // 待刷新或已投过票时静默重拉
                if (pendingRefresh || HomeCommunityRecommendLogic.isAlreadyVoted(msg)) load(silent = true)
            },
        )
    }

    /**
     * Marks a refresh so that returning from the detail page reloads the card; the recContext
     * argument is added only when the tracker returns one.
     */
    private fun openPostDetail(ctx: Context, post: HomeCommunityRecommendResp.PostInfo, area: String) {
        val id = post.id ?: return
        markRefreshOnReturn()
        tracker.trackPostClick(post, area)
        val recContext = tracker.postRecContextJson(post)
        val card = FlutterPage.openFlutterPage("community_post_detail")
            .withString("postId", id)
            .withString("entranceId", post.entranceId)
            .withString("entrySource", "home_recommendation")
        recContext?.let { card.withString("recContext", it) }
        card.navigation(ctx)
    }

    /**
     * position is 1-based because bindTopics passes index + 1.
     */
    private fun openTopic(ctx: Context, topic: HomeCommunityRecommendResp.Topic, position: Int) {
        val id = topic.id ?: return
        markRefreshOnReturn()
        tracker.trackTopicClick(topic, position)
        val recContext = tracker.topicRecContextJson()
        val card = FlutterPage.openFlutterPage("/community/homepage/topic_list")
            .withString("id", id)
            .withString("topicName", topic.name)
            .withString("entrySource", "home_recommendation")
        recContext?.let { card.withString("recContext", it) }
        card.navigation(ctx)
    }

    /**
     * Records the current seq so only loads started after this call can clear the flag.
     */
    fun markRefreshOnReturn() {
        pendingRefresh = true
        pendingMarkedSeq = requestSeq
    }

    /**
     * One item for the whole card, or none while there is nothing to show.
     */
    override fun getItemCount(): Int = if (resp == null || posts.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_community_recommend, parent, false)
        return SafeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        val data = resp ?: return
        val texts = data.texts
        val week = data.pregnancyWeek

        tracker.watch(holder.itemView)
        // The title goes through fillN together with the pregnancy week and is hidden when the
        // result is empty.
        HomeCommunityRecommendPostBinder.setTextOrGone(holder.getViewOrNull(R.id.tv_rec_title) as? TextView, HomeCommunityRecommendLogic.fillN(data.title, week))
        bindTopics(holder, data.topics)
        // A missing second post is passed as null, and the binder decides how that slot is shown.
        bindPost(holder.getViewOrNull(R.id.in_rec_post_1), posts.getOrNull(0), data)
        bindPost(holder.getViewOrNull(R.id.in_rec_post_2), posts.getOrNull(1), data)

        (holder.getViewOrNull(R.id.tv_rec_explore) as? TextView)?.also {
            HomeCommunityRecommendPostBinder.setTextOrGone(it, texts?.exploreCommunity)
            it.setOnClickListener {
                markRefreshOnReturn()
                tracker.trackExploreClick()
                // Sends an OpenDrawerEvent with the community tab key over the default EventBus.
                EventBus.getDefault().post(OpenDrawerEvent(OPEN_COMMUNITY_TAB))
            }
        }
    }

    /** 话题横滑列表：只展示 id 与名称都不为空的话题 */
    private fun bindTopics(holder: SafeViewHolder, list: List<HomeCommunityRecommendResp.Topic>?) {
        // Topic views are rebuilt from scratch on every bind.
        val container = holder.getViewOrNull(R.id.ll_rec_topics) as? LinearLayout ?: return
        container.removeAllViews()
        val topics = (list ?: emptyList()).filter { !it.id.isNullOrBlank() && !it.name.isNullOrBlank() }
        // The scroll container is hidden when no topic has both a non-blank id and a non-blank
        // name.
        holder.setGone(R.id.hsv_rec_topics, topics.isEmpty())
        val inflater = LayoutInflater.from(container.context)
        topics.forEachIndexed { index, topic ->
            val item = inflater.inflate(R.layout.home_community_recommend_topic, container, false)
            item.findViewById<TextView>(R.id.tv_rec_topic)?.text = HomeCommunityRecommendLogic.topicLabel(topic.name)
            // 仅第一个话题显示火焰图标
            item.findViewById<View>(R.id.iv_rec_topic_flame)?.visibility =
                if (index == 0) View.VISIBLE else View.GONE
            // The last item's end margin is set to 0.
            if (index == topics.lastIndex) {
                (item.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = 0
            }
            item.setOnClickListener { openTopic(it.context, topic, position = index + 1) }
            container.addView(item)
        }
        (holder.getViewOrNull(R.id.hsv_rec_topics) as? HorizontalScrollView)?.let { scroll ->
            val topicIds = topics.joinToString(",") { it.id.orEmpty() }
            // The tag holds the joined ids, e.g. "a,b"; scroll resets to the start only when that
            // list changes, so rebinding the same topics keeps the user's scroll offset.
            if (scroll.tag != topicIds) {
                scroll.scrollTo(0, 0)
                scroll.tag = topicIds
            }
        }
    }

    /**
     * The hot comment is taken from the recommendation entry matching the post id; the iAmPregnant
     * argument carries whether this post's last vote failed.
     */
    private fun bindPost(
        view: View?, post: HomeCommunityRecommendResp.PostInfo?, data: HomeCommunityRecommendResp,
    ) {
        val hotComment = post?.let {
            HomeCommunityRecommendTrack.findRecommend(data, it.id)?.hotComment
        }
        postBinder.bind(
            view, post, data.texts, hotComment,
            iAmPregnant = post?.id?.let { it in voteFailedPostIds } ?: false,
        )
    }

    companion object {
        /**
         * Key sent in OpenDrawerEvent by the explore link.
         */
        private const val OPEN_COMMUNITY_TAB = "community"
        private const val TOPIC_KEY_ID = "id"
        private const val TOPIC_KEY_NAME = "topicName"
    }
}
