package com.taltedex.ovulation.analyze.comm

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import taltedex.eh.com.utillibrary.util.OvulationUtil
import taltedex.eh.com.utillibrary.util.TestType

/**
 * 讀值差異提示的純決策（不碰 Room、不碰 Android）。
 *
 * 判斷目前讀值與 ±30min 內最接近的一筆 LH 紀錄是否不同，並決定提示是否顯示、
 * 是否寫入「今天已顯示」標記。
 *
 * 「不同」判定兩套（依兩者是否同為 TALTEDEX 型別）：
 * - 同型別：比 [formatDisplayReading] 算出的顯示字串，不同即提示（無 epsilon）。
 * - 不同型別：比最接近那筆的原始比值（OvulationUtil.getRatio）與目前 T/C 算出的比值，
 *   套 legacy「>3×較小值」門檻。
 */
object ReadingVarianceTipPolicy {

    /**
     * 30 min = 1,800,000 ms; the edge of the window is inclusive.
     */
    const val WINDOW_MILLIS: Long = 30L * 60L * 1000L

    // 沒有可用讀值時的占位字串。
    const val NO_READING = "N/A"

    private const val DAY_PATTERN = "yyyy-MM-dd"

    /** 決策所需的最小輸入。 */
    data class Candidate(
        val timeMillis: Long,
        val type: Int,
        val deleted: Boolean,
        val autoT: Float,
        val autoC: Float,
        val manualT: Float,
        val manualC: Float,
    ) {
        /**
         * manualC == 0 means there is no manual entry, so both T and C fall back to the auto pair
         * together; T and C are never mixed across sources.
         */
        val effectiveT: Float get() = if (manualC == 0f) autoT else manualT
        val effectiveC: Float get() = if (manualC == 0f) autoC else manualC
    }

    /**
     * @param visible 這次是否顯示提示。
     * @param markShown 這次是否寫入「今天已顯示」標記。
     */
    data class Decision(val visible: Boolean, val markShown: Boolean)

    /** "yyyy-MM-dd" 指定時區日鍵；「每天一次」節流用。 */
    @JvmStatic
    fun dayKey(millisToDayKey: Long, timeZone: TimeZone): String {
        /**
         * A new formatter is made per call because SimpleDateFormat holds mutable state. Locale.US
         * keeps the key's digits ASCII.
         */
        val fmt = SimpleDateFormat(DAY_PATTERN, Locale.US).apply { this.timeZone = timeZone }
        return fmt.format(Date(millisToDayKey))
    }

    /**
     * [shownDayKey] 是否等於 [timeMillis] 在 [timeZone] 的日鍵。null = 從未顯示。
     */
    @JvmStatic
    fun isShownToday(shownDayKey: String?, timeMillis: Long, timeZone: TimeZone): Boolean =
        shownDayKey != null && shownDayKey == dayKey(timeMillis, timeZone)

    /**
     * @param eligible 為 false 時不顯示，也不寫標記。
     * @param reading 目前讀值；無讀值（[isNoReading]）時不顯示，也不寫標記。
     * @param linkageOn 是否顯示提示。
     * @param suppressed 為 true 且今天尚未顯示時，不顯示也不寫標記。
     * @param alreadyShown 今天是否已顯示過（[isShownToday]）；已顯示則不再寫標記。
     */
    @JvmStatic
    fun decide(
        eligible: Boolean,
        reading: String?,
        linkageOn: Boolean,
        suppressed: Boolean,
        alreadyShown: Boolean,
    ): Decision {
        // This check runs first, so an ineligible or empty reading never writes the shown-today
        // mark, whatever the other flags say.
        if (!eligible || isNoReading(reading)) return Decision(false, false)
        // Suppression only holds before the tip has been shown today; once it has been shown,
        // linkageOn alone decides visibility.
        if (suppressed && !alreadyShown) return Decision(false, false)
        // Mark only when actually shown and not already marked, so the day key is written at most
        // once per day.
        return Decision(linkageOn, linkageOn && !alreadyShown)
    }

    /**
     * 目前讀值 [currentRatio] 是否與最接近的紀錄 [nearest] 不同。
     *
     * - 兩者同為或同不為 TALTEDEX 型別：用 [formatDisplayReading] 算出 [nearest] 的顯示字串，
     *   與 [currentRatio] 字串不同即提示。
     * - 型別不同：[nearest] 的原始比值 OvulationUtil.getRatio 與 [currentT]/[currentC]
     *   的比值（[legacyCurrentRatio]）比對，套 [legacySignificantDifference]。
     */
    @JvmStatic
    fun differsFromNearest(
        nearest: Candidate?,
        nearestType: Int,
        currentT: Float,
        currentC: Float,
        currentRatio: String?,
        ratio2level: (Float) -> Float,
    ): Boolean {
        // Dividing by effectiveC needs a positive value; a missing current reading never triggers
        // the tip.
        if (nearest == null || nearest.effectiveC <= 0f || isNoReading(currentRatio)) return false
        val nearestIsTaltedex = nearest.type == TestType.TALTEDEX.value
        val currentIsTaltedex = nearestType == TestType.TALTEDEX.value
        if (nearestIsTaltedex == currentIsTaltedex) {
            // 同型別：比顯示字串。
            val nearestDisplay =
                formatDisplayReading(nearest.effectiveT, nearest.effectiveC, nearestIsTaltedex, ratio2level)
            // If the nearest record formats to N/A, it counts as not different.
            return !isNoReading(nearestDisplay) && nearestDisplay != currentRatio
        }
        // 跨型別：比原始比值。
        if (currentC <= 0f) return false
        // Example: with a nearest ratio of 0.5 and a current ratio of 2.1, the gap is 1.6, which
        // is more than 3 × 0.5 = 1.5, so this returns true.
        return legacySignificantDifference(
            OvulationUtil.getRatio(nearest.autoT, nearest.autoC, nearest.manualT, nearest.manualC),
            legacyCurrentRatio(currentT, currentC),
        )
    }

    /**
     * 由 T/C 算顯示字串：TALTEDEX 型別先經 ratio2level 轉換並取 1 位小數，其他取 2 位，
     * 再交給 OvulationUtil.rvZeroAndDot。C <= 0 時回 null。
     */
    @JvmStatic
    fun formatDisplayReading(
        effectiveT: Float, effectiveC: Float, isYin: Boolean,
        ratio2level: (Float) -> Float,
    ): String? {
        if (effectiveC <= 0f) return null
        var ratio = effectiveT / effectiveC
        val scale: Int
        if (isYin) {
            ratio = ratio2level(ratio)
            scale = 1
        } else {
            scale = 2
        }
        return OvulationUtil.rvZeroAndDot(formatFloat(ratio, scale))
    }

    /** scale 1 → "0.0"，其他 → "0.00"；NaN / 無限大回 [NO_READING]。 */
    private fun formatFloat(value: Float, scale: Int): String {
        if (value.isNaN() || value.isInfinite()) return NO_READING
        val pattern = if (scale == 1) "0.0" else "0.00"
        return DecimalFormat(pattern).format(value.toDouble())
    }

    /** 此 test type 是否為 LH。 */
    @JvmStatic
    fun isEligibleType(type: Int): Boolean = TestType.isLH(type)

    /** T/C 以 BigDecimal HALF_UP 取 4 位小數。 */
    @JvmStatic
    fun legacyCurrentRatio(effectiveT: Float, effectiveC: Float): Double =
        BigDecimal((effectiveT / effectiveC).toDouble())
            .setScale(4, RoundingMode.HALF_UP).toDouble()

    /** 差距大於較小值的 3 倍。 */
    @JvmStatic
    fun legacySignificantDifference(a: Double, b: Double): Boolean =
        abs(a - b) > 3 * minOf(a, b)

    /** true = 無讀值：null、空字串、或占位字串 [NO_READING]。 */
    @JvmStatic
    fun isNoReading(reading: String?): Boolean =
        reading.isNullOrEmpty() || reading == NO_READING

    /** ±WINDOW_MILLIS 內、只留未刪除的 LH 紀錄。 */
    @JvmStatic
    fun windowCandidates(rows: List<Candidate>, snapshotTimeMillis: Long): List<Candidate> =
        rows.filter { !it.deleted && TestType.isLH(it.type) && abs(it.timeMillis - snapshotTimeMillis) <= WINDOW_MILLIS }

    /** 取時間最接近者；距離相同取較新。 */
    @JvmStatic
    fun pickNearest(window: List<Candidate>, snapshotTimeMillis: Long): Candidate? =
        window.minWithOrNull(
            compareBy<Candidate> { abs(it.timeMillis - snapshotTimeMillis) }
                .thenByDescending { it.timeMillis },
        )
}
