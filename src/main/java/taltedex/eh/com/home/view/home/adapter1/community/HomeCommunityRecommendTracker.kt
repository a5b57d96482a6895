/*
 * Tracks analytics for a community recommendation card: exposure events for the module and for
 * each post card, plus click, topic and vote events. watch() registers an attach-state listener on
 * a root view. That listener adds or removes a pre-draw listener, and each pre-draw runs
 * checkExposure(). checkExposure() reads the card data through the provider lambdas and consults
 * an exposure state shared across all instances, keyed by page name and config id. It sends the
 * module event once and each post event once, only while the host is resumed and the view is
 * visible enough. Every public entry catches and logs failures instead of throwing.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

import taltedex.eh.com.home.AppResources
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * T-270 推荐卡片页内埋点感知器,见 [HomeCommunityRecommendTrack]。
 *
 * 持有卡片数据与场景常量的 provider 入参,对外提供曝光监听(module/post Viewed)
 * 与点击入口(Explore/post/topic/投票成功)。
 *
 * 曝光监听:以宿主 [View] 的 PreDraw 作驱动(滚动/布局变化均触发),依据"可见面积 / 不重复 /
 * 宿主处于前台"判定曝光,逐项(module/post)独立上报。
 */
class HomeCommunityRecommendTracker(
    private val respProvider: () -> HomeCommunityRecommendResp?,
    private val postsProvider: () -> List<HomeCommunityRecommendResp.PostInfo>,
    private val isPregnancy: () -> Boolean,
    private val configId: () -> String
) {

    /**
     * Everything here is static, so exposure state outlives any single tracker and survives views
     * being rebound.
     */
    companion object {
        /** 推荐帖卡片 view id,顺序与帖子下标对应 */
        private val POST_CARD_VIEW_IDS = arrayOf(
            AppResources.id.in_rec_post_1,
            AppResources.id.in_rec_post_2
        ).toList<Int>()

        /**
         * 跨实例共享的曝光状态:key = pageName|configId。
         */
        private val stayStates = HashMap<String, HomeCommunityRecommendTrack.ExposureState>()

        /**
         * For example, page name "P" and config id "7" give the key "P|7". Any tracker resolving
         * to the same pair shares one state, so a post reported through one instance is not
         * reported again through another.
         */
        private fun stayState(pageName: String, configId: String): HomeCommunityRecommendTrack.ExposureState {
            return stayStates.getOrPut("$pageName|$configId") { HomeCommunityRecommendTrack.ExposureState() }
        }

        /** 【T-270】宿主离开时清空曝光状态,之后可重新判定曝光 */
        fun onHostLeave() {
            // Clears the state of every page and config together, not only the caller's.
            runCatching {
                stayStates.clear()
            }.onFailure { AppLog.e("T-270 推荐卡片曝光重置失败: ${it.message}") }
        }
    }

    /**
     * The root currently being watched. The listeners below compare against it by identity.
     */
    private var watched: View? = null
    /**
     * Remembers the exact observer the pre-draw listener was added to, so removal targets that one
     * even if the view later hands out a different observer.
     */
    private var observer: ViewTreeObserver? = null

    /**
     * Runs before every frame of the watched tree. Returning true lets the draw proceed. Because
     * it fires so often, checkExposure() exits early once everything is reported.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        watched?.let { checkExposure(it) }
        true
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        // Resumes checking whenever the root is re-attached. A root that was never attached also
        // begins here.
        override fun onViewAttachedToWindow(v: View) {
            if (v === watched) startObserving(v)
        }

        // Detaching removes the pre-draw listener, but the root stays in watched so a later attach
        // restarts observation.
        override fun onViewDetachedFromWindow(v: View) {
            if (v === watched) stopObserving()
        }
    }

    /**
     * 曝光检查:
     * module 区域按根视图可见度判定;每张帖子卡片单独判定曝光,已上报的不再重复。
     */
    private fun checkExposure(moduleRoot: View) {
        runCatching {
            // The early returns run from cheapest to costliest: missing data, no posts, everything
            // already reported, and finally the host lifecycle walk.
            val resp = respProvider.invoke() ?: return@runCatching
            val posts = postsProvider.invoke()
            if (posts.isEmpty()) return@runCatching
            val pregnancy = isPregnancy.invoke()
            val sid = configId.invoke()
            val state = stayState(HomeCommunityRecommendTrack.pageName(pregnancy), sid)
            if (state.allReported(posts)) return@runCatching
            if (!isHostResumed(moduleRoot.context)) return@runCatching

            // The module event uses the root's own visibility, independent of whether any single
            // post card is visible.
            if (!state.moduleReported && isVisibleEnough(moduleRoot)) {
                state.markModule()
                send(
                    HomeCommunityRecommendTrack.moduleViewed(
                        pregnancy, sid, resp, posts.size
                    )
                )
            }

            // Index maps to POST_CARD_VIEW_IDS, so only the first two posts can ever be reported.
            // Index 2 and above get null from getOrNull and are skipped, as are posts without an
            // id. Each post is marked before sending, so a failing send is not retried.
            posts.forEachIndexed { idx, post ->
                val postId = post.id ?: return@forEachIndexed
                if (state.isPostReported(postId)) return@forEachIndexed
                val cardId = POST_CARD_VIEW_IDS.getOrNull(idx) ?: return@forEachIndexed
                val cardView = moduleRoot.findViewById<View?>(cardId) ?: return@forEachIndexed
                if (isVisibleEnough(cardView)) {
                    state.markPost(postId)
                    send(HomeCommunityRecommendTrack.postViewed(pregnancy, sid, resp, post))
                }
            }
        }.onFailure { AppLog.e("T-270 推荐卡片曝光检查失败: ${it.message}") }
    }

    /**
     * 曝光前提:宿主 Activity 处于前台(RESUMED)。
     * 无 Activity 上下文或取不到 Lifecycle 时不阻断。
     */
    private fun isHostResumed(context: Context): Boolean {
        // Unwraps ContextWrapper layers until an Activity is found. If the chain ends without one,
        // or the Activity is not a LifecycleOwner, exposure is allowed.
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                val owner = ctx as? LifecycleOwner
                return owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
            }
            ctx = ctx.baseContext
        }
        return true
    }

    private fun isVisibleEnough(view: View?): Boolean {
        // isShown also fails when an ancestor is hidden. getGlobalVisibleRect returns false when
        // the view is fully clipped off screen.
        if (view == null || !view.isShown || !view.isAttachedToWindow) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        // Compares the clipped visible size with the view's full size; the threshold itself lives
        // in HomeCommunityRecommendTrack.
        return HomeCommunityRecommendTrack.isVisibleEnough(
            rect.width(), rect.height(), view.width, view.height
        )
    }

    private fun send(event: HomeCommunityRecommendTrack.Event) {
        // The event's own isView flag chooses between the page-view and click reporters; the
        // argument order is the same for both.
        if (event.isView) {
            TrackerUtilsV2.trackEventPV(
                event.eventName, event.moduleName, event.elementName,
                event.configType, event.configId, event.properties,
                event.scenarioName, event.pageName
            )
        } else {
            TrackerUtilsV2.trackEventClick(
                event.eventName, event.moduleName, event.elementName,
                event.configType, event.configId, event.properties,
                event.scenarioName, event.pageName
            )
        }
    }

    // ---- 曝光监听生命周期 ----

    /** 给宿主 [root] View 接入曝光检测,幂等,多次调用按最后一次为准。 */
    fun watch(root: View) {
        runCatching {
            // Because runCatching is inline, this return exits watch() itself. Re-watching the
            // same root is therefore a no-op.
            if (watched === root) return
            watched?.removeOnAttachStateChangeListener(attachListener)
            stopObserving()
            watched = root
            root.addOnAttachStateChangeListener(attachListener)
            // A detached root is only registered for attach events; observing starts in
            // onViewAttachedToWindow.
            if (root.isAttachedToWindow) startObserving(root)
        }.onFailure { AppLog.e("T-270 推荐卡片曝光监听失败: ${it.message}") }
    }

    private fun startObserving(view: View) {
        // Clearing first keeps the pre-draw listener from ever being registered on two observers
        // at once.
        stopObserving()
        val vto = view.viewTreeObserver
        // A dead ViewTreeObserver rejects new listeners, so observer stays null in that case.
        if (!vto.isAlive) return
        vto.addOnPreDrawListener(preDrawListener)
        observer = vto
    }

    private fun stopObserving() {
        observer?.let {
            // Calling remove on a dead observer throws, hence the isAlive guard. The reference is
            // dropped either way.
            if (it.isAlive) it.removeOnPreDrawListener(preDrawListener)
        }
        observer = null
    }

    // ---- 点击入口 ----

    /** Explore Community → Explore Community Clicked */
    fun trackExploreClick() {
        // Click events read the current response through respProvider at the moment of the click.
        runCatching {
            send(
                HomeCommunityRecommendTrack.exploreClicked(
                    isPregnancy.invoke(), configId.invoke(), respProvider.invoke()
                )
            )
        }.onFailure { AppLog.e("T-270 推荐卡片 Explore Community 上报失败: ${it.message}") }
    }

    /** post_1/2 热区 → content_item_clicked */
    fun trackPostClick(post: HomeCommunityRecommendResp.PostInfo, clickArea: String) {
        runCatching {
            send(
                HomeCommunityRecommendTrack.postClicked(
                    isPregnancy.invoke(), configId.invoke(), respProvider.invoke(), post, clickArea
                )
            )
        }.onFailure { AppLog.e("T-270 推荐卡片 content_item_clicked 上报失败: ${it.message}") }
    }

    /** topic → Topic Chip Clicked */
    fun trackTopicClick(topic: HomeCommunityRecommendResp.Topic, topicPosition: Int) {
        runCatching {
            send(
                HomeCommunityRecommendTrack.topicClicked(
                    isPregnancy.invoke(), configId.invoke(), respProvider.invoke(), topic, topicPosition
                )
            )
        }.onFailure { AppLog.e("T-270 推荐卡片 Topic Chip 上报失败: ${it.message}") }
    }

    /** 投票成功后 → Vote Option Succeeded */
    fun trackVoteSuccess(
        resp: HomeCommunityRecommendResp?,
        postId: String,
        successOptions: List<HomeCommunityRecommendResp.PollOption>?,
        optionId: String
    ) {
        // Unlike the other clicks, the vote event uses the response passed in by the caller and
        // carries no configId.
        runCatching {
            send(
                HomeCommunityRecommendTrack.voteSucceeded(
                    isPregnancy.invoke(), resp, postId, successOptions, optionId
                )
            )
        }.onFailure { AppLog.e("T-270 推荐卡片 Vote Option 上报失败: ${it.message}") }
    }

    /** 暴露给外部:post 卡片 recContext JSON 组装 */
    fun postRecContextJson(post: HomeCommunityRecommendResp.PostInfo): String? = runCatching {
        // Returns null when building the JSON throws.
        HomeCommunityRecommendTrack.postRecContextJson(respProvider.invoke(), post)
    }.onFailure { AppLog.e("T-270 推荐卡片 recContext 组装失败: ${it.message}") }.getOrNull()

    /** 暴露给外部:topic 所属 section 的 recContext JSON 组装 */
    fun topicRecContextJson(): String? = runCatching {
        HomeCommunityRecommendTrack.topicRecContextJson(respProvider.invoke())
    }.onFailure { AppLog.e("T-270 推荐卡片话题 recContext 组装失败: ${it.message}") }.getOrNull()
}
