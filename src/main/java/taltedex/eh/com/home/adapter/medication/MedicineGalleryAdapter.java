/*
 * Lists the user's medicines for one date in a RecyclerView and lets each row change its type and
 * intake number or open a detail screen. Data arrives through setNewData, which replaces the list
 * contents and, in the three-argument form, also replaces the day's MedicineRecord list and the
 * date. Type and intake edits leave through the Callback. Deleting a custom medicine first calls
 * the server, then removes the row, marks the matching MedicineInfo rows deleted, stores a deleted
 * MedicineRecord for dateStr and posts refresh events. A single LoadingDialog stays up from the
 * request until the local update finishes or fails, or the server reports an error.
 */
package taltedex.eh.com.home.adapter.medication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.enums.MedicineType;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.utils.PillPickerUtils1;
import taltedex.eh.com.home.view.MedicationListActivity;
import taltedex.eh.com.home.view.MedicationPillActivity;
import taltedex.eh.com.home.view.dialog.PillNumberDialog;
import taltedex.eh.com.home.view.dialog.PillTypeDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class MedicineGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MED_NAME = 1;
    public static final int TYPE_MED_DETAILS = 2;
    private List<MyMedicineRecord> list = new ArrayList<>();
    private List<MedicineRecord> medicineRecordList = new ArrayList<>();
    /**
     * Set only by the three-argument setNewData and stays null if only the one-argument form is
     * used; updateLocalData writes it into the record date.
     */
    private String dateStr;
    /**
     * Display names indexed by MedicineType id, with index 0 shown when a record has no type.
     */
    private String[] TYPE;
    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Set to true when a server delete succeeds and never reset in this class.
     */
    private boolean isDeleted = false;

    public boolean isDeleted() {
        return isDeleted;
    }

    private int uiType;

    private Callback callback;

    public MedicineGalleryAdapter(Context context) {
        this.context = context;
        // One dialog is created per adapter and shared by all rows.
        this.loadingDialog = new LoadingDialog(context);
        TYPE = PillPickerUtils1.getDrugs(context);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderMenu) holder).setPillName(position, list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so the cast in onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.home_log_medication_item1, parent, false);
        return new ViewHolderMenu(view);
    }


    private class ViewHolderMenu extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvType;
        private TextView tvIntakeNum;
        private ImageView ivDelete;
        private MyMedicineRecord myMedicineRecord;

        public ViewHolderMenu(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(AppResources.id.tv_name);
            tvType = itemView.findViewById(AppResources.id.tv_type);
            tvIntakeNum = itemView.findViewById(AppResources.id.tv_intake_num);
            ivDelete = itemView.findViewById(AppResources.id.iv_delete);
        }

        /**
         * Maps null and empty to "" so setText never receives null.
         */
        private String getText(String str) {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            return str;
        }


        private void updateLocalData(MyMedicineRecord myMedicineRecord) {
            // View updates inside this work go through runOnUiThread, which requires context to be
            // an Activity; otherwise the cast throws.
            DataManager.sendDBRequest(() -> {
                try {

                    List<MedicineInfo> medicineInfos = DBManager.getDaoInstance().getMedicineInfoDao()
                            .queryBuilder().where(MedicineInfoDao.Properties.MedicineId.eq(myMedicineRecord.getMedicineId()))
                            .list();


                    // Every MedicineInfo row with this medicine id is flagged deleted and updated
                    // in place, not only the first match.
                    if (medicineInfos != null) {
                        for (int i = 0; i < medicineInfos.size(); i++) {
                            MedicineInfo medicineInfo = medicineInfos.get(i);
                            medicineInfo.setDeleted(1);
                            medicineInfo.setSyncType(1);
                            DBManager.getDaoInstance().getMedicineInfoDao().update(medicineInfo);
                        }
                    }

                    // The new record carries the user, medicine and dateStr, and is stored with
                    // the deleted flag set.
                    MedicineRecord medicineRecord = new MedicineRecord();
                    medicineRecord.setUserId(MemData.userId);
                    medicineRecord.setMedicineId(myMedicineRecord.getMedicineId());
                    medicineRecord.setRecordDate(dateStr);

                    medicineRecord.setSyncType(1);
                    medicineRecord.setDeleted(1);


                    // insertOrReplace replaces any stored row with the same primary key instead of
                    // failing on a duplicate.
                    DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplace(medicineRecord);
                    // MemData is refreshed before the two events are posted, so receivers are
                    // notified only after that call returns.
                    MemData.refresh();
                    EventBus.getDefault().post(new RefreshMedicineMsg());
                    EventBus.getDefault().post(new UserLogNewDataMsg());

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                            loadingDialog.dismiss();
                        }
                    });

                } catch (Exception e) {
                    // Any failure in the query, update or insert still closes the loading dialog,
                    // and changes already written are not rolled back.
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
        }


        /**
         * The deleted flag is set before the request and reset on server error. On success the row
         * is removed at the position captured when it was bound, and the view is refreshed at once
         * and again when the local update is done.
         */
        public void deleteMedicineInfo(final int position, final MyMedicineRecord myMedicineRecord) {
            myMedicineRecord.setDeleted(true);
            loadingDialog.show();
            ServerApi.updateMyCustomMedicine(myMedicineRecord, new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty respEmpty) {
                    AppLog.d("修改自定义药品成功");

                    MedicationListActivity.trackMedicationDeleteConfirmedV2();
                    isDeleted = true;
                    // Positions stay correct across repeated deletes because the
                    // notifyDataSetChanged below rebinds every row with its new index.
                    list.remove(position);
                    notifyDataSetChanged();
                    // The local update starts after the row is gone, and the loading dialog stays
                    // up until it ends.
                    updateLocalData(myMedicineRecord);
                }

                @Override
                public void onServerError(String messageId, ApiErrorResponse error) {
                    AppLog.d("修改自定义药品失败");
                    // The row stays in the list, and the flag goes back so that the record's state
                    // is as it was before the attempt.
                    myMedicineRecord.setDeleted(false);
                    loadingDialog.dismiss();
                }
            });
        }

        public void setPillName(final int position, final MyMedicineRecord myMedicineRecord) {
            this.myMedicineRecord = myMedicineRecord;

            // Listeners are replaced on every bind and read this.myMedicineRecord, so a recycled
            // holder acts on the record it currently shows.
            itemView.findViewById(AppResources.id.ll_type).setOnClickListener(v -> {
                if (this.myMedicineRecord == null) {
                    return;
                }

                String type = this.myMedicineRecord.getType();
                // A null or empty type maps to 0; otherwise the type is looked up by name, and a
                // name with no matching constant throws.
                int typeInt = TextUtils.isEmpty(type) ? 0 : MedicineType.valueOf(type).getId();
                new PillTypeDialog(itemView.getContext(), typeInt)
                        .builder()
                        .setCanceledOnTouchOutside(true)
                        .setOnSave(new PillTypeDialog.OnSaveClickListener() {
                            @Override
                            public void onSave(int type) {
                                // Dialog choices are one-based, with 1 meaning no type. For
                                // example, choice 3 becomes MedicineType.valueOf(2), and a null
                                // lookup leaves the type unchanged.
                                if (type == 1) {
                                    ViewHolderMenu.this.myMedicineRecord.setType(null);
                                } else {
                                    MedicineType medicineType = MedicineType.valueOf(type - 1);
                                    if (medicineType != null) {
                                        ViewHolderMenu.this.myMedicineRecord.setType(medicineType.toString());
                                    }
                                }
                                if (callback != null) {
                                    // Only the record object changes here; the row text updates
                                    // only when the adapter rebinds.
                                    callback.updateMed(ViewHolderMenu.this.myMedicineRecord);
                                }
                            }
                        }).show();

            });

            itemView.findViewById(AppResources.id.tv_intake_num).setOnClickListener(v -> {
                if (myMedicineRecord == null) {
                    return;
                }
                new PillNumberDialog(itemView.getContext(), myMedicineRecord.getIntakeNumber())
                        .builder()
                        .setCanceledOnTouchOutside(true)
                        .setOnSave(new PillNumberDialog.OnSaveClickListener() {
                            @Override
                            public void onSave(int number) {
                                // The dialog value is one greater than the stored count, so
                                // picking 3 stores 2.
                                ViewHolderMenu.this.myMedicineRecord.setIntakeNumber(number - 1);
                                if (callback != null) {
                                    callback.updateMed(ViewHolderMenu.this.myMedicineRecord);
                                }
                            }
                        }).show();
            });

            if (this.myMedicineRecord != null) {
                tvName.setText(getText(this.myMedicineRecord.getName()));
                String type =  this.myMedicineRecord.getType();
                if (TextUtils.isEmpty(type)) {
                    // An empty type shows TYPE[0], and a type with id n shows TYPE[n], so TYPE
                    // needs an entry for every id.
                    tvType.setText(getText(TYPE[0]));
                } else {
                    tvType.setText(getText(TYPE[MedicineType.valueOf(type).getId()]));
                }
                // A row is selected only when it has a type, and the intake view only when the
                // count is above zero; a count of 0 is shown as "0" and left unselected.
                tvType.setSelected(!TextUtils.isEmpty(type));

                int intakeNumber = this.myMedicineRecord.getIntakeNumber();
                tvIntakeNum.setSelected(intakeNumber > 0);
                tvIntakeNum.setText(String.valueOf(intakeNumber));

                itemView.setOnClickListener(v -> {
                    // The host Activity receives the result under request code 1001, with the
                    // bound position and record passed as extras.
                    Intent intent1 = new Intent(context, MedicationPillActivity.class);
                    intent1.putExtra("adapterPosition", position);
                    intent1.putExtra("medicine", myMedicineRecord);
                    ((Activity) context).startActivityForResult(intent1, 1001);
                });

                //自定义的药品可以被删除
                if ("Custom".equals(myMedicineRecord.getCategory())) {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }

                ivDelete.setOnClickListener(v -> {
                    // The category is checked again at tap time, so a record that is not Custom is
                    // never sent for deletion.
                    if (!"Custom".equals(myMedicineRecord.getCategory())) {
                        AppLog.d("非自定义的药品记录不能删除");
                        return;
                    }
                    new NewCommonMessageDialog.Builder(context)
                            .setContent(context.getString(AppResources.string.home_want_to_delete) + " \"" + myMedicineRecord.getName() + "\" ?")
                            .setLeftText(com.taltedex.taltedex.common.biz.AppResources.string.common_cancel)
                            .setRightText(com.taltedex.taltedex.common.biz.AppResources.string.common_delete,
                                    new NewCommonMessageDialog.OnClickListener() {
                                        @Override
                                        public void click(NewCommonMessageDialog dialog) {
                                            // The field holds the same record as the captured
                                            // parameter, because this listener is replaced on each
                                            // bind.
                                            deleteMedicineInfo(position, ViewHolderMenu.this.myMedicineRecord);
                                        }
                                    })
                            .show();
                });
            }
        }

    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void updateMed(MyMedicineRecord medicineRecord);
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's, so later
     * changes to the argument do not reach the adapter; a null or empty argument leaves the list
     * empty.
     */
    public void setNewData(List<MyMedicineRecord> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows as the one-argument form does, and also replaces the day's records and the
     * date used when deletes are written locally; a null record list just clears the stored one.
     */
    public void setNewData(List<MyMedicineRecord> list, List<MedicineRecord> medicineRecordList, String dateStr) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            AppLog.d("药品记录有：" + list.size());
        }


        if (this.medicineRecordList == null) {
            this.medicineRecordList = new ArrayList<>();
        }
        this.medicineRecordList.clear();
        if (medicineRecordList != null) {
            this.medicineRecordList.addAll(medicineRecordList);
            AppLog.d("吃药记录有：" + medicineRecordList.size());
        }
        // Stored as given, even if null.
        this.dateStr = dateStr;
        notifyDataSetChanged();
    }
}
