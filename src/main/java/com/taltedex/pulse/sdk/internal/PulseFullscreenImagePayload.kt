package com.taltedex.pulse.sdk.internal

/** Fullscreen image payload; delegates to the wrapped modal content. */
internal data class PulseFullscreenImagePayload(val content: PulseModalPayload) : TemplatePayload {
    override val extras: Map<String, String> get() = content.extras
    override val animation: PulseAnimationSpec? get() = content.animation
    /**
     * Preload URL is the wrapped content's imageUrl, read on every access; a null imageUrl yields
     * null here.
     */
    override val preloadImageUrl: String? get() = content.imageUrl
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
