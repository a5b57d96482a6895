/*
 * Wraps an already built view v as the only item of a vlayout section whose linear helper paints
 * the util_f7f7f7 background. The colour is resolved from the application context, not from the
 * view.
 */
package taltedex.eh.com.home.view.home.adapter1

import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * 把一个现成的 [View] 作为唯一一项放进 vlayout，背景色为 util_f7f7f7。
 */
class HomeViewAdapter constructor(
    val v: View,
) : HomeNewBaseAdapter<SafeViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        val lh = LinearLayoutHelper()
        lh.setBgColor(
            ContextCompat.getColor(
                AppUtils.getApp(),
                R.color.util_f7f7f7
            )
        )
        return lh
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        // Nothing is inflated: every holder wraps the same v instance, and binding has nothing to
        // do.
        return SafeViewHolder(v)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 1
    }
}
