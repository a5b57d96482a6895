/*
 * Carries the share-tracking payload, built from a loosely typed map keyed by the KEY_ constants.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * 经营凭证上报载荷。
 */
data class ShareReceipt(
    val shareContentType: String?,
    val scenarioName: String?,
    val pageName: String?,
    val moduleName: String?,
    val elementName: String?,
) {
    companion object {
        const val KEY_SHARE_CONTENT_TYPE = "share_content_type"
        const val KEY_SCENARIO_NAME = "scenario_name"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_MODULE_NAME = "module_name"
        const val KEY_ELEMENT_NAME = "element_name"

        @JvmStatic
        fun fromMap(map: Map<*, *>?): ShareReceipt? {
            // Returns null unless share_content_type is present and non-empty; other keys may be
            // missing and become null, and any non-string value is stored through toString.
            if (map == null) return null
            val type = map[KEY_SHARE_CONTENT_TYPE]?.toString()
            if (type.isNullOrEmpty()) return null
            return ShareReceipt(
                shareContentType = type,
                scenarioName = map[KEY_SCENARIO_NAME]?.toString(),
                pageName = map[KEY_PAGE_NAME]?.toString(),
                moduleName = map[KEY_MODULE_NAME]?.toString(),
                elementName = map[KEY_ELEMENT_NAME]?.toString(),
            )
        }
    }
}
