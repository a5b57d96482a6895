/*
 * Adapts a SwipeRefreshLayout to the loading-view contract: the spinner's refreshing flag is the
 * progress state, and swipe-triggered refreshes are forwarded to the given OnRefreshingListener.
 */
package sm.loading;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLoadingV extends ListHeaderLoadingBaseV implements ListHeaderLoadingV {
    private final SwipeRefreshLayout refreshLayout;
    private OnRefreshingListener onRefreshListener = OnRefreshingListener.DEFAULT_IMPL;
    
    public SwipeRefreshLoadingV(SwipeRefreshLayout refreshLayout) {
        super(refreshLayout);
        this.refreshLayout = refreshLayout;
    }
    
    @Override
    public int currentViewType() {
        // Reports 3 while the spinner is showing and 0 otherwise.
        return refreshLayout.isRefreshing() ? 3 : 0;
    }
    
    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }
    
    @Override
    public void setOnRefreshingListener(final OnRefreshingListener onRefreshListener) {
        if (onRefreshListener == null) {
            return;
        }
        this.onRefreshListener = onRefreshListener;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls the parameter captured at registration rather than the field, so each
                // registration keeps its own listener.
                onRefreshListener.onRefresh();
            }
        });
    }
    
    @Override
    public void showContentView() {
        refreshLayout.setRefreshing(false);
    }
    
    @Override
    public void showProgressView() {
        // Skips setRefreshing when the spinner is already active.
        if (currentViewType() != 3) {
            refreshLayout.setRefreshing(true);
        }
    }
}
