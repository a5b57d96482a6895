package sm.loading;

/**
 * A loading state holder: content, empty, error, network error or progress. currentViewType()
 * gives 0 for content and 3 while progress shows.
 */
public interface LoadingV {
    /**
     * Does nothing in every state, so holders can call it without a null check.
     */
    LoadingV DEFAULT_IMPL = new LoadingV() {
        @Override
        public int currentViewType() {
            return 0;
        }

        @Override
        public boolean isProgressShowing() {
            return false;
        }

        @Override
        public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
        }

        @Override
        public void showContentView() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showErrorView(String errorMsg) {
        }

        @Override
        public void showNetworkErrorView(String errorMsg) {
        }

        @Override
        public void showProgressView() {
        }
    };

    int currentViewType();

    boolean isProgressShowing();

    void setOnRefreshingListener(OnRefreshingListener onRefreshListener);

    void showContentView();

    void showEmptyView();

    void showErrorView(String errorMsg);

    void showNetworkErrorView(String errorMsg);

    void showProgressView();
}
