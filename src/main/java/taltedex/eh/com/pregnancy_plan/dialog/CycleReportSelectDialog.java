/*
 * Shows a report's cycles in a wheel picker anchored to the bottom of the screen and hands the
 * chosen item to a listener. Callers build it with create, then chain setCurrentCycle,
 * setReportType and setOnSelectDoneListener before showing it. onCreate reads the first two when
 * it fills the wheel, and onDone calls the listener. Each wheel label is built from the item at
 * the same index in cycleReportCycles, so a wheel position maps straight back to its item. The
 * Done button's enabled state is recomputed whenever the selection changes.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.CycleReportCycles;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.shop2.R;

public class CycleReportSelectDialog extends Dialog {

    private WheelPicker wheelPicker;
    private TextView ivCancel;
    private TextView tvDone;
    private int titleResId;
    /**
     * Empty by default, which matches neither "Analysis" nor "Comparison" in setDoneEnable.
     */
    private String mReportType ="";

    private final CycleReportCycles cycleReportCycles;

    private onSelectDoneListener onSelectDoneListener;

    private CycleReportCycles.ItemsDTO currentCycle;

    public CycleReportSelectDialog setOnSelectDoneListener(CycleReportSelectDialog.onSelectDoneListener onSelectDoneListener) {
        this.onSelectDoneListener = onSelectDoneListener;
        return this;
    }

    /**
     * Private so that instances come from create; the title resource and the cycles list are fixed
     * at construction.
     */
    private CycleReportSelectDialog(Context context, int titleResId, CycleReportCycles cycleReportCycles) {
        super(context, R.style.loading_dialog);
        this.cycleReportCycles = cycleReportCycles;
        this.titleResId = titleResId;
    }

    public static CycleReportSelectDialog create(Context context, int titleResId, CycleReportCycles cycleReportCycles) {
        return new CycleReportSelectDialog(context, titleResId, cycleReportCycles);
    }

    /**
     * Looks up the item at the wheel's current position, passes it to the listener, then
     * dismisses; a listener must have been set.
     */
    private void onDone() {
        onSelectDoneListener.onDone(CycleReportSelectDialog.this, cycleReportCycles.getItems().get(wheelPicker.getCurrentItemPosition()));
        CycleReportSelectDialog.this.dismiss();
    }

    public CycleReportSelectDialog setCurrentCycle(CycleReportCycles.ItemsDTO currentCycle) {
        this.currentCycle = currentCycle;
        return this;
    }

    public CycleReportSelectDialog setReportType(String reportType) {
        this.mReportType = reportType;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(taltedex.eh.com.pregnancy_plan.R.layout.dialog_cycle_report_select);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removes the decor padding and sets full width with bottom gravity, so the dialog sits
        // flush along the bottom edge; window animations are switched off.
        window.getDecorView().setPaddingRelative(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(0);
        ((TextView) findViewById(taltedex.eh.com.pregnancy_plan.R.id.tv_title)).setText(titleResId);
        ivCancel = findViewById(taltedex.eh.com.pregnancy_plan.R.id.iv_cancel);
        tvDone = findViewById(taltedex.eh.com.pregnancy_plan.R.id.tv_done);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CycleReportSelectDialog.this.dismiss();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        wheelPicker = findViewById(taltedex.eh.com.pregnancy_plan.R.id.wheel_picker);

        // Take a non-history item with display numbers 3 and 5: its label is "<cycle> 3-<cycle> 5
        // start-end". A history item skips the cycle part and the two-space separator, giving
        // "start-end(<history text>)".
        List<Object> list = new ArrayList<>(cycleReportCycles.getItems().size());
        for (CycleReportCycles.ItemsDTO item : cycleReportCycles.getItems()) {
            String displayCycleNum = "";
            if (!item.isHistoryReport())
                displayCycleNum += getContext().getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + item.getDisplayCycleNum();

            if (!item.isHistoryReport() && item.getDisplayEndCycleNum() != null) {
                displayCycleNum += "-" + getContext().getString(com.taltedex.taltedex.common.biz.R.string.common_cycle) + " " + item.getDisplayEndCycleNum();
            }

            if (!displayCycleNum.isEmpty())
                displayCycleNum += "  ";

            displayCycleNum += item.getStartDate() + "-" + item.getEndDate();

            if (item.isHistoryReport())
                displayCycleNum += String.format("(%s)", getContext().getString(com.taltedex.taltedex.common.biz.R.string.cycle_report_history_report_generated));
            list.add(displayCycleNum);
        }
        wheelPicker.setData(list);
        // Preselects the current cycle by its position in the items list, which is found with
        // equals. Done's state is set for that item before any scrolling.
        int position = cycleReportCycles.getItems().indexOf(currentCycle);
        wheelPicker.setSelectedItemPosition(position);
        setDoneEnable(position);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                setDoneEnable(position);
            }
        });
    }

    /**
     * Done is enabled when the item is not updating. An updating item still enables it when the
     * report type is "Analysis", or when the type is "Comparison" and the item has an h5 page.
     */
    private void setDoneEnable(int position) {
        CycleReportCycles.ItemsDTO item = cycleReportCycles.getItems().get(position);
        boolean isH5Comparison = mReportType.equals("Comparison") && item.h5Page;
        tvDone.setEnabled(!item.isUpdating() || mReportType.equals("Analysis") || isH5Comparison);
    }

    public interface onSelectDoneListener {
        void onDone(DialogInterface dialog, CycleReportCycles.ItemsDTO data);
    }
}
