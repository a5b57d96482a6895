/*
 * Holds one checklist entry's background image resource, title and text color, which defaults to
 * the surface primary color.
 */
package taltedex.eh.com.home.view.home.adapter1.insights

import taltedex.eh.com.home.AppResources

data class CheckListInfo(val bgImage: Int, val title: String, val textColor: Int = AppResources.color.surface_primary)
