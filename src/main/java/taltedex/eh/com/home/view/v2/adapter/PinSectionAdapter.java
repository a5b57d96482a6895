/*
 * Shows the pinned record items as a single RecyclerView row holding up to MAX_PIN_COUNT chips,
 * and reports chip taps through a listener. update() copies the incoming list, truncated to the
 * cap. It then turns the change into one insert, remove or change notification at position 0.
 * onBindViewHolder rebuilds every chip from that stored list. Each chip captures the listener
 * current at bind time, so setListener should be called before the row is bound.
 */
package taltedex.eh.com.home.view.v2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;

public class PinSectionAdapter extends RecyclerView.Adapter<PinSectionAdapter.PinVH> {

    /**
     * Cap enforced in update(): if 8 pins are passed in, only the first 6 are kept and shown.
     */
    public static final int MAX_PIN_COUNT = 6;

    /** 置顶区 chip 点击回调 */
    public interface OnPinChipClickListener {
        void onPinChipClicked(@NonNull DailyLogV2RecordItemConfig item);
    }

    /**
     * The adapter's own list: update() copies the items into it, so later changes to a caller's
     * list show only after another update().
     */
    private final List<DailyLogV2RecordItemConfig> pins = new ArrayList<>();
    private OnPinChipClickListener listener;

    public PinSectionAdapter() {
        // With stable ids on, getItemId must return the same id every time; it does, because the
        // adapter has at most one row.
        setHasStableIds(true);
    }

    public void setListener(@NonNull OnPinChipClickListener listener) {
        this.listener = listener;
    }

    /**
     * 用最新的 pins 列表替换现有内容。Adapter 自身会按空/非空切换 itemCount，
     * 这里只需要把列表灌进去并通知相应的插入/移除/更新。
     */
    public void update(@NonNull List<DailyLogV2RecordItemConfig> newPins) {
        // The right notification depends on whether the row existed before, so emptiness is
        // captured before the list is cleared.
        boolean wasEmpty = pins.isEmpty();
        pins.clear();
        for (DailyLogV2RecordItemConfig it : newPins) {
            if (pins.size() >= MAX_PIN_COUNT) break;
            pins.add(it);
        }
        boolean nowEmpty = pins.isEmpty();
        // Example: going from 0 to 2 pins inserts row 0, from 2 to 0 removes it, and from 2 to 3
        // rebinds it. Going from 0 to 0 sends nothing, because there is no row to notify.
        if (wasEmpty && !nowEmpty) {
            notifyItemInserted(0);
        } else if (!wasEmpty && nowEmpty) {
            notifyItemRemoved(0);
        } else if (!nowEmpty) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // The whole section is one row, present only while at least one pin is stored.
        return pins.isEmpty() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // A constant id is enough, since there is never more than one row to tell apart.
        return -1L;
    }

    @NonNull
    @Override
    public PinVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(AppResources.layout.home_dl_v2_pin_section,
                parent, false);
        return new PinVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PinVH holder, int position) {
        // listener is null here if setListener has not been called yet; chips bound in that state
        // ignore taps until the next bind.
        holder.bindChips(pins, listener);
    }

    static class PinVH extends RecyclerView.ViewHolder {
        final FlexboxLayout chipsContainer;
        final TextView emptyHint;

        PinVH(@NonNull View itemView) {
            super(itemView);
            chipsContainer = itemView.findViewById(AppResources.id.home_dl_v2_pin_chips_container);
            emptyHint = itemView.findViewById(AppResources.id.home_dl_v2_pin_empty_hint);
        }

        void bindChips(@NonNull List<DailyLogV2RecordItemConfig> source,
                       @Nullable OnPinChipClickListener listener) {
            // Chips from the previous bind are removed first, so rebinding a recycled row does not
            // stack duplicate chips.
            chipsContainer.removeAllViews();
            chipsContainer.setVisibility(View.VISIBLE);
            // The empty hint is hidden on every bind, because this row exists only when the pin
            // list is non-empty.
            emptyHint.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(chipsContainer.getContext());
            for (int i = 0; i < source.size(); i++) {
                final DailyLogV2RecordItemConfig it = source.get(i);
                View chip = inflater.inflate(AppResources.layout.home_dl_v2_pin_chip,
                        chipsContainer, false);
                TextView title = chip.findViewById(AppResources.id.home_dl_v2_pin_chip_text);
                title.setText(it.getTitle());

                // it is a fresh final variable per iteration, so each chip reports its own item
                // rather than the last one in the loop.
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPinChipClicked(it);
                        }
                    }
                });
                chipsContainer.addView(chip);
            }
        }
    }
}
