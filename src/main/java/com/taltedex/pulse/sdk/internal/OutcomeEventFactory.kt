package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseConfiguration
import java.util.UUID

/**
 * Builds the outcome events [OutcomeQueue] sends: each carries an `event_id`, the `type`, the
 * install and SDK version and the wall-clock `occurred_at_ms`, plus what the type needs.
 */
internal class OutcomeEventFactory(
    private val config: PulseConfiguration,
    private val installId: String,
    private val clock: Clock,
) {
    fun impression(d: PulseDecision): JsonObject = forDecision("impression", d)

    fun clicked(d: PulseDecision, buttonIndex: Int): JsonObject =
        forDecision("clicked", d).apply { addProperty("button_index", buttonIndex) }

    fun dismissed(d: PulseDecision, reason: String): JsonObject =
        forDecision("dismissed", d).apply { addProperty("reason", reason) }

    fun renderFailed(d: PulseDecision, reason: String): JsonObject =
        forDecision("render_failed", d).apply { addProperty("reason", reason) }

    /** A slot call that brought no decision in time (`timeout`, `network`, `http_<status>`). */
    fun transportFailed(slot: String, reason: String): JsonObject =
        event("transport_failed", UUID.randomUUID().toString(), clock.now()).apply {
            addProperty("slot", slot)
            addProperty("reason", reason)
        }

    /** A push tapped at [receivedAtMs]; its id is derived, so the same receipt always has the same id. */
    fun pushReceipt(decisionId: String, receivedAtMs: Long, source: String): JsonObject =
        event("push_receipt", PushReceiptId.of(decisionId, installId), receivedAtMs).apply {
            addProperty("decision_id", decisionId)
            addProperty("source", source)
        }

    private fun forDecision(type: String, d: PulseDecision): JsonObject =
        event(type, UUID.randomUUID().toString(), clock.now()).apply {
            addProperty("decision_id", d.decisionId)
            addProperty("slot", d.slot)
            addProperty("template", d.template)
        }

    private fun event(type: String, id: String, occurredAtMs: Long): JsonObject = JsonObject().apply {
        addProperty("event_id", id)
        addProperty("type", type)
        addProperty("install_id", installId)
        addProperty("sdk_version", config.sdkVersion)
        addProperty("occurred_at_ms", occurredAtMs)
    }
}
