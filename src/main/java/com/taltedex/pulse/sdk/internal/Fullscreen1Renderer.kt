/*
 * Handles fullscreen@1 by reusing the modal parser with its default arguments. It wraps the result
 * in PulseFullscreenPayload and passes it to the host unchanged at presentation.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseAnimationRequest

/**
 * `fullscreen@1` 全屏插屏渲染器：与 `modal@1` 共用解析器（按默认参数解析），
 * 包装为 [PulseFullscreenPayload]，交由宿主呈现。
 */
class Fullscreen1Renderer : TemplateRenderer {
    override fun getTemplateId(): String = "fullscreen@1"

    /**
     * When the modal parser returns null, no wrapper is made and parse returns null.
     */
    override fun parse(payloadJson: JsonObject?): TemplatePayload? =
        Modal1Renderer.parseModalPayload(payloadJson)
            ?.let { PulseFullscreenPayload(it) }

    override fun present(
        payload: TemplatePayload,
        imageBytes: ByteArray?,
        animationRequest: PulseAnimationRequest?,
        host: ModalPresenting,
        sink: ModalEventSink,
    ) = host.present(payload, imageBytes, animationRequest, sink)
}
