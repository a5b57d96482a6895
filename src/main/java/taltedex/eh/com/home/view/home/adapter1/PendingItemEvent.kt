/*
 * Pairs a tracking event name with the bean it will be reported with.
 */
package taltedex.eh.com.home.view.home.adapter1

data class PendingItemEvent(
    val eventName: String,
    val bean: AdapterHelp.PVTrackBean
)
