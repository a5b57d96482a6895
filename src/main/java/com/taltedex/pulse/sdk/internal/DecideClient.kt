package com.taltedex.pulse.sdk.internal

import com.google.gson.Gson
import com.taltedex.pulse.sdk.PulseAppFieldsProvider
import com.taltedex.pulse.sdk.PulseConfiguration
import com.taltedex.pulse.sdk.PulseFieldValue

import java.util.UUID

/**
 * Sends a decide request (`install_id`, `slot`, `request_id`, `client_context` and optional
 * `app_fields`) for a slot and parses the response into a [DecideOutcome].
 */
internal class DecideClient(
    private val config: PulseConfiguration,
    private val http: HttpClient,
    private val installId: String,
    private val clock: Clock,
    private val logger: PulseLogging,
    private val registry: TemplateRegistry,
    // Injectable so tests can control the request_id; defaults to a lowercased random UUID.
    private val requestIdGenerator: () -> String = { UUID.randomUUID().toString().lowercase() },
) {
    /** Host-supplied per-install `app_fields` provider. */
    @Volatile
    var appFieldsProvider: PulseAppFieldsProvider? = null

    /**
     * Build the per-install `app_fields` map for the next decide request. Runs the provider at the
     * moment of request build. Returns null when no provider is registered, the provider throws
     * (WARN logged), or every key is dropped after sanitization. Log lines name only keys and
     * drop reasons, never raw values.
     */
    @Suppress("TooGenericExceptionCaught")
    fun collectAppFields(): Map<String, Any>? {
        val provider = appFieldsProvider ?: return null
        // runCatching catches any Throwable from the provider, and a null map is treated the same
        // as no fields.
        val raw = runCatching { provider.fields() }.getOrElse { error ->
            logger.log(
                PulseLogLevel.WARN,
                "app_fields provider threw ${error::class.java.simpleName}; sending none",
            )
            return null
        } ?: return null
        if (raw.isEmpty()) return null
        val out = LinkedHashMap<String, Any>()
        // Iterates a snapshot of the keys in the provider's order, and the LinkedHashMap keeps
        // that order in the request body.
        for (key in raw.keys.toList()) {
            if (key == "user_id") {
                logger.log(PulseLogLevel.DEBUG, "app_fields: dropped key $key")
                continue
            }
            if (encodesForbiddenToken(key)) {
                logger.log(PulseLogLevel.DEBUG, "app_fields: dropped key $key (forbidden_token)")
                continue
            }
            // Only kept entries count toward the cap, so keys dropped above or values dropped
            // below never use a slot. Once 32 are kept, every later key is dropped in provider
            // order.
            if (out.size >= APP_FIELDS_MAX_KEYS) {
                logger.log(PulseLogLevel.DEBUG, "app_fields: dropped key $key (too_many)")
                continue
            }
            when (val value = raw.getValue(key)) {
                is PulseFieldValue.Bool -> out[key] = value.value
                is PulseFieldValue.Int -> out[key] = value.value
                is PulseFieldValue.Str -> when {
                    // A string of exactly 64 chars is kept and one of 65 is dropped. Empty strings
                    // are kept.
                    value.value.length > APP_FIELDS_MAX_STRING_LEN -> {
                        logger.log(PulseLogLevel.DEBUG, "app_fields: dropped key $key (too_long)")
                    }
                    encodesForbiddenToken(value.value) -> {
                        logger.log(PulseLogLevel.DEBUG, "app_fields: dropped key $key (forbidden_token)")
                    }
                    else -> out[key] = value.value
                }
            }
        }
        // A map whose keys were all dropped becomes null, so app_fields is omitted rather than
        // sent empty.
        return out.takeIf { it.isNotEmpty() }
    }

    /**
     * Full decide against [slot] with the provider-collected `app_fields`. [timeoutMs] overrides
     * the configured decide timeout. Performs a synchronous POST via [HttpClient].
     */
    fun decide(
        slot: String,
        appModeHint: String?,
        extras: Map<String, String>? = null,
        timeoutMs: Long? = null,
    ): DecideOutcome = decideWith(slot, appModeHint, extras, timeoutMs, collectAppFields())

    /** Decide with an explicit [appFields] map instead of collecting from the provider. When
     *  [extras] is null the context defaults to `screen=home`; a non-empty [appModeHint] is put
     *  on top as `app_mode`. */
    fun decideWith(
        slot: String,
        appModeHint: String?,
        extras: Map<String, String>?,
        timeoutMs: Long?,
        appFields: Map<String, Any>?,
        deadlineMs: Long? = null,
    ): DecideOutcome {
        // Copies extras so the caller's map is never mutated. An empty extras map gets no screen
        // default, and app_mode replaces any caller-supplied value.
        val ctx = LinkedHashMap(extras ?: mapOf("screen" to "home"))
        if (!appModeHint.isNullOrEmpty()) ctx["app_mode"] = appModeHint
        val body = linkedMapOf<String, Any>(
            "install_id" to installId,
            "slot" to slot,
            "request_id" to requestIdGenerator(),
            "client_context" to ctx,
        )
        // app_fields is sent only when present; otherwise the key is omitted.
        appFields?.let { body["app_fields"] = it }
        // A null timeoutMs falls back to config.decideTimeoutMs, and deadlineMs is passed through
        // unchanged.
        return when (val result = http.post("decide", body, timeoutMs ?: config.decideTimeoutMs, deadlineMs, true)) {
            is Result.Err ->
                // A missing token skips the decide; every other error maps to its transport reason.
                if (result.error == HttpError.NoToken) DecideOutcome.Skipped
                else DecideOutcome.Failed(result.error.transportReason)
            is Result.Ok -> {
                val outcome = DecisionParser.parse(result.value, slot, clock.monotonic(), registry)
                when (outcome) {
                    is DecideOutcome.Decision ->
                        logger.log(
                            PulseLogLevel.INFO,
                            "decide $slot: decision ${outcome.d.decisionId} ttl=${outcome.d.ttlMs / 1000}s",
                        )
                    is DecideOutcome.Empty ->
                        logger.log(PulseLogLevel.INFO, "decide $slot: empty reason=${outcome.reason}")
                    else -> {}
                }
                outcome
            }
        }
    }

    companion object {
        private const val APP_FIELDS_MAX_STRING_LEN = 64
        private const val APP_FIELDS_MAX_KEYS = 32

        private val gson = Gson()

        /** Trims [candidate] and returns it if it is 1..64 chars long and its JSON-encoded form
         *  does not contain the quoted `user_id` token; otherwise null. */
        fun sanitizedHint(candidate: String?): String? {
            // Trimming happens before the length check, so a whitespace-only candidate yields
            // null.
            val value = candidate?.trim()
                ?.takeIf { it.isNotEmpty() && it.length <= APP_FIELDS_MAX_STRING_LEN }
                ?: return null
            // The plain contains check only spares encoding most values; the JSON check decides.
            // "user_id" encodes with quotes around the token and is rejected, while "my_user_id"
            // passes.
            if (value.contains("user_id") && gson.toJson(value).contains("\"user_id\"")) return null
            return value
        }
    }

    /**
     * True when [s] contains `user_id` and its JSON-encoded form contains the quoted `"user_id"`
     * token.
     */
    private fun encodesForbiddenToken(s: String): Boolean =
        s.contains("user_id") && gson.toJson(s).contains("\"user_id\"")
}
