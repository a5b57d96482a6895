package com.taltedex.taltedex.payment.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.order.GoogleNoOrderMembershipRequest
import com.taltedex.taltedex.common.biz.api.entity.order.GoogleNoOrderMembershipResult
import com.taltedex.taltedex.common.biz.api.entity.order.GooglePcosNoOrderRequest
import com.taltedex.taltedex.common.biz.api.entity.order.GooglePcosNoOrderResult
import com.taltedex.taltedex.common.biz.api.entity.order.OrderMembership
import com.taltedex.taltedex.common.biz.api.entity.order.PayFail
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.ApiCallback
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

import java.math.BigInteger
import java.util.Currency
import java.util.Locale

import org.simple.eventbus.EventBus

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.MembershipCheckError
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.utillibrary.eventBusMsg.MembershipProductData
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

object GooglePlayBillingSubUtils {
    /**
     * Shared client that createClient builds on first use and every flow reuses; this object
     * assigns it only in createClient and never sets it back to null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Content purchase session that owns some purchase updates. claimContentPurchase sets it and
     * releaseContentPurchase clears it, both under the object lock, and it cannot be claimed while
     * a membership purchase holds currentBean.
     */
    private var contentPurchaseSession: ContentPurchaseBillingSession? = null
    /**
     * The in-flight purchase. claimPayment sets it atomically, and callBack (only while it is
     * still the same bean) or close clears it. While it is non-null, new buys and content claims
     * are refused and failureAttempt returns the attempt only for this exact object.
     */
    internal var currentBean: GooglePlayBillingBean? = null
    /**
     * Cached PRODUCT_DETAILS feature check. It stays null until checkProductDetailsSupportSafely
     * runs, and while it is null the query paths go ahead as if the feature were supported.
     */
    private var productDetailsSupportResult: BillingResult? = null
    /**
     * Label of the last failing step. It is sent as the step in PayFail and the failure report,
     * set before each error() call, and reset to empty by clearPaymentState.
     */
    internal var currentStep = ""
    /**
     * Currency code of the offer being launched. launchBillingFlow writes it, callBack and
     * buildPaymentPopupTrackProperties read it, and clearPaymentState blanks it.
     */
    private var currency = ""
    /**
     * Formatted price of the offer being launched, written next to currency and cleared with it.
     */
    private var actualPayment = ""
    /**
     * Holds the failure-tracking attempt of the current purchase. It is read through
     * failureAttempt, which returns it only while the asking bean is still currentBean, so late
     * callbacks from an earlier purchase cannot write into a newer one.
     */
    private val failureAttemptContext by lazy {
        GooglePlayBillingAttemptContext<GooglePlayBillingFailureAttempt>()
    }

    /**
     * 商品类型，默认subs
     */
    var defaultProductType = BillingClient.ProductType.SUBS
    /**
     * Deduplicates legacy backend submissions by the key "legacy:<orderId>", so repeated updates
     * for one order submit only once. Only a start that returns STARTED proceeds, and
     * clearPaymentState calls cancelInFlight on it.
     */
    private val submissionGuard = GooglePurchaseSubmissionGuard()
    /**
     * Coordinates no-order submissions per purchase token. The lambda given here is what the
     * coordinator calls to delete the local recovery record of a token, and it logs the reason as
     * acknowledged_and_verified.
     */
    private val noOrderSubmissionCoordinator = GoogleNoOrderSubmissionCoordinator { purchaseToken ->
        logNoOrderRecovery("local record removed tokenTag=${noOrderTokenTag(purchaseToken)} reason=acknowledged_and_verified")
        GoogleNoOrderPurchaseStore.remove(App.getInstance(), purchaseToken)
    }
    /**
     * Handler on the main looper, so scheduling, cancelling and feeding the storefront retry chain
     * all happen on one thread.
     */
    private val storefrontRetryHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Retry chain for storefront country lookups. It gets each request's response code through
     * onRequestFinished and uses the scheduler below to post or cancel delayed tasks that call
     * retryStorefrontCountry.
     */
    private val storefrontRetryChain by lazy {
        StorefrontCountryRetryChain(
            scheduler = object : StorefrontCountryRetryChain.Scheduler {
                override fun cancel(task: Runnable) {
                    // Cancels a pending retry that the chain scheduled earlier.
                    storefrontRetryHandler.removeCallbacks(task)
                }

                override fun postDelayed(task: Runnable, delayMs: Long) {
                    log("storefront country retry scheduled in ${delayMs}ms")
                    // Delays come from the chain; this object only logs and posts them.
                    storefrontRetryHandler.postDelayed(task, delayMs)
                }
            },
            retry = { retryStorefrontCountry() }
        )
    }

    /**
     * @param subscriptionType 未传时统一补成 MEMBER，保持订阅上送字段非空。
     */
    @JvmOverloads
    fun buy(
        context: Activity?,
        productId: String?,
        extraProductId: String?,
        punkListener: GooglePlayBillingResult?,
        previousSkuPurchaseToken: String?,
        previousSku: String?,
        offerId: String?,
        productType: String = BillingClient.ProductType.SUBS,
        basePlanId: String? = null,
        planType: String? = null,
        subscriptionType: String? = null
    ) {
        buyInternal(
            context,
            productId,
            extraProductId,
            punkListener,
            previousSkuPurchaseToken,
            previousSku,
            offerId,
            productType,
            null,
            basePlanId,
            planType,
            isNoOrder = false,
            subscriptionType = subscriptionType ?: "MEMBER"
        )
    }

    /**
     * 发起不依赖已创建订单的 Google Play 购买。
     */
    @JvmOverloads
    fun buyNoOrderWithTrackProperties(
        context: Activity?,
        productId: String?,
        punkListener: GooglePlayBillingResult?,
        previousSkuPurchaseToken: String?,
        previousSku: String?,
        offerId: String?,
        trackProperties: Map<*, *>?,
        basePlanId: String? = null,
        planType: String? = null,
        subscriptionType: String = "MEMBER"
    ) {
        // No-order entry. The order id is null and the product type is fixed to SUBS. isNoOrder
        // makes buyInternal require a logged-in user and save a recovery draft before launch, and
        // stops launchBillingFlow from setting a profile id for subscriptions.
        buyInternal(
            context,
            productId,
            null,
            punkListener,
            previousSkuPurchaseToken,
            previousSku,
            offerId,
            BillingClient.ProductType.SUBS,
            trackProperties,
            basePlanId,
            planType,
            isNoOrder = true,
            subscriptionType = subscriptionType
        )
    }

    /**
     * 独立接收 Map 埋点参数的购买入口。
     */
    @JvmOverloads
    fun buyWithTrackProperties(
        context: Activity?,
        productId: String?,
        extraProductId: String?,
        punkListener: GooglePlayBillingResult?,
        previousSkuPurchaseToken: String?,
        previousSku: String?,
        offerId: String?,
        productType: String = BillingClient.ProductType.SUBS,
        trackProperties: Map<*, *>?,
        basePlanId: String? = null,
        planType: String? = null,
        subscriptionType: String? = null
    ) {
        // Same as buy but forwards the caller's track properties into the bean, where
        // buildPaymentPopupTrackProperties and GooglePlayOfferSelectionTracker read them.
        buyInternal(
            context,
            productId,
            extraProductId,
            punkListener,
            previousSkuPurchaseToken,
            previousSku,
            offerId,
            productType,
            trackProperties,
            basePlanId,
            planType,
            isNoOrder = false,
            subscriptionType = subscriptionType ?: "MEMBER"
        )
    }

    /**
     * Shared purchase path. It validates the inputs, builds the bean, claims the single payment
     * slot, opens a fresh failure attempt, checks login and saves a draft for no-order purchases,
     * and then connects and queries the product. claimPayment has to come before
     * replaceFailureAttempt, because failureAttempt only returns an attempt for the bean that is
     * currentBean. Every later failure goes through error(), which releases that slot.
     */
    private fun buyInternal(
        context: Activity?,
        productId: String?,
        extraProductId: String?,
        punkListener: GooglePlayBillingResult?,
        previousSkuPurchaseToken: String?,
        previousSku: String?,
        offerId: String?,
        productType: String,
        trackProperties: Map<*, *>?,
        basePlanId: String?,
        planType: String?,
        isNoOrder: Boolean,
        subscriptionType: String
    ) {
        log("buy,buyProductId:$productId, currentProductId:$previousSkuPurchaseToken, productType:$productType, offerId:$offerId, basePlanId:$basePlanId, planType:$planType")
        // A missing Activity or product id is reported straight to the listener without touching
        // currentBean, so a purchase already in flight is not affected.
        if (context == null || productId == null) {
            rejectUnlaunchablePurchase(
                missingActivity = context == null,
                productId = productId,
                listener = punkListener
            )
            return
        }
        val bean = GooglePlayBillingBean(
            productId = productId,
            orderId = extraProductId,
            context = context,
            result = punkListener,
            oldSkuPurchaseToken = previousSkuPurchaseToken,
            previousSku = previousSku,
            offerId = offerId,
            productType = productType,
            trackProperties = trackProperties,
            targetBasePlanId = basePlanId,
            purchasePlanType = planType,
            isNoOrder = isNoOrder,
            ownerUserId = UserInfoSp.getInstance().taltedexUserId.orEmpty(),
            subscriptionType = subscriptionType
        )
        // 支付是单实例事务。只有当前购买结束后才能进入下一笔，并发点击以原子方式拒绝。
        if (!claimPayment(bean)) {
            // The rejection goes straight to the listener rather than through error(), so the
            // other purchase's bean, failure attempt and shared price state stay untouched.
            punkListener?.result(
                false,
                "",
                "",
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Another Google Play payment is already in progress")
                    .build(),
                null
            )
            return
        }
        GooglePlayBillingTelemetry.beginPaymentAttempt()
        // Done after claimPayment so the new attempt, built from this bean, is visible through
        // failureAttempt(bean) from here on.
        replaceFailureAttempt(bean)
        if (bean.isNoOrder) {
            // A no-order purchase needs a non-empty owner, an auth token and a non-anonymous
            // session. handlePurchase also refuses to submit such purchases without a token or for
            // anonymous users, and drafts are keyed by owner.
            if (bean.ownerUserId.isEmpty() || MemData.getAuthToken().isNullOrEmpty() || MemData.isAnonymousSignIn()) {
                // error() leads to handleError, which deletes any draft for this product and
                // owner, calls the listener with failure, shows a toast and releases currentBean.
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
                        .setDebugMessage("No-order membership purchase requires a logged-in user")
                        .build(),
                    bean.productId,
                    bean
                )
                return
            }
            // The draft freezes the track context, storefront country, target base plan, offer and
            // plan type before Play opens. handlePurchase can then find it by product id and
            // purchase time and bind it to the purchase token.
            val saved = GoogleNoOrderPurchaseStore.saveDraft(
                context = bean.context,
                ownerUserId = bean.ownerUserId,
                productId = bean.productId,
                purchaseContext = GoogleNoOrderPurchaseStore.freezeForPurchase(
                    purchaseContext = bean.trackProperties,
                    storefrontCountry = StorefrontCountryStore.getCountryCode(),
                    targetBasePlanId = basePlanId,
                    targetOfferId = offerId,
                    purchasePlanType = planType
                ),
                subscriptionType = subscriptionType
            )
            // A failed save stops the purchase before the Play sheet opens, so no paid no-order
            // purchase is launched without a stored recovery context.
            if (!saved) {
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                        .setDebugMessage("Unable to persist no-order purchase recovery context")
                        .build(),
                    bean.productId,
                    bean
                )
                return
            }
        }
        // startTask creates the client if needed and runs queryList at once when the client is
        // ready, or after connection setup otherwise; a setup failure ends the attempt through
        // error().
        startTask(bean.context, { queryList(bean) }, { error(it, bean.productId, bean) })
    }

    fun handlePurchase(
        purchase: Purchase,
        productType: String,
        success: Success? = null
    ) {
        // When the content purchase path claims this purchase, nothing here sees it.
        if (ContentSinglePurchase.claimObservedPurchase(purchase)) return
        // Marks the stage only when a purchase is in flight; restore queries without a bean skip
        // tracking.
        currentBean?.let { markFailureStage(it, "process_purchase") }
        log("handlePurchase purchaseState: ${purchase.purchaseState} , isAcknowledged: ${purchase.isAcknowledged}")
        // PENDING and other non-purchased states return here without submission, so a later update
        // or query has to bring the purchase back once it is paid.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }

        // Only the first product id is used; a purchase without products gives an empty id, which
        // the draft lookup and requests then carry.
        val productId = purchase.products.firstOrNull().orEmpty()
        val purchaseTime = purchase.purchaseTime
        var noOrderRecordState = GoogleNoOrderPurchaseStore.findState(
            context = App.getInstance(),
            purchaseToken = purchase.purchaseToken,
            productId = productId
        )
        logNoOrderRecovery(
            "purchase found productId=$productId tokenTag=${noOrderTokenTag(purchase.purchaseToken)} " +
                "acknowledged=${purchase.isAcknowledged} localState=${noOrderRecordStateName(noOrderRecordState)}"
        )
        // The policy maps the stored record state to a flow. REJECT stops all handling here, and
        // further down only ACCOUNT_FALLBACK allows the account-based decision.
        val recoveryFlow = GoogleMembershipPurchasePolicy.resolveStoredRecoveryFlow(noOrderRecordState)
        if (recoveryFlow == GoogleStoredPurchaseRecoveryFlow.REJECT) {
            return
        }
        // Only a Readable record yields pending data; the Missing, Invalid and CryptoUnreadable
        // states leave it null.
        var noOrderPending = (noOrderRecordState as? GoogleNoOrderPurchaseRecordState.Readable)?.pending
        // No record is bound to this token yet, so a saved draft for the same product matched by
        // purchase time is bound to the token now; later updates for the token then find it
        // directly.
        if (noOrderPending == null) {
            val draft = GoogleNoOrderPurchaseStore.findDraftForPurchase(
                context = App.getInstance(),
                productId = productId,
                purchaseTimeMillis = purchaseTime
            )
            if (draft != null) {
                val boundPending = GoogleNoOrderPurchaseStore.bindPurchase(App.getInstance(), purchase.purchaseToken, draft)
                noOrderPending = boundPending
                noOrderRecordState = GoogleNoOrderPurchaseRecordState.Readable(boundPending)
            }
        }
        // Pending no-order data takes precedence over the order-id path. Without an auth token, or
        // for an anonymous session, the method returns and keeps the record, so a later call can
        // submit it.
        if (noOrderPending != null) {
            if (MemData.getAuthToken().isNullOrEmpty() || MemData.isAnonymousSignIn()) {
                return
            }
            // A pending entry not tied to a legacy order is verified through the no-order
            // endpoints.
            if (!noOrderPending.legacyOrderAssociated) {
                submitNoOrderPurchase(
                    purchase = purchase,
                    productId = productId,
                    pending = noOrderPending,
                    noOrderRecordState = noOrderRecordState,
                    productType = productType,
                    success = success
                )
                return
            }
            // The entry is tied to a legacy order. An acknowledged purchase is treated as done and
            // its local record dropped. Otherwise it is submitted against that order, and the
            // record is removed only once the backend accepts it.
            val orderId = noOrderPending.legacyOrderId ?: return
            if (purchase.isAcknowledged) {
                GoogleNoOrderPurchaseStore.remove(App.getInstance(), purchase.purchaseToken)
                return
            }
            submitLegacyOrderPurchase(
                purchase = purchase,
                productId = productId,
                orderId = orderId,
                productType = productType,
                success = success,
                removePurchaseTokenOnAckSuccess = purchase.purchaseToken
            )
            return
        }

        val orderId = getOrderId(purchase)
        val currentTaltedexUserId = UserInfoSp.getInstance().taltedexUserId.orEmpty()
        // Any flow other than ACCOUNT_FALLBACK ends here, before the account-based decision is
        // made.
        if (recoveryFlow != GoogleStoredPurchaseRecoveryFlow.ACCOUNT_FALLBACK) {
            return
        }
        when (
            GoogleMembershipPurchasePolicy.resolveRecoveryFlow(
                paymentOrderId = orderId,
                noOrderMembershipId = purchase.accountIdentifiers?.obfuscatedAccountId,
                currentUserId = currentTaltedexUserId
            )
        ) {
            GoogleMembershipPurchaseFlow.LEGACY_ORDER -> {
                // Acknowledged legacy purchases, or ones without an order id, are left alone.
                if (!purchase.isAcknowledged && orderId != null) {
                    submitLegacyOrderPurchase(
                        purchase = purchase,
                        productId = productId,
                        orderId = orderId,
                        productType = productType,
                        success = success
                    )
                }
            }
            GoogleMembershipPurchaseFlow.NO_ORDER -> {
                // No-order submission again needs a logged-in, non-anonymous user.
                if (MemData.getAuthToken().isNullOrEmpty() || MemData.isAnonymousSignIn()) {
                    return
                }
                // With no local record, a fresh pending entry is built for the current user with
                // an empty purchase context and the purchase time as its creation time, then bound
                // to the token and submitted.
                val accountPending = GoogleNoOrderPurchaseStore.createPending(
                    ownerUserId = currentTaltedexUserId,
                    productId = productId,
                    purchaseContext = emptyMap<String, Any>(),
                    createdAtMillis = purchase.purchaseTime
                )
                submitNoOrderPurchase(
                    purchase = purchase,
                    productId = productId,
                    pending = GoogleNoOrderPurchaseStore.withPurchaseToken(
                        accountPending,
                        purchase.purchaseToken
                    ),
                    noOrderRecordState = noOrderRecordState,
                    productType = productType,
                    success = success
                )
            }
            // An INVALID flow submits nothing.
            GoogleMembershipPurchaseFlow.INVALID -> return
        }
    }

    /**
     * Sends the order id, package, product id and purchase token to the membership subscription
     * API, at most once at a time per order id. On success it records the restore result,
     * optionally deletes the local no-order record, notifies the current bean's listener through
     * callBack and calls success. On error it records the backend failure and posts
     * MembershipCheckError.
     */
    private fun submitLegacyOrderPurchase(
        purchase: Purchase,
        productId: String,
        orderId: String,
        productType: String,
        success: Success?,
        removePurchaseTokenOnAckSuccess: String? = null
    ) {
        val accountIdentifiers = purchase.accountIdentifiers
        val membership = OrderMembership(orderId, purchase.packageName, productId, purchase.purchaseToken)
        // Logs only whether the Google order id and the account and profile ids are present, not
        // their values.
        log(
            "skus: ${purchase.products},packageName: ${purchase.packageName}," +
                "hasGoogleOrderId: ${!purchase.orderId.isNullOrEmpty()}," +
                "hasAccountId: ${!accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()}," +
                "hasProfileId: ${!accountIdentifiers?.obfuscatedProfileId.isNullOrEmpty()}"
        )
        val submissionKey = "legacy:$orderId"
        // Any result other than STARTED means this order is already being submitted, so this call
        // stops here.
        if (submissionGuard.start(submissionKey) != GooglePurchaseSubmissionStart.STARTED) {
            return
        }
        // A restore session is opened only for tokens not verified before, so re-verifying a known
        // purchase is not counted as a new restore.
        val restoreSession = if (!GooglePlayRestoreResultTracker.wasVerifiedBefore(purchase.purchaseToken)) {
            GooglePlayRestoreResultTracker.onSubmissionStarted()
        } else {
            null
        }
        // Applies to the bean in flight, if any; restore submissions with no bean record nothing
        // here.
        currentBean?.let { markFailureStage(it, "backend_verify_purchase") }
        ServerApi.membershipSubscription(membership, object : ApiCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                GooglePlayRestoreResultTracker.onSubmissionSucceeded(restoreSession, null, purchase.purchaseToken)
                // Set only on the handlePurchase path where a no-order record was tied to a legacy
                // order, so that record is dropped once the order is verified.
                removePurchaseTokenOnAckSuccess?.let { GoogleNoOrderPurchaseStore.remove(App.getInstance(), it) }
                // callBack defaults to currentBean, so the listener of the purchase in flight
                // receives success, and a restore with no bean notifies no one but still runs
                // success.
                callBack(true, BillingResult(), orderId)
                success?.success()
            }

            override fun onError(httpCode: String?, response: ApiErrorResponse?) {
                GooglePlayRestoreResultTracker.onSubmissionFailed(restoreSession, response?.code, httpCode)
                captureBackendError(httpCode, response?.code)
                // Listeners learn of the backend failure for this product type through this event.
                EventBus.getDefault().post(MembershipCheckError(productType))
            }
        })
    }

    /**
     * Verifies a purchase that has no order. The coordinator's begin returns null when this
     * submission must not start. Otherwise it returns an attempt whose finishSuccess and
     * finishFailure decide whether this call reports the outcome. PCOS entries go to the PCOS
     * endpoint and all others to the membership endpoint, both carrying the pending entry's frozen
     * purchase context. Only attempts with notifiesUser call the bean's listener; the rest are
     * logged as context_merge.
     */
    private fun submitNoOrderPurchase(
        purchase: Purchase,
        productId: String,
        pending: GoogleNoOrderPurchasePending,
        noOrderRecordState: GoogleNoOrderPurchaseRecordState,
        productType: String,
        success: Success?
    ) {
        // The store's key for the token; its first 8 characters serve as the log tag, so the raw
        // token is never logged here.
        val purchaseKey = GoogleNoOrderPurchaseStore.key(purchase.purchaseToken)
        val purchaseTokenTag = noOrderTokenTag(purchase.purchaseToken)
        // Elapsed realtime is used so the logged duration is not affected by wall-clock changes.
        val startElapsedMs = SystemClock.elapsedRealtime()
        val attempt = noOrderSubmissionCoordinator.begin(
            purchaseKey,
            purchase.purchaseToken,
            purchase.isAcknowledged,
            noOrderRecordState
        )
        if (attempt == null) {
            logNoOrderRecovery("submission skipped productId=$productId tokenTag=$purchaseTokenTag reason=coordinator_guard")
            return
        }
        val hasLocalRecord = noOrderRecordState is GoogleNoOrderPurchaseRecordState.Readable
        // The tracker decides from acknowledgement, local record, notifiesUser and prior
        // verification whether this submission counts as a restore; a restore session is opened
        // only when it does.
        val pendingRestore = GooglePlayRestoreResultTracker.isPendingRestore(
            purchase.isAcknowledged,
            hasLocalRecord,
            attempt.notifiesUser,
            GooglePlayRestoreResultTracker.wasVerifiedBefore(purchase.purchaseToken)
        )
        val restoreSession = if (pendingRestore) GooglePlayRestoreResultTracker.onSubmissionStarted() else null
        // Used only in logs: a Readable record means the saved context is sent, otherwise the
        // pending entry came from the account path with an empty context.
        val contextSource = if (hasLocalRecord) "local_record" else "google_account"
        val subscriptionType = pending.subscriptionType
        // null tells the tracker that there was no local record whose domain could be reported.
        val localRecordIsPcos: Boolean? = if (hasLocalRecord) GoogleNoOrderSubscriptionType.isPcos(subscriptionType) else null
        val bizDomainLabel = if (GoogleNoOrderSubscriptionType.isPcos(subscriptionType)) "PCOS" else "membership"
        logNoOrderRecovery(
            "submission started productId=$productId tokenTag=$purchaseTokenTag " +
                "mode=${if (attempt.notifiesUser) "benefit" else "context_merge"} contextSource=$contextSource " +
                "bizDomain=$subscriptionType attemptId=${pending.purchaseAttemptId} acknowledged=${purchase.isAcknowledged}"
        )
        currentBean?.let { markFailureStage(it, "backend_verify_purchase") }

        // Success handler shared by both endpoints. A null order id is treated as a failure. When
        // the order id is present, the outcome is reported only if finishSuccess returns true, and
        // only notifying attempts reach the listener and the success callback.
        fun onOrderId(orderId: BigInteger?) {
            if (orderId == null) {
                failNoOrderPurchase(
                    attempt = attempt,
                    productType = productType,
                    detailMsg = "Verify no-order $bizDomainLabel purchase returned no order id",
                    errorCode = null,
                    httpCode = null,
                    purchaseTokenTag = purchaseTokenTag,
                    startElapsedMs = startElapsedMs,
                    restoreSession = restoreSession
                )
                return
            }
            if (attempt.finishSuccess()) {
                GooglePlayRestoreResultTracker.onSubmissionSucceeded(
                    restoreSession,
                    localRecordIsPcos,
                    purchase.purchaseToken
                )
                val elapsedMs = SystemClock.elapsedRealtime() - startElapsedMs
                logNoOrderRecovery(
                    "submission succeeded productId=$productId tokenTag=$purchaseTokenTag " +
                        "orderId=$orderId bizDomain=$subscriptionType elapsedMs=$elapsedMs"
                )
                if (attempt.notifiesUser) {
                    // The backend order id is passed on as its decimal string.
                    callBack(true, BillingResult(), orderId.toString())
                    success?.success()
                }
            }
        }

        // Error handler shared by both endpoints. It uses the server's message, or a fixed text
        // naming the domain, for example "Verify no-order PCOS purchase failed".
        fun onSubmissionError(httpCode: String?, response: ApiErrorResponse?) {
            failNoOrderPurchase(
                attempt = attempt,
                productType = productType,
                detailMsg = response?.message ?: "Verify no-order $bizDomainLabel purchase failed",
                errorCode = response?.code,
                httpCode = httpCode,
                purchaseTokenTag = purchaseTokenTag,
                startElapsedMs = startElapsedMs,
                restoreSession = restoreSession
            )
        }

        // PCOS entries use the PCOS endpoint; the result's orderId goes through the same onOrderId
        // handler as the membership endpoint.
        if (GoogleNoOrderSubscriptionType.isPcos(pending.subscriptionType)) {
            val request = createPcosNoOrderRequest(purchase.packageName, productId, purchase.purchaseToken, pending)
            ServerApi.execute(
                ServerApi.apiService().googlePlayPcosNoOrderSubscriptionInfo(request),
                object : ApiCallback<GooglePcosNoOrderResult>() {
                    override fun onSuccess(data: GooglePcosNoOrderResult?) {
                        onOrderId(data?.orderId)
                    }

                    override fun onError(httpCode: String?, response: ApiErrorResponse?) {
                        onSubmissionError(httpCode, response)
                    }
                }
            )
            return
        }
        // All other subscription types, MEMBER included, use the membership endpoint.
        val request = createNoOrderMembershipRequest(purchase.packageName, productId, purchase.purchaseToken, pending)
        ServerApi.execute(
            ServerApi.apiService().googlePlayNoOrderSubscriptionInfo(request),
            object : ApiCallback<GoogleNoOrderMembershipResult>() {
                override fun onSuccess(data: GoogleNoOrderMembershipResult?) {
                    onOrderId(data?.orderId)
                }

                override fun onError(httpCode: String?, response: ApiErrorResponse?) {
                    onSubmissionError(httpCode, response)
                }
            }
        )
    }

    /**
     * With two or more purchases, drops duplicates by equals and sorts by first product id, then
     * by purchase time, so purchases of one product are handled oldest first. The comparator reads
     * products[0] of both sides. A single purchase or an empty list is returned as is.
     */
    private fun removeDuplication(purchases: List<Purchase>): List<Purchase> =
        if (purchases.size > 1) {
            purchases.distinct().sortedWith(object : Comparator<Purchase> {
                override fun compare(p0: Purchase?, p1: Purchase?): Int {
                    return if (p0?.products?.get(0).equals(p1?.products?.get(0))) {
                        p0!!.purchaseTime.compareTo(p1!!.purchaseTime)
                    } else {
                        p0!!.products[0].compareTo(p1?.products?.get(0)!!)
                    }
                }
            })
        } else {
            purchases
        }

    /**
     * Handles both live purchase updates and query results. An OK result with a list sends each
     * deduplicated purchase to handlePurchase. A real user cancellation is tracked and ends the
     * attempt. Any other result, including OK with a null list, ends it as an error. Both failure
     * branches also tell the web page to show the payment failure and close. A null billingResult
     * does nothing.
     */
    fun dealResult(
        billingResult: BillingResult?,
        purchases: List<Purchase>?,
        productType: String,
        success: Success? = null
    ) {
        if (billingResult != null) {
            currentBean?.let { markFailureStage(it, "purchase_updated") }
            log("deal")
            when {
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                    // 成功
                    log("success, size: ${purchases.size}")
                    val finalPurchases = removeDuplication(purchases)
                    for (purchase in finalPurchases) {
                        handlePurchase(purchase, productType, success)
                    }
                }
                // Only USER_CANCELED with sub-response code 0 counts as a cancellation; other
                // USER_CANCELED results take the error branch.
                isActualUserCancellation(billingResult) -> {
                    log("用户取消付款")
                    currentStep = "BillingResponse user canceled"
                    // With no purchase in flight, for example a failed restore query, this reports
                    // nothing and only the web page event is sent.
                    dealResultErrorCall(billingResult)
                    // The cancel event carries the common tracking data plus the current FM value.
                    TrackerUtils.trackEvent(
                        "Popup/Member/Payment/Cancel",
                        TrackCommonUtils.getCommonDataMap() + ("FM" to OrderTrackManager.getInstance().getFMValue())
                    )
                    callH5PayFailAndClosePage()
                }
                else -> {
                    // 错误
                    currentStep = "BillingResponse error"
                    dealResultErrorCall(billingResult)
                    callH5PayFailAndClosePage()
                }
            }
        }
    }

    private fun callH5PayFailAndClosePage() {
        // WebviewJSCall builds the message, and the web layer receives it through EventBus.
        val evenData = WebviewJSCall()
        EventBus.getDefault().post(evenData.memberPayFailAndClosePage())
    }

    /**
     * Records Google's response code on the attempt before error() reports the failure and clears
     * the attempt.
     */
    private fun dealResultErrorCall(billingResult: BillingResult) {
        currentBean?.let {
            captureGoogleBillingResponseCode(it, billingResult.responseCode)
            error(billingResult, it.productId, it)
        }
    }

    /**
     * Central failure path. It first deletes a no-order draft and snapshots the failure data. With
     * no result or no product id it only sends the failure report and clears the attempt.
     * Otherwise it calls the listener with failure, sends PayFail to the server, optionally shows
     * a toast, releases the slot for this bean, and then sends the failure report.
     */
    private fun handleError(
        billingResult: BillingResult?,
        productId: String?,
        punkBean: GooglePlayBillingBean?,
        toast: Boolean
    ) {
        log(
            "error, code: ${billingResult?.responseCode}, subCode: ${billingResult?.onPurchasesUpdatedSubResponseCode}, msg: ${billingResult?.debugMessage},productId:$productId"
        )
        // Deleting the draft keeps a failed or abandoned launch from leaving context that a later
        // purchase of the same product could bind to.
        punkBean?.let { bean ->
            if (bean.isNoOrder) {
                GoogleNoOrderPurchaseStore.removeDraft(bean.context, bean.productId, bean.ownerUserId)
            }
        }
        // These are read before close() runs clearPaymentState, which empties currentStep and the
        // failure attempt; each read goes through GooglePlayBillingFailureNoThrow.valueOrNull.
        val failureAttempt = failureAttempt(punkBean)
        val failureStep = GooglePlayBillingFailureNoThrow.valueOrNull { currentStep }
        val failureContext = GooglePlayBillingFailureNoThrow.valueOrNull {
            punkBean?.context?.applicationContext
        }
        val failureClientSnapshot = GooglePlayBillingFailureNoThrow.valueOrNull {
            GooglePlayBillingFailureTracker.captureClientState(billingClient)
        }

        // With a null result only the failure report is sent and the attempt cleared; the listener
        // is not called and currentBean is not released here.
        if (billingResult == null) {
            reportFailureV2(
                failureContext,
                failureAttempt,
                null,
                failureStep,
                failureClientSnapshot
            )
            clearFailureAttempt(failureAttempt)
            return
        }
        if (productId == null) {
            reportFailureV2(
                failureContext,
                failureAttempt,
                billingResult,
                failureStep,
                failureClientSnapshot
            )
            clearFailureAttempt(failureAttempt)
            return
        }
        // callBack reports failure on the main thread and releases currentBean only if it is still
        // this bean.
        callBack(false, billingResult, null, punkBean)
        if (punkBean != null) {
            payFail(billingResult, punkBean)
        }
        // The toast text comes from getErrorString. Debug builds prefix it as
        // "code:<responseCode>, <text>", and an empty text shows no toast.
        if (toast) {
            val message = getErrorString(billingResult)
            if (!TextUtils.isEmpty(message)) {
                val showMsg = if (DialogShow.isDebug()) {
                    "code:${billingResult.responseCode}, $message"
                } else {
                    message
                }
                showToast(showMsg)
            }
        }
        // Closing by bean leaves a purchase that claimed the slot since then untouched; the close
        // without a bean clears state unconditionally.
        if (punkBean != null) {
            close(punkBean)
        } else {
            close()
        }
        // Reported after close() and built from the earlier snapshots, so the reset shared state
        // does not change the report.
        reportFailureV2(failureContext, failureAttempt, billingResult, failureStep, failureClientSnapshot)
    }

    /**
     * Rewraps a query result as ITEM_UNAVAILABLE and keeps its debug message, so getErrorString
     * shows the item-unavailable text; a null result gives an empty message.
     */
    private fun noProduct(result: BillingResult?) =
        BillingResult.newBuilder()
            .setDebugMessage(result?.debugMessage ?: "")
            .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            .build()

    /**
     * Reports the failure to the server with response code, debug message, the bean's order id and
     * currentStep. User cancellations are not reported, and a failed report is only logged.
     */
    private fun payFail(billingResult: BillingResult?, punkBean: GooglePlayBillingBean) {
        if (isActualUserCancellation(billingResult)) {
            log("用户取消付款，不上报支付失败")
            return
        }
        val payFail = PayFail(
            billingResult?.responseCode?.toString(),
            billingResult?.debugMessage,
            punkBean.orderId,
            null,
            currentStep
        )
        ServerApi.payFail(payFail, object : ApiCallback<Any?>() {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(httpCode: String?, response: ApiErrorResponse?) {
                log("payFail report failed: $payFail, httpCode: $httpCode, msg: ${response?.message}")
            }
        })
    }

    private fun getErrorString(billingResult: BillingResult?): String? {
        // A null result gives null, which suppresses the toast in handleError.
        if (null == billingResult) return null
        val app = App.getInstance()
        // Known response codes map to localized strings, and SERVICE_UNAVAILABLE and NETWORK_ERROR
        // share one; any other code falls back to Google's debug message, and an empty one means
        // no toast.
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                app.getString(R.string.member_service_unavailable) // 服务不可用
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                app.getString(R.string.member_billing_unavailable)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                app.getString(R.string.member_item_unavailable)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                app.getString(R.string.member_developer_error)
            }
            BillingClient.BillingResponseCode.ERROR -> {
                app.getString(R.string.member_pay_error)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                app.getString(R.string.member_item_already_owned)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                app.getString(R.string.member_item_not_owned)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                app.getString(R.string.member_service_disconnected)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                app.getString(R.string.member_feature_not_supported)
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                app.getString(R.string.member_service_timeout)
            }
            else -> {
                billingResult.debugMessage
            }
        }
    }

    /**
     * The toast is posted to the main thread because callers include billing and network
     * callbacks.
     */
    private fun showToast(msg: String?) {
        if (msg == null) {
            return
        }
        ThreadManager.getInstance().executeOnMainThread(Runnable {
            MyToastUtils.showMyToast(msg)
        })
    }

    /**
     * Reads the current currency and actual payment now, before a later clearPaymentState can
     * blank them. Then, on the main thread, it calls the listener, clears currentBean only if it
     * is still punkBean, and clears the attempt only if it is still the current one. The attempt
     * is looked up while punkBean is current; otherwise it is null and the clear call resets
     * whatever attempt is current.
     */
    private fun callBack(
        success: Boolean,
        billingResult: BillingResult,
        orderId: String? = null,
        punkBean: GooglePlayBillingBean? = currentBean
    ) {
        val failureAttempt = failureAttempt(punkBean)
        val currency = currency
        val actualPayment = actualPayment
        ThreadManager.getInstance().executeOnMainThread(Runnable {
            punkBean?.result?.result(
                success,
                currency,
                actualPayment,
                billingResult,
                orderId
            )
            synchronized(this) {
                if (currentBean === punkBean) {
                    currentBean = null
                }
            }
            clearFailureAttempt(failureAttempt)
        })
    }

    /**
     * Public wrapper over handleError that always allows the toast.
     */
    fun error(
        billingResult: BillingResult?,
        productId: String? = null,
        punkBean: GooglePlayBillingBean?
    ) {
        handleError(billingResult, productId, punkBean, true)
    }

    /**
     * Forwards the result code to GooglePlayBillingTelemetry before returning it.
     */
    private fun checkProductDetailsSupport(client: BillingClient): BillingResult {
        val result = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        log("checkProductDetailsSupport:$result")
        GooglePlayBillingTelemetry.reportProductDetailsSupportIfChanged(result.responseCode)
        return result
    }

    /**
     * Refreshes the cached support result after purchase updates and purchase queries. A throwing
     * check is logged and leaves the previous cached value in place.
     */
    internal fun checkProductDetailsSupportSafely() {
        try {
            productDetailsSupportResult = billingClient?.let { checkProductDetailsSupport(it) }
        } catch (e: Throwable) {
            AppLog.e("ProductDetails support check failed: ${e.message}")
        }
    }

    /**
     * FEATURE_NOT_SUPPORTED is the only code that shows the unsupported-product dialog and empties
     * price queries.
     */
    internal fun shouldShowUnsupportedProductDialog(responseCode: Int): Boolean =
        responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED

    /**
     * Loads the details of the single product and launches the flow with the first entry. If the
     * cached support check says FEATURE_NOT_SUPPORTED, it shows the help dialog and, once that is
     * dismissed, fails as ITEM_UNAVAILABLE without a toast. An empty details list fails the same
     * way, with the dialog only for a FEATURE_NOT_SUPPORTED response. A null client returns
     * without ending the attempt.
     */
    private fun queryList(punkBean: GooglePlayBillingBean) {
        val client = billingClient ?: return
        val failureAttempt = failureAttempt(punkBean)

        failureAttempt?.markStage("query_product_details")
        val productSupport = productDetailsSupportResult
        if (productSupport != null && shouldShowUnsupportedProductDialog(productSupport.responseCode)) {
            currentStep = "ProductDetails feature not supported"
            // Records the cached support code and a product count of 0, since no query is made.
            failureAttempt?.captureGoogleProductQueryResult(productSupport.responseCode, 0)
            showUnsupportedProductDialog(punkBean.context) {
                handleError(noProduct(productSupport), punkBean.productId, punkBean, false)
            }
            return
        }
        // Asks the failure tracker to record the Play country for this attempt before the product
        // query.
        failureAttempt?.let {
            GooglePlayBillingFailureNoThrow.run { GooglePlayBillingFailureTracker.requestPlayCountry(client, it) }
        }

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        // newBuilder
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(punkBean.productId)
            .setProductType(punkBean.productType)
            .build()
        productList.add(product)

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList)
        client.queryProductDetailsAsync(
            queryProductDetailsParams.build()
        ) { billingResult, productDetailsResult ->
            val productDetailsList = productDetailsResult.productDetailsList
            log("productId: ${punkBean.productId}, productType: ${punkBean.productType}, productDetailsList:Size, ${productDetailsList.size}, unfetchedProductList:Size, ${productDetailsResult.unfetchedProductList.size}")
            // The returned product count is recorded even when the launch goes ahead.
            failureAttempt?.captureProductDetails(productDetailsList.size)
            // 检查是否存在商品
            if (productDetailsList.isNotEmpty()) {
                // Only the first entry is used; the query asks for exactly one product.
                launchBillingFlow(productDetailsList.first(), punkBean)
            } else {
                currentStep = "Query Google products"
                failureAttempt?.captureGoogleProductQueryResult(
                    billingResult.responseCode,
                    productDetailsList.size
                )
                // Only FEATURE_NOT_SUPPORTED gets the dialog, and its error is raised without a
                // toast once the dialog closes; other empty results toast at once.
                val showDialog = shouldShowUnsupportedProductDialog(billingResult.responseCode)
                val productError = noProduct(billingResult)
                // 如果是 FEATURE_NOT_SUPPORTED 错误，显示不支持提示对话框
                if (showDialog) {
                    showUnsupportedProductDialog(punkBean.context) {
                        handleError(productError, punkBean.productId, punkBean, false)
                    }
                } else {
                    handleError(productError, punkBean.productId, punkBean, true)
                }
            }
        }
    }

    private fun launchBillingFlow(productDetails: ProductDetails, punkBean: GooglePlayBillingBean) {
        val productType = punkBean.productType
        log("launchBillingFlow: $productDetails, productType: $productType")
        val failureAttempt = failureAttempt(punkBean)

        failureAttempt?.markStage("select_offer")
        if (punkBean.isOneTimePurchase) {
            // 一次性购买商品
            val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
            failureAttempt?.captureOneTimeOffer(oneTimePurchaseOfferDetails != null)

            if (oneTimePurchaseOfferDetails == null) {
                log("一次性购买商品没有找到购买详情")
                currentStep = "One-time purchase offer details not found"
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                        .setDebugMessage(currentStep)
                        .build(),
                    productDetails.productId,
                    punkBean
                )
                return
            }

            // Captured here and later passed to the listener by callBack and to the popup
            // tracking.
            currency = oneTimePurchaseOfferDetails.priceCurrencyCode
            actualPayment = oneTimePurchaseOfferDetails.formattedPrice
            log("一次性购买 - 币种: $currency  实付金额：$actualPayment")

            // 一次性购买使用简单的 ProductDetailsParams（不需要 offerToken）
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            // The one-time path sets the profile id whether or not the bean is no-order, using an
            // empty string when there is no order id.
            val billingFlowParamsBuilder = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(punkBean.ownerUserId)
                .setObfuscatedProfileId(punkBean.orderId.orEmpty())

            log("去Google play支付一次性购买商品 id: ${productDetails.productId}")
            failureAttempt?.markStage("launch_billing_flow")
            // A null client gives a null result, which is not OK and is reported through error().
            val billingResult = billingClient?.launchBillingFlow(punkBean.context, billingFlowParamsBuilder.build())
            if (billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                currentStep = "launchBillingFlow error (one-time purchase)"
                failureAttempt?.captureGoogleBillingResponseCode(billingResult?.responseCode)
                error(billingResult, productDetails.productId, punkBean)
            } else {
                GooglePlayBillingTelemetry.reportPaymentPopupDuration(
                    punkBean.productId,
                    punkBean.productType,
                    punkBean.subscriptionType
                )
                TrackerUtils.trackEvent(
                    "Popup/Member/Payment/PV",
                    TrackCommonUtils.getCommonDataMap() +
                        ("FM" to OrderTrackManager.getInstance().getFMValue()) +
                        buildPaymentPopupTrackProperties(punkBean)
                )
            }
        } else {
            // 订阅商品的处理逻辑
            val targetOfferId = punkBean.offerId
            log("launchBillingFlow: $productDetails")
            val offerDetails = productDetails.subscriptionOfferDetails.orEmpty()
            // Candidates keep the base plan, offer id and token, so the selected one can be mapped
            // back to its full details by token.
            val candidates = offerDetails.map {
                GooglePlaySubscriptionOfferCandidate(it.basePlanId, it.offerId, it.offerToken)
            }
            val selectionResult = GooglePlaySubscriptionOfferSelector.select(
                candidates,
                punkBean.targetBasePlanId,
                targetOfferId,
                punkBean.purchasePlanType
            )
            val selectedOfferDetails = selectionResult.selectedOffer?.let { candidate ->
                offerDetails.find { it.offerToken == candidate.offerToken }
            }
            val selectionSummary = "offer 选择结果: " +
                "outcome=${selectionResult.outcome}, " +
                "reason=${selectionResult.reason}, " +
                "目标 basePlanId=${punkBean.targetBasePlanId}, " +
                "目标 offerId=$targetOfferId, " +
                "planType=${punkBean.purchasePlanType}, " +
                "命中 basePlanId=${selectedOfferDetails?.basePlanId}, " +
                "命中 offerId=${selectedOfferDetails?.offerId}, " +
                "offer 总数=${offerDetails.size}"
            log(selectionSummary)
            // Fallback picks and unavailable outcomes are also written at error level so they show
            // up in error logs.
            if (selectionResult.isFallback || selectionResult.outcome == GooglePlayOfferSelectionOutcome.UNAVAILABLE) {
                AppLog.e(selectionSummary)
            }

            GooglePlayBillingFailureNoThrow.run {
                failureAttempt?.captureSubscriptionOffer(
                    offerDetails.size,
                    if (targetOfferId.isNullOrEmpty()) {
                        null
                    } else {
                        selectionResult.outcome == GooglePlayOfferSelectionOutcome.TARGET_MATCHED
                    },
                    selectionResult.isFallback,
                    selectedOfferDetails?.offerId,
                    selectedOfferDetails?.basePlanId,
                    !selectionResult.offerToken.isNullOrEmpty()
                )
            }
            // Reports the selection with the attempt's payment id, the chosen offer and base plan,
            // and the number of offers.
            GooglePlayOfferSelectionTracker.report(
                punkBean,
                failureAttempt?.paymentAttemptId,
                selectionResult,
                selectedOfferDetails?.offerId,
                selectedOfferDetails?.basePlanId,
                offerDetails.size
            )
            // An unavailable outcome or a missing token stops the purchase with ITEM_UNAVAILABLE
            // before anything is launched.
            if (selectionResult.outcome == GooglePlayOfferSelectionOutcome.UNAVAILABLE ||
                selectionResult.offerToken.isNullOrEmpty()
            ) {
                currentStep = "Subscription offer not available: ${selectionResult.reason}"
                log("订阅 offer 不可用，终止支付: ${selectionResult.reason}")
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                        .setDebugMessage(currentStep)
                        .build(),
                    productDetails.productId,
                    punkBean
                )
                return
            }

            val selectedOfferToken = selectionResult.offerToken
            if (selectedOfferToken.isNullOrEmpty()) {
                currentStep = "Subscription offer token not found"
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                        .setDebugMessage(currentStep)
                        .build(),
                    productDetails.productId,
                    punkBean
                )
                return
            }
            val offerToken = selectedOfferToken
            // Takes the currency and price from the last INFINITE_RECURRING phase, the recurring
            // base price. If no such phase exists, the values stay as they were, normally empty
            // after the last clearPaymentState. Errors here are only printed and do not stop the
            // launch.
            try {
                // 解析币种信息，用于埋点上报
                selectedOfferDetails?.pricingPhases?.pricingPhaseList?.takeIf { it.isNotEmpty() }?.let { phases ->
                    phases.forEach {
                        if (it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                            currency = it.priceCurrencyCode
                            actualPayment = it.formattedPrice
                        }
                    }
                    log("币种: $currency  实付金额：$actualPayment")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails) // 订阅商品
                    .setOfferToken(offerToken)
                    .build()
            )

            val billingFlowParamsBuilder = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(punkBean.ownerUserId)
            // No-order subscriptions leave the profile id unset, so getOrderId returns null and
            // handlePurchase relies on the local draft or the account id.
            if (!punkBean.isNoOrder) {
                billingFlowParamsBuilder.setObfuscatedProfileId(punkBean.orderId.orEmpty())
            }
            log("去Google play支付  支付的商品id: ${productDetails.productId} , 选择的offerToken: $offerToken ")
            // An upgrade replaces the old subscription with CHARGE_PRORATED_PRICE and needs
            // oldSkuPurchaseToken to be non-null at this point.
            if (punkBean.isUpgrade) { //是升级
                val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                billingFlowParamsBuilder.setSubscriptionUpdateParams(
                    updateParamsBuilder.setOldPurchaseToken(punkBean.oldSkuPurchaseToken!!)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE)
                        .build()
                )
                log("升级操作 当前的等级: ${punkBean.previousSku}")
            }
            failureAttempt?.markStage("launch_billing_flow")
            // Same launch handling as the one-time path: a null client or a non-OK code goes
            // through error() with this product id.
            val billingResult = billingClient?.launchBillingFlow(punkBean.context, billingFlowParamsBuilder.build())
            if (billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                currentStep = "launchBillingFlow error"
                failureAttempt?.captureGoogleBillingResponseCode(billingResult?.responseCode)
                error(billingResult, productDetails.productId, punkBean)
            } else {
                GooglePlayBillingTelemetry.reportPaymentPopupDuration(
                    punkBean.productId,
                    punkBean.productType,
                    punkBean.subscriptionType
                )
                TrackerUtils.trackEvent(
                    "Popup/Member/Payment/PV",
                    TrackCommonUtils.getCommonDataMap() +
                        ("FM" to OrderTrackManager.getInstance().getFMValue()) +
                        buildPaymentPopupTrackProperties(punkBean)
                )
            }
        }
    }

    internal fun getOrderId(purchase: Purchase): String? {
        return purchase.accountIdentifiers?.obfuscatedProfileId
    }

    /**
     * Returns the current attempt only when punkBean is the same object as currentBean. The
     * default argument reads currentBean, so calls without a bean target the purchase in flight,
     * and with none in flight the result is null.
     */
    private fun failureAttempt(punkBean: GooglePlayBillingBean? = currentBean): GooglePlayBillingFailureAttempt? =
        GooglePlayBillingFailureNoThrow.valueOrNull {
            if (punkBean == null || currentBean !== punkBean) {
                null
            } else {
                failureAttemptContext.get()
            }
        }

    private fun replaceFailureAttempt(punkBean: GooglePlayBillingBean) {
        // Clears the previous slot value, then stores a new attempt created from this bean.
        GooglePlayBillingFailureNoThrow.run {
            failureAttemptContext.replace(null)
            failureAttemptContext.replace(GooglePlayBillingFailureAttempt.create(punkBean))
        }
    }

    /**
     * Atomic check-and-set under the object lock; returns false while any purchase holds the slot,
     * which makes a double tap fail at once.
     */
    private fun claimPayment(punkBean: GooglePlayBillingBean): Boolean =
        synchronized(this) {
            if (currentBean != null) {
                false
            } else {
                currentBean = punkBean
                true
            }
        }

    /**
     * With no argument, clears whatever attempt is current. With an attempt, clears it only if it
     * is still current, so a late callback from an old purchase cannot wipe a newer attempt.
     */
    private fun clearFailureAttempt(attempt: GooglePlayBillingFailureAttempt? = null) {
        GooglePlayBillingFailureNoThrow.run {
            if (attempt == null) {
                failureAttemptContext.clear()
            } else {
                failureAttemptContext.clearIfCurrent(attempt)
            }
        }
    }

    /**
     * Applies to the attempt of the purchase in flight, through the default currentBean argument.
     */
    private fun captureBackendError(httpCode: String?, errorCode: String?) {
        GooglePlayBillingFailureNoThrow.run {
            val attempt = failureAttempt()
            attempt?.captureBackendError(httpCode, errorCode)
        }
    }

    internal fun captureGoogleBillingResponseCode(
        punkBean: GooglePlayBillingBean?,
        responseCode: Int?
    ) {
        GooglePlayBillingFailureNoThrow.run {
            val attempt = failureAttempt(punkBean)
            attempt?.captureGoogleBillingResponseCode(responseCode)
        }
    }

    internal fun markFailureStage(
        bean: GooglePlayBillingBean,
        stage: String
    ) {
        GooglePlayBillingFailureNoThrow.run {
            val attempt = failureAttempt(bean)
            attempt?.markStage(stage)
        }
    }

    /**
     * Sends the report through GooglePlayBillingFailureReportExecutor unless it is a user
     * cancellation, and needs both a context and an attempt. With a null result, a USER_CANCELED
     * code recorded on the attempt also suppresses it. Example: null result and recorded
     * USER_CANCELED means skipped; null result and nothing recorded means reported; USER_CANCELED
     * with a non-zero sub-code means reported.
     */
    private fun reportFailureV2(
        context: Context?,
        attempt: GooglePlayBillingFailureAttempt?,
        billingResult: BillingResult?,
        currentStep: String?,
        clientSnapshot: GooglePlayBillingClientStateSnapshot?
    ) {
        GooglePlayBillingFailureNoThrow.run {
            val safeContext = context ?: return@run
            val safeAttempt = attempt ?: return@run
            val googleResponseCode = safeAttempt.googleBillingResponseCode
            // 用户主动取消的链路不上报支付失败
            if (!isActualUserCancellation(billingResult) &&
                (billingResult != null || googleResponseCode == null || googleResponseCode != BillingClient.BillingResponseCode.USER_CANCELED)
            ) {
                GooglePlayBillingFailureReportExecutor.execute {
                    GooglePlayBillingFailureTracker.report(
                        safeContext,
                        safeAttempt,
                        billingResult,
                        currentStep,
                        clientSnapshot ?: GooglePlayBillingClientStateSnapshot()
                    )
                }
            }
        }
    }

    /**
     * Resets the shared price and step, calls cancelInFlight on both submission guards and clears
     * the failure attempt; callers release currentBean first.
     */
    private fun clearPaymentState() {
        currency = ""
        actualPayment = ""
        currentStep = ""
        submissionGuard.cancelInFlight()
        noOrderSubmissionCoordinator.cancelInFlight()
        clearFailureAttempt()
    }

    /**
     * Releases the slot unconditionally, including any purchase still in flight; queryPurchases
     * uses it after a failed connection.
     */
    fun close() {
        synchronized(this) {
            currentBean = null
        }
        clearPaymentState()
    }

    /**
     * Does nothing when a different purchase has claimed the slot since then; otherwise it
     * releases the slot and resets shared state. A slot that is already empty still gets the
     * reset.
     */
    private fun close(punkBean: GooglePlayBillingBean) {
        synchronized(this) {
            if (currentBean != null && currentBean !== punkBean) {
                return
            }
            currentBean = null
        }
        clearPaymentState()
    }

    /**
     * 帮助 -> 更新 Google Play 的帮助文章地址。
     */
    private const val GOOGLE_PLAY_UPDATE_HELP_URL =
        "https://support.google.com/googleplay/answer/15747876"

    /**
     * Subscription management page opened when no sku is given.
     */
    const val PLAY_STORE_SUBSCRIPTION_URL =
        "https://play.google.com/store/account/subscriptions"
    /**
     * Deep-link form whose two %s placeholders take the sku, then the app's package name, in
     * jumpGoogleStore.
     */
    const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

    /**
     * Opens subscription management: an empty or null sku opens the general page, otherwise the
     * deep link is filled with the sku and this context's package name.
     */
    fun jumpGoogleStore(context: Context, sku: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = if (TextUtils.isEmpty(sku)) {
            PLAY_STORE_SUBSCRIPTION_URL
        } else {
            String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, sku, context.packageName)
        }
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * Public alias of isActualUserCancellation.
     */
    fun isUserCancellation(billingResult: BillingResult?): Boolean {
        return isActualUserCancellation(billingResult)
    }

    /**
     * True only for USER_CANCELED with sub-response code 0; null results and non-zero sub-codes
     * count as errors.
     */
    internal fun isActualUserCancellation(billingResult: BillingResult?): Boolean {
        return billingResult != null &&
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED &&
            billingResult.onPurchasesUpdatedSubResponseCode == 0
    }

    /**
     * Maps connection setup to onSuccess or onFailure. A disconnect is ignored here; the client is
     * built with enableAutoServiceReconnection. With a null client neither callback runs.
     */
    private fun startConnection(onSuccess: () -> Unit, onFailure: ((BillingResult) -> Unit)?) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onSuccess()
                } else {
                    onFailure?.invoke(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    internal fun log(msg: String) {
        AppLog.d(msg)
    }

    /**
     * The first 8 characters of the store key serve as a short token tag for logs.
     */
    private fun noOrderTokenTag(purchaseToken: String): String = GoogleNoOrderPurchaseStore.key(purchaseToken).take(8)

    private fun logNoOrderRecovery(message: String) {
        log("$NO_ORDER_RECOVERY_LOG_PREFIX $message")
    }

    /**
     * Exhaustive over the record states so the log shows a stable lowercase name.
     */
    private fun noOrderRecordStateName(state: GoogleNoOrderPurchaseRecordState): String = when (state) {
        GoogleNoOrderPurchaseRecordState.Missing -> "missing"
        GoogleNoOrderPurchaseRecordState.CryptoUnreadable -> "crypto_unreadable"
        GoogleNoOrderPurchaseRecordState.Invalid -> "invalid"
        is GoogleNoOrderPurchaseRecordState.Readable -> "readable"
    }

    private const val NO_ORDER_RECOVERY_LOG_PREFIX = "[GoogleNoOrderRecovery]"

    /**
     * Builds the client once, on the application context. Its listener first hands content
     * purchases to the content session and passes only the membership part to dealResult, using
     * the live bean's product type or SUBS. Then it refreshes the support check.
     */
    private fun createClient(context: Context) {
        if (billingClient == null) {
            val listener = PurchasesUpdatedListener { billingResult, purchases ->
                val membershipUpdate = dispatchContentPurchaseUpdate(billingResult, purchases)
                // A null result means the whole update belonged to content purchases, so nothing
                // goes to dealResult.
                if (membershipUpdate != null) {
                    val currentBean = currentBean
                    dealResult(
                        billingResult = billingResult,
                        purchases = membershipUpdate.purchases,
                        productType = currentBean?.productType ?: BillingClient.ProductType.SUBS
                    )
                }
                checkProductDetailsSupportSafely()
            }
            log("createClient")
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .setListener(listener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .enableAutoServiceReconnection()
                .build()
        }
    }

    /**
     * A null context returns without calling either callback. With a ready client, onSuccess runs
     * synchronously in this call; otherwise it runs after connection setup.
     */
    private fun startTask(context: Context?, onSuccess: () -> Unit, onFailure: ((BillingResult) -> Unit)? = null) {
        if (context == null) {
            return
        }
        createClient(context)
        val client = billingClient
        if (client != null && client.isReady) {
            onSuccess.invoke()
        } else {
            startConnection({ onSuccess() }, onFailure)
        }
    }

    /**
     * @param productType BillingClient.ProductType.SUBS（订阅）INAPP（一次性商品）
     */
    @JvmOverloads
    fun queryPurchases(context: Context?, productType: String, call: Success, entryPoint: String? = null) {
        // Opens a restore tracking entry, then queries owned purchases of the type and sends them
        // through dealResult with call as the success callback. A failed connection is reported to
        // the tracker and close() releases any purchase in flight.
        val entry = GooglePlayRestoreResultTracker.begin(entryPoint, productType)
        startTask(context, {
            val listener = PurchasesResponseListener { billingResult, purchases ->
                // 无本地记录且 Google 无 MEMBER 订阅时，自动删除绑定当前用户的异常 orphan。
                // 非 MEMBER orphan 可能是 PCOS，保持不清理。
                if (currentBean == null && productType == BillingClient.ProductType.SUBS &&
                    billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchases.isEmpty()
                ) {
                    val orphanContext = context ?: App.getInstance()
                    GoogleNoOrderPurchaseStore.clearCurrentUserOrphans(orphanContext, "MEMBER")
                }
                // beginDispatch and endDispatch bracket dealResult, and finally makes endDispatch
                // run even if dealResult throws.
                GooglePlayRestoreResultTracker.beginDispatch(entry, billingResult.responseCode)
                try {
                    dealResult(
                        billingResult = billingResult,
                        purchases = purchases,
                        productType = productType,
                        success = call
                    )
                    checkProductDetailsSupportSafely()
                } finally {
                    GooglePlayRestoreResultTracker.endDispatch(entry)
                }
            }
            log("queryPurchases, productType: $productType")
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                listener
            )
        }, {
            GooglePlayRestoreResultTracker.onGoogleFailure(entry, it.responseCode)
            // close() releases the slot unconditionally here, not only for a particular bean.
            close()
        })
    }

    fun getSkuPriceData(context: Context?, productIdMap: Map<String, String>) {
        // Defaults to subscription products.
        getSkuPriceData(context, productIdMap, BillingClient.ProductType.SUBS)
    }

    /**
     * 只拉取 SKU 价格并以 [MembershipProductData] 事件分发。
     */
    fun getSkuPriceData(context: Context?, productIdMap: Map<String, String>, productType: String) {
        // Refreshes the storefront country only while its state is not "available", then fetches
        // prices; a failed connection is ignored without any event.
        startTask(context, {
            // 获取商品价格数据，一次性商品和订阅商品的处理不同
            if (shouldPrewarmStorefrontCountry()) {
                refreshStorefrontCountry()
            }
            getSkuDetails(productIdMap, productType)
        }, { _ ->

        })
    }

    /**
     * 查询单个商品的价格信息，结果以 JSON 字符串回调，失败时回调 null。
     */
    fun getAppStorePurchaseInfo(
        context: Context?,
        productId: String,
        productType: String = BillingClient.ProductType.SUBS,
        callback: (String?) -> Unit
    ) {
        // Always refreshes the storefront country before the lookup. A null context, an empty
        // product id or a failed connection calls back with null.
        if (context != null && !TextUtils.isEmpty(productId)) {
            startTask(context, {
                refreshStorefrontCountry()
                getSingleProductDetails(productId, productType, callback)
            }, {
                log("getAppStorePurchaseInfo error: ${it.responseCode}, ${it.debugMessage}")
                callback(null)
            })
            return
        }
        log("getAppStorePurchaseInfo: context or productId is null")
        callback(null)
    }

    /**
     * Fetches one product and passes it to extractPriceAndCurrency. A null client, a
     * FEATURE_NOT_SUPPORTED cached check, a non-OK result or an empty list call back with null.
     */
    private fun getSingleProductDetails(productId: String, productType: String, callback: (String?) -> Unit) {
        val client = billingClient
        if (client == null) {
            log("getSingleProductDetails: billingClient is null")
            callback(null)
            return
        }
        val productSupport = productDetailsSupportResult
        if (productSupport != null && shouldShowUnsupportedProductDialog(productSupport.responseCode)) {
            callback(null)
            return
        }
        log("获取单个商品价格数据，productId: $productId, productType: $productType")
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        client.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                log("getSingleProductDetails failed: code=${billingResult.responseCode}, msg=${billingResult.debugMessage}")
                callback(null)
                return@queryProductDetailsAsync
            }
            val productDetailsList = productDetailsResult.productDetailsList
            if (productDetailsList.isEmpty()) {
                log("getSingleProductDetails: productDetailsList is empty, unfetchedProductList:Size, ${productDetailsResult.unfetchedProductList.size}")
                callback(null)
                return@queryProductDetailsAsync
            }
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails == null) {
                log("getSingleProductDetails: no product found")
                callback(null)
                return@queryProductDetailsAsync
            }
            extractPriceAndCurrency(productDetails, productType, callback)
        }
    }

    /**
     * 解析展示价格、原价、币种以及是否有优惠，组装成 JSON 回调。
     */
    private fun extractPriceAndCurrency(
        productDetails: ProductDetails,
        productType: String,
        callback: (String?) -> Unit
    ) {
        // Prices are in micros, so 4_990_000 becomes "4.99". INAPP products and subscriptions with
        // a one-time price use that offer. Otherwise it scans subscription offers. An
        // INFINITE_RECURRING phase of an offer with a base plan sets the original price, and also
        // the display price while none is set. A FINITE_RECURRING phase of an offer with an offer
        // id sets the display price and hasOffer. Example: plan at 9.99, then offer 4.99 followed
        // by 9.99: original 9.99, display 4.99, hasOffer true.
        var displayPrice: String? = null
        var priceAmountMicros = 0L
        var originalDisplayPrice: String? = null
        var originalPriceAmountMicros = 0L
        var currencySymbol: String? = null
        var currencyCode: String? = null
        var hasOffer = false
        try {
            val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails
            if (productType == BillingClient.ProductType.INAPP) {
                if (oneTimeOffer != null) {
                    displayPrice = oneTimeOffer.formattedPrice
                    originalPriceAmountMicros = oneTimeOffer.priceAmountMicros
                    currencyCode = oneTimeOffer.priceCurrencyCode
                    // Currency.getInstance throws for an unknown code; the catch below turns that
                    // into a null callback.
                    currencySymbol = Currency.getInstance(currencyCode).getSymbol(Locale.US)
                    originalDisplayPrice = displayPrice
                    priceAmountMicros = originalPriceAmountMicros
                }
            } else if (oneTimeOffer != null && !TextUtils.isEmpty(oneTimeOffer.formattedPrice)) {
                displayPrice = oneTimeOffer.formattedPrice
                originalPriceAmountMicros = oneTimeOffer.priceAmountMicros
                currencyCode = oneTimeOffer.priceCurrencyCode
                currencySymbol = Currency.getInstance(currencyCode).getSymbol(Locale.US)
                originalDisplayPrice = displayPrice
                priceAmountMicros = originalPriceAmountMicros
            } else {
                val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                if (subscriptionOfferDetails != null && subscriptionOfferDetails.isNotEmpty()) {
                    for (offerDetails in subscriptionOfferDetails) {
                        val pricingPhaseList = offerDetails.pricingPhases.pricingPhaseList
                        if (pricingPhaseList.isEmpty()) {
                            continue
                        }
                        for (phase in pricingPhaseList) {
                            if (phase != null && phase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                                // 基础价格作为原价
                                if (!TextUtils.isEmpty(offerDetails.basePlanId)) {
                                    // Later base-plan phases overwrite the original price until
                                    // both an offer and an original price have been found.
                                    originalDisplayPrice = phase.formattedPrice
                                    originalPriceAmountMicros = phase.priceAmountMicros
                                    currencyCode = phase.priceCurrencyCode
                                    currencySymbol = Currency.getInstance(currencyCode).getSymbol(Locale.US)
                                    if (TextUtils.isEmpty(displayPrice)) {
                                        displayPrice = phase.formattedPrice
                                        priceAmountMicros = phase.priceAmountMicros
                                    }
                                }
                                // The INFINITE_RECURRING phase is fully handled above, so the
                                // offer checks below are skipped for it.
                                continue
                            }
                            if (phase == null || phase.recurrenceMode != ProductDetails.RecurrenceMode.FINITE_RECURRING ||
                                TextUtils.isEmpty(offerDetails.offerId)
                            ) {
                                continue
                            }
                            // 优惠价格作为展示价
                            displayPrice = phase.formattedPrice
                            priceAmountMicros = phase.priceAmountMicros
                            currencyCode = phase.priceCurrencyCode
                            currencySymbol = Currency.getInstance(currencyCode).getSymbol(Locale.US)
                            hasOffer = true
                            // Stops as soon as an offer price exists and an original price is
                            // known; otherwise the scan continues so a later base plan can still
                            // supply the original price.
                            if (!TextUtils.isEmpty(originalDisplayPrice)) {
                                break
                            }
                        }
                        if (hasOffer && !TextUtils.isEmpty(originalDisplayPrice)) {
                            break
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            log("extractPriceAndCurrency error: ${e.message}")
            e.printStackTrace()
            callback(null)
            return
        }
        // JSON is sent only with a display price, a currency symbol and positive micros; a display
        // phase of zero micros yields null.
        if (!TextUtils.isEmpty(displayPrice) && !TextUtils.isEmpty(currencySymbol) && priceAmountMicros > 0L) {
            // Formatted with US locale and two decimals, for example 12_990_000 micros gives
            // "12.99", independent of the device locale.
            val price = String.format(Locale.US, "%.2f", priceAmountMicros / 1E6)
            // Without original micros the original price falls back to the display price.
            val originalPrice = if (originalPriceAmountMicros > 0L) {
                String.format(Locale.US, "%.2f", originalPriceAmountMicros / 1E6)
            } else {
                price
            }
            val priceJson = Gson().toJson(
                mapOf(
                    "currency" to currencySymbol!!,
                    "currencyCode" to currencyCode!!,
                    "displayPrice" to displayPrice!!,
                    "price" to price,
                    "originalDisplayPrice" to (originalDisplayPrice ?: displayPrice),
                    "originalPrice" to originalPrice,
                    "hasOffer" to hasOffer
                )
            )
            log("extractPriceAndCurrency success: $priceJson")
            callback(priceJson)
            return
        }
        log("extractPriceAndCurrency: price or currency is empty, displayPrice=$displayPrice, currency=$currencySymbol, priceAmountMicros=$priceAmountMicros")
        callback(null)
    }

    /**
     * Shows the FEATURE_NOT_SUPPORTED dialog on the main thread, on the top Activity if it is
     * still alive, otherwise on the purchase's Activity. If neither is usable, the callback runs
     * at once. finalizeDialog lets the callback run only once, whether the dialog is dismissed or
     * showing it throws.
     */
    private fun showUnsupportedProductDialog(
        context: Activity,
        onDialogDismissed: () -> Unit
    ) {
        ThreadManager.getInstance().executeOnMainThread(Runnable {
            // 优先挂在仍存活的栈顶 Activity 上
            val dialogContext = ActivityManagerUtil.getCurrentAct()
                ?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: context
            if (dialogContext.isFinishing || dialogContext.isDestroyed) {
                onDialogDismissed.invoke()
                return@Runnable
            }

            var isDialogHandled = false
            val finalizeDialog = {
                if (!isDialogHandled) {
                    isDialogHandled = true
                    onDialogDismissed.invoke()
                }
            }

            log("Showing unsupported ProductDetails dialog on ${dialogContext.javaClass.simpleName}")
            try {
                NewCommonMessageDialog.Builder(dialogContext)
                    .setTitle(R.string.common_tip)
                    .setContent(R.string.member_feature_not_supported)
                    .setLeftText(R.string.common_cancel)
                    .setRightText(R.string.common_learn_more) {
                        try {
                            // "Learn more" opens the Play update help article in the system
                            // browser; a failure to open it is only logged.
                            AppUtils.gotoSystemBrowser(dialogContext, GOOGLE_PLAY_UPDATE_HELP_URL)
                        } catch (e: Throwable) {
                            log("Failed to open Google Play update help: ${e.message}")
                        }
                    }
                    .setOnDismissListener { finalizeDialog() }
                    .show()
            } catch (e: Throwable) {
                log("Failed to show unsupported ProductDetails dialog: ${e.message}")
                finalizeDialog()
            }
        })
    }

    /**
     * Any state other than "available", including an unset one, asks for a refresh.
     */
    internal fun shouldPrewarmStorefrontCountry(): Boolean =
        StorefrontCountryStore.getState() != "available"

    /**
     * Always refreshes whatever the current state; a failed connection is ignored.
     */
    fun prefetchStorefrontCountry(context: Context?) {
        if (context == null) {
            return
        }
        startTask(context, { refreshStorefrontCountry() })
    }

    /**
     * Runs only while the country is not yet available. On a failed connection it still calls the
     * provider, passing a null client.
     */
    fun prewarmStorefrontCountryOnAppStart(context: Context?) {
        if (context != null && shouldPrewarmStorefrontCountry()) {
            startTask(context, { refreshStorefrontCountry() }, {
                GooglePlayStorefrontCountryProvider.request(null)
            })
        }
    }

    /**
     * Asks the provider with the current client and posts its response code to the main handler,
     * where the retry chain decides whether to schedule another attempt.
     */
    internal fun refreshStorefrontCountry() {
        GooglePlayStorefrontCountryProvider.request(billingClient) { responseCode ->
            storefrontRetryHandler.post {
                storefrontRetryChain.onRequestFinished(responseCode)
            }
        }
    }

    /**
     * A retry reconnects on the application context. A failed connection feeds its code to the
     * chain just as a failed request would, so the chain can continue or stop.
     */
    private fun retryStorefrontCountry() {
        log("storefront country retry start")
        startTask(
            context = App.getInstance(),
            onSuccess = { refreshStorefrontCountry() },
            onFailure = { result ->
                storefrontRetryHandler.post {
                    storefrontRetryChain.onRequestFinished(result.responseCode)
                }
            }
        )
    }

    /**
     * Gives callers in the module a connected client. A null context gives DEVELOPER_ERROR, a
     * missing client after connection gives SERVICE_UNAVAILABLE, and connection failures go to
     * error unchanged.
     */
    internal fun withBillingClient(
        context: Context?,
        task: (BillingClient) -> Unit,
        error: (BillingResult) -> Unit
    ) {
        if (context == null) {
            error(
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
                    .setDebugMessage("No context for BillingClient")
                    .build()
            )
            return
        }
        startTask(context, {
            val client = billingClient
            if (client == null) {
                error(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
                        .setDebugMessage("BillingClient unavailable")
                        .build()
                )
            } else {
                task(client)
            }
        }, error)
    }

    /**
     * Carries the purchases left for membership handling; returning null instead means there is
     * nothing for dealResult.
     */
    private class MembershipPurchaseUpdate(
        val purchases: List<Purchase>?
    )

    /**
     * Takes the content session and whether a membership purchase is active under the lock, then
     * splits the update outside it. Ownership counts as known only for OK results. The
     * routeToSubscription list goes to the content session, and when keepAsIs is set,
     * routeToContent is returned for dealResult.
     */
    private fun dispatchContentPurchaseUpdate(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ): MembershipPurchaseUpdate? {
        val (contentSession, membershipActive) = synchronized(this) {
            contentPurchaseSession to (currentBean != null)
        }
        val split = splitContentPurchaseUpdate(
            ownershipKnown = billingResult.responseCode == BillingClient.BillingResponseCode.OK,
            APIs = purchases,
            shouldSplit = contentSession != null,
            dropContentWhenEmpty = membershipActive,
            owns = { contentSession?.owns(it) == true }
        )
        split.routeToSubscription?.let { contentSession?.onPurchasesUpdated(billingResult, it) }
        return if (split.keepAsIs) {
            MembershipPurchaseUpdate(split.routeToContent)
        } else null
    }

    /**
     * Refuses while a membership purchase or another content session is active, so membership and
     * content purchases never overlap through this call.
     */
    internal fun claimContentPurchase(session: ContentPurchaseBillingSession): Boolean = synchronized(this) {
        if (currentBean != null || contentPurchaseSession != null) return false
        contentPurchaseSession = session
        true
    }

    /**
     * Releases only the same session object, so a late release from an old session cannot clear a
     * newer one.
     */
    internal fun releaseContentPurchase(session: ContentPurchaseBillingSession) {
        synchronized(this) {
            if (contentPurchaseSession === session) {
                contentPurchaseSession = null
            }
        }
    }

    /**
     * The membership request carries the pending entry's purchase context, frozen at launch or
     * empty on the account path.
     */
    internal fun createNoOrderMembershipRequest(
        packageName: String,
        productId: String,
        purchaseToken: String,
        pending: GoogleNoOrderPurchasePending
    ): GoogleNoOrderMembershipRequest {
        return GoogleNoOrderMembershipRequest(
            packageName,
            productId,
            purchaseToken,
            pending.purchaseContext
        )
    }

    /**
     * Same fields as the membership request, sent to the PCOS endpoint.
     */
    internal fun createPcosNoOrderRequest(
        packageName: String,
        productId: String,
        purchaseToken: String,
        pending: GoogleNoOrderPurchasePending
    ): GooglePcosNoOrderRequest = GooglePcosNoOrderRequest(
        packageName,
        productId,
        purchaseToken,
        pending.purchaseContext
    )

    /**
     * Reports a purchase that cannot be launched. A missing Activity gives ERROR; a missing
     * product id alone gives DEVELOPER_ERROR, and when both are missing the Activity reason wins.
     * The logger can be replaced.
     */
    internal fun rejectUnlaunchablePurchase(
        missingActivity: Boolean,
        productId: String?,
        listener: GooglePlayBillingResult?,
        logger: (String) -> Unit = { AppLog.d(it) }
    ) {
        val (reason, responseCode) = if (missingActivity) {
            "no_foreground_activity" to BillingClient.BillingResponseCode.ERROR
        } else {
            "missing_product_id" to BillingClient.BillingResponseCode.DEVELOPER_ERROR
        }
        logger(
            "[GooglePlayBuy] rejected before launch, " +
                "reason=$reason, productId=$productId, hasCallback=${listener != null}"
        )
        listener?.result(
            false,
            "",
            "",
            BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage("Google Play purchase not launched: $reason")
                .build(),
            null
        )
    }

    /**
     * Does nothing unless finishFailure returns true, so one attempt reports at most once.
     * Non-notifying attempts only log the failure. Notifying attempts set the step and, when a
     * purchase is in flight, record the backend error and call error() with code 510, for which
     * getErrorString falls back to detailMsg. They then post MembershipCheckError.
     */
    private fun failNoOrderPurchase(
        attempt: GoogleNoOrderSubmissionCoordinator.Attempt,
        productType: String,
        detailMsg: String,
        errorCode: String?,
        httpCode: String?,
        purchaseTokenTag: String,
        startElapsedMs: Long,
        restoreSession: GooglePlayRestoreResultTracker.Session?
    ) {
        if (!attempt.finishFailure()) return
        GooglePlayRestoreResultTracker.onSubmissionFailed(restoreSession, errorCode, httpCode)
        val elapsedMs = SystemClock.elapsedRealtime() - startElapsedMs
        logNoOrderRecovery(
            "submission failed tokenTag=$purchaseTokenTag " +
                "httpCode=${httpCode.orEmpty()} errorCode=${errorCode.orEmpty()} elapsedMs=$elapsedMs"
        )
        if (!attempt.notifiesUser) return
        currentStep = "No-order purchase submission failed"
        currentBean?.let {
            captureBackendError(httpCode, errorCode)
            error(
                BillingResult.newBuilder()
                    .setDebugMessage(detailMsg)
                    .setResponseCode(510)
                    .build(),
                it.productId,
                it
            )
        }
        EventBus.getDefault().post(MembershipCheckError(productType))
    }

    /**
     * Picks the flow type from isNoOrder and reads the shared actualPayment and currency, so it
     * gives full values only after launchBillingFlow has set them.
     */
    fun buildPaymentPopupTrackProperties(bean: GooglePlayBillingBean): Map<String, Any?> {
        return PaymentPopupTrackProperties.build(
            bean.trackProperties,
            actualPayment,
            currency,
            bean.orderId,
            if (bean.isNoOrder) {
                PaymentPopupTrackFlowType.PAY_FIRST_NO_ORDER
            } else {
                PaymentPopupTrackFlowType.ORDER_FIRST
            }
        )
    }

    /**
     * 请求商品信息
     * 适用于[订阅]类型商品 及 通用的[一次性购买]商品（适用于有些平台通用的订阅商品）
     * @param productIdMap 商品id 的列表
     *        sku (String) -> basePlanId (String)
     * @param productType BillingClient.ProductType.SUBS（订阅）INAPP（一次性商品）
     */
    private fun getSkuDetails(
        productIdMap: Map<String, String>,
        productType: String
    ) {
        // Fetches prices for every key of productIdMap and posts them as a JSON map in
        // MembershipProductData(2, ...). A FEATURE_NOT_SUPPORTED cached check posts an empty map
        // instead, and an empty result list posts nothing. The query's response code is not
        // checked. Keys: the product id maps to "price/<map value>", plus "<id>_price_amount",
        // "<id>_discount1", "<id>_discount1_price_amount", and currency and currencyCode, which
        // are shared by all products and overwritten as products are read.
        val client = billingClient ?: return
        val productSupport = productDetailsSupportResult
        if (productSupport != null && shouldShowUnsupportedProductDialog(productSupport.responseCode)) {
            EventBus.getDefault().post(MembershipProductData(2, Gson().toJson(emptyMap<String, Any>())))
            return
        }
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        for ((key, value) in productIdMap) {
            println("Key: $key, Value: $value")
            // newBuilder
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(key)
                .setProductType(productType)
                .build()
            // 商品id可以是一次性商品的，也可以是订阅商品的
            productList.add(product)
        }

        log("productList:Size, " + productList.size + ", productType: $productType")

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList)
        // Only the details list is read; a failed query shows up as an empty list.
        client.queryProductDetailsAsync(
            queryProductDetailsParams.build()
        ) { _, productDetailsResult ->
            val productDetailsList = productDetailsResult.productDetailsList
            log("productDetailsList:Size, " + productDetailsList.size + ", unfetchedProductList:Size, " + productDetailsResult.unfetchedProductList.size)

            val priceMap = mutableMapOf<String, Any?>()
            if (productDetailsList.isNotEmpty()) {
                productDetailsList.forEach {
                    // Each product is parsed in its own try, so one bad entry is skipped without
                    // dropping the others.
                    try {
                        val productId = it.productId
                        if (productType == BillingClient.ProductType.INAPP) { // 一次性商品
                            val phases = it.oneTimePurchaseOfferDetails
                            if (phases != null) {
                                val price = phases.formattedPrice
                                val priceAmountMicros = phases.priceAmountMicros
                                val priceCurrencyCode = phases.priceCurrencyCode
                                if (!TextUtils.isEmpty(price)) {
                                    // Example: map entry "p1" to "monthly" with price "$4.99"
                                    // gives "p1" = "$4.99/monthly".
                                    priceMap[productId] = "$price/${productIdMap[productId]}"
                                    priceMap["${productId}_price_amount"] = priceAmountMicros
                                    priceMap["currency"] = Currency.getInstance(priceCurrencyCode).getSymbol(Locale.US)
                                    priceMap["currencyCode"] = priceCurrencyCode
                                }
                            }
                        } else { // 订阅商品
                            val phases = it.oneTimePurchaseOfferDetails
                            if (phases != null) {
                                val price = phases.formattedPrice
                                // A subscription with a one-time price stores only the price
                                // string, with no amount or currency, and its offers are not
                                // scanned.
                                if (!TextUtils.isEmpty(price)) { // 一次性支付的订阅类型
                                    priceMap[productId] = "$price/${productIdMap[productId]}"
                                    return@forEach
                                }
                            }

                            it.subscriptionOfferDetails?.let { subscriptionDetails ->
                                println("subscriptionOfferDetails: $subscriptionDetails")
                                subscriptionDetails.forEach { subscriptionOfferDetails ->
                                    val phases = subscriptionOfferDetails.pricingPhases.pricingPhaseList
                                    if (phases.isNotEmpty()) {
                                        // 遍历所有定价阶段
                                        phases.forEach {
                                            // Every base-plan phase overwrites the product's
                                            // price, so the last base plan read wins.
                                            if (it != null && it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING) { // 当前商品绑定的 基础类型
                                                val basePlanId = subscriptionOfferDetails.basePlanId
                                                if (!TextUtils.isEmpty(basePlanId)) {
                                                    priceMap[productId] = "${it.formattedPrice}/${productIdMap[productId]}"
                                                    priceMap["${productId}_price_amount"] = it.priceAmountMicros
                                                }
                                            } else if (it != null && it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                                                // 特价优惠
                                                val offerId = subscriptionOfferDetails.offerId
                                                // Only offers with an offer id count as discounts,
                                                // and the last finite offer phase read wins.
                                                if (!TextUtils.isEmpty(offerId)) {
                                                    priceMap["${productId}_discount1"] = it.formattedPrice
                                                    priceMap["${productId}_discount1_price_amount"] = it.priceAmountMicros
                                                }
                                            }
                                            // Set from every phase, so the last phase of the last
                                            // product determines the shared currency fields.
                                            priceMap["currency"] = Currency.getInstance(it.priceCurrencyCode).getSymbol(Locale.US)
                                            priceMap["currencyCode"] = it.priceCurrencyCode
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Posted only when details came back, so listeners get no event for an empty
                // result.
                val priceJson = Gson().toJson(priceMap)
                println("priceMap: $priceJson")
                EventBus.getDefault().post(MembershipProductData(2, priceJson))
            }
        }
    }


}
