package taltedex.eh.com.ehpremomapp.screenshot

internal object ScreenshotTargetPolicy {

    /**
     * Returns the index, counted from the top activity downwards, of the activity
     * whose window should be copied, or null if there is none. For a translucent
     * activity the first activity below it that is not finishing is used.
     */
    fun targetIndex(
        translucent: Boolean,
        belowFinishing: List<Boolean>
    ): Int? {
        // An opaque top activity is copied itself. Example: translucent with belowFinishing [true,
        // false] gives index 2, and null if every entry is true.
        if (!translucent) return 0
        val belowIndex = belowFinishing.indexOfFirst { !it }
        return belowIndex.takeIf { it >= 0 }?.plus(1)
    }
}
