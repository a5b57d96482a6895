package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.util.LhEquivalentRatioResolver

/** Picks the LH peak sample from the per-day representatives and plans the auto-peak flags to write back. */
object UnifiedLhPeakEngine {
    private const val EASY_HOME = 1
    private const val TALTEDEX = 4
    private const val OTHERS = 5
    private const val PEAK_CANDIDATE_RATIO = 0.80
    private val CALCULATION_TYPES = setOf(EASY_HOME, TALTEDEX, 1001)
    private val CLEARABLE_TYPES = CALCULATION_TYPES + OTHERS

    fun calculate(rows: List<TestStrip>): UnifiedLhPeakPlan {
        // Every non-deleted clearable row with a non-empty id starts at 0, and only the chosen
        // target is raised to 1. A repeated id keeps the position of its first row.
        val clear = rows
            .filter { it.deleted != 1 && it.type in CLEARABLE_TYPES }
            .mapNotNull { row -> row.strip_id?.takeIf { it.isNotEmpty() }?.to(0) }
            .toMap(LinkedHashMap<String, Int>())
        // A live manual peak on an EASY_HOME or TALTEDEX row stops auto selection, and every auto
        // flag is planned as 0. Manual flags on type 1001 or OTHERS do not count.
        if (rows.any { it.deleted != 1 && (it.type == EASY_HOME || it.type == TALTEDEX) && it.lhpeak == 1 }) {
            return UnifiedLhPeakPlan(null, clear, emptyList(), UnifiedLhPeakPlan.Decision.MANUAL_PEAK_PRESENT)
        }

        val representatives = dailyRepresentatives(rows)
        val ratios = representatives.map { it.equivalentRatio }
        val highestRatio = ratios.maxOrNull()
        val target = ordinaryQualitativePeak(representatives)?.row
        target?.strip_id?.let { clear[it] = 1 }
        return UnifiedLhPeakPlan(
            target,
            clear,
            representatives,
            when {
                // The decision does not gate the target. With a single point, a found target is
                // still written as 1.
                ratios.size <= 1 -> UnifiedLhPeakPlan.Decision.INSUFFICIENT_POINTS
                highestRatio != null && highestRatio < PEAK_CANDIDATE_RATIO ->
                    UnifiedLhPeakPlan.Decision.BELOW_CANDIDATE_FLOOR

                target == null -> UnifiedLhPeakPlan.Decision.WAITING_FOR_FALL
                else -> UnifiedLhPeakPlan.Decision.PEAK_CONFIRMED
            },
        )
    }

    private fun ordinaryQualitativePeak(dailyMax: List<DailyLhRepresentative>): DailyLhRepresentative? =
        OrdinaryQualitativePeakRule.selectPeakIndex(
            dailyMax.map { it.equivalentRatio },
            PEAK_CANDIDATE_RATIO,
        )?.let(dailyMax::get)

    /** 按自然日分组，每天只保留优先级最高来源的样本，不会在不同来源之间取并集。 */
    fun dailyRepresentatives(rows: List<TestStrip>): List<DailyLhRepresentative> =
        rows.filter { it.deleted != 1 && it.type in CALCULATION_TYPES }
            .mapNotNull { row ->
                val ratio = LhEquivalentRatioResolver.resolve(row) ?: return@mapNotNull null
                // Rows whose test_date is shorter than 10 characters are skipped. The first 10
                // characters form the day key, and days sort as strings.
                val rawDay = row.test_date?.takeIf { it.length >= 10 } ?: return@mapNotNull null
                DailyLhRepresentative(
                    row = row,
                    equivalentRatio = ratio,
                    naturalDay = rawDay.substring(0, 10),
                )
            }
            .groupBy { it.naturalDay }
            .toSortedMap()
            .values
            .flatMap(::sameDaySeries)

    /** Keeps only the day's samples from the highest-priority source, ordered by test time and then identity. */
    private fun sameDaySeries(samples: List<DailyLhRepresentative>): List<DailyLhRepresentative> {
        // The 1001 source outranks TALTEDEX, which outranks EASY_HOME. Only the top source present
        // that day is kept, and all of its samples remain.
        val priority = samples.map { sourcePriority(it.row.type) }.maxOrNull() ?: return emptyList()
        return samples.filter { sourcePriority(it.row.type) == priority }
            .sortedWith(compareBy<DailyLhRepresentative> { it.row.test_date.orEmpty() }.thenBy { stableIdentity(it.row) })
    }

    /** For type=1001 ids starting with "4in1:", uses the part after the next colon when there is one. */
    private fun stableIdentity(strip: TestStrip): String {
        val id = strip.strip_id.orEmpty()
        if (strip.type != 1001 || !id.startsWith("4in1:")) return id
        // For example, "4in1:a:b" gives "b", while "4in1:a" and "4in1:a:" stay unchanged.
        val marker = id.indexOf(':', startIndex = "4in1:".length)
        return if (marker >= 0 && marker + 1 < id.length) id.substring(marker + 1) else id
    }

    private fun sourcePriority(type: Int): Int =
        when (type) {
            TALTEDEX -> 2
            1001 -> 3
            EASY_HOME -> 1
            else -> 0
        }
}
