/*
 * Wires up the Pulse SDK and routes every public call to a single PulseCore built by configure.
 * configure assembles the core from storage, an OkHttp client, worker executors, a main-thread
 * scheduler and an activity lifecycle tracker, and then starts a network monitor. Until configure
 * runs, core is null and the calls that forward to it do nothing. Handlers stored on this object
 * are read through lambdas each time they are used, so setting them later still takes effect. Push
 * receipts bypass the core and are written to a file inbox, so they can be recorded before
 * configure runs.
 */
package com.taltedex.pulse.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.taltedex.pulse.sdk.internal.DecideClient
import com.taltedex.pulse.sdk.internal.FileQueueStorage
import com.taltedex.pulse.sdk.internal.PrintLogger
import com.taltedex.pulse.sdk.internal.PulseCore
import com.taltedex.pulse.sdk.internal.PulseLogLevel
import com.taltedex.pulse.sdk.internal.PushReceiptPayload
import com.taltedex.pulse.sdk.internal.ReceiptInbox
import com.taltedex.pulse.sdk.internal.SystemClock
import com.taltedex.pulse.sdk.internal.WarmImagePreloader
import com.taltedex.pulse.sdk.ui.ActivityModalPresenter
import com.taltedex.pulse.sdk.ui.AndroidActionExecutor
import com.taltedex.pulse.sdk.ui.AndroidLifecycle
import com.taltedex.pulse.sdk.ui.OkHttpImagePreloader
import com.taltedex.pulse.sdk.ui.SharedPrefsStore
import com.taltedex.pulse.sdk.ui.defaultConfiguration
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

/** Public entry point of the Pulse SDK. */
public object Pulse {

    /**
     * Null until configure finishes. Every forwarding call uses a safe call on it, so calls made
     * earlier are silently dropped.
     */
    @Volatile private var core: PulseCore? = null
    @Volatile private var deeplinkHandler: ((Activity, String) -> Unit)? = null
    @Volatile private var deeplinkResultHandler: ((Uri, PulseActionContext) -> Boolean)? = null
    @Volatile private var buttonTapHandler: ((PulseActionContext) -> Unit)? = null
    @Volatile private var animationViewProvider: ((Activity, PulseAnimationRequest) -> View?)? = null

    /**
     * Held weakly so Pulse does not keep a finished activity alive. actionHost falls back to the
     * resumed activity when this is null or cleared.
     */
    private var hostActivity: WeakReference<Activity>? = null
    private var lifecycle: AndroidLifecycle? = null

    /** Sets up the SDK once; later calls are ignored. */
    @JvmStatic
    @JvmOverloads
    public fun configure(
        context: Context,
        baseUrl: String,
        appId: String,
        customize: (PulseConfiguration) -> PulseConfiguration = { it },
    ) {
        // A second call logs a warning and returns, so only the first call's configuration is ever
        // used.
        if (core != null) {
            PrintLogger().log(PulseLogLevel.WARN, "Pulse.configure called twice; ignored")
            return
        }
        val config = customize(defaultConfiguration(context, baseUrl, appId))
        val log = PrintLogger()
        val http = OkHttpClient()
        val main = Handler(Looper.getMainLooper())
        // Inside these lambdas, core refers to the object's field, because the local val is
        // declared later. Background and foreground events therefore do nothing until the field is
        // assigned below.
        val lc = AndroidLifecycle(
            onBackground = { core?.appDidEnterBackground() },
            onForeground = { core?.appWillEnterForeground() },
        )
        lifecycle = lc
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lc)

        // actionsFactory reads the handler fields through lambdas at use time, not at configure
        // time. The main executor is a single daemon thread, image warming uses two daemon
        // threads, and the scheduler posts delayed work to the main looper.
        val core = PulseCore(
            config = config,
            clock = SystemClock(),
            logger = log,
            kvStore = SharedPrefsStore(context),
            okHttp = http,
            queueStorage = FileQueueStorage(File(context.applicationContext.filesDir, "pulse/outcome_queue.json")),
            images = WarmImagePreloader(OkHttpImagePreloader(http), Executors.newFixedThreadPool(2) { r ->
                Thread(r, "pulse-sdk-warm").apply { isDaemon = true }
            }),
            actionsFactory = { _ ->
                AndroidActionExecutor(
                    hostActivity = { actionHost(hostActivity?.get(), lc) },
                    lifecycle = lc,
                    deeplinkHandler = { deeplinkHandler },
                    deeplinkResultHandler = { deeplinkResultHandler },
                    buttonTapHandler = { buttonTapHandler },
                    logger = log,
                )
            },
            executor = Executors.newSingleThreadExecutor { r ->
                Thread(r, "pulse-sdk").apply { isDaemon = true }
            },
            receiptInbox = receiptInbox(context),
            scheduler = { delayMs, work -> main.postDelayed(work, delayMs) },
        )
        // Builds a presenter for whichever activity is resumed at the moment of the call, or
        // yields null when none is.
        core.currentPresenter = {
            lc.resumedActivity()?.let { presenterFor(it, core) }
        }
        // Set only after the core exists, because the callback calls into it directly.
        lc.onResumed = { core.onHostResumed() }
        // The field is published only after all wiring is done, so another thread reading the
        // volatile field sees a fully set-up core.
        this.core = core
        // Receipts put in the inbox while core was still null got no notification. This call gives
        // the core that same signal once it exists.
        core.onPushReceiptRecorded()
        startNetworkMonitor(context)
    }

    /** Remembers the host activity and presents pending content if it is ready. */
    @JvmStatic
    public fun presentIfReady(activity: Activity) {
        // The activity is remembered even before configure, so later actions can use it as their
        // host.
        hostActivity = WeakReference(activity)
        core?.let { it.presentIfReady(presenterFor(activity, it)) }
    }

    /**
     * Before configure, this returns diagnostics that carry only the global receipt-inbox drop
     * counter.
     */
    @JvmStatic
    public fun getDiagnostics(): PulseDiagnostics =
        core?.diagnostics ?: PulseDiagnostics(receiptInboxDropped = ReceiptInbox.dropped.get())

    @JvmStatic
    @JvmOverloads
    public fun homeOpen(conditionTarget: String? = null) {
        core?.homeOpen(conditionTarget)
    }

    // MARK: - Push receipts

    /**
     * Persist a decision_id tapped from a push into the durable receipt inbox.
     * Blank ids are ignored, never recorded.
     * @return whether the receipt entered the inbox
     */
    @JvmStatic
    @JvmOverloads
    public fun recordPushReceipt(
        context: Context,
        decisionId: String,
        tappedAtMillis: Long = System.currentTimeMillis(),
        source: PulseReceiptSource = PulseReceiptSource.FCM_SERVICE,
    ): Boolean = runCatching {
        // The return exits the whole function, because runCatching is inline. Any exception thrown
        // here or by the inbox becomes false.
        if (PushReceiptPayload.isServerBlank(decisionId)) return false
        // A fresh inbox on the same directory is used, so recording works whether or not configure
        // has run.
        val recorded = receiptInbox(context).put(decisionId, tappedAtMillis, source.wire)
        if (recorded) core?.onPushReceiptRecorded()
        recorded
    }.getOrDefault(false)

    /** Convenience: reads the decision id from the push `data` map. */
    @JvmStatic
    @JvmOverloads
    public fun recordPushReceipt(
        context: Context,
        data: Map<String, String>,
        tappedAtMillis: Long = System.currentTimeMillis(),
        source: PulseReceiptSource = PulseReceiptSource.FCM_SERVICE,
    ): Boolean = PushReceiptPayload.decisionId(data)?.let { recordPushReceipt(context, it, tappedAtMillis, source) } ?: false

    // MARK: - Device registry

    /** Reports the push token together with the current OS push permission. */
    @JvmStatic
    public fun reportDevice(fcmToken: String?, pushPermission: PulsePushPermission) {
        core?.reportDevice(fcmToken, pushPermission)
    }

    @JvmStatic
    public fun flushOutcomes() {
        // The flush runs on the core's single worker thread, not on the caller's thread.
        core?.let { c -> c.executor.execute { c.outcomes.flush() } }
    }

    // MARK: - Slot calls

    @JvmStatic
    @JvmOverloads
    public fun screenEnter(activity: Activity, screen: String, conditionTarget: String? = null) =
        core?.let { syncSlot(it, activity, "screen_enter", conditionTarget, "screen", screen) } ?: Unit

    /**
     * Uses the same slot path as screenEnter, with the slot name after_log and the hint key event.
     */
    @JvmStatic
    @JvmOverloads
    public fun afterLog(activity: Activity, logType: String, conditionTarget: String? = null) =
        core?.let { syncSlot(it, activity, "after_log", conditionTarget, "event", logType) } ?: Unit

    @JvmStatic
    public fun clearHost() {
        // Drops both the remembered activity and the core's host state.
        hostActivity = null
        core?.clearHost()
    }

    /**
     * Without a core, finished runs at once on the caller's thread. Otherwise it is posted to the
     * main thread when the core completes.
     */
    @JvmStatic
    @JvmOverloads
    public fun clearToken(finished: (() -> Unit)? = null) {
        val c = core
        if (c == null) {
            finished?.invoke()
            return
        }
        val main = Handler(Looper.getMainLooper())
        c.clearToken(finished?.let { cb -> { main.post { cb() }; Unit } })
    }

    // MARK: - Customization (all optional)

    @JvmStatic
    public fun setSuppressed(v: Boolean) { core?.setSuppressed(v) }
    @JvmStatic
    public fun setHoldPresentation(v: Boolean) { core?.setHoldPresentation(v) }
    /**
     * These handler fields live on Pulse itself, so they can be set before configure. By contrast,
     * setSuppressed, setHoldPresentation, setAppFieldsProvider and setTokenProvider are lost while
     * core is null.
     */
    @JvmStatic
    public fun setDeeplinkHandler(handler: ((Activity, String) -> Unit)?) { deeplinkHandler = handler }
    @JvmStatic
    public fun setDeeplinkHandlerWithResult(handler: ((Uri, PulseActionContext) -> Boolean)?) { deeplinkResultHandler = handler }
    @JvmStatic
    public fun setButtonTapHandler(handler: ((PulseActionContext) -> Unit)?) { buttonTapHandler = handler }
    @JvmStatic
    public fun setAppFieldsProvider(provider: PulseAppFieldsProvider?) { core?.setAppFieldsProvider(provider) }
    @JvmStatic
    public fun setAnimationViewProvider(provider: ((Activity, PulseAnimationRequest) -> View?)?) { animationViewProvider = provider }

    @JvmStatic
    public fun setTokenProvider(provider: PulseTokenProvider?) { core?.setTokenProvider(provider) }

    /**
     * The slot call goes ahead even when the hint is rejected, just with empty params. For
     * example, screenEnter(a, "home") sends {"screen" to sanitized "home"} when the hint passes,
     * and {} when it does not.
     */
    private fun syncSlot(core: PulseCore, activity: Activity, name: String, conditionTarget: String?, hintKey: String, hintValue: String) {
        val sanitized = DecideClient.sanitizedHint(hintValue)
        if (sanitized == null) PrintLogger().log(PulseLogLevel.DEBUG, "$name: hint dropped (empty / too long / forbidden)")
        val params = sanitized?.let { mapOf(hintKey to it) } ?: emptyMap()
        core.syncSlot(name, conditionTarget, params, presenterFor(activity, core))
    }

    /**
     * lifecycle is read once per presenter. If lifecycle is null, isResumed reports every activity
     * as resumed.
     */
    private fun presenterFor(activity: Activity, core: PulseCore): ActivityModalPresenter {
        val lc = lifecycle
        return ActivityModalPresenter(
            activity = activity,
            dismissOnOutsideTap = core.config.dismissOnOutsideTap,
            isResumed = { a -> lc?.isResumed(a) ?: true },
            animationProvider = { animationViewProvider },
        )
    }

    /**
     * Points at the same directory on each call, so separate instances share one durable inbox.
     */
    private fun receiptInbox(context: Context): ReceiptInbox =
        ReceiptInbox(File(context.applicationContext.filesDir, "pulse/receipt_inbox"))

    private fun startNetworkMonitor(context: Context) {
        // registerDefaultNetworkCallback needs API level N. On older devices, outcomes are flushed
        // only by explicit calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // Any failure while registering is swallowed, so configure still completes.
        runCatching {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                // Each time a default network becomes available, queued outcomes are flushed.
                override fun onAvailable(network: Network) { flushOutcomes() }
            })
        }
    }

    /** The remembered host activity, else the currently resumed one. */
    internal fun actionHost(activity: Activity?, lifecycle: AndroidLifecycle?): Activity? =
        activity ?: lifecycle?.resumedActivity()
}
