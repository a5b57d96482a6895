package com.taltedex.pulse.sdk.internal

import com.taltedex.pulse.sdk.PulseActionContext
import com.taltedex.pulse.sdk.PulseAnimationRequest
import com.taltedex.pulse.sdk.PulseConfiguration
import com.taltedex.pulse.sdk.PulsePushPermission
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * Presents one decision at a time in the host's [ModalPresenting] slot.
 *
 * A decision is optionally re-validated, its image and animation are preloaded within the
 * remaining budget, and it is rendered only while [isSuppressed] returns false and the app is in
 * the foreground. Outcomes (impression, clicked, dismissed, render_failed) go to [OutcomeQueue].
 */
internal class ModalController(
    private val config: PulseConfiguration,
    private val store: DecisionStore,
    private val registry: TemplateRegistry,
    private val factory: OutcomeEventFactory,
    private val outcomes: OutcomeQueue,
    private val images: ImagePreloading,
    private val validate: ValidateClient,
    private val actions: ActionExecuting,
    private val logger: PulseLogging,
    private val executor: Executor,
    private val clock: Clock,
) {
    /** True while a message is being prepared or shown. */
    val isPresenting: Boolean get() = presenting

    /** Takes the next decision from the store and presents it, unless a message is already in progress. */
    fun presentIfReady(presenter: ModalPresenting, ownerGeneration: Int? = null) {
        // Read without the lock, so two callers racing here may both open tickets; the later
        // ticket replaces currentTicket.
        if (presenting) return
        val ticket = openTicket(ownerGeneration) ?: return
        val decision = store.take()
        // An empty store still closes the ticket through finish, so onIdle fires.
        if (decision == null) {
            finish(ticket)
            return
        }
        begin(decision, presenter, ticket, restorable = true, deadline = null, onHandBack = null)
    }

    /** Presents [d] right away; an already-rendered decision or one arriving behind an in-progress
     *  message is dropped. */
    fun presentNow(
        d: PulseDecision,
        presenter: ModalPresenting,
        ownerGeneration: Int?,
        deadline: Long? = null,
        onHandBack: ((PulseDecision) -> Unit)? = null,
    ) {
        if (store.wasRendered(d.decisionId)) {
            logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: already rendered")
            return
        }
        if (presenting) {
            // another message holds the slot: this decision is consumed, not retried
            store.markRendered(d.decisionId)
            logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: another message in progress")
            return
        }
        val ticket = openTicket(ownerGeneration)
        if (ticket == null) {
            // the host generation changed since the caller captured it: consume and drop
            store.markRendered(d.decisionId)
            logger.log(PulseLogLevel.INFO, "decision ${d.decisionId} dropped: host cleared")
            return
        }
        begin(d, presenter, ticket, restorable = false, deadline = deadline,
            onHandBack = onHandBack)
    }

    // Incremented whenever the host leaves the slot; guarded by [ticketLock] so that the bump,
    // ticket acquisition and cancellation happen in one order.
    private var _hostGeneration = 0
    val hostGeneration: Int get() = synchronized(ticketLock) { _hostGeneration }

    /**
     * Bump the host generation and cancel any held preparation under the same lock.
     * Returns non-null iff a ticket was held and cancelled.
     */
    fun bumpHostGeneration(): Unit? = synchronized(ticketLock) {
        // The bump and the cancel share ticketLock with openTicket, so a caller holding the old
        // generation either gets its ticket cancelled here or is refused a ticket afterwards.
        _hostGeneration++
        currentTicket?.let { it.cancel(false); Unit }
    }

    /** Cancel the current preparation ticket, if any. Returns non-null iff one was cancelled. */
    fun cancelPreparation(guardLocallyDelivered: Boolean): Unit? = synchronized(ticketLock) {
        currentTicket?.let { it.cancel(guardLocallyDelivered); Unit }
    }

    /**
     * Ends the session: cancels the preparation, closes a live modal without an outcome and
     * returns the controller to idle. Safe when no decision is held.
     */
    fun endSession() {
        cancelPreparation(true)
        activeSessionEnd?.invoke()
        activeSessionEnd = null
        activeDismiss = null
        // Set directly rather than through finish, and onIdle is invoked even when nothing was
        // held.
        presenting = false
        onIdle?.invoke()
    }

    /**
     * Run [block] under [ticketLock] iff [gen] is still the current host generation.
     * Returns whether [block] ran.
     */
    fun ifGenerationIs(gen: Int, block: () -> Unit): Boolean = synchronized(ticketLock) {
        // block runs under ticketLock, so no bump can happen between the check and block.
        if (_hostGeneration == gen) { block(); true } else false
    }

    // Going to the background closes an open modal.
    fun appDidEnterBackground() {
        // Set before the dismiss so that preparation reaching present drops the decision or hands
        // it back.
        inBackground = true
        activeDismiss?.invoke("app_background")
    }

    fun appWillEnterForeground() {
        inBackground = false
    }

    /** Receives the push permission result after a request_push_permission button, on [executor]. */
    var onPushPermissionResult: ((PulsePushPermission) -> Unit)? = null

    /** Invoked whenever the controller returns to idle. */
    @Volatile var onIdle: (() -> Unit)? = null

    /** While this returns true nothing is presented; permissive by default. */
    var isSuppressed: () -> Boolean = { false }

    /** Runs the animation preloads. */
    internal var animationExecutor: Executor = ANIMATION_EXECUTOR

    private val ticketLock = Any()

    @Volatile
    private var currentTicket: PresentationTicket? = null

    @Volatile
    private var presenting = false

    @Volatile
    private var inBackground = false

    @Volatile
    private var activeDismiss: ((String) -> Unit)? = null

    @Volatile
    private var activeSessionEnd: (() -> Unit)? = null

    /** Prepare [decision] (validate, preloads) and hand it to [present]. */
    private fun begin(
        decision: PulseDecision,
        presenter: ModalPresenting,
        ticket: PresentationTicket,
        restorable: Boolean,
        deadline: Long?,
        onHandBack: ((PulseDecision) -> Unit)?,
    ) {
        presenting = true
        // Marked rendered before any preparation, so a second presentNow with the same id is
        // dropped even if this attempt fails; handBack undoes the mark.
        store.markRendered(decision.decisionId)
        val payload = decision.payload
        val renderer = registry.rendererFor(decision.template)
        if (payload == null || renderer == null) {
            // Unsupported or invalid payload fails before any preparation.
            fail(decision, decision.payloadError ?: "template_unsupported")
            finish(ticket)
            return
        }
        if (ticket.isCancelled) {
            abandon(decision, ticket, restorable, onHandBack)
            return
        }
        if (decision.revalidateBeforeShow) {
            // Optional presentation-time re-check; a negative answer drops the decision silently.
            val budget = remaining(deadline)
            // A null budget means no deadline, so the check fails and validation gets the full
            // decideTimeoutMs.
            if (budget?.let { it <= 0L } == true) {
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} not shown: present budget exhausted before validate")
                finish(ticket)
                return
            }
            if (!validate.validate(decision.decisionId,
                    budget?.let { minOf(config.decideTimeoutMs.toLong(), it) },
                    deadline)) {
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} not shown: validate not ok")
                if (ticket.isCancelled) abandon(decision, ticket, restorable, onHandBack) else finish(ticket)
                return
            }
            // Validation may have used up the rest of the budget, so the deadline is checked
            // again.
            if (remaining(deadline)?.let { it <= 0L } == true) {
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} not shown: present budget exhausted during validate")
                if (ticket.isCancelled) abandon(decision, ticket, restorable, onHandBack) else finish(ticket)
                return
            }
        }
        if (ticket.isCancelled) { abandon(decision, ticket, restorable, onHandBack); return }
        // For example, with 1500 ms left and a 3000 ms image timeout the phase gets 1500 ms. With
        // -20 ms left it gets 0. With no deadline it gets the full 3000 ms.
        val phaseTimeout = remaining(deadline)?.let {
            if (it <= 0L) 0L else minOf(config.imagePreloadTimeoutMs.toLong(), it)
        } ?: config.imagePreloadTimeoutMs.toLong()
        // The animation is fetched in parallel with the image, only if the presenter renders
        // animations and some budget remains.
        val rendersAnimation = presenter.rendersAnimation
        // Kept only for its loop flag, used once the animation bytes arrive.
        val animationRequest = if (rendersAnimation) payload.animation else null
        val preloadStarted = System.nanoTime()
        // No budget means no animation fetch; the message can still fall back to the static image.
        val animationFuture = (if (rendersAnimation) payload.preloadAnimationUrl else null)
            ?.takeIf { phaseTimeout > 0L }
            ?.let { url ->
                FutureTask { images.preloadAnimation(url, phaseTimeout) }.also {
                    // Runs on a separate pool so the animation downloads while this thread blocks
                    // on the image.
                    animationExecutor.execute(it)
                }
            }
        var image: ByteArray? = null
        val preload = payload.preloadImageUrl
        if (preload != null) {
            // An image is required. With no budget left this is a render_failed, and no animation
            // was started because phaseTimeout is 0.
            if (phaseTimeout <= 0L) {
                fail(decision, "image_preload_failed")
                finish(ticket)
                return
            }
            image = images.preload(preload, phaseTimeout)
            if (image == null) {
                // cancel(false) does not interrupt a fetch already running; its result is just
                // never read.
                animationFuture?.cancel(false)
                // a cancelled ticket drops silently, without render_failed
                if (ticket.isCancelled) {
                    abandon(decision, ticket, restorable, onHandBack)
                    return
                }
                fail(decision, "image_preload_failed")
                finish(ticket)
                return
            }
        }
        var animation: PulseAnimationRequest? = null
        if (animationFuture != null) {
            // The animation has the same phaseTimeout as the image, minus the time the image
            // already took. For example, with a 2000 ms phase and a 1200 ms image, the wait is 800
            // ms, plus 250 ms when there is no deadline.
            val usedMillis = (System.nanoTime() - preloadStarted) / 1_000_000
            // The extra wait applies only when there is no deadline, so a caller's deadline is
            // never overrun.
            val grace = if (deadline == null) ANIMATION_JOIN_SLACK_MS else 0L
            val fetchWaitMs = (phaseTimeout - usedMillis).coerceAtLeast(0L) + grace
            val animationBytes = try {
                animationFuture.get(fetchWaitMs, TimeUnit.MILLISECONDS)
            } catch (error: InterruptedException) {
                // Restores the interrupt flag cleared by the exception, then falls back to the
                // static image.
                Thread.currentThread().interrupt(); null
            } catch (error: Exception) { null }
            if (animationBytes == null) {
                animationFuture.cancel(false)
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} animation_fallback: animation preload failed; showing the static image")
            }
            // When the payload carries no animation request, loop defaults to false.
            animation = animationBytes?.let { PulseAnimationRequest(it, animationRequest?.loop ?: false) }
        }
        if (ticket.isCancelled) {
            abandon(decision, ticket, restorable, onHandBack)
            return
        }
        present(decision, payload, image, animation, renderer, presenter, ticket, restorable, deadline,
            onHandBack = onHandBack)
    }

    /**
     * Show a prepared message. [deadline] is the monotonic time by which it must be presented
     * (null = unbounded).
     */
    private fun present(
        decision: PulseDecision,
        payload: TemplatePayload,
        bitmap: ByteArray?,
        animation: PulseAnimationRequest?,
        renderer: TemplateRenderer,
        presenter: ModalPresenting,
        ticket: PresentationTicket,
        restorable: Boolean,
        deadline: Long?,
        onHandBack: ((PulseDecision) -> Unit)?,
    ) {
        if (isSuppressed() || inBackground) {
            // Only a background drop with a hand-back callback returns the decision to the caller;
            // a suppressed decision is always consumed.
            if (!isSuppressed() && onHandBack != null) {
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} not shown: background before present")
                handBack(decision, onHandBack); finish(ticket)
            } else {
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} dropped before present: ${if (inBackground) "background" else "suppressed"}")
                finish(ticket)
            }
            return
        }
        // Checked after validate and preload, which may have taken long enough for the decision to
        // expire.
        if (decision.isExpired(clock.monotonic())) {
            logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} expired during validate/preload; dropped")
            finish(ticket); return
        }
        // A redirect is opened directly instead of being rendered.
        if (payload is PulseRedirectPayload) {
            // A redirect skips the sink and render outcomes; only openRedirect reports it.
            openRedirect(decision, payload, presenter, ticket, restorable, onHandBack); return
        }
        // The first terminal callback wins; later ones are ignored.
        var resolved = false
        var everShown = false
        val sink = ModalEventSink()
        // The renderer asks this before showing, so a cancel or expiry during rendering still
        // stops the message.
        sink.canPresent = { !ticket.isCancelled && !decision.isExpired(clock.monotonic()) }
        sink.canUseAnimation = {
            val proceed = deadline == null ||
                clock.monotonic() < deadline
            if (!proceed) logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} animation_fallback: present budget exhausted before the provider; showing the static image")
            proceed
        }
        sink.onShown = {
            executor.execute {
                // a button tap before shown already settled the message: no impression
                if (!resolved) {
                    everShown = true
                    outcomes.enqueue(factory.impression(decision))
                    outcomes.flush()
                }
            }
        }
        sink.onButtonTapped = { index ->
            executor.execute {
                if (!resolved) {
                    resolved = true
                    activeDismiss = null
                    activeSessionEnd = null
                    // an unknown button falls back to a dismiss action
                    val action = payload.actionForButton(index) ?: PulseAction("dismiss", null, null)
                    val actionContext = PulseActionContext(index, action.type, action.uri,
                        payload.extras, payload.buttonExtras(index))
                    // clicked → action → dismiss
                    outcomes.enqueue(factory.clicked(decision, index))
                    // Read once so that the action and the permission request use the same host.
                    val host = presenter.hostHandle
                    actions.execute(action, actionContext, host)
                    // The action runs before the modal is dismissed, matching clicked → action →
                    // dismiss.
                    presenter.dismissModal()
                    if (action.type == "request_push_permission") {
                        actions.requestPushPermission({ permission ->
                            executor.execute { onPushPermissionResult?.invoke(permission) }
                        }, host)
                    }
                    finish(ticket)
                    outcomes.flush()
                }
            }
        }
        val finishDismissed: (String) -> Unit = { reason ->
            executor.execute {
                if (!resolved) {
                    resolved = true
                    activeDismiss = null
                    activeSessionEnd = null
                    outcomes.enqueue(factory.dismissed(decision, reason))
                    finish(ticket)
                    outcomes.flush()
                }
            }
        }
        sink.onDismissed = finishDismissed
        activeDismiss = { reason ->
            executor.execute {
                // Once shown, a background close is reported as an ordinary dismissal with reason
                // "app_background".
                if (everShown) {
                    finishDismissed(reason)
                } else if (!resolved) {
                    resolved = true
                    activeDismiss = null
                    // A decision that was never shown is handed back only when the session is
                    // still running and presentation is not suppressed; otherwise it is consumed.
                    if (onHandBack != null && !ticket.sessionEnded && !isSuppressed()) {
                        // Never shown: hand the message back instead of consuming it.
                        ticket.cancel(false)
                        logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} not shown: background before shown")
                        handBack(decision, onHandBack)
                    } else {
                        logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} dropped: background before shown")
                    }
                    finish(ticket)
                }
                // Runs even when the message was already resolved, so the modal is always asked to
                // close.
                presenter.dismissModal()
            }
            Unit
        }
        activeSessionEnd = {
            // session ended: close the modal without an outcome event
            if (!resolved) {
                resolved = true
                logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} closed: session ended")
                presenter.dismissModal()
            }
        }
        sink.onDropped = {
            executor.execute {
                if (!resolved) {
                    resolved = true
                    activeDismiss = null
                    activeSessionEnd = null
                    when {
                        ticket.sessionEnded ->
                            logger.log(PulseLogLevel.INFO,
                                "decision ${decision.decisionId} dropped: session ended")
                        // restorable is true only on the presentIfReady path, so the decision goes
                        // back to the store it came from.
                        restorable -> {
                            logger.log(PulseLogLevel.INFO,
                                "decision ${decision.decisionId} host not visible / expired in dispatch; kept pending")
                            store.restore(decision)
                        }
                        onHandBack != null -> handBack(decision, onHandBack)
                        else -> logger.log(PulseLogLevel.INFO,
                            "decision ${decision.decisionId} dropped: host left the slot")
                    }
                    finish(ticket)
                }
            }
        }
        logger.log(PulseLogLevel.INFO, "presenting decision ${decision.decisionId} via ${renderer.templateId}")
        renderer.present(payload, bitmap, animation, presenter, sink)
    }

    /**
     * Opens a redirect decision through [ActionExecuting.openRedirect] and reports the result:
     * opened ⇒ impression, not opened ⇒ warning, dropped ⇒ restore or hand back. Never `clicked`.
     */
    private fun openRedirect(
        decision: PulseDecision,
        payload: PulseRedirectPayload,
        presenter: ModalPresenting,
        ticket: PresentationTicket,
        restorable: Boolean,
        onHandBack: ((PulseDecision) -> Unit)?,
    ) {
        // The same checks run again inside the openRedirect guard right before opening, because
        // the host may open the redirect later.
        if (!ticket.isCancelled && !decision.isExpired(clock.monotonic())) {
            val redirectContext = PulseActionContext(0, payload.action.type, payload.action.uri,
                payload.extras, emptyMap())
            logger.log(PulseLogLevel.INFO, "opening decision ${decision.decisionId} via redirect@1")
            actions.openRedirect(payload.action, redirectContext, presenter.hostHandle, {
                // re-checked right before the redirect is opened
                !ticket.isCancelled && !decision.isExpired(clock.monotonic()) &&
                    !isSuppressed() && !inBackground
            }) { opened ->
                // back to the controller's executor for outcome handling
                executor.execute {
                    when {
                        opened == null -> {
                            // A null result means the redirect was not attempted, for example
                            // because the recheck failed. The decision is restored or handed back
                            // unless the session ended.
                            if (!ticket.sessionEnded && restorable) store.restore(decision)
                            else if (!ticket.sessionEnded && onHandBack != null) handBack(decision, onHandBack)
                            logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} redirect dropped before open")
                        }
                        // An open that finishes after the session ended is not reported.
                        ticket.sessionEnded ->
                            logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} redirect opened but session ended; impression not reported")
                        opened -> {
                            outcomes.enqueue(factory.impression(decision))
                            outcomes.flush()
                        }
                        else ->
                            logger.log(PulseLogLevel.WARN, "decision ${decision.decisionId} redirect not opened (host refused); no impression")
                    }
                    finish(ticket)
                }
            }
            return
        }
        if (!ticket.sessionEnded && restorable) store.restore(decision)
        else if (!ticket.sessionEnded && onHandBack != null) handBack(decision, onHandBack)
        logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} redirect dropped before open")
        finish(ticket)
    }

    /** Opens a ticket, or returns null if [ownerGeneration] is no longer the host generation. */
    private fun openTicket(ownerGeneration: Int?): PresentationTicket? = synchronized(ticketLock) {
        // A null ownerGeneration skips the generation check and always opens a ticket.
        if (ownerGeneration != null && ownerGeneration != _hostGeneration) {
            null
        } else {
            PresentationTicket().also { currentTicket = it }
        }
    }

    private fun finish(ticket: PresentationTicket) {
        // Only the current ticket returns the controller to idle.
        val settled = synchronized(ticketLock) {
            // The return leaves finish itself, so a ticket that is no longer current changes
            // nothing: presenting stays as the newer preparation set it and onIdle is not called.
            if (currentTicket !== ticket) return
            currentTicket = null
            presenting = false
            true
        }
        if (settled) {
            onIdle?.invoke()
        }
    }

    private fun abandon(decision: PulseDecision, ticket: PresentationTicket,
                        restorable: Boolean, onHandBack: ((PulseDecision) -> Unit)?) {
        logger.log(PulseLogLevel.INFO, "decision ${decision.decisionId} abandoned: ${if (ticket.sessionEnded) "session ended" else "host cleared"}")
        if (ticket.sessionEnded) {
            // session ended: the decision is discarded
        } else if (restorable) {
            store.restore(decision)
        } else if (onHandBack != null) {
            handBack(decision, onHandBack)
        }
        finish(ticket)
    }

    private fun handBack(decision: PulseDecision, onHandBack: (PulseDecision) -> Unit) {
        // Clearing the mark lets the caller present the same decision again without the "already
        // rendered" drop.
        store.unmarkRendered(decision.decisionId)
        onHandBack(decision)
    }

    private fun fail(decision: PulseDecision, reason: String) {
        logger.log(PulseLogLevel.WARN, "decision ${decision.decisionId} render_failed: $reason")
        outcomes.enqueue(factory.renderFailed(decision, reason))
        outcomes.flush()
        // Clears only the flag; the ticket is released by finish, which every caller also runs.
        presenting = false
    }

    /** Remaining budget in ms until [deadline] (may be negative); null = unbounded. */
    private fun remaining(deadline: Long?): Long? =
        deadline?.let { (it - clock.monotonic()) }

    private companion object {
        /** Extra wait for the animation preload when no deadline was given. */
        const val ANIMATION_JOIN_SLACK_MS = 250L
        // Shared daemon thread pool for animation preloads.
        val ANIMATION_EXECUTOR: Executor = Executors.newCachedThreadPool { work ->
            Thread(work, "pulse-sdk-animation").apply { isDaemon = true }
        }
    }

}
