/*
 * Binds a sleep row. bind formats the item's minutes as hours and minutes with smaller unit
 * suffixes, shows the value large and bold when there is data, and enables the delete button only
 * in that case. setActionListeners stores the delete and edit handlers and bind attaches them, so
 * setActionListeners must run before bind for new handlers to take effect. Taps on the input, the
 * unit, the input area or the edit button all go to the same edit handler.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;

public class RecordRowSleepVH extends RecyclerView.ViewHolder {
    /**
     * Delete icon tints: a dark grey when there is a value to delete, and a light grey when the
     * button is disabled.
     */
    private static final int DELETE_ACTIVE_COLOR = Color.parseColor("#383838");
    private static final int DELETE_INACTIVE_COLOR = Color.parseColor("#BDBDBD");

    public final TextView title;
    public final EditText sleepInput;
    public final TextView sleepUnit;
    public final View sleepInputArea;
    public final FrameLayout btnDelete;
    private final ImageView iconDelete;
    public final FrameLayout btnEdit;
    public final ImageView help;
    public final ImageView pin;

    /**
     * No-op defaults give bind something to attach before setActionListeners has been called.
     */
    private View.OnClickListener deleteListener = v -> {};
    private View.OnClickListener editListener = v -> {};

    public RecordRowSleepVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_row_title);
        sleepInput = itemView.findViewById(AppResources.id.home_dl_v2_sleep_input);
        sleepUnit = itemView.findViewById(AppResources.id.home_dl_v2_sleep_unit);
        sleepInputArea = itemView.findViewById(AppResources.id.home_dl_v2_sleep_input_area);
        btnDelete = itemView.findViewById(AppResources.id.home_dl_v2_sleep_btn_delete);
        btnEdit = itemView.findViewById(AppResources.id.home_dl_v2_sleep_btn_edit);
        iconDelete = itemView.findViewById(AppResources.id.home_dl_v2_sleep_icon_delete);
        help = itemView.findViewById(AppResources.id.home_dl_v2_row_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_row_pin);
    }

    /**
     * Each unit suffix is drawn at 70% size. For example, 450 minutes gives h=7 and m=30, so the
     * result is "7hr30min". 60 gives "1hr" with no minute part, 45 gives "45min", and zero or a
     * negative value gives an empty string.
     */
    private static CharSequence formatHrMin(int totalMinutes) {
        if (totalMinutes <= 0) return "";
        int h = totalMinutes / 60;
        int m = totalMinutes % 60;
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (h > 0) {
            ssb.append(String.valueOf(h));
            int start = ssb.length();
            ssb.append("hr");
            ssb.setSpan(new RelativeSizeSpan(0.7f), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (m > 0) {
            ssb.append(String.valueOf(m));
            int start = ssb.length();
            ssb.append("min");
            ssb.setSpan(new RelativeSizeSpan(0.7f), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item) {
        title.setText(item.getTitle());

        // Zero or a negative minute count is treated as not recorded.
        boolean hasData = item.getSleepMinutes() > 0;

        if (hasData) {
            sleepInput.setText(formatHrMin(item.getSleepMinutes()));
            sleepInput.setTextSize(24f); // Bold & Large
            sleepInput.setTypeface(null, Typeface.BOLD);
        } else {
            // 未记录：提示字 14sp + 正常粗度
            sleepInput.setText("");
            sleepInput.setTextSize(14f);
            sleepInput.setTypeface(null, Typeface.NORMAL);
        }

        // The unit view is always hidden because the formatted text already carries the hr and min
        // suffixes.
        sleepUnit.setVisibility(View.GONE);

        btnDelete.setEnabled(hasData);
        btnDelete.setAlpha(hasData ? 1.0f : 0.45f);
        iconDelete.setColorFilter(hasData ? DELETE_ACTIVE_COLOR : DELETE_INACTIVE_COLOR);
        // With no data, the delete button is disabled, faded to 45% opacity and given a null
        // listener.
        btnDelete.setOnClickListener(hasData ? deleteListener : null);

        btnEdit.setOnClickListener(editListener);
        sleepInputArea.setOnClickListener(editListener);
        sleepInput.setOnClickListener(editListener);
        sleepUnit.setOnClickListener(editListener);

        help.setVisibility(View.VISIBLE);
        DailyLogV2PinIconHelper.bind(pin, item);
    }

    /**
     * Only stores the handlers; they reach the views on the next bind. Null values replace the
     * no-op defaults and are then passed to setOnClickListener, which clears those clicks.
     */
    public void setActionListeners(@Nullable View.OnClickListener delete, @Nullable View.OnClickListener edit) {
        this.deleteListener = delete;
        this.editListener = edit;
    }
}
