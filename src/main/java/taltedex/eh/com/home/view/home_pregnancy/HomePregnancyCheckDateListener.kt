/*
 * Click handler that dismisses the dialog and then, if the fragment has a callback, passes it the
 * stored date with true.
 */
package taltedex.eh.com.home.view.home_pregnancy

import android.view.View
import taltedex.eh.com.home.view.dialog.HomeChangeModeDialog
import java.util.Date

class HomePregnancyCheckDateListener(
    val dialog: HomeChangeModeDialog,
    val fragment: HomePregnancyFragment,
    val date: Date
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        fragment.callback?.changeDate(date, true)
    }
}
