/*
 * A pure state machine for the screenshot flow: each handler takes the current State and returns
 * the next one without side effects. A screenshot moves IDLE to RESOLVING, a matching resolution
 * moves it to PREVIEWING, and close or failure resets to IDLE. The generation counter survives
 * every reset and goes up on each accepted screenshot and on each reset caused by backgrounding.
 */
package taltedex.eh.com.ehpremomapp.screenshot

internal class ScreenshotStateReducer {

    enum class Phase { IDLE, RESOLVING, PREVIEWING }

    data class State(
        val phase: Phase = Phase.IDLE,
        val currentEvent: ScreenshotEvent? = null,
        val generation: Long = 0,
        val shareInProgress: Boolean = false
    )

    fun onScreenshot(
        state: State,
        event: ScreenshotEvent,
        enabled: Boolean,
        suppressed: Boolean
    ): State {
        /**
         * A screenshot that arrives while one is already resolving or previewing is dropped, so
         * only one event is handled at a time.
         */
        if (!enabled || suppressed || state.phase != Phase.IDLE) return state
        return state.copy(
            phase = Phase.RESOLVING,
            currentEvent = event,
            generation = state.generation + 1
        )
    }

    fun onResolved(state: State, eventId: String): State {
        // A resolution counts only if its id matches the current event; a late or stale id leaves
        // the state unchanged.
        if (state.phase != Phase.RESOLVING || state.currentEvent?.id != eventId) return state
        return state.copy(phase = Phase.PREVIEWING)
    }

    fun onPreviewClosed(state: State): State {
        // Clears the phase, the event and shareInProgress, but keeps the generation unchanged.
        return State(generation = state.generation)
    }

    fun onFailed(state: State): State = onPreviewClosed(state)

    fun onBackgrounded(state: State): State {
        // Backgrounding during a share keeps the state as it is; otherwise the state resets to
        // IDLE and the generation goes up by one.
        if (state.shareInProgress) return state
        return State(generation = state.generation + 1)
    }

    fun onShareStarted(state: State): State {
        // Sharing can start only from PREVIEWING.
        if (state.phase != Phase.PREVIEWING) return state
        return state.copy(shareInProgress = true)
    }

    fun onShareReturned(state: State): State {
        // Changes only the flag and leaves the phase as it is.
        return state.copy(shareInProgress = false)
    }
}
