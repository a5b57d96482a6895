package com.taltedex.pulse.sdk.internal

/** Result of a decide: a real [Decision], an [Empty] response with its reason, a [Failed] request,
 *  or [Skipped] when no token was available. */
internal sealed class DecideOutcome {
    data class Decision(val d: PulseDecision) : DecideOutcome()
    data class Empty(val reason: String) : DecideOutcome()
    data class Failed(val reason: String) : DecideOutcome()
    /**
     * A singleton because it carries no data, and DecideClient yields it only for
     * HttpError.NoToken.
     */
    object Skipped : DecideOutcome()
}
