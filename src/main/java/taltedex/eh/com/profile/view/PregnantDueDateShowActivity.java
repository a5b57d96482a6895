/*
 * Shows a computed due date with the pregnancy's progress and a birth countdown, then stores it as
 * a new pregnancy record when the user confirms. initData reads two millisecond timestamps from
 * the intent and formats the due date. It builds two two-colour lines whose labels come from
 * getText and whose values come from CommonDateUtil, measured against today as returned by
 * getYYMMDDDate. onClick turns the same timestamps into seconds, sets state 3 when the due date is
 * not after today, hands the record to the presenter with action 1 and closes with RESULT_OK.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;

import java.util.Date;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.PregnancyContract;
import taltedex.eh.com.profile.presenter.PregnancyPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnantDueDateShowActivity extends MvpActivity<PregnancyContract.Presenter> implements View.OnClickListener, PregnancyContract.PregnancyView {

    private View viewStartNow;
    private TextView tvYourDueDate;
    private TextView tvYourPregnancy;
    private TextView tvBirthCountdown;
    /**
     * Both timestamps are in milliseconds and are read once in initData; getLongExtra gives 0 when
     * an extra is absent.
     */
    private long dueDate;
    private long lastPeriodDate;

    @Override

    protected int getLayoutId() {
        return R.layout.profile_activity_pregnant_due_date_show;
    }

    @Override
    protected PregnancyContract.Presenter createPresenter() {
        return new PregnancyPresenter();
    }


    @Override
    public void initView() {

        setTitle(getResources().getString(R.string.profile_i_am_pregnant));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, () -> {
            setResult(RESULT_CANCELED);
            AnimationUtils.finish(this);
        });
        viewStartNow = findViewById(R.id.btn_start_now);
        tvYourDueDate = findViewById(R.id.tv_your_due_date);
        tvYourPregnancy = findViewById(R.id.tv_your_pregnancy);
        tvBirthCountdown = findViewById(R.id.tv_birth_countdown);
        viewStartNow.setOnClickListener(this);


    }

    @Override
    public void initData() {
        dueDate = getIntent().getLongExtra("pregnant_due_date", 0);
        lastPeriodDate = getIntent().getLongExtra("pregnant_last_period_date", 0);
        tvYourDueDate.setText(getResources().getString(R.string.profile_pregnancy_your_due_date)
                + "\n" + DateUtil.formatTimestampUS(new Date(dueDate), DateUtil.FROMAT_MMMDDYYYY));

        String preg = getString(R.string.profile_pregnancy_a8b904b5);
        String birth = getString(R.string.profile_pregnancy_p3ce6309);

        // Today goes to a day string and back through DateUtil, and progress is counted from the
        // last period date to that value.
        tvYourPregnancy.setText(getFormatSpannableString(getText(preg),  CommonDateUtil.formatPregnancyDate(this, new Date(lastPeriodDate), DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())))
        ));


        // The countdown runs from the same day-level today to the due date, so both lines use one
        // reference day.
        tvBirthCountdown.setText(getFormatSpannableString(getText(birth),
                CommonDateUtil.formatPregnancyCountdown(PregnantDueDateShowActivity.this, DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())), new Date(dueDate))
        ));
    }

    /**
     * Grey covers the label and purple covers the value; for prefix "Due:" (length 4) and fix "12
     * days" (length 7) the spans are 0..4 and 4..11.
     */
    private SpannableString getFormatSpannableString(String prefix, String fix) {

        SpannableString spannableString = new SpannableString(prefix + fix);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.profile_999999));
        spannableString.setSpan(colorSpan, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.profile_9559A4));
        spannableString.setSpan(colorSpan2, prefix.length(), prefix.length() + fix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps the text up to and including the first colon, so "Countdown: x" becomes "Countdown:";
     * empty text, or text whose colon is its last character, comes back unchanged.
     */
    private String getText(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        int index = s.indexOf(":");
        if (index + 1 >= s.length()) {

            return s;
        }
        return s.substring(0, index + 1);
    }


    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("I am Pregnant show date");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start_now) {
            TrackerUtils.trackEvent("Status/Pregnant/StartNow");

            PregnancyInfo pregnancyInfo = new PregnancyInfo();
            pregnancyInfo.setUser_id(MemData.userId);
            // PregnancyInfo stores seconds, so 1700000000000 ms becomes 1700000000.
            pregnancyInfo.setLast_menstrual_period_datetime(lastPeriodDate/1000);
            pregnancyInfo.setState_datetime(dueDate/1000);
           // A due date on or before today's day value is saved with state 3, which
           // PregnantEditRecordAct shows as the baby-was-born status.
           if (dueDate <= DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(new Date())).getTime()){
               pregnancyInfo.setState(3);
            }
            // Action 1 adds a record; PregnantEditRecordAct uses 2 when it edits an existing one.
            presenter.updatePregnancyInfo(1, pregnancyInfo);
            AppLog.d("add pregnancy " + DateUtil.getTimeStr(pregnancyInfo.getLast_menstrual_period_datetime()) +
                    "-" + DateUtil.getTimeStr(pregnancyInfo.getState_datetime()));
            setResult(RESULT_OK);
            finish();

        }
    }


    @Override
    public void onFailed(String msg) {
        showTipsDialog(msg);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void setData(PregnancyInfo pregnancyInfo) {
        presenter.loadData();
    }




    /**
     * Once isFinishing is true, for example after onClick has called finish, an error from
     * onFailed produces no dialog.
     */
    private void showTipsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this)
                .showErrorDlg(message);
    }
}
