/*
 * Callback fired when a loading view requests a reload; DEFAULT_IMPL is a no-op placeholder.
 */
package sm.loading;

public interface OnRefreshingListener {
    OnRefreshingListener DEFAULT_IMPL = new OnRefreshingListener() {
        @Override
        public void onRefresh() {
        }
    };
    void onRefresh();
}
