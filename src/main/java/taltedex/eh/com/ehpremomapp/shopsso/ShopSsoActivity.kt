/*
 * Lets a calling app that passes the caller check obtain an authorization code, tied to a code
 * challenge, for the user signed in here. onCreate checks the caller, and onResume drives a small
 * phase machine. A logged-in user gets a code at once, a guest is asked to log in and bind an
 * account, a partner is refused, and a logged-out user goes through the login pages. During login,
 * ShopSsoLoginSession holds the pending request and calls back through the listener. The saved
 * request id must match its pending record or the flow cancels. Every exit runs through complete,
 * which reports one result and finishes.
 */
package taltedex.eh.com.ehpremomapp.shopsso

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoCallerVerifier
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoCodeRequest
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIdentityResolver
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIdentityState
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIssueGuard
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoIssueResult
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSession
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoLoginSnapshot
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.ehpremomapp.main.util.AccountLogoutCleanup
import taltedex.eh.com.profile.view.LoadingPageActivity
import taltedex.eh.com.profile.view.login.LoginMethodAct
import taltedex.eh.com.profile.view.login.LoginUtils
import taltedex.eh.com.shop2.LocalApplication
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * Implements the login session listener so the login pages can report completion to this instance
 * while it waits in AWAITING_LOGIN.
 */
class ShopSsoActivity : Activity(), ShopSsoLoginSession.Listener {

    /**
     * Keys for the instance-state bundle, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private companion object {
        const val KEY_PHASE = "shopSsoPhase"
        const val KEY_CALLER = "shopSsoCaller"
        const val KEY_REDIRECT = "shopSsoRedirect"
        const val KEY_STATE = "shopSsoState"
        const val KEY_LOGGED_OUT = "shopSsoLoggedOut"
        const val KEY_OWNS_SESSION = "shopSsoOwnsSession"
        const val KEY_BINDING_GUEST = "shopSsoBindingGuest"
    }

    /**
     * START evaluates on the next onResume, and EVALUATING and DONE make onResume do nothing.
     * AWAITING_LOGIN means login pages are open, and GUEST_PROMPT means the bind-account dialog
     * was shown. The phase is saved by ordinal, so reordering these constants changes how a saved
     * bundle is read back.
     */
    private enum class Phase { START, EVALUATING, AWAITING_LOGIN, DONE, GUEST_PROMPT }

    private var phase = Phase.START
    private var callerPackage: String? = null
    private var redirect: String? = null
    private var state: String? = null
    /**
     * Set once the first LoginInvalid result has logged the user out, so a second one cancels
     * instead of looping through login again.
     */
    private var loggedOutForExpiry = false
    /**
     * True only after openLogin began a session here, so complete clears the shared session only
     * when this instance created it.
     */
    private var ownsLoginSession = false
    /**
     * Id returned by ShopSsoLoginSession.begin. It is compared with the session's pending record
     * to detect that the flow was replaced or cleared.
     */
    private var requestId: String? = null
    /**
     * Set when the guest chose to log in, which makes openLogin add the account-binding extras.
     */
    private var bindingGuest = false
    private var guestPrompt: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // On recreation the caller is checked again and must equal the package saved at first
        // launch, so a restored instance cannot serve a different caller.
        if (savedInstanceState != null) {
            phase = Phase.values()[savedInstanceState.getInt(KEY_PHASE, Phase.START.ordinal)]
            callerPackage = savedInstanceState.getString(KEY_CALLER)
            redirect = savedInstanceState.getString(KEY_REDIRECT)
            state = savedInstanceState.getString(KEY_STATE)
            loggedOutForExpiry = savedInstanceState.getBoolean(KEY_LOGGED_OUT, false)
            ownsLoginSession = savedInstanceState.getBoolean(KEY_OWNS_SESSION, false)
            bindingGuest = savedInstanceState.getBoolean(KEY_BINDING_GUEST, false)
            requestId = savedInstanceState.getString("shopSsoRequestId")
            if (!ShopSsoCallerVerifier.isTrusted(this, callingPackage) || callingPackage != callerPackage) {
                finishCancelled("CALLER_NOT_TRUSTED"); return
            }
            // A waiting instance registers as listener again, because the old registration was
            // removed in onDestroy. An evaluation cut short by recreation restarts from START on
            // the next onResume.
            when (phase) {
                Phase.AWAITING_LOGIN -> ShopSsoLoginSession.setListener(this)
                Phase.EVALUATING -> phase = Phase.START
                else -> Unit
            }
            // Returns early so the intent extras are not read over the restored values.
            return
        }

        // Android sets callingPackage only for launches made with startActivityForResult, so a
        // caller that asked for no result arrives here as null.
        callerPackage = callingPackage
        redirect = intent.getStringExtra("redirect")
        state = intent.getStringExtra("state")
        if (!ShopSsoCallerVerifier.isTrusted(this, callerPackage)) {
            AppLog.e("ShopSso 拒绝不可信调用方: $callerPackage")
            finishCancelled("CALLER_NOT_TRUSTED")
            return
        }
        // If another flow is already waiting on login with a listener attached, this request is
        // cancelled rather than competing for the single shared session.
        if (ShopSsoLoginSession.isActive(this) && ShopSsoLoginSession.hasListener()) {
            finishCancelled("ISSUE_FAILED")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog and the listener registration so neither keeps a reference to a
        // destroyed activity.
        guestPrompt?.setOnCancelListener(null)
        guestPrompt?.dismiss()
        guestPrompt = null
        ShopSsoLoginSession.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume drives the flow: START evaluates, and AWAITING_LOGIN means the user came back
        // from the login pages. A guest prompt that is no longer on screen, as after recreation,
        // is rebuilt by evaluating again.
        when (phase) {
            Phase.START -> evaluate()
            Phase.AWAITING_LOGIN -> onLoginPagesClosed()
            Phase.GUEST_PROMPT -> if (guestPrompt?.isShowing != true) evaluate()
            Phase.EVALUATING, Phase.DONE -> Unit
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PHASE, phase.ordinal)
        outState.putString(KEY_CALLER, callerPackage)
        outState.putString(KEY_REDIRECT, redirect)
        outState.putString(KEY_STATE, state)
        outState.putBoolean(KEY_LOGGED_OUT, loggedOutForExpiry)
        outState.putBoolean(KEY_OWNS_SESSION, ownsLoginSession)
        outState.putString("shopSsoRequestId", requestId)
        outState.putBoolean(KEY_BINDING_GUEST, bindingGuest)
    }

    private fun evaluate() {
        // Marking EVALUATING first keeps a resume during the work from starting a second
        // evaluation.
        phase = Phase.EVALUATING
        if (!codeRequest.isValid) {
            finishCancelled("ISSUE_FAILED")
            return
        }
        when (val identity = ShopSsoIdentityResolver.current(this)) {
            is ShopSsoIdentityState.LoggedIn -> issueAndFinish(identity.userId)
            ShopSsoIdentityState.Guest -> showGuestPrompt()
            ShopSsoIdentityState.Partner -> finishCancelled("PARTNER_NOT_SUPPORTED")
            ShopSsoIdentityState.LoggedOut -> openLogin()
        }
    }

    private fun evaluateAfterLogin() {
        // Runs at most once per login, whichever comes first: the listener callback or onResume.
        // It switches the phase to EVALUATING, so the other path returns.
        if (phase != Phase.AWAITING_LOGIN) return
        // A different or missing pending request means the session was replaced or cleared, so
        // this login no longer belongs to this caller.
        if (requestId != ShopSsoLoginSession.pending(this)?.requestId) {
            finishCancelled("ISSUE_FAILED"); return
        }
        phase = Phase.EVALUATING
        // Detached so a late onShopLoginFinished cannot re-enter.
        ShopSsoLoginSession.setListener(null)
        // Unlike evaluate, a guest or a still logged-out user after login gets no second round and
        // is cancelled.
        when (val identity = ShopSsoIdentityResolver.current(this)) {
            is ShopSsoIdentityState.LoggedIn -> issueAndFinish(identity.userId)
            ShopSsoIdentityState.Partner -> finishCancelled("PARTNER_NOT_SUPPORTED")
            ShopSsoIdentityState.Guest -> finishCancelled("PARTNER_NOT_SUPPORTED")
            ShopSsoIdentityState.LoggedOut -> finishCancelled("ISSUE_FAILED")
        }
    }

    private fun issueAndFinish(userId: String) {
        // Snapshot of the login session taken before issuing. The callback compares it with a
        // fresh one to see whether the account changed while the request was in flight.
        val before = ShopSsoIdentityResolver.readSnapshot(this)
        ShopSsoIssueGuard.issue(
            issuer = ShopSsoLoginSession.issuer,
            snapshotReader = { ShopSsoIdentityResolver.readSnapshot(this) },
            request = codeRequest
        ) { result ->
            if (phase == Phase.DONE || isDestroyed) return@issue
            // A callback after completion or destruction is ignored by the check above. One that
            // lands after the session changed since the snapshot cancels, even on success.
            if (!ShopSsoIdentityResolver.sameSession(before, ShopSsoIdentityResolver.readSnapshot(this))) {
                finishCancelled("ISSUE_FAILED"); return@issue
            }
            when (result) {
                is ShopSsoIssueResult.Success -> {
                    // Success also requires that the current identity still carry the requested
                    // user id. A switch from one account to another in between yields
                    // ISSUE_FAILED.
                    if (ShopSsoIdentityResolver.current(this) == ShopSsoIdentityState.LoggedIn(userId)) {
                        finishSuccess(userId, result.code)
                    } else {
                        finishCancelled("ISSUE_FAILED")
                    }
                }
                ShopSsoIssueResult.UnsupportedIdentity -> finishCancelled("PARTNER_NOT_SUPPORTED")
                // An invalid login gets one attempt at logging out and logging in again, through
                // onLoginExpired.
                ShopSsoIssueResult.LoginInvalid -> onLoginExpired(before)
                is ShopSsoIssueResult.Failed -> {
                    // The error code is only logged. The caller sees ISSUE_FAILED for every
                    // failure in this branch.
                    val errorCode = result.errorCode
                    AppLog.e("ShopSso 签发失败: $errorCode")
                    finishCancelled("ISSUE_FAILED")
                }
            }
        }
    }

    private fun onLoginExpired(before: ShopSsoLoginSnapshot) {
        if (loggedOutForExpiry) {
            finishCancelled("ISSUE_FAILED")
            return
        }
        // If the session already changed since issuing began, a logout would hit another session,
        // so the flow cancels instead.
        if (!ShopSsoIdentityResolver.sameSession(before, ShopSsoIdentityResolver.readSnapshot(this))) {
            finishCancelled("ISSUE_FAILED")
            return
        }
        loggedOutForExpiry = true
        AccountLogoutCleanup.clear(this)
        // Close every other page of the app before sending the user to log in again
        ActivityManagerUtil.getActivityStack()
            .toList()
            .filter { it !== this }
            .forEach { ActivityManagerUtil.finishActivity(it) }
        openLogin()
    }

    private fun openLogin() {
        // Without a caller package there is nobody to receive the result, so login is not started.
        val caller = callerPackage ?: run {
            finishCancelled("CALLER_NOT_TRUSTED")
            return
        }
        // The phase is set and the session begun before startActivity. That way the onResume after
        // returning finds AWAITING_LOGIN and a pending request to compare against.
        phase = Phase.AWAITING_LOGIN
        requestId = ShopSsoLoginSession.begin(this, caller, redirect, state, codeRequest)
        ownsLoginSession = true
        ShopSsoLoginSession.setListener(this)
        // There are three targets. A guest binding opens the login method page without launch
        // extras, and a normal login after the splash opens it with them. Before the splash has
        // run, the loading page opens instead.
        val intent = if (bindingGuest && LocalApplication.getInstance().isInitSplash) {
            Intent(this, LoginMethodAct::class.java)
        } else if (LocalApplication.getInstance().isInitSplash) {
            LoginUtils.isOldProcess = true
            Intent(this, LoginMethodAct::class.java)
                .putExtra(LoginMethodAct.LOGIN_STATE, 0)
                .putExtra("fromLaunch", true)
                .putExtra("isFromOtherLogin", false)
                .putExtra("isFromPhoneLogin", false)
        } else {
            Intent(this, LoadingPageActivity::class.java)
        }
        intent.putExtra("shopSsoRequestId", requestId)
        if (bindingGuest) {
            intent.putExtra("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                .putExtra("needBack", "1")
        }
        startActivity(intent)
    }

    private fun showGuestPrompt() {
        phase = Phase.GUEST_PROMPT
        // A dialog that is already showing is not built a second time.
        if (guestPrompt?.isShowing == true) return
        // The guest path is the only one that sets a content view, which gives the dialog a page
        // behind it.
        window.setBackgroundDrawableResource(R.color.surface_primary)
        setContentView(R.layout.activity_shop_sso_guest)
        // The wrapper gives the AppCompat dialog an AppCompat alert theme whatever theme the
        // activity itself uses.
        val themedContext = ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_Alert)
        guestPrompt = AlertDialog.Builder(themedContext)
            .setTitle(com.taltedex.taltedex.common.biz.R.string.shop_sso_visitor_prompt_title)
            .setMessage(com.taltedex.taltedex.common.biz.R.string.shop_sso_visitor_prompt_message)
            .setNegativeButton(com.taltedex.taltedex.common.biz.R.string.shop_sso_visitor_prompt_back) { _, _ ->
                finishCancelled("USER_CANCELLED")
            }
            .setPositiveButton(com.taltedex.taltedex.common.biz.R.string.shop_sso_visitor_prompt_login) { _, _ ->
                openGuestBinding()
            }
            .setOnCancelListener { finishCancelled("USER_CANCELLED") }
            .create()
            .also {
                // Outside touches do not close the dialog, but the back key still cancels it,
                // which reports USER_CANCELLED through the cancel listener.
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    private fun openGuestBinding() {
        // Ignores a late button tap once the flow has left the prompt.
        if (phase != Phase.GUEST_PROMPT) return
        bindingGuest = true
        openLogin()
    }

    private fun onLoginPagesClosed() {
        // Reached from onResume on return from the login pages; the pending request must still be
        // this one.
        if (requestId != ShopSsoLoginSession.pending(this)?.requestId) {
            finishCancelled("ISSUE_FAILED"); return
        }
        when {
            // Delivery by deep link finishes this activity without setting a result here and
            // without clearing the session.
            ShopSsoLoginSession.isDeliveredByDeepLink(this) -> {
                phase = Phase.DONE
                finish()
                overridePendingTransition(0, 0)
            }
            // A completed-login flag or an identity that is already logged in moves on to issuing.
            // Anything else means the user backed out of login.
            ShopSsoLoginSession.isLoginCompleted(this) -> evaluateAfterLogin()
            ShopSsoIdentityResolver.current(this) is ShopSsoIdentityState.LoggedIn -> evaluateAfterLogin()
            else -> finishCancelled("USER_CANCELLED")
        }
    }

    override fun onShopLoginFinished(activity: Activity?) {
        // The phase check makes a repeated call, or one after onResume already moved on, do
        // nothing. Otherwise the login pages are closed before issuing.
        if (phase != Phase.AWAITING_LOGIN) return
        finishLoginPages()
        evaluateAfterLogin()
    }

    private fun finishSuccess(userId: String, code: String) {
        val data = Intent().putExtra("userId", userId).putExtra("code", code)
        // The state is echoed back unchanged so the caller can match the response to its request.
        // It is left out when the caller sent none.
        state?.let { data.putExtra("state", it) }
        complete(RESULT_OK, data)
    }

    private fun finishCancelled(reason: String) {
        val data = Intent().putExtra("reason", reason)
        state?.let { data.putExtra("state", it) }
        complete(RESULT_CANCELED, data)
    }

    private fun complete(resultCode: Int, data: Intent) {
        // The DONE check lets the first of several racing exits win, so later calls set no second
        // result.
        if (phase == Phase.DONE) return
        phase = Phase.DONE
        ShopSsoLoginSession.removeListener(this)
        // Clears the shared session only if this instance began it and it is still the pending
        // one, so a newer flow keeps its record.
        if (ownsLoginSession && requestId == ShopSsoLoginSession.pending(this)?.requestId) {
            ShopSsoLoginSession.clear(this)
        }
        // The result is set before finish so it reaches the caller.
        setResult(resultCode, data)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Rebuilt from the launch intent on each access, so every reader sees the intent's current
     * challenge extras.
     */
    private val codeRequest: ShopSsoCodeRequest
        get() = ShopSsoCodeRequest(
            challenge = intent.getStringExtra("code_challenge"),
            method = intent.getStringExtra("code_challenge_method")
        )

    private fun finishLoginPages() {
        // Closes the login pages that belong to this request id.
        ShopSsoLoginSession.finishFlowPages(requestId)
    }
}
