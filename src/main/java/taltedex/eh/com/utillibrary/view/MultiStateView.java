/*
 * A frame that shows one state at a time: children never registered count as content and show only
 * in state 0, while each view registered for a state shows only while that state is current.
 * Registering a view or changing the state re-runs the same visibility pass over all children.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the list content (state 0), an error view (state 1) or an empty view (state 2). Tapping
 * the error view asks the refresh callback to load again.
 */
public class MultiStateView extends FrameLayout {

    public interface RefreshCallback {
        void onRefresh(View view);
    }

    /**
     * State number to its view; a view is matched back to its state by reference.
     */
    private final SparseArray<View> stateViews = new SparseArray<>();
    private RefreshCallback refreshCallback;
    private int viewState = 0;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setViewForState(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            // A view already registered for this state is taken out of the layout before the new
            // one goes in.
            removeView(old);
        }
        stateViews.put(state, view);
        // Only the view for state 1 reloads on a tap, through the refresh callback if one is set.
        if (state == 1) {
            view.setOnClickListener(v -> {
                if (refreshCallback != null) {
                    refreshCallback.onRefresh(v);
                }
            });
        }
        addView(view);
        updateViews();
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        updateViews();
    }

    private void updateViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = stateViews.indexOfValue(child);
            // In state 2 the empty view shows while content and the error view are hidden; a state
            // with no registered view hides every registered view and the content alike.
            boolean shown = index < 0 ? viewState == 0 : stateViews.keyAt(index) == viewState;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
