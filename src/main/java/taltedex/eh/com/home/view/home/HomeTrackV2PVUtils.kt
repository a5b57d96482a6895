/*
 * Deduplicates page-view events in an in-memory map held by this object. trackPV builds a
 * composite key, returns early if the key was seen, and otherwise sends through
 * TrackerUtilsV2.trackEventPV and records the key. clear and clearByPage drop recorded keys so the
 * same views can be sent again.
 */
package taltedex.eh.com.home.view.home

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

object HomeTrackV2PVUtils {
    /**
     * Maps each composite key to the (pageName, eventName) pair stored by trackPV.
     */
    private val trackedKeys = hashMapOf<String, Pair<String?, String?>>()

    /**
     * Null parts appear as the text "null" within the underscore-joined key.
     */
    private fun generateKey(
        eventName: String?,
        cPage: String?,
        cModule: String?,
        cContent: String?,
        cBlock: String?,
        cElement: String?,
        cExtra: String?
    ): String =
        "${cPage}_${cModule}_${eventName}_${cContent}_${cBlock}_${cElement}_${cExtra}"

    fun clear() {
        trackedKeys.clear()
    }

    fun clearByPage(cModule: String?, cPage: String?) {
        // Removes entries whose stored first element equals cModule and whose second equals cPage.
        trackedKeys.entries.removeAll { it.value.first == cModule && it.value.second == cPage }
    }

    /**
     * Uses cExtra in the last key slot, while trackPV puts pageName there, so a match needs cExtra
     * equal to the pageName used when tracking.
     */
    fun isTrack(
        eventName: String?,
        cPage: String? = null,
        cModule: String? = null,
        cContent: String? = null,
        cBlock: String? = null,
        cElement: String? = null,
        cExtra: String? = null
    ): Boolean = trackedKeys.containsKey(
        generateKey(
            eventName,
            cPage,
            cModule,
            cContent,
            cBlock,
            cElement,
            cExtra
        )
    )

    fun trackPV(
        eventName: String?,
        cPage: String? = null,
        cModule: String? = null,
        cContent: String? = null,
        cBlock: String? = null,
        params: Map<String, Any?>? = null,
        cElement: String? = null,
        cExtra: String? = null,
        pageName: String? = null
    ) {
        // The last slot takes pageName, so calls differing only in cExtra count as one view.
        val key = generateKey(
            eventName = eventName,
            cPage = cPage,
            cModule = cModule,
            cContent = cContent,
            cBlock = cBlock,
            cElement = cElement,
            cExtra = pageName
        )
        if (trackedKeys.containsKey(key)) return
        TrackerUtilsV2.trackEventPV(
            eventName,
            cPage,
            cModule,
            cContent,
            cBlock,
            params,
            cExtra,
            pageName
        )
        // Recorded only after sending, and only for keys not seen before.
        trackedKeys[key] = Pair(pageName, eventName)
    }
}
