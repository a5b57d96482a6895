/*
 * Tracks a single pending shop sign-in request in a private SharedPreferences file and, once login
 * succeeds, returns a signed result to the requesting app through a deep link. begin overwrites
 * the stored record and returns a fresh request id. Pages carrying that id in the
 * "shopSsoRequestId" intent extra are the ones isFromShop and finishFlowPages act on.
 * onLoginSucceeded marks the record completed, then either hands off to a weakly held listener or
 * closes the tagged pages and runs deliverViaDeepLink, which may wait on an asynchronous code
 * issuer. Every read goes through pending(), so a record older than MAX_PENDING_MS behaves as if
 * absent.
 */
package com.taltedex.taltedex.common.biz.shopsso

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils

import java.lang.ref.WeakReference
import java.util.UUID

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * Taltedex 侧的商城 SSO 会话协调者。
 *
 * [begin] 记录一次授权请求,登录成功后调用 [onLoginSucceeded]。
 *
 * [onLoginSucceeded] 的行为分两种:
 * - 存在 [listenerRef] 中的 listener:交由其结束登录流程。
 * - 无 listener:结束与本次请求相关的页面(通过 intent extra 标记),签发 code 后
 *   通过深链把成功或取消结果打回最初的调用方。
 *
 * 实际执行的深链通过可注入的 [deepLinkLauncher] 发送。
 */
object ShopSsoLoginSession {

    private const val TAG = "ShopSso"
    private const val PREFS = "taltedex_shop_sso_session"
    private const val KEY_REQUEST_ID = "requestId"
    private const val KEY_CALLER = "caller"
    private const val KEY_REDIRECT = "redirect"
    private const val KEY_STATE = "state"
    private const val KEY_STARTED_AT = "startedAt"
    private const val KEY_LOGIN_COMPLETED = "loginCompleted"
    private const val KEY_DELIVERED_BY_DEEP_LINK = "deliveredByDeepLink"
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, so a request is honoured for thirty minutes after begin.
     */
    const val MAX_PENDING_MS = 30 * 60 * 1000L

    /**
     * persistResumableSignUp writes "emailOrPhone" only when AppSp's lastLoginMethod equals this
     * value.
     */
    private const val LOGIN_METHOD_EMAIL = 0

    /**
     * Built only by pending(), so an instance always describes a fresh record that has both a
     * caller and a request id.
     */
    data class Pending(
            val callerPackage: String,
            val redirect: String?,
            val state: String?,
            val startedAt: Long,
            val loginCompleted: Boolean,
            val deliveredByDeepLink: Boolean,
            val requestId: String,
            val codeRequest: ShopSsoCodeRequest
    )

    /** 登录成功后由 [onLoginSucceeded] 回调。 */
    interface Listener {
        fun onShopLoginFinished(activity: Activity?)
    }

    @Volatile private var listenerRef: WeakReference<Listener>? = null

    /**
     * The issuer and the function properties below are replaceable collaborators; everything in
     * this object calls them instead of the defaults directly.
     */
    @JvmStatic
    var issuer: ShopSsoCodeIssuer = ServerShopSsoCodeIssuer

    @JvmStatic
    var clock: () -> Long = { System.currentTimeMillis() }

    @JvmStatic
    var identityReader: (Context) -> ShopSsoIdentityState = { ShopSsoIdentityResolver.current(it) }

    @JvmStatic
    var snapshotReader: (Context) -> ShopSsoLoginSnapshot = { ShopSsoIdentityResolver.readSnapshot(it) }

    /**
     * openCaller catches only ActivityNotFoundException from this call; any other exception
     * reaches the caller.
     */
    @JvmStatic
    var deepLinkLauncher: (Context, Intent) -> Unit = { context, intent -> context.startActivity(intent) }

    @JvmStatic
    var callerVerifier: (Context, String) -> Boolean =
        { context, caller -> ShopSsoCallerVerifier.isTrusted(context, caller) }

    @JvmStatic
    fun setListener(listener: Listener?) {
        // Passing null clears the registration.
        listenerRef = if (listener != null) WeakReference(listener) else null
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        // Identity comparison means an owner only clears its own registration and cannot undo one
        // made later by someone else.
        if (listenerRef?.get() === listener) listenerRef = null
    }

    /**
     * A listener that has been garbage-collected counts as absent.
     */
    @JvmStatic
    fun hasListener(): Boolean = listenerRef?.get() != null

    /** 记录一次新的授权请求,覆盖任何陈旧记录。 */
    @JvmStatic
    fun begin(
        context: Context,
        callerPackage: String,
        redirect: String?,
        state: String?,
        /** PKCE 挑战及其方法。 */
        codeRequest: ShopSsoCodeRequest = ShopSsoCodeRequest()
    ): String {
        // A new id per call makes pages tagged by an earlier request stop matching.
        val requestId = UUID.randomUUID().toString()
        // commit writes synchronously, so an immediate pending() sees the new record. A null
        // redirect or state removes the old key, and both flags are reset.
        prefs(context).edit()
            .putString(KEY_REQUEST_ID, requestId)
            .putString(KEY_CALLER, callerPackage)
            .putString(KEY_REDIRECT, redirect)
            .putString(KEY_STATE, state)
            .putString("code_challenge", codeRequest.challenge)
            .putString("code_challenge_method", codeRequest.method)
            .putLong(KEY_STARTED_AT, clock())
            .putBoolean(KEY_LOGIN_COMPLETED, false)
            .putBoolean(KEY_DELIVERED_BY_DEEP_LINK, false)
            .commit()
        return requestId
    }

    /** 存在未过期且尚未通过深链交付的请求。 */
    @JvmStatic
    fun isActive(context: Context?): Boolean {
        // False when there is no context, when the record is missing or expired, or after
        // delivery; loginCompleted does not affect it.
        context ?: return false
        val pending = pending(context) ?: return false
        return !pending.deliveredByDeepLink
    }

    /** 当前 Activity 是否属于本次授权请求。 */
    @JvmStatic
    fun isFromShop(activity: Activity?): Boolean {
        activity ?: return false
        // An Activity without the extra yields null and never equals the non-null stored id.
        return isActive(activity) && activity.intent?.getStringExtra("shopSsoRequestId") == pending(activity)?.requestId
    }

    /** 仅处理属于当前请求的 Activity;返回是否已处理。 */
    @JvmStatic
    fun onLoginSucceeded(activity: Activity?, newAccount: Boolean): Boolean {
        val context = activity?.applicationContext ?: App.getInstance() ?: return false
        // Anything not tagged for the active request returns false, meaning not handled here.
        if (!isFromShop(activity)) return false
        AppLog.devLog("$TAG onLoginSucceeded newAccount=$newAccount")
        // Runs before the completion flag and before any hand-off, for new accounts only.
        if (newAccount) persistResumableSignUp(context)
        prefs(context).edit().putBoolean(KEY_LOGIN_COMPLETED, true).commit()

        // The listener is sampled once; if it has been collected, the deep-link branch runs
        // instead.
        val listener = listenerRef?.get()
        if (listener != null) {
            // 有 listener:交由其结束登录流程。
            listener.onShopLoginFinished(activity)
        } else {
            // 无 listener:结束本请求页面,结果通过深链打回调用方。
            finishFlowPages(pending(context)?.requestId)
            deliverViaDeepLink(context)
        }
        // True even when deliverViaDeepLink returns early without sending anything.
        return true
    }

    /** 结束 intent 中带有该请求 id 且未在结束中的页面。 */
    @JvmStatic
    fun finishFlowPages(requestId: String?) {
        requestId ?: return
        // Filtering and finishing operate on a copy of the stack rather than the live collection.
        ActivityManagerUtil.getActivityStack()
            .toList()
            .filter {
                val shopRequestId = it.intent?.getStringExtra("shopSsoRequestId")
                // Pages already finishing are skipped so finish is not called twice.
                shopRequestId == requestId && !it.isFinishing
            }
            .forEach(Activity::finish)
    }

    /** 构造取消结果的回调 URI。 */
    @JvmStatic
    fun cancelledUri(redirect: String?, state: String?, reason: String): Uri =
        callbackBuilder(redirect, state)
            .appendQueryParameter("result", "cancelled")
            .appendQueryParameter("reason", reason)
            .build()

    /** 构造成功结果的回调 URI。 */
    @JvmStatic
    fun successUri(redirect: String?, state: String?, userId: String, code: String): Uri =
        callbackBuilder(redirect, state)
            .appendQueryParameter("result", "success")
            .appendQueryParameter("userId", userId)
            .appendQueryParameter("code", code)
            .build()

    /** 只接受 premomshop://sso 形式的回调地址,否则使用默认地址。 */
    @JvmStatic
    fun normalizeRedirect(redirect: String?): String {
        val uri = redirect?.trim()?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        // uri is non-null only when redirect was non-null, which the !! relies on.
        return if (uri?.scheme == "premomshop" && uri.host == "sso") redirect!!.trim() else "premomshop://sso"
    }

    /** 请求开始时间有效且距今不超过 [MAX_PENDING_MS]。 */
    @JvmStatic
    fun isFresh(startedAt: Long, now: Long): Boolean =
        startedAt > 0 && (now - startedAt) in 0..MAX_PENDING_MS

    /**
     * Expired records are treated as missing but stay in storage until begin or clear overwrites
     * them. Freshness example: started at 1,000 and now at 1,801,000 gives a difference of
     * 1,800,000, which is still fresh; one millisecond later it is not. A clock earlier than
     * startedAt, or a missing startedAt of 0, is also not fresh.
     */
    @JvmStatic
    fun pending(context: Context): Pending? {
        val sp = prefs(context)
        val caller = sp.getString(KEY_CALLER, null) ?: return null
        val startedAt = sp.getLong(KEY_STARTED_AT, 0)
        if (!isFresh(startedAt, clock())) return null
        return Pending(
            callerPackage = caller,
            redirect = sp.getString(KEY_REDIRECT, null),
            state = sp.getString(KEY_STATE, null),
            startedAt = startedAt,
            loginCompleted = sp.getBoolean(KEY_LOGIN_COMPLETED, false),
            deliveredByDeepLink = sp.getBoolean(KEY_DELIVERED_BY_DEEP_LINK, false),
            requestId = sp.getString(KEY_REQUEST_ID, null) ?: return null,
            codeRequest = ShopSsoCodeRequest(
                challenge = sp.getString("code_challenge", null),
                method = sp.getString("code_challenge_method", null)
            )
        )
    }

    /**
     * Removes every key in the file, including the PKCE values.
     */
    @JvmStatic
    fun clear(context: Context) {
        prefs(context).edit().clear().commit()
    }

    /**
     * False both when the flag is unset and when no fresh record exists.
     */
    @JvmStatic
    fun isLoginCompleted(context: Context): Boolean = pending(context)?.loginCompleted == true

    @JvmStatic
    fun isDeliveredByDeepLink(context: Context): Boolean =
        pending(context)?.deliveredByDeepLink == true

    private fun callbackBuilder(redirect: String?, state: String?): Uri.Builder {
        val builder = Uri.parse(normalizeRedirect(redirect)).buildUpon().clearQuery().fragment(null)
        // An empty state is left out entirely, not sent blank.
        if (!state.isNullOrEmpty()) {
            builder.appendQueryParameter(KEY_STATE, state)
        }
        return builder
    }

    /** 签发 code 后通过深链把结果打回调用方。 */
    private fun deliverViaDeepLink(context: Context) {
        val pending = pending(context) ?: return
        // The delivered flag is set before the caller check, so an unverified caller still
        // deactivates the request and receives nothing.
        prefs(context).edit().putBoolean(KEY_DELIVERED_BY_DEEP_LINK, true).commit()
        if (!callerVerifier(context, pending.callerPackage)) return
        // Captured so the asynchronous callback can detect a change of identity during issuing.
        val initialState = identityReader(context)

        when (initialState) {
            is ShopSsoIdentityState.LoggedIn -> {
                val userId = initialState.userId
                val initialSnapshot = snapshotReader(context)
                // The callback may run later; pending here is the record as it was when issuing
                // began.
                issuer.issue(pending.codeRequest) { result ->
                    // 请求已被替换或清除时丢弃结果
                    val current = pending(context)
                    // Expiry also makes current null, so late results are dropped.
                    if (current?.requestId != pending.requestId) return@issue
                    // 签发期间身份或登录会话发生变化时按取消处理
                    val uri = if (
                        result is ShopSsoIssueResult.Success &&
                        identityReader(context) == initialState &&
                        ShopSsoIdentityResolver.sameSession(initialSnapshot, snapshotReader(context))
                    ) {
                        successUri(pending.redirect, pending.state, userId, result.code)
                    } else {
                        // The reason comes from the issue result, including a Success that was
                        // rejected because the identity or session changed.
                        cancelledUri(
                            pending.redirect,
                            pending.state,
                            ServerShopSsoCodeIssuer.cancellationReason(result)
                        )
                    }
                    // The caller is checked again because it may have changed while the code was
                    // being issued.
                    if (callerVerifier(context, pending.callerPackage)) {
                        openCaller(context, pending.callerPackage, uri)
                    }
                }
            }
            // Partner and Guest identities get the same reason.
            ShopSsoIdentityState.Partner,
            ShopSsoIdentityState.Guest -> openCaller(
                context,
                pending.callerPackage,
                cancelledUri(pending.redirect, pending.state, "PARTNER_NOT_SUPPORTED")
            )
            ShopSsoIdentityState.LoggedOut -> openCaller(
                context,
                pending.callerPackage,
                cancelledUri(pending.redirect, pending.state, "ISSUE_FAILED")
            )
        }
    }

    /**
     * setPackage restricts delivery to the caller. FLAG_ACTIVITY_NEW_TASK lets this start from an
     * application context.
     */
    private fun openCaller(context: Context, callerPackage: String, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(callerPackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            deepLinkLauncher(context, intent)
        } catch (e: ActivityNotFoundException) {
            // 调用方无法接收深链时只记录日志。
            AppLog.e("$TAG 回跳深链无人接收")
        }
    }

    /** 新注册账号时把内存中的登录凭据写入本地用户配置。 */
    private fun persistResumableSignUp(context: Context) {
        // The token is written only when it is non-empty and differs from the stored value.
        val token = MemData.getAuthToken()
        if (!TextUtils.isEmpty(token)) {
            if (token != DataManager.getStringUserPref(context, "authToken")) {
                DataManager.saveUserPref(context, "authToken", token)
            }
            // An empty emailPhone is stored as null rather than as an empty string.
            if (AppSp.getInstance().lastLoginMethod == LOGIN_METHOD_EMAIL) {
                val emailPhone = MemData.emailPhone
                DataManager.saveUserPref(
                    context, "emailOrPhone", if (emailPhone?.isNotEmpty() == true) emailPhone else null
                )
            }
            UserInfoSp.getInstance().saveEnterSelectModeState(true)
        }
        // The "Autho" value is handled independently of the token, so it is saved even when the
        // token is empty.
        val auth = MemData.getAuth()
        if (!TextUtils.isEmpty(auth) && auth != DataManager.getStringUserPref(context, "Autho")) {
            DataManager.saveUserPref(context, "Autho", auth)
        }
    }

    /**
     * Uses the application context so the same file is shared by every caller.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
