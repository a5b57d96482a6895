/*
 * Adapts the parsed modal fields to TemplatePayload, mapping button index 0 to the primary button
 * and any other index to the optional secondary one.
 */
package com.taltedex.pulse.sdk.internal

/**
 * Modal-specific payload — holds the parsed fields the modal needs to render,
 * including an optional [backgroundColor] (null when none was provided).
 */
internal data class PulseModalPayload(
    val imageUrl: String?,
    val imageAspectRatio: String?,
    val imageAlt: String?,
    val title: String?,
    val body: String,
    val primary: PulseModalButton,
    val secondary: PulseModalButton?,
    private val extras: Map<String, String> = emptyMap(),
    private val animation: PulseAnimationSpec? = null,
    val backgroundColor: String? = null,
    val defaultDark: Boolean = true,
) : TemplatePayload {
    override fun getExtras(): Map<String, String> = extras
    override fun getAnimation(): PulseAnimationSpec? = animation
    /**
     * The modal's own imageUrl is returned as the preload URL, so this is null when the modal has
     * no image.
     */
    override fun getPreloadImageUrl(): String? = imageUrl
    /**
     * Any index other than 0, including 1 or a negative value, goes to secondary; this yields null
     * when there is no secondary button.
     */
    override fun actionForButton(index: Int): PulseAction? =
        if (index == 0) primary.action else secondary?.action
    /**
     * A missing secondary button gives an empty map rather than null.
     */
    override fun buttonExtras(index: Int): Map<String, String> =
        (if (index == 0) primary.extras else secondary?.extras) ?: emptyMap()
}
