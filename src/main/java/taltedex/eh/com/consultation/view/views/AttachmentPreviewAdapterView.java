/*
 * Lays out a BaseAdapter's items side by side in a scrollable row by inflating every item into an
 * inner horizontal LinearLayout, and rebuilds the whole row whenever the adapter signals a change
 * to its observer.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal row of the adapter's views, rebuilt whenever the adapter's data changes.
 */
public class AttachmentPreviewAdapterView extends HorizontalScrollView {

    private final LinearLayout container;
    private BaseAdapter adapter;
    /**
     * Registered only with the current adapter; each change notice rebuilds every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public AttachmentPreviewAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView holds a single child, so the items go into this container rather
        // than into the view itself.
        addView(container);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaches from the previous adapter so that its changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        populate();
    }

    private void populate() {
        // All views are dropped and made again with no recycling, since getView receives null as
        // convertView.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }
}
