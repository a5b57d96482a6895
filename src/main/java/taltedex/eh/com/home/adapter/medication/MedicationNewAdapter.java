/*
 * Shows a user's medicines in one of two layouts chosen at construction. In the name layout,
 * tapping a name toggles whether it is taken on the current date. In the details layout, rows show
 * type, intake count and reminder time, with edit and delete actions. The three-argument
 * setNewData also supplies the intake records and the record date that toggling and deleting rely
 * on. Toggling edits or adds entries in the in-memory record list and passes that list to the
 * Callback. Deleting runs as a database request that flags the medicine and that date's record as
 * deleted, triggers uploads of unsynced rows and posts a refresh event.
 */
package taltedex.eh.com.home.adapter.medication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.utils.PillPickerUtils1;
import taltedex.eh.com.home.view.MedicationPillActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class MedicationNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MedicineInfo> list = new ArrayList<>();

    private Callback callback;
    /**
     * Display strings indexed directly by getType() and getIntakeNumber(), so those values must be
     * valid indexes into these arrays.
     */
    private String[] TYPE;
    private String[] NUMBER;
    /**
     * Only TYPE_MED_NAME selects the name layout; any other value shows the details layout.
     */
    private int uiType;
    /**
     * One loading dialog is shared by all rows and by both toggle and delete.
     */
    private LoadingDialog loadingDialog;

    public static final int TYPE_MED_NAME = 1; // 药名列表
    public static final int TYPE_MED_DETAILS = 2; // 药品详情列表


    public MedicationNewAdapter(Context context, int uiType) {
        this.context = context;
        this.uiType = uiType;
        loadingDialog = new LoadingDialog(context);
        NUMBER = PillPickerUtils1.getNumber(context);
        TYPE = PillPickerUtils1.getDrugs(context);
    }

    public void setNewData(List<MedicineInfo> medicineInfoList) {
        if (list == null)
            list = new ArrayList<>();
        list.clear();
        // A null or empty list leaves the adapter empty.
        if (medicineInfoList != null && medicineInfoList.size() > 0) {
            list.addAll(medicineInfoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Intake records for dateStr. Toggles change this list in place, and it is the same list
     * handed to the Callback.
     */
    private List<MedicineRecord> medicineRecordList = new ArrayList<>();
    /**
     * Date stamped on new records. It is set only by the three-argument setNewData and stays null
     * if only the one-argument form is used.
     */
    private String dateStr;

    public void setNewData(List<MedicineInfo> medicineInfoList, List<MedicineRecord> medicineRecords, String dateStr) {
        if (list == null)
            list = new ArrayList<>();
        list.clear();
        if (medicineInfoList != null && medicineInfoList.size() > 0) {
            list.addAll(medicineInfoList);
            AppLog.d("药品记录有：" + medicineInfoList.size());
        }

        if (medicineRecordList == null)
            medicineRecordList = new ArrayList<>();
        // Records are replaced together with the medicine list, so matches by medicine id refer to
        // the same date.
        medicineRecordList.clear();
        if (medicineRecords != null) {
            medicineRecordList.addAll(medicineRecords);
            AppLog.d("吃药记录有：" + medicineRecords.size());
        }
        this.dateStr = dateStr;

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only creates ViewHolderMenu instances.
        ViewHolderMenu viewHolderMenu = (ViewHolderMenu) holder;
        viewHolderMenu.setPillName(position, list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_log_medication_item, parent, false);
        return new ViewHolderMenu(view);
    }


    class ViewHolderMenu extends RecyclerView.ViewHolder {
        private TextView tvMedName;
        private LinearLayout llDetails;
        private TextView tvName;
        private TextView tvType;
        private TextView tvIntakeNum;
        private LinearLayout llReminder;
        private TextView tvRemembers;
        private TextView tvEdit;
        private ImageView ivDelete;

        public ViewHolderMenu(View itemView) {
            super(itemView);
            tvMedName = itemView.findViewById(R.id.tv_med_name);

            llDetails = itemView.findViewById(R.id.ll_details);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvIntakeNum = itemView.findViewById(R.id.tv_intake_num);
            llReminder = itemView.findViewById(R.id.ll_reminder);
            tvRemembers = itemView.findViewById(R.id.tv_remember);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            ivDelete = itemView.findViewById(R.id.iv_delete);

            // The edit label is 12 for Italian and 11 for German; every other locale, including
            // English, Spanish and French, gets 14.
            if (LocaleUtil.isEnglish() || LocaleUtil.isSpanish()) {
                tvEdit.setTextSize(14);
            } else if (LocaleUtil.isItalian()) {
                tvEdit.setTextSize(12);
            } else if (LocaleUtil.isGerman()) {
                tvEdit.setTextSize(11);
            } else if (LocaleUtil.isFrench()) {
                tvEdit.setTextSize(14);
            } else {
                tvEdit.setTextSize(14);
            }

        }

        private String getText(String text) {
            // Turns null or empty text into an empty string before it is shown.
            return TextUtils.isEmpty(text) == true ? "" : text;
        }

        public void deleteMedicineInfo(MedicineInfo info) {
            loadingDialog.show();
            DataManager.sendDBRequest(new DBRequest() {
                @Override
                public void dbOperation() {
                    // The medicine row is flagged as deleted with sync type 0 and updated, not
                    // removed from the table.
                    info.setDeleted(1);
                    info.setSyncType(0);
                    DBManager.getDaoInstance().getMedicineInfoDao().update(info);

                    // A record for dateStr, flagged as deleted, is inserted or replaced, so this
                    // date's intake entry for the medicine is marked deleted as well.
                    MedicineRecord umr = new MedicineRecord();
                    umr.setUserId(MemData.userId);
                    umr.setMedicineId(info.getMedicineId());
                    umr.setRecordDate(dateStr);
                    umr.setSyncType(0);
                    umr.setDeleted(1);
                    DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplace(umr);

                    // Empty instances are created only to call uploadUnsyncData for records and
                    // for medicines.
                    MedicineRecord mc = new MedicineRecord();
                    mc.uploadUnsyncData();
                    MemData.refresh();
                    EventBus.getDefault().post(new RefreshMedicineMsg());
                    MedicineInfo medicineInfo = new MedicineInfo();
                    medicineInfo.uploadUnsyncData();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
        }

        public void setPillName(int position, MedicineInfo medicineInfo) {
            if (medicineInfo == null) return;
            if (uiType == TYPE_MED_NAME) {
                tvMedName.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.GONE);
                tvMedName.setText(getText(medicineInfo.getName()));
                // Filled background with white text marks a medicine as taken. The outlined style
                // marks it as not taken.
                if (medicineInfo.isTaking()) {
                    tvMedName.setBackgroundResource(R.drawable.home_btn_pressed);
                    tvMedName.setTextColor(Color.WHITE);
                } else {
                    tvMedName.setBackgroundResource(R.drawable.home_btn_default);
                    tvMedName.setTextColor(Color.parseColor("#C377E3"));
                }
                tvMedName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are blocked while the toggle is processed and re-enabled at the
                        // end of the handler.
                        tvMedName.setClickable(false);
                        loadingDialog.show();
                        medicineInfo.setTaking(!medicineInfo.isTaking());
                        // Uses the position captured when the row was bound.
                        list.set(position, medicineInfo);

                        boolean isExist = false;
                        // Every record with this medicine id is updated, not just the first:
                        // deleted becomes 0 when now taking and 1 otherwise.
                        for (int i = 0; i < medicineRecordList.size(); i++) {
                            MedicineRecord umr = medicineRecordList.get(i);
                            if (medicineInfo.getMedicineId().equals(umr.getMedicineId())) {
                                umr.setDeleted(medicineInfo.isTaking() ? 0 : 1);
                                umr.setSyncType(0);
                                isExist = true;
                            }
                        }

                        // A record is added only when none matched and the medicine is now taken.
                        // For example, for medicine M with no record, the first tap adds M with
                        // deleted 0. A second tap sets that same record to deleted 1, and it stays
                        // in the list.
                        if (!isExist && medicineInfo.isTaking()) {
                            MedicineRecord umr = new MedicineRecord();
                            umr.setUserId(MemData.userId);
                            umr.setMedicineId(medicineInfo.getMedicineId());
                            umr.setRecordDate(dateStr);
                            umr.setSyncType(0);
                            umr.setDeleted(0);
                            medicineRecordList.add(umr);
                        }
                        notifyDataSetChanged();
                        if (callback != null)
                            callback.getMedicationCheckList(medicineRecordList);
                        tvMedName.setClickable(true);
                        loadingDialog.dismiss();
                    }
                });
            } else {
                tvMedName.setVisibility(View.GONE);
                llDetails.setVisibility(View.VISIBLE);
                tvName.setText(getText(medicineInfo.getName()));
                tvType.setText(getText(TYPE[medicineInfo.getType()]));
                tvIntakeNum.setText(getText(NUMBER[medicineInfo.getIntakeNumber()]));
                if (medicineInfo.getReminder()) {
                    llReminder.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the reminder's space so rows stay aligned.
                    llReminder.setVisibility(View.INVISIBLE);
                }
                tvRemembers.setText(getText(medicineInfo.getReminderTime()));
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MedicationPillActivity.class);
                        // Sends the bind-time position to the edit screen under the
                        // "adapterPosition" key.
                        intent.putExtra("adapterPosition",position);
                        context.startActivity(intent);
                    }
                });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(context).builder()
                                .setTitle(context.getResources().getString(R.string.common_confirmation))
                                .setMsg(context.getString(R.string.home_want_to_delete)+" \"" + medicineInfo.getName() + "\" ?")
                                .setNegativeButton(context.getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton(context.getResources().getString(R.string.common_delete), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The database delete is queued asynchronously, while the
                                        // row is removed from the list at once without waiting for
                                        // it.
                                        deleteMedicineInfo(medicineInfo);

                                        list.remove(position);
                                        notifyDataSetChanged();
                                    }
                                }).show();

                    }
                });

            }
        }
    }

    /**
     * Receives the record list after each toggle; null turns reporting off.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Called with the current intake records each time a medicine name is toggled.
     */
    public interface Callback {
        void getMedicationCheckList(List<MedicineRecord> medicationCheckList);
    }

}
