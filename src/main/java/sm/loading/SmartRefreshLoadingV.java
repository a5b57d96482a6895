/*
 * Adapts a SmartRefreshLayout header to the loading-view contract. Any non-idle refresh state
 * counts as progress, showing content means finishing the refresh, and reload requests from the
 * layout are forwarded to one OnRefreshingListener.
 */
package sm.loading;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLoadingV extends ListHeaderLoadingBaseV implements ListHeaderLoadingV {
    private final SmartRefreshLayout refreshLayout;
    private OnRefreshingListener onRefreshListener = OnRefreshingListener.DEFAULT_IMPL;
    
    public SmartRefreshLoadingV(SmartRefreshLayout refreshLayout) {
        super(refreshLayout);
        this.refreshLayout = refreshLayout;
    }
    
    @Override
    public int currentViewType() {
        // Any state other than None, including pulling or releasing, reports 3, the value
        // isProgressShowing checks for.
        return refreshLayout.getState() != RefreshState.None ? 3 : 0;
    }
    
    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }
    
    @Override
    public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
        if (onRefreshListener == null) {
            return;
        }
        this.onRefreshListener = onRefreshListener;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reads the field when the refresh fires, so it calls whichever listener was
                // stored last.
                SmartRefreshLoadingV.this.onRefreshListener.onRefresh();
            }
        });
    }
    
    @Override
    public void showContentView() {
        // A zero delay ends the refresh animation immediately.
        refreshLayout.finishRefresh(0);
    }
    
    @Override
    public void showProgressView() {
        if (currentViewType() != 3) {
            refreshLayout.autoRefreshAnimationOnly();
        }
    }
}
