package com.taltedex.pulse.sdk.internal

/** Image modal payload; delegates to the wrapped modal content. */
internal data class PulseImageModalPayload(val content: PulseModalPayload) : TemplatePayload {
    override val extras: Map<String, String> get() = content.extras
    override val animation: PulseAnimationSpec? get() = content.animation
    override val preloadImageUrl: String? get() = content.imageUrl
    /**
     * Button lookups, including out-of-range indexes, are answered entirely by the wrapped modal
     * content.
     */
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
