package taltedex.eh.com.utillibrary.util

/**
 * A bar floating over the bottom of a page: its height, its gap above the device bottom, and the
 * least device-bottom space it keeps clear. NONE covers nothing.
 */
data class FloatingBottomSpec(val heightPx: Int, val bottomGapPx: Int, val minDeviceBottomPx: Int) {
    /** Page height the bar covers above a content gap of [gapPx], over the device bottom inset. */
    fun coveredPx(gapPx: Int, deviceBottomInsetPx: Int): Int =
        if (heightPx <= 0) 0
        else maxOf(0, heightPx + bottomGapPx + maxOf(deviceBottomInsetPx, minDeviceBottomPx) - gapPx)

    companion object {
        @JvmField
        val NONE = FloatingBottomSpec(0, 0, 0)
    }
}
