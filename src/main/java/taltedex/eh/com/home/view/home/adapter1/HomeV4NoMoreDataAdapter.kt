/*
 * Adds a single footer item, inflated from home_v4_no_more_data, to a vlayout DelegateAdapter
 * list. It holds no data, so binding does nothing and the item count is fixed at 1.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import taltedex.eh.com.home.R

/**
 * v4 首页列表底部的“没有更多数据”单项 adapter。
 */
class HomeV4NoMoreDataAdapter : DelegateAdapter.Adapter<SafeViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder =
        SafeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_v4_no_more_data, parent, false)
        )

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) = Unit

    override fun getItemCount() = 1
}
