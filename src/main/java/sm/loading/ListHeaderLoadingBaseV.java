/*
 * Header-style loading view that judges emptiness by the list inside a refresh layout. The first
 * direct child that is a RecyclerView or AbsListView is found on first use and cached. Its
 * adapter's item count decides isEmpty, with the footer item discounted when the adapter also
 * implements ListFooterLoadingV. Empty and error states all fall back to showContentView.
 */
package sm.loading;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderLoadingBaseV implements ListHeaderLoadingV{
    private final ViewGroup refreshLayout;
    /**
     * Cached list child, set on the first isEmpty call and never refreshed if the children later
     * change.
     */
    private Object targetView;

    public ListHeaderLoadingBaseV(ViewGroup refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    private View ensureTarget() {
        for (int i = 0; i < refreshLayout.getChildCount(); i++) {
            View childView = refreshLayout.getChildAt(i);
            if (childView instanceof RecyclerView || childView instanceof AbsListView) {
                return childView;
            }
        }
        throw new IllegalArgumentException("the target view must be ListView or RecyclerView");
    }

    private boolean targetIsRecyclerView(){
        if(targetView == null){
            targetView = ensureTarget();
        }

        return targetView instanceof RecyclerView;
    }

    @Override
    public boolean isEmpty() {
        try {
            if(targetIsRecyclerView()){
                RecyclerView recyclerView = (RecyclerView) targetView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // a footer adapter always holds the footer item itself
                if (adapter instanceof ListFooterLoadingV) {
                    // Example: a footer adapter with 1 item holds only the footer and counts as
                    // empty; with 2 items it has real content.
                    return (adapter).getItemCount() <= 1;
                } else {
                    return (adapter).getItemCount() == 0;
                }
            }else{
                AbsListView absListView = (AbsListView) targetView;
                Adapter adapter = ((ListAdapter) absListView.getAdapter());
                if (adapter instanceof ListFooterLoadingV) {
                    return adapter.getCount() <= 1;
                } else {
                    return adapter.getCount() == 0;
                }
            }
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void showEmptyView() {
        this.showContentView();
    }

    /**
     * The message is ignored; every state shows the content.
     */
    @Override
    public void showErrorView(String message) {
        this.showContentView();
    }

    @Override
    public void showNetworkErrorView(String message) {
        this.showContentView();
    }
}
