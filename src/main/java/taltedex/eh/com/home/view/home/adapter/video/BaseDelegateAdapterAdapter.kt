/*
 * Base for the video section adapters: it holds the model list, inflates each item view from a
 * layout chosen by the subclass, runs the creation hook once per view, and wraps the view in an
 * ItemViewHolder.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter

abstract class BaseDelegateAdapterAdapter<M, V : View>(models: List<M> = emptyList()) : DelegateAdapter.Adapter<ItemViewHolder>() {

    protected var models: List<M> =models
        private set

    /**
     * Swaps the whole list and redraws every item, without telling the adapter which rows changed.
     */
    fun changeModels(models: List<M>) {
        this.models = models
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return models.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The layout's root view must be a V. Because the cast is unchecked, a mismatch only
        // surfaces later, where the view is used as V.
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayoutResId(), parent, false) as V

        onItemViewCreated(view)
        return ItemViewHolder(view)

    }

    protected abstract fun getLayoutResId(): Int

    /**
     * 在视图创建后，调用此方法，可以在此方法内为视图设置监听：点击监听、滚动监听、触摸监听
     */
    protected open fun onItemViewCreated(itemView: V) {

    }

}
