/*
 * Shows the user's custom medications, fetched from the server and mirrored into local storage
 * before they are displayed. The list is loaded on creation and again after the add screen returns
 * RESULT_OK; records are grouped by category, ordered, saved locally and then handed to the
 * adapter on the UI thread. Edits come back through the adapter callback: the record is sent to
 * the server, then the matching local row is rewritten on a background thread. The isNeedUpdate
 * flag collects changes made while the screen is open, and back navigation turns it into an
 * activity result and a RefreshMed event.
 */
package taltedex.eh.com.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.MyMedicineRecordReq;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.enums.MedicineType;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.adapter.medication.MedicineGalleryAdapter;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.model.RefreshMed;
import taltedex.eh.com.home.presenter.MedicinePresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class MedicationListActivity extends TopBarBaseActivity implements MedicineContract.View {
    private MedicinePresenter medicinePresenter;
    private RecyclerView rvMed;
    /**
     * Set by a successful edit, a successful add result or a RefreshMedicineMsg; it is never
     * cleared, so once true the back press always reports RESULT_OK.
     */
    private boolean isNeedUpdate = false;
    private MedicineGalleryAdapter medicineGalleryAdapter;
    /**
     * Plain launch with no extras and no request code, so the caller gets no result from this
     * screen.
     */
    public static void gotoMedicationListActivity(Context context) {
        Intent intent = new Intent(context, MedicationListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_medication_list;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // The presenter is used only by the edit path below, to save the rewritten local medicine
        // row.
        medicinePresenter=new MedicinePresenter(MedicationListActivity.this);

        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_medication));
        setToolbarWhite();
        rvMed = findViewById(R.id.rv_med_list);

        findViewById(R.id.lay_add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MedicationListActivity.this,MedicationPillActivity.class);
                intent.putExtra("title",getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_new_pill));
                // Request code 1001 is the one onActivityResult checks before reloading the list.
                startActivityForResult(intent,1001);
                TrackerUtils.trackEvent("Dailylog/Medication/Add");
            }
        });
         medicineGalleryAdapter = new MedicineGalleryAdapter(MedicationListActivity.this);
        rvMed.setAdapter(medicineGalleryAdapter);
        // Called after the adapter is attached, because the fetch ends in initData, which writes
        // into medicineGalleryAdapter.
        getCustomMedicationInfoList();
        TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed",null,null,null,null,null,"Daily Logs","Medication List");
        medicineGalleryAdapter.setCallback(new MedicineGalleryAdapter.Callback() {


            @Override
            public void updateMed(MyMedicineRecord myMedicineRecord) {
                // The loading dialog is dismissed in both server callbacks, so it does not stay up
                // after success or error.
                showLoadingDialog();

                ServerApi.updateMyCustomMedicine(myMedicineRecord, new HttpObserver<RespEmpty>() {
                    @Override
                    public void onSuccess(RespEmpty result) {
                        AppLog.d("修改自定义药品成功");
                        trackMedicationLibrarySaveV2(true,myMedicineRecord.getType());
                        dismissLoadingDialog();
                        isNeedUpdate = true;
                        // The database lookup runs on the thread pool instead of the UI thread;
                        // only the first row with the same medicine id is updated, and nothing
                        // happens when no row matches.
                        ThreadManager.getInstance().execute(() -> {
                            List<MedicineInfo> medicineInfoLis = DBManager.getDaoInstance().getMedicineInfoDao().queryBuilder()
                                    .where(MedicineInfoDao.Properties.MedicineId.eq(myMedicineRecord.getMedicineId())).list();
                            if (medicineInfoLis != null && !medicineInfoLis.isEmpty()) {
                                MedicineInfo resp = medicineInfoLis.get(0);
                                final String medicineTypeName = myMedicineRecord.getType();
                                // An empty or null type name is stored as 0; otherwise the name is
                                // matched to a MedicineType constant and its id is stored.
                                resp.setType(TextUtils.isEmpty(medicineTypeName) ? 0 : MedicineType.valueOf(medicineTypeName).getId());
                                resp.setIntakeNumber(myMedicineRecord.getIntakeNumber());
                                resp.setName(myMedicineRecord.getName());
                                resp.setDeleted(0);
                                resp.setSyncType(1);
                                medicinePresenter.onSaveMedicineInfo(resp, 2);
                            }
                        });
                        // Redraws the list at once, without waiting for the background database
                        // write above to finish.
                        medicineGalleryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onServerError(String code, ApiErrorResponse error) {
                        AppLog.d("修改自定义药品失败");
                        dismissLoadingDialog();
                        MyToastUtils.showMyToast(error.getMessage());
                    }
                });

            }


        });


    }


    private void initData(List<MyMedicineRecord> dataList) {
        // Posted to the UI thread so it works even when the local-data callback runs on another
        // thread.
        runOnUiThread(() -> medicineGalleryAdapter.setNewData(dataList));
    }

    private void getCustomMedicationInfoList() {
        showLoadingDialog();
        ServerApi.getMyCustomMedicineList(new HttpObserver<MyMedicineRecordReq>() {

            @Override
            public void onSuccess(MyMedicineRecordReq result) {
                AppLog.d("获取服药列表数据成功");
                // A null result or an empty item list leaves local data and the adapter unchanged,
                // so the screen keeps whatever it showed before.
                if(result != null){
                    List<MyMedicineRecord> medicineRecordList = result.getItems();
                    if(medicineRecordList != null && medicineRecordList.size() > 0){
                        AppLog.d("medicineRecordList size："+medicineRecordList.size());
                        List<MyMedicineRecord> myMedicineRecordListNew = getMyNewDailyMedicineRecordList(medicineRecordList);
                        updateLocalData(myMedicineRecordListNew);
                    }
                }
                // Dismissed once updateLocalData has been called, not when the local update or the
                // display has finished.
                dismissLoadingDialog();
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                AppLog.d("获取服药列表数据失败");
                dismissLoadingDialog();
            }
        });
    }

    // Groups records by category, sorts each group by order, then orders the result by category order.
    private List<MyMedicineRecord> getMyNewDailyMedicineRecordList(List<MyMedicineRecord> medicineRecordList) {
        List<MyMedicineRecord> newMedicineRecordList = new ArrayList<>();
        // HashMap allows a null key, so records with no category are grouped together under null.
        Map<String, List<MyMedicineRecord>> sourceMap = new HashMap<>();
        if (medicineRecordList != null && medicineRecordList.size() > 0) {
            for (int i = 0; i < medicineRecordList.size(); i++) {
                MyMedicineRecord medicineRecord = medicineRecordList.get(i);
                String category = medicineRecord.getCategory();
                if (sourceMap.containsKey(category)) {
                    List<MyMedicineRecord> medicineRecordLists = sourceMap.get(category);
                    if (medicineRecordLists != null) {
                        medicineRecordLists.add(medicineRecord);
                        sourceMap.put(category, medicineRecordLists);
                    }
                } else {
                    List<MyMedicineRecord> medicineRecordLists = new ArrayList<>();
                    medicineRecordLists.add(medicineRecord);
                    sourceMap.put(category, medicineRecordLists);
                }
            }

            Collection<List<MyMedicineRecord>> values = sourceMap.values();
            Iterator<List<MyMedicineRecord>> iterator = values.iterator();

            while (iterator.hasNext()) {
                List<MyMedicineRecord> next = iterator.next();
                if (next != null) {
                    // Orders records within one category by getOrder, comparing with < and >
                    // instead of subtracting, so large long values cannot overflow into the wrong
                    // sign.
                    Collections.sort(next, (medicineRecord, t1) -> {
                        long d1 = medicineRecord.getOrder();
                        long d2 = t1.getOrder();
                        if (d1 < d2) {
                            return -1;
                        } else if (d1 > d2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });
                    newMedicineRecordList.addAll(next);
                    // The whole list is re-sorted after each group is appended. Collections.sort
                    // is stable, so records that share a categoryOrder keep their per-category
                    // order. For example, category A with categoryOrder 2 and orders 3 and 1, plus
                    // B with categoryOrder 1 and order 5, gives B5, A1, A3. Categories with equal
                    // categoryOrder stay in HashMap iteration order.
                    Collections.sort(newMedicineRecordList, (medicineRecord, t1) -> {
                        long d1 = medicineRecord.getCategoryOrder();
                        long d2 = t1.getCategoryOrder();
                        if (d1 < d2) {
                            return -1;
                        } else if (d1 > d2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });
                }
            }

        }

        return newMedicineRecordList;
    }
    private void updateLocalData(List<MyMedicineRecord> medicineRecordList) {
        MedicationFlag medicationFlag = new MedicationFlag();
        // The adapter is filled only when the local update invokes this callback, so the list
        // shown is the same one written to local storage.
        medicationFlag.updateAllLocalMedicationData(medicineRecordList, () -> {
            initData(medicineRecordList);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add screen started with 1001 triggers a reload; a
        // cancelled add leaves the list and the flag unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isNeedUpdate = true;
            getCustomMedicationInfoList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Subcriber
    private void refreshMedicineTableView(RefreshMedicineMsg msg){
        isNeedUpdate=true;
    }
    @Override
    public void onBackPressed() {
        // RESULT_OK is set when the flag is true or when the adapter reports a deletion.
        if(isNeedUpdate){
            setResult(RESULT_OK);
        }else {
            if(medicineGalleryAdapter!=null&&medicineGalleryAdapter.isDeleted()){
                setResult(RESULT_OK);

            }
        }
        // RefreshMed is posted only for the flag, so a deletion on its own sets the result but
        // sends no event.
        if(isNeedUpdate){
            EventBus.getDefault().post(new RefreshMed());
        }
        // Closes through AnimationUtils instead of super.onBackPressed, so the base class's own
        // back handling does not run here.
        AnimationUtils.finish(MedicationListActivity.this);
    }
    public static void trackMedicationDeleteConfirmedV2(){
        // Tracks a confirmed delete with record_type set to medication; the event is fixed to the
        // Daily Logs scenario, the Medication List page and the Delete Button element.
        Map<String,Object> properties=new HashMap<>();
        properties.put("record_type","medication");
        TrackerUtilsV2.INSTANCE.trackEventByBusiness("record_delete_confirmed", CommonEventProperty.builder()
                .scenarioName("Daily Logs")
                .pageName("Medication List")
                .elementName("Delete Button")
                .build(),properties);
    }
    /**
     * isEdit is passed as true from the edit callback above. medication_type is added only when
     * the type is non-empty, so an empty or null type sends the event without that key.
     */
    public static void trackMedicationLibrarySaveV2(boolean isEdit, String medicationType){
        Map<String,Object> properties=new HashMap<>();
        properties.put("daily_log_type","Medication Library");
        properties.put("is_edit",isEdit);
        if(!TextUtils.isEmpty(medicationType)){
            properties.put("medication_type",medicationType);
        }
        TrackerUtilsV2.INSTANCE.trackEventByBusiness("daily_logs_save_success", CommonEventProperty.builder()
                .scenarioName("Daily Logs")
                .pageName("Medication List")
                .elementName("Save Button")
                .build(),properties);
    }
}
