/*
 * Asks ModuleRouteService for the current Flutter top route and maps a few known routes to review
 * page names. At most one result is delivered, on the main thread, within a 300 ms timeout.
 * Completion allows a single finish and delivers it only if Host.isCurrent() is still true;
 * otherwise the outcome is dropped and host_changed is logged. The route reply, the timeout and a
 * thrown query each set the shared reason before finishing, and that reason is logged with the
 * delivered page.
 */
package com.taltedex.taltedex.common.biz.review

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import taltedex.eh.com.datalibrary.v2.ModuleRouteService

/**
 * Resolves the current Flutter top page into a review page name through
 * [ModuleRouteService].
 */
object ReviewFlutterPageResolver {
    fun interface Host {
        fun isCurrent(): Boolean
    }

    /**
     * The compare-and-set claims the one completion before host() is checked, so a stale host uses
     * it up and done is never called.
     */
    class Completion(
        private val host: () -> Boolean,
        private val done: (String?) -> Unit,
    ) {
        private val completed = AtomicBoolean()

        fun finish(page: String?) {
            if (completed.compareAndSet(false, true) && host()) {
                done(page)
            }
        }
    }

    /**
     * A null host means a non-Flutter request, which is always allowed to present.
     */
    @JvmStatic
    fun canPresent(host: Host?) = host?.isCurrent() ?: true

    /**
     * Only exact matches map; for example "user_profile" gives "Profile", and any other route
     * gives null.
     */
    internal fun standardPage(route: String?): String? = when (route) {
        "/community/community_homepage", "community_post_detail", "/community/homepage/topic_list" ->
            "Community"
        "user_profile" -> "Profile"
        "/membership/ask/payment" -> "AAE Payment Page"
        "AskAnExpert/Question/Page" -> "AAE Form Page"
        else -> null
    }

    fun resolve(
        host: Host,
        complete: (String?) -> Unit,
    ) {
        resolve(host, null, complete)
    }

    fun resolve(
        host: Host,
        topActivityName: String?,
        complete: (String?) -> Unit,
    ) {
        val main = Handler(Looper.getMainLooper())
        // The route query is bounded by a 300 ms timeout; only the first outcome
        // is delivered, together with the reason it was reached.
        var reason = "query_error"
        val attempt = Completion({
            val current = host.isCurrent()
            if (!current) {
                ReviewAttributionDiagnostics.resolved(
                    reason = "host_changed",
                    pagePresent = false,
                    candidateCount = 0,
                    hostActivityName = topActivityName,
                )
            }
            current
        }, { page ->
            ReviewAttributionDiagnostics.resolved(
                reason = reason,
                pagePresent = page != null,
                candidateCount = 1,
                hostActivityName = topActivityName,
            )
            complete(page)
        })
        // It runs on the same main handler as the route reply, so reason and finish are never
        // touched by two threads at once.
        val boundary = Runnable {
            reason = "query_timeout"
            attempt.finish(null)
        }

        main.postDelayed(boundary, 300L)

        try {
            ModuleRouteService.getFlutterTopPageName { route ->
                main.post {
                    main.removeCallbacks(boundary)
                    val page = standardPage(route)
                    // For example, "user_profile" gives flutter_route with "Profile", "" gives
                    // query_error with null, and "/other" gives unknown_flutter with null.
                    reason = when {
                        page != null -> "flutter_route"
                        route == null || route.isBlank() -> "query_error"
                        else -> "unknown_flutter"
                    }
                    attempt.finish(page)
                }
            }
        } catch (e: RuntimeException) {
            // A query that throws synchronously cancels the timeout and finishes with null
            // straight away.
            main.removeCallbacks(boundary)
            reason = "query_error"
            attempt.finish(null)
        }
    }
}
