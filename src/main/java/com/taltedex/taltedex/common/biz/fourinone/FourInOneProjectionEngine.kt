/*
 * Applies projection changes sent as untyped argument maps to one user's TestStrip rows in a
 * ProjectionStore: delete one, clear all, upsert one, replace with a snapshot, or clear on logout.
 * Each result is a fixed-shape response map. Each request-driven entry point checks the common
 * fields, then compares the request with the current session, then runs its work through mutate.
 * mutate repeats the session check inside store.inTransaction and turns any exception into
 * STORAGE_ERROR. Before rows change, peakContext captures the affected LH test dates. After the
 * writes, applyPeakContext recalculates peaks, and that outcome is merged with knownAutoPeak
 * repairs to fill the response.
 */
package com.taltedex.taltedex.common.biz.fourinone

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.Locale
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy
import taltedex.eh.com.datalibrary.util.AiPeakLogoType

/**
 * currentUserId supplies the record user id of the session. currentWireUserId defaults to that id
 * as a decimal string. snapshotLoginGate classifies a snapshot's loginGeneration, and its
 * arguments are the record user id, whether the key was present, and the parsed positive
 * generation.
 */
class FourInOneProjectionEngine(
    private val store: ProjectionStore,
    private val currentUserId: () -> Long,
    private val currentWireUserId: () -> String? = { currentUserId().toString() },
    private val snapshotLoginGate: (Long, Boolean, Long?) -> FourInOneLoginSessionPolicy.SnapshotLoginGate =
        { _, hasGeneration, generation ->
            when {
                // With the default gate, a request without a loginGeneration key is treated as
                // NON_LOGIN. The default gate never yields STALE_GENERATION or MISSING_GENERATION;
                // only an injected gate can return those.
                !hasGeneration -> FourInOneLoginSessionPolicy.SnapshotLoginGate.NON_LOGIN
                // A key that is present but not a positive integer reaches here as a null
                // generation, so it falls to INVALID_GENERATION.
                generation != null && generation > 0L -> FourInOneLoginSessionPolicy.SnapshotLoginGate.CURRENT_LOGIN
                else -> FourInOneLoginSessionPolicy.SnapshotLoginGate.INVALID_GENERATION
            }
        }
) {
    // Removes the single row whose strip_id is derived from the request userId and measurementKey.
    // A missing row is still a success, reported as unchangedCount 1 with nothing deleted.
    fun delete(args: Map<*, *>?): Map<String, Any?> {
        val request = validateCommon(args) ?: return commonFailure(args)
        if (!sessionMatches(request)) return failure(request, ErrorCode.USER_MISMATCH)
        val measurementKey = args.string("measurementKey")
            ?: return failure(request, ErrorCode.INVALID_ARGUMENT)
        return mutate(request) {
            val stripId = projectionId(request.userId, measurementKey)
            val rows = store.projectionRows(request.recordUserId)
                .filter { it.strip_id == stripId }
            if (rows.isEmpty()) {
                UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=DELETE measurementKey=$measurementKey result=NOT_FOUND")
                success(request, appliedCount = 0, deletedCount = 0, unchangedCount = 1)
            } else {
                UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=DELETE rows=${UnifiedLhPeakLog.rows(rows)}")
                // The peak context is captured before store.delete, so capture still sees the rows
                // being removed.
                val peakContext = peakContext(request.recordUserId, request.requestId, "DELETE", *rows.toTypedArray())
                store.delete(rows)
                success(request, appliedCount = 0, deletedCount = rows.size, unchangedCount = 0, peakOutcome = applyPeakContext(request.recordUserId, peakContext))
            }
        }
    }

    // Deletes every projection row of the record user. An empty store still succeeds, with
    // deletedCount 0.
    fun clear(args: Map<*, *>?): Map<String, Any?> {
        val request = validateCommon(args) ?: return commonFailure(args)
        if (!sessionMatches(request)) return failure(request, ErrorCode.USER_MISMATCH)
        return mutate(request) {
            val rows = store.projectionRows(request.recordUserId)
            UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=CLEAR rows=${UnifiedLhPeakLog.rows(rows)}")
            val peakContext = peakContext(request.recordUserId, request.requestId, "CLEAR", *rows.toTypedArray())
            store.delete(rows)
            success(
                request = request,
                appliedCount = 0,
                deletedCount = rows.size,
                unchangedCount = 0,
                peakOutcome = applyPeakContext(request.recordUserId, peakContext)
            )
        }
    }

    // Takes the record id directly, with no argument validation and no session check. Any
    // exception is reported by its simple class name instead of being thrown.
    fun clearForLogout(recordUserId: Long): LogoutClearResult {
        if (recordUserId <= 0) {
            return LogoutClearResult(success = false, errorType = "INVALID_USER")
        }
        return try {
            store.inTransaction {
                val rows = store.projectionRows(recordUserId)
                store.delete(rows)
                LogoutClearResult(success = true, deletedCount = rows.size)
            }
        } catch (e: Exception) {
            LogoutClearResult(success = false, errorType = e.javaClass.simpleName)
        }
    }

    // Clears rows for a pending record user looked up from the request userId, not from the
    // current session. No peak recalculation runs here. onSuccess is called only when the
    // transaction returns a map whose success is true.
    fun clearForLogoutRetry(args: Map<*, *>?, pendingRecordUserId: (String) -> Long?, onSuccess: (Long) -> Unit): Map<String, Any?> {
        val request = validateLogoutCommon(args) ?: return commonFailure(args)
        // The pending id must exist and be positive. Zero or a negative id is reported as
        // USER_MISMATCH.
        val pendingId = pendingRecordUserId(request.userId)?.takeIf { it > 0 } ?: return failure(request, ErrorCode.USER_MISMATCH)
        return try {
            store.inTransaction {
                // The pending user may have changed before the transaction started.
                if (pendingRecordUserId(request.userId) != pendingId) failure(request, ErrorCode.USER_MISMATCH) else {
                    val rows = store.projectionRows(pendingId); store.delete(rows)
                    success(request, appliedCount = 0, deletedCount = rows.size, unchangedCount = 0, peakOutcome = LhPeakOutcome())
                }
            }.also { if (it["success"] == true) onSuccess(pendingId) }
        } catch (e: Exception) {
            // This catch also covers an exception thrown by onSuccess, which is then reported as
            // STORAGE_ERROR.
            failure(request, ErrorCode.STORAGE_ERROR)
        }
    }

    // Creates or replaces one row from the "projection" map. toRow carries over the previous row's
    // id, autoPeak and createTime, so rewriting the same payload compares equal.
    fun upsert(args: Map<*, *>?): Map<String, Any?> {
        val request = validateCommon(args) ?: return commonFailure(args)
        if (!sessionMatches(request)) return failure(request, ErrorCode.USER_MISMATCH)
        val item = (args?.get("projection") as? Map<*, *>)?.let(::parseItem)
            ?: return failure(request, ErrorCode.INVALID_ARGUMENT)
        return mutate(request) {
            val stripId = projectionId(request.userId, item.measurementKey)
            val previous = store.projectionRows(request.recordUserId)
                .firstOrNull { it.strip_id == stripId }
            val next = item.toRow(request.recordUserId, request.userId, previous)
            // An identical row causes no write, but knownAutoPeak repairs are still computed for
            // the item.
            if (previous?.sameProjection(next) == true) {
                UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=UPSERT result=UNCHANGED row=${UnifiedLhPeakLog.rows(listOf(next))}")
                success(request, appliedCount = 0, deletedCount = 0, unchangedCount = 1, peakOutcome = repairPeakOutcome(request.recordUserId, LhPeakOutcome(), listOf(item)))
            } else {
                val action = if (previous == null) "CREATE" else "UPDATE"
                UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=$action before=${previous?.let { UnifiedLhPeakLog.rows(listOf(it)) } ?: "none"} after=${UnifiedLhPeakLog.rows(listOf(next))}")
                // Both the previous and the next row feed the context. If an LH row's test date
                // moved, both the old and the new date are recalculated.
                val peakContext = peakContext(request.recordUserId, request.requestId, action, previous, next)
                store.upsert(next)
                success(request, appliedCount = 1, deletedCount = 0, unchangedCount = 0, peakOutcome = repairPeakOutcome(request.recordUserId, applyPeakContext(request.recordUserId, peakContext), listOf(item)))
            }
        }
    }

    // Replaces the whole projection set for the user with the listed items. Any invalid item, a
    // duplicate key or a failed gate rejects the entire snapshot before anything is written.
    fun syncSnapshot(args: Map<*, *>?): Map<String, Any?> {
        val request = validateCommon(args) ?: return commonFailure(args)
        if (!sessionMatches(request)) return failure(request, ErrorCode.USER_MISMATCH)
        val hasLoginGeneration = args?.containsKey("loginGeneration") == true
        // positiveInteger yields null for non-integers and for values of zero or less. For
        // example, loginGeneration 0 reaches the gate as present with a null generation.
        val generation = if (hasLoginGeneration) positiveInteger(args?.get("loginGeneration")) else null
        val gate = snapshotLoginGate(request.recordUserId, hasLoginGeneration, generation)
        when (gate) {
            FourInOneLoginSessionPolicy.SnapshotLoginGate.STALE_GENERATION ->
                return failure(request, ErrorCode.STALE_GENERATION)
            FourInOneLoginSessionPolicy.SnapshotLoginGate.MISSING_GENERATION,
            FourInOneLoginSessionPolicy.SnapshotLoginGate.INVALID_GENERATION ->
                return failure(request, ErrorCode.INVALID_SNAPSHOT)
            else -> Unit
        }
        // authoritative must be the Boolean true. A missing value, false, or a string "true" all
        // fail.
        if ((args?.get("authoritative") as? Boolean) != true) return failure(request, ErrorCode.INVALID_SNAPSHOT)
        val rawItems = args?.get("projections") as? List<*> ?: return failure(request, ErrorCode.INVALID_SNAPSHOT)
        // The return inside the map lambda leaves syncSnapshot itself, so the first malformed item
        // fails the whole request.
        val parsed = rawItems.map { raw -> (raw as? Map<*, *>)?.let(::parseItem) ?: return failure(request, ErrorCode.INVALID_SNAPSHOT) }
        // Duplicate measurement keys would map to the same strip_id. For example, keys a, a, b
        // give a set of 2 against 3 items, which is rejected.
        if (parsed.map { it.measurementKey }.toHashSet().size != parsed.size) return failure(request, ErrorCode.INVALID_SNAPSHOT)
        val operation: () -> Map<String, Any?> = { applySnapshot(request, parsed) }
        // A logged-in snapshot re-checks its generation inside the transaction.
        return if (gate == FourInOneLoginSessionPolicy.SnapshotLoginGate.CURRENT_LOGIN) {
            // The gate is asked again inside the transaction, so a generation that changed after
            // the first check fails with STALE_GENERATION.
            mutate(
                request = request,
                additionalGuard = {
                    snapshotLoginGate(request.recordUserId, true, generation) ==
                        FourInOneLoginSessionPolicy.SnapshotLoginGate.CURRENT_LOGIN
                },
                guardError = ErrorCode.STALE_GENERATION,
                operation = operation
            )
        } else {
            // NON_LOGIN, and any other gate value not handled above, runs with only the session
            // re-check.
            mutate(request, operation)
        }
    }

    // Diffs the stored rows against the parsed items. Stored rows whose strip_id is not produced
    // by any item are deleted. An empty item list therefore deletes every row of the record user.
    private fun applySnapshot(request: CommonRequest, parsed: List<ProjectionItem>): Map<String, Any?> {
        val rows = store.projectionRows(request.recordUserId)
        val existing = rows.associateBy { it.strip_id }
        val retained = parsed.mapTo(HashSet()) { projectionId(request.userId, it.measurementKey) }
        var applied = 0
        var unchanged = 0
        val snapshotChanges = mutableListOf<Pair<TestStrip?, TestStrip>>()
        val upsertedRows = parsed.map { item ->
            val stripId = projectionId(request.userId, item.measurementKey)
            val previous = existing[stripId]
            val next = item.toRow(request.recordUserId, request.userId, previous)
            // Only items that differ from their stored row are written and counted as applied.
            // Equal items only add to unchanged.
            if (previous?.sameProjection(next) == true) unchanged += 1 else { applied += 1; snapshotChanges += previous to next }
            next
        }
        val deleted = rows.filterNot { it.strip_id in retained }
        val changeOps = snapshotChanges.map { (previous, next) -> (if (previous == null) "CREATE" else "UPDATE") + ":${next.strip_id}" } + deleted.map { "DELETE:${it.strip_id}" }
        UnifiedLhPeakLog.event(request.requestId, "MUTATION", "source=4IN1 action=SNAPSHOT changes=$changeOps unchanged=$unchanged")
        // Old rows and new rows are both included, so the dates of deleted, moved and unchanged LH
        // rows are all recalculated.
        val peakContext = peakContext(request.recordUserId, request.requestId, "SNAPSHOT", *(rows + upsertedRows).filter { it.type == 1001 }.toTypedArray())
        // Changed rows are upserted first, and then the rows missing from the snapshot are
        // deleted.
        snapshotChanges.forEach { (_, next) -> store.upsert(next) }; store.delete(deleted)
        return success(request, applied, deleted.size, unchanged, repairPeakOutcome(request.recordUserId, applyPeakContext(request.recordUserId, peakContext), parsed))
    }

    // The session is checked again inside the transaction, because the user can switch between
    // validation and the write.
    private fun mutate(request: CommonRequest, operation: () -> Map<String, Any?>): Map<String, Any?> = try {
        store.inTransaction { if (!sessionMatches(request)) failure(request, ErrorCode.USER_MISMATCH) else operation() }
    } catch (e: Exception) {
        failure(request, ErrorCode.STORAGE_ERROR)
    }

    // The session check runs before additionalGuard, so a user switch reports USER_MISMATCH even
    // when the guard would also fail.
    private fun mutate(request: CommonRequest, additionalGuard: () -> Boolean, guardError: ErrorCode, operation: () -> Map<String, Any?>): Map<String, Any?> = try {
        store.inTransaction {
            if (!sessionMatches(request)) return@inTransaction failure(request, ErrorCode.USER_MISMATCH)
            if (!additionalGuard()) return@inTransaction failure(request, guardError)
            operation()
        }
    } catch (e: Exception) {
        failure(request, ErrorCode.STORAGE_ERROR)
    }

    // Requires a positive session record id equal to the one captured at validation. The request
    // userId must equal either the trimmed wire id or the decimal record id. For example, record
    // 42 with a null wire id accepts only the userId "42".
    private fun sessionMatches(request: CommonRequest): Boolean {
        val recordId = currentUserId()
        val wireId = currentWireUserId()?.trim().orEmpty()
        return recordId > 0 && recordId == request.recordUserId && listOf(wireId, recordId.toString()).contains(request.userId)
    }

    // schemaVersion must be an integral boxed type equal to 1, so 1.0 as a Double is rejected.
    // Blank strings count as missing.
    private fun validateCommon(args: Map<*, *>?): CommonRequest? {
        if (args == null || !args["schemaVersion"].isInteger() || (args["schemaVersion"] as Number).toLong() != 1L) return null
        val userId = args.string("userId") ?: return null
        val requestId = args.string("requestId") ?: return null
        val formula = args.string("formulaVersion") ?: return null
        if (formula != "LH_EQUIVALENT_QUAL_RATIO_V1") return null
        // The session record id is captured here. sessionMatches later compares it with the live
        // value.
        return CommonRequest(userId, currentUserId(), requestId)
    }

    private fun validateLogoutCommon(args: Map<*, *>?): CommonRequest? {
        if (args == null || !args["schemaVersion"].isInteger() || (args["schemaVersion"] as Number).toLong() != 1L) return null
        // Skips the formulaVersion check and sets recordUserId to 0. clearForLogoutRetry uses the
        // pending id instead and never calls sessionMatches.
        return CommonRequest(args.string("userId") ?: return null, 0, args.string("requestId") ?: return null)
    }

    // Echoes requestId and userId when they are strings, including blank ones, and otherwise uses
    // "". A valid schemaVersion 1 means some other field failed, so INVALID_ARGUMENT is returned;
    // anything else is UNSUPPORTED_SCHEMA.
    private fun commonFailure(args: Map<*, *>?): Map<String, Any?> = response(
        success = false,
        requestId = args?.get("requestId") as? String ?: "",
        userId = args?.get("userId") as? String ?: "",
        appliedCount = 0,
        deletedCount = 0,
        unchangedCount = 0,
        affectedCycles = emptyList(),
        changedPeaks = emptyList(),
        changedRecordCount = 0,
        error = if (args != null && args["schemaVersion"].isInteger() && (args["schemaVersion"] as Number).toLong() == 1L) {
            ErrorCode.INVALID_ARGUMENT
        } else {
            ErrorCode.UNSUPPORTED_SCHEMA
        }
    )

    // Failures always report zero counts and no peak changes.
    private fun failure(request: CommonRequest, error: ErrorCode): Map<String, Any?> = response(false, request.requestId, request.userId, 0, 0, 0, emptyList(), emptyList(), 0, error)

    // Peak fields come from the outcome and default to an empty LhPeakOutcome.
    private fun success(request: CommonRequest, appliedCount: Int, deletedCount: Int, unchangedCount: Int, peakOutcome: LhPeakOutcome = LhPeakOutcome()): Map<String, Any?> = response(true, request.requestId, request.userId, appliedCount, deletedCount, unchangedCount, peakOutcome.affectedCycles, peakOutcome.changedPeaks, peakOutcome.changedRecordCount, ErrorCode.OK)

    // Every response carries the same eleven keys. schemaVersion is fixed at 1, and errorCode is
    // the enum name, for example "STALE_GENERATION".
    private fun response(
        success: Boolean,
        requestId: String,
        userId: String,
        appliedCount: Int,
        deletedCount: Int,
        unchangedCount: Int,
        affectedCycles: List<String>,
        changedPeaks: List<Map<String, Any?>>,
        changedRecordCount: Int,
        error: ErrorCode
    ): Map<String, Any?> = mapOf(
        "success" to success,
        "schemaVersion" to 1,
        "requestId" to requestId,
        "userId" to userId,
        "appliedCount" to appliedCount,
        "deletedCount" to deletedCount,
        "unchangedCount" to unchangedCount,
        "affectedCycles" to affectedCycles,
        "changedPeaks" to changedPeaks,
        "changedRecordCount" to changedRecordCount,
        "errorCode" to error.name
    )

    // Nulls, non-LH rows and null or blank test dates are dropped. Dates are deduplicated, so two
    // LH rows on one date plus an E3G row yield a one-date set.
    private fun peakContext(recordUserId: Long, requestId: String, action: String, vararg rows: TestStrip?): LhPeakContext =
        UnifiedLhPeakRecalculator.capture(
            store,
            recordUserId,
            rows.filterNotNull().filter { it.type == 1001 }.mapNotNull { it.test_date?.ifBlank { null } }.toSet(),
            requestId,
            "4IN1",
            action
        )

    private fun applyPeakContext(recordUserId: Long, context: LhPeakContext): LhPeakOutcome =
        UnifiedLhPeakRecalculator.apply(store, recordUserId, context)

    // Builds a measurementKey to knownAutoPeak map from the items that carry a hint, then merges
    // the repair changes into the recalculation outcome.
    private fun repairPeakOutcome(recordUserId: Long, outcome: LhPeakOutcome, items: List<ProjectionItem>): LhPeakOutcome {
        val known = items.mapNotNull { item -> item.knownAutoPeak?.let { item.measurementKey to it } }.toMap()
        return UnifiedLhPeakRecalculator.mergeRepairs(outcome, UnifiedLhPeakRecalculator.repairChanges(store, recordUserId, known))
    }

    // Returns null when any field is missing, has the wrong type or is out of range. unit, result,
    // deviceId, recordNo and projectIndex are type-checked but not kept.
    private fun parseItem(raw: Map<*, *>?): ProjectionItem? {
        if (raw == null) return null
        val measurementKey = raw.string("measurementKey") ?: return null
        val type = when (raw["hormone"] as? String ?: return null) {
            "LH" -> 1001
            "E3G" -> 1002
            "PDG" -> 1003
            "FSH" -> 1004
            else -> return null
        }
        val testTime = raw.string("testTime") ?: return null
        if (!isValidTestTime(testTime)) return null
        val rawValue = (raw["value"] as? Number)?.toDouble() ?: return null
        // NaN, infinities, negative values and values above the fixed bound are all rejected
        // before the value is narrowed to Float.
        if (!rawValue.isFinite() || rawValue < 0.0 || rawValue > 3.4028234663852886E38) return null
        if (!raw.validOptionalString("unit") || !raw.validOptionalString("result") ||
            !raw.validOptionalString("deviceId") ||
            !raw.validOptionalInteger("recordNo") ||
            !raw.validOptionalInteger("projectIndex")
        ) return null
        val projected = (raw["projectedValue"] as? Number)?.toDouble() ?: return null
        val mappingVersion = raw.string("mappingVersion") ?: return null
        if (!isValidFlutterProjection(type, rawValue, projected, mappingVersion)) return null
        // Only LH items may carry the knownAutoPeak key. If the key is present, its value must be
        // the integer 0 or 1, and an explicit null fails.
        val knownAutoPeak = when {
            type != 1001 && raw.containsKey("knownAutoPeak") -> return null
            type == 1001 && raw.containsKey("knownAutoPeak") -> {
                val value = raw["knownAutoPeak"].takeIf { it.isInteger() }?.let { (it as Number).toLong() } ?: return null
                when (value) {
                    0L, 1L -> value.toInt()
                    else -> return null
                }
            }
            else -> null
        }
        // The raw and projected values are narrowed to Float here. The projected value becomes
        // autoT and the raw value becomes lhLevel in toRow.
        return ProjectionItem(
            measurementKey = measurementKey,
            type = type,
            testTime = testTime,
            rawValue = rawValue.toFloat(),
            projectedValue = projected.toFloat(),
            mappingVersion = mappingVersion,
            knownAutoPeak = knownAutoPeak
        )
    }

    // Parsing is strict and must consume the whole string. A trailing character or month 13 both
    // fail.
    private fun isValidTestTime(value: String): Boolean {
        val formatter = SimpleDateFormat(TEST_TIME_PATTERN, Locale.US).apply {
            isLenient = false
        }
        val position = ParsePosition(0)
        return formatter.parse(value, position) != null && position.index == value.length
    }

    // Each hormone needs its own mapping version and a projected ceiling. For E3G the projected
    // value must equal the raw value exactly, compared as doubles before narrowing.
    private fun isValidFlutterProjection(type: Int, raw: Double, projected: Double, mappingVersion: String): Boolean {
        if (!projected.isFinite() || projected < 0.0 || projected > 3.4028234663852886E38) return false
        return when (type) {
            1001 -> mappingVersion == "LH_EQUIVALENT_QUAL_RATIO_V1" &&
                projected <= 1.8
            1002 -> mappingVersion == "FOUR_IN_ONE_RAW_CONCENTRATION_V1" &&
                projected == raw
            1003 -> mappingVersion == "PDG_FSH_QUAL_HILL_V1_202608" &&
                projected <= 1.0
            1004 -> mappingVersion == "PDG_FSH_QUAL_HILL_V1_202608" &&
                projected <= 1.8
            else -> false
        }
    }

    // The enum name is sent as the errorCode string of every response.
    private enum class ErrorCode {
        OK,
        INVALID_ARGUMENT,
        UNSUPPORTED_SCHEMA,
        USER_MISMATCH,
        INVALID_SNAPSHOT,
        STALE_GENERATION,
        STORAGE_ERROR
    }

    // userId is the wire id taken from the arguments. recordUserId is the session id captured at
    // validation, or 0 for logout requests.
    private data class CommonRequest(val userId: String, val recordUserId: Long, val requestId: String)

    private data class ProjectionItem(
        val measurementKey: String,
        val type: Int,
        val testTime: String,
        val rawValue: Float,
        val projectedValue: Float,
        val mappingVersion: String,
        val knownAutoPeak: Int?
    ) {
        /**
         * Every field that is not carried over is set to a fixed value, so two rows built from the
         * same item and the same previous row compare equal in sameProjection.
         */
        fun toRow(recordUserId: Long, requestUserId: String, previous: TestStrip?): TestStrip = TestStrip().also { row ->
            row.id = previous?.id
            row.user_id = recordUserId
            row.strip_id = projectionId(requestUserId, measurementKey)
            row.type = type
            row.test_date = testTime
            row.autoT = projectedValue
            row.autoC = 1.0f
            row.manualT = 0.0f
            row.manualC = 0.0f
            row.result = 0
            row.autoResult = 0
            row.lhpeak = 0
            // autoPeak is kept from the stored row, and a new row starts at 0, so a projection
            // write never sets it from the payload.
            row.autoPeak = previous?.autoPeak ?: 0
            row.logoType = if (row.type == 1001) AiPeakLogoType.FOUR_IN_ONE_LH.value else 0
            row.syncType = 1
            row.deleted = 0
            row.img_path = ""
            row.img = ""
            row.isSaved = 1
            row.pictureSource = 0
            row.lhLevel = rawValue
            row.version = mappingVersion
            row.errorCode = 0
            row.leftT = 0.0f
            row.rightT = 0.0f
            row.leftC = 0.0f
            row.rightC = 0.0f
            // A new row gets the current time. id and createTime are not compared in
            // sameProjection, so a freshly built row can still match its stored copy.
            row.createTime = previous?.createTime ?: System.currentTimeMillis()
        }
    }

    companion object {
        private const val TEST_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

        /**
         * For example, userId "42" and key "m1" give "4in1:42:m1". The same userId and key always
         * address the same row.
         */
        private fun projectionId(userId: String, measurementKey: String) = "4in1:$userId:$measurementKey"

        /**
         * Non-string or blank values read as null.
         */
        private fun Map<*, *>?.string(key: String): String? = (this?.get(key) as? String)?.takeIf { it.isNotBlank() }

        /**
         * Passes when the key is absent, null or a String.
         */
        private fun Map<*, *>.validOptionalString(key: String): Boolean =
            !containsKey(key) || get(key) == null || get(key) is String

        private fun Map<*, *>.validOptionalInteger(key: String): Boolean =
            !containsKey(key) || get(key) == null || get(key).isInteger()

        /**
         * Only Byte, Short, Int and Long count, so 1.0 and "1" are rejected.
         */
        private fun Any?.isInteger(): Boolean = this is Byte || this is Short || this is Int || this is Long

        private fun positiveInteger(value: Any?): Long? =
            if (value.isInteger()) (value as Number).toLong().takeIf { it > 0L } else null

        /**
         * Compares every stored field except id and createTime, which toRow carries over or
         * stamps.
         */
        private fun TestStrip.sameProjection(other: TestStrip): Boolean = user_id == other.user_id &&
            strip_id == other.strip_id && type == other.type && test_date == other.test_date &&
            autoT == other.autoT && autoC == other.autoC && manualT == other.manualT &&
            manualC == other.manualC && result == other.result &&
            autoResult == other.autoResult && lhpeak == other.lhpeak &&
            autoPeak == other.autoPeak && logoType == other.logoType &&
            syncType == other.syncType && deleted == other.deleted &&
            img_path == other.img_path && img == other.img &&
            isSaved == other.isSaved && pictureSource == other.pictureSource &&
            lhLevel == other.lhLevel && version == other.version &&
            errorCode == other.errorCode && leftT == other.leftT &&
            rightT == other.rightT && leftC == other.leftC && rightC == other.rightC
    }
}
