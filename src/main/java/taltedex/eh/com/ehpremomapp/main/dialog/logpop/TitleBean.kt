/*
 * Immutable pair of Int values: a title and an icon resource.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop

internal data class TitleBean(val title: Int,val iconRes : Int)
