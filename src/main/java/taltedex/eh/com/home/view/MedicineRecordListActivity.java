/*
 * Lets the user review and change which medicines were taken on a date. On create it requests the
 * full medicine info through MedicationFlag and fetches the day's list from the server. It groups
 * the items by category, orders them and hands them to a RecyclerView adapter. Choosing items in
 * the adapter enables the Done button. Done sends the chosen items to the server; on success it
 * rewrites that day's synced records in the local database, posts a RefreshDailyLogDataMsg and
 * closes the page. A successful fetch goes through the same local rewrite without closing.
 */
package taltedex.eh.com.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.daily.DailyMedicineReq;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.adapter.medication.MedicineRecordAdapter;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * ARouter route path; callers opening it this way are expected to supply the "recordDate" extra.
 */
@Route(path = "/home/MedicineRecordListActivity")
public class MedicineRecordListActivity extends TopBarBaseActivity {

    private RecyclerView rvMed;
    /**
     * Passed unchanged to the server calls and to the local database query.
     */
    private String recordDate;
    private MedicineRecordAdapter medicationDataAdapter;
    private TextView tvDone;

    @Override
    protected int getContentLayoutId() {
        return AppResources.layout.home_activity_medication_info;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitleSize(20);
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_medication));
        setToolbarColor(ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(R.drawable.ic_back, this::onBackPressed);

        // The add menu opens MedicationListActivity with request code 1001; a RESULT_OK return
        // triggers a refetch in onActivityResult.
        setMenu1Item("Add", AppResources.drawable.home_ic_add_medicine, () -> startActivityForResult(
                new Intent(MedicineRecordListActivity.this, MedicationListActivity.class), 1001));

        rvMed = findViewById(AppResources.id.rv_med_list);
        recordDate = getIntent().getStringExtra("recordDate");
        AppLog.d("当前的药品列表时间：" + recordDate);

        tvDone = findViewById(AppResources.id.tv_done);
        // Done stays disabled until the adapter reports a choice.
        changeSubmitBtn(false);

        tvDone.setOnClickListener(v -> {
            updateMedicationInfoList();
        });

        getAllMedicationInfoList();
        getMedicationInfoList();
    }

    private void getAllMedicationInfoList(){
        // No callback is passed, so nothing here waits for the result. updateMedicationInfoList
        // calls this again when MemData holds no medicine info.
        new MedicationFlag().getAllMedicationInfoList(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK) {

        getMedicationInfoList();
    }
    }

    private void getMedicationInfoList() {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        ServerApi.getDailyLogMedicineList(recordDate, new HttpObserver<DailyMedicineReq>() {
            @Override
            public void onSuccess(DailyMedicineReq result) {
                AppLog.d("获取服药列表数据成功");
                dismissLoadingDialog();
                // A null or empty response leaves the shown list and the local data untouched.
                if (result != null && result.getItems() != null &&result.getItems().size()>0){
                    List<DailyMedicineRecord>  newList = getNewDailyMedicineRecordList(result.getItems());
                    // isBack false rewrites the local records without posting a message or closing
                    // the page.
                    updateLocalData(newList,result.getRecordDate(),false);
                    setDailyMedicineRecordList(newList);
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse error) {
                AppLog.d("获取服药列表数据失败");
                dismissLoadingDialog();
                Toast.makeText(MedicineRecordListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDailyMedicineRecordList(List<DailyMedicineRecord> list) {
        // The adapter is created once and reused by later calls. Its callback enables Done
        // whenever the adapter reports a choice.
        if (medicationDataAdapter == null) {
            medicationDataAdapter = new MedicineRecordAdapter(this, new MedicineRecordAdapter.AdapterCallback() {
                @Override
                public void getChooseMedicationList(List<DailyMedicineRecord> list) {
                  changeSubmitBtn(true);
                }
            });
            rvMed.setAdapter(medicationDataAdapter);
        }
        // A null or empty list keeps the adapter's current data.
        if (list != null && list.size() > 0) {
            medicationDataAdapter.setNewData(list);
        }
    }

    /**
     * Groups items by category and sorts each group by order. The first item of a group is flagged
     * to show the category header, and the last one (when the group has more than one) is flagged
     * as last. Example: A(X, order 2), B(X, 1), C(Y, 5) gives B with a header, A as last, and C
     * with a header only, since a single-item group takes the i == 0 branch and lastOne stays
     * false.
     */
    private List<DailyMedicineRecord> getNewDailyMedicineRecordList(List<DailyMedicineRecord> list) {
        List<DailyMedicineRecord> newList = new ArrayList<>();
        // HashMap iteration order is undefined, so the final category order relies on the
        // categoryOrder sort below.
        Map<String, List<DailyMedicineRecord>> groupMap = new HashMap<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DailyMedicineRecord dailyMedicineRecord = list.get(i);
                String key = dailyMedicineRecord.getCategory();
                if (groupMap.containsKey(key)) {
                    List<DailyMedicineRecord> mapList = groupMap.get(key);
                    if (mapList != null) {
                        mapList.add(dailyMedicineRecord);
                        groupMap.put(key, mapList);
                    }
                } else {
                    List<DailyMedicineRecord> mapList = new ArrayList<>();
                    mapList.add(dailyMedicineRecord);
                    groupMap.put(key, mapList);
                }
            }
        }
        Collection<List<DailyMedicineRecord>> collection = groupMap.values();
        for (List<DailyMedicineRecord> mapList : collection) {
            if (mapList != null) {
                // Ascending by getOrder; Collections.sort is stable, so ties keep the server's
                // order.
                Collections.sort(mapList,
                        (o1, o2) -> {
                            long startTime1 = o1.getOrder();
                            long startTime2 = o2.getOrder();
                            if (startTime1 < startTime2) {
                                return -1;
                            } else if (startTime1 > startTime2) {
                                return 1;
                            }
                            return 0;
                        });
                // 找出分类下的第一个和最后一个
                for (int i = 0; i < mapList.size(); i++) {
                    DailyMedicineRecord dailyMedicineRecord = mapList.get(i);
                    // Both flags are reset first because the same record objects may be reused
                    // across calls.
                    dailyMedicineRecord.setNeedShowCategory(false);
                    dailyMedicineRecord.setLastOne(false);
                    if (i == 0) {
                        dailyMedicineRecord.setNeedShowCategory(true);
                    } else if (i == mapList.size() - 1) {
                        dailyMedicineRecord.setLastOne(true);
                    }
                    newList.add(dailyMedicineRecord);
                }
                // Stable sort by categoryOrder, so items within a category keep the order set
                // above.
                Collections.sort(newList,
                        (o1, o2) -> {
                            long startTime1 = o1.getCategoryOrder();
                            long startTime2 = o2.getCategoryOrder();
                            if (startTime1 < startTime2) {
                                return -1;
                            } else if (startTime1 > startTime2) {
                                return 1;
                            }
                            return 0;
                        });
            }
        }

        return newList;
    }

    private void updateMedicationInfoList(){
        List<MedicineInfo> medicationList  = MemData.getMedicineInfoList();
        // With no medicine info in MemData, it shows a network error, requests the info again and
        // sends nothing.
        if (medicationList==null || medicationList.size() == 0){
            Toast.makeText(this, getString(com.taltedex.taltedex.common.biz.R.string.common_internet_error), Toast.LENGTH_SHORT)
                    .show();
            getAllMedicationInfoList();
            return;
        }
        if (medicationDataAdapter == null){
            return;
        }
        // With nothing chosen, no request is made and the page stays open, but the tracking event
        // below is still sent.
        List<DailyMedicineRecord> chooseMedicineEntityList  = medicationDataAdapter.getChooseMedicineEntityList();
        if (chooseMedicineEntityList != null && chooseMedicineEntityList.size() > 0){
            DailyMedicineReq dailyMedicineReq  = new DailyMedicineReq();
            dailyMedicineReq.setRecordDate(recordDate);
            dailyMedicineReq.setItems(chooseMedicineEntityList);
            showLoadingDialog();
            ServerApi.updateDailyLogMedicineList(dailyMedicineReq, new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty result) {
                    AppLog.d("更改服药列表数据成功");
                    // The loading dialog stays up until updateLocalData's UI-thread step dismisses
                    // it and closes the page.
                    updateLocalData(chooseMedicineEntityList,recordDate,true);

                }

                @Override
                public void onServerError(String msg, ApiErrorResponse error) {
                    AppLog.d("更改服药列表数据失败");
                    dismissLoadingDialog();
                    Toast.makeText(MedicineRecordListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    // On failure, the page closes after the error toast.
                    onBackPressed();
                }
            });
        }
        // Sent each time Done gets past the two checks above, whether or not a request was made.
        TrackerUtils.trackEvent("3cf7cef7d81b14352b44363da6b2da57360c077a60e3a1");
    }

    private void updateLocalData(List<DailyMedicineRecord> list,String recordDate,boolean isBack) {
        // The isBack step uses runOnUiThread for the dialog and navigation, so this block does not
        // rely on being on the UI thread.
        DataManager.sendDBRequest(() -> {
            try {

                // Deletes only this user's records for the date with SyncType 1, the kind this
                // method writes. Records with other sync types, such as the 0 ones saved by the
                // records page, are kept.
                List<MedicineRecord> listOfInput = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                        .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                        .where(MedicineRecordDao.Properties.RecordDate.eq(recordDate))
                        .where(MedicineRecordDao.Properties.SyncType.eq(1))
                        .build().list();
                DBManager.getDaoInstance().getMedicineRecordDao().deleteInTx(listOfInput);


                List<MedicineRecord> newList = new ArrayList<>();
                for(DailyMedicineRecord record:list){
                 if(record!=null){
                     MedicineRecord newRecord = new MedicineRecord();
                     newRecord.setUserId(MemData.userId);
                     // Enabled items are stored with deleted 0 and disabled items with deleted 1.
                     newRecord.setDeleted(!record.isEnable()? 1:0);
                     newRecord.setMedicineId(record.getMedicineId());
                     newRecord.setRecordDate(recordDate);
                     newRecord.setSyncType(1);
                     newList.add(newRecord);
                 }

                }
                // MemData is refreshed only when something was inserted; if every item was null,
                // the delete above still takes effect without a refresh.
                if(newList.size()>0){
                DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplaceInTx(newList);
                MemData.refreshMedicineData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isBack){
                RefreshDailyLogDataMsg refreshDailyLogDataMsg = new RefreshDailyLogDataMsg();
                refreshDailyLogDataMsg.setType("medicine");
                // Appends a fixed time so the message carries a date-time string for that day.
                refreshDailyLogDataMsg.setDateStr(recordDate + " 12:00:00");
                EventBus.getDefault().post(refreshDailyLogDataMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        MedicineRecordListActivity.this.onBackPressed(); }
                });

            }
        });
    }

    /**
     * Clickable state, enabled state, background and text color are always switched together.
     */
    private void changeSubmitBtn(boolean isClickable) {
        tvDone.setClickable(isClickable);
        tvDone.setEnabled(isClickable);
        if (isClickable) {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            tvDone.setTextColor(getResources().getColor(R.color.surface_primary));
        } else {
            tvDone.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            tvDone.setTextColor(getResources().getColor(R.color.util_bdbdbd));
        }
    }
}
