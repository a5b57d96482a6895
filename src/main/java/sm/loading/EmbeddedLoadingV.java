/*
 * Swaps state views inside one container whose content stays in place. show() detaches whichever
 * progress, error or empty view is attached, adds the requested one and records the type code that
 * is actually shown. ensureErrorView creates the error view once and routes its retry to the
 * current refresh listener. Builder gathers the container, the views and the layout ids before
 * build().
 */
package sm.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the progress, empty or error view on top of the content inside the container. The empty
 * and error layouts are inflated the first time they are shown. Types: 0 content, 1 empty, 2
 * error, 3 progress.
 */
public class EmbeddedLoadingV implements LoadingV {
    private final ViewGroup container;
    private final View progressView;
    private final int errorViewLayoutId;
    private final int emptyViewLayoutId;
    private View errorView;
    private View emptyView;
    /**
     * Starts as DEFAULT_IMPL, and null is ignored when setting, so a retry click always finds a
     * listener.
     */
    private OnRefreshingListener onRefreshListener = OnRefreshingListener.DEFAULT_IMPL;
    private int viewType = 0;

    private EmbeddedLoadingV(Builder builder) {
        this.container = builder.container;
        this.progressView = builder.progressView;
        this.errorViewLayoutId = builder.errorViewLayoutId;
        this.emptyViewLayoutId = builder.emptyViewLayoutId;
        // Only the empty view can be supplied ready-made; the error view is always inflated from
        // its id.
        this.emptyView = builder.emptyView;
    }

    @Override
    public int currentViewType() {
        return viewType;
    }

    @Override
    public boolean isProgressShowing() {
        return currentViewType() == 3;
    }

    @Override
    public void setOnRefreshingListener(OnRefreshingListener onRefreshListener) {
        if (onRefreshListener != null) {
            this.onRefreshListener = onRefreshListener;
        }
    }

    @Override
    public void showContentView() {
        show(null, 0);
    }

    @Override
    public void showEmptyView() {
        // A view given to the builder takes priority over the layout id. With neither, emptyView
        // stays null and show() falls back to the content with type 0.
        if (emptyView == null && emptyViewLayoutId > 0) {
            emptyView = LayoutInflater.from(container.getContext()).inflate(emptyViewLayoutId, container, false);
        }
        show(emptyView, 1);
    }

    @Override
    public void showErrorView(String errorMsg) {
        // With no error layout id, errorView stays null, so the message is dropped and show(null,
        // 2) shows the content and records 0.
        ensureErrorView();
        if (errorView instanceof AbstractErrorLinearLayout) {
            ((AbstractErrorLinearLayout) errorView).setErrorMessage(errorMsg);
        }
        show(errorView, 2);
    }

    @Override
    public void showNetworkErrorView(String errorMsg) {
        ensureErrorView();
        if (errorView instanceof AbstractErrorLinearLayout) {
            ((AbstractErrorLinearLayout) errorView).setNetworkErrorMessage(errorMsg);
        }
        show(errorView, 2);
    }

    @Override
    public void showProgressView() {
        show(progressView, 3);
    }

    /**
     * The retry goes to the listener set at the time of the click.
     */
    private void ensureErrorView() {
        // Early return makes this run at most once per instance, and never when no layout id was
        // set.
        if (errorView != null || errorViewLayoutId <= 0) {
            return;
        }
        errorView = LayoutInflater.from(container.getContext()).inflate(errorViewLayoutId, container, false);
        OnRefreshingListener retry = () -> onRefreshListener.onRefresh();
        if (errorView instanceof AbstractErrorLinearLayout) {
            ((AbstractErrorLinearLayout) errorView).setOnRefreshingListener(retry);
        } else {
            // A plain layout gets a click listener on the whole view, so a click anywhere on it
            // triggers a retry.
            errorView.setOnClickListener(v -> retry.onRefresh());
        }
    }

    /**
     * Removes the other state views and adds the one to show as the top child. A null view shows
     * the content alone.
     */
    private void show(View view, int type) {
        // The array is rebuilt on each call so it includes error and empty views created since.
        // Views whose parent is another group are left alone.
        for (View v : new View[]{progressView, errorView, emptyView}) {
            if (v != null && v != view && v.getParent() == container) {
                container.removeView(v);
            }
        }
        // A view already in the container is not added again, which avoids addView failing on a
        // child that already has a parent.
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        // viewType reflects what is really on screen, so a missing view reports 0 instead of the
        // requested type.
        viewType = view == null ? 0 : type;
    }

    public static class Builder {
        private final ViewGroup container;
        private View progressView;
        private int errorViewLayoutId;
        private int emptyViewLayoutId;
        private View emptyView;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder setProgressView(View progressView) {
            this.progressView = progressView;
            return this;
        }

        public Builder setErrorView(int errorViewLayoutId) {
            this.errorViewLayoutId = errorViewLayoutId;
            return this;
        }

        public Builder setEmptyView(int emptyViewLayoutId) {
            this.emptyViewLayoutId = emptyViewLayoutId;
            return this;
        }

        /**
         * This overload takes a ready View instead of a layout id, and that view is used in
         * preference to any id set.
         */
        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public EmbeddedLoadingV build() {
            return new EmbeddedLoadingV(this);
        }
    }
}
