/*
 * Turns a redirect@1 payload into a PulseRedirectPayload. It requires a primary_button whose
 * action has a type and a non-empty uri, and returns null when any of these is missing. present
 * draws nothing and only calls the sink's dropped callback.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseAnimationRequest

internal class Redirect1Renderer : TemplateRenderer {
    override fun getTemplateId(): String = "redirect@1"

    override fun parse(paylog: JsonObject?): TemplatePayload? {
        if (paylog == null) return null
        val primary = (paylog.get("primary_button") as? JsonObject) ?: return null
        val action = (primary.get("action") as? JsonObject) ?: return null
        val type = DecisionParser.str(action, "type") ?: return null
        // Any type other than deeplink or url rejects the whole payload instead of falling back.
        if (type != "deeplink" && type != "url") return null
        val uri = DecisionParser.str(action, "uri")?.takeIf { it.isNotEmpty() } ?: return null
        // Only https URLs are accepted for "url" actions.
        if (type == "url" && !uri.startsWith("https://", ignoreCase = true)) return null
        return PulseRedirectPayload(
            action = PulseAction(type = type, uri = uri, openIn = DecisionParser.str(action, "open_in")),
            extras = Modal1Renderer.parseExtras(paylog.get("extras")),
        )
    }

    override fun present(
        payload: TemplatePayload,
        visualBytes: ByteArray?,
        animation: PulseAnimationRequest?,
        host: ModalPresenting,
        sink: ModalEventSink,
    ) {
        sink.dropped()
    }
}
