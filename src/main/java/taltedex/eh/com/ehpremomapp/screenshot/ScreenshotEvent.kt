/*
 * Holds one accepted screenshot's id, time and system-bar insets.
 */
package taltedex.eh.com.ehpremomapp.screenshot

internal data class ScreenshotEvent(
    val id: String,
    val eventAtMillis: Long,
    val topSystemInsetPx: Int = 0,
    val bottomSystemInsetPx: Int = 0,
)
