package taltedex.eh.com.ehpremomapp.screenshot

/**
 * A rectangle in image pixels, right and bottom exclusive.
 */
data class ScreenshotPixelBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
