/*
 * Keeps a nullable header view and an integer height, which start at null and zero.
 */
package taltedex.eh.com.home.view.home_pregnancy

import android.view.View
import android.view.ViewGroup

class HeaderInfo {
    private var header: View? = null
    private var vpHeight: Int = 0
    
    fun getView(view: ViewGroup) {
    }
    
}
