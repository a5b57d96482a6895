/*
 * Turns host lifecycle calls and slot requests into fetched decisions that are either shown at
 * once by the modal controller or parked in a delayed queue. Its constructor wires the token
 * store, HTTP client, device registrar, decide client, decision store, outcome queue and modal
 * controller to each other. Session state changes run as tasks on the core executor, while
 * syncSlot network calls run on syncSender and post their results back to it. An epoch counter,
 * bumped on each token clear, lets late responses be dropped. The modal host generation, read on
 * the caller's thread, lets requests made before clearHost be ignored.
 */
package com.taltedex.pulse.sdk.internal

import com.taltedex.pulse.sdk.PulseActionContext
import com.taltedex.pulse.sdk.PulseAppFieldsProvider
import com.taltedex.pulse.sdk.PulseConfiguration
import com.taltedex.pulse.sdk.PulseDiagnostics
import com.taltedex.pulse.sdk.PulsePushPermission
import com.taltedex.pulse.sdk.PulseTokenProvider
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient

/** 会话状态机：生命周期事件 → decide → 缓存 → 展示。 */
internal class PulseCore(
    val config: PulseConfiguration,
    private val clock: Clock,
    private val logger: PulseLogging,
    kvStore: KeyValueStore,
    okHttp: OkHttpClient,
    queueStorage: QueueStorage,
    images: ImagePreloading,
    actionsFactory: (PulseCore) -> ActionExecuting,
    val executor: Executor,
    val registry: TemplateRegistry = TemplateRegistry.standard(),
    // 清 token 通知平台走独立线程，不占核心串行队。
    logoutSender: Executor =
        Executor { runnable -> Thread(runnable, "pulse-sdk-logout").apply { isDaemon = true }.start() },
    // syncSlot 发起的 /decide 的发送执行器。和核心串行队分开，核心队不被网络阻塞。
    private val syncSender: Executor =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "pulse-sdk-sync").apply { isDaemon = true } },
    // 宿主的推送回执 inbox；null 时不接入。receiptUploader 只跑上传。
    val receiptInbox: ReceiptInbox? = null,
    private val receiptUploader: Executor =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "pulse-sdk-receipt").apply { isDaemon = true } },
    private val scheduler: (Long, () -> Unit) -> Unit,
) {
    // Resolved once at construction, so the registrar, decide client and event factory all use the
    // same install id.
    val installId: String = InstallId.resolve(kvStore)
    val tokenStore: TokenStore = TokenStore(clock, config.tokenRefreshLeewayMs)
    // Property initializers run top to bottom, so tokenStore must exist before http, and http
    // before the clients and queue built from it below.
    val http: HttpClient = HttpClient(config, okHttp, tokenStore, logger, clock)
    val device: DeviceRegistrar =
        DeviceRegistrar(config, http, tokenStore, installId, registry, logger, executor, logoutSender, scheduler)
    val decide: DecideClient = DecideClient(config, http, installId, clock, logger, registry)
    val validate: ValidateClient = ValidateClient(config, http, logger)
    val store: DecisionStore = DecisionStore(clock)
    val factory: OutcomeEventFactory = OutcomeEventFactory(config, installId, clock)
    val outcomes: OutcomeQueue = OutcomeQueue(config, http, queueStorage, clock, logger)
    // 延迟队列到点展示时取用的呈现器来源，默认取当前 host。
    @Volatile var currentPresenter: () -> ModalPresenting? = { host }

    // 当前宿主呈现器，由 presentIfReady 设置、clearHost 清除。
    @Volatile private var host: ModalPresenting? = null
    // The modal controller needs an ActionExecuting before actionsFactory can be given a finished
    // PulseCore, so it gets this proxy and the delegate is filled in by init.
    private val actionsProxy = object : ActionExecuting {
        var delegate: ActionExecuting? = null
        override fun execute(action: PulseAction, context: PulseActionContext, anchor: Any?) {
            delegate?.execute(action, context, anchor)
        }
        override fun openRedirect(
            action: PulseAction,
            context: PulseActionContext,
            anchor: Any?,
            canOpen: () -> Boolean,
            result: (Boolean?) -> Unit,
        ) {
            // With no delegate the safe call yields null, so the elvis reports false to the caller
            // instead of leaving result uncalled.
            delegate?.openRedirect(action, context, anchor, canOpen, result)
                ?: result(false)
        }
        override fun requestPushPermission(callback: (PulsePushPermission) -> Unit, anchor: Any?) {
            // Without a delegate the callback still fires, with NOT_DETERMINED.
            delegate?.requestPushPermission(callback, anchor)
                ?: callback(PulsePushPermission.NOT_DETERMINED)
        }
    }
    val modal: ModalController =
        ModalController(config, store, registry, factory, outcomes, images, validate, actionsProxy, logger, executor, clock)

    // Warming runs only when the preloader also implements WarmImagePreloader; otherwise
    // enqueueDelayed stops after enqueueing.
    private val warmer: WarmImagePreloader? = images as? WarmImagePreloader

    // token 清除代计数；异步响应回到核心队时据此丢弃跨清除的结果。
    @Volatile private var epoch: Int = 0

    // 会话边界：会话内多次 homeOpen 只在首次拉取；clearToken 或长时间后台后重置。
    private var sessionIsNew: Boolean = true
    // hasCalledHomeOpen and lastAppMode let a return from a long background repeat the last
    // homeOpen.
    private var hasCalledHomeOpen: Boolean = false
    private var lastAppMode: String? = null
    // 为 true 时不拉取、不展示决策。
    @Volatile private var suppressed: Boolean = false

    // 宿主显式挂起标记：为 true 时延迟队列不释放。
    @Volatile private var hold: Boolean = false
    // Read by the delayed queue's canRelease, so nothing is released while the app is in the
    // background.
    @Volatile private var inBackgroundNow: Boolean = false

    // 同一槽位请求在途时再次触发直接跳过，不排第二个请求。
    private val syncInFlight = HashSet<String>()

    // 带展示延迟的决策，到点后经 release 展示。
    val delayed: DelayedQueue =
        DelayedQueue(clock, scheduler, executor, logger).apply {
            // Release requires all three: foreground, no host hold, and no modal on screen.
            canRelease = { !inBackgroundNow && !hold && !modal.isPresenting }
            isSuppressed = { this@PulseCore.suppressed }
            // 到点即展示；没有可用呈现器时返回 false。
            release = { decision ->
                currentPresenter.invoke()?.let { p ->
                    modal.presentNow(decision, p, null, clock.monotonic() + config.syncSlotPresentBudgetMs) {
                        // A decision the modal hands back through this callback goes back into the
                        // delayed queue.
                        delayed.requeue(it)
                    }
                    // true tells the queue the decision was handed to a presenter; false means
                    // currentPresenter returned null.
                    true
                } ?: false
            }
        }

    init {
        // Only a warning: every present deadline below is built from syncSlotPresentBudgetMs,
        // never from syncSlotPresentTimeoutMs.
        if (config.syncSlotPresentTimeoutMs != config.syncSlotPresentBudgetMs) {
            logger.log(
                PulseLogLevel.WARN,
                "syncSlotPresentTimeoutMs ${config.syncSlotPresentTimeoutMs} out of range; clamped to ${config.syncSlotPresentBudgetMs}",
            )
        }
        // Runs after every property, including modal, is initialized, because the factory receives
        // this instance.
        actionsProxy.delegate = actionsFactory(this)
        modal.onPushPermissionResult = { result -> device.report(device.lastPushToken, result) }
        modal.isSuppressed = { suppressed }
        // Posted to the executor so the delayed queue is only touched on the core queue.
        modal.onIdle = { executor.execute { delayed.modalIdle() } }
    }

    fun clearHost() {
        // Bumping first makes generations captured by pending syncSlot and presentIfReady calls
        // stale before the host is dropped.
        modal.bumpHostGeneration()
        host = null
    }

    fun clearToken(onCleared: (() -> Unit)?) {
        // Runs on the caller's thread right away; the rest of the clear waits its turn on the core
        // queue.
        modal.cancelPreparation(true)
        executor.execute { clearTokenLocked(onClear = onCleared) }
    }

    /** 核心串行队内执行。 */
    private fun clearTokenLocked(onClear: (() -> Unit)?) {
        modal.endSession()
        // The logout report, the receipt merge and the final flush all run before the epoch bump
        // and token clear, so they still go out under the old identity.
        device.reportLogout()
        // 先把 inbox 里的回执并入队列，再随旧身份一起刷出。
        mergeReceiptInbox()
        outcomes.flushThenDropAll()
        // Any syncSlot or runDecide result that captured the old epoch is discarded when it
        // returns.
        epoch += 1
        tokenStore.clear()
        store.reset()
        delayed.clear("logout")
        // Resetting these makes the next homeOpen fetch again, and a later foreground return will
        // not repeat a homeOpen from before the clear.
        sessionIsNew = true
        hasCalledHomeOpen = false
        lastAppMode = null
        logger.log(PulseLogLevel.INFO, "token cleared")
        onClear?.invoke()
    }

    /** 直接在调用线程设置，不经核心队。 */
    fun setTokenProvider(provider: PulseTokenProvider?) {
        tokenStore.setProvider(provider)
    }

    fun setSuppressed(suppressed: Boolean) = executor.execute {
        this.suppressed = suppressed
        if (suppressed) {
            // 屏蔽时丢弃已缓存的决策并清空延迟队列。
            val take = store.take()
            if (take != null) logger.log(PulseLogLevel.INFO, "decision ${take.decisionId} dropped: suppressed")
            delayed.clear("suppressed")
        }
    }

    fun setAppFieldsProvider(provider: PulseAppFieldsProvider?) = executor.execute {
        decide.appFieldsProvider = provider
    }

    // 同步槽位：后台拉取该槽位的决策，到达后按调用方的呈现器展示。
    fun syncSlot(slot: String, appMode: String?, hints: Map<String, String>, presenter: ModalPresenting) {
        // Taken on the caller's thread, so queue wait before the task runs counts against the
        // budget.
        val t0 = clock.monotonic()
        // 在调用线程抓代，换代后本请求的结果不再展示。
        val gen = modal.hostGeneration
        executor.execute {
            if (suppressed) {
                logger.log(PulseLogLevel.INFO, "$slot skipped: suppressed")
                return@execute
            }
            // add returns false when the slot is already in the set, so a second call during the
            // round is skipped.
            if (!syncInFlight.add(slot)) {
                logger.log(PulseLogLevel.DEBUG, "$slot skipped: already in flight")
                return@execute
            }
            val sentEpoch = epoch
            val budget = config.syncSlotTimeoutMs
            // 整轮硬超时：先到者（超时或回包）通过 settled 结算本轮。
            val settled = AtomicBoolean(false)
            // Hard deadline for the round. The timer and the response both compareAndSet settled
            // on the core queue, and only the winner acts. With a 1500 ms budget and a response at
            // 1800 ms, the timer settles at 1500 and records a timeout, and the response is
            // ignored.
            scheduler(budget) {
                executor.execute {
                    if (!settled.compareAndSet(false, true)) return@execute
                    syncInFlight.remove(slot)
                    // After a token clear the timeout is not recorded.
                    if (sentEpoch != epoch) return@execute
                    logger.log(PulseLogLevel.INFO, "$slot deadline reached before a decision; not shown")
                    outcomes.enqueue(factory.transportFailed(slot, "timeout"))
                    outcomes.flush()
                }
            }
            // App fields are read on the core thread before handing off to the sender thread.
            val fields = decide.collectAppFields() // 在核心线程采集
            val deadline = t0 + budget
            // 发送走 syncSender，回包再 execute 回核心队处理。
            syncSender.execute {
                val result =
                    try {
                        // Any throwable becomes Failed("network"), so the round still settles and
                        // frees the slot.
                        decide.decideWith(slot, appMode, hints, budget, fields, deadline)
                    } catch (_: Throwable) {
                        DecideOutcome.Failed("network")
                    }
                executor.execute {
                    val elapsedMs = clock.monotonic() - t0
                    if (!settled.compareAndSet(false, true)) return@execute
                    syncInFlight.remove(slot)
                    if (sentEpoch != epoch) return@execute // 跨清除响应
                    when (result) {
                        is DecideOutcome.Failed -> {
                            outcomes.enqueue(factory.transportFailed(slot, result.reason))
                            outcomes.flush()
                        }
                        is DecideOutcome.Decision -> {
                            val d = result.d
                            // The response can win the race yet still be late: with a 1500 ms
                            // budget, a result reaching the core queue at 1520 ms, ahead of the
                            // timer task, is not shown and is recorded as a timeout.
                            if (elapsedMs > budget) {
                                // 截止后才到的决策：不展示，补 transport_failed
                                logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} arrived after $slot deadline; not shown")
                                outcomes.enqueue(factory.transportFailed(slot, "timeout"))
                                outcomes.flush()
                                return@execute
                            }
                            if (suppressed) {
                                logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: suppressed")
                                return@execute
                            }
                            // With a 3000 ms delay on after_log, the decision is copied with delay
                            // 0 and shown now.
                            if (d.displayDelayMs > 0 && slot == "after_log") {
                                // after_log 槽位忽略展示延迟，立即展示。
                                logger.log(PulseLogLevel.WARN, "after_log decision ${d.decisionId} carried a delay; showing now")
                                // The generation captured at call time goes with the decision,
                                // with a present deadline of now plus syncSlotPresentBudgetMs.
                                modal.presentNow(d.copy(displayDelayMs = 0), presenter, gen, clock.monotonic() + config.syncSlotPresentBudgetMs)
                                return@execute
                            }
                            // t0, the start of the call rather than the arrival of the response,
                            // is passed as the arrival time.
                            if (d.displayDelayMs > 0) enqueueDelayed(d, t0, presenter) else modal.presentNow(d, presenter, gen, clock.monotonic() + config.syncSlotPresentBudgetMs)
                        }
                        // An empty answer or a skipped call shows nothing.
                        else -> {}
                    }
                }
            }
        }
    }

    fun homeOpen(appMode: String?) {
        executor.execute {
            // Recorded before fetching, so a later foreground return can repeat this call with the
            // same mode.
            hasCalledHomeOpen = true
            lastAppMode = appMode
            homeOpenLocked(appMode)
        }
    }

    /** 宿主界面恢复可用时通知延迟队列。 */
    fun onHostResumed() {
        executor.execute { delayed.hostResumed() }
    }

    fun appWillEnterForeground() = executor.execute {
        modal.appWillEnterForeground()
        // Cleared before hostResumed so canRelease can pass.
        inBackgroundNow = false
        delayed.hostResumed()
        // null when no background entry was recorded, which ends the task here.
        val startedAt = backgroundedAt ?: return@execute
        backgroundedAt = null
        // With a 30000 ms threshold, a 45 s background starts a new session and refetches, but
        // only if homeOpen was called before.
        if (clock.monotonic() - startedAt > config.sessionBackgroundThresholdMs) {
            sessionIsNew = true
            if (hasCalledHomeOpen) homeOpenLocked(lastAppMode) // 仅在调用过 homeOpen 后重新拉取
        }
    }

    fun appDidEnterBackground() = executor.execute {
        // Monotonic time, so a wall clock change does not alter the background length.
        backgroundedAt = clock.monotonic()
        inBackgroundNow = true
        modal.appDidEnterBackground()
    }

    // Calls runDecide directly, skipping the session, suppression, in-flight and pending checks in
    // homeOpenLocked.
    fun debugForceDecide(appMode: String?) = executor.execute { runDecide(appMode) }

    // 诊断：延迟队列中的决策数
    fun delayedCount(): Int = delayed.size()

    // 诊断只读面，取自事件队列。
    val diagnostics: PulseDiagnostics
        get() = outcomes.diagnostics

    fun presentIfReady(presenter: ModalPresenting) {
        val gen = modal.hostGeneration // 调用线程抓代，核心队里裁决；换代即丢弃
        executor.execute {
            // host is replaced only while the captured generation is still current.
            if (!modal.ifGenerationIs(gen) { host = presenter }) return@execute // 代次已过期则不处理
            // When not suppressed, a cached decision with no delay, or with no cached decision,
            // goes to the modal; a positive delay moves it to the delayed queue, timed from now.
            when {
                suppressed -> {
                    // 屏蔽中：丢弃缓存的决策。
                    val d = store.take()
                    if (d != null) logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: suppressed")
                }
                (store.peek()?.displayDelayMs ?: 0L) <= 0 -> modal.presentIfReady(presenter, gen)
                else -> store.take()?.let { enqueueDelayed(it, clock.monotonic(), presenter) }
            }
        }
    }

    fun setHoldPresentation(hold: Boolean) {
        executor.execute {
            this.hold = hold
            // Releasing the hold also tries the delayed queue at once instead of waiting for the
            // next trigger.
            if (!hold) delayed.tryRelease() // 解除挂起后尝试释放延迟队列
        }
    }
    // Runs on the caller's thread, not the core queue.
    fun reportDevice(pushToken: String?, permission: PulsePushPermission) = device.report(pushToken, permission)

    // 宿主记录了推送回执：合并进事件队列，有新回执时再上传。
    fun onPushReceiptRecorded() = executor.execute {
        // The upload runs on the receipt thread so the core queue is not blocked by the network.
        if (mergeReceiptInbox() > 0) receiptUploader.execute { outcomes.flush() }
    }

    /** 把 inbox 中的推送回执合并进事件队列。核心线程调用。 */
    fun mergeReceiptInbox(): Int {
        val inbox = receiptInbox ?: return 0
        var inserted = 0
        for (r in inbox.pending()) {
            // With a queueWindowMs of 24 h, a receipt received 25 h ago is counted as dropped and
            // removed without being queued.
            if (clock.now() - r.receivedAtMs > config.queueWindowMs) {
                ReceiptInbox.dropped.incrementAndGet()
                inbox.remove(r)
                continue
            }
            // enqueue 未接管时保留 inbox 行，留待下次合并。
            if (outcomes.enqueue(factory.pushReceipt(r.decisionId, r.receivedAtMs, r.source))) {
                inbox.remove(r)
            }
            inserted++
        }
        if (inserted > 0) logger.log(PulseLogLevel.DEBUG, "push receipts merged=$inserted")
        return inserted
    }

    // Set on background entry and cleared on the next foreground return; null means no background
    // time is pending.
    private var backgroundedAt: Long? = null

    // 入延迟队列后按需预热图片与动画资源。
    private fun enqueueDelayed(d: PulseDecision, arrivedAt: Long, replayPresenter: ModalPresenting?) {
        // If the delayed queue refuses the decision, no warming is done.
        if (!delayed.enqueue(d, arrivedAt)) return
        warmer ?: return
        val p = d.payload ?: return
        // With imagePreloadTimeoutMs 5000 and budget 2000: an 8000 ms delay gives min(5000, 8000)
        // = 5000, and a 1000 ms delay gives max(1000, 2000) = 2000.
        val target = minOf(config.imagePreloadTimeoutMs, maxOf(d.displayDelayMs, config.syncSlotPresentBudgetMs))
        p.preloadImageUrl?.let { warmer.warm(it, target) }
        // 仅在呈现器渲染动画时预取动画资源。
        if (replayPresenter?.rendersAnimation == true) p.preloadAnimationUrl?.let { warmer.warmAnimation(it, target) }
    }

    private fun homeOpenLocked(appMode: String?) {
        // Queued events are flushed on every homeOpen, even when no fetch follows.
        outcomes.flush()
        if (!sessionIsNew || suppressed) return
        // Cleared before the in-flight and pending checks, so a session that already holds a
        // decision does not fetch again on its next homeOpen.
        sessionIsNew = false
        if (store.inFlight || store.hasPending()) return // 已有在途或待展示的决策时不再拉取
        runDecide(appMode)
    }

    private fun runDecide(appMode: String?) {
        // decide.decide is called on the executor's thread, and inFlight brackets the call so
        // homeOpenLocked does not start another one meanwhile.
        store.inFlight = true
        val sentEpoch = epoch
        val outcome = decide.decide("home_open", appMode)
        store.inFlight = false
        if (sentEpoch != epoch) return // 跨清除响应
        when (outcome) {
            is DecideOutcome.Failed -> {
                outcomes.enqueue(factory.transportFailed("home_open", outcome.reason))
                outcomes.flush() // 显式终态，入队即上传
            }
            is DecideOutcome.Decision ->
                if (suppressed) {
                    logger.log(PulseLogLevel.INFO, "decision ${outcome.d.decisionId} dropped: suppressed")
                } else if (store.store(outcome.d)) {
                    // 有延迟且已有 host 时转入延迟队列，否则交给当前 host 展示。
                    val host0 = host
                    // A delayed decision goes to the delayed queue only when a host exists; with
                    // no host it stays in the store until presentIfReady is called.
                    if (outcome.d.displayDelayMs > 0 && host0 != null) {
                        store.take()?.let { enqueueDelayed(it, clock.monotonic(), host0) }
                    } else {
                        host?.let { modal.presentIfReady(it) }
                    }
                }
            else -> {}
        }
    }

}
