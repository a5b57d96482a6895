package com.taltedex.pulse.sdk.internal

/**
 * In-memory shape of a decision, post-parse.
 *
 * `receivedAtMono` is the monotonic timestamp that TTL math anchors to;
 * the TTL window [receivedAtMono, receivedAtMono + ttlMs] is measured from
 * receipt and is not shifted by the display delay.
 * A non-null `payloadError` means the decision was recognized but its
 * payload block was malformed.
 *
 * `displayDelayMs` is the server-requested presentation delay relative to
 * `receivedAtMono`. `delayClamped` records that the requested delay was
 * clamped.
 */
internal data class PulseDecision(
    val decisionId: String,
    val template: String,
    val slot: String,
    val payload: TemplatePayload?,
    val payloadError: String?,
    val revalidateBeforeShow: Boolean,
    val ttlMs: Long,
    val receivedAtMono: Long,
    val displayDelayMs: Long = 0L,
    val delayClamped: Boolean = false,
) {
    /** True when the TTL window has closed at [nowMono]. */
    fun isExpired(nowMono: Long): Boolean =
        nowMono - receivedAtMono >= ttlMs
}
