/*
 * Shows a horizontally scrolling row of caller-built item views, and stops item views that
 * implement SlideVideoView from playing when they should not. The caller sets an Adapter, then
 * calls setModels, which wraps that Adapter and the list in a SlideAdapter. The SlideAdapter keeps
 * every view it creates, so pauseVideo and releaseVideo can reach all of them. Players are paused
 * when a scroll takes the playing item off screen and on the host lifecycle's ON_PAUSE. They are
 * released on ON_DESTROY, on detach from the window, and before new models replace old ones.
 */
package taltedex.eh.com.home.view.home.adapter.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.shop2.R;

/**
 * M is the model type passed to the Adapter's bindItemView for each position.
 */
public class Slide<M> extends LinearLayout {

    private final RecyclerView recyclerView;

    /**
     * The caller's item factory, read only when setModels builds a new SlideAdapter, so it must be
     * set before setModels.
     */
    private Adapter adapter;

    /**
     * Optional lifecycle source; when null, getLifecycle falls back to an AppCompatActivity
     * context.
     */
    private Fragment fragment;
    /**
     * Non-null exactly while registered on the lifecycle that getLifecycle currently returns.
     */
    private AutoHandleLifecycleObserver lifecycleObserver;
    /**
     * Once disableLifecycleObserve clears this, nothing sets it back, so setModels and
     * attachFragment stop registering observers.
     */
    private boolean enableLifecycleObserve = true;

    public Slide(Context context) {
        this(context, null);
    }

    public Slide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // Default spacing decoration; it is the decoration at index 0 that setPadding replaces.
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.addOnScrollListener(new SlideScrollListener());
        addView(recyclerView);
    }

    /**
     * An attached fragment's lifecycle wins over the activity's. With neither present this throws,
     * so with a context that is not an AppCompatActivity a fragment must be attached, or observing
     * disabled, before setModels.
     */
    private Lifecycle getLifecycle() {
        if (fragment != null) return fragment.getLifecycle();
        if (getContext() instanceof AppCompatActivity)
            return ((AppCompatActivity) getContext()).getLifecycle();
        throw new IllegalStateException("you must attach fragment to slide or context must be AppCompatActivity");
    }

    /**
     * Registers at most one observer, and only while observing is enabled; repeated setModels
     * calls keep the existing one.
     */
    private void initAutoHandleLifecycleObserver() {
        if (enableLifecycleObserve && lifecycleObserver == null) {
            lifecycleObserver = new AutoHandleLifecycleObserver(this);
            getLifecycle().addObserver(lifecycleObserver);
        }
    }

    private void releaseAutoHandleLifecycleObserver() {
        if (lifecycleObserver != null) {
            getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    public void attachFragment(Fragment fragment) {
        // Removal must run before the fragment field changes, because getLifecycle reads that
        // field and would otherwise look up the new lifecycle instead of the one holding the
        // observer.
        releaseAutoHandleLifecycleObserver();
        this.fragment = fragment;
        initAutoHandleLifecycleObserver();
    }

    public void disableLifecycleObserve() {
        enableLifecycleObserve = false;
        releaseAutoHandleLifecycleObserver();
    }

    public void disableNestedScrolling() {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is registered again by the next setModels or attachFragment call.
        releaseAutoHandleLifecycleObserver();
        releaseVideo();
    }

    /**
     * Both arguments are dimension resource IDs, not pixels; SpaceItemDecoration resolves them for
     * each item. Removing index 0 assumes the constructor's decoration is still first.
     */
    public void setPadding(int horizontal, int gap) {
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new SpaceItemDecoration(horizontal, gap));
    }

    /**
     * Does nothing before the first setModels, while the RecyclerView has no adapter.
     */
    public void pauseVideo() {
        SlideAdapter adapter = (SlideAdapter) recyclerView.getAdapter();
        if (adapter != null) adapter.pauseVideo();
    }

    public void releaseVideo() {
        SlideAdapter adapter = (SlideAdapter) recyclerView.getAdapter();
        if (adapter != null) adapter.releaseVideo();
    }

    public <V extends View> void setAdapter(Slide.Adapter<M, V> adapter) {
        this.adapter = adapter;
    }

    public void setModels(List<M> models) {
        // Old players are released first because the new SlideAdapter starts with an empty view
        // list and would lose track of them.
        releaseVideo();
        // A fresh SlideAdapter is built on every call, capturing the current Adapter and list.
        SlideAdapter adapter = new SlideAdapter(this.adapter, models);
        recyclerView.setAdapter(adapter);
        initAutoHandleLifecycleObserver();
    }

    /**
     * createItemView runs once per view holder and bindItemView on each bind; views that also
     * implement SlideVideoView get pause and release handling.
     */
    public interface Adapter<M, V extends View> {

        V createItemView(Context context);

        void bindItemView(M model, V itemView);

    }

    private class SlideScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            SlideAdapter adapter = (SlideAdapter) recyclerView.getAdapter();
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: with items 2 to 4 visible and the playing item at 5, the check below pauses
            // it; when nothing plays the position is -1 and the pause finds no playing view.
            int videoPlayingPosition = adapter.getVideoPlayingPosition();
            int firstVisibleItem = layout.findFirstVisibleItemPosition();
            int lastVisibleItem = layout.findLastVisibleItemPosition();
            // Pause once the playing item is no longer among the visible items
            if (!(videoPlayingPosition >= firstVisibleItem && videoPlayingPosition <= lastVisibleItem)) {
                pauseVideo();
            }
        }
    }

    private static class SlideAdapter extends RecyclerView.Adapter<SlideViewHolder> {

        private final List models;
        private final Adapter adapter;
        /**
         * Every view created so far, in creation order; entries are never removed, so off-screen
         * and recycled views still get paused and released.
         */
        private final List<View> itemViews = new ArrayList<>();

        SlideAdapter(Adapter adapter, List models) {
            this.adapter = adapter;
            this.models = models;
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @Override
        public void onBindViewHolder(SlideViewHolder holder, int position) {
            adapter.bindItemView(models.get(position), holder.itemView);
        }

        @Override
        public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = adapter.createItemView(parent.getContext());
            itemViews.add(itemView);
            return new SlideViewHolder(itemView);
        }

        /**
         * Adapter position of the first playing SlideVideoView, or -1 if none is playing.
         */
        private int getVideoPlayingPosition() {
            for (int i = 0; i < itemViews.size(); i++) {
                View itemView = itemViews.get(i);
                if (itemView instanceof SlideVideoView
                        && ((SlideVideoView) itemView).isPlaying()) {
                    // Takes the adapter position from the view's RecyclerView layout params, since
                    // the list index i only reflects creation order.
                    return ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewAdapterPosition();
                }
            }
            return -1;
        }

        private void pauseVideo() {
            for (View itemView : itemViews) {
                if (itemView instanceof SlideVideoView) {
                    SlideVideoView videoView = (SlideVideoView) itemView;
                    if (videoView.isPlaying()) videoView.pause();
                }
            }
        }

        private void releaseVideo() {
            for (View itemView : itemViews) {
                if (itemView instanceof SlideVideoView) {
                    ((SlideVideoView) itemView).release();
                }
            }
        }
    }

    private static class SlideViewHolder extends RecyclerView.ViewHolder {

        public SlideViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Dimension resource IDs, resolved to pixels on each getItemOffsets call.
         */
        private final int horizontalPaddingId, gapId;

        SpaceItemDecoration() {
            this(R.dimen.util_15_dp, R.dimen.util_12_dp);
        }

        SpaceItemDecoration(int horizontalPaddingId, int gapId) {
            this.horizontalPaddingId = horizontalPaddingId;
            this.gapId = gapId;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // count is the last adapter position. Example with three items: position 0 gets left
            // padding, 1 gets the gap on its left, 2 gets the gap on its left and padding on its
            // right; a single item gets padding on both sides.
            int count = parent.getAdapter().getItemCount() - 1;
            int horizontalPaddingSize = view.getContext().getResources().getDimensionPixelOffset(horizontalPaddingId);
            int gapSize = view.getContext().getResources().getDimensionPixelOffset(gapId);
            int outLeft = position == 0 ? horizontalPaddingSize : gapSize;
            int outRight = position == count ? horizontalPaddingSize : 0;
            outRect.set(outLeft, 0, outRight, 0);
        }
    }

    /**
     * Item views implementing this can be paused and released by Slide; Slide itself never calls
     * start or prepare.
     */
    public interface SlideVideoView {

        void start();

        void pause();

        void release();

        boolean isPlaying();

        void prepare(String url);
    }


    /**
     * Holds the Slide strongly; Slide removes it on detach or when the fragment changes.
     */
    private static class AutoHandleLifecycleObserver implements LifecycleObserver {

        private final Slide slide;

        AutoHandleLifecycleObserver(Slide slide) {
            this.slide = slide;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            slide.releaseVideo();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            slide.pauseVideo();
        }

    }
}
