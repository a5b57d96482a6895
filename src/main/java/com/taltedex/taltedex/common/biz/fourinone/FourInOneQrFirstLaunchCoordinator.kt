/*
 * Holds the per-process launch state and one state machine whose flags are stored in `UserInfoSp`
 * under fixed keys. `markAndCheckFreshInstallLaunch` prepares each launch: it decides whether to
 * wait for install attribution and restores the education state. Callbacks queued by
 * `waitForAttributionResolutionIfNeeded` are posted to the main thread once
 * `markAttributionResolved` runs or the timeout fires. The other public methods take the object
 * lock, call `ensureRestored` and delegate to the state machine. A
 * `FourInOneQrEducationResolvedEvent` goes out on EventBus when the education completes or is
 * reset.
 */
package com.taltedex.taltedex.common.biz.fourinone

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp

/**
 * Coordinates the first-launch QR education: fresh-install detection, the wait for
 * install attribution and the welcome/home-guide state persisted in [UserInfoSp].
 */
internal object FourInOneQrFirstLaunchCoordinator {
    /**
     * The wait is measured from `launchPreparedAt`, not from each waiter's call.
     */
    private const val ATTRIBUTION_WAIT_MS = 5000L
    private const val ELIGIBLE_KEY = "fourInOneQrFirstLaunchEducationEligibleV2"
    private const val WELCOME_CHOICE_COMPLETED_KEY =
        "fourInOneQrFirstLaunchEducationWelcomeShownV2"
    private const val PAIRING_STARTED_KEY =
        "fourInOneQrFirstLaunchEducationPairingStartedV2"
    private const val HANDLED_KEY = "fourInOneQrFirstLaunchEducationHandledV2"

    /**
     * Timeouts and queued callbacks all run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val attributionWaiters = mutableListOf<Runnable>()
    private var launchPrepared = false
    private var isFreshInstallLaunch = false
    /**
     * Starting as true means that before preparation, or on a non-fresh launch, no caller waits.
     */
    private var attributionResolved = true
    private var launchPreparedAt = 0L
    private var attributionTimeout: Runnable? = null
    /**
     * Guards against a second `restore`, which would wipe in-memory flags such as a presented
     * welcome.
     */
    private var educationRestored = false

    /**
     * Each accessor reads or writes `UserInfoSp` directly, with false as the default for every
     * key.
     */
    private val educationState = FourInOneQrEducationStateMachine(
        object : FourInOneQrEducationStore {
            override fun getEligible() = UserInfoSp.getInstance().getBoolean(ELIGIBLE_KEY, false)
            override fun setEligible(eligible: Boolean) = UserInfoSp.getInstance().putBoolean(ELIGIBLE_KEY, eligible)

            override fun getWelcomeChoiceCompleted() = UserInfoSp.getInstance().getBoolean(WELCOME_CHOICE_COMPLETED_KEY, false)
            override fun setWelcomeChoiceCompleted(completed: Boolean) = UserInfoSp.getInstance().putBoolean(
                    WELCOME_CHOICE_COMPLETED_KEY,
                    completed
                )

            override fun getPairingStarted() = UserInfoSp.getInstance().getBoolean(PAIRING_STARTED_KEY, false)
            override fun setPairingStarted(started: Boolean) = UserInfoSp.getInstance().putBoolean(PAIRING_STARTED_KEY, started)

            override fun getHandled() = UserInfoSp.getInstance().getBoolean(HANDLED_KEY, false)
            override fun setHandled(handled: Boolean) = UserInfoSp.getInstance().putBoolean(HANDLED_KEY, handled)
        }
    )

    /**
     * Records once per launch whether this is a fresh install and restores the
     * education state from persistence.
     */
    @JvmStatic
    @Synchronized
    fun markAndCheckFreshInstallLaunch(isFreshInstall: Boolean): Boolean {
        // Later calls return the first launch's answer and ignore their argument.
        if (launchPrepared) return isFreshInstallLaunch
        launchPrepared = true
        val userSp = UserInfoSp.getInstance()
        isFreshInstallLaunch = isFreshInstall
        // Only fresh installs wait for install attribution.
        attributionResolved = !isFreshInstall
        launchPreparedAt = SystemClock.elapsedRealtime()
        // Any timeout or waiter left from a previous preparation is dropped.
        attributionTimeout?.let(mainHandler::removeCallbacks)
        attributionTimeout = null
        attributionWaiters.clear()

        // Install-bind data already stored at launch makes the education eligible.
        if (
            isFreshInstall &&
            FourInOneQrScanManager.isFourInOneEntry(
                null,
                userSp.installBindData
            )
        ) {
            educationState.markEligibleFromInstallAttribution()
        }

        // Restoring after the eligibility mark lets `restore` see the fresh eligibility.
        educationState.restore()
        educationRestored = true

        return isFreshInstallLaunch
    }

    /**
     * Queues [onResolved] until attribution resolves or the wait times out. Returns false
     * when no wait is needed.
     */
    @JvmStatic
    fun waitForAttributionResolutionIfNeeded(onResolved: Runnable): Boolean {
        synchronized(this) {
            if (!isFreshInstallLaunch || attributionResolved) return false
            // For example, prepared at 1000 ms and called at 3000 ms gives 3000 ms remaining.
            // Called at 7000 ms gives -1000, so resolution is posted and the caller goes ahead at
            // once.
            val remaining = ATTRIBUTION_WAIT_MS - (SystemClock.elapsedRealtime() - launchPreparedAt)
            if (remaining <= 0L) {
                // Posting releases any earlier waiters on the main thread. This caller gets false
                // and does its own work directly.
                mainHandler.post { markAttributionResolved() }
                return false
            }
            attributionWaiters.add(onResolved)
            // Only the first waiter schedules the timeout; later waiters share it.
            if (attributionTimeout == null) {
                val timeout = Runnable { markAttributionResolved() }
                attributionTimeout = timeout
                mainHandler.postDelayed(timeout, remaining)
            }
            return true
        }
    }

    @JvmStatic
    fun markAttributionResolved() {
        // Waiters are copied and cleared under the lock and posted after it, so no callback runs
        // while the lock is held and each is posted once.
        val waiters = synchronized(this) {
            // Because `synchronized` is inline, this return leaves the whole method, so a second
            // call posts nothing.
            if (attributionResolved) return
            attributionResolved = true
            attributionTimeout?.let(mainHandler::removeCallbacks)
            attributionTimeout = null
            val waiters = attributionWaiters.toList()
            attributionWaiters.clear()
            waiters
        }
        waiters.forEach(mainHandler::post)
    }

    @JvmStatic
    @Synchronized
    fun isFirstLaunchEducationOutstanding(): Boolean =
        educationState.isEducationOutstanding

    @JvmStatic
    @Synchronized
    fun armIfEligible(qrUrl: String?, installBindData: String?) {
        // Non-four-in-one entries are ignored. The result of `arm` is dropped, so arming mid-flow
        // does nothing.
        if (!FourInOneQrScanManager.isFourInOneEntry(qrUrl, installBindData)) return
        ensureRestored()
        educationState.arm()
    }

    @JvmStatic
    @Synchronized
    fun beginWelcomeIfEligible(): Boolean {
        ensureRestored()
        return educationState.beginWelcome()
    }

    @JvmStatic
    @Synchronized
    fun cancelWelcomePresentation() {
        ensureRestored()
        // `recoverHostPresentations` also clears a presented home guide, not just the welcome.
        educationState.recoverHostPresentations()
    }

    @JvmStatic
    @Synchronized
    fun finishWelcome(pairingStarted: Boolean) {
        ensureRestored()
        educationState.finishWelcome(pairingStarted)
    }

    @JvmStatic
    @Synchronized
    fun beginHomeGuideIfEligible(metadataPermissionsSatisfied: Boolean): Boolean {
        ensureRestored()
        return when (
            educationState.beginHomeGuide(
                metadataPermissionsSatisfied = metadataPermissionsSatisfied
            )
        ) {
            FourInOneQrHomeGuideDecision.SHOW -> true
            // RESOLVED means the education finished without showing the guide, so the event is
            // posted and the caller shows nothing.
            FourInOneQrHomeGuideDecision.RESOLVED -> {
                notifyEducationResolved()
                false
            }
            FourInOneQrHomeGuideDecision.NONE -> false
        }
    }

    @JvmStatic
    @Synchronized
    fun cancelHomeGuidePresentation() {
        ensureRestored()
        educationState.cancelHomeGuidePresentation()
    }

    @JvmStatic
    @Synchronized
    fun dismissHomeGuide() {
        ensureRestored()
        // The event is posted only when a guide was pending or shown and the education really
        // completed.
        if (educationState.dismissHomeGuide()) {
            notifyEducationResolved()
        }
    }

    private fun notifyEducationResolved() {
        EventBus.getDefault().post(FourInOneQrEducationResolvedEvent())
    }

    @JvmStatic
    @Synchronized
    fun recoverEducationAfterHostDestroyed() {
        ensureRestored()
        educationState.recoverHostPresentations()
    }

    @JvmStatic
    @Synchronized
    fun shouldPrioritizeHomeGuide(): Boolean {
        ensureRestored()
        return educationState.shouldPrioritizeHomeGuide()
    }

    @JvmStatic
    @Synchronized
    fun ensureRestored() {
        // Lazy restore covers callers that run before `markAndCheckFreshInstallLaunch`.
        if (educationRestored) return
        educationState.restore()
        educationRestored = true
    }

    @JvmStatic
    @Synchronized
    fun consumePairingReturnIfNeeded(): Boolean {
        ensureRestored()
        return educationState.consumePairingReturn()
    }

    /** Clears the complete first-launch/education session, including persistence. */
    @JvmStatic
    @Synchronized
    fun clearForInternalReset() {
        attributionTimeout?.let(mainHandler::removeCallbacks)
        attributionTimeout = null
        attributionWaiters.clear()
        isFreshInstallLaunch = false
        attributionResolved = true
        // A false `launchPrepared` lets the next `markAndCheckFreshInstallLaunch` prepare a new
        // launch.
        launchPrepared = false
        launchPreparedAt = 0L
        educationState.clearForInternalReset()
        // The store was just cleared, so there is nothing left to restore.
        educationRestored = true
        // Posted unconditionally, even if no education was outstanding.
        notifyEducationResolved()
    }
}
