/*
 * Routes four-in-one test projection requests to a lazily built projection engine, and turns each
 * engine response into log events and, when warranted, a queued recomputation of derived algorithm
 * state. Each public entry point is synchronized on the object and calls the matching engine
 * method. Except for clearForLogout, they all pass the engine's response through complete.
 * complete logs the result, decides whether the response belongs to the signed-in user, and hands
 * it to refreshDerivedStateAfterCommit. syncSnapshot also closes the login's final snapshot and
 * queues a deferred AI peak replay.
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm
import taltedex.eh.com.utillibrary.log.AppLog

object FourInOneTestProjectionService {
    /**
     * Echoed as schemaVersion in storageFailure responses.
     */
    const val SCHEMA_VERSION = 1
    const val RAW_CONCENTRATION_MAPPING_VERSION = "FOUR_IN_ONE_RAW_CONCENTRATION_V1"
    const val PDG_FSH_MAPPING_VERSION = "PDG_FSH_QUAL_HILL_V1_202608"
    const val FORMULA_VERSION = "LH_EQUIVALENT_QUAL_RATIO_V1"

    /**
     * Built on first use. The user id suppliers are lambdas, so every engine call reads the
     * current MemData and stored wire ids rather than values captured at construction.
     */
    private val engine by lazy {
        FourInOneProjectionEngine(
            store = GreenDaoProjectionStore,
            currentUserId = { MemData.userId },
            currentWireUserId = { UserInfoSp.getInstance().taltedexUserId },
            snapshotLoginGate = FourInOneLoginSessionPolicy::classifySnapshot,
        )
    }

    /**
     * Each action's wireName is the external method name. fromWireName returns null for a null or
     * unrecognised name.
     */
    enum class Method(val wireName: String) {
        UPSERT("upsert4in1TestProjection"),
        DELETE("delete4in1TestProjection"),
        SNAPSHOT("sync4in1TestProjectionSnapshot"),
        CLEAR("clear4in1TestProjections"),
        LOGOUT_CLEAR("clear4in1TestProjectionsForLogout"),
        ;

        companion object {
            @JvmStatic
            fun fromWireName(value: String?): Method? = entries.firstOrNull { it.wireName == value }
        }
    }

    /**
     * Only a success value that is exactly Boolean true counts. Counts accept any Number, and
     * missing or non-numeric counts become 0. For example, {success=true, appliedCount=0,
     * changedPeaks=[{}]} gives true, while {success="true", appliedCount=3} gives false.
     */
    @JvmStatic
    fun hasRecordChange(response: Map<*, *>): Boolean {
        if (response["success"] != true) return false
        val applied = (response["appliedCount"] as? Number)?.toInt() ?: 0
        val deleted = (response["deletedCount"] as? Number)?.toInt() ?: 0
        val recordChanges = (response["changedRecordCount"] as? Number)?.toInt() ?: 0
        val changedPeaks = response["changedPeaks"] as? Collection<*>
        return applied > 0 || deleted > 0 || recordChanges > 0 ||
            changedPeaks?.isNotEmpty() == true
    }

    /**
     * The checks run in order and the first match wins, and null means the refresh may proceed.
     * For example, success=true, affectedCycles=[] and appliedCount=2 yields NO_AFFECTED_CYCLE.
     * affectedCycles must be a List, because any other collection type is treated as missing.
     */
    internal fun derivedRefreshSkipReason(response: Map<*, *>): String? {
        val affectedCycles = response["affectedCycles"] as? List<*>
        return when {
            response["success"] != true -> "PROJECTION_FAILED"
            affectedCycles.isNullOrEmpty() -> "NO_AFFECTED_CYCLE"
            !hasRecordChange(response) -> "NO_RECORD_CHANGE"
            else -> null
        }
    }

    /**
     * Carries the same keys as an engine response with every count at zero and empty lists, so
     * derivedRefreshSkipReason reports PROJECTION_FAILED for it. requestId and userId are copied
     * only when they are Strings, and otherwise become "".
     */
    @JvmStatic
    fun storageFailure(input: Map<*, *>?): Map<String, Any?> = mapOf(
        "success" to false,
        "schemaVersion" to SCHEMA_VERSION,
        "requestId" to (input?.get("requestId") as? String ?: ""),
        "userId" to (input?.get("userId") as? String ?: ""),
        "appliedCount" to 0,
        "deletedCount" to 0,
        "unchangedCount" to 0,
        "affectedCycles" to emptyList<String>(),
        "changedPeaks" to emptyList<Map<String, Any?>>(),
        "changedRecordCount" to 0,
        "errorCode" to "STORAGE_ERROR",
    )

    /**
     * Returns the response map it was given on every path. Its only effects are log events and
     * possibly scheduling a refresh.
     */
    private fun refreshDerivedStateAfterCommit(
        response: Map<String, Any?>,
        userId: Long?,
    ): Map<String, Any?> {
        val requestId = response["requestId"] as? String ?: ""
        val affectedCycles = response["affectedCycles"] as? List<*>
        val skipReason = derivedRefreshSkipReason(response)
        if (skipReason != null) {
            UnifiedLhPeakLog.event(requestId, "DERIVED_SKIP", "source=4IN1 reason=$skipReason")
            return response
        }
        // complete passes null when the response failed or its user did not match the signed-in
        // user.
        if (userId == null) {
            UnifiedLhPeakLog.event(requestId, "DERIVED_SKIP", "source=4IN1 reason=INVALID_USER")
            return response
        }
        UnifiedLhPeakLog.event(
            requestId,
            "DERIVED_SCHEDULE",
            "source=4IN1 userId=$userId affectedCycles=$affectedCycles",
        )
        // The refresh lambda is handed to DBManager.sendDBRequest through the scheduler, so it
        // does not run under this object's lock. When algorithmDataVersion equals 2 it calls
        // recordToCycle, otherwise oldToNewAlg, and in both cases it then uploads the algorithm
        // result.
        DerivedStateRefreshGuard.schedule(
            scheduledUserId = userId,
            activeUserId = { MemData.userId },
            scheduler = { refresh -> DBManager.sendDBRequest { refresh() } },
            refresh = {
                if (MemData.algorithmDataVersion == 2) {
                    NewAlgInfoUtil.recordToCycle()
                } else {
                    NewAlgInfoUtil.oldToNewAlg()
                }
                AlgDataManager.uploadAlgResult()
                UnifiedLhPeakLog.event(
                    requestId,
                    "DERIVED_RESULT",
                    "source=4IN1 userId=$userId success=true affectedCycles=$affectedCycles",
                )
            },
            onFailure = { error ->
                UnifiedLhPeakLog.event(
                    requestId,
                    "DERIVED_RESULT",
                    "source=4IN1 userId=$userId success=false error=${error::class.java.simpleName}",
                )
            },
        )
        return response
    }

    @JvmStatic
    @Synchronized
    fun upsert(input: Map<*, *>?): Map<String, Any?> {
        logRequest(Method.UPSERT, input)
        return complete(Method.UPSERT, engine.upsert(input))
    }

    @JvmStatic
    @Synchronized
    fun delete(input: Map<*, *>?): Map<String, Any?> {
        logRequest(Method.DELETE, input)
        return complete(Method.DELETE, engine.delete(input))
    }

    @JvmStatic
    @Synchronized
    fun syncSnapshot(input: Map<*, *>?): Map<String, Any?> {
        logRequest(Method.SNAPSHOT, input)
        val response = engine.syncSnapshot(input)
        var finalSnapshotCompleted = false
        var aiUserId: Long? = null
        var aiGeneration: Long? = null
        // The AI replay is considered only after a successful snapshot, and only when the input's
        // loginGeneration and the active user id are both positive.
        if (response["success"] == true) {
            aiGeneration = (input?.get("loginGeneration") as? Number)?.toLong()
            aiUserId = MemData.userId.takeIf { it > 0L }
            if (aiGeneration != null && aiGeneration > 0L && aiUserId != null) {
                finalSnapshotCompleted = FourInOneLoginSessionPolicy
                    .completeFinalSnapshot(aiUserId, aiGeneration)
            }
            // Clearing both ids here means the replay is queued only when completeFinalSnapshot
            // reported true.
            if (!finalSnapshotCompleted) {
                aiUserId = null
                aiGeneration = null
            }
        }
        // complete runs before the replay is queued, so the result log and any refresh handling
        // come first.
        val completed = complete(Method.SNAPSHOT, response)
        if (aiUserId != null && aiGeneration != null) {
            // Immutable copies let the lambda capture non-null Longs, because captured vars cannot
            // be smart-cast.
            val capturedUserId = aiUserId
            val capturedGeneration = aiGeneration
            DBManager.sendDBRequest {
                AiPeakAlgorithm.getInstance()
                    .replayDeferredAiPeak(
                        capturedUserId,
                        capturedGeneration,
                        "FINAL_SNAPSHOT",
                    )
            }
            // Records SCHEDULED when the replay is queued, not its outcome.
            UnifiedLhPeakLog.event(
                input?.get("requestId") as? String ?: "",
                "AI_TRIGGER",
                "source=4IN1 engine=SERVER_AI boundary=FINAL_SNAPSHOT " +
                    "userId=$capturedUserId loginGeneration=$capturedGeneration result=SCHEDULED",
            )
        }
        return completed
    }

    @JvmStatic
    @Synchronized
    fun clear(input: Map<*, *>?): Map<String, Any?> {
        logRequest(Method.CLEAR, input)
        return complete(Method.CLEAR, engine.clear(input))
    }

    /**
     * Skips logRequest and complete, so there are no projection request or result logs and no
     * derived refresh. It returns the engine's success flag.
     */
    @JvmStatic
    @Synchronized
    fun clearForLogout(algNoteDeleteResult: Long): Boolean =
        engine.clearForLogout(algNoteDeleteResult).let { result ->
            if (result.success) {
                AppLog.d("4in1 logout projection clear completed: deleted=${result.deletedCount}")
            } else {
                AppLog.d("4in1 logout projection clear failed: ${result.errorType}")
            }
            result.success
        }

    /**
     * The login session policy supplies the pending logout user id and is notified on success
     * through callbacks. Unlike the other entry points, no request log is written first.
     */
    @JvmStatic
    @Synchronized
    fun clearForLogoutRetry(input: Map<*, *>?): Map<String, Any?> =
        complete(
            Method.LOGOUT_CLEAR,
            engine.clearForLogoutRetry(
                input,
                pendingRecordUserId = FourInOneLoginSessionPolicy::pendingLogoutRecordUserId,
                onSuccess = FourInOneLoginSessionPolicy::completePendingLogoutClear,
            ),
        )

    /**
     * Hormone, time and value fields come from the nested projection map, and measurementKey falls
     * back to the top-level input. snapshotSize is the size of the projections list, or 0 if it is
     * absent.
     */
    private fun logRequest(method: Method, input: Map<*, *>?) {
        val projection = input?.get("projection") as? Map<*, *>
        val snapshotSize = (input?.get("projections") as? List<*>)?.size ?: 0
        UnifiedLhPeakLog.event(
            input?.get("requestId") as? String ?: "",
            "PROJECTION_REQUEST",
            "source=4IN1 action=${method.name} requestUserId=${input?.get("userId")} " +
                "activeUserId=${MemData.userId} " +
                "measurementKey=${(projection?.get("measurementKey") ?: input?.get("measurementKey"))} " +
                "hormone=${projection?.get("hormone")} testTime=${projection?.get("testTime")} " +
                "rawValue=${projection?.get("value")} projectedValue=${projection?.get("projectedValue")} " +
                "mappingVersion=${projection?.get("mappingVersion")} snapshotSize=$snapshotSize",
        )
    }

    private fun complete(method: Method, response: Map<String, Any?>): Map<String, Any?> {
        val requestId = response["requestId"] as? String ?: ""
        val success = response["success"] == true
        // Counts here are read only when they are Int values, and anything else logs as 0.
        val applied = response["appliedCount"] as? Int ?: 0
        val deleted = response["deletedCount"] as? Int ?: 0
        val unchanged = response["unchangedCount"] as? Int ?: 0
        @Suppress("UNCHECKED_CAST")
        val changedPeaks = response["changedPeaks"] as? List<Map<String, Any?>> ?: emptyList()
        val affectedCycles = response["affectedCycles"] as? List<*> ?: emptyList<String>()
        UnifiedLhPeakLog.event(
            requestId,
            "PROJECTION_RESULT",
            "source=4IN1 action=${method.name} requestUserId=${response["userId"]} " +
                "activeUserId=${MemData.userId} success=$success applied=$applied " +
                "deleted=$deleted unchanged=$unchanged affectedCycles=$affectedCycles " +
                "changed4in1Peaks=$changedPeaks " +
                "changedRecordCount=${response["changedRecordCount"] ?: 0} " +
                "errorCode=${response["errorCode"] ?: "UNKNOWN"}",
        )
        // Derived state is only refreshed for the active user, matched by either id form.
        val requestUserId = response["userId"] as? String
        // For example, with MemData.userId 42, a response userId of "42" matches directly. A
        // response userId of "u-7" matches if the stored wire id trims to "u-7". In either case 42
        // is passed on, and otherwise null is passed, which skips the refresh.
        val authenticatedId = MemData.userId
        val fallbackId = UserInfoSp.getInstance().taltedexUserId?.trim().orEmpty()
        return refreshDerivedStateAfterCommit(
            response = response,
            userId = authenticatedId.takeIf { user ->
                success && user > 0L &&
                    listOf(fallbackId, user.toString()).contains(requestUserId)
            },
        )
    }
}
