package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Pure extraction of decision_id from the inbound pulse push payload.
 */
object PushReceiptPayload {

    /**
     * Returns the decision_id from payload["pulse"], or null.
     * Pure function: never throws. A valid pulse envelope without decision_id
     * returns null.
     */
    fun decisionId(payload: Map<String, String>?): String? = try {
        // Each step yields null on a missing key, blank string, non-object JSON, or a non-string
        // decision_id such as a number.
        payload
            ?.get("pulse")
            ?.takeIf { it.isNotBlank() }
            ?.let { JsonParser.parseString(it) }
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?.get("decision_id")
            ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            ?.asString
            ?.takeIf { !isServerBlank(it) }
    } catch (_: Throwable) {
        // Malformed JSON throws from the parser and ends up here.
        null
    }

    /**
     * Blank under Go's whitespace rules: ASCII whitespace, NEL (U+0085) and
     * Unicode space characters.
     */
    private const val GO_SPACE_ASCII = "\t\n\u000b\u000c\r "
    /**
     * An empty string counts as blank; isSpaceChar also covers no-break and line/paragraph
     * separators.
     */
    fun isServerBlank(s: String): Boolean =
        s.all { it in GO_SPACE_ASCII || it == '\u0085' || Character.isSpaceChar(it) }
}
