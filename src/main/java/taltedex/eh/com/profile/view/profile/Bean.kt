/*
 * One deletion reason: a string resource for the row text and the type code sent with requests and
 * tracking.
 */
package taltedex.eh.com.profile.view.profile

internal data class Bean(
    val text: Int,
    val type: String
)
