/*
 * Bottom-anchored dialog for picking a signed day offset on two wheels: a sign, + or -, and a size
 * from 0 to 99. The setters only store values (default offset, title resource, listener), and
 * onCreate reads them, so they must be called before the dialog is first shown. The wheels' item
 * listeners keep selected1 and selected2 up to date. Done passes the two joined together to the
 * listener and does not dismiss the dialog.
 */
package taltedex.eh.com.profile.view.reminder.edit.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.profile.R;

public class OvulationDateSelectDialog extends Dialog {

    /**
     * Stored as text and parsed with Integer.parseInt in onCreate, so a non-numeric value throws
     * there.
     */
    private String defaultSelectedOvulationDay = "0";
    private String selected1;
    private String selected2;

    private TextView tvTitle;
    private ImageView ivCancel;
    private TextView tvDone;
    private WheelPicker wheelPicker1;
    private WheelPicker wheelPicker2;

    private int titleResId;

    private OvulationDateSelectDialog(Context context) {
        super(context, taltedex.eh.com.shop2.R.style.loading_dialog);
    }

    public static OvulationDateSelectDialog create(Context context) {
        return new OvulationDateSelectDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_reminder_edit_dialog_ovulation_day_select);

        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        View decorView = win.getDecorView();
        decorView.setPaddingRelative(0, 0, 0, 0);
        decorView.setBackgroundColor(ContextCompat.getColor(getContext(), taltedex.eh.com.shop2.R.color.surface_primary));
        WindowManager.LayoutParams lpa = win.getAttributes();
        lpa.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpa.gravity = Gravity.BOTTOM;
        win.setAttributes(lpa);
        win.setWindowAnimations(0);

        tvTitle = findViewById(R.id.tv_title);
        ivCancel = findViewById(R.id.iv_cancel);
        tvDone   = findViewById(R.id.tv_done);
        wheelPicker1 = findViewById(R.id.wheel_picker_1);
        wheelPicker2 = findViewById(R.id.wheel_picker_2);

        // titleResId is read only here, so setTitleRes has to come before show.
        tvTitle.setText(getContext().getString(titleResId));
        ivCancel.setOnClickListener(v -> dismiss());
        tvDone.setOnClickListener(v -> onDone());

        int defaultSelectedOvulationDayInt = Integer.parseInt(defaultSelectedOvulationDay);

        // For example, "-5" gives sign "-" and size "5", while "0" gives "+" and "0".
        selected1 = defaultSelectedOvulationDayInt < 0 ? "-" : "+";
        selected2 = "" + Math.abs(defaultSelectedOvulationDayInt);
        List<String> selectedList1 = Arrays.asList("+", "-");
        wheelPicker1.setData(selectedList1);
        wheelPicker1.setSelectedItemPosition(selected1.equals("+") ? 0: 1);

        // The list holds 0 to 99 in order, so a wheel position equals its value.
        List<Integer> selectedList2 = new ArrayList<>(100);
        for (int i = 0; i < 100; i ++) {
            selectedList2.add(i);
        }
        wheelPicker2.setData(selectedList2);
        // The size doubles as the position because of that ordering, e.g. 5 selects position 5.
        wheelPicker2.setSelectedItemPosition(Math.abs(defaultSelectedOvulationDayInt));

        wheelPicker1.setOnItemSelectedListener((picker, data, position) -> {
            selected1 = data.toString();
        });

        wheelPicker2.setOnItemSelectedListener((picker, data, position) -> {
            selected2 = data.toString();
        });
    }

    private void onDone() {
        // Joins sign and size, e.g. "-" and "5" give "-5", and "+" and "3" give "+3".
        onSelectDoneListener.onDone(this, selected1 + selected2);
    }

    private onSelectDoneListener onSelectDoneListener;

    public OvulationDateSelectDialog setDefaultSelectedOvulationDay(String defaultSelectedOvulationDay) {
        // Null falls back to "0", which presets "+" and 0.
        this.defaultSelectedOvulationDay = defaultSelectedOvulationDay == null ? "0" : defaultSelectedOvulationDay;
        return this;
    }

    public OvulationDateSelectDialog setOnSelectDoneListener(onSelectDoneListener onSelectDoneListener) {
        this.onSelectDoneListener = onSelectDoneListener;

        return this;
    }

    public OvulationDateSelectDialog setTitleRes(int titleResId) {
        this.titleResId = titleResId;

        return this;
    }

    public interface onSelectDoneListener {

        void onDone(DialogInterface dialog, String selectedString);
    }
}
