/*
 * Activity that presents the Stripe PaymentSheet for a request held by ContentStripePaymentSheet,
 * identified by a Long id in the launch intent. onCreate reads the id and builds the sheet with a
 * callback that delivers the result and finishes. It then attaches to the registry and closes at
 * once if no request is found. The sheet is presented only on a fresh start, not when the activity
 * is rebuilt from saved state. onDestroy detaches from the registry, and back presses close the
 * host only when the registry agrees.
 */
package com.taltedex.taltedex.payment

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.taltedex.taltedex.payment.utils.ContentStripePaymentSheet
import com.taltedex.taltedex.payment.utils.ContentStripePaymentSheetRequest
import com.taltedex.taltedex.payment.utils.ContentStripeSheetOutcome
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ButtonCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ToolbarCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2UiCustomization
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity
import taltedex.eh.com.utillibrary.log.AppLog
import java.util.Locale

/**
 * Hosts the Stripe PaymentSheet for a request registered in [ContentStripePaymentSheet].
 */
internal class ContentStripePaymentSheetActivity : RootBaseActivity() {
    internal companion object {
        private const val EXTRA_REQUEST_ID = "contentStripePaymentSheetRequestId"
        /**
         * Used when the intent has no id extra; this value is still passed to the registry calls.
         */
        private const val NO_REQUEST = -1L
        /**
         * Passed to Stripe3ds2Config.setTimeout when the 3DS UI is configured.
         */
        private const val THREE_DS_TIMEOUT_MINUTES = 5
        /**
         * Each of these button types receives the same brand-coloured customization.
         */
        private val THREE_DS_BUTTON_TYPES = listOf(
            Stripe3ds2UiCustomization.ButtonType.SUBMIT,
            Stripe3ds2UiCustomization.ButtonType.CONTINUE,
            Stripe3ds2UiCustomization.ButtonType.NEXT,
            Stripe3ds2UiCustomization.ButtonType.SELECT,
            Stripe3ds2UiCustomization.ButtonType.RESEND,
        )

        /**
         * The intent carries only the id; the request data itself stays in
         * ContentStripePaymentSheet.
         */
        internal fun intent(context: Context, requestId: Long): Intent =
            Intent(context, ContentStripePaymentSheetActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, requestId)

        // Formats only the RGB part of the color; alpha is dropped.
        private fun toHex(color: Int): String = String.format(
            Locale.US,
            "#%06X",
            color and 0x00FFFFFF,
        )
    }

    /**
     * Read once in onCreate and used as the key for every later registry call.
     */
    private var requestId = NO_REQUEST
    /**
     * Assigned in onCreate before any path can present the sheet or deliver a result.
     */
    private lateinit var paymentSheet: PaymentSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked to portrait on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requestId = intent?.getLongExtra(EXTRA_REQUEST_ID, NO_REQUEST) ?: NO_REQUEST
        // Built during onCreate, as the Stripe SDK requires, and before the early return. Each
        // result is forwarded under the current requestId, and then the activity finishes.
        paymentSheet = PaymentSheet(this) { result ->
            ContentStripePaymentSheet.deliver(requestId, result)
            closeHost()
        }
        // A null request closes the host without calling deliver or presenting anything.
        val request = ContentStripePaymentSheet.attachHost(requestId)
        if (request == null) {
            closeHost()
            return
        }
        // A rebuilt activity skips presenting, so a second sheet is not opened over one that is
        // already shown.
        if (savedInstanceState == null) {
            present(request)
        }
    }

    override fun onDestroy() {
        // isFinishing is true for a final close and false when the activity is destroyed only to
        // be recreated.
        ContentStripePaymentSheet.detachHost(requestId, isFinishing)
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // super is not called, so back is swallowed unless the registry returns true.
        if (ContentStripePaymentSheet.onHostBackPressed(requestId)) {
            closeHost()
        }
    }

    /**
     * The order matters: the 3DS UI is set up, then the publishable key is initialised, then the
     * sheet is shown. The sheet is marked presented only if presenting did not throw.
     */
    private fun present(request: ContentStripePaymentSheetRequest) {
        applyThreeDsUi()
        try {
            PaymentConfiguration.init(applicationContext, request.publishableKey)
            paymentSheet.presentWithPaymentIntent(
                request.clientSecret,
                PaymentSheet.Configuration.Builder(request.merchantDisplayName).build(),
            )
            ContentStripePaymentSheet.markSheetPresented(requestId)
        } catch (e: RuntimeException) {
            // Only the exception class name is logged; the failure is then delivered as an outcome
            // and the host closes.
            AppLog.e("ContentStripePaymentSheetActivity present error: ${e.javaClass.simpleName}")
            ContentStripePaymentSheet.deliver(
                requestId,
                ContentStripeSheetOutcome.failedBy(e),
            )
            closeHost()
        }
    }

    /**
     * Any RuntimeException here is only logged at info level, and presenting continues with the
     * SDK's default 3DS look.
     */
    private fun applyThreeDsUi() {
        try {
            // Alpha is dropped by toHex, e.g. 0xFF1A73E8 becomes "#1A73E8".
            val brand = toHex(ContextCompat.getColor(this, com.taltedex.taltedex.common.biz.R.color.brand_primary))
            val text = toHex(ContextCompat.getColor(this, R.color.payment_stripe_3ds_text))
            val button = Stripe3ds2ButtonCustomization.Builder()
                .setBackgroundColor(brand)
                .setTextColor(text)
                .build()
            val ui = Stripe3ds2UiCustomization.Builder()
                .setToolbarCustomization(
                    Stripe3ds2ToolbarCustomization.Builder()
                        .setBackgroundColor(brand)
                        .setTextColor(text)
                        .build(),
                )
            // The same button customization object is registered for every listed type.
            for (type in THREE_DS_BUTTON_TYPES) {
                ui.setButtonCustomization(button, type)
            }
            PaymentAuthConfig.init(
                PaymentAuthConfig.Builder()
                    .set3ds2Config(
                        PaymentAuthConfig.Stripe3ds2Config.Builder()
                            .setTimeout(THREE_DS_TIMEOUT_MINUTES)
                            .setUiCustomization(ui.build())
                            .build(),
                    )
                    .build(),
            )
        } catch (e: RuntimeException) {
            AppLog.i("ContentStripePaymentSheetActivity 3ds ui error: ${e.javaClass.simpleName}")
        }
    }

    /**
     * Called from the result callback, a missing request, a present failure and an approved back
     * press.
     */
    private fun closeHost() {
        finish()
        // Finish without a transition animation.
        overridePendingTransition(0, 0)
    }
}
