/*
 * Blank ids or a blank method return early. Otherwise the deduplicator saves today before report
 * runs, so a report that throws still counts as that day's event.
 */
package com.taltedex.taltedex.common.biz.utils

class AppDailyOpenTrackerV2(
    private val deduplicator: AppDailyOpenDeduplicator,
    private val report: (loginMethod: String) -> Unit,
) {

    fun onHomeEntered(
        userId: String?,
        deviceId: String?,
        method: String,
    ) {
        if (userId.isNullOrBlank() || deviceId.isNullOrBlank() || method.isBlank()) {
            return
        }

        if (!deduplicator.shouldTrack(userId, deviceId)) {
            return
        }

        report(method)
    }
}
