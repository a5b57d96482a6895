/*
 * Wraps modal content as a fullscreen template payload, and each override forwards to that
 * content, so extras and button lookups match the modal's own. Preloading uses the content's image
 * URL.
 */
package com.taltedex.pulse.sdk.internal

/** Fullscreen payload; delegates to the wrapped modal content. */
internal data class PulseFullscreenPayload(val content: PulseModalPayload) : TemplatePayload {
    override fun getExtras(): Map<String, String> = content.getExtras()
    override fun getAnimation(): PulseAnimationSpec? = content.getAnimation()
    override fun getPreloadImageUrl(): String? = content.imageUrl
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
