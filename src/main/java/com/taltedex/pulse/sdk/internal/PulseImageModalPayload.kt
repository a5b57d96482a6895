/*
 * Presents modal content as an image-modal template payload, and each override forwards to it. The
 * image to preload is the wrapped content's image URL, and button indexes resolve against its
 * buttons.
 */
package com.taltedex.pulse.sdk.internal

/** Image modal payload; delegates to the wrapped modal content. */
internal data class PulseImageModalPayload(val content: PulseModalPayload) : TemplatePayload {
    override fun getExtras(): Map<String, String> = content.getExtras()
    override fun getAnimation(): PulseAnimationSpec? = content.getAnimation()
    override fun getPreloadImageUrl(): String? = content.imageUrl
    override fun actionForButton(index: Int): PulseAction? = content.actionForButton(index)
    override fun buttonExtras(index: Int): Map<String, String> = content.buttonExtras(index)
}
