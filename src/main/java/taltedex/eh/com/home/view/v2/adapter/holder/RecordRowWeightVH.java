/*
 * Binds a weight row with a numeric value, an optional unit label, delete and edit buttons, and a
 * BMI line. bind treats the row as having data when the numeric display text is non-empty. It then
 * sizes and bolds the value, enables or fades the delete button, and attaches the handlers stored
 * by setActionListeners, so handlers set after bind take effect only on the next bind. Taps on the
 * edit button, the value, its parent container and the unit all share one edit handler.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper;

public class RecordRowWeightVH extends RecyclerView.ViewHolder {
    /**
     * Delete icon tints: dark when a value exists, light when the button is disabled.
     */
    private static final int DELETE_ACTIVE_COLOR = Color.parseColor("#383838");
    private static final int DELETE_INACTIVE_COLOR = Color.parseColor("#BDBDBD");

    public final TextView title;
    public final EditText weightInput;
    public final View weightInputArea;
    public final TextView weightUnit;
    public final FrameLayout btnDelete;
    private final ImageView iconDelete;
    public final FrameLayout btnEdit;
    public final LinearLayout bmiRow;
    public final TextView bmiText;
    public final ImageView help;
    public final ImageView pin;

    /**
     * No-op defaults let bind attach listeners even before setActionListeners has run.
     */
    private View.OnClickListener deleteListener = v -> {};
    private View.OnClickListener editListener = v -> {};
    private View.OnClickListener bmiListener = v -> {};

    public RecordRowWeightVH(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(AppResources.id.home_dl_v2_row_title);
        weightInput = itemView.findViewById(AppResources.id.home_dl_v2_weight_input);
        // The tappable input area is the input's direct parent, not a view looked up by id, so
        // changing how the layout nests the input changes which area responds to taps.
        weightInputArea = (View) weightInput.getParent();
        weightUnit = itemView.findViewById(AppResources.id.home_dl_v2_weight_unit);
        btnDelete = itemView.findViewById(AppResources.id.home_dl_v2_weight_btn_delete);
        btnEdit = itemView.findViewById(AppResources.id.home_dl_v2_weight_btn_edit);
        iconDelete = itemView.findViewById(AppResources.id.home_dl_v2_weight_icon_delete);
        bmiRow = itemView.findViewById(AppResources.id.home_dl_v2_weight_bmi_row);
        bmiText = itemView.findViewById(AppResources.id.home_dl_v2_weight_bmi_text);
        help = itemView.findViewById(AppResources.id.home_dl_v2_row_help);
        pin = itemView.findViewById(AppResources.id.home_dl_v2_row_pin);
    }

    public void bind(@NonNull DailyLogV2RecordItemConfig item) {
        title.setText(item.getTitle());

        String raw = item.getWeightNumericDisplay();
        // Only null or empty text counts as no data; any other string, even "0", is shown large
        // and enables delete.
        boolean isEmpty = TextUtils.isEmpty(raw);
        boolean hasData = !isEmpty;

        weightInput.setText(isEmpty ? "" : raw);

        weightInput.setTextSize(hasData ? 24f : 14f);
        weightInput.setTypeface(null, hasData ? Typeface.BOLD : Typeface.NORMAL);

        // An empty unit label is hidden and also cleared, so a recycled row does not keep the
        // previous item's unit.
        if (!TextUtils.isEmpty(item.getWeightUnitLabel())) {
            weightUnit.setVisibility(View.VISIBLE);
            weightUnit.setText(item.getWeightUnitLabel());
        } else {
            weightUnit.setVisibility(View.GONE);
            weightUnit.setText("");
        }

        // The delete button stays visible even with no data, but it is then disabled, faded to 45%
        // and given no listener.
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setEnabled(hasData);
        btnDelete.setAlpha(hasData ? 1.0f : 0.45f);
        iconDelete.setColorFilter(hasData ? DELETE_ACTIVE_COLOR : DELETE_INACTIVE_COLOR);
        btnDelete.setOnClickListener(hasData ? deleteListener : null);

        btnEdit.setOnClickListener(editListener);
        weightInputArea.setOnClickListener(editListener);
        weightInput.setOnClickListener(editListener);
        weightUnit.setOnClickListener(editListener);

        bmiRow.setOnClickListener(bmiListener);
        // With no BMI value the line shows only the BMI label resource. Otherwise it shows that
        // label, a colon and the value, so a value of 22.5 appends ": 22.5".
        if (TextUtils.isEmpty(item.getWeightBmiDisplay())) {
            bmiText.setText(com.taltedex.taltedex.common.biz.R.string.common_bmi);
        } else {
            bmiText.setText(itemView.getContext().getString(com.taltedex.taltedex.common.biz.R.string.common_bmi) + ": " + item.getWeightBmiDisplay());
        }

        help.setVisibility(View.VISIBLE);
        DailyLogV2PinIconHelper.bind(pin, item);
    }

    /**
     * Only stores the three handlers for the next bind. Null values are attached as null, which
     * clears those clicks.
     */
    public void setActionListeners(
            @Nullable View.OnClickListener delete,
            @Nullable View.OnClickListener edit,
            @Nullable View.OnClickListener bmi
    ) {
        this.deleteListener = delete;
        this.editListener = edit;
        this.bmiListener = bmi;
    }
}
