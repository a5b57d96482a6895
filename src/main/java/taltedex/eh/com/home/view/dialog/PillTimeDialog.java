/*
 * Shows a bottom-sheet time picker that starts on a given time string and returns the picked time
 * as a string. The constructor converts the input into three picker wheel values. builder() must
 * run next to create the Dialog and find the buttons, before any of setCanceledOnTouchOutside,
 * setOnSave, show or dismiss. Saving converts the wheel values back through a Date into the string
 * handed to the listener.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerTimeView;
import taltedex.eh.com.utillibrary.util.Clock24Util;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PillTimeDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private Btrecord btrecord;
    private String remindTime;
    private PillPickerTimeView pickerTime;
    private TextView cancelBtn;
    private TextView saveBtn;


    public PillTimeDialog(Context context, String time) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_pill_time, null);
        pickerTime = contentView.findViewById(R.id.picker_time);
        // Normalises the input with Clock24Util, and the result is kept in remindTime.
        remindTime = Clock24Util.getTimeClock(time, 2);
        // toWheelTime yields three ints, which become hour, minute and aa in that order.
        // getSelectedTime reads them back in the same order.
        int[] timeArray = DateUtil.toWheelTime(remindTime);
        PillPickerTimeView.ReminderTime reminderTime = new PillPickerTimeView.ReminderTime(timeArray[0], timeArray[1], timeArray[2]);
        pickerTime.setCurrentTime(reminderTime);
    }


    public PillTimeDialog builder() {
        cancelBtn = contentView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(this);
        saveBtn = contentView.findViewById(R.id.save);

        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Makes the sheet as wide as the screen, once setContentView has given the view layout
        // params.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);


        return this;
    }



    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here. Save is wired in setOnSave.
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public PillTimeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PillTimeDialog setOnSave(final OnSaveClickListener listener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the picked time into a Date and then into the string from to24TimeH. The
                // listener runs before the dialog closes.
                listener.onSave(DateUtil.to24TimeH(getSelectedTime()));
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private Date getSelectedTime() {
        PillPickerTimeView.ReminderTime time = pickerTime.getSelectTime();
        // Keeps the same hour, minute, aa order that toWheelTime produced.
        int[] selectTime = {time.hour, time.minute, time.aa};
        return DateUtil.wheelTimeToDate(selectTime);
    }


    public interface OnSaveClickListener {
        void onSave(String time);
    }
}
