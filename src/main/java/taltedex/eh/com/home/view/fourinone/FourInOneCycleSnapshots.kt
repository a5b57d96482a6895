/*
 * Keeps the latest published cycle-data snapshot for the active user and drops stale loads. A
 * caller takes a Request from begin before loading and builds a Snapshot with capture. It then
 * hands both to complete, which publishes only if the user is still active and no newer request
 * has published. get then reads the result without locking. Snapshot data passes through
 * copyRingDay both at capture and on each read.
 */
package taltedex.eh.com.home.view.fourinone

import java.util.Date
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.utillibrary.util.DateUtil

class FourInOneCycleSnapshots {
    data class Request(
        val userId: Long,
        val sequence: Long,
    )

    class Snapshot private constructor(
        private val cycles: List<List<DayUnitDSOutput>>,
        private val days: Map<String, DayUnitDSOutput>,
    ) {
        fun cycleDays(date: Date): List<DayUnitDSOutput>? {
            // The day found for date is passed as todayRaw, so that day's cycle is preferred over
            // a search by date.
            return FourInOneCycleDaysSelector.select(cycles, date, day(date))
                ?.map { FourInOneCycleSnapshotsKt.copyRingDay(it) }
        }

        fun day(date: Date): DayUnitDSOutput? {
            // days is keyed by DateUtil.getSimpleDateForRecord, so keys given to capture must use
            // the same format; a missing key gives null.
            return days[DateUtil.getSimpleDateForRecord(date)]?.let { FourInOneCycleSnapshotsKt.copyRingDay(it) }
        }

        companion object {
            @JvmStatic
            fun capture(
                cycles: List<List<DayUnitDSOutput>>,
                days: Map<String, DayUnitDSOutput>,
            ): Snapshot {
                return Snapshot(
                    cycles = cycles.map { cycle -> cycle.map { FourInOneCycleSnapshotsKt.copyRingDay(it) } },
                    days = days.mapValues { (_, day) -> FourInOneCycleSnapshotsKt.copyRingDay(day) },
                )
            }
        }
    }

    private var activeUserId: Long? = null
    private var sequence: Long = 0L

    @Volatile
    private var published: Published? = null
    @Synchronized
    fun begin(userId: Long): Request {
        // Switching user discards the published snapshot; sequence keeps counting across users, so
        // later requests always carry larger numbers.
        if (activeUserId != userId) {
            activeUserId = userId
            published = null
        }
        sequence += 1
        return Request(userId, sequence)
    }

    @Synchronized
    fun complete(
        request: Request,
        currentUserId: Long,
        snapshot: Snapshot?,
    ): Boolean {
        if (snapshot == null || request.userId != currentUserId || activeUserId != request.userId) {
            return false
        }
        val current = published
        // An equal sequence is accepted and an older one rejected: after requests 1 and 2 are
        // begun and 2 is published, completing 1 returns false.
        if (request.sequence < (current?.request?.sequence ?: 0L)) {
            return false
        }
        published = Published(request, snapshot)
        return true
    }

    fun get(userId: Long): Snapshot? {
        // Reads the volatile field without the lock and returns null when the published snapshot
        // belongs to another user.
        return published?.takeIf { it.request.userId == userId }?.snapshot
    }

    private data class Published(
        val request: Request,
        val snapshot: Snapshot,
    )
}
