/*
 * Lets the user say how the current pregnancy ended by choosing one of three check boxes, then
 * either deletes the record or opens a screen to pick a date. The presenter's loadData hands the
 * record to setData, which stores it in lastPregnancyInfo; Next refuses to act and shows an error
 * dialog while that is still null. For a birth or a loss, the chosen date comes back through
 * onActivityResult. There the record's state and state time (in seconds) are set and passed to the
 * presenter, and the screen then returns RESULT_OK and closes. Deleting first asks for
 * confirmation and, once confirmed, ends the same way.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.PregnancyContract;
import taltedex.eh.com.profile.presenter.PregnancyPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class PregnantEndActivity extends MvpActivity<PregnancyContract.Presenter> implements View.OnClickListener, PregnancyContract.PregnancyView {

    /**
     * Values held by checkPosition. Each one matches one check box and picks the branch that runs
     * when Next is pressed.
     */
    public static final int LOGGEDINCORRECTLY = 1;
    public static final int BABYWASBORN = 2;
    public static final int MISCARRIAGE = 3;

    private CheckBox cbLoggedIncorrectly, cbBabyWasBorn, cbMiscarriage;
    private View viewNext;
    /**
     * Stays zero until a box is clicked, so pressing Next with nothing chosen falls to the default
     * branch and does nothing.
     */
    private int checkPosition;
    /**
     * Only setData assigns this, so it stays null until the presenter has delivered a record;
     * every Next action checks for that.
     */
    private PregnancyInfo lastPregnancyInfo;

    /**
     * Does nothing while the activity is finishing, so no dialog is opened on a window that is
     * closing.
     */
    private void showTipsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this).showErrorDlg(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_pregnant_end;
    }

    @Override
    protected PregnancyContract.Presenter createPresenter() {
        return new PregnancyPresenter();
    }

    @Override
    public void initData() {
        // Starts the load whose result arrives in setData; until it does, Next only shows the data
        // error.
        presenter.loadData();
    }

    @Override
    public void initView() {
        this.setTitle(this.getResources().getString(R.string.profile_pregnancy_change_status));
        this.setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        this.setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(PregnantEndActivity.this);
            }
        });

        cbLoggedIncorrectly = findViewById(R.id.cb_logged_incorrectly);
        cbBabyWasBorn = (CheckBox) findViewById(R.id.cb_baby_was_born);
        cbMiscarriage = (CheckBox) findViewById(R.id.cb_miscarriage);
        viewNext = findViewById(R.id.btn_next);

        cbLoggedIncorrectly.setOnClickListener(this);
        cbBabyWasBorn.setOnClickListener(this);
        cbMiscarriage.setOnClickListener(this);
        viewNext.setOnClickListener(this);
    }

    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Change Status");
    }

    /**
     * Makes the three boxes act as one choice: every click re-checks only the box that matches
     * checkPosition. This also undoes the box's own toggle, so clicking a box that is already
     * checked leaves it checked.
     */
    private void switchStatus() {
        cbLoggedIncorrectly.setChecked(checkPosition == LOGGEDINCORRECTLY);
        cbBabyWasBorn.setChecked(checkPosition == BABYWASBORN);
        cbMiscarriage.setChecked(checkPosition == MISCARRIAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed with back or cancel leaves the record untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 20002: {
                // The child screen returns milliseconds and the record stores seconds, so
                // 1,700,000,000,000 ms is stored as 1,700,000,000.
                long timestamp = data.getLongExtra("birth_date", 0);
                lastPregnancyInfo.setState(3);
                lastPregnancyInfo.setState_datetime(timestamp / 1000);
                presenter.updatePregnancyInfo(BABYWASBORN, lastPregnancyInfo);
                AppLog.d("birth pregnancy" + " " + DateUtil.getTimeStr(lastPregnancyInfo.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(lastPregnancyInfo.getState_datetime()));
                // The screen tells its caller the record changed and closes right after handing
                // the record over. onSuccess and onFailed do nothing here, so a presenter failure
                // is not shown.
                setResult(RESULT_OK);
                finish();
                break;
            }
            case 20003: {
                long timestamp = data.getLongExtra("end_date", 0);
                // The state time is stored one day before the selected end date.
                lastPregnancyInfo.setState(2);
                // 86400 is the number of seconds in a day. For example, 1,700,000,000,000 ms
                // becomes 1,700,000,000 − 86,400 = 1,699,913,600.
                lastPregnancyInfo.setState_datetime(timestamp / 1000 - 86400);
                presenter.updatePregnancyInfo(BABYWASBORN, lastPregnancyInfo);
                AppLog.d("end pregnancy" + " " + DateUtil.getTimeStr(lastPregnancyInfo.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(lastPregnancyInfo.getState_datetime()));
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_logged_incorrectly) {
            checkPosition = LOGGEDINCORRECTLY;
            switchStatus();
        } else if (id == R.id.cb_baby_was_born) {
            checkPosition = BABYWASBORN;
            switchStatus();
        } else if (id == R.id.cb_miscarriage) {
            checkPosition = MISCARRIAGE;
            switchStatus();
        } else if (id == R.id.btn_next) {
            // Every branch below reads lastPregnancyInfo, so this check must stay ahead of the
            // switch.
            if (lastPregnancyInfo == null) {
                showTipsDialog(getResources().getString(R.string.pregnancy_pregnancy_data_error));
                return;
            }
            Intent it;
            switch (checkPosition) {
                case LOGGEDINCORRECTLY: {
                    // Deleting needs confirmation. Only the positive button deletes and closes;
                    // the empty negative handler and a cancel leave this screen open with the
                    // choice unchanged.
                    new AlertDialog(this).builder()
                            .setMsg(getString(R.string.profile_pregnancy_gdfd4456))
                            .setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.deletePregnancyInfo(lastPregnancyInfo);
                                    AppLog.d("delete pregnancy" + " " + DateUtil.getTimeStr(lastPregnancyInfo.getLast_menstrual_period_datetime()) + "-" + DateUtil.getTimeStr(lastPregnancyInfo.getState_datetime()));
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setCancelable(true)
                            .show();
                    break;
                }
                case BABYWASBORN: {
                    it = new Intent(this, PregnantEndBornActivity.class);
                    // Request codes 20002 and 20003 link each child screen's result to its
                    // matching case in onActivityResult.
                    startActivityForResult(it, 20002);
                    break;
                }
                case MISCARRIAGE: {
                    it = new Intent(this, PregnantEndLossActivity.class);
                    startActivityForResult(it, 20003);
                    break;
                }
                default:
                    break;
            }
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
