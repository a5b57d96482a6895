/*
 * Edits the last-period and due dates of one pregnancy record passed in the "pregnancyInfo" extra.
 * The changed record goes back to the caller in the activity result; nothing is stored here.
 * initData keeps that record before asking the presenter to load data. setData then receives the
 * list of all records and fills both date fields from the edited record, turning its stored
 * seconds into milliseconds. Each date field opens a picker that writes into the millisecond
 * fields, and save runs its checks in order: last period not in the future, due date at least a
 * day later, no overlap with another record, then a gestation-length confirmation.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.PregnancyDueDateContract;
import taltedex.eh.com.profile.presenter.PregnancyDueDatePresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.CommonUpDownMessageDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnancyRecordEditActivity extends MvpActivity<PregnancyDueDateContract.Presenter> implements View.OnClickListener, PregnancyDueDateContract.DueDateView {

    private TextView tvDueDate;
    private TextView tvPregnancyDate;

    private View viewSave;

    /**
     * Selected dates in epoch milliseconds. They are zero until setData or a picker sets them, and
     * a picker only preselects a date when its value is above zero.
     */
    private long dueDate;
    private long pregnancyDate;

    /**
     * All records delivered to setData, used only by checkDateConflict. While it is null or empty
     * the conflict check finds nothing.
     */
    private List<PregnancyInfo> pregnancyInfoList;

    /**
     * The record being edited, read from the launching Intent. Save changes it in place and
     * returns it, and setData and checkDateConflict dereference it, so the extra must be present.
     */
    private PregnancyInfo eidtPregnancyInfo;

    @Override
    protected PregnancyDueDateContract.Presenter createPresenter() {
        return new PregnancyDueDatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_pregnancy_record_edit;
    }

    @Override
    public void initData() {
        eidtPregnancyInfo = getIntent().getParcelableExtra("pregnancyInfo");

        // setData reads eidtPregnancyInfo, so the record has to be taken from the Intent before
        // any data can arrive.
        presenter.loadData();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.profile_reminder_edit_record));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                // Going back reports RESULT_CANCELED with no data, so no edited record is
                // returned.
                setResult(RESULT_CANCELED);
                AnimationUtils.finish(PregnancyRecordEditActivity.this);
            }
        });

        viewSave = findViewById(R.id.btn_save);
        viewSave.setOnClickListener(this);

        tvDueDate = findViewById(R.id.tv_due_date);
        tvPregnancyDate = findViewById(R.id.tv_pregnancy_date);

        tvDueDate.setOnClickListener(this);
        tvPregnancyDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two date branches create a picker. The save branch leaves it null or returns
        // early, so the show at the end is skipped for it.
        DatePickerDialog datePickerDialog = null;
        Calendar calendar;
        Date date;
        int id = v.getId();
        if (id == R.id.tv_pregnancy_date) {
            datePickerDialog = new DatePickerDialog(this).builder().setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                    pregnancyDate = date.getTime();
                    tvPregnancyDate.setText(DateUtil.formatTimestampUS(new Date(pregnancyDate), DateUtil.FROMAT_MMMDDYYYY));
                }
            }).setCancel(getResources().getString(R.string.common_cancel), null);
            // Preselects the current value. Calendar.MONTH counts from zero, so one is added to
            // pass a month that starts at 1; with no value yet the picker is shown as built.
            if (pregnancyDate > 0) {
                calendar = Calendar.getInstance();
                date = new Date(pregnancyDate);
                calendar.setTime(date);
                datePickerDialog.setYearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else if (id == R.id.tv_due_date) {
            datePickerDialog = new DatePickerDialog(this).builder().setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                    dueDate = date.getTime();
                    tvDueDate.setText(DateUtil.formatTimestampUS(new Date(dueDate), DateUtil.FROMAT_MMMDDYYYY));
                }
            }).setCancel(getResources().getString(R.string.common_cancel), null);
            if (dueDate > 0) {
                calendar = Calendar.getInstance();
                date = new Date(dueDate);
                calendar.setTime(date);
                datePickerDialog.setYearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else if (id == R.id.btn_save) {
            long time = new Date().getTime();
            // A last-period date equal to or later than the current moment is rejected.
            if (pregnancyDate >= time) {
                showTipsDialog(getResources().getString(R.string.pregnancy_sdfas784));

                return;
            }
            // Whole days, truncated: a due date 280 days and 23 hours after the last period gives
            // 280. A due date less than a day after the last period, or before it, gives 0 or less
            // and is rejected below.
            int days = (int) ((dueDate - pregnancyDate) / 86400000);
            if (days < 1) {
                showTipsDialog(getResources().getString(R.string.pregnant_kut78wa2));

                return;
            }

            // An overlap with any other record blocks saving; the dialog only offers the history
            // page or closing.
            if (checkDateConflict(pregnancyDate, dueDate)) {

                new CommonUpDownMessageDialog(this)
                        .setCancelable(true)
                        .setMessage(getString(R.string.pregnant_jtf4a4s))
                        .setTopButtonText(getString(R.string.pregnant_view_pregnancy_history),
                                view -> FlutterPage
                                        .openFlutterPage("/pregnant/history")
                                        .navigation(this))
                        .setDownButtonText(getString(R.string.common_close))
                        .show();

                return;
            }
            // Outside the usual gestation length the user has to confirm the dates first
            if (days >= 251 && days <= 293) {
                // The record holds seconds, so the millisecond values are divided by 1000,
                // dropping any sub-second part.
                eidtPregnancyInfo.setState_datetime(dueDate / 1000);
                eidtPregnancyInfo.setLast_menstrual_period_datetime(pregnancyDate / 1000);
                Intent data = new Intent();
                data.putExtra("pregnancyInfo", eidtPregnancyInfo);
                setResult(RESULT_OK, data);
                finish();
            } else {
                // The message gets whole weeks, so 240 days gives 240 / 7 = 34. Confirming saves
                // exactly as the in-range branch does; the other button's listener is empty, so
                // the dates stay as entered.
                new AlertDialog(this)
                        .builder()
                        .setTitle(getResources().getString(R.string.common_tip))
                        .setTitleBold(true)
                        .setCancelable(true)
                        .setMsg(String.format(getResources().getString(R.string.pregnant_tkydv45), "" + (days / 7)))
                        .setPositiveButton(getResources().getString(R.string.common_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                eidtPregnancyInfo.setState_datetime(dueDate / 1000);
                                eidtPregnancyInfo.setLast_menstrual_period_datetime(pregnancyDate / 1000);
                                Intent data = new Intent();
                                data.putExtra("pregnancyInfo", eidtPregnancyInfo);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.pregnant_no_logged_incorrectly), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }
        if (datePickerDialog != null) {
            datePickerDialog.show();
        }
    }

    /**
     * 判断日期是否冲突，id不相等
     */
    private boolean checkDateConflict(long pregnancyDate, long duadate) {

        // Two ranges conflict when each starts no later than one day after the other ends. With
        // another record running from day 100 to day 380, a new last period on day 381 still
        // conflicts, but day 382 does not. Stored seconds are multiplied by 1000L so the
        // comparison is in milliseconds.
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);

                // Records with the same client_unique_id as the edited one are skipped, so the
                // record is never compared with its own stored dates.
                if (!TextUtils.equals(pregnancyInfo.getClient_unique_id(), eidtPregnancyInfo.getClient_unique_id())) {
                    if (pregnancyDate <= pregnancyInfo.getState_datetime() * 1000L + 24 * 60 * 60 * 1000 &&
                            duadate + 24 * 60 * 60 * 1000 >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void showTipsDialog(String text) {
        // No dialog is built once the activity is finishing, since it may have no window left to
        // attach to.
        if (isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.showErrorDlg(text);
    }

    @Override
    public void setData(List<PregnancyInfo> pregnancyInfos) {
        pregnancyInfoList = pregnancyInfos;

        // Stored seconds become milliseconds here. This also uses the text views bound in
        // initView.
        pregnancyDate = eidtPregnancyInfo.getLast_menstrual_period_datetime() * 1000L;
        tvPregnancyDate.setText(DateUtil.formatTimestampUS(new Date(pregnancyDate), DateUtil.FROMAT_MMMDDYYYY));
        dueDate = eidtPregnancyInfo.getState_datetime() * 1000L;
        tvDueDate.setText(DateUtil.formatTimestampUS(new Date(dueDate), DateUtil.FROMAT_MMMDDYYYY));
    }

    /**
     * Left empty: the last-period date comes from the edited record in setData.
     */
    @Override
    public void showLastPeriod(String lastPeriod) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures show as an error dialog unless the activity is finishing.
        showTipsDialog(msg);
    }


    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Edit Record");
    }
}
