/*
 * Connects a Flutter method call to a single in-app content purchase, and to recovery of purchases
 * that were left unfinished. Each call builds a new ContentSinglePurchaseFlow. The ledger,
 * verifier and verifyGate are single instances shared by every flow and by the recovery logic, so
 * cold-start recovery can see an order that a flow recorded. Recovery runs on cold start, after a
 * store reports ITEM_ALREADY_OWNED, or for one purchase through claimObservedPurchase, and each
 * path turns Play purchases into ObservedContentPurchase values with observe. Replies to Flutter
 * are sent at most once and always on the main thread.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

object ContentSinglePurchase {
    private const val TAG = "ContentSinglePurchase"

    /**
     * One gate instance is given both to every flow and to the recovery logic, so both read and
     * write the same per-order verification state.
     */
    private val verifyGate = ContentPurchaseVerifyGate()

    /**
     * Lazy, so App.getInstance() is read only when a purchase or recovery first needs the ledger,
     * not when the object is initialised.
     */
    private val ledger: ContentPurchaseLedger by lazy {
        SharedPreferencesContentPurchaseLedger(App.getInstance())
    }
    private val verifier: ContentPurchaseVerifier = ServerContentPurchaseVerifier()
    /**
     * Built on first use from the same ledger, verifier and gate that the flows receive.
     */
    private val recovery: ContentSinglePurchaseRecoveryLogic by lazy {
        ContentSinglePurchaseRecoveryLogic(
            ledger = ledger,
            verifier = verifier,
            verifyGate = verifyGate,
            nowMillis = { System.currentTimeMillis() },
        )
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Trims the stored id and turns a blank or missing id into null, so callers can treat null as
     * "no logged-in user"; for example "  " gives null.
     */
    private fun currentUserId(): String? =
        UserInfoSp.getInstance().taltedexUserId?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Starts a single content purchase. Replies through [result] exactly once,
     * always on the main thread.
     */
    @JvmStatic
    fun handleMethodCall(call: Any?, result: MethodChannel.Result) {
        // Local guard so that the flow's reply and the catch-block reply below cannot both reach
        // result; whichever arrives first is the one sent.
        val replied = AtomicBoolean(false)
        val reply: (Map<String, Any?>) -> Unit = { value ->
            if (replied.compareAndSet(false, true)) replyOnMainThread(result, value)
        }
        try {
            val userId = currentUserId()
            // A new flow for each call. The store gets an activity provider rather than an
            // activity, and an already-owned failure starts cold-start recovery for the current
            // user.
            val flow = ContentSinglePurchaseFlow(
                store = GoogleContentPurchaseStore(
                    activityProvider = { ActivityManagerUtil.getFirstAct() },
                ),
                verifier = verifier,
                ledger = ledger,
                verifyGate = verifyGate,
                nowMillis = { System.currentTimeMillis() },
                onItemAlreadyOwned = { recoverOnColdStart(App.getInstance()) },
            )
            // Parsing runs inside the try, so an exception thrown while parsing also ends in a
            // NATIVE_ERROR reply.
            flow.start(ContentSinglePurchaseRequest.parse(call, userId), userId, reply)
        } catch (e: Exception) {
            AppLog.e("$TAG handleMethodCall error: ${e.message}")
            // If the flow has already replied before throwing, the guard drops this FAILED reply
            // and only the log line remains.
            reply(ContentSinglePurchaseReply.build("FAILED", "NATIVE_ERROR", e.message))
        }
    }

    private fun replyOnMainThread(result: MethodChannel.Result, reply: Map<String, Any?>) {
        // An IllegalStateException from result.success is caught and logged rather than thrown out
        // of the runnable.
        val send = Runnable {
            try {
                result.success(reply)
            } catch (e: IllegalStateException) {
                AppLog.e("$TAG reply error: ${e.message}")
            }
        }
        // Runs inline when already on the main looper and otherwise posts to the main handler, so
        // result is only touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) send.run() else mainHandler.post(send)
    }

    @JvmStatic
    fun recoverOnColdStart(context: Context?) {
        try {
            // Skips the billing connection entirely when no user is logged in or that user has no
            // recorded orders.
            val owner = currentUserId() ?: return
            if (ledger.records(owner).isEmpty()) return

            GooglePlayBillingSubUtils.withBillingClient(
                context = context,
                task = { client ->
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    client.queryPurchasesAsync(params) { billingResult, purchases ->
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            // A failed query makes no ledger calls, so the recorded orders stay
                            // for a later recovery attempt.
                            AppLog.d("$TAG recover query failed, code: ${billingResult.responseCode}")
                            return@queryPurchasesAsync
                        }
                        // Every returned purchase is observed, including those not in PURCHASED
                        // state, and the whole list goes to the recovery logic with the owner read
                        // before connecting.
                        val observations = purchases.map { observe(it) }
                        recovery.onColdStartQueried(owner, observations)
                    }
                },
                error = { billingResult ->
                    AppLog.d("$TAG recover connect failed, code: ${billingResult.responseCode}")
                },
            )
        } catch (e: Exception) {
            AppLog.e("$TAG recoverOnColdStart error: ${e.message}")
        }
    }

    /**
     * Passes an observed Play purchase to the recovery logic for the current user.
     * Returns false when handling fails.
     */
    @JvmStatic
    fun claimObservedPurchase(purchase: Purchase): Boolean {
        return try {
            // currentUserId() may be null here; it is passed on unchanged and the recovery logic's
            // boolean is returned.
            recovery.onPurchaseObserved(currentUserId(), observe(purchase))
        } catch (e: Exception) {
            AppLog.e("$TAG claimObservedPurchase error: ${e.message}")
            false
        }
    }

    internal fun observe(purchase: Purchase) = ObservedContentPurchase(
        obfuscatedProfileId = purchase.accountIdentifiers?.obfuscatedProfileId,
        productId = purchase.products.firstOrNull(),
        purchaseToken = purchase.purchaseToken,
        purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED,
    )
}
