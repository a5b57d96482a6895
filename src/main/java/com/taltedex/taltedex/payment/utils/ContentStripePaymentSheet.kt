/*
 * Entry point between the Flutter method channel and the payment coordinator. handleMethodCall
 * passes the raw arguments to the coordinator, which validates them and launches a host activity.
 * The host activity then reports back through the internal attach, present, deliver, back-press
 * and detach calls, all keyed by requestId. Every reply the coordinator produces is logged and
 * forwarded to the channel result on the main thread.
 */
package com.taltedex.taltedex.payment.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.taltedex.taltedex.payment.ContentStripePaymentSheetActivity
import com.stripe.android.paymentsheet.PaymentSheetResult
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * Bridges the Flutter method channel to a host activity that presents the Stripe PaymentSheet,
 * and returns one reply to Flutter.
 */
object ContentStripePaymentSheet {

    private const val TAG = "ContentStripePaymentSheet"

    // Main-thread dispatcher for replies that may originate off the main thread.
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One coordinator is shared by all calls. When there is no foreground activity, error() throws
     * inside launchHost, and the coordinator's start catches that and settles the session as
     * failed. The zero transition animations make the host appear without a visible animation.
     */
    private val coordinator = ContentStripePaymentSheetCoordinator(
        launchHost = { request, requestId ->
            val activity = ActivityManagerUtil.getCurrentAct()
                ?: error("No foreground activity to host the payment sheet")
            AppLog.i("$TAG launch, orderId=${request.orderId}")
            activity.startActivity(ContentStripePaymentSheetActivity.intent(activity, requestId))
            activity.overridePendingTransition(0, 0)
        },
        nowMillis = { System.currentTimeMillis() },
    )

    @JvmStatic
    fun handleMethodCall(arguments: Any?, result: MethodChannel.Result) {
        coordinator.start(arguments) { reply ->
            AppLog.i("$TAG reply ${reply[ContentStripePaymentSheetReply.KEY_STATUS]}")
            replyOnMainThread(result, reply)
        }
    }

    // --- Host lifecycle entry points; the logic lives in the coordinator ---

    internal fun attachHost(requestId: Long): ContentStripePaymentSheetRequest? =
        coordinator.attachHost(requestId)

    /**
     * Converts the raw PaymentSheet result through the mapper, then follows the same path as an
     * already-mapped outcome.
     */
    internal fun deliver(requestId: Long, sheetResult: PaymentSheetResult) =
        deliver(requestId, ContentStripeSheetResultMapper.map(sheetResult))

    internal fun deliver(requestId: Long, outcome: ContentStripeSheetOutcome) {
        coordinator.deliver(requestId, outcome)
    }

    internal fun detachHost(requestId: Long, closed: Boolean) {
        coordinator.detachHost(requestId, closed)
    }

    internal fun onHostBackPressed(requestId: Long): Boolean = coordinator.hostBackPressed(requestId)

    internal fun markSheetPresented(requestId: Long) = coordinator.markSheetPresented(requestId)

    private fun replyOnMainThread(result: MethodChannel.Result, reply: Map<String, Any>) {
        // A failing success() call is logged instead of thrown.
        val send = Runnable {
            try {
                result.success(reply)
            } catch (e: IllegalStateException) {
                AppLog.e("$TAG reply error: ${e.message}")
            }
        }
        // Runs inline when already on the main looper, so a main-thread reply is not delayed by a
        // post; otherwise the reply is queued on the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run()
        } else {
            mainHandler.post(send)
        }
    }
}
