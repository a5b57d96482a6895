/*
 * Display data for one home video card, combining a server reply with event fields from the
 * original page item.
 */
package taltedex.eh.com.home.view.home.adapter.video

data class HomeVideoItemModel(
    val videoId: String,
    val path: String,
    val thumbnail: String,
    val title: String,
    val isAutoPlay: Boolean = false,
    val views: Int?,
    val duration: String?,
    val event: String?,
    val eventAttribute: String?,
    val enableShowEvent: Boolean,
    val horizontalScreen: Boolean
   )
