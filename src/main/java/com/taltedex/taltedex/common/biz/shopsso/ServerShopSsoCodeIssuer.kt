/*
 * Asks the server for a shop app code for a checked challenge and reports the outcome once through
 * the callback as a ShopSsoIssueResult. A request that fails validation is rejected locally, with
 * no network call. Server replies are mapped by classifySuccess and classifyError, and
 * cancellationReason turns any result into a reason string.
 */
package com.taltedex.taltedex.common.biz.shopsso

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespSsoAppCode
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

import taltedex.eh.com.datalibrary.main.MemData

object ServerShopSsoCodeIssuer : ShopSsoCodeIssuer {
    /**
     * These are the server error codes that mean the user's session is no longer valid, and each
     * of them yields LoginInvalid.
     */
    private val LOGIN_INVALID_CODES = setOf(
        "TOKEN_ERR_EMPTY",
        "TOKEN_ERR_NOT_FOUND",
        "TOKEN_ERR_LOGOUT",
        "TOKEN_ERR_FORCE_LOGOUT",
        "TOKEN_ERR_KICKED"
    )

    override fun issue(request: ShopSsoCodeRequest, callback: (ShopSsoIssueResult) -> Unit) {
        // A malformed challenge never reaches the server, and the callback still fires once before
        // returning.
        if (!request.isValid) {
            callback.invoke(ShopSsoIssueResult.Failed("SSO_APP_CODE_CHALLENGE_INVALID"))
            return
        }
        MemData.getAuthToken()
        MemData.getAuth()
        ServerApi.issueShopAppCode(
            "taltedex-shop",
            request.challenge,
            request.method,
            object : HttpObserver<RespSsoAppCode>() {
                override fun onSuccess(appCode: RespSsoAppCode?) {
                    callback.invoke(classifySuccess(appCode?.code))
                }

                override fun onServerError(message: String?, response: ApiErrorResponse?) {
                    callback.invoke(classifyError(response?.code))
                }
            }
        )
    }

    @JvmStatic
    fun classifySuccess(code: String?): ShopSsoIssueResult = if (code.isNullOrBlank()) {
        ShopSsoIssueResult.Failed(null)
    } else {
        ShopSsoIssueResult.Success(code)
    }

    @JvmStatic
    fun classifyError(code: String?): ShopSsoIssueResult = when (code) {
        in LOGIN_INVALID_CODES -> ShopSsoIssueResult.LoginInvalid
        "SSO_APP_CODE_DENIED_PARTNER", "SSO_APP_CODE_DENIED_GUEST" -> ShopSsoIssueResult.UnsupportedIdentity
        else -> ShopSsoIssueResult.Failed(code)
    }

    @JvmStatic
    fun cancellationReason(result: ShopSsoIssueResult): String = when (result) {
        // Only UnsupportedIdentity gets its own reason; every other result, Success included, maps
        // to "ISSUE_FAILED".
        ShopSsoIssueResult.UnsupportedIdentity -> "PARTNER_NOT_SUPPORTED"
        else -> "ISSUE_FAILED"
    }
}
