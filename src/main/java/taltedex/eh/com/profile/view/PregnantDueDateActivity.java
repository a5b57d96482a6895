/*
 * Collects a last-period date and a due date to start a new pregnancy, then hands both, in
 * milliseconds, to PregnantDueDateShowActivity. initData asks the presenter for the existing
 * records, which setData keeps for the overlap check, and for the last-period date, which
 * showLastPeriod uses to prefill both fields. Continue runs the same ordered checks as record
 * editing, except that every existing record counts for overlap. When the next screen returns
 * RESULT_OK for request 10002, this activity finishes with RESULT_OK and posts a
 * RefreshPregnancyState event.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPregnancyState;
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

/**
 * Registered under this ARouter path so it can be opened by path instead of by class.
 */
@Route(path = "/profile/PregnantDueDateActivity")
public class PregnantDueDateActivity extends MvpActivity<PregnancyDueDateContract.Presenter> implements View.OnClickListener, PregnancyDueDateContract.DueDateView {

    private TextView tvDueDate;
    private TextView tvLastPeriodDate;
    private View viewDueDateContinue;

    /**
     * Chosen dates in epoch milliseconds. showLastPeriod prefills them and the pickers replace
     * them; they are zero before either has run.
     */
    private long dueDate;
    private long lastPeriodDate;

    /**
     * Existing records from setData. While the list is null or empty the conflict check finds
     * nothing.
     */
    private List<PregnancyInfo> pregnancyInfoList;

    @Override
    protected PregnancyDueDateContract.Presenter createPresenter() {
        return new PregnancyDueDatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_pregnant_due_date;
    }

    @Override
    public void initData() {
        presenter.loadData();
        presenter.postLastPeriod();
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.profile_i_am_pregnant));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                setResult(RESULT_CANCELED);
                AnimationUtils.finish(PregnantDueDateActivity.this);
            }
        });

        viewDueDateContinue = findViewById(R.id.btn_due_date_continue);
        viewDueDateContinue.setOnClickListener(this);

        tvDueDate = findViewById(R.id.tv_due_date);
        tvLastPeriodDate = findViewById(R.id.tv_last_period_date);

        tvDueDate.setOnClickListener(this);
        tvLastPeriodDate.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen started with request 10002 ends this flow. The
        // event is posted after finish is called so that listeners can refresh pregnancy state.
        if (RESULT_OK == resultCode && requestCode == 10002) {
            setResult(RESULT_OK);
            finish();
            EventBus.getDefault().post(new RefreshPregnancyState());
        }
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = null;
        Calendar calendar;
        Date date;
        int id = v.getId();
        if (id == R.id.tv_last_period_date) {
            datePickerDialog = new DatePickerDialog(this).builder().setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
                @Override
                public void onSelectDate(Date date) {
                    lastPeriodDate = date.getTime();
                    tvLastPeriodDate.setText(DateUtil.formatTimestampUS(new Date(lastPeriodDate), DateUtil.FROMAT_MMMDDYYYY));
                }
            }).setCancel(getResources().getString(R.string.common_cancel), null);
            // Preselects the current value, adding one because Calendar.MONTH counts from zero.
            if (lastPeriodDate > 0) {
                calendar = Calendar.getInstance();
                date = new Date(lastPeriodDate);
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
        } else if (id == R.id.btn_due_date_continue) {
            long time = new Date().getTime();
            // A last period at or after the current moment is rejected.
            if (lastPeriodDate >= time) {
                showTipsDialog(getResources().getString(R.string.pregnancy_sdfas784));

                return;
            }
            // Truncated whole days: a due date 280 days after the last period gives 280 and goes
            // straight to the next screen. A due date 300 days after gives 300, which asks for
            // confirmation showing 300 / 7 = 42 weeks.
            int days = (int) ((dueDate - lastPeriodDate) / 86400000);
            if (days < 1) {
                showTipsDialog(getResources().getString(R.string.pregnant_wr48wqe));

                return;
            }

            // No record is skipped here, so an overlap with any stored pregnancy blocks
            // continuing.
            if (checkDateConflict(lastPeriodDate, dueDate)) {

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
                // Both dates travel as millisecond longs; the outcome returns to onActivityResult
                // under request 10002.
                Intent intent = new Intent(PregnantDueDateActivity.this, PregnantDueDateShowActivity.class);
                intent.putExtra("pregnant_due_date", dueDate);
                intent.putExtra("pregnant_last_period_date", lastPeriodDate);
                startActivityForResult(intent, 10002);
            } else {
                // Confirming starts the same screen as the in-range branch. The lower button has
                // no listener set here, so the dates stay as entered.
                new CommonUpDownMessageDialog(this)
                        .setCancelable(true)
                        .setMessage(String.format(getResources().getString(R.string.pregnant_tkydv45), "" + (days / 7)))
                        .setTopButtonText(getResources().getString(R.string.common_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PregnantDueDateActivity.this, PregnantDueDateShowActivity.class);
                                intent.putExtra("pregnant_due_date", dueDate);
                                intent.putExtra("pregnant_last_period_date", lastPeriodDate);
                                startActivityForResult(intent, 10002);
                            }
                        })
                        .setDownButtonText(getResources().getString(R.string.pregnant_no_logged_incorrectly))
                        .show();
            }
        }
        if (datePickerDialog != null) {
            datePickerDialog.show();
        }
    }

    /**
     * 判断日期是否冲突
     */
    private boolean checkDateConflict(long pregnancyDate, long duadate) {

        // Overlap with a one-day margin at both ends: a stored pregnancy from day 100 to day 380
        // conflicts with any new range that starts by day 381 and ends no earlier than day 99.
        // Stored seconds are multiplied by 1000L to compare in milliseconds.
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (pregnancyDate <= pregnancyInfo.getState_datetime() * 1000L + 24 * 60 * 60 * 1000 &&
                        duadate + 24 * 60 * 60 * 1000 >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {

                    return true;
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
        // Only the list is kept; the date fields are filled by showLastPeriod.
        pregnancyInfoList = pregnancyInfos;
    }

    @Override
    public void showLastPeriod(String lastPeriod) {
        // An empty value falls back to today, written out and parsed back through the same
        // year-month-day helpers.
        if (TextUtils.isEmpty(lastPeriod)) {
            lastPeriod = DateUtil.getYYMMDDStr(new Date());
        }
        Date date = DateUtil.getYYMMDDDate(lastPeriod);
        lastPeriodDate = date.getTime();
        tvLastPeriodDate.setText(DateUtil.formatTimestampUS(date, DateUtil.FROMAT_MMMDDYYYY));
        // Due date is estimated from the last period
        date = DateUtil.addDate(date, 280L);
        dueDate = date.getTime();
        tvDueDate.setText(DateUtil.formatTimestampUS(date, DateUtil.FROMAT_MMMDDYYYY));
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
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("I am Pregnant");
    }

}
