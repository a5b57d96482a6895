/*
 * Prepares and launches the Google Play in-app review flow through one lazily created instance.
 * initReviewDialog stores the GMS flag and, with GMS and an activity, calls requestReviewInfo.
 * That fetches ReviewInfo asynchronously and moves state from PENDING to READY or FAILED.
 * launchReview uses earlyResult to close an attempt with a failure code; otherwise it launches
 * with the cached ReviewInfo and reports the outcome to ReviewSceneTracker. The request must
 * finish before a launch can show anything, and destroy returns everything to UNINITIALIZED.
 */
package com.taltedex.taltedex.common.biz.review

import android.app.Activity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * Google play内购弹窗评分引导页
 */
class GooglePlayReviewUtil private constructor() {

    private var mIsHaveGoogleGms = false
    private var reviewInfo: ReviewInfo? = null
    private var manager: ReviewManager? = null

    // 记录 init 状态
    @Volatile
    private var state: InitState = InitState.UNINITIALIZED

    fun destroy() {
        mIsHaveGoogleGms = false
        reviewInfo = null
        manager = null
        state = InitState.UNINITIALIZED  // reset init state
    }

    enum class InitState { UNINITIALIZED, PENDING, READY, FAILED }

    fun initReviewDialog(activity: Activity?, mIsHaveGoogleGms: Boolean) {
        ReviewSceneTracker.recoverKnownFacts()
        this.mIsHaveGoogleGms = mIsHaveGoogleGms
        if (mIsHaveGoogleGms && activity != null) {
            state = InitState.PENDING
            try {
                val manager: ReviewManager = ReviewManagerFactory.create(activity)
                requestReviewInfo(manager)
            } catch (e: Exception) {
                state = InitState.FAILED
                AppLog.d("[ReviewObserve] requestReviewFlow exception")
            }
        } else {
            AppLog.d("[ReviewObserve] no GMS/activity during init")
        }
    }

    fun isHaveGoogleGms(): Boolean {
        return mIsHaveGoogleGms
    }

    // Google内购评分
    fun launchReview(activity: Activity?) {
        launchReview(activity, null)
    }

    internal fun requestReviewInfo(reviewManager: ReviewManager) {
        this.manager = reviewManager
        state = InitState.PENDING
        try {
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    reviewInfo = task.result
                    state = InitState.READY
                } else {
                    state = InitState.FAILED
                    AppLog.d("[ReviewObserve] requestReviewFlow failed")
                }
            }
        } catch (e: Exception) {
            state = InitState.FAILED
            AppLog.d("[ReviewObserve] requestReviewFlow exception")
        }
    }

    // 缺少预获取结果时不重新请求
    internal fun launchReview(activity: Activity?, attempt: ReviewSceneTracker.Attempt?) {
        val info = reviewInfo
        val mge = manager
        val earlyFailureCode = earlyResult(
            isGmsAvailable = mIsHaveGoogleGms,
            hasActivity = activity != null,
            state = state,
            hasKnownInfo = info != null && mge != null
        )
        if (earlyFailureCode != null) {
            ReviewSceneTracker.finish(attempt, earlyFailureCode, "OTHER")
            return
        }

        // This code runs when earlyResult returned null. If state is FAILED but an earlier
        // ReviewInfo and manager are cached, that info is still launched. While PENDING or
        // UNINITIALIZED with nothing cached, only a log line is written and finish is not called
        // for the attempt.
        if (activity != null && info != null && mge != null) {
            try {
                mge.launchReviewFlow(activity, info).addOnCompleteListener { task: Task<Void?> ->
                    ReviewSceneTracker.finish(
                        attempt = attempt,
                        nativeKnown = ReviewVisibleFact.launchResult(task.isSuccessful),
                        skipReason = if (task.isSuccessful) null else "OTHER"
                    )
                    AppLog.d("Google play review finish")
                }
            } catch (e: Exception) {
                // A synchronous throw from launchReviewFlow is reported as API_ERROR.
                ReviewSceneTracker.finish(attempt, "API_ERROR", "OTHER")
            }
        } else {
            AppLog.d("[ReviewObserve] INIT_PENDING/UNINITIALIZED; missing known result")
        }
    }

    companion object {
        // 无 GMS/activity 时未发起 → NOT_CALLED；init 失败且无已知结果 → API_ERROR
        internal fun earlyResult(
            isGmsAvailable: Boolean,
            hasActivity: Boolean,
            state: InitState,
            hasKnownInfo: Boolean = false
        ): String? = when {
            // With GMS true, an activity and state FAILED with no info, the result is API_ERROR.
            // The same inputs with state PENDING give null and let launchReview proceed. GMS false
            // or no activity gives NOT_CALLED whatever the state.
            isGmsAvailable && hasActivity && state == InitState.FAILED && !hasKnownInfo ->
                "API_ERROR"
            isGmsAvailable && hasActivity -> null
            else -> "NOT_CALLED"
        }

        /**
         * The constructor is private, so get always returns this single instance. destroy resets
         * its fields but keeps the instance.
         */
        private val instance: GooglePlayReviewUtil by lazy {
            GooglePlayReviewUtil()
        }

        fun get(): GooglePlayReviewUtil = instance
    }
}
