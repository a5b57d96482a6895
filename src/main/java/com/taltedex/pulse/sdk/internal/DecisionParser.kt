/*
 * Turns a raw decide response body into a DecideOutcome by decoding the bytes as a UTF-8 JSON
 * object, checking the required string fields and both ISO-8601 timestamps, and returning
 * DecideOutcome.Empty with a reason when any of these fail. Once they pass, a Decision is returned
 * even if the registry has no renderer for the template or the renderer rejects the payload, and
 * that case is carried in payloadError instead. The display delay is reduced to whole seconds
 * within 0..60, and the TTL is the gap between the two timestamps, paired with the caller's now.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Parses decide responses into [DecideOutcome].
 */
internal object DecisionParser {
    private const val MAX_DELAY_SECONDS = 60L

    /**
     * Requires a literal Z suffix and 1 to 9 fraction digits, so offsets such as +02:00 do not
     * match and yield null.
     */
    private val iso = Pattern.compile(
        "^(\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d{1,9}))?Z$"
    )

    fun parse(bytes: ByteArray, slot: String, now: Long, registry: TemplateRegistry): DecideOutcome {
        val root = runCatching {
            JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
        }.getOrNull() ?: return DecideOutcome.Empty("malformed")

        val decisionId = root.str("decision_id")
        val templateSlug = root.str("template")
        // An empty template string passes this check, and only a missing or non-string one fails.
        // A server-sent reason string takes priority over malformed.
        if (decisionId.isNullOrEmpty() || templateSlug == null) {
            return DecideOutcome.Empty(root.str("reason") ?: "malformed")
        }

        val issuedAt = parseIso8601(root.str("issued_at"))
        val expiresAt = parseIso8601(root.str("expires_at"))
        // Equal timestamps count as invalid, so ttlMs is at least 1.
        if (issuedAt == null || expiresAt == null || expiresAt <= issuedAt) {
            return DecideOutcome.Empty("invalid_ttl")
        }

        val renderer = registry.rendererFor(templateSlug)
        val template: TemplatePayload?
        val unsupportedReason: String?
        if (renderer == null) {
            template = null
            unsupportedReason = "template_unsupported"
        } else {
            val payload = root.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject
            template = renderer.parse(payload)
            unsupportedReason = if (template == null) "other" else null
        }

        val seconds = root.get("display_delay_seconds")
            ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
            ?.asDouble ?: 0.0
        // Example: 90 gives clamped true and a 60 s delay, 2.9 truncates to 2 so displayDelayMs is
        // 2000, and negative or NaN gives 0.
        val clamped = seconds > MAX_DELAY_SECONDS
        // Whole seconds only, capped at MAX_DELAY_SECONDS.
        val safe = if (seconds.isNaN() || seconds <= 0) 0L else minOf(seconds, MAX_DELAY_SECONDS.toDouble()).toLong()

        return DecideOutcome.Decision(
            PulseDecision(
                decisionId = decisionId,
                template = templateSlug,
                slot = slot,
                payload = template,
                payloadError = unsupportedReason,
                revalidateBeforeShow = root.get("revalidate_before_show")
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }
                    ?.asBoolean ?: false,
                ttlMs = expiresAt - issuedAt,
                receivedAtMono = now,
                displayDelayMs = safe * 1000,
                delayClamped = clamped,
            ),
        )
    }

    // Strict UTC parse of yyyy-MM-ddTHH:mm:ss[.fraction]Z; the fraction is truncated to milliseconds.
    fun parseIso8601(s: String?): Long? {
        if (s == null) return null
        val m = iso.matcher(s)
        if (!m.matches()) return null
        val cal = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        cal.clear()
        // Non-lenient mode makes out-of-range fields such as month 13 or February 30 throw when
        // the time is computed, and the catch turns that into null.
        cal.isLenient = false
        return try {
            cal.set(m.group(1)!!.toInt(), m.group(2)!!.toInt() - 1, m.group(3)!!.toInt(),
                m.group(4)!!.toInt(), m.group(5)!!.toInt(), m.group(6)!!.toInt())
            val fraction = m.group(7)
            // Pads then truncates, so .5 becomes 500 ms and .123456 becomes 123 ms.
            val ms = if (fraction == null) 0 else ("$fraction" + "000").substring(0, 3).toInt()
            cal.getTimeInMillis() + ms
        } catch (e: IllegalArgumentException) { null }
    }

    fun str(obj: JsonObject, key: String): String? = obj.str(key)

    internal fun JsonObject.str(key: String): String? {
        val v = get(key) ?: return null
        // Numbers, booleans and JSON null give null here rather than being converted.
        return if (v.isJsonPrimitive && v.asJsonPrimitive.isString) v.asString else null
    }
}
