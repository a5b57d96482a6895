package taltedex.eh.com.home.view.dialog

import android.app.Activity
import android.content.Context
import java.util.Date
import taltedex.eh.com.home.utils.BBTLogUtils

/**
 * The BBT log popup a home module row opens: today's BBT goes through the home BBT log flow,
 * which shows the popup and saves the reading.
 */
class BBTLog2Dialog(
    private val context: Context,
    private val fromHomepage: Boolean,
    private val sourceCase: String?,
    private val moduleId: String?,
    private val jump: Boolean,
) {
    fun show() {
        val activity = context as? Activity ?: return
        BBTLogUtils(activity).logBBT(Date(), sourceCase)
    }
}
