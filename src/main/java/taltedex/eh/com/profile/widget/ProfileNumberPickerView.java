/*
 * Wraps a NumberPicker and a hint TextView side by side in a centred horizontal row. Callers load
 * the display strings with refreshByNewDisplayedValues, which sets the range from 0 to length - 1,
 * and then select by index with setValue. getContentByCurrValue maps the selected index back to
 * its string. The change listener is wrapped so callers receive this view rather than the inner
 * NumberPicker.
 */
package taltedex.eh.com.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A wheel of display values with a hint (such as the unit) beside it. Values are indexes into the
 * displayed texts.
 */
public class ProfileNumberPickerView extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(ProfileNumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    private final TextView hint;

    public ProfileNumberPickerView(Context context) {
        this(context, null);
    }

    public ProfileNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        picker = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so the wheel cannot be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hint = new TextView(context);
        addView(picker);
        addView(hint);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void refreshByNewDisplayedValues(String[] values) {
        // Clearing the old texts first keeps them from being checked against a range they no
        // longer fit while min and max change. The values array needs at least one entry, since an
        // empty one gives a max of -1, which NumberPicker rejects.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setHintText(String hintText) {
        hint.setText(hintText);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // The listener must be non-null; a null one fails only when the value first changes.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    /**
     * The text shown for the current value.
     */
    public String getContentByCurrValue() {
        // Subtracting min turns the value into an array index. Min is 0 after a refresh, so value
        // 3 reads the fourth text.
        return picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
    }
}
