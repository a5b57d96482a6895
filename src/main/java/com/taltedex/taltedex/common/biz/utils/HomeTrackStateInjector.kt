/*
 * Adds Home tracking fields to an event map from one registered provider. inject fills a field
 * only when the provider gives a value, and it never overwrites a key the map already has.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * Home 埋点通用 state 注入器。
 *
 * 为 Home 事件补充 `top_image_type / is_4in1_user` 字段。
 */
object HomeTrackStateInjector {
    const val KEY_TOP_IMAGE_TYPE = "top_image_type"
    const val KEY_IS_4IN1_USER = "is_4in1_user"

    private const val PAGE_NAME_KEY = "page_name"

    /**
     * Volatile so a provider registered on one thread is seen by inject on another.
     */
    @Volatile
    private var provider: HomeTrackStateProvider? = null

    @JvmStatic
    fun register(newProvider: HomeTrackStateProvider) {
        provider = newProvider
    }

    @JvmStatic
    fun unregister(oldProvider: HomeTrackStateProvider) {
        // The identity check stops a late unregister of an old provider from clearing a newer one
        // that was already registered.
        if (provider === oldProvider) {
            provider = null
        }
    }

    /**
     * 仅对 `page_name == Homepage` 的事件注入 Home state。map 中已有的字段不会被覆盖。
     */
    internal fun inject(
        map: MutableMap<String, Any>,
        provider: HomeTrackStateProvider? = this.provider,
    ) {
        val currentProvider = provider ?: return
        if (map[PAGE_NAME_KEY] != "Homepage") return

        if (!map.containsKey(KEY_TOP_IMAGE_TYPE)) {
            // If the provider throws or returns a blank string, the field is left out.
            safely { currentProvider.topImageType() }
                ?.ifBlank { null }
                ?.let { map[KEY_TOP_IMAGE_TYPE] = it }
        }
        if (!map.containsKey(KEY_IS_4IN1_USER)) {
            safely { currentProvider.is4in1User() }?.let { map[KEY_IS_4IN1_USER] = it }
        }
    }

    /**
     * runCatching catches any Throwable, so a failing provider never breaks event tracking.
     */
    private inline fun <T> safely(action: () -> T?): T? =
        runCatching { action() }.getOrNull()
}
