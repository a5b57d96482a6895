/*
 * Bottom dialog for choosing a time on a fixed day, returned as epoch milliseconds. Callers
 * construct it, call builder() to wire the buttons, picker callback and Dialog, then call
 * showTime(ms), which shows the dialog and records that day as yyyy-MM-dd. Each picker change
 * rebuilds currentTime by joining the day with the chosen hour, minute and, in 12-hour mode, the
 * AM/PM unit, then parsing the result. Done refuses a day after today with a toast; otherwise it
 * passes currentTime to the callback and dismisses. Every dismissal also calls dismissCallback.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.view.TimePickerView;

public class BBTTimeDiaLog implements View.OnClickListener {
    private Context context;
    private View view;
    private Dialog dialog;
    private TimePickerView mDatePicker;
    private TextView mBtnDone;
    private ImageView mBtnCancel;
    /**
     * Epoch milliseconds of the current choice; a picker callback sets it to 0 if a part is still
     * empty or the text fails to parse.
     */
    private long currentTime;

    /**
     * These start as null. Until the hour and minute, and in 12-hour mode the unit, have all been
     * reported, each callback resets currentTime to 0.
     */
    private String chooseHour, chooseMinute, chooseUnit;

    private SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Parses the day joined to "HH:mm", for example the day plus "_07:30".
     */
    private SimpleDateFormat simpleYearDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.ENGLISH);
    /**
     * The 12-hour form adds the AM/PM marker, for example the day plus "_07:30_PM"; Locale.ENGLISH
     * makes that marker parse as AM or PM.
     */
    private SimpleDateFormat simpleYearDateFormat12 = new SimpleDateFormat("yyyy-MM-dd_hh:mm_aa", Locale.ENGLISH);
    /**
     * The day prefix comes from showTime; while it is empty, parsing fails and the getters return
     * 0.
     */
    private String year = "";

    private long getTime(String chooseHour, String chooseMinute) {
        if (!TextUtils.isEmpty(chooseHour) && !TextUtils.isEmpty(chooseMinute)) {
            String date = year + "_" + chooseHour + ":" + chooseMinute;
            AppLog.d("选择的时间：" + date);
            if (!TextUtils.isEmpty(date)) {
                try {
                    Date date1 = simpleYearDateFormat.parse(date);
                    if (date1 != null) {
                        return date1.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        // Empty parts and parse failures both end here, and callers store this 0 directly as
        // currentTime.
        return 0;
    }

    private long getTime12(String chooseHour, String chooseMinute, String chooseUnit) {
        if (!TextUtils.isEmpty(chooseHour) && !TextUtils.isEmpty(chooseMinute) && !TextUtils.isEmpty(chooseUnit)) {
            String date = year + "_" + chooseHour + ":" + chooseMinute + "_" + chooseUnit;
            AppLog.d("选择的时间：" + date);
            if (!TextUtils.isEmpty(date)) {
                try {
                    Date date1 = simpleYearDateFormat12.parse(date);
                    if (date1 != null) {
                        return date1.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        return 0;
    }

    public BBTTimeDiaLog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_bbt_time, null);
    }

    public BBTTimeDiaLog builder() {

        mBtnCancel = view.findViewById(AppResources.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnDone = view.findViewById(AppResources.id.btn_done);
        mBtnDone.setOnClickListener(this);

        // Picker
        mDatePicker = view.findViewById(AppResources.id.picker_view);
        mDatePicker.setTimePickerCallback(new TimePickerView.TimePickerCallback() {
            @Override
            public void getAMPM(String ampm) {
                chooseUnit = ampm;
                // clock24 is read on every change: 1 selects the 24-hour parse and any other value
                // uses the 12-hour one.
                if (MemData.clock24 == 1) {//24小时
                    currentTime = getTime(chooseHour, chooseMinute);
                } else {//12小时
                    currentTime = getTime12(chooseHour, chooseMinute, chooseUnit);
                }
            }

            @Override
            public void getHour(String hour) {
                chooseHour = hour;
                if (MemData.clock24 == 1) {//24小时
                    currentTime = getTime(chooseHour, chooseMinute);
                } else {//12小时
                    currentTime = getTime12(chooseHour, chooseMinute, chooseUnit);
                }
            }

            @Override
            public void getMinute(String minute) {
                chooseMinute = minute;
                if (MemData.clock24 == 1) {//24小时
                    currentTime = getTime(chooseHour, chooseMinute);
                } else {//12小时
                    currentTime = getTime12(chooseHour, chooseMinute, chooseUnit);
                }
            }
        });

        // Dialog
        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(view);

        // The view was inflated with a null root, so it only gets layout params once
        // setContentView attaches it; this step must follow that call, and it sets the width to
        // the full screen width.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);

        // Runs for every dismissal, including those after Done and Cancel, so after Done the
        // caller gets getCurrentTime and then dismissCallback.
        dialog.setOnDismissListener(dialog -> {
            if (dialogCallback != null) {
                dialogCallback.dismissCallback();
            }
        });

        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.id.btn_cancel) {
            dismiss();
        } else if (id == AppResources.id.btn_done) {
            //输入的时间不能大于当前时间
            LocalDateTime now = LocalDateTime.now();
            // Both sides are cut to local midnight, so any time today passes and only a later day
            // is refused: 23:59 today is accepted, 00:01 tomorrow is not.
            Date dateTime1 = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0).toDate();
            //输入时间
            LocalDateTime dateTime2 = LocalDateTime.fromDateFields(new Date(currentTime));
            Date dateTime3 = new LocalDateTime(dateTime2.getYear(), dateTime2.getMonthOfYear(), dateTime2.getDayOfMonth(), 0, 0, 0).toDate();
            if (dateTime3.after(dateTime1)) {//时间不可以大于当前时间
                FormatUtil.showToast(context, context.getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                return;
            }

            if (dialogCallback != null) {
                // The callback gets the full millisecond value, not the day truncated for the
                // check.
                dialogCallback.getCurrentTime(currentTime);
            }
            dismiss();
        }
    }

    public interface DialogCallback {
        void getCurrentTime(long currentTime);

        void dismissCallback();
    }

    private DialogCallback dialogCallback;

    public BBTTimeDiaLog setCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    public void showTime(long currentTime) {
        // builder() must run first, because dialog and mDatePicker are only assigned there.
        AppLog.d("传入的时间：" + simpleYearDateFormat.format(currentTime));
        dialog.show();
        this.currentTime = currentTime;
        // year is set before the picker is seeded, so every picker callback from here on parses
        // against this day.
        year = simpleYearFormat.format(currentTime);
        mDatePicker.setCurrentTime(this.currentTime, MemData.clock24);
    }
}
