/*
 * Inserts a single blank row of a fixed height into the vlayout home list as vertical spacing. It
 * extends HomeNewBaseAdapter, so attaching it still runs the inherited PV tracking.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class HomeSpaceAdapter(val height:Int) : HomeNewBaseAdapter<SafeViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
         return SafeViewHolder(View(parent.context).apply {
             // -1 is MATCH_PARENT width; height is the constructor value taken directly as pixels.
             layoutParams = ViewGroup.LayoutParams(-1, height)
         })
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
    }
}
