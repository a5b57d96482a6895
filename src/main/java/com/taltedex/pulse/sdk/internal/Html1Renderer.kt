/*
 * Registers html@1 as a template id but never builds a payload, and at present it reports the
 * message to sink as dropped.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseAnimationRequest

/**
 * `html@1` 渲染器：不解析 payload，呈现时直接下掉。
 */
class Html1Renderer : TemplateRenderer {
    override fun getTemplateId(): String = "html@1"

    override fun parse(payloadJson: JsonObject?): TemplatePayload? = null

    override fun present(
        payload: TemplatePayload,
        imageBytes: ByteArray?,
        animationRequest: PulseAnimationRequest?,
        host: ModalPresenting,
        sink: ModalEventSink,
    ) {
        // The payload, image and host are ignored.
        sink.dropped()
    }
}
