/*
 * Pure helpers for review event properties: spotting the review popup marker, naming a launch
 * outcome, matching stored properties to a scene and config id, preferring the server result and
 * building an optional page_name.
 */
package com.taltedex.taltedex.common.biz.review

internal object ReviewVisibleFact {

    @JvmStatic
    fun isSideband(key: String?, value: Any?): Boolean =
        key == "Popup/AskReview/PV" && value == true

    fun launchResult(requested: Boolean): String = if (requested) "REQUEST_SENT" else "API_ERROR"

    /**
     * Both ids must be Strings and equal; a null configId accepts only properties with no
     * config_id.
     */
    fun matches(values: Map<String, Any?>, id: String?, configId: String?): Boolean =
        id != null && values["review_scene_id"] is String && values["review_scene_id"] == id &&
            if (configId == null) values["config_id"] == null else
                values["config_id"] is String && values["config_id"] == configId

    /**
     * Server value wins: "NOT_CALLED" with "REQUEST_SENT" gives "NOT_CALLED".
     */
    fun systemResult(serverValue: String?, nativeKnown: String): String = serverValue ?: nativeKnown

    fun pageProperties(name: String?): Map<String, String> =
        name?.takeIf { it.isNotBlank() && it != "/" }
            ?.let { mapOf("page_name" to it) }
            ?: emptyMap()
}
