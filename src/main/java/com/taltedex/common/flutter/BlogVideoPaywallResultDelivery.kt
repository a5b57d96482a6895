/*
 * Holds the request id and parsed result of a paywall route between its container finishing and
 * being destroyed, then passes them to the deliver function. Only the paywall route with a
 * non-empty request id is tracked, and each delivery clears the pending result so that result is
 * sent once.
 */
package com.taltedex.common.flutter

internal class BlogVideoPaywallResultDelivery(
    private val deliver: (String, String) -> Boolean = BlogVideoPaywallResult::deliver,
) {
    private var requestId: String? = null
    private var pendingResult: String? = null

    fun hasPending(): Boolean = pendingResult != null

    fun onContainerFinished(
        routeName: String?,
        routeArgs: Map<*, *>?,
        containerResult: Map<*, *>?,
    ) {
        val id = paywallRequestId(routeName, routeArgs) ?: return
        requestId = id
        pendingResult = BlogVideoPaywallResult.parse(containerResult)
    }

    fun onContainerDestroyed(routeName: String?, routeArgs: Map<*, *>?) {
        // When no finish was seen, the id comes from the route arguments, so destroying the route
        // with id "r1" delivers ("r1", "CLOSED").
        val id = requestId ?: paywallRequestId(routeName, routeArgs) ?: return
        val result = pendingResult ?: "CLOSED"
        pendingResult = null
        deliver(id, result)
    }

    fun deliverPending() {
        val id = requestId ?: return
        val result = pendingResult ?: return
        pendingResult = null
        deliver(id, result)
    }

    private fun paywallRequestId(routeName: String?, routeArgs: Map<*, *>?): String? {
        if (routeName != "blog_video_paywall_page") return null
        return routeArgs?.get("nativePaywallRequestId")?.toString()
            ?.takeIf { it.isNotEmpty() }
    }
}
