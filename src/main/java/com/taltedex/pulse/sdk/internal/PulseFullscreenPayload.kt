package com.taltedex.pulse.sdk.internal

/** Fullscreen payload; delegates to the wrapped modal content. */
internal data class PulseFullscreenPayload(val content: PulseModalPayload) : TemplatePayload {
    override val extras: Map<String, String> get() = content.extras
    override val animation: PulseAnimationSpec? get() = content.animation
    /**
     * Preload URL maps to the wrapped content's imageUrl, so this getter always matches that
     * field.
     */
    override val preloadImageUrl: String? get() = content.imageUrl
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
