/*
 * Asks for the date a pregnancy ended and returns it to the calling screen as the "end_date"
 * extra, in milliseconds. The date starts from today's date and can be changed with a date picker.
 * Confirm requires that setData has delivered a record, that the date is not later than now, and
 * that it is after the record's last menstrual period. If any check fails, an error dialog is
 * shown and the screen stays open. Unlike the birth screen, a failure reported by the presenter is
 * shown in a dialog.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.util.Calendar;
import java.util.Date;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.PregnancyContract;
import taltedex.eh.com.profile.presenter.PregnancyPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnantEndLossActivity extends MvpActivity<PregnancyContract.Presenter> implements View.OnClickListener, PregnancyContract.PregnancyView {

    private TextView tvEndDate;
    private View viewNext;
    /**
     * Millisecond timestamp that tvEndDate displays and Confirm sends back. Only initData and the
     * picker's Save callback change it.
     */
    private long endDateValue;
    private PregnancyInfo lastPregnancyInfo;

    private void showTipsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this).showErrorDlg(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_pregnant_end_loss;
    }

    @Override
    protected PregnancyContract.Presenter createPresenter() {
        return new PregnancyPresenter();
    }

    @Override
    public void initData() {
        // Builds the starting value by passing today's date through DateUtil's string form and
        // back. It writes to tvEndDate, so it relies on initView having run first.
        endDateValue = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())).getTime();
        tvEndDate.setText(DateUtil.formatTimestampUS(new Date(endDateValue), DateUtil.FROMAT_MMMDDYYYY));
        presenter.loadData();
    }

    @Override
    public void initView() {
        this.setTitle(this.getResources().getString(R.string.profile_pregnancy_change_status));
        this.setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        this.setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PregnantEndLossActivity.this);
            }
        });
        tvEndDate = findViewById(R.id.tv_end_date);
        viewNext = findViewById(R.id.btn_confirm);
        tvEndDate.setOnClickListener(this);
        viewNext.setOnClickListener(this);
    }

    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Change Status");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (lastPregnancyInfo == null) {
                showTipsDialog(getResources().getString(R.string.pregnancy_pregnancy_data_error));
                return;
            }
            // An end date later than the current moment is rejected.
            if (endDateValue > new Date().getTime()) {
                showTipsDialog(getResources().getString(R.string.pregnancy_egrej785));
                return;
            }

            // The last menstrual period is stored in seconds, so 1000L turns it into milliseconds
            // using long arithmetic. An end date equal to that moment is also rejected because the
            // test is <=.
            if (endDateValue <= lastPregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                showTipsDialog(getResources().getString(R.string.pregnancy_qfsdf45));
                return;
            }
            Intent it = new Intent();
            // The calling activity reads this key, converts it to seconds and subtracts a day
            // before storing it.
            it.putExtra("end_date", endDateValue);
            setResult(RESULT_OK, it);
            AnimationUtils.finish(this);
        } else if (id == R.id.tv_end_date) {
            Calendar endDate = Calendar.getInstance();
            // Opens the picker at the value currently chosen.
            endDate.setTime(new Date(endDateValue));
            DatePickerDialog datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.builder()
                    .setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(Date date) {
                            // Only Save changes the value; the checks run later, when Confirm is
                            // pressed.
                            endDateValue = date.getTime();
                            tvEndDate.setText(DateUtil.formatTimestampUS(new Date(endDateValue), DateUtil.FROMAT_MMMDDYYYY));
                        }
                    })
                    .setYearMonthDay(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH))
                    .setCancel(getResources().getString(R.string.common_cancel), null)
                    .show();
        }
    }

    @Override
    public void setData(PregnancyInfo info) {
        this.lastPregnancyInfo = info;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String errorMsg) {
        // Goes through showTipsDialog, so no dialog appears if the activity is already finishing.
        showTipsDialog(errorMsg);
    }
}
