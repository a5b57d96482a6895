/*
 * Builds a URL query string of review metadata and chooses a config ID; both accept only IDs that
 * match positiveId.
 */
package com.taltedex.taltedex.common.biz.review

import java.net.URLEncoder

internal object ReviewPresentationMetadata {

    fun query(
        code: Int?,
        configId: String?,
        pageName: String?,
    ): String =
        buildMap {
            put("code", code.toString())
            // A null code still writes code=null but adds no scene ID; a code of 5 gives code=5
            // and review_scene_id=5.
            if ((code ?: 0) > 0) put("review_scene_id", code.toString())
            if (configId?.matches(positiveId) == true) put("config_id", configId)
            pageName?.let { put("page_name", it) }
            put("cap_review_visible", "1")
        }.entries.joinToString("&") { (key, value) ->
            "$key=${URLEncoder.encode(value, "UTF-8")}"
        }

    fun resolveConfigId(
        payloadConfigId: String?,
        registryConfigId: String?,
    ): String? = when {
        payloadConfigId?.matches(positiveId) == true -> payloadConfigId
        registryConfigId?.matches(positiveId) == true -> registryConfigId
        else -> null
    }

    /**
     * Positive decimal integers without a leading zero; "0" and "012" are rejected.
     */
    private val positiveId = Regex("[1-9][0-9]*")
}
