/*
 * Holds one AlertDialog and shows it only while the lifecycle owner is resumed. A dialog set while
 * paused waits for the next onResume, and a later setDialog replaces one that is still waiting.
 */
package taltedex.eh.com.home.view.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.taltedex.taltedex.common.biz.dialog.AlertDialog

class HomeObserver : DefaultLifecycleObserver {
    private var dialog: AlertDialog? = null
    private var isShow = false
    private fun showDialog() {
        // Once shown, the reference is cleared so a later resume does not show the same dialog
        // again.
        if (isShow) {
            dialog?.show()
            dialog = null
        }
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isShow = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isShow = true
        showDialog()
    }


    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
        showDialog()
    }


}
