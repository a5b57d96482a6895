/*
 * Lets the user pick a pregnancy or miscarriage date and save it, in one of three modes read from
 * the "actType" extra (default 1). Mode 1 only collects a pregnancy date, then starts a second
 * copy of this screen in mode 2 with that date as "selectTime". Mode 2 builds and saves a new
 * record with state 2, and mode 3 loads an existing record by its "pregnancyDate" extra and sets
 * it to state 2. endDateValue holds the chosen day in epoch milliseconds and is shared by the
 * picker, the button and the save paths.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPregnancyState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.presenter.DailyLogMiscarriagePresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.CommonUpDownMessageDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.util.DateUtil;

@Route(path = "/profile/DailyLogMiscarriageAct")
public class DailyLogMiscarriageAct extends TopBarBaseActivity {
    /**
     * Request code for the mode 2 copy started by editPregnancyFirstClick; onActivityResult
     * matches it to close this screen as well.
     */
    private final int questCode = 136;
    private TextView viewNext;
    private TextView tvTip;
    private TextView tvDateTitle;
    private TextView tvEndDate;
    private int actType;
    /**
     * Chosen date in epoch milliseconds; 0 means nothing is chosen yet, which keeps the next
     * button disabled.
     */
    private long endDateValue;

    private DailyLogMiscarriagePresenter presenter = new DailyLogMiscarriagePresenter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_activity_pregnant_end_loss;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initView();
    }


    private void addMiscarriage() {
        // In mode 2 the pre-date is the pregnancy date from the mode 1 screen; it is 0 when the
        // user skipped that step, and then the end date also serves as the start date.
        long preDate = getPreDate();
        if (preDate == 0) {
            preDate = endDateValue;
        }
        // A conflict with existing records stops the save and offers a link to the pregnancy
        // history page instead.
        if (presenter.checkDateConflict(preDate, endDateValue)) {
            new CommonUpDownMessageDialog(this)
                    .setCancelable(true)
                    .setMessage(getString(R.string.pregnant_jtf4a4s))
                    .setTopButtonText(getString(R.string.pregnant_view_pregnancy_history),
                            view -> FlutterPage.openFlutterPage("/pregnant/history").navigation(DailyLogMiscarriageAct.this))
                    .setDownButtonText(getString(R.string.common_close))
                    .show();
            return;
        }
        PregnancyInfo pregnancyInfo = new PregnancyInfo();
        pregnancyInfo.setUser_id(MemData.userId);
        // Times are stored in seconds, and the state time is one day before the chosen day; for
        // example 1,700,000,000,000 ms becomes 1,700,000,000 s minus 86,400, that is
        // 1,699,913,600.
        pregnancyInfo.setState_datetime(endDateValue / 1000 - 24 * 3600);
        pregnancyInfo.setLast_menstrual_period_datetime(preDate / 1000);
        pregnancyInfo.setState(2);
        presenter.updatePregnancyInfo(1, pregnancyInfo);
        // RESULT_OK lets the mode 1 screen that started this one finish itself in
        // onActivityResult.
        setResult(RESULT_OK);
        finish();
        ARouter.getInstance().build("/app/MainActivity").navigation();
    }

    private void changeBtnBg() {
        // The button is enabled only once a date is chosen, so next() is never reached from the
        // button with endDateValue at 0.
        boolean enable = endDateValue > 0;
        viewNext.setBackgroundResource(R.drawable.profile_selector_enable_btn);
        viewNext.setEnabled(enable);

    }

    private void editPregnancyFirstClick() {
        // The daily log time and the chosen date are passed on; when reached through the Skip
        // menu, selectTime may still be 0.
        long time = getDailyLogTime();

        Intent intent = new Intent(this, DailyLogMiscarriageAct.class);
        intent.putExtra("actType", 2);
        intent.putExtra("time", time);
        intent.putExtra("selectTime", endDateValue);
        DailyLogMiscarriageAct.this.startActivityForResult(intent, questCode);
    }

    private long getDailyLogTime() {
        return getIntent().getLongExtra("time", 0);
    }

    /**
     * Mode 2 reads the date chosen in mode 1 and mode 3 reads the date of the record to update;
     * mode 1 has neither and returns 0.
     */
    private long getPreDate() {
        long preDate = 0;
        if (actType == 2) {
            preDate = getIntent().getLongExtra("selectTime", 0);
        } else if (actType == 3) {
            preDate = getIntent().getLongExtra("pregnancyDate", 0);
        }
        return preDate;
    }

    private void miscarriage() {
        long preDate = getPreDate();
        // If no record matches the pre-date, nothing is saved and the screen stays open.
        PregnancyInfo info = presenter.getPregnancyInfo(preDate);
        if (info == null) {
            return;
        }
        info.setState(2);
        info.setState_datetime(endDateValue / 1000 - 24 * 3600);
        presenter.updatePregnancyInfo(2, info);
        // The event tells other screens to refresh the pregnancy state before this one closes and
        // the main screen opens.
        EventBus.getDefault().post(new RefreshPregnancyState());
        finish();
        ARouter.getInstance().build("/app/MainActivity").navigation(this);
    }

    private void next() {
        // Any other mode value does nothing.
        switch (actType) {
            case 1:
                editPregnancyFirstClick();
                break;
            case 2:
                addMiscarriage();
                break;
            case 3:
                miscarriage();
                break;
        }
    }

    private void setEndDate(Date date) {
        // The date goes to DateUtil's year-month-day string and back, and that value becomes
        // endDateValue before it is shown.
        endDateValue = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(date)).getTime();
        tvEndDate.setText(DateUtil.formatTimestampUS(new Date(endDateValue), DateUtil.FROMAT_MMMDDYYYY));
        changeBtnBg();
    }

    private void showTipsDialog(String string) {
        // Skipped while finishing, so no dialog is shown on a closing screen.
        if (isFinishing()) {
            return;
        }
        new AlertDialog(DailyLogMiscarriageAct.this).showErrorDlg(string);
    }

    public void initView() {
        actType = getIntent().getIntExtra("actType", 1);
        setTitle(getString(R.string.pregnant_edit_pregnancy));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvEndDate = findViewById(R.id.tv_end_date);
        tvTip = findViewById(R.id.tv_your_due_date);
        tvDateTitle = findViewById(R.id.tv_date_title);
        viewNext = findViewById(R.id.btn_confirm);
        tvEndDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the later of the daily log time and the current end date, so
            // with no date chosen it starts at the log time.
            calendar.setTime(new Date(Math.max(getDailyLogTime(), endDateValue)));
            // Calendar months start at 0, so one is added before the month is passed to the
            // picker.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this).builder();
            datePickerDialog.setDone(getResources().getString(R.string.common_save), date -> {
                long timeValue = date.getTime();
                // Future dates and dates before the pre-date are refused with a tip while the
                // picker stays open, since auto close is off; in mode 1 the pre-date is 0, so only
                // the future check applies.
                if (timeValue > new Date().getTime()) {
                    showTipsDialog(getResources().getString(R.string.pregnancy_egrej785));
                    return;
                }
                if (timeValue < getPreDate()) {
                    showTipsDialog(getResources().getString(R.string.pregnancy_qfsdf45));
                    return;
                }
                datePickerDialog.dismiss();
                // Unlike setEndDate, the picked time is stored exactly as the picker gives it.
                endDateValue = date.getTime();
                tvEndDate.setText(DateUtil.formatTimestampUS(new Date(endDateValue), DateUtil.FROMAT_MMMDDYYYY));
                changeBtnBg();
            }).setSaveAutoClose(false)
                    .setYearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                    .setCancel(getResources().getString(R.string.common_cancel), null);
            datePickerDialog.show();

        });
        viewNext.setOnClickListener(v -> next());

        int tipString = R.string.pregnant_miscarriage_date_tip;

        // Mode 1 starts with no date and adds a Skip menu item that goes straight to mode 2
        // without one.
        if (actType == 1) {
            viewNext.setText(R.string.common_continue);
            endDateValue = 0;
            tvEndDate.setText(R.string.common_select);
            changeBtnBg();
            setMenu1TextItem(getString(R.string.common_skip),
                    this::editPregnancyFirstClick);
        }

        if (actType == 2) {
            tipString = R.string.pregnant_miscarriage_tip;
            long dailyLogTime = getDailyLogTime();
            long preDate = getPreDate();
            Date date;
            // If the pregnancy date is after the daily log time, the end date defaults to today;
            // otherwise the log day is the default.
            if (preDate > dailyLogTime) {
                date = new Date();
            } else {
                date = new Date(dailyLogTime);
            }
            setEndDate(date);
        }
        if (actType == 3) {
            tipString = R.string.profile_pregnancy_m6fede1e;
            long dailyLogTime = getDailyLogTime();
            setEndDate(new Date(dailyLogTime));
        }
        tvTip.setText(tipString);
        tvDateTitle.setText(actType == 1 ? R.string.pregnant_data_of_pregnancy : R.string.pregnant_date_of_miscarriage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The mode 2 copy returns RESULT_OK after saving, so this copy closes too and does not
            // remain in the back stack.
            if (requestCode == questCode) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's record is reloaded every time the screen becomes visible.
        presenter.loadRecord();
    }
}
