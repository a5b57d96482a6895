/*
 * Lets the user create or edit a pregnancy record made of a last-period date, a due date and a
 * status, and saves it through DailyLogMiscarriagePresenter. When a PregnancyInfo arrives in the
 * intent, its second-based times become Dates and its numeric state becomes a status label;
 * otherwise every field starts empty. Each date pick is checked against the other date and today.
 * changeDueDate then narrows the status choices, and changeBtnBg enables Save only when all three
 * values are set. save rejects bad ordering and overlaps and maps the label to a state. It asks
 * for confirmation when an in-pregnancy span falls outside 251–293 days, and success writes the
 * record and posts RefreshPregnancyState.
 */
package taltedex.eh.com.profile.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPregnancyState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.presenter.DailyLogMiscarriagePresenter;
import taltedex.eh.com.profile.view.reminder.edit.dialog.SelectItemDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.CommonUpDownMessageDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

@Route(path = "/profile/PregnantEditRecordAct")
public class PregnantEditRecordAct extends TopBarBaseActivity {


    private TextView mTvDueDate;
    private TextView mTvPregnancyData;
    private TextView mtvStatus;
    private TextView mTvSave;

    /**
     * Both dates stay null until picked or loaded; save and success read them without null checks,
     * relying on changeBtnBg keeping Save disabled until both are set.
     */
    private Date dueDate;
    private Date pregnancyDate;
    /**
     * Holds the displayed label rather than a code; save compares it with the string resources to
     * get the state number.
     */
    private String selectStatus;

    /**
     * statusList always holds all three labels, while selectStatusList is what the status dialog
     * offers and is rebuilt by changeDueDate.
     */
    private List<String> statusList = new ArrayList<>();
    private List<String> selectStatusList = new ArrayList<>();
    private DailyLogMiscarriagePresenter presenter = new DailyLogMiscarriagePresenter();


    /**
     * Non-null means editing: it picks the title, action type 2, the id skipped in the conflict
     * check and the jump to the main screen after saving.
     */
    private PregnancyInfo editPregnancyInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_activity_pregnant_record;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        editPregnancyInfo = getIntent().getParcelableExtra("pregnancyInfo");
        setTitle(getString(editPregnancyInfo!=null? R.string.pregnant_edit_pregnancy: R.string.profile_reminder_edit_record));
        setToolbarColor(ContextCompat.getColor(this, R.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, () -> {
            setResult(RESULT_CANCELED);
            finish();
        });



        statusList.add(getString(R.string.pregnant_in_pregnancy));
        statusList.add(getString(R.string.profile_pregnancy_baby_was_born));
        statusList.add(getString(R.string.common_miscarriage));
        // Until a due date exists, all three statuses are offered.
        selectStatusList.addAll(statusList);

        mTvDueDate = findViewById(R.id.tv_due_date);
        mTvPregnancyData = findViewById(R.id.tv_pregnancy_date);
        mtvStatus = findViewById(R.id.tv_status);
        mTvSave = findViewById(R.id.tv_save);
        mTvDueDate.setOnClickListener(v -> showDatePickerDialog(true));
        mTvPregnancyData.setOnClickListener(v -> showDatePickerDialog(false));
        mtvStatus.setOnClickListener(v -> selectStatus());
        mTvSave.setOnClickListener(v -> save());
        // Runs before any value is set, so Save starts disabled.
        changeBtnBg();


        if (editPregnancyInfo!=null){

            // Stored times are in seconds, and Date needs milliseconds.
            // A miscarriage is stored one day before the chosen date, so that day is added back.
            dueDate=new Date((editPregnancyInfo.getState_datetime() + (editPregnancyInfo.getState() == 2 ? 60*60*24 : 0))*1000);
            pregnancyDate = new Date(editPregnancyInfo.getLast_menstrual_period_datetime()*1000);
            mTvPregnancyData.setText(DateUtil.formatTimestampUS(pregnancyDate, DateUtil.FROMAT_MMMDDYYYY));
            mTvDueDate.setText(DateUtil.formatTimestampUS(dueDate, DateUtil.FROMAT_MMMDDYYYY));
            // Stored states 1, 2 and 3 map to labels; any other value leaves selectStatus null,
            // and Save stays disabled until a status is picked.
            int status = editPregnancyInfo.getState();

            if (status == 1) {
                selectStatus = getString(R.string.pregnant_in_pregnancy);
            }
            if (status == 2) {
                selectStatus = getString(R.string.common_miscarriage);
            }
            if (status == 3) {
                selectStatus = getString(R.string.profile_pregnancy_baby_was_born);
            }
            mtvStatus.setText(selectStatus);
            // With isInit true the offered list is rebuilt for the loaded due date, but the loaded
            // status is kept even if it is not in that list, such as state 1 with a past due date.
            changeDueDate(true);
            changeBtnBg();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadRecord();
    }

    private void showDatePickerDialog(final boolean isDueDate) {

        // The picker opens on the date already chosen for that field, or on today when none is
        // set.
        Date defaultDate = null;
        if (isDueDate) {
            defaultDate = dueDate;
        } else {
            defaultDate = pregnancyDate;
        }
        if (defaultDate == null) {
            defaultDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate);
        DatePickerDialog dpTime = new DatePickerDialog(this)
                .builder();

        dpTime.setDone(getResources().getString(R.string.common_save), new DatePickerDialog.OnSelectDateListener() {
            @Override
            public void onSelectDate(Date date) {

                if (isDueDate) {
                    // The due date must be strictly after the last period date; the same day is
                    // rejected.
                    if (pregnancyDate != null && date.getTime() <= pregnancyDate.getTime()) {
                        showTipsDialog(getResources().getString(R.string.pregnant_wr48wqe));
                        return;
                    }
                    dueDate = date;
                    mTvDueDate.setText(DateUtil.formatTimestampUS(dueDate,DateUtil.FROMAT_MMMDDYYYY));
                } else {
                    // The last period date may not be later than the current moment, and it must
                    // come strictly before any chosen due date.
                    if (date.getTime() > new Date().getTime()) {
                        showTipsDialog(getResources().getString(R.string.pregnancy_egrej785));
                        return;
                    }
                    if (dueDate != null && date.getTime() >= dueDate.getTime()) {
                        showTipsDialog(getResources().getString(R.string.pregnant_wr48wqe));
                        return;
                    }
                    pregnancyDate = date;
                    mTvPregnancyData.setText(DateUtil.formatTimestampUS(pregnancyDate,DateUtil.FROMAT_MMMDDYYYY));
                }
                // setSaveAutoClose(false) keeps the picker open after a rejected date so the user
                // can choose again; only a valid date dismisses it.
                dpTime.dismiss();
                // A changed date can change which statuses are allowed, so the list is rebuilt and
                // a status that no longer fits is cleared.
                changeDueDate(false);
                changeBtnBg();
            }
        }).setSaveAutoClose(false).setYearMonthDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                .setCancel(getResources().getString(R.string.common_cancel), null);
        dpTime.show();

    }

    private void selectStatus() {
        new SelectItemDialog(this).setItems(selectStatusList).setTitle(getString(R.string.common_status))
                .setOnSelectDoneListener(new SelectItemDialog.onSelectDoneListener() {
                    @Override
                    public void onDone(DialogInterface dialog, String content) {
                        dialog.dismiss();
                        selectStatus = content;
                        mtvStatus.setText(content);
                        changeBtnBg();
                    }
                }).show();
    }

    private void changeBtnBg() {
        boolean isEnable = true;
        if (dueDate == null) {
            isEnable = false;
        } else if (pregnancyDate == null) {
            isEnable = false;
        } else if (TextUtils.isEmpty(selectStatus)) {
            isEnable = false;
        }
        mTvSave.setEnabled(isEnable);
    }


    /**
     * A due date tomorrow offers only in-pregnancy, and a due date yesterday offers born and
     * miscarriage. If in-pregnancy was chosen and the due date moves into the past, selectStatus
     * is cleared and the label returns to Select, which disables Save.
     */
    private void changeDueDate(boolean isInit) {
        selectStatusList.clear();
        if (dueDate != null) {
            if (dueDate.getTime() > new Date().getTime()) {
                selectStatusList.add(getString(R.string.pregnant_in_pregnancy));
            } else {
                selectStatusList.add(getString(R.string.profile_pregnancy_baby_was_born));
                selectStatusList.add(getString(R.string.common_miscarriage));
            }
        }
        // The list is empty only when no due date is set, and then all statuses are offered again.
        if (selectStatusList.isEmpty()) {
            selectStatusList.addAll(statusList);
        }
        if (selectStatus != null && !isInit && !selectStatusList.contains(selectStatus)) {
            selectStatus = null;
            mtvStatus.setText(R.string.common_select);
        }
    }


    private void save() {
        long startTime =pregnancyDate.getTime();
        long endTime = dueDate.getTime();
        // Equal dates are rejected along with reversed ones.
        if (startTime >= endTime) {
            showTipsDialog(getResources().getString(R.string.pregnant_wr48wqe));
            return;
        }
        //判断与其他的互斥
        String exceptId=null;
        // When editing, the record's own client unique id is passed so it does not count as
        // overlapping itself.
        if (editPregnancyInfo!=null){
            exceptId = editPregnancyInfo.getClient_unique_id();
        }
        // When the dates overlap, nothing is saved; the dialog's top button opens the pregnancy
        // history Flutter page.
        if (presenter.checkDateConflict(startTime, endTime,exceptId)) {
            new CommonUpDownMessageDialog(this).setCancelable(true)
                    .setMessage(getString(R.string.pregnant_jtf4a4s))
                    .setTopButtonText(getString(R.string.pregnant_view_pregnancy_history),view -> {
                        FlutterPage.openFlutterPage("/pregnant/history").navigation(this);
                    })
                    .setDownButtonText(getString(R.string.common_close))
                    .show();
            return;
        }


        // In-pregnancy maps to 1, born to 3 and miscarriage to 2; 0 remains only when the label
        // matches none of them.
        int status = TextUtils.equals(selectStatus, getString(R.string.pregnant_in_pregnancy)) ? 1 : 0;
        if (TextUtils.equals(selectStatus, getString(R.string.profile_pregnancy_baby_was_born))) {
            status = 3;
        }
        if (TextUtils.equals(selectStatus, getString(R.string.common_miscarriage))) {
            status = 2;
        }
        AppLog.d("status: " + status);
        AppLog.d("startTime: " + startTime + ", endTime: " + endTime);

        // Whole days, truncated: 280 days and 5 hours gives 280.
        int days = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
        // For in-pregnancy outside 251–293 days, the message shows whole weeks (245 days shows
        // 35). Only the top button goes on to success.
        if (status == 1 && (days < 251 || days > 293)) {
            // The lambda needs an effectively final copy of status.
            int finalStatus = status;
            new CommonUpDownMessageDialog(this).setCancelable(true)
                    .setMessage(String.format(getResources().getString(R.string.pregnant_tkydv45), ((days / 7) + "")))
                    .setTopButtonText(getResources().getString(R.string.common_ok),v->{
                        success(finalStatus);
                    })
                    .setDownButtonText(getResources().getString(R.string.pregnant_no_logged_incorrectly)).show();
        } else {
            success(status);
        }
    }

    private void showTipsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this)
                .showErrorDlg(message);
    }

    private void success(int status) {


        long startTime =pregnancyDate.getTime();
        long endTime = dueDate.getTime();
        // When editing, the passed-in object is updated in place, so its other fields such as the
        // client unique id are kept, and action 2 is sent; a new record uses action 1.
        PregnancyInfo pregnancyInfo = editPregnancyInfo;
        int actionType = 1;
        if (pregnancyInfo != null) {
            actionType = 2;
        }else{
            pregnancyInfo = new PregnancyInfo();
        }
        pregnancyInfo.setUser_id(MemData.userId);
        int offset= 0;
        // A miscarriage date is stored 86400 seconds earlier, so a chosen 1700000000 becomes
        // 1699913600; onPageCreated adds the day back.
        if (status==2){
            offset = 60*60*24;
        }
        pregnancyInfo.setState_datetime(endTime/1000 - offset);
        pregnancyInfo.setLast_menstrual_period_datetime(startTime/1000);
        pregnancyInfo.setState(status);
        presenter.updatePregnancyInfo(actionType, pregnancyInfo);
        MyToastUtils.showMyToast(getString(R.string.iui_saved_successfully));
        // Saving an in-pregnancy record, or saving any edit, opens the main screen through ARouter
        // before this screen finishes.
        if (status == 1 || editPregnancyInfo!=null) {
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }
        finish();
        // The refresh event is posted after finish() so subscribers reload the pregnancy state
        // just saved.
        EventBus.getDefault().post(new RefreshPregnancyState());
    }
}
