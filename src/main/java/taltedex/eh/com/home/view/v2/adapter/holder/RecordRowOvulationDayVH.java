/*
 * Binds a row with a title, help and pin icons and two pills labelled Yes and No, and marks at
 * most one pill as selected from the item's current display value. bind sets the title, lets
 * DailyLogV2PinIconHelper set up the pin, then calls applySelectionFromInlineValue. Click handling
 * comes separately through setYesNoListeners, so the adapter decides what a tap does.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import androidx.core.content.ContextCompat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;

public class RecordRowOvulationDayVH extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView help;
    public final ImageView pin;

    public final TextView pillYes;
    public final TextView pillNo;

    public RecordRowOvulationDayVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_ovu_day_title);
        help = itemView.findViewById(AppResources.id.home_dl_v2_ovu_day_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_ovu_day_pin);

        pillYes = itemView.findViewById(AppResources.id.home_dl_v2_ovu_day_pill_yes);
        pillNo = itemView.findViewById(AppResources.id.home_dl_v2_ovu_day_pill_no);

        // The pill labels are fixed English text set once at construction, not on each bind.
        pillYes.setText("Yes");
        pillNo.setText("No");
    }

    /**
     * Only a case-insensitive match on the trimmed text selects a pill: " confirmed " selects Yes
     * and "NO" selects No. Null, empty or any other text, including "Yes", leaves both pills
     * neutral.
     */
    public void applySelectionFromInlineValue(@Nullable String inlineValue) {
        boolean yes = false;
        boolean no = false;

        if (!TextUtils.isEmpty(inlineValue)) {
            String trimmed = inlineValue.trim();
            if ("Confirmed".equalsIgnoreCase(trimmed)) {
                yes = true;
            } else if ("No".equalsIgnoreCase(trimmed)) {
                no = true;
            }
        }

        // Both pills are repainted on every call, so a recycled holder never keeps an earlier
        // item's selection.
        pillYes.setBackgroundResource(yes ? AppResources.drawable.home_dl_v2_ovu_day_pill_selected : AppResources.drawable.home_dl_v2_ovu_day_pill_neutral);
        pillNo.setBackgroundResource(no ? AppResources.drawable.home_dl_v2_ovu_day_pill_selected : AppResources.drawable.home_dl_v2_ovu_day_pill_neutral);

        // Selected text takes the card background colour and neutral text the primary text colour,
        // both resolved from the view's context on each call.
        int selectedText = ContextCompat.getColor(itemView.getContext(), AppResources.color.home_dl_v2_card_bg);
        int neutralText = ContextCompat.getColor(itemView.getContext(), AppResources.color.home_dl_v2_text_primary);

        pillYes.setTextColor(yes ? selectedText : neutralText);
        pillNo.setTextColor(no ? selectedText : neutralText);
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item) {
        title.setText(item.getTitle());
        DailyLogV2PinIconHelper.bind(pin, title, item);
        applySelectionFromInlineValue(item.getCurrentValueDisplay());
    }

    /**
     * A null listener clears that pill's click handler.
     */
    public void setYesNoListeners(@Nullable View.OnClickListener yesL, @Nullable View.OnClickListener noL) {
        pillYes.setOnClickListener(yesL);
        pillNo.setOnClickListener(noL);
    }
}
