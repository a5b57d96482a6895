/*
 * Finds the name of the page hosting a review prompt for an activity, and reports every outcome to
 * ReviewAttributionDiagnostics through result before returning the name or null. It checks in
 * order: that it runs on the main thread with a live activity, whether the current page is the top
 * Flutter page, and whether the current page has a usable name. Only then does it look at visible
 * fragment pages, with the activity's own tracking info as a fallback. visiblePages walks fragment
 * trees recursively and prefers the pages of children over the parent's own name.
 */
package com.taltedex.taltedex.common.biz.review

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import taltedex.eh.com.utillibrary.baseView.activity.IPageTrackingInfo
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager

internal object ReviewHostPageResolver {

    @JvmStatic
    fun resolve(activity: Activity?): String? {
        // Off the main thread, or with a missing or dying activity, nothing is read and null is
        // reported with a count of 0.
        if (Looper.myLooper() != Looper.getMainLooper() ||
            activity == null ||
            activity.isFinishing ||
            activity.isDestroyed
        ) {
            return result("invalid_host", null, 0, activity)
        }
        val current = PageContextManager.getCurrentPageInfo()
        val topFlutter = PageContextManager.getTopFlutterPageInfo()
        // Matching instance IDs mean the current page is the top Flutter page, so its name is
        // final; an unusable name returns null as unknown_flutter rather than falling through.
        if (topFlutter?.instanceId == current.instanceId) {
            val flutterPageName = usable(current.pageName)
            return result(
                if (flutterPageName == null) "unknown_flutter" else "current_flutter",
                flutterPageName,
                1,
                activity,
            )
        }
        val currentPageName = usable(current.pageName)
        if (currentPageName != null) {
            return result("current_valid", currentPageName, 1, activity)
        }
        val visiblePages = if (activity is FragmentActivity) {
            visiblePages(activity.supportFragmentManager)
        } else {
            emptyList()
        }
        val chosen = choose(visiblePages, read(activity))
        // With two or more visible pages, choose returns null, so the ambiguous reason always
        // comes with no page name.
        val reason = when {
            visiblePages.size > 1 -> "ambiguous"
            chosen != null -> "native_live"
            visiblePages.isNotEmpty() -> "unknown_native"
            else -> "no_tracking_host"
        }
        return result(reason, chosen, visiblePages.size, activity)
    }

    private fun result(
        reason: String,
        pageName: String?,
        findingCount: Int,
        activity: Activity?,
    ): String? {
        ReviewAttributionDiagnostics.resolved(
            reason = reason,
            pagePresent = pageName != null,
            candidateCount = findingCount,
            hostActivityName = activity?.javaClass?.simpleName,
        )
        return pageName
    }

    /**
     * If the pageName getter throws a RuntimeException, the result is null, so the resolver goes
     * on to its next fallback.
     */
    private fun read(target: Any?): String? =
        try {
            usable((target as? IPageTrackingInfo)?.pageName)
        } catch (e: RuntimeException) {
            null
        }

    /**
     * Null, blank and a lone "/" all count as no name; for example, "/" becomes null.
     */
    private fun usable(value: String?): String? = value.takeIf {
        !it.isNullOrBlank() && it != "/"
    }

    private fun visiblePages(manager: FragmentManager): List<String> {
        val visibleFragments = manager.fragments.filter {
            // A fragment must pass all five checks to be counted as visible.
            it.isAdded && it.isVisible && it.isResumed && !it.isHidden && it.userVisibleHint
        }
        // A visible primary navigation fragment takes precedence over its siblings.
        val activePrimary = manager.primaryNavigationFragment
        val roots = if (activePrimary != null && activePrimary in visibleFragments) {
            listOf(activePrimary)
        } else {
            visibleFragments
        }
        return roots.flatMap { fragment ->
            visiblePages(fragment.childFragmentManager).ifEmpty {
                if (fragment is IPageTrackingInfo) listOfNotNull(read(fragment)) else emptyList()
            }
        }
    }

    // Several visible pages are ambiguous; without any, the fallback is used.
    internal fun choose(visiblePages: List<String>, fallback: String?): String? = when {
        // For example, ["A"] gives "A", while ["A","B"] gives null and the fallback is ignored.
        visiblePages.isNotEmpty() -> usable(visiblePages.singleOrNull())
        else -> usable(fallback)
    }
}
