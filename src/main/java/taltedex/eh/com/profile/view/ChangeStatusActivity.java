/*
 * Screen where the user picks one of three modes (0 pregnant, 1 trying to conceive, 2 tracking the
 * cycle) and keeps the server goal status in step. On each onStart it asks the presenter for the
 * current pregnancy record, and setData works out the highlighted mode from that record or from
 * the stored goal status. Taps go through switchStatus, which either opens a Flutter page and
 * waits for its result or event, or, between modes 1 and 2, puts the new goal status at once.
 * initData fetches the goal status to decide whether the cycle card shows, and switches to an
 * error view if the request fails.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.GoalStatus;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.CorrectDataUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackPregnantSuccessMsg;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.contract.PregnancyContract;
import taltedex.eh.com.profile.presenter.PregnancyPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

@Route(path = "/profile/ChangeStatusActivity")
public class ChangeStatusActivity extends MvpActivity<PregnancyContract.Presenter> implements View.OnClickListener, PregnancyContract.PregnancyView {

    private View content;
    private View error;

    private View bgPregnant;
    private View bgConceive;
    private View bgCycle;
    private ImageView mCbPregnant;
    private ImageView mCbConceive;
    private ImageView mCbCycle;
    private TextView tvEditRecord;
    private TextView tv_i_am_pregnant;
    private TextView tv_try_to_conceive;
    private TextView tv_cycle;
    private PregnancyInfo lastPregnancyInfo;
    private CardView cardPregnant;
    private CardView cardConceive;
    private CardView cardCycle;
    /**
     * Mode currently shown as selected (0, 1 or 2), set by setData and by direct switches between
     * modes 1 and 2.
     */
    private int currentMode = 0;
    /**
     * Mode last tapped; it is sent to the server when a TrackPregnantSuccessMsg arrives.
     */
    private int changeMode = 0;

    @Override
    protected PregnancyContract.Presenter createPresenter() {
        return new PregnancyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_change_status1;
    }

    @Override
    protected void sendScreenAnalytics(Bundle savedInstanceState) {
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Change Status");
    }

    @Override
    public void initData() {
        showLoadingDialog();
        ServerApi.execute(ServerApi.apiService().getGoalStatus(), new HttpObserver<GoalStatus>() {
            @Override
            public void onSuccess(GoalStatus status) {
                dismissLoadingDialog();
                // The cycle card shows if either flag is set; the content replaces the error view
                // only after a successful reply.
                if (status.trackCycleEnable || status.selectedTrackCycle) {
                    cardCycle.setVisibility(View.VISIBLE);
                } else {
                    cardCycle.setVisibility(View.GONE);
                }
                content.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                // On a server error the content is hidden behind the error view, and a tap on
                // ll_again calls initData again.
                dismissLoadingDialog();
                content.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        TrackerUtils.trackEvent("ChangeMode/PV");
        setTitle(getResources().getString(R.string.profile_pregnancy_change_status));
        setTitleColor(getResources().getColor(R.color.util_333333));
        applyToolbarColor(Color.WHITE, true);
        setNavigationIcon(R.drawable.ic_back_black, () -> {
            AnimationUtils.finish(ChangeStatusActivity.this);
            TrackerUtils.trackEvent("ChangeMode/Back");
        });

        content = findViewById(R.id.ll_content);
        error = findViewById(R.id.lay_error_view);
        mCbPregnant = findViewById(R.id.cb_i_am_pregnant);
        mCbCycle = findViewById(R.id.cb_track_my_cycle);

        bgPregnant = findViewById(R.id.cl_first);
        bgConceive = findViewById(R.id.rl_try_to_conceive);
        bgCycle = findViewById(R.id.rl_track_my_cycle);
        mCbConceive = findViewById(R.id.cb_try_to_conceive);
        tv_i_am_pregnant = findViewById(R.id.tv_i_am_pregnant);
        tv_try_to_conceive = findViewById(R.id.tv_try_to_conceive);
        tv_cycle = findViewById(R.id.tv_track_my_cycle);
        cardPregnant = findViewById(R.id.cd_first);
        cardConceive = findViewById(R.id.iv_try_to_conceive);
        cardCycle = findViewById(R.id.cd_track_my_cycle);

        tvEditRecord = findViewById(R.id.tv_edit_record);

        tvEditRecord.setOnClickListener(this);
        cardPregnant.setOnClickListener(this);
        cardConceive.setOnClickListener(this);
        cardCycle.setOnClickListener(this);

        findViewById(R.id.ll_again).setOnClickListener(view -> initData());

        CorrectDataUtils.getInstance().checkPregnancyData(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Codes 20001 and 20002 pass RESULT_OK back and close the screen; 20003 only records
        // RESULT_OK and keeps the screen open.
        switch (requestCode) {
            case 20001:
            case 20002:
                setResult(RESULT_OK);
                AnimationUtils.finish(this);
                break;
            case 20003:
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cd_first) {
            switchStatus(0);
            TrackerUtils.trackEvent("ChangeMode/Pregnant");
        } else if (id == R.id.iv_try_to_conceive) {
            switchStatus(1);
            TrackerUtils.trackEvent("ChangeMode/TTC");
        } else if (id == R.id.cd_track_my_cycle) {
            switchStatus(2);
            TrackerUtils.trackEvent("ChangeMode/TrackCycle");
        } else if (id == R.id.tv_edit_record) {
            // Marks that the record editor was opened, so the next setData may push a changed mode
            // to the server.
            isEditClick = true;
            FlutterPage.openFlutterPage("/pregnant/history").navigation(this);
        }
    }

    /**
     * Tapping the mode that is already current does nothing. Example: from mode 1, tapping
     * pregnant (0) opens the due-date chooser. From mode 0, tapping 1 or 2 opens the change-status
     * page. From mode 1, tapping 2 sets currentMode to 2, puts it to the server and redraws
     * through setData(null).
     */
    private void switchStatus(int targetMode) {
        if (targetMode == currentMode) {
            return;
        }
        // The checkboxes show the target at once; when the activity starts again, onStart reloads
        // the data and setData resets them to the actual mode.
        mCbPregnant.setSelected(targetMode == 0);
        mCbConceive.setSelected(targetMode == 1);
        mCbCycle.setSelected(targetMode == 2);
        this.changeMode = targetMode;
        Postcard postcard;
        if (targetMode == 0) {
            postcard = FlutterPage.openFlutterPage("/pregnant/track/choose/due").withString("fromType", "0");
        } else if (currentMode == 0) {
            postcard = FlutterPage.openFlutterPage("/pregnant/changestatus");
        } else {
            currentMode = targetMode;
            ServerApi.putGoalStatus(currentMode);
            // setData(null) works out currentMode again from the goal status stored in UserInfoSp:
            // a value of 1 gives mode 1, and any other value gives mode 2.
            setData(null);
            return;
        }
        postcard.navigation(this);
    }

    @Override
    public void setData(PregnancyInfo pregnancyInfo) {
        this.lastPregnancyInfo = pregnancyInfo;
        int old = currentMode;
        if (pregnancyInfo == null) {
            //选middle
            if (UserInfoSp.getInstance().getGoalStatus() == 1) {
                currentMode = 1;
                normalState(bgCycle, cardCycle, tv_cycle);
                selectState(bgConceive, cardConceive, tv_try_to_conceive);
            } else {
                currentMode = 2;
                selectState(bgCycle, cardCycle, tv_cycle);
                normalState(bgConceive, cardConceive, tv_try_to_conceive);
            }
            normalState(bgPregnant, cardPregnant, tv_i_am_pregnant);
        } else {
            //选孕期状态
            currentMode = 0;
            normalState(bgConceive, cardConceive, tv_try_to_conceive);
            normalState(bgCycle, cardCycle, tv_cycle);
            selectState(bgPregnant, cardPregnant, tv_i_am_pregnant);
        }
        mCbPregnant.setSelected(currentMode == 0);
        mCbConceive.setSelected(currentMode == 1);
        mCbCycle.setSelected(currentMode == 2);

        // The new mode is put to the server only after the record editor was opened, and only when
        // the derived mode differs from the previous one. The flag is cleared on every call either
        // way.
        if(isEditClick && currentMode != old) {
            ServerApi.putGoalStatus(currentMode);
        }
        isEditClick = false;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        showTipsDialog(msg);
    }

    /**
     * Unselected look: no background, elevation 20 and a gray title.
     */
    private void normalState(View bg, CardView cardView, TextView title) {
        bg.setBackgroundResource(0);
        cardView.setCardElevation(20);
        title.setTextColor(getResources().getColor(R.color.util_gray_383838));
    }

    private void selectState(View bg, CardView cardView, TextView title) {
        bg.setBackgroundResource(R.drawable.profile_change_state_select);
        cardView.setCardElevation(0);
        title.setTextColor(getResources().getColor(R.color.profile_9559A4));
    }

    /**
     * 提示弹出框
     *
     * @param resultString
     */
    private void showTipsDialog(String resultString) {
        // No dialog is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.showErrorDlg(resultString);
    }

    private boolean isEditClick = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, including returns from the Flutter pages, so the selection
        // follows the saved records.
        presenter.loadData();
    }

    /**
     * Called through the event bus when pregnancy tracking succeeds. The tapped mode is put to the
     * server, RESULT_OK is set and the screen closes.
     */
    @Subcriber
    public void onReciceTrackPregnantSuccess(TrackPregnantSuccessMsg msg) {
        ServerApi.putGoalStatus(changeMode);
        setResult(RESULT_OK);
        AnimationUtils.finish(ChangeStatusActivity.this);
    }

}
