/*
 * Decides which orientation the chart tab host should request, and returns one only when it
 * differs from the last recorded value, so repeated events ask for nothing. Tab selection and
 * landscape-setting changes both go through applyIfChanged, which updates lastAppliedOrientation.
 * markApplied records an orientation that was set by another path. The landscape flag is kept
 * between calls and feeds chartTabOrientation.
 */
package com.taltedex.common.flutter.a4in1

/** Chart tab host orientation policy; returns an orientation only when it differs from the last applied one. */
class A4in1ChartTabOrientationPolicy {

    var lastAppliedOrientation: ChartTabOrientation? = null
        private set

    var isLandscapeEnabled: Boolean = DEFAULT_LANDSCAPE_ENABLED
        private set

    fun markApplied(orientation: ChartTabOrientation) {
        lastAppliedOrientation = orientation
    }

    fun onLandscapeEnabledChanged(
        enabled: Boolean,
        isChartTabVisible: Boolean,
        wantsChartTabOrientation: Boolean,
        requirePortraitOnly: Boolean = false,
    ): ChartTabOrientation? {
        isLandscapeEnabled = enabled
        // The setting is stored even when nothing is returned, so a later onTabSelected uses it.
        if (!(isChartTabVisible && wantsChartTabOrientation)) return null
        val target = chartTabOrientation(wantsChartTabOrientation, requirePortraitOnly)
        return applyIfChanged(target)
    }

    fun onTabSelected(
        isChartTabVisible: Boolean,
        wantsChartTabOrientation: Boolean,
        requirePortraitOnly: Boolean = false,
    ): ChartTabOrientation? =
        applyIfChanged(
            if (isChartTabVisible) {
                chartTabOrientation(wantsChartTabOrientation, requirePortraitOnly)
            } else {
                ChartTabOrientation.PORTRAIT
            }
        )

    private fun applyIfChanged(target: ChartTabOrientation): ChartTabOrientation? {
        // Null tells the caller to change nothing; for example, selecting a non-chart tab twice
        // yields PORTRAIT and then null.
        if (target == lastAppliedOrientation) return null
        lastAppliedOrientation = target
        return target
    }

    private fun chartTabOrientation(
        wantsChartTabOrientation: Boolean,
        requirePortraitOnly: Boolean,
    ): ChartTabOrientation =
        when {
            // The order of cases matters: not wanting the chart orientation gives SENSOR whatever
            // the other flags are. With wants=true, portraitOnly=false and landscape off, the
            // result is PORTRAIT.
            !wantsChartTabOrientation -> ChartTabOrientation.SENSOR
            requirePortraitOnly -> ChartTabOrientation.PORTRAIT
            isLandscapeEnabled -> ChartTabOrientation.SENSOR
            else -> ChartTabOrientation.PORTRAIT
        }

    companion object {
        const val DEFAULT_LANDSCAPE_ENABLED = true

        /**
         * Standalone (non-chart-tab) page: ChartV3 forces portrait; legacy follows the
         * same landscape setting as the chart tab.
         */
        @JvmStatic
        fun standalonePageOrientation(
            landscapeEnabled: Boolean,
            wantsChartTabOrientation: Boolean,
            params: Map<String, *>?,
        ): ChartTabOrientation {
            // Only a Boolean true counts as ChartV3; a null map, a missing key or a non-boolean
            // value is treated as the legacy page.
            val isChartV3 = (params?.get("chartV3Enabled") as? Boolean) == true
            return if (landscapeEnabled && wantsChartTabOrientation && !isChartV3) {
                ChartTabOrientation.SENSOR
            } else {
                ChartTabOrientation.PORTRAIT
            }
        }
    }
}
