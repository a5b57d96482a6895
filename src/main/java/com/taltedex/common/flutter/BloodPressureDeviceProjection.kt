/*
 * Maps the top-plus flag and a binding summary to what the device area shows. decide tests the
 * cases in a fixed order and returns at the first match, so earlier rules win.
 */
package com.taltedex.common.flutter

data class BloodPressureDeviceProjection(
    val presentation: BloodPressurePresentation,
    val topPlusVisible: Boolean,
    val authorityRefreshRequired: Boolean,
) {
    companion object {
        /** A null summary is treated as unknown and never yields the internal add presentation. */
        @JvmStatic
        fun decide(
            topPlusVisible: Boolean,
            summary: BloodPressureBindingSummary?,
        ): BloodPressureDeviceProjection {
            if (summary == null) {
                return BloodPressureDeviceProjection(
                    presentation = BloodPressurePresentation.NONE,
                    topPlusVisible = topPlusVisible,
                    authorityRefreshRequired = false,
                )
            }
            // This comes before the stale check, so bound=true, stale=true, topPlusVisible=false
            // yields NONE with authorityRefreshRequired=true, not STALE_READ_ONLY.
            if (summary.bloodPressureBound && !topPlusVisible) {
                return BloodPressureDeviceProjection(
                    presentation = BloodPressurePresentation.NONE,
                    topPlusVisible = false,
                    authorityRefreshRequired = true,
                )
            }
            // Stale unbound summaries, and stale bound ones whose top plus is visible, land here
            // and keep the input flag.
            if (summary.stale) {
                return BloodPressureDeviceProjection(
                    presentation = BloodPressurePresentation.STALE_READ_ONLY,
                    topPlusVisible = topPlusVisible,
                    authorityRefreshRequired = false,
                )
            }
            // Only reached when topPlusVisible is true, because the bound-and-hidden case returned
            // above, so setting true keeps the input value.
            if (summary.bloodPressureBound) {
                return BloodPressureDeviceProjection(
                    presentation = BloodPressurePresentation.BOUND,
                    topPlusVisible = true,
                    authorityRefreshRequired = false,
                )
            }
            // Unbound and not stale: topPlusVisible=false gives INTERNAL_ADD, and true gives NONE.
            return BloodPressureDeviceProjection(
                presentation = if (topPlusVisible) {
                    BloodPressurePresentation.NONE
                } else {
                    BloodPressurePresentation.INTERNAL_ADD
                },
                topPlusVisible = topPlusVisible,
                authorityRefreshRequired = false,
            )
        }
    }
}
