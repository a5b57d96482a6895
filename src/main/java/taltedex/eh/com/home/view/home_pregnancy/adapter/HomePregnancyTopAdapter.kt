/*
 * Supplies one prebuilt view as the only row of a vlayout section laid out linearly.
 */
package taltedex.eh.com.home.view.home_pregnancy.adapter

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomePregnancyTopAdapter(val v: View) :
    DelegateAdapter.Adapter<BaseViewHolder>() {
    /**
     * Nothing to bind; the view is shown as it was built.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Detaches the view from any current parent first, because Android throws when adding a view
     * that already has one. Every holder wraps the same view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val parent1 = v.parent
        if (parent1 is ViewGroup) {
            parent1.removeView(v)
        }
        return BaseViewHolder(v)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
