/*
 * Saves a test-strip row and recalculates LH peaks inside one store transaction; the public entry
 * points are @Synchronized on this object, so calls run one at a time. The public methods read the
 * current user from MemData, drop null or blank test times and remove duplicates, build a trace
 * id, and then call the internal persistOrdinaryAndRecalculate with GreenDaoProjectionStore.
 * Inside the transaction, ineligible rows are only upserted. OTHERS rows are upserted with their
 * auto peak cleared, and the auto peaks of OTHERS rows in the affected cycles are cleared too. Any
 * other eligible row follows a capture, upsert, apply order. The afterCommit callback runs only
 * when the transaction returns without throwing.
 */
package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.main.MemData

object UnifiedLhPeakService {
    /**
     * Row type codes accepted by the eligibility check; OTHERS rows skip recalculation and have
     * their auto peaks cleared instead.
     */
    private const val EASY_HOME = 1
    private const val TALTEDEX = 4
    private const val OTHERS = 5

    /**
     * Same as the mutation variant with the action fixed to UPSERT.
     */
    @JvmStatic
    @Synchronized
    fun persistOrdinaryAndRecalculate(
        row: TestStrip,
        vararg testTimes: String,
    ): List<Map<String, Any>> =
        persistOrdinaryMutationAndRecalculate(row, "UPSERT", *testTimes)

    @JvmStatic
    @Synchronized
    fun persistOrdinaryMutationAndRecalculate(
        row: TestStrip,
        action: String,
        vararg testTimes: String?,
    ): List<Map<String, Any>> {
        val userId = MemData.userId
        // The trimmed remote user id, empty when unset; it is passed only to the change emitter
        // after commit.
        val wireUserId = UserInfoSp.getInstance().taltedexUserId?.trim().orEmpty()
        // Drops null and blank entries and duplicates, e.g. ("t1", null, "", "t1") becomes {"t1"}.
        val normalizedTestTimes = testTimes
            .mapNotNull { it?.takeIf { time -> time.isNotBlank() } }
            .toSet()
        val normalizedAction = action.ifBlank { "UPSERT" }
        // Combines the strip id, or "unknown" when it is null or blank, with the current millis,
        // e.g. "test:unknown:<millis>".
        val traceId = "test:${row.strip_id?.takeIf { it.isNotBlank() } ?: "unknown"}:${System.currentTimeMillis()}"
        UnifiedLhPeakLog.event(
            traceId,
            "TRIGGER",
            "source=TEST action=$normalizedAction userId=$userId row=${UnifiedLhPeakLog.rows(listOf(row))} testTimes=$normalizedTestTimes",
        )
        // changedPeaks is emitted only after a successful commit, because afterCommit is skipped
        // when the transaction throws.
        return persistOrdinaryAndRecalculate(
            store = GreenDaoProjectionStore,
            userId = userId,
            row = row,
            testTimes = normalizedTestTimes,
            afterCommit = { changedPeaks ->
                FourInOnePeakChangeEmitter.emit(
                    userId = userId,
                    taltedexUserId = wireUserId,
                    changedPeaks = changedPeaks,
                )
            },
            traceId = traceId,
            source = "TEST",
            action = normalizedAction,
        )
    }

    /**
     * 按测试时间重新计算 LH 峰值，在单个事务内执行。
     */
    @JvmStatic
    @Synchronized
    fun recalculateForTestTimes(vararg testTimes: String?): List<Map<String, Any>> {
        val userId = MemData.userId
        val traceId = "test-recalculate:${System.currentTimeMillis()}"
        // A non-positive user id is treated as no signed-in user, so nothing is read or written.
        if (userId <= 0L) {
            UnifiedLhPeakLog.event(traceId, "SKIP", "source=TEST action=RECALCULATE reason=INVALID_USER")
            return emptyList()
        }
        val normalizedTestTimes = testTimes
            .mapNotNull { it?.takeIf { time -> time.isNotBlank() } }
            .toSet()
        if (normalizedTestTimes.isEmpty()) {
            UnifiedLhPeakLog.event(
                traceId,
                "SKIP",
                "source=TEST action=RECALCULATE userId=$userId reason=NO_TEST_TIME",
            )
            return emptyList()
        }

        UnifiedLhPeakLog.event(
            traceId,
            "TRIGGER",
            "source=TEST action=RECALCULATE userId=$userId testTimes=$normalizedTestTimes",
        )
        // Capture and apply run in the same transaction, and no row is written here. The changed
        // peaks are returned but not passed to FourInOnePeakChangeEmitter.
        return GreenDaoProjectionStore.inTransaction {
            UnifiedLhPeakRecalculator.apply(
                store = GreenDaoProjectionStore,
                userId = userId,
                context = UnifiedLhPeakRecalculator.capture(
                    store = GreenDaoProjectionStore,
                    userId = userId,
                    testTimes = normalizedTestTimes,
                    traceId = traceId,
                    source = "TEST",
                    action = "RECALCULATE",
                ),
            ).changedPeaks
        }
    }

    /**
     * For each cycle, loads its unified LH rows and keeps the non-deleted OTHERS rows whose
     * autoPeak is nonzero. It sets their autoPeak and syncType to 0 and writes them back, logging
     * the cleared strip ids for each cycle.
     */
    private fun clearOthersAutoPeaks(
        store: ProjectionStore,
        userId: Long,
        cycles: List<LhPeakCycle>,
        traceId: String,
        source: String,
        action: String,
    ) {
        if (cycles.isEmpty()) {
            UnifiedLhPeakLog.event(
                traceId,
                "SKIP",
                "source=$source action=$action userId=$userId reason=NO_AFFECTED_CYCLE",
            )
            return
        }
        cycles.forEach { cycle ->
            val updatedRows = store.unifiedLhRows(userId, cycle)
                .filter { it.deleted != 1 && it.type == OTHERS && it.autoPeak != 0 }
            updatedRows.forEach { row ->
                row.autoPeak = 0
                row.syncType = 0
            }
            // Runs even when no row matched, so an empty list can reach upsertPeakRows.
            store.upsertPeakRows(updatedRows)
            UnifiedLhPeakLog.event(
                traceId,
                "OTHERS_CLEAR_RESULT",
                "source=$source action=$action userId=$userId cycle=${cycle.key} clearedOthers=${updatedRows.map { it.strip_id ?: "" }}",
            )
        }
    }

    /**
     * The store and the afterCommit callback are parameters, so the whole flow can run against any
     * ProjectionStore.
     */
    internal fun persistOrdinaryAndRecalculate(
        store: ProjectionStore,
        userId: Long,
        row: TestStrip,
        testTimes: Set<String>,
        afterCommit: (List<Map<String, Any>>) -> Unit,
        traceId: String = "test:${row.strip_id?.takeIf { it.isNotBlank() } ?: "unknown"}",
        source: String = "TEST",
        action: String = "UPSERT",
    ): List<Map<String, Any>> {
        val changedPeaks = try {
            store.inTransaction {
                // The row is eligible only for a positive user id that matches the row's own user
                // and a type in the three codes. For example, a row with type 2 is still upserted
                // but triggers no recalculation.
                if (userId <= 0L || row.user_id != userId || row.type !in setOf(EASY_HOME, TALTEDEX, OTHERS)) {
                    UnifiedLhPeakLog.event(
                        traceId,
                        "SKIP",
                        "source=$source action=$action userId=$userId reason=INELIGIBLE_ROW rowUserId=${row.user_id} rowType=${row.type}",
                    )
                    store.upsert(row)
                    return@inTransaction emptyList<Map<String, Any>>()
                }
                if (row.type == OTHERS) {
                    // The affected cycles are looked up before this row is written, and cycles
                    // sharing a key are handled once.
                    val affectedCycles = store.affectedCycles(userId, testTimes)
                        .distinctBy { it.key }
                    // Clearing the row's own flags before the upsert keeps the new OTHERS row from
                    // storing an auto peak.
                    row.autoPeak = 0
                    row.syncType = 0
                    store.upsert(row)
                    clearOthersAutoPeaks(
                        store = store,
                        userId = userId,
                        cycles = affectedCycles,
                        traceId = traceId,
                        source = source,
                        action = action,
                    )
                    return@inTransaction emptyList<Map<String, Any>>()
                }
                // The context is captured before the row is upserted and applied after it.
                // Swapping these steps would change what capture reads.
                val context = UnifiedLhPeakRecalculator.capture(
                    store = store,
                    userId = userId,
                    testTimes = testTimes,
                    traceId = traceId,
                    source = source,
                    action = action,
                )
                store.upsert(row)
                UnifiedLhPeakRecalculator.apply(
                    store = store,
                    userId = userId,
                    context = context,
                ).changedPeaks
            }
        } catch (error: Exception) {
            UnifiedLhPeakLog.event(
                traceId,
                "FAILURE",
                "source=$source action=$action userId=$userId error=${error.javaClass.simpleName}",
            )
            throw error
        }
        UnifiedLhPeakLog.event(
            traceId,
            "COMMIT",
            "source=$source action=$action userId=$userId changed4in1Peaks=${changedPeaks.size}",
        )
        // Also runs with an empty list for the skipped and OTHERS paths.
        afterCommit(changedPeaks)
        return changedPeaks
    }
}
