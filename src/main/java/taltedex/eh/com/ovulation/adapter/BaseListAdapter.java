/*
 * Generic base for list adapters: it holds the backing list and leaves row views to subclasses
 * through getItemView, recording the parent ListView on each getView call. It also keeps two
 * SlidingMenu references: one open menu, set by holdOpenMenu and closed by closeOpenMenu, and one
 * scrolling menu set by setScrollingMenu. update swaps the list and notifies observers.
 */
package taltedex.eh.com.ovulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

import taltedex.eh.com.ovulation.SwipeMenu.SlidingMenu;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Cleared only when closeOpenMenu finds it open; a held menu that is already closed stays
     * referenced.
     */
    private SlidingMenu mOpenMenu;
    private SlidingMenu mScrollingMenu;
    protected Context context;
    protected final String tag = this.getClass().getSimpleName();
    protected LayoutInflater inflater;
    protected List items;
    protected ListView listView;

    public BaseListAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public void closeOpenMenu() {
        if (this.mOpenMenu != null) {
            if (this.mOpenMenu.isOpen()) {
                this.mOpenMenu.closeMenu();
                this.mOpenMenu = null;
            }
        }
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        // A position past the last row yields no item.
        if (position > this.getCount() - 1) {
            return null;
        }
        // With 3 items getCount is 3, so positions 0 to 2 reach get and position 3 returned null
        // above.
        return (T) (this.items != null ? this.items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    public SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast means this adapter must be attached to a ListView; any other parent throws
        // ClassCastException.
        listView = (ListView) parent;
        return this.getItemView(convertView, position);
    }

    protected abstract View getItemView(View convertView, int position);

    public void holdOpenMenu(SlidingMenu menu) {
        mOpenMenu = menu;
    }

    public void setScrollingMenu(SlidingMenu menu) {
        this.mScrollingMenu = menu;
    }

    public void update(List<T> items) {
        this.items = items;
        // Observers get the invalidated callback first, then the changed callback.
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }
}
