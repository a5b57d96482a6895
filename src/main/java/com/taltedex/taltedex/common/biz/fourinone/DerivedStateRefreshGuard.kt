/*
 * Runs refresh through the supplied scheduler only while scheduledUserId is positive and still
 * active, checking once before scheduling and again when the task runs, and sends refresh
 * exceptions to onFailure.
 */
package com.taltedex.taltedex.common.biz.fourinone

object DerivedStateRefreshGuard {
    fun schedule(
        scheduledUserId: Long,
        activeUserId: () -> Long,
        scheduler: (() -> Unit) -> Unit,
        refresh: () -> Unit,
        onFailure: (Exception) -> Unit = {}
    ) {
        if (scheduledUserId <= 0L || activeUserId() != scheduledUserId) {
            return
        }
        val task = {
            // Skip the refresh if the active user changed before the task ran.
            if (activeUserId() == scheduledUserId) {
                try {
                    refresh()
                } catch (e: Exception) {
                    onFailure(e)
                }
            }
        }
        // Exceptions thrown by the scheduler itself also go to onFailure instead of the caller.
        try {
            scheduler(task)
        } catch (e: Exception) {
            onFailure(e)
        }
    }
}
