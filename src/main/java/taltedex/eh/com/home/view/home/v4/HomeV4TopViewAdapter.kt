/*
 * Shows one prebuilt view as the single item of a vlayout linear section. Every created holder
 * wraps that same v, and binding does nothing, so all content and state live in the view itself.
 */
package taltedex.eh.com.home.view.home.v4

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

class HomeV4TopViewAdapter(private val v: View) : HomeNewBaseAdapter<SafeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(v)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
}
