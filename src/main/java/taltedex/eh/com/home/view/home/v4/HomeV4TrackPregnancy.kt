/*
 * Two visibility checks for the track-pregnancy element: hide while rebuilding unless the selected
 * date is today by DateUtil, and show after animation only when both flags hold.
 */
package taltedex.eh.com.home.view.home.v4

import taltedex.eh.com.utillibrary.util.DateUtil
import java.util.Date

object HomeV4TrackPregnancy {

    @JvmStatic
    fun hideWhileRebuilding(
        selectedDate: Date,
        today: Date,
    ): Boolean {
        return !DateUtil.isSameDay(selectedDate, today)
    }

    @JvmStatic
    fun showOnAnimationCallback(
        shouldHide: Boolean,
        requestedByUser: Boolean,
    ): Boolean {
        return shouldHide && requestedByUser
    }
}
