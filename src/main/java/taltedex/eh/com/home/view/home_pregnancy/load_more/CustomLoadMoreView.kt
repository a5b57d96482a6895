/*
 * Supplies BaseLoadMoreView with the home_load_more layout and the child view for each load-more
 * state: loading, complete, end of data and failure. The adapter library chooses which of these
 * views to show, and each getter only looks up its id in the inflated layout.
 */
package taltedex.eh.com.home.view.home_pregnancy.load_more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import taltedex.eh.com.home.R

class CustomLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // attachToRoot is false because the adapter attaches the footer view itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.home_load_more, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.fl_loading)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.fl_complete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.fl_no_data)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_error)
    }
}
