/*
 * A screen for adding or editing one custom medicine, which it saves first to the server and then
 * to the local database. onPageCreated loads the picker labels, then initData picks the mode from
 * the intent's adapterPosition, then initUIView fills the form. The type and number dialogs keep
 * the chosen indexes in fields. Save builds a MyMedicineRecord, sends it, and only on success
 * builds the matching MedicineInfo, hands it to the presenter and finishes with RESULT_OK. The
 * reminder list is shared by the time-string helpers and the two swipe callbacks.
 */
package taltedex.eh.com.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.enums.MedicineType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.bean.PillReminderBean;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.presenter.MedicinePresenter;
import taltedex.eh.com.home.utils.PillPickerUtils1;
import taltedex.eh.com.home.view.dialog.PillNumberDialog;
import taltedex.eh.com.home.view.dialog.PillTimeDialog;
import taltedex.eh.com.home.view.dialog.PillTypeDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 药丸
 */

public class MedicationPillActivity extends TopBarBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,MedicineContract.View,SwipeMenuItemClickListener, SwipeItemClickListener{
    /**
     * Index i holds i comma-separated times, and index 0 holds an empty string. For example,
     * REMINDER[2] is "8:00,15:00".
     */
    private String[] REMINDER = new String[]{"", "8:00", "8:00,15:00", "8:00,12:00,15:00", "8:00,12:00,15:00,18:00"
            , "8:00,12:00,15:00,18:00,21:00", "8:00,12:00,15:00,18:00,21:00,23:00"};

    /**
     * Views are bound in initUIView, so any code that touches them must run after it.
     */
    private TextView tvType, tvNumber, tvSave, tvCancel;
    private EditText etName;

    /**
     * Holds a 0-based index into TYPE. The dialog reports a 1-based position, and onSave subtracts
     * one from it.
     */
    private int medicineType = 0;
    /**
     * Holds a 0-based index into NUMBER. In edit mode it is set from the record's stored intake
     * number.
     */
    private int intakeNumber = 0;
    /**
     * 1 means add and 2 means edit. Both record builders return null for any other value.
     */
    private int editType;
    /**
     * A value of -1, the default when the intent has no extra, selects add mode. Any other value
     * selects edit mode.
     */
    private int adapterPosition;
    private boolean isReminder = false;
    private String[] NUMBER,TYPE;
    //药物
    private MyMedicineRecord myMedicineRecord;
    /**
     * Stays null until getReminderList builds it. getReminderStr treats a null or empty list as
     * having no reminder times.
     */
    private List<PillReminderBean> reminderList;
    private List<MedicineInfo> medicineInfosList = new ArrayList<>();
    private MedicinePresenter medicinePresenter;

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_medication_pill1;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        medicinePresenter=new MedicinePresenter(this);
        setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_add_medication));
        setToolbarWhite();

        // The labels must be loaded before initUIView, which indexes TYPE and NUMBER with the
        // current selections. initData must also run before initUIView, which reads the record and
        // adapterPosition.
        NUMBER = PillPickerUtils1.getNumber(this);
        TYPE = PillPickerUtils1.getDrugs(this);
        initData();
        initUIView();

        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Medication Pill");
    }
    private void initData(){
        // May be null in add mode. In edit mode initUIView reads it without a null check.
        myMedicineRecord = (MyMedicineRecord) this.getIntent().getSerializableExtra("medicine");
        adapterPosition =this.getIntent().getIntExtra("adapterPosition", -1);
        if(adapterPosition!=-1){
            //修改
            medicineInfosList= MemData.getMedicineInfoList();
            editType=2;
            setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_edit));
        }else{
            //添加
            editType=1;
        }
    }
    /**
     * Add mode builds a new row under the medicine id just sent to the server. Edit mode loads the
     * stored row by the record's medicine id and overwrites its fields. Returns null when no row
     * matches or editType is neither 1 nor 2.
     */
    private MedicineInfo initLocalMedicineBean() {
        if(editType==1){
            MedicineInfo medicineInfo = new MedicineInfo();
            medicineInfo.setUserId(MemData.userId);
            medicineInfo.setType(medicineType);
            medicineInfo.setIntakeNumber(intakeNumber);
            medicineInfo.setName(etName.getText().toString().trim());
            medicineInfo.setReminder(isReminder);
            medicineInfo.setReminderTime(getReminderStr());
            medicineInfo.setDeleted(0);
            // Within updateMedicineInfo, myMedicineRecord has already been replaced by the record
            // that was sent, so this row gets the same UUID the server received.
            medicineInfo.setMedicineId(myMedicineRecord.getMedicineId());
            medicineInfo.setSyncType(1);
            return medicineInfo;
        }else if(editType==2){
            if(myMedicineRecord!=null){
                // Looks up the local row by medicine id and only the first match is updated. If
                // there is no match, the method falls through and returns null.
                List<MedicineInfo> list = DBManager.getDaoInstance().getMedicineInfoDao().queryBuilder().where(MedicineInfoDao.Properties.MedicineId.eq(myMedicineRecord.getMedicineId())).list();
                if(list!=null&&list.size()>0){
                    MedicineInfo medicineInfo=list.get(0);
                    medicineInfo.setUserId(MemData.userId);
                    medicineInfo.setType(medicineType);
                    medicineInfo.setIntakeNumber(intakeNumber);
                    medicineInfo.setName(etName.getText().toString().trim());
                    medicineInfo.setReminder(isReminder);
                    medicineInfo.setReminderTime(getReminderStr());
                    medicineInfo.setDeleted(0);
                    medicineInfo.setSyncType(1);
                    return medicineInfo;
                }
            }
        }
        return null;
    }
    /**
     * Builds the request body from the form. Add mode always makes a new record with a fresh UUID.
     * Edit mode updates the record from the intent in place, so its id is kept. Both modes mark
     * the record as not deleted and "Custom".
     */
    private MyMedicineRecord initMyMedicineRecord() {
        // The conversion result is null-checked, and a null type is sent as an empty string.
        MedicineType type = MedicineType.valueOf(medicineType);
        if(editType==1){
            MyMedicineRecord myMedicineRecord = new MyMedicineRecord();
            myMedicineRecord.setType(type!=null ? type.toString() : "");
            myMedicineRecord.setIntakeNumber(intakeNumber);
            myMedicineRecord.setName(etName.getText().toString().trim());
            myMedicineRecord.setReminder(isReminder);
            myMedicineRecord.setReminderTime(getReminderStr());
            myMedicineRecord.setMedicineId(UUID.randomUUID().toString());
            myMedicineRecord.setDeleted(false);
            myMedicineRecord.setCategory("Custom");

            return myMedicineRecord;
        }else if(editType==2) {
            // If edit mode has no record from the intent, a new record with a new UUID is created
            // here. The original record is never reused in that case.
            if(myMedicineRecord == null){
                myMedicineRecord = new MyMedicineRecord();
                myMedicineRecord.setMedicineId(UUID.randomUUID().toString());

            }
            myMedicineRecord.setType(type!=null ? type.toString() : "");
            myMedicineRecord.setIntakeNumber(intakeNumber);
            myMedicineRecord.setName(etName.getText().toString().trim());
            myMedicineRecord.setReminder(isReminder);
            myMedicineRecord.setReminderTime(getReminderStr());
            myMedicineRecord.setDeleted(false);
            myMedicineRecord.setCategory("Custom");

            return myMedicineRecord;
        }
        return null;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
    }

    /**
     * @param code  String[push_time] 如 ：8:00，12:00 ，和提醒时间一致
     */
    private List<PillReminderBean> getReminderList(String code) {
        // Turns the string into one bean per time. For example, "15:00,8:00" gives two beans
        // titled Time 1 and Time 2 in input order.
        String[] codeSet = code.split(",");
        reminderList = new ArrayList<>();
        for (int i = 0; i < codeSet.length; i++) {
            PillReminderBean pillReminderBean = new PillReminderBean();
            pillReminderBean.setTitle(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_time) + " " + (i+1));
            pillReminderBean.setTimeStr(codeSet[i]);
            reminderList.add(pillReminderBean);
        }
        // Sorts the beans into ascending clock order, using DateUtil's conversion of each "H:mm"
        // string to a long.
        Collections.sort(reminderList, new Comparator<PillReminderBean>() {
                    @Override
                    public int compare(PillReminderBean o1, PillReminderBean o2) {
                        if (DateUtil.dateHm2Long(o1.getTimeStr()) > DateUtil.dateHm2Long(o2.getTimeStr())) {
                            return 1;
                        }
                        return -1;
                    }
                }
        );
        // Titles are rewritten after sorting so the numbers follow time order. With "15:00,8:00",
        // 8:00 becomes Time 1 and 15:00 becomes Time 2.
        for(int i=0;i<reminderList.size();i++){
            reminderList.get(i).setTitle(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_time) + " "  + (i+1));
        }

        return reminderList;
    }

    private String getReminderStr(){
        String listStr = "";
        if (reminderList == null || reminderList.size() == 0) {
            return listStr;
        }
        // Walks the list from last to first and puts a comma after every entry except index 0. A
        // list sorted as [8:00, 15:00] therefore yields "15:00,8:00".
        for (int i = reminderList.size() - 1; i >= 0; i--) {
            if (i == 0) {
                listStr += reminderList.get(i).getTimeStr();
            }else{
                listStr += reminderList.get(i).getTimeStr()+",";
            }

        }
        return listStr;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.id.rl_type) {
            PillTypeDialog pillTypeDialog = new PillTypeDialog(this, medicineType).builder().setCanceledOnTouchOutside(true);
            pillTypeDialog.setOnSave(new PillTypeDialog.OnSaveClickListener() {
                @Override
                public void onSave(int pos) {
                    // The dialog position is 1-based. For example, pos 1 selects TYPE[0], which is
                    // also the unselected look because setSelected gets false.
                    medicineType = pos-1;
                    tvType.setText(TYPE[medicineType]);
                    tvType.setSelected(pos > 0);//选中后背景透明
                }
            }).show();
        } else if (id == AppResources.id.rl_number) {
            // Works like the type picker: pos - 1 becomes the index into NUMBER, and the view is
            // marked selected only when pos is above 0.
            PillNumberDialog pillNumberDialog = new PillNumberDialog(this, intakeNumber).builder().setCanceledOnTouchOutside(true);
            pillNumberDialog.setOnSave(new PillNumberDialog.OnSaveClickListener() {
                @Override
                public void onSave(int pos) {
                    intakeNumber = pos-1;
                    tvNumber.setSelected(pos > 0);//选中后背景透明
                    tvNumber.setText(NUMBER[intakeNumber]);
                    if(editType==1){
                        String reminderTimes = REMINDER[intakeNumber];
                    }
                }
            }).show();
        } else if (id == AppResources.id.tv_save) {

            String name = etName.getText().toString().trim();

            // Saving needs a non-blank trimmed name. The save button is also disabled while the
            // field is empty, but a name made only of spaces still enables it.
            if (name != null && name.length() > 0) {
                updateMedicineInfo();
            }

        } else if (id == AppResources.id.tv_cancel) {
            // Cancel leaves without touching the server or the database and without setting a
            // result.
            finish();
        }
    }


    private void initUIView() {
        // Wires the form, then decides whether the name can be edited, then fills the fields for
        // the current mode.
        etName = findViewById(AppResources.id.et_name);
        findViewById(AppResources.id.rl_type).setOnClickListener(this);
        findViewById(AppResources.id.rl_number).setOnClickListener(this);
        tvType = this.findViewById(AppResources.id.tv_type);
        tvNumber = this.findViewById(AppResources.id.tv_number);
        tvSave = this.findViewById(AppResources.id.tv_save);
        tvCancel = this.findViewById(AppResources.id.tv_cancel);
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        etName.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the save button in step with the text as it is typed, including the
                // setText call in edit mode below.
                super.onTextChanged(s, start, before, count);
                //判断非空
                tvSave.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // The name can be edited only when there is no record or the record's category is
        // "Custom". Other records lock the field, including focus.
        if (myMedicineRecord == null) {
            etName.setEnabled(true);
            etName.setClickable(true);
        } else {
            if ("Custom".equals(myMedicineRecord.getCategory())) {
                etName.setEnabled(true);
                etName.setClickable(true);
            } else {
                etName.setEnabled(false);
                etName.setClickable(false);
                etName.setFocusable(false);
            }
        }

        // Edit mode fills the form from the record. An empty type maps to index 0. Any other value
        // is converted by name to a MedicineType, whose id is then used as the TYPE index.
        if (adapterPosition != -1) {
            String medicineType_ = myMedicineRecord.getType();
            if (TextUtils.isEmpty(medicineType_)) {
                medicineType = 0;
            } else {
                medicineType = MedicineType.valueOf(medicineType_).getId();
            }
            intakeNumber = myMedicineRecord.getIntakeNumber();
            etName.setText(myMedicineRecord.getName());
            tvType.setText(TYPE[medicineType]);
            // The stored intake number is used directly as the NUMBER index, so it must fall
            // within that array.
            tvNumber.setText(NUMBER[myMedicineRecord.getIntakeNumber()]);
            if (myMedicineRecord.getReminderTime() == null || myMedicineRecord.getReminderTime().length() <= 0) {
                String reminderTimes = REMINDER[2];
            }
        } else {
            // Add mode shows a hint and the labels for the default selections, which are TYPE[0]
            // and NUMBER[0].
            etName.setHint(com.taltedex.taltedex.common.biz.AppResources.string.common_medication_name);
            tvType.setText(TYPE[medicineType]);
            tvNumber.setText(NUMBER[intakeNumber]);
            String reminderTimes = REMINDER[2];
        }
        // 选中时，按钮背景透明
        tvType.setSelected(medicineType > 0);
        // A view shows as selected only when its index is above 0.
        tvNumber.setSelected(intakeNumber > 0);
        etName.requestFocus();
        // Sets the starting state of the save button, which the watcher updates only when the text
        // changes.
        tvSave.setEnabled(!TextUtils.isEmpty(etName.getText()));
    }



    public void updateMedicineInfo() {
        showLoadingDialog();
        // The built record replaces the field, so the success callback and initLocalMedicineBean
        // both read the record that was sent.
        myMedicineRecord = initMyMedicineRecord();
        ServerApi.updateMyCustomMedicine(myMedicineRecord, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String code, ApiErrorResponse errEntity) {
                AppLog.d("修改自定义药品失败");
                dismissLoadingDialog();
                // A server error keeps the screen open, and nothing is written locally.
                Toast.makeText(MedicationPillActivity.this, errEntity.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(RespEmpty resp) {
                AppLog.d("修改自定义药品成功");
                // Sends an analytics event with whether this was an edit and which type string was
                // sent.
                MedicationListActivity.trackMedicationLibrarySaveV2(
                        editType==2,
                        myMedicineRecord!=null ? myMedicineRecord.getType() : null
                );
                // The local write happens only after the server accepts the record. In edit mode
                // the presenter may receive null when no stored row matches the medicine id.
                dismissLoadingDialog();
                /***********数据库操作 start************/
                medicinePresenter.onSaveMedicineInfo(initLocalMedicineBean(),editType);

                /***********数据库操作 end************/
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only rows with a non-empty time open the picker. The picked time overwrites that row in
        // place, and the list is not sorted again.
        if (!TextUtils.isEmpty(reminderList.get(position).getTimeStr())) {
            PillTimeDialog pillTimeDialog = new PillTimeDialog(this, reminderList.get(position).getTimeStr()).builder().setCanceledOnTouchOutside(true);
            pillTimeDialog.setOnSave(new PillTimeDialog.OnSaveClickListener() {
                @Override
                public void onSave(String pos) {
                    reminderList.get(position).setTimeStr(pos);
                }
            }).show();
        }

    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        final int position = menuBridge.getAdapterPosition();
        // Only direction -1 asks for confirmation to delete. The position is captured before the
        // dialog opens, and confirming removes that reminder from the list, while cancel does
        // nothing.
        if (direction == -1) {
            new AlertDialog(this).builder()
                    .setTitle(getResources().getString(AppResources.string.home_delete_this_reminder))
                    .setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reminderList.remove(position);
                }
            }).show();
        }
    }
}
