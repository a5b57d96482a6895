package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonParser
import com.taltedex.pulse.sdk.PulseConfiguration

/**
 * Asks the `validate` endpoint whether a decision is still valid.
 *
 * Fails closed: any error (transport, timeout, malformed body) or a non-`ok` body → `false`.
 */
class ValidateClient internal constructor(
    private val config: PulseConfiguration,
    private val http: HttpClient,
    private val logger: PulseLogging,
) {
    @JvmOverloads
    fun validate(decisionId: String, timeoutMs: Long? = null, deadlineMs: Long? = null): Boolean {
        // With no timeout given, the decide timeout is reused; deadlineMs passes through as an
        // uptime deadline.
        val res = http.post(
            path = "validate",
            body = mapOf("decision_id" to decisionId),
            timeout = timeoutMs ?: config.decideTimeoutMs,
            deadline = deadlineMs,
        )
        val ok = when (res) {
            is Result.Ok -> runCatching {
                val json = JsonParser.parseString(res.value.toString(Charsets.UTF_8)).asJsonObject
                // A missing or `false` `ok` gives false; a body that isn't a JSON object, or a
                // value asBoolean can't read, throws and becomes false.
                json.get("ok")?.asBoolean == true
            }.getOrDefault(false)
            else -> false
        }
        if (!ok) logger.log(PulseLogLevel.INFO, "validate $decisionId: not ok")
        return ok
    }
}
