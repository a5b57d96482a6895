/*
 * RecyclerView adapter for a fixed list of five interference tags, of which at most one is
 * selected at a time. Each bind compares the row's tag with the adapter's selected tag to set the
 * view's selected state. A click runs the current and clicked tags through resolveChangedTag, so
 * tapping the selected tag again clears it. It then stores the result through setSelectedTag,
 * which rebinds all rows, and reports the new selection to the listener. Callers can preset the
 * selection through setSelectedTag.
 */
package taltedex.eh.com.home.view.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;

public class BBTInterferenceTagAdapter extends RecyclerView.Adapter<BBTInterferenceTagAdapter.TagVH> {

    private final OnTagSelectedListener listener;
    /**
     * Always stored through BBTInterferenceTag.normalize, so bind compares normalized values.
     */
    private String selectedTag;

    public BBTInterferenceTagAdapter(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ITEMS.size();
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String tag) {
        this.selectedTag = BBTInterferenceTag.normalize(tag);
        // All rows are rebound because both the old and the new selection change appearance.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TagVH holder, int position) {
        holder.bind(ITEMS.get(position));
    }

    @Override
    public TagVH onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(taltedex.eh.com.home.AppResources.layout.home_item_bbt_interference_tag, parent, false);
        return new TagVH(view);
    }

    static OnTagSelectedListener getListener(BBTInterferenceTagAdapter adapter) {
        return adapter.listener;
    }

    static String getSelectedTagOf(BBTInterferenceTagAdapter adapter) {
        return adapter.selectedTag;
    }

    // Clicking the already selected tag clears the selection
    static String resolveChangedTag(String currentSelectedTag, String nextSelectedTag) {
        String normalizedCurrentTag = BBTInterferenceTag.normalize(currentSelectedTag);
        String normalizedNextTag = BBTInterferenceTag.normalize(nextSelectedTag);
        // Example: current "sick" and next "drink" return the normalized "drink"; clicking "sick"
        // again returns null when both normalize to the same value.
        return stringEquals(normalizedCurrentTag, normalizedNextTag) ? null : normalizedNextTag;
    }

    static String normalizeTag(String tag, boolean flag) {
        // The flag argument has no effect on the result.
        return BBTInterferenceTag.normalize(tag);
    }

    private static boolean stringEquals(String first, String second) {
        // Two nulls count as equal; a null and a non-null value never do.
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    class TagVH extends RecyclerView.ViewHolder {

        private final TextView tagView;

        TagVH(TextView itemView) {
            super(itemView);
            this.tagView = itemView;
        }

        void bind(TagItem item) {
            tagView.setText(TagItem.getLabelRes(item));
            // Selection is worked out again on every bind, so a recycled view does not keep a
            // stale selected state.
            boolean isSelected = TextUtils.equals(TagItem.getTag(item), BBTInterferenceTagAdapter.getSelectedTagOf(BBTInterferenceTagAdapter.this));
            tagView.setSelected(isSelected);
            tagView.setOnClickListener(v -> {
                BBTInterferenceTagAdapter adapter = BBTInterferenceTagAdapter.this;
                // The selection is updated first, so the listener gets the value after toggling
                // rather than before.
                adapter.setSelectedTag(
                        resolveChangedTag(BBTInterferenceTagAdapter.getSelectedTagOf(adapter), TagItem.getTag(item))
                );
                if (BBTInterferenceTagAdapter.getListener(BBTInterferenceTagAdapter.this) != null) {
                    BBTInterferenceTagAdapter.getListener(BBTInterferenceTagAdapter.this).onTagSelected(
                            BBTInterferenceTagAdapter.getSelectedTagOf(BBTInterferenceTagAdapter.this)
                    );
                }
            });
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(String tag);
    }

    /**
     * List order sets row order; each tag key is paired with its label string resource.
     */
    private static final List<TagItem> ITEMS = Arrays.asList(
            new TagItem("sick", AppResources.string.common_sick),
            new TagItem("drink", AppResources.string.common_alcohol),
            new TagItem("insomnia", AppResources.string.home_bbt_sheet_poor_sleep),
            new TagItem("meds", AppResources.string.home_bbt_sheet_meds),
            new TagItem("other", AppResources.string.common_other)
    );

    private static class TagItem {
        private final String tag;
        private final int labelRes;

        TagItem(String tag, int labelRes) {
            this.tag = tag;
            this.labelRes = labelRes;
        }

        static int getLabelRes(TagItem item) {
            return item.labelRes;
        }

        static String getTag(TagItem item) {
            return item.tag;
        }
    }
}
