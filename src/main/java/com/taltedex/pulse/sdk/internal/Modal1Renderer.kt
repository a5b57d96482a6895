package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.taltedex.pulse.sdk.PulseAnimationRequest

// modal@1 template: parses the modal payload and hands it to the host presenter.
internal class Modal1Renderer : TemplateRenderer {
    override fun getTemplateId() = "modal@1"

    override fun parse(obj: JsonObject?): TemplatePayload? = parseModalPayload(obj)

    override fun present(payload: TemplatePayload, content: ByteArray?, params: PulseAnimationRequest?, host: ModalPresenting, sink: ModalEventSink) {
        host.present(payload, content, params, sink)
    }

    companion object {
        /** Parse an animation object; its URL needs an http(s) scheme and a non-empty host. */
        fun parseAnimation(obj: JsonElement?): PulseAnimationSpec? {
            val node = obj as? JsonObject ?: return null
            val url = DecisionParser.str(node, "url") ?: return null
            val scheme = url.substringBefore("://", "").lowercase()
            if (scheme != "https" && scheme != "http") return null
            val host = url.substringAfter("://").substringBefore('/')
            if (host.isEmpty()) return null
            val loop = node["loop"] as? JsonPrimitive
            // Only a JSON boolean true enables looping. The string "true" or a missing loop gives
            // false.
            return PulseAnimationSpec(url, loop != null && loop.isBoolean && loop.asBoolean)
        }

        /** Parse one button object (PulseModalButton); `sublabel` only on the primary. */
        fun parseButton(obj: JsonObject?, allowSublabel: Boolean = true): PulseModalButton? {
            if (obj == null) return null
            val label = DecisionParser.str(obj, "label") ?: return null
            val action = obj["action"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = DecisionParser.str(action, "type") ?: return null
            // A blank sublabel becomes null. The secondary button passes allowSublabel = false, so
            // its sublabel is always dropped.
            val sublabel = if (allowSublabel) DecisionParser.str(obj, "sublabel")?.trim()?.ifEmpty { null } else null
            return PulseModalButton(
                label,
                PulseAction(type, DecisionParser.str(action, "uri"), DecisionParser.str(action, "open_in")),
                DecisionParser.str(obj, "style") ?: "button",
                parseExtras(obj["extras"]),
                sublabel,
                DecisionParser.str(obj, "color")?.ifEmpty { null },
            )
        }

        /** Parse the `extras` string bag (tolerant - non-string values are dropped). */
        fun parseExtras(obj: JsonElement?): Map<String, String> {
            // A missing or non-object extras value gives an empty map.
            val node = obj?.takeIf { it.isJsonObject }?.asJsonObject ?: return mapOf()
            return node.entrySet()
                .filter { it.value.isJsonPrimitive && it.value.asJsonPrimitive.isString }
                .associate { it.key to it.value.asString }
        }

        /**
         * Parse a modal-template payload object. Returns null when the primary button is missing or invalid,
         * when the body is empty and [requireNonEmptyBody] is set, when a present image URL is not http(s), or
         * when there is no image and [requireImage] is set. An invalid animation is dropped. [defaultDark] is the
         * message's look when it brings no background colour.
         */
        fun parseModalPayload(
            obj: JsonObject?,
            requireNonEmptyBody: Boolean = true,
            requireImage: Boolean = false,
            defaultDark: Boolean = true,
        ): PulseModalPayload? {
            if (obj == null) return null
            // A missing body counts as empty, so it fails when requireNonEmptyBody is set.
            val body = DecisionParser.str(obj, "body") ?: ""
            if (requireNonEmptyBody && body.isEmpty()) return null
            // A missing or invalid primary button rejects the whole payload.
            val primary = parseButton(obj["primary_button"]?.takeIf { it.isJsonObject }?.asJsonObject) ?: return null

            // A present image URL must be http(s); an absent one leaves the image fields null.
            var image: String? = null
            var imageAspectRatio: String? = null
            var imageAlt: String? = null
            val imageObj = obj["image"]?.takeIf { it.isJsonObject }?.asJsonObject
            if (imageObj != null) {
                val url = DecisionParser.str(imageObj, "url")
                if (url != null) {
                    if (!url.startsWith("https://") && !url.startsWith("http://")) return null
                    image = url
                    imageAspectRatio = DecisionParser.str(imageObj, "aspect_ratio")
                    imageAlt = DecisionParser.str(imageObj, "alt")
                }
            }
            // An image-bearing payload rejects a missing image at parse.
            if (requireImage && image == null) return null

            // An invalid animation becomes null and the payload is still returned.
            val animation = parseAnimation(obj["animation"])
            return PulseModalPayload(
                image, imageAspectRatio, imageAlt, DecisionParser.str(obj, "title"), body,
                primary, parseButton(obj["secondary_button"]?.takeIf { it.isJsonObject }?.asJsonObject, allowSublabel = false),
                parseExtras(obj["extras"]), animation,
                DecisionParser.str(obj, "background_color")?.ifEmpty { null },
                defaultDark,
            )
        }
    }
}
