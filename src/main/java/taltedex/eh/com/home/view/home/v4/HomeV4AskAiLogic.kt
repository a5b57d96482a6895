package taltedex.eh.com.home.view.home.v4

import taltedex.eh.com.home.R

/**
 * Decision helpers for the home v4 Ask AI avatar, kept free of view code.
 */
internal object HomeV4AskAiLogic {

    /** Fraction of the starting title size removed on each shrink step. */
    const val TITLE_STEP_RATIO = 0.020833334f

    enum class Entry { LOCAL, PRECHECK }

    /**
     * A disabled feature always goes local. Logged-in users get the precheck every time; guests
     * get it only until it has been shown once.
     */
    fun entry(enabled: Boolean, isLoggedIn: Boolean, guestPrecheckShown: Boolean): Entry = when {
        !enabled -> Entry.LOCAL
        isLoggedIn -> Entry.PRECHECK
        guestPrecheckShown -> Entry.LOCAL
        else -> Entry.PRECHECK
    }

    enum class AfterPrecheck { LOCAL, REQUEST_AI }

    /** AI is requested only when both conditions hold; otherwise the local copy stays. */
    fun afterPrecheck(confirmed: Boolean, canRequest: Boolean): AfterPrecheck =
        if (confirmed && canRequest) AfterPrecheck.REQUEST_AI else AfterPrecheck.LOCAL

    enum class LoadingText { MODE, JUST_LOGGED }

    /**
     * When both flags are set, the mode text takes precedence over the just-logged text.
     */
    fun loadingText(modeChanged: Boolean, justLoggedIn: Boolean): LoadingText = when {
        modeChanged -> LoadingText.MODE
        justLoggedIn -> LoadingText.JUST_LOGGED
        else -> LoadingText.MODE
    }

    fun avatarRes(inVariant: Boolean): Int =
        if (inVariant) R.drawable.ic_home_v4_askai_avatar_in
        else R.drawable.ic_home_v4_askai_avatar

    /**
     * Outside the variant the result is always null, whatever the id.
     */
    fun avatarPrefill(inVariant: Boolean, drawableId: String?): String? = if (inVariant) drawableId else null

    fun avatarTracksAiCopyClick(source: BodySource): Boolean = source == BodySource.AI

    /** AI-label row visibility: sparkle always; disclaimer and chevron only once AI copy is live. */
    data class AiLabel(val sparkleVisible: Boolean, val disclaimerVisible: Boolean, val chevronVisible: Boolean)

    enum class BodySource { LOCAL, AI_LOADING, AI }

    fun aiLabel(source: BodySource): AiLabel = AiLabel(
        sparkleVisible = true,
        disclaimerVisible = source == BodySource.AI,
        chevronVisible = bodyClickable(source),
    )

    /** Only AI copy is clickable; LOCAL and AI_LOADING are not. */
    fun bodyClickable(source: BodySource): Boolean = source == BodySource.AI

    enum class Result { AI, FALLBACK_LOCAL }

    fun result(aiSucceeded: Boolean): Result = if (aiSucceeded) Result.AI else Result.FALLBACK_LOCAL

    fun bodySource(result: Result): BodySource = when (result) {
        Result.AI -> BodySource.AI
        Result.FALLBACK_LOCAL -> BodySource.LOCAL
    }

    enum class CacheRerender { AI, LOCAL }
    fun cacheRerender(hasCache: Boolean): CacheRerender =
        if (hasCache) CacheRerender.AI else CacheRerender.LOCAL

    /**
     * Drop-guard for an AI round arriving asynchronously:
     * 1. view no longer on the request day ([stillOnRequestDay]) → discard,
     * 2. same epoch → [Arrival.ADOPT],
     * 3. stale epoch but a cache exists → [Arrival.RERENDER_FROM_CACHE],
     * 4. else → discard.
     */
    enum class Arrival { ADOPT, DISCARD, RERENDER_FROM_CACHE }
    /**
     * The day check runs before the epoch check, so a round whose epoch still matches is discarded
     * once the view has left the request day or is no longer active.
     */
    fun onArrival(requestEpoch: Int, currentEpoch: Int, sameDay: Boolean, stillActive: Boolean, hasCache: Boolean): Arrival = when {
        !stillOnRequestDay(sameDay, stillActive) -> Arrival.DISCARD
        requestEpoch == currentEpoch -> Arrival.ADOPT
        hasCache -> Arrival.RERENDER_FROM_CACHE
        else -> Arrival.DISCARD
    }

    fun stillOnRequestDay(sameDay: Boolean, stillActive: Boolean): Boolean = sameDay && stillActive

    fun linkRefreshLands(linked: Boolean, refreshed: Boolean, sameDay: Boolean, stillActive: Boolean): Boolean =
        linked && refreshed && sameDay && stillActive

    /**
     * Shrinks the title size in steps of [TITLE_STEP_RATIO] of [maxSize] until [widthAt] fits
     * [maxWidth], never going below [minSize]. A non-positive [maxWidth] keeps [maxSize].
     */
    fun titleTextSize(maxWidth: Float, maxSize: Float, minSize: Float, widthAt: (Float) -> Float): Float {
        if (maxWidth <= 0f) return maxSize
        // For example, maxSize 24 gives a step of 0.5, so the sizes tried are 24, 23.5, 23 and so
        // on.
        val step = 0.020833334f * maxSize
        var i = 0
        while (true) {
            // The size is derived from i times step rather than by repeated subtraction, so float
            // error does not build up over many steps.
            val size = maxSize - i * step
            // Once the size reaches minSize, minSize is returned without measuring, even if it
            // still overflows.
            if (size <= minSize) return minSize
            if (widthAt(size) <= maxWidth) return size
            i++
        }
    }

    /** Tracks the request epoch; [invalidate] makes in-flight rounds stale. */
    class ArrivalGate {
        private var epoch = 0

        fun arrival(requestEpoch: Int, sameDay: Boolean, stillActive: Boolean, hasCache: Boolean): Arrival =
            HomeV4AskAiLogic.onArrival(requestEpoch, epoch, sameDay, stillActive, hasCache)

        fun current(): Int = epoch

        /**
         * Callers capture current() when they start a request. Any later invalidate() makes that
         * captured epoch stale in arrival().
         */
        fun invalidate() {
            epoch++
        }
    }

}
