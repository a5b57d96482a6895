/*
 * Adds one fixed "no more data" row to the vlayout home list, laid out linearly on a light grey
 * background. The view is inflated from the home module's layout while the background colour comes
 * from the shop2 resources; nothing is bound per position.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeNoMoreDataAdapter : DelegateAdapter.Adapter<SafeViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper: BaseLayoutHelper = LinearLayoutHelper()
        // The colour is read through the application context, since no view context exists when
        // the layout helper is created.
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
            taltedex.eh.com.home.R.layout.home_no_data, parent,
            false
        ))
    }

    /**
     * Always a single footer row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The row is static, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
    }
}
