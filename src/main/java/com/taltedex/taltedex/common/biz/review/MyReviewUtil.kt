/*
 * Sends a review request either to the native store review (type 1) or to an in-app web dialog
 * (type 2), always on the main thread. While canShow is false only the latest request is kept, in
 * the record fields, and setCanShow(true) replays it. With a Flutter host the page name is
 * resolved asynchronously first; otherwise it is resolved at once. When a ReviewContext is given,
 * ReviewSceneTracker.bind runs on a worker thread and present runs back on main. present then
 * finishes the attempt as NOT_CALLED if the host or activity is gone.
 */
package com.taltedex.taltedex.common.biz.review

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog
import com.taltedex.taltedex.common.biz.utils.AppLastResumedActivity
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.socket.event.ReviewContext
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

/**
 * 評論審核觸發
 */
object MyReviewUtil {
    /**
     * Supplies both the activity and the Flutter host lookup; while it is null, present sees a
     * null activity and finishes any attempt as NOT_CALLED.
     */
    var lastAct: AppLastResumedActivity? = null

    //沒有執行完 又進執行的記錄
    private var recordReviewType: Int? = null
    /**
     * Only the latest deferred request survives, because each deferred call overwrites all four
     * fields.
     */
    private var recordEventType: Int? = null
    private var recordContext: ReviewContext? = null
    private var recordConfigId: String? = null

    /**
     * Starts true, so requests are shown at once until a caller sets it false.
     */
    private var canShow = true

    fun setCanShow(canShow: Boolean) {
        this.canShow = canShow
        if (canShow) {
            // With nothing recorded every argument is null, so no review opens, though present can
            // still send its tracking event when an activity is alive.
            showReview(recordReviewType, recordEventType, recordContext, recordConfigId)
        }
    }

    val activity: Activity?
        get() {
            return lastAct?.getmLastResumedActivity()
        }

    /**
     * @param reviewType
     * 1=觸發Google原生的評論
     * 2=觸發內建的的評論
     */
    fun showReview(reviewType: Int?, eventType: Int?) {
        showReview(reviewType, eventType, null)
    }

    fun showReview(reviewType: Int?, eventType: Int?, context: ReviewContext?) {
        showReview(reviewType, eventType, context, null)
    }

    fun showReview(
        reviewType: Int?,
        eventType: Int?,
        context: ReviewContext?,
        configId: String?,
    ) {
        // A call from another thread is reposted once and returns, so the code below runs only on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                showReview(reviewType, eventType, context, configId)
            }
            return
        }

        // Deferred requests are not queued: a later deferred call replaces this one.
        if (!canShow) {
            //不能顯示 先紀錄起來日後再顯示
            recordReviewType = reviewType
            recordEventType = eventType
            recordContext = context
            recordConfigId = configId
            return
        }

        //第一次嘗試顯示不允許先前紀錄未觸發的重複再次觸發
        recordReviewType = null
        recordEventType = null
        recordContext = null
        recordConfigId = null

        // Both the explicit id and the context's config_id are passed, and resolveConfigId decides
        // which one is used.
        val reviewConfigId =
            ReviewPresentationMetadata.resolveConfigId(configId, context?.config_id)
        val activity = activity
        // Read at request time and later handed to bind as the expected account.
        val account = ReviewSceneTracker.currentAccount()
        val reviewFlutterHost = activity?.let { lastAct?.getReviewFlutterHost(it) }

        if (reviewFlutterHost != null) {
            // A Flutter host that is no longer current drops the request without recording it or
            // creating an attempt.
            if (!reviewFlutterHost.isCurrent()) {
                return
            }

            // The callback is skipped if the host stops being current before the route answer or
            // the 300 ms timeout, so continueReview may never run on this path.
            ReviewFlutterPageResolver.resolve(
                host = reviewFlutterHost,
                topActivityName = activity?.javaClass?.simpleName,
            ) { flutterReviewPage ->
                continueReview(
                    activity = activity,
                    reviewType = reviewType,
                    eventType = eventType,
                    context = context,
                    reviewPage = flutterReviewPage,
                    reviewConfigId = reviewConfigId,
                    reviewAccount = account,
                    reviewFlutterHost = reviewFlutterHost,
                )
            }
            return
        }

        // The non-Flutter path resolves the page synchronously from the activity.
        continueReview(
            activity = activity,
            reviewType = reviewType,
            eventType = eventType,
            context = context,
            reviewPage = ReviewHostPageResolver.resolve(activity),
            reviewConfigId = reviewConfigId,
            reviewAccount = account,
            reviewFlutterHost = null,
        )
    }

    /**
     * Without a context, present runs at once with no attempt. Otherwise bind runs off the main
     * thread; if it throws, the attempt is null and the review is still shown, just untracked.
     */
    private fun continueReview(
        activity: Activity?,
        reviewType: Int?,
        eventType: Int?,
        context: ReviewContext?,
        reviewPage: String?,
        reviewConfigId: String?,
        reviewAccount: String,
        reviewFlutterHost: ReviewFlutterPageResolver.Host?,
    ) {
        if (context == null) {
            present(activity, reviewType, eventType, null, reviewPage, reviewConfigId,
                reviewFlutterHost)
            return
        }

        ThreadManager.getInstance().logExecute {
            val attempt = try {
                ReviewSceneTracker.bind(
                    context = context,
                    sceneId = eventType,
                    page = reviewPage,
                    expectedAccount = reviewAccount,
                )
            } catch (e: Exception) {
                AppLog.d("[ReviewObserve] observer persistence unavailable; legacy presentation continues")
                null
            }

            // Returns to the main thread, because present touches the activity and the dialog.
            Handler(Looper.getMainLooper()).post {
                present(activity, reviewType, eventType, attempt, reviewPage, reviewConfigId,
                    reviewFlutterHost)
            }
        }
    }

    private fun present(
        activity: Activity?,
        reviewType: Int?,
        eventType: Int?,
        attempt: ReviewSceneTracker.Attempt?,
        reviewPage: String?,
        reviewConfigId: String?,
        reviewFlutterHost: ReviewFlutterPageResolver.Host?,
    ) {
        // Catches a Flutter host that changed between page resolution and presentation.
        if (!ReviewFlutterPageResolver.canPresent(reviewFlutterHost)) {
            ReviewAttributionDiagnostics.resolved(reason = "host_changed", pagePresent = false,
                candidateCount = 0, hostActivityName = activity?.javaClass?.simpleName)
            ReviewSceneTracker.finish(attempt, "NOT_CALLED", "OTHER")
            return
        }

        // A dead activity cannot host a dialog or a store review, so the attempt is closed
        // instead.
        if (activity == null ||
            activity.isFinishing ||
            activity.isDestroyed
        ) {
            ReviewSceneTracker.finish(attempt, "NOT_CALLED", "OTHER")
            return
        }

        // Any other reviewType, including null, shows nothing but still reaches the tracking event
        // below.
        if (reviewType != null && reviewType == 1) {
            //觸發原生的評論
            GooglePlayReviewUtil.get().launchReview(activity, attempt)
        } else if (reviewType != null && reviewType == 2) {
            //觸發內建的評論
            val url = ResourceRequestUtil.getInstance().getUsableH5Path(
                ResourceRequestUtil.LOCAL_POPUP_REVIEWS_RATINGS,
                ReviewPresentationMetadata.query(eventType, reviewConfigId, reviewPage),
            )

            ReviewAttributionDiagnostics.presentation(eventType, url)

            val builder =
                WebViewTransDialog(activity).setUrl(url).setNoBack(false)

            val dialog = builder.builder()
            // The listeners are attached only when an attempt exists. The attempt is finished only
            // while the dialog is in the foreground, the activity is alive, and the payload
            // matches the attempt's review_scene_id and config_id.
            if (attempt != null) {
                dialog.setReviewDismissListener {
                    AppLog.d("[ReviewObserve] WebView closed; only an already known fact may be replayed")
                }.setReviewVisibleListener { payload ->
                    if (dialog.isReviewForegroundVisible &&
                        !activity.isFinishing &&
                        !activity.isDestroyed &&
                        ReviewVisibleFact.matches(
                            values = payload,
                            id = attempt.context.review_scene_id,
                            configId = attempt.context.config_id,
                        )
                    ) {
                        ReviewSceneTracker.finish(attempt, "NOT_CALLED")
                    }
                }
            }
            dialog.show()
        }

        // Runs after both branches and for unknown types, but never after the early returns above.
        TrackerUtils.trackEvent("Popup/AskReview/Atrigger",
            mapOf(
                "IsMyself" to reviewType,
                "PopNum" to eventType
            )
        )
    }
}
