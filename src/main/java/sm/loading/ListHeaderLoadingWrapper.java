/*
 * Routes loading states between an embedded full-area view and a list-header refresh view, so one
 * object drives both. Progress always goes to the header, with the embedded view reset to content.
 * Empty goes to the embedded view, with the header stopped. Errors go to the embedded view only
 * when the header reports no content; otherwise they go to the header, so existing items stay
 * visible. After each call, viewType caches the type reported by whichever delegate handled it.
 */
package sm.loading;

public class ListHeaderLoadingWrapper implements ListHeaderLoadingV {
    private final EmbeddedLoadingV embeddedLoadingV;
    private final ListHeaderLoadingV listHeaderLoadingV;
    /**
     * Snapshot taken after each show call and not re-read from the delegates, so isProgressShowing
     * reflects the last call made here rather than the header's live state.
     */
    private int viewType = 0;
    
    public ListHeaderLoadingWrapper(EmbeddedLoadingV embeddedLoadingV, ListHeaderLoadingV listHeaderLoadingV) {
        this.embeddedLoadingV = embeddedLoadingV;
        this.listHeaderLoadingV = listHeaderLoadingV;
    }
    
    @Override
    public int currentViewType() {
        return viewType;
    }
    
    @Override
    public boolean isEmpty() {
        return listHeaderLoadingV.isEmpty();
    }
    
    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }
    
    @Override
    public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
        // The same listener goes to both delegates, so a pull in the header and a retry in the
        // embedded view trigger the same reload; null is ignored and the previous listeners stay
        // in place.
        if (onRefreshListener == null) {
            return;
        }
        listHeaderLoadingV.setOnRefreshingListener(onRefreshListener);
        embeddedLoadingV.setOnRefreshingListener(onRefreshListener);
    }
    
    @Override
    public void showContentView() {
        embeddedLoadingV.showContentView();
        listHeaderLoadingV.showContentView();
        viewType = listHeaderLoadingV.currentViewType();
    }
    
    @Override
    public void showEmptyView() {
        listHeaderLoadingV.showContentView();
        embeddedLoadingV.showEmptyView();
        viewType = embeddedLoadingV.currentViewType();
    }
    
    @Override
    public void showErrorView(String message) {
        if (isEmpty()) {
            listHeaderLoadingV.showContentView();
            embeddedLoadingV.showErrorView(message);
            viewType = embeddedLoadingV.currentViewType();
        } else {
            listHeaderLoadingV.showErrorView(message);
            viewType = listHeaderLoadingV.currentViewType();
        }
    }
    
    @Override
    public void showNetworkErrorView(String message) {
        if (isEmpty()) {
            listHeaderLoadingV.showContentView();
            embeddedLoadingV.showNetworkErrorView(message);
            viewType = embeddedLoadingV.currentViewType();
        } else {
            listHeaderLoadingV.showNetworkErrorView(message);
            viewType = listHeaderLoadingV.currentViewType();
        }
    }
    
    @Override
    public void showProgressView() {
        embeddedLoadingV.showContentView();
        listHeaderLoadingV.showProgressView();
        viewType = listHeaderLoadingV.currentViewType();
    }
}
