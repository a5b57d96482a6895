package com.taltedex.pulse.sdk.internal

/**
 * Redirect template payload. The target lives on the [action]; only button 0
 * resolves to it. No image, no animation.
 */
internal data class PulseRedirectPayload(
    val action: PulseAction,
    private val extras: Map<String, String>,
) : TemplatePayload {
    override fun getExtras(): Map<String, String> = extras
    override fun getPreloadImageUrl(): String? = null
    /**
     * Only button 0 resolves to the redirect target; every other index gives null.
     */
    override fun actionForButton(index: Int): PulseAction? = if (index == 0) action else null
    override fun buttonExtras(index: Int): Map<String, String> = emptyMap()
}
