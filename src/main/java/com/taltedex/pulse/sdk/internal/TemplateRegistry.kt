/*
 * Maps template ids to renderers and lists the ids in registration order; standard() registers the
 * five built-in renderers.
 */
package com.taltedex.pulse.sdk.internal

internal class TemplateRegistry {
    private val renderers = LinkedHashMap<String, TemplateRenderer>()
    val templateIds: List<String> get() = renderers.keys.toList()

    /**
     * A renderer whose id is already present replaces the earlier one but keeps the earlier one's
     * position.
     */
    fun register(r: TemplateRenderer) { renderers[r.templateId] = r }
    fun rendererFor(id: String): TemplateRenderer? = renderers[id]

    companion object {
        fun standard(): TemplateRegistry = TemplateRegistry().apply {
            register(Modal1Renderer())
            register(Fullscreen1Renderer())
            register(ModalImage1Renderer())
            register(FullscreenImage1Renderer())
            register(Redirect1Renderer())
        }
    }
}
