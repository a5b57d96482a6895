package com.taltedex.taltedex.common.biz.shopsso

object ShopSsoIssueGuard {
    /**
     * The default request has no challenge and no method, which isValid accepts.
     */
    fun issue(
        issuer: ShopSsoCodeIssuer,
        snapshotReader: () -> ShopSsoLoginSnapshot,
        request: ShopSsoCodeRequest = ShopSsoCodeRequest(),
        callback: (ShopSsoIssueResult) -> Unit
    ) {
        // Taken before the request so a session change during the call can be detected.
        val before = snapshotReader.invoke()
        issuer.issue(request) { result ->
            // A result issued for a session that changed meanwhile is reported as a failure
            val after = snapshotReader.invoke()
            if (ShopSsoIdentityResolver.sameSession(before, after)) {
                callback.invoke(result)
            } else {
                callback.invoke(ShopSsoIssueResult.Failed(null))
            }
        }
    }
}
