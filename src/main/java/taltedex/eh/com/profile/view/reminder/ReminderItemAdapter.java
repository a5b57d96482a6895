/*
 * RecyclerView adapter that shows reminders from its own private list. Each row is a
 * ReminderItemView inflated from the item layout and given the shared listener once, at creation;
 * binding just pushes the item into the view. Items are matched by id through ReminderItem.equals,
 * and each mutator sends the narrowest change notification it can.
 */
package taltedex.eh.com.profile.view.reminder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.profile.ProfileResourceIds;

public class ReminderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. Callers get copies from getItems, and changes come in only through the
     * methods below.
     */
    private final List<ReminderItem> items = new ArrayList<>(0);

    private ReminderItemView.OnReminderItemViewListener listener;

    private void addItem(ReminderItem item) {
        int pos = items.size();
        items.add(item);
        notifyItemInserted(pos);
    }

    /**
     * Example: with items [A, B, C] and an updated B' that has B's id, indexOf gives 1, the old B
     * is removed and B' is inserted at 1, so only row 1 is redrawn. An item with an unknown id is
     * appended at the end.
     */
    public void changeItemOrAdd(ReminderItem item) {
        int index = items.indexOf(item);
        if (index > -1) {
            items.remove(item);
            items.add(index, item);
            notifyItemChanged(index);
        } else {
            addItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a shallow copy: the list is new but the ReminderItem objects are shared, so changing
     * an item's flags changes what its row shows on the next bind.
     */
    public List<ReminderItem> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ReminderItemView) holder.itemView).setReminderItem(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReminderItemView itemView = (ReminderItemView) LayoutInflater.from(parent.getContext()).inflate(ProfileResourceIds.layout.profile_reminder_list_item, parent, false);
        itemView.setOnReminderItemViewListener(listener);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * Removes only the first item with that id. An unknown id changes nothing and sends no
     * notification.
     */
    public void removeItem(String itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(itemId)) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Clears before copying, so the argument must not be this adapter's own list. A full data-set
     * change is signalled because rows may differ anywhere.
     */
    public void setItems(List<ReminderItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnReminderItemViewListener(ReminderItemView.OnReminderItemViewListener listener) {
        this.listener = listener;
    }
}
