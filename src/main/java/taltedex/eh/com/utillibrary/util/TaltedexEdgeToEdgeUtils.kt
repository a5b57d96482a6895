package taltedex.eh.com.utillibrary.util

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * From Android 15 an app draws under the system bars; these keep a view clear of them by padding.
 */
object TaltedexEdgeToEdgeUtils {

    @JvmStatic
    fun isAndroid15(): Boolean = Build.VERSION.SDK_INT >= 35

    /** Pads the view by the status bar's height. */
    @JvmStatic
    fun edgeToTop(view: View?) = pad(view, top = true, bottom = false)

    /** Pads the view by the navigation bar's height. */
    @JvmStatic
    fun edgeToBottom(view: View?) = pad(view, top = false, bottom = true)

    /** Pads the view by both bars. */
    @JvmStatic
    fun edgeToView(view: View?) = pad(view, top = true, bottom = true)

    private fun pad(view: View?, top: Boolean, bottom: Boolean) {
        if (view == null || !isAndroid15()) return
        val left = view.paddingLeft
        val start = view.paddingTop
        val right = view.paddingRight
        val end = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left, if (top) start + bars.top else start, right, if (bottom) end + bars.bottom else end)
            insets
        }
    }
}
