/*
 * Shows a bottom-sheet dialog that lists the user's medicines for one date and passes the records
 * the user ticks to a save callback. Call builder() first to find the views, wire the clicks and
 * create the Dialog, then optionally setOnSave, then show(dateStr). show() copies the medicine
 * list from MemData and marks a medicine as taken when a non-deleted record for that user and date
 * carries its id. It then hands both lists to MedicationNewAdapter, whose callback keeps
 * saveMedicineInfoList current. While shown, the instance is registered on EventBus so that a
 * RefreshMedicineMsg reloads the list, and every way of dismissing it unregisters it.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.adapter.medication.MedicationNewAdapter;
import taltedex.eh.com.home.view.MedicationListActivity;
import taltedex.eh.com.home.view.MedicationPillActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Save clicks reach onClick only until setOnSave replaces that listener, and onClick has no branch
 * for save.
 */
public class MedicationDialog implements View.OnClickListener {

    private Dialog dialog;
    private View contentView;

    private TextView tvTitle;
    // 有药物时的容器
    private LinearLayout llHaveData;
    private ImageView cancelBtn, ivAdd;
    private TextView addBtn, saveBtn, galleryBtn;
    private RecyclerView rvMed;
    private MedicationNewAdapter medicationNewAdapter;
    /**
     * Working copy of MemData's medicine list, refilled on every show and refresh;
     * initEatMedicineInfoList rewrites the taking flag of its entries.
     */
    private List<MedicineInfo> medicineInfoList = new ArrayList<>();
    /**
     * Records currently ticked in the adapter, replaced wholesale by the adapter callback and
     * handed by reference to OnSaveClickListener.onSave.
     */
    private List<MedicineRecord> saveMedicineInfoList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * True from show() until the first dismissal; it guards the EventBus unregister and makes
     * refresh events do nothing while the flag is false.
     */
    private boolean isShow = false;
    /**
     * Date from the last show(), reused when a refresh event reloads that day's records.
     */
    private String dateStr;
    private Context context;

    /**
     * Only inflates the layout and creates the loading dialog; views are looked up later in
     * builder(). Inflating with a null parent leaves contentView without layout params at this
     * point.
     */
    public MedicationDialog(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_medication, null);
        this.contentView = contentView;
        // Sends the Medication screen to analytics once per construction, not once per show.
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Medication");
    }

    public MedicationDialog builder() {
        tvTitle = contentView.findViewById(R.id.tv_med_title);
        llHaveData = contentView.findViewById(R.id.ll_have_data);
        addBtn = contentView.findViewById(R.id.add);
        cancelBtn = contentView.findViewById(R.id.cancel);
        saveBtn = contentView.findViewById(R.id.save);
        galleryBtn = contentView.findViewById(R.id.gallery);
        rvMed = contentView.findViewById(R.id.rv_med);
        ivAdd = contentView.findViewById(R.id.iv_add);
        addBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        galleryBtn.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        medicationNewAdapter = new MedicationNewAdapter(context, 1);
        rvMed.setAdapter(medicationNewAdapter);

        dialog = new Dialog(context, R.style.homeBottomDialog);
        // Covers dismissal by the back key or a touch outside, which bypass dismiss(). The isShow
        // check stops a second unregister when dismiss() has already cleared the flag and then
        // triggers this listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isShow) {
                    EventBus.getDefault().unregister(MedicationDialog.this);
                    isShow = false;
                }
            }
        });
        dialog.setContentView(contentView);
        // Read only after setContentView, which attaches the view with match-parent params; before
        // that getLayoutParams would return null. The width is then forced to the full screen
        // width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);
        }
        // The adapter reports the whole current selection on each change, so the list is cleared
        // and refilled rather than appended to; a null list leaves it empty.
        medicationNewAdapter.setCallback(new MedicationNewAdapter.Callback() {
            @Override
            public void getMedicationCheckList(List<MedicineRecord> recordList) {
                saveMedicineInfoList.clear();
                if (null != recordList) {
                    saveMedicineInfoList.addAll(recordList);
                    AppLog.d("选择后的吃药记录：" + recordList.size());
                }
            }
        });
        //自动调整字体
        if (!LocaleUtil.isEnglish()) {
            // setTextSize takes scaled pixels. Non-English locales other than Spanish, Italian,
            // French and German keep the sizes from the layout.
            if (LocaleUtil.isSpanish()) {
                tvTitle.setTextSize(14);
                galleryBtn.setTextSize(14);
                saveBtn.setTextSize(14);
                addBtn.setTextSize(14);
            } else if (LocaleUtil.isItalian() || LocaleUtil.isFrench()) {
                tvTitle.setTextSize(15);
                galleryBtn.setTextSize(12);
                saveBtn.setTextSize(12);
                addBtn.setTextSize(12);
            } else if (LocaleUtil.isGerman()) {
                tvTitle.setTextSize(11);
                galleryBtn.setTextSize(11);
                saveBtn.setTextSize(11);
                addBtn.setTextSize(11);
            }
        } else {
            // English gets the largest sizes: 20 for the title and 16 for each button.
            tvTitle.setTextSize(20);
            galleryBtn.setTextSize(16);
            saveBtn.setTextSize(16);
            addBtn.setTextSize(16);
        }
        return this;
    }

    /**
     * Clears isShow before dismissing, so the dismiss listener sees false and does not unregister
     * a second time.
     */
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        isShow = false;
        dialog.dismiss();
    }

    /**
     * Returns the current user's records for exactly one date string. greenDAO joins the where
     * clauses with AND, so rows with Deleted = 1 and rows of other users or dates are left out.
     * selectDate must match the stored RecordDate text exactly, since the comparison is by
     * equality.
     */
    public List<MedicineRecord> getDayMedicineRecord(String selectDate) {
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.Deleted.notEq(1))
                .where(MedicineRecordDao.Properties.RecordDate.eq(selectDate))
                .build()
                .list();
        return medicineRecordList;
    }

    @Override
    public void onClick(View view) {
        // Save is not handled here; its click goes to the listener from setOnSave.
        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            dismiss();
        } else if (viewId == R.id.add || viewId == R.id.iv_add) {
            // The dialog stays open while a pill is added, and its list changes only if a
            // RefreshMedicineMsg arrives while isShow is true.
            Intent intent = new Intent(context, MedicationPillActivity.class);
            intent.putExtra("title", context.getResources().getString(R.string.common_new_pill));
            context.startActivity(intent);
        } else if (viewId == R.id.gallery) {
            // Gallery opens the medication list screen and closes this dialog.
            MedicationListActivity.gotoMedicationListActivity(context);
            dismiss();
        }
    }

    public MedicationDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * Replaces the listener that builder() put on saveBtn, so builder() must run first. The
     * listener receives saveMedicineInfoList itself rather than a copy, and the dialog closes even
     * when the listener is null.
     */
    public MedicationDialog setOnSave(final OnSaveClickListener onSaveClickListener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSaveClickListener != null) {
                    onSaveClickListener.onSave(saveMedicineInfoList);
                }
                dismiss();
            }
        });
        return this;
    }

    public interface OnSaveClickListener {
        void onSave(List<MedicineRecord> seleMedicineInfoList);
    }

    /**
     * Requires builder() to have run. This register pairs with the unregister in dismiss() or in
     * the dismiss listener; the loading dialog is shown and hidden within this same call.
     */
    public void show(String dateStr) {
        this.dateStr = dateStr;
        EventBus.getDefault().register(this);
        isShow = true;
        dialog.show();
        loadingDialog.show();
        medicineInfoList.clear();
        // Refilled from MemData each time, so medicines added since the last show appear.
        medicineInfoList.addAll(MemData.getMedicineInfoList());
        if (null != medicineInfoList && medicineInfoList.size() > 0) {
            AppLog.e("药品的数据：" + medicineInfoList.size());
            // With medicines, the text add button and the list are shown; with none, only the plus
            // icon stays visible for adding a first pill.
            addBtn.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            rvMed.setVisibility(View.VISIBLE);
            llHaveData.setVisibility(View.VISIBLE);
            //根据当前的日期加载用户对于的吃药信息
            initEatMedicineInfoList(dateStr);
        } else {
            addBtn.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            rvMed.setVisibility(View.GONE);
            llHaveData.setVisibility(View.GONE);
        }
        loadingDialog.dismiss();
    }

    /**
     * For each medicine, taking is reset to false and then set to true if any record of the date
     * has the same medicine id. Example: medicines A, B and C with records for A and C give A
     * true, B false and C true. The adapter then gets both lists and the date, and the list
     * scrolls to its last item.
     */
    private void initEatMedicineInfoList(String date) {
        //查询数据库，获取当前的数据
        List<MedicineRecord> recordList = getDayMedicineRecord(date);
        for (int i = 0; i < medicineInfoList.size(); i++) {
            MedicineInfo medicineInfo = medicineInfoList.get(i);
            medicineInfo.setTaking(false);
            if (null != recordList) {
                for (int j = 0; j < recordList.size(); j++) {
                    MedicineRecord medicineRecord = recordList.get(j);
                    // The medicine's id must be non-null here, since equals is called on it.
                    if (medicineInfo.getMedicineId().equals(medicineRecord.getMedicineId())) {
                        medicineInfo.setTaking(true);
                    }
                }
            }
        }
        medicationNewAdapter.setNewData(medicineInfoList, recordList, date);
        rvMed.smoothScrollToPosition(medicationNewAdapter.getItemCount() - 1);
    }

    /**
     * Runs on every RefreshMedicineMsg while registered, and the isShow check skips the work once
     * the flag is false. It repeats show()'s reload using the date from the last show.
     */
    @Subcriber
    private void refreshMedicineTableView(RefreshMedicineMsg refreshMedicineMsg) {
        if (isShow) {
            loadingDialog.show();
            medicineInfoList.clear();
            medicineInfoList.addAll(MemData.getMedicineInfoList());
            if (null != medicineInfoList && medicineInfoList.size() > 0) {
                addBtn.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                rvMed.setVisibility(View.VISIBLE);
                llHaveData.setVisibility(View.VISIBLE);
                //根据当前的日期加载用户对于的吃药信息
                initEatMedicineInfoList(dateStr);
            }
            loadingDialog.dismiss();
        }
    }
}
