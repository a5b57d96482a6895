package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One WheelPillTypePicker wheel for a list of choices (drug types or pill counts); positions are
 * 1-based as the wheel reports them.
 */
public class PillPickerTypeView extends FrameLayout {

    private final WheelPillTypePicker wheel;

    public PillPickerTypeView(Context context) {
        this(context, null);
    }

    public PillPickerTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelPillTypePicker(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the choices with the 1-based selectedIndex selected.
     */
    public void setDrugs(String[] drugs, int selectedIndex) {
        wheel.setDrugs(drugs, selectedIndex);
    }

    /**
     * Background colour behind the wheel; 0 leaves it transparent.
     */
    public void setBg(int color) {
        setBackgroundColor(color);
    }

    /**
     * The 1-based position of the choice shown, 0 when none.
     */
    public int getCurrentMonth() {
        return wheel.getCurrentMonth();
    }
}
