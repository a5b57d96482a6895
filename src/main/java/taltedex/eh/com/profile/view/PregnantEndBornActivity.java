/*
 * Asks for a birth date and returns it to the calling screen as the "birth_date" extra, in
 * milliseconds. The date starts from today's date and can be changed with a date picker. Confirm
 * requires that setData has delivered a record, that the date is not later than now, and that it
 * is after the record's last menstrual period. If any check fails, an error dialog is shown and
 * the screen stays open.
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

public class PregnantEndBornActivity extends MvpActivity<PregnancyContract.Presenter> implements View.OnClickListener, PregnancyContract.PregnancyView {

    private TextView tvBirthDate;
    private View viewNext;
    /**
     * Millisecond timestamp that tvBirthDate displays and Confirm sends back. Only initData and
     * the picker's Save callback change it.
     */
    private long birthDateValue;
    private PregnancyInfo lastPregnancyInfo;

    private void showTipsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this).showErrorDlg(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_pregnant_end_born;
    }

    @Override
    protected PregnancyContract.Presenter createPresenter() {
        return new PregnancyPresenter();
    }

    @Override
    public void initData() {
        // Builds the starting value by passing today's date through DateUtil's string form and
        // back. It writes to tvBirthDate, so it depends on initView having run first.
        birthDateValue = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())).getTime();
        tvBirthDate.setText(DateUtil.formatTimestampUS(new Date(birthDateValue), DateUtil.FROMAT_MMMDDYYYY));
        presenter.loadData();
    }

    @Override
    public void initView() {
        this.setTitle(this.getResources().getString(R.string.profile_pregnancy_change_status));
        this.setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        this.setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PregnantEndBornActivity.this);
            }
        });
        tvBirthDate = findViewById(R.id.tv_birth_date);
        viewNext = findViewById(R.id.btn_confirm);
        tvBirthDate.setOnClickListener(this);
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
            // A date later than the current moment is rejected.
            if (birthDateValue > new Date().getTime()) {
                showTipsDialog(getResources().getString(R.string.pregnancy_egrej785));
                return;
            }

            // The last menstrual period is stored in seconds, so it is multiplied by 1000L to
            // compare with milliseconds in long arithmetic. For example, 1,690,000,000 s becomes
            // 1,690,000,000,000 ms. Because the test is <=, a birth date equal to that value is
            // also rejected.
            if (birthDateValue <= lastPregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                showTipsDialog(getResources().getString(R.string.pregnancy_kutyk469));
                return;
            }
            Intent it = new Intent();
            it.putExtra("birth_date", birthDateValue);
            // The date travels back only as an extra. The record itself is updated by the activity
            // that started this one.
            setResult(RESULT_OK, it);
            AnimationUtils.finish(this);
        } else if (id == R.id.tv_birth_date) {
            Calendar endDate = Calendar.getInstance();
            // Opens the picker at the value currently chosen rather than at today's date.
            endDate.setTime(new Date(birthDateValue));
            DatePickerDialog datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.builder()
                    .setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDate(Date date) {
                            // Only Save changes the value; the checks run later, when Confirm is
                            // pressed.
                            birthDateValue = date.getTime();
                            tvBirthDate.setText(DateUtil.formatTimestampUS(new Date(birthDateValue), DateUtil.FROMAT_MMMDDYYYY));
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

    }
}
