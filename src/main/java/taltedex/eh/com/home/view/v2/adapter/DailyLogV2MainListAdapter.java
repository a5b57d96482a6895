/*
 * Holds the modules list as given and builds from it a flat list of Entry rows. That list is
 * rebuilt at construction and on every rebuildFlatAndNotify, so adapter positions are indexes into
 * it. getItemViewType maps each record id to a row type, and onCreateViewHolder builds the views
 * from stacked layouts and hand-made views. onBindViewHolder binds the holder and wires its
 * controls to the listener. A header tap flips its module's expanded flag and rebuilds everything.
 * Record lookups depend on the record id that binding puts on each row view as its tag.
 */
package taltedex.eh.com.home.view.v2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.common.flutter.BloodPressureDailySummary;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.v2.adapter.holder.ModuleHeaderVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowBbtVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowChoiceChipsVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowMoodVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowNotesVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowOvulationDayVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowSleepVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowVH;
import taltedex.eh.com.home.view.v2.adapter.holder.RecordRowWeightVH;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleData;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleType;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;

/**
 * The daily log's module list, flattened: each module's header, then, while the module is
 * expanded, one row per record. Each record picks its row holder (BBT card, notes, ovulation day,
 * sleep, weight, mood chips, choice chips, medical chips, or the generic row with its value chip),
 * and every row view carries its record id as tag. All user actions go to the one
 * DailyLogV2ModuleInteractionListener together with the module and the record.
 */
public class DailyLogV2MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; they only need to differ. TYPE_MEDICAL builds the same holder as TYPE_CHOICE
     * and differs only in how onBindViewHolder binds it.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;
    private static final int TYPE_BBT = 2;
    private static final int TYPE_NOTES = 3;
    private static final int TYPE_OVULATION_DAY = 4;
    private static final int TYPE_SLEEP = 5;
    private static final int TYPE_WEIGHT = 6;
    private static final int TYPE_MOOD = 7;
    private static final int TYPE_CHOICE = 8;
    private static final int TYPE_MEDICAL = 9;

    /** One line of the flat list: a module header (item null) or one record row of module. */
    private static final class Entry {
        final DailyLogV2ModuleData module;
        final DailyLogV2RecordItemConfig item;

        Entry(DailyLogV2ModuleData module, DailyLogV2RecordItemConfig item) {
            this.module = module;
            this.item = item;
        }
    }

    /**
     * Kept by reference; edits to these modules reach the list only through rebuildFlatAndNotify.
     */
    private final List<DailyLogV2ModuleData> modules;
    /**
     * One header entry per module, followed by its items only while it is expanded. Example: A
     * expanded with two items, then B collapsed with three, gives A, A1, A2, B, which is four
     * rows.
     */
    private final List<Entry> flat = new ArrayList<>();
    /**
     * Null until setListener; binding falls back to NO_LISTENER meanwhile.
     */
    private DailyLogV2ModuleInteractionListener listener;

    public DailyLogV2MainListAdapter(@NonNull List<DailyLogV2ModuleData> modules) {
        this.modules = modules;
        rebuildFlat();
    }

    public void setListener(@NonNull DailyLogV2ModuleInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The list order follows the modules order, and within a module it follows getItems.
     */
    private void rebuildFlat() {
        flat.clear();
        for (DailyLogV2ModuleData module : modules) {
            flat.add(new Entry(module, null));
            if (module.isExpanded()) {
                for (DailyLogV2RecordItemConfig item : module.getItems()) {
                    flat.add(new Entry(module, item));
                }
            }
        }
    }

    /** Re-reads the modules (their items and expanded state) and redraws the whole list. */
    public void rebuildFlatAndNotify() {
        // The row count changes when a module opens or closes, so the whole set is reported as
        // changed rather than single items.
        rebuildFlat();
        notifyDataSetChanged();
    }

    /** The record's position in this adapter, or -1 while its module is collapsed or it is absent. */
    public int indexOfRecordFlat(@NonNull DailyLogV2RecordId recordId) {
        // Linear scan that returns the first match. Header entries have a null item and are passed
        // over.
        for (int i = 0; i < flat.size(); i++) {
            DailyLogV2RecordItemConfig item = flat.get(i).item;
            if (item != null && item.getRecordId() == recordId) {
                return i;
            }
        }
        return -1;
    }

    /** The row view of recordId: itemView itself or the view inside it tagged with the record id. */
    @Nullable
    public View findRecordViewInModule(@NonNull View itemView, @NonNull DailyLogV2RecordId recordId) {
        // The tag compared here is the record id that onBindViewHolder sets on itemView.
        // findViewWithTag also searches its descendants.
        if (recordId.equals(itemView.getTag())) {
            return itemView;
        }
        return itemView.findViewWithTag(recordId);
    }

    public void notifyRecordChanged(@NonNull DailyLogV2RecordId recordId) {
        // A record in a collapsed module has no index, so nothing is notified for it.
        int index = indexOfRecordFlat(recordId);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * The day's blood pressure summary arrived (the fragment has put its text on the row's item):
     * the blood pressure row is drawn again.
     */
    public void setBloodPressureDailySummary(String date, @Nullable BloodPressureDailySummary summary) {
        // Only redraws the BLOOD_PRESSURE row through notifyRecordChanged. While that row is not
        // in the list, nothing happens.
        notifyRecordChanged(DailyLogV2RecordId.BLOOD_PRESSURE);
    }

    @Override
    public int getItemCount() {
        return flat.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item marks a header entry.
        DailyLogV2RecordItemConfig item = flat.get(position).item;
        if (item == null) {
            return TYPE_HEADER;
        }
        switch (item.getRecordId()) {
            // Records with their own row layouts come first. The chip records after them share the
            // choice chips holder.
            case BBT:
                return TYPE_BBT;
            case NOTES:
                return TYPE_NOTES;
            case OVULATION_DAY:
                return TYPE_OVULATION_DAY;
            case SLEEP:
                return TYPE_SLEEP;
            case WEIGHT:
                return TYPE_WEIGHT;
            case MOOD:
                return TYPE_MOOD;
            case SUPPLEMENTS:
            case SYMPTOMS:
            case CERVICAL_MUCUS:
            case CERVIX_POSITION:
            case FERNING:
            case FLOW_SPOTTING:
            case INTERCOURSE:
            case EXERCISE:
            case OTHER_LIFESTYLE:
            case PERIOD_BLOOD_COLORS:
            case PERIOD_TEXTURE:
                return TYPE_CHOICE;
            // Returned before the default's module check, so blood pressure stays a generic row
            // whichever module it belongs to.
            case BLOOD_PRESSURE:
                return TYPE_ROW;
            default:
                // Any other record in the MEDICAL module gets medical chips; elsewhere it gets the
                // generic row.
                return item.getModule() == DailyLogV2ModuleType.MEDICAL ? TYPE_MEDICAL : TYPE_ROW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_ROW has no case of its own and lands in the default branch.
        switch (viewType) {
            case TYPE_HEADER:
                return new ModuleHeaderVH(moduleHeader(parent.getContext()));
            case TYPE_BBT:
                return new RecordRowBbtVH(bbtRow(parent));
            case TYPE_NOTES:
                // Each row view stacks the shared row header layout over the record's own body
                // layout.
                return new RecordRowNotesVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row_notes));
            case TYPE_OVULATION_DAY:
                return new RecordRowOvulationDayVH(row(parent, R.layout.home_dl_v2_record_row_ovulation_day));
            case TYPE_SLEEP:
                return new RecordRowSleepVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row_sleep));
            case TYPE_WEIGHT:
                return new RecordRowWeightVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row_weight));
            case TYPE_MOOD:
                return new RecordRowMoodVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row_mood));
            case TYPE_CHOICE:
            case TYPE_MEDICAL:
                // Choice and medical rows are built alike; bindMedical versus bind makes the
                // difference at bind time.
                return new RecordRowChoiceChipsVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row_choice_chips));
            default:
                // The generic row adds the manual label layout under its value row.
                return new RecordRowVH(row(parent, R.layout.home_dl_v2_record_row_header, R.layout.home_dl_v2_record_row,
                        R.layout.home_dl_v2_record_row_manual_label));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entry entry = flat.get(position);
        DailyLogV2ModuleData module = entry.module;
        if (entry.item == null) {
            ((ModuleHeaderVH) holder).bind(module);
            holder.itemView.setTag(null);
            // The click handler reads the module's current flag on every tap, so repeated taps
            // alternate. The listener hears the new state before the rebuild redraws the list.
            holder.itemView.setOnClickListener(v -> {
                boolean expanded = !module.isExpanded();
                module.setExpanded(expanded);
                if (listener != null) {
                    listener.onModuleExpandedChanged(module, expanded);
                }
                rebuildFlatAndNotify();
            });
            return;
        }
        DailyLogV2RecordItemConfig item = entry.item;
        holder.itemView.setTag(item.getRecordId());
        // The listener is captured when the row is bound. A listener set later reaches a row only
        // after that row is bound again.
        DailyLogV2ModuleInteractionListener l = listener != null ? listener : NO_LISTENER;
        // A tap anywhere on a row not taken by a child control counts as a click on the record.
        holder.itemView.setOnClickListener(v -> l.onRecordItemClicked(module, item));
        // Help and pin views are optional; a layout without these ids gets no handler for them.
        View help = holder.itemView.findViewById(R.id.home_dl_v2_row_help);
        View pin = holder.itemView.findViewById(R.id.home_dl_v2_row_pin);
        // The ovulation day layout uses its own ids for help and pin, so it replaces the shared
        // ones.
        if (holder instanceof RecordRowOvulationDayVH) {
            help = holder.itemView.findViewById(R.id.home_dl_v2_ovu_day_help);
            pin = holder.itemView.findViewById(R.id.home_dl_v2_ovu_day_pin);
        }
        if (help != null) {
            help.setOnClickListener(v -> l.onRecordItemHelpClicked(module, item));
        }
        if (pin != null) {
            pin.setOnClickListener(v -> l.onRecordItemPinClicked(module, item));
        }

        if (holder instanceof RecordRowBbtVH) {
            RecordRowBbtVH bbt = (RecordRowBbtVH) holder;
            // The first lambda handles taps on the time; the second receives the temperature text
            // as entered.
            bbt.setBbtEditListeners(v -> l.onBbtTimeClicked(module, item), temperature -> l.onBbtTempChanged(module, item, temperature));
            bbt.setPairScanListeners(v -> l.onBbtPairChipClicked(module, item), v -> l.onBbtScanChipClicked(module, item));
            bbt.bind(item);
        } else if (holder instanceof RecordRowNotesVH) {
            ((RecordRowNotesVH) holder).bind(item, text -> l.onNotesTextChanged(module, item, text));
        } else if (holder instanceof RecordRowOvulationDayVH) {
            RecordRowOvulationDayVH ovulationDay = (RecordRowOvulationDayVH) holder;
            // The yes control reports true and the no control reports false.
            ovulationDay.setYesNoListeners(v -> l.onOvulationDayYesNoClicked(module, item, true),
                    v -> l.onOvulationDayYesNoClicked(module, item, false));
            ovulationDay.bind(item);
        } else if (holder instanceof RecordRowSleepVH) {
            RecordRowSleepVH sleep = (RecordRowSleepVH) holder;
            // The second action opens the same handler as a tap on the whole row.
            sleep.setActionListeners(v -> l.onSleepDeleteClicked(module, item), v -> l.onRecordItemClicked(module, item));
            sleep.bind(item);
        } else if (holder instanceof RecordRowWeightVH) {
            RecordRowWeightVH weight = (RecordRowWeightVH) holder;
            weight.setActionListeners(v -> l.onWeightDeleteClicked(module, item), v -> l.onRecordItemClicked(module, item),
                    v -> l.onWeightBmiClicked(module, item));
            weight.bind(item);
        } else if (holder instanceof RecordRowMoodVH) {
            ((RecordRowMoodVH) holder).bind(item, item.getMoodsMask(), new RecordRowMoodVH.Listener() {
                @Override
                public void onMaskChanged(int newMask) {
                    l.onMoodMaskChanged(module, item, newMask);
                }

                @Override
                public void onOpenFullEditor() {
                    l.onMoodFullEditorRequested(module, item);
                }
            });
        } else if (holder instanceof RecordRowChoiceChipsVH) {
            RecordRowChoiceChipsVH chips = (RecordRowChoiceChipsVH) holder;
            // The type is worked out again from the position, because one holder class serves both
            // choice and medical rows.
            if (getItemViewType(position) == TYPE_MEDICAL) {
                chips.bindMedical(item, action -> l.onMedicalChipClicked(module, item, action));
            } else {
                chips.bind(item, new RecordRowChoiceChipsVH.Listener() {
                    @Override
                    public void onMaskChanged(long mask) {
                        l.onChoiceChipMaskChanged(module, item, mask);
                    }

                    @Override
                    public void onBodySignFieldsChanged(int cervicalMucus, int cervicalAmount, int cervixTexture) {
                        l.onBodySignFieldsChanged(module, item, cervicalMucus, cervicalAmount, cervixTexture);
                    }

                    @Override
                    public void onOpenFullEditor() {
                        // Only symptoms and exercise have their own full editors; every other chip
                        // record falls back to the plain row click.
                        if (item.getRecordId() == DailyLogV2RecordId.SYMPTOMS) {
                            l.onSymptomsFullEditorRequested(module, item);
                        } else if (item.getRecordId() == DailyLogV2RecordId.EXERCISE) {
                            l.onExerciseFullEditorRequested(module, item);
                        } else {
                            l.onRecordItemClicked(module, item);
                        }
                    }
                });
            }
        } else if (holder instanceof RecordRowVH) {
            RecordRowVH row = (RecordRowVH) holder;
            // The generic row reports which manual label was tapped as an int.
            row.setManualLabelListener(manualLabel -> l.onManualLabelClicked(module, item, manualLabel));
            row.bind(item);
        }
    }

    /** A vertical row made of the given layouts, one under the other. */
    private static View row(ViewGroup parent, int... layouts) {
        // Each layout is inflated into the box in turn, so the first layout given ends up on top.
        LinearLayout box = new LinearLayout(parent.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // Full width and wrap height, set as RecyclerView params because the box is the item view
        // itself.
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (int layout : layouts) {
            inflater.inflate(layout, box, true);
        }
        return box;
    }

    /** The BBT row: its header, the time and temperature card, then the pair/scan chips. */
    private static View bbtRow(ViewGroup parent) {
        // Built from the header layout, a time and temperature card made in code, and then the
        // generic row layout.
        Context context = parent.getContext();
        LinearLayout box = (LinearLayout) row(parent, R.layout.home_dl_v2_record_row_header);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout time = new LinearLayout(context);
        // The views are found by these ids, not by position, so the ids must stay unique within
        // the row.
        time.setId(R.id.home_dl_v2_bbt_time_container);
        time.addView(text(context, R.id.home_dl_v2_bbt_time_main));
        time.addView(text(context, R.id.home_dl_v2_bbt_time_meridiem));
        // Width 0 with weight 1 lets the time block take all spare width, which pushes the
        // temperature field and its unit to the end.
        card.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        EditText temp = new EditText(context);
        temp.setId(R.id.home_dl_v2_bbt_temp_main);
        card.addView(temp);
        card.addView(text(context, R.id.home_dl_v2_bbt_temp_unit));
        box.addView(card);
        LayoutInflater.from(context).inflate(R.layout.home_dl_v2_record_row, box, true);
        return box;
    }

    /** The module header: icon, title, progress and the expand arrow in one line. */
    private static View moduleHeader(Context context) {
        // Built in code; the title has weight 1, so the progress text and arrow sit at the far
        // end.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        icon.setId(R.id.home_dl_v2_module_header_icon);
        header.addView(icon);
        header.addView(text(context, R.id.home_dl_v2_module_header_title), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(text(context, R.id.home_dl_v2_module_header_progress));
        ImageView arrow = new ImageView(context);
        arrow.setId(R.id.home_dl_v2_module_header_arrow);
        header.addView(arrow);
        return header;
    }

    private static TextView text(Context context, int id) {
        // A bare TextView whose only setup is the id the holders look it up by.
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    /** Stands in while no listener is set, so rows can bind before setListener. */
    private static final DailyLogV2ModuleInteractionListener NO_LISTENER = new DailyLogV2ModuleInteractionListener() {
        // Every method is empty, so taps made before setListener do nothing.
        @Override public void onModuleExpandedChanged(@NonNull DailyLogV2ModuleData module, boolean expanded) { }
        @Override public void onRecordItemClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onRecordItemPinClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onRecordItemHelpClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onManualLabelClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, int manualLabel) { }
        @Override public void onMoodMaskChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, int selectedMask) { }
        @Override public void onMoodFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onSymptomsFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onExerciseFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onMedicalChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, @NonNull String selectedLabel) { }
        @Override public void onChoiceChipMaskChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, long selectedMask) { }
        @Override public void onBbtTempChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, @NonNull String temperature) { }
        @Override public void onBbtPairChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onBbtScanChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onBbtTimeClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onOvulationDayYesNoClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, boolean isYesClicked) { }
        @Override public void onWeightBmiClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onWeightDeleteClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onSleepDeleteClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) { }
        @Override public void onNotesTextChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, @NonNull String notesText) { }
        @Override public void onBodySignFieldsChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, int hour, int minute, int amPm) { }
    };
}
