/*
 * Keeps app-wide loading-view settings in one shared instance and builds loading views from them.
 * Builder setters write layout, view and style ids straight into that instance. Factory methods
 * read those ids at each call, inflate the progress, error and empty layouts against a given
 * container, and hand them to DialogLoadingV or EmbeddedLoadingV. Configuration therefore has to
 * be set before the factory creates views, and later changes affect only views created afterwards.
 */
package sm.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingViewer {
    private static LoadingViewer INSTANCE = new LoadingViewer();
    
    public static LoadingViewer getInstance() {
        return INSTANCE;
    }
    
    private int loadingDialogStyleId;
    private int progressViewLayoutId;
    private int errorViewLayoutId;
    private int emptyViewLayoutId;
    /**
     * Starts as View.NO_ID, so the custom-text empty view throws until setEmptyView supplies a
     * real text view id.
     */
    private int emptyDescTextViewId = View.NO_ID;
    
    private LoadingViewer() {
    }
    
    public Builder builder() {
        return new Builder();
    }
    
    public Factory factory() {
        return new Factory();
    }
    
    public static class Factory {
        private Factory() {
        }

        /**
         * Returns null unless a progress layout id above zero was set; otherwise it inflates that
         * layout and starts any frame animation found in it.
         */
        private View createProgressView(ViewGroup container) {
            if (LoadingViewer.getInstance().progressViewLayoutId > 0) {
                final ViewGroup progressViewContainer = (ViewGroup)layoutIdToView(container, LoadingViewer.getInstance().progressViewLayoutId);
                startProgressViewAnim(progressViewContainer);
                return progressViewContainer;
            }
            return null;
        }
        
        /**
         * Passing the container with attachToRoot false lets the layout's params resolve against
         * the container without adding the view to it.
         */
        private View layoutIdToView(ViewGroup container, int layoutId) {
            return LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        }
        
        /**
         * Walks the hierarchy depth first, recursing into nested groups, and starts the
         * AnimationDrawable of an ImageView it finds.
         */
        private void startProgressViewAnim(ViewGroup progressViewContainer) {
            for(int i=0;i<progressViewContainer.getChildCount();i++) {
                final View childView = progressViewContainer.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    startProgressViewAnim((ViewGroup)childView);
                } else if (childView instanceof ImageView) {
                    final Drawable dr = ((ImageView) childView).getDrawable();
                    if (dr instanceof AnimationDrawable) {
                        ((AnimationDrawable)dr).start();
                        return;//最多只有一个progressView，找到就直接return
                    }
                }
            }
        }
        
        public LoadingV createDialogLoadingV(Context context) {
            // A zero style id means none was configured, so the bundled LoadingDialog style is
            // stored and reused for later dialogs.
            if (LoadingViewer.getInstance().loadingDialogStyleId == 0) {
                LoadingViewer.getInstance().loadingDialogStyleId = LoadingR.style.LoadingDialog;
            }
            //dialog 的容器随便new一个就好，根本用不到
            final View progressView = createProgressView(new FrameLayout(context));
            if (progressView != null) {
                return new DialogLoadingV(progressView, LoadingViewer.getInstance().loadingDialogStyleId);
            }
            // A dialog has nothing else to show, so a missing progress layout is an error here,
            // whereas the embedded variants pass a null progress view on.
            throw new IllegalStateException("progressViewLayoutId must be set");
        }
    
        public LoadingV createEmbeddedLoadingV(ViewGroup container) {
            // A null container yields the shared LoadingV.DEFAULT_IMPL instead of a view bound to
            // a layout.
            if (container == null) {
                return LoadingV.DEFAULT_IMPL;
            }
            return new EmbeddedLoadingV.Builder(container)
                .setProgressView(createProgressView(container))
                 .setErrorView(LoadingViewer.getInstance().errorViewLayoutId)
                 .setEmptyView(LoadingViewer.getInstance().emptyViewLayoutId)
                 .build();
        }
    
        public LoadingV createEmbeddedLoadingV(ViewGroup container, int emptyDescStringId) {
            // Resolves the string resource through the container and delegates to the String
            // overload.
            return createEmbeddedLoadingV(container, container.getResources().getString(emptyDescStringId));
        }
    
        public LoadingV createEmbeddedLoadingV(ViewGroup container, String emptyDescString) {
            // Inflates a fresh empty view on each call, so the description set here belongs only
            // to this loading view; the layout must contain a TextView with emptyDescTextViewId.
            View emptyView = layoutIdToView(container, LoadingViewer.getInstance().emptyViewLayoutId);
            TextView emptyDescTextView = emptyView.findViewById(LoadingViewer.getInstance().emptyDescTextViewId);
            if (emptyDescTextView == null) {
                throw new IllegalStateException("LoadingViewer->Builder->setEmptyView->emptyDescTextViewId no set");
            }
            emptyDescTextView.setText(emptyDescString);
            return new EmbeddedLoadingV.Builder(container)
                .setProgressView(createProgressView(container))
                .setErrorView(LoadingViewer.getInstance().errorViewLayoutId)
                .setEmptyView(emptyView)
                .build();
        }
    }
    
    /**
     * Each setter writes directly into the shared LoadingViewer, so a value takes effect as soon
     * as it is set and stays until it is overwritten.
     */
    public static class Builder {
        private Builder() {
        }
        
        public Builder setLoadingDialogStyle(int loadingDialogStyleId) {
            LoadingViewer.getInstance().loadingDialogStyleId = loadingDialogStyleId;
            return this;
        }
        
        public Builder setProgressView(int progressViewLayoutId) {
            LoadingViewer.getInstance().progressViewLayoutId = progressViewLayoutId;
            return this;
        }
        
        public Builder setErrorView(int errorViewLayoutId) {
            LoadingViewer.getInstance().errorViewLayoutId = errorViewLayoutId;
            return this;
        }
        
        public Builder setEmptyView(int emptyViewLayoutId, int emptyDescTextViewId) {
            LoadingViewer.getInstance().emptyViewLayoutId = emptyViewLayoutId;
            LoadingViewer.getInstance().emptyDescTextViewId = emptyDescTextViewId;
            return this;
        }
        
        public void build() {
        
        }
    }
}
