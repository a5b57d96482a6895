package com.taltedex.pulse.sdk.internal

internal sealed class HttpError {
    /**
     * Maps this error to its transport `reason` token: `timeout`, `network`, `http_<status>` or `no_token`.
     * An invalid response is reported as `network`.
     */
    val transportReason: String
        get() = when (this) {
            Timeout -> "timeout"
            // InvalidResponse shares "network", so the reason alone cannot tell it apart from a
            // transport failure.
            Network, InvalidResponse -> "network"
            is Http -> "http_$status"
            NoToken -> "no_token"
        }

    object Timeout : HttpError()
    object Network : HttpError()
    object NoToken : HttpError()
    object InvalidResponse : HttpError()
    data class Http(val status: Int, val detail: String?) : HttpError()

    /**
     * The detail is left out, so logging an error never prints server text.
     */
    final override fun toString(): String = when (this) {
        is Http -> "Http($status)"
        else -> this::class.simpleName ?: "?"
    }
}
