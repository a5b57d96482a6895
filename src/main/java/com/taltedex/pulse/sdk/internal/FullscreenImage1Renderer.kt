/*
 * Handles fullscreen_image@1 through the modal parser with defaultDark off and requireImage on. It
 * wraps the result in PulseFullscreenImagePayload and forwards presentation to the host.
 */
package com.taltedex.pulse.sdk.internal

import com.google.gson.JsonObject
import com.taltedex.pulse.sdk.PulseAnimationRequest

/**
 * `fullscreen_image@1` 全屏图片模版渲染器；解析时要求图片。
 */
class FullscreenImage1Renderer : TemplateRenderer {
    override fun getTemplateId(): String = "fullscreen_image@1"

    /**
     * Anything the parser rejects with requireImage = true returns null without a wrapper.
     */
    override fun parse(payloadJson: JsonObject?): TemplatePayload? =
        Modal1Renderer.parseModalPayload(payloadJson, defaultDark = false, requireImage = true)
            ?.let { PulseFullscreenImagePayload(it) }

    override fun present(
        payload: TemplatePayload,
        imageBytes: ByteArray?,
        animationRequest: PulseAnimationRequest?,
        host: ModalPresenting,
        sink: ModalEventSink,
    ) = host.present(payload, imageBytes, animationRequest, sink)
}
