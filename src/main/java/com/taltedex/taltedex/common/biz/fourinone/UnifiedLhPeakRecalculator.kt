/*
 * Recomputes automatic LH peak flags for the cycles touched by a set of test times, and reports
 * which projection rows changed. capture finds the affected cycles and snapshots each strip as a
 * fact keyed by strip id. apply reads those cycles and facts from the context, so capture must run
 * first. apply runs UnifiedLhPeakEngine per cycle, writes back only the strips whose autoPeak
 * differs, snapshots the same strips again and diffs the two snapshots into change maps.
 * repairChanges builds the same map shape from stored projection rows compared with known values,
 * and mergeRepairs folds those entries into an outcome.
 */
package com.taltedex.taltedex.common.biz.fourinone

import com.taltedex.taltedex.common.biz.utils.PeakTrackV2Utils
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.util.LhEquivalentRatioResolver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UnifiedLhPeakRecalculator {
    /**
     * Written into every change map built here, next to the fixed formula version string.
     */
    const val PEAK_ALGORITHM_VERSION = "UNIFIED_LH_PEAK_V3"

    /**
     * Only type 1001 ids with this prefix yield a measurementKey in toFact.
     */
    private const val PROJECTION_PREFIX = "4in1:"

    fun capture(
            store: ProjectionStore,
            userId: Long,
            testTimes: Set<String>,
            traceId: String = "-",
            source: String = "UNKNOWN",
            action: String = "RECALCULATE"
    ): LhPeakContext {
        // A cycle reached through several test times is kept once, so its rows are read and logged
        // only once.
        val cycles = store.affectedCycles(userId, testTimes).distinctBy { it.key }
        val before = LinkedHashMap<String, LhPeakFact>()
        cycles.forEach { cycle ->
            val candidates = store.unifiedLhRows(userId, cycle)
            UnifiedLhPeakLog.event(
                    traceId = traceId,
                    phase = "CAPTURE",
                    detail =
                            "source=$source action=$action userId=$userId cycle=${cycle.key} " +
                                    "counts=${UnifiedLhPeakLog.counts(candidates)} " +
                                    "rows=${UnifiedLhPeakLog.rows(candidates)}"
            )
            // Facts are keyed by strip id, so a repeated id keeps the last strip read; strips with
            // a null or empty id are skipped.
            candidates.forEach { strip -> strip.toFact()?.let { before[it.identity] = it } }
        }
        // With no cycles the context is still returned, and apply then exits at once with a
        // default outcome.
        if (cycles.isEmpty()) {
            UnifiedLhPeakLog.event(
                    traceId = traceId,
                    phase = "SKIP",
                    detail =
                            "source=$source action=$action userId=$userId reason=NO_AFFECTED_CYCLE testTimes=$testTimes"
            )
        }
        return LhPeakContext(cycles, before, traceId, source, action)
    }

    fun apply(store: ProjectionStore, userId: Long, context: LhPeakContext): LhPeakOutcome {
        if (context.cycles.isEmpty()) {
            return LhPeakOutcome()
        }
        var changedRecordCount = 0
        val after = LinkedHashMap<String, LhPeakFact>()
        context.cycles.forEach { cycle ->
            val candidates = store.unifiedLhRows(userId, cycle)
            UnifiedLhPeakLog.event(
                    traceId = context.traceId,
                    phase = "CALCULATE_INPUT",
                    detail =
                            "source=${context.source} engine=LOCAL_QUALITATIVE action=${context.action} " +
                                    "userId=$userId cycle=${cycle.key} counts=${UnifiedLhPeakLog.counts(candidates)} " +
                                    "rows=${UnifiedLhPeakLog.rows(candidates)}"
            )
            val plan = UnifiedLhPeakEngine.calculate(candidates)
            // This must be read before the loop below, because that loop mutates these same strip
            // objects in place; the second autoPeakIds call in the TEST branch therefore sees the
            // new values.
            val previousPeakManual = PeakTrackV2Utils.autoPeakIds(candidates)
            // Entries of the form "id:old->new" for the log
            val autoPeakChanges = ArrayList<String>()
            val updated =
                    candidates.mapNotNull { strip ->
                        val strippingId = strip.strip_id.orEmpty()
                        // A strip absent from the plan, or one with no id (looked up as ""), is
                        // driven to 0, which clears a previous auto peak.
                        val desired = plan.desiredAutoPeakById[strippingId] ?: 0
                        val changes = strip.autoPeak != desired
                        if (!changes) {
                            null
                        } else {
                            autoPeakChanges.add("$strippingId:${strip.autoPeak}->$desired")
                            strip.apply {
                                autoPeak = desired
                                // Only types 1, 4 and 5 get syncType reset to 0 when their
                                // autoPeak changes; other types keep their syncType.
                                if (type == 1 || type == 4 || type == 5) {
                                    syncType = 0
                                }
                            }
                        }
                    }
            changedRecordCount += updated.size
            // Called once per cycle, even when nothing changed and the list is empty.
            store.upsertPeakRows(updated)
            // Peak tracking is notified only for source "TEST", and only when at least one strip
            // changed in this cycle.
            if (autoPeakChanges.isNotEmpty() && context.source == "TEST") {
                PeakTrackV2Utils.onAutoPeakRecalculated(
                        cycleKey = cycle.key,
                        before = previousPeakManual,
                        after = PeakTrackV2Utils.autoPeakIds(candidates)
                )
            }
            UnifiedLhPeakLog.event(
                    traceId = context.traceId,
                    phase = "CALCULATE_RESULT",
                    detail =
                            "source=${context.source} engine=LOCAL_QUALITATIVE action=${context.action} " +
                                    "userId=$userId cycle=${cycle.key} decision=${plan.decision} " +
                                    "representatives=${UnifiedLhPeakLog.representatives(plan.representatives)} " +
                                    "selectedPeak=${plan.peak?.strip_id ?: "none"} " +
                                    "autoPeakChanges=$autoPeakChanges"
            )
            // The after snapshot comes from the mutated in-memory strips, not from a fresh store
            // read.
            candidates.forEach { strip -> strip.toFact()?.let { after[it.identity] = it } }
        }
        // Formatted once, so every change map in this outcome shares one timestamp in the default
        // time zone.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // Identities from both snapshots are checked. Example: a projection row with autoPeak 1
        // before that is absent after counts as 0, so it is reported with autoPeak 0 and its
        // before ratio. A row present in both snapshots with the same value is dropped, as is any
        // row lacking a measurementKey or a ratio.
        val changedPeaks =
                (context.beforeFacts.keys + after.keys)
                        .mapNotNull { identity ->
                            val before = context.beforeFacts[identity]
                            val current = after[identity] ?: before ?: return@mapNotNull null
                            // A strip missing after recalculation counts as auto peak 0
                            val currentAutoPeak = after[identity]?.autoPeak ?: 0
                            // The type test uses the after fact when one exists, otherwise the
                            // before fact, so only projection rows are reported.
                            if (current.type != 1001 ||
                                            (before?.autoPeak ?: 0) == currentAutoPeak
                            )
                                    return@mapNotNull null
                            linkedMapOf(
                                    "measurementKey" to
                                            (current.measurementKey
                                                    ?: return@mapNotNull null),
                                    "autoPeak" to currentAutoPeak,
                                    "equivalentQualRatio" to
                                            (after[identity]?.equivalentRatio
                                                    ?: before?.equivalentRatio
                                                            ?: return@mapNotNull null),
                                    "formulaVersion" to "LH_EQUIVALENT_QUAL_RATIO_V1",
                                    "peakAlgorithmVersion" to PEAK_ALGORITHM_VERSION,
                                    "calculatedAt" to timestamp
                            )
                        }
                        .sortedBy { it["measurementKey"].toString() }
        UnifiedLhPeakLog.event(
                traceId = context.traceId,
                phase = "OUTCOME",
                detail =
                        "source=${context.source} action=${context.action} userId=$userId " +
                                "affectedCycles=${context.cycles.map { it.key }} changed4in1Peaks=$changedPeaks " +
                                "changedRecordCount=$changedRecordCount"
        )
        return LhPeakOutcome(
                affectedCycles = context.cycles.map { it.key },
                changedPeaks = changedPeaks,
                changedRecordCount = changedRecordCount
        )
    }

    /**
     * Repairs come after the outcome's entries, so a repair replaces an entry with the same
     * measurementKey while keeping that key's first position. Example: outcome A→1 and repair A→0
     * yield A→0. Items without a String key are dropped.
     */
    fun mergeRepairs(outcome: LhPeakOutcome, repairs: List<Map<String, Any?>>): LhPeakOutcome {
        if (repairs.isEmpty()) return outcome
        val netByKey = LinkedHashMap<String, Map<String, Any?>>()
        (outcome.changedPeaks + repairs).forEach { item ->
            val key = item["measurementKey"] as? String ?: return@forEach
            netByKey[key] = item
        }
        return outcome.copy(changedPeaks = netByKey.values.toList() as List<Map<String, Any>>)
    }

    fun repairChanges(
            store: ProjectionStore,
            userId: Long,
            knownAutoPeaks: Map<String, Int>
    ): List<Map<String, Any>> {
        // Returns before touching the store when there is nothing to compare against.
        if (knownAutoPeaks.isEmpty()) return emptyList()
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return store.projectionRows(userId)
                .asSequence()
                .filter { it.type == 1001 }
                .mapNotNull { row ->
                    val fact = row.toFact() ?: return@mapNotNull null
                    val measurementKey = fact.measurementKey ?: return@mapNotNull null
                    // Only keys present in knownAutoPeaks are considered; a row whose stored
                    // autoPeak equals the known value is not reported.
                    val previous = knownAutoPeaks[measurementKey] ?: return@mapNotNull null
                    if (previous == fact.autoPeak) return@mapNotNull null
                    // Returns null, and so drops the row, when no equivalent ratio resolves.
                    fact.toChangedPeak(timestamp)
                }
                .sortedBy { it["measurementKey"].toString() }
                .toList()
    }

    /**
     * Builds the same map shape as apply's changed peaks; returns null when the measurementKey or
     * the ratio is missing.
     */
    private fun LhPeakFact.toChangedPeak(timestamp: String): Map<String, Any>? {
        return linkedMapOf(
                "measurementKey" to (measurementKey ?: return null),
                "autoPeak" to autoPeak,
                "equivalentQualRatio" to (equivalentRatio ?: return null),
                "formulaVersion" to "LH_EQUIVALENT_QUAL_RATIO_V1",
                "peakAlgorithmVersion" to PEAK_ALGORITHM_VERSION,
                "calculatedAt" to timestamp
        )
    }

    /**
     * Example: "4in1:abc:M1" has its colon search start at index 5, which finds index 8, so the
     * key is "M1". "4in1:abc" has no later colon and "4in1:abc:" leaves an empty tail, so both
     * give a null key.
     */
    private fun TestStrip.toFact(): LhPeakFact? {
        val id = strip_id ?: return null
        if (id.isEmpty()) return null
        // Projection rows carry ids like "4in1:<prefix>:<measurementKey>"
        val key =
                if (type == 1001) id.indexOf(':', PROJECTION_PREFIX.length).let { separator ->
                    if (id.startsWith(PROJECTION_PREFIX) && separator >= 0)
                            id.substring(separator + 1).ifEmpty { null }
                    else null
                }
                else null
        return LhPeakFact(
                identity = id,
                measurementKey = key,
                type = type,
                autoPeak = autoPeak,
                equivalentRatio = LhEquivalentRatioResolver.resolve(this)
        )
    }
}
