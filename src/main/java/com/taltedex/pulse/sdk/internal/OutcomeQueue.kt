package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taltedex.pulse.sdk.PulseConfiguration
import com.taltedex.pulse.sdk.PulseDiagnostics

/**
 * The persisted queue of outcome events. Every change is saved to [storage], so events survive
 * process death until [flush] has delivered them to the `outcomes` endpoint in batches of
 * `queueBatchSize`. At `queueCapacity` the oldest event makes room; events older than
 * `queueWindowMs` are dropped unsent.
 */
internal class OutcomeQueue(
    private val config: PulseConfiguration,
    private val http: HttpClient,
    private val storage: QueueStorage,
    private val clock: Clock,
    private val logger: PulseLogging,
) {
    private val lock = Any()
    // Only one flush sends at a time, so a batch is never delivered twice.
    private val flushLock = Any()
    private val events = ArrayList<JsonObject>()
    private var droppedOverflow = 0
    private var droppedExpired = 0
    private var droppedOnLogout = 0

    init {
        // A missing or unreadable saved queue starts empty.
        runCatching {
            storage.load()?.let { saved -> JsonParser.parseString(saved).asJsonArray.forEach { events.add(it.asJsonObject) } }
        }
    }

    val diagnostics: PulseDiagnostics
        get() = synchronized(lock) {
            PulseDiagnostics(droppedOverflow, droppedExpired, droppedOnLogout, events.size, ReceiptInbox.dropped.get())
        }

    /** Queues [event]; returns whether the queue holding it was saved. */
    fun enqueue(event: JsonObject): Boolean = synchronized(lock) {
        events.add(event)
        while (events.size > config.queueCapacity) {
            events.removeAt(0)
            droppedOverflow++
        }
        save()
    }

    /** Sends the queued events, batch by batch, until the queue is empty or a send fails. */
    fun flush() {
        synchronized(flushLock) {
            while (true) {
                val batch = synchronized(lock) {
                    dropExpired()
                    events.take(config.queueBatchSize)
                }
                if (batch.isEmpty()) return
                val result = http.post("outcomes", mapOf("events" to batch), config.outcomeTimeoutMs)
                if (result is Result.Err) {
                    // Kept for the next flush.
                    logger.log(PulseLogLevel.DEBUG, "outcomes not sent (${result.error.transportReason}); ${batch.size} kept")
                    return
                }
                synchronized(lock) {
                    batch.forEach { sent -> events.removeAll { it === sent } }
                    save()
                }
                logger.log(PulseLogLevel.DEBUG, "outcomes sent=${batch.size}")
            }
        }
    }

    /** Logout: a last flush under the old identity, then whatever is left is dropped. */
    fun flushThenDropAll() {
        flush()
        synchronized(lock) {
            droppedOnLogout += events.size
            events.clear()
            save()
        }
    }

    private fun dropExpired() {
        val now = clock.now()
        val before = events.size
        events.removeAll { now - it.get("occurred_at_ms").asLong > config.queueWindowMs }
        if (events.size != before) {
            droppedExpired += before - events.size
            save()
        }
    }

    private fun save(): Boolean = storage.save(JsonArray().apply { events.forEach { add(it) } }.toString())
}
