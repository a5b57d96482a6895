package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseAnimationRequest

/**
 * `modal_image@1`: an image card. The image is required and the body may be empty, since the card
 * draws no text.
 */
internal class ModalImage1Renderer : TemplateRenderer {
    override fun getTemplateId(): String = "modal_image@1"

    override fun parse(payloadJson: JsonObject?): TemplatePayload? =
        Modal1Renderer.parseModalPayload(payloadJson, requireNonEmptyBody = false, requireImage = true)
            ?.let { PulseImageModalPayload(it) }

    override fun present(
        payload: TemplatePayload,
        imageBytes: ByteArray?,
        animationRequest: PulseAnimationRequest?,
        host: ModalPresenting,
        sink: ModalEventSink,
    ) = host.present(payload, imageBytes, animationRequest, sink)
}
