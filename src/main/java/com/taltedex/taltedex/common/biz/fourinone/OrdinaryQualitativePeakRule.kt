package com.taltedex.taltedex.common.biz.fourinone

internal object OrdinaryQualitativePeakRule {
    fun selectPeakIndex(ratios: List<Double>, qualitativeThreshold: Double): Int? {
        if (ratios.size <= 1) return null

        val maxRatio = ratios.maxOrNull() ?: return null
        if (maxRatio < qualitativeThreshold) return null

        // A peak is only accepted if some occurrence of the maximum is followed by a lower value.
        (0 until ratios.lastIndex).firstOrNull { index ->
            ratios[index] == maxRatio && ratios[index] > ratios[index + 1]
        } ?: return null

        // Returns the first index of the maximum, even when only a later copy is followed by a
        // drop: [1, 3, 3, 2] gives 1.
        return ratios.indexOfFirst { it == maxRatio }
            .takeIf { it >= 0 }
    }
}
