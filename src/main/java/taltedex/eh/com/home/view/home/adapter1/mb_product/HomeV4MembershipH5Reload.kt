/*
 * Tells whether the membership H5 page must be loaded again: when the WebView differs, the last
 * load failed, or any key field changed.
 */
package taltedex.eh.com.home.view.home.adapter1.mb_product

object HomeV4MembershipH5Reload {
    data class Key(
        val url: String?,
        val payloadJson: String?,
        val memberType: String?,
        val discount: String?,
        val entranceType: String?,
        val validDate: String?,
    )

    fun shouldLoad(
        key: Key?,
        sameWebView: Boolean,
        next: Key,
        lastLoadFailed: Boolean,
    ): Boolean = !sameWebView || lastLoadFailed || key != next
}
