/*
 * Runs the QR education flow as a state machine. Its four persisted flags (eligible, welcome
 * choice completed, pairing started, handled) live in the store, and five in-memory flags track
 * what is pending or on screen. `arm` starts a fresh flow with the welcome pending. `beginWelcome`
 * and `finishWelcome` move it on to a pending home guide, and `beginHomeGuide` then decides
 * whether to show the guide or finish outright. After a process restart, `restore` rebuilds the
 * in-memory flags from the store. `recoverHostPresentations` undoes the "presented" marks when the
 * hosting screen goes away.
 */
package com.taltedex.taltedex.common.biz.fourinone

internal class FourInOneQrEducationStateMachine(
    private val store: FourInOneQrEducationStore
) {
    /**
     * These flags are never persisted, and `restore` never sets a presented flag, so an overlay
     * that was on screen before a restart is offered again as pending.
     */
    private var welcomePending = false
    private var welcomePresented = false
    private var homeGuidePending = false
    private var homeGuidePresented = false
    private var pairingFromWelcome = false

    /**
     * Reads the store on every access, so a change written by any method shows up at once.
     */
    val isEducationOutstanding: Boolean
        get() = store.eligible && !store.handled

    fun markEligibleFromInstallAttribution() {
        store.eligible = true
    }

    fun arm(): Boolean {
        // Re-arming while any step is in progress is refused, so the user is not thrown back to
        // the welcome mid-flow.
        if (shouldPrioritizeHomeGuide()) return false
        store.eligible = true
        store.welcomeChoiceCompleted = false
        store.pairingStarted = false
        store.handled = false
        welcomePending = true
        welcomePresented = false
        homeGuidePending = false
        homeGuidePresented = false
        pairingFromWelcome = false
        return true
    }

    fun restore() {
        welcomePending = false
        welcomePresented = false
        homeGuidePending = false
        homeGuidePresented = false
        pairingFromWelcome = false
        // An ineligible or already handled education leaves every in-memory flag false.
        if (!store.eligible || store.handled) return

        // For example, with welcome completed and pairing started, both homeGuidePending and
        // pairingFromWelcome become true, and the guide stays blocked until
        // `consumePairingReturn`.
        welcomePending = !store.welcomeChoiceCompleted
        homeGuidePending = store.welcomeChoiceCompleted
        pairingFromWelcome = store.welcomeChoiceCompleted && store.pairingStarted
    }

    fun beginWelcome(): Boolean {
        if (!welcomePending || welcomePresented) return false
        welcomePending = false
        welcomePresented = true
        return true
    }

    fun finishWelcome(pairingFromWelcome: Boolean): Boolean {
        if (!welcomePresented) return false
        welcomePresented = false
        homeGuidePending = true
        this.pairingFromWelcome = pairingFromWelcome
        // Persisting the choice lets `restore` resume at the home guide after a restart.
        store.welcomeChoiceCompleted = true
        store.pairingStarted = pairingFromWelcome
        return true
    }

    fun beginHomeGuide(metadataPermissionsSatisfied: Boolean): FourInOneQrHomeGuideDecision {
        // The guide waits until the welcome is done and any pairing return has been consumed.
        if (welcomePending || welcomePresented || pairingFromWelcome) return FourInOneQrHomeGuideDecision.NONE
        // With permissions already satisfied the guide is not shown; a pending or shown guide
        // completes the education straight away.
        if (metadataPermissionsSatisfied) {
            if (homeGuidePending || homeGuidePresented) {
                completeEducation()
                return FourInOneQrHomeGuideDecision.RESOLVED
            }
            return FourInOneQrHomeGuideDecision.NONE
        }
        // SHOW is given only once per pending guide; `cancelHomeGuidePresentation` makes it
        // possible to show it again.
        if (homeGuidePending && !homeGuidePresented) {
            homeGuidePresented = true
            return FourInOneQrHomeGuideDecision.SHOW
        }
        return FourInOneQrHomeGuideDecision.NONE
    }

    fun dismissHomeGuide(): Boolean {
        if (!homeGuidePending && !homeGuidePresented) return false
        completeEducation()
        return true
    }

    fun cancelHomeGuidePresentation() {
        // The pending flag is left set, so the next `beginHomeGuide` can return SHOW again.
        homeGuidePresented = false
    }

    fun consumePairingReturn(): Boolean {
        if (!pairingFromWelcome) return false
        pairingFromWelcome = false
        // Clearing the stored flag stops `restore` from blocking the guide again after a restart.
        store.pairingStarted = false
        return true
    }

    fun recoverHostPresentations(): Boolean {
        var recovered = false
        if (welcomePresented) {
            welcomePresented = false
            // The welcome goes back to pending so it can be shown again. The home guide only loses
            // its presented mark and stays pending.
            welcomePending = true
            recovered = true
        }
        if (homeGuidePresented) {
            homeGuidePresented = false
            recovered = true
        }
        return recovered
    }

    fun shouldPrioritizeHomeGuide(): Boolean =
        welcomePending ||
            welcomePresented ||
            pairingFromWelcome ||
            homeGuidePending ||
            homeGuidePresented

    /**
     * Unlike `completeEducation`, this leaves handled false, so a later `arm` can start again from
     * a clean store.
     */
    fun clearForInternalReset() {
        store.eligible = false
        store.welcomeChoiceCompleted = false
        store.pairingStarted = false
        store.handled = false
        welcomePending = false
        welcomePresented = false
        homeGuidePending = false
        homeGuidePresented = false
        pairingFromWelcome = false
    }

    private fun completeEducation() {
        welcomePending = false
        welcomePresented = false
        homeGuidePending = false
        homeGuidePresented = false
        pairingFromWelcome = false
        // handled true together with eligible false makes `isEducationOutstanding` false and makes
        // `restore` skip all flags.
        store.handled = true
        store.eligible = false
        store.pairingStarted = false
    }
}
