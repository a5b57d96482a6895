/*
 * Adapts a wrapped modal payload to the template payload interface for fullscreen image decisions,
 * passing extras, animation and per-button lookups through unchanged.
 */
package com.taltedex.pulse.sdk.internal

/** Fullscreen image payload; delegates to the wrapped modal content. */
internal data class PulseFullscreenImagePayload(val content: PulseModalPayload) : TemplatePayload {
    override fun getExtras(): Map<String, String> = content.getExtras()
    override fun getAnimation(): PulseAnimationSpec? = content.getAnimation()
    /**
     * The modal's image URL doubles as the image to preload.
     */
    override fun getPreloadImageUrl(): String? = content.imageUrl
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
