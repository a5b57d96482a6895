/*
 * Reads and writes the current user's weight records in the local Btrecord table, always filtered
 * by MemData.userId. The read paths (a capped history list, a JSON page of history, and the latest
 * weight) only take rows with a positive weight, newest record date first. logWeight updates or
 * inserts the row for one day, refreshes MemData, posts a DailyLogsMsg and starts an upload.
 * changeUnit sends the new unit to the server; only on success does it update the cached user
 * info, run the callback and post UpdateUnitMsg. Because of that shared cached info, lastWeight
 * shows the new unit right after a successful change.
 */
package com.taltedex.taltedex.common.biz.data.weight;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.ReqUpdateUnit;
import com.taltedex.taltedex.common.biz.data.weight.bean.WeightHistoryEntity;
import com.taltedex.taltedex.common.biz.utils.UnitsUtils;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateUnitMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * @desc 体重相关数据
 */
public class WeightDataManager {

    /**
     * 所有体重历史记录
     */
    public static List<WeightHistoryEntity> getHistoryEntityList(int totalCount) {
        // Loads every matching row: this user, weight above 0, record date at or after
        // MemData.VALID_TIME_STR, newest first. The list is then trimmed in memory, not in the
        // query.
        List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.PregnancyWeight.gt(0))
                .where(BtrecordDao.Properties.Record_date.ge(MemData.VALID_TIME_STR))
                .orderDesc(BtrecordDao.Properties.Record_date).list();
        List<WeightHistoryEntity> resultList = new ArrayList<>();
        if (btrecords != null && !btrecords.isEmpty()) {
            int size = totalCount;
            // A count of zero or less, or one larger than the row count, means all rows. For
            // example, 10 with 4 rows gives 4, and 0 with 4 rows also gives 4.
            if (totalCount <= 0 || totalCount > btrecords.size()) {
                size = btrecords.size();
            }
            for (int index = 0; index < size; index++) {
                Btrecord btrecord = btrecords.get(index);
                // The stored date string is parsed to milliseconds and divided by 1000, so each
                // entity carries seconds.
                long recordDate = DateUtil.stringDateToLong(btrecord.getRecord_date()) / 1000;
                WeightHistoryEntity historyEntity = new WeightHistoryEntity(btrecord.getPregnancyWeight(),
                        btrecord.getPregnancyWeightUnit(), recordDate);
                resultList.add(historyEntity);
            }
        }
        return resultList;
    }

    /**
     * recordDate之后的体重记录，以JSON返回
     */
    public static String getHistoryList(int totalCount, long recordDate) {
        // The lower date bound defaults to the valid-time string; a positive recordDate replaces
        // it with that time formatted by DateUtil.
        String time = MemData.VALID_TIME_STR;
        if (recordDate > 0) {
            time = DateUtil.getTimeStr(recordDate);
        }
        AppLog.d("recordDate: " + time);
        List<WeightHistoryEntity> historyEntities = new ArrayList<>();
        // 查询体重历史记录
        List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.PregnancyWeight.gt(0))
                .where(BtrecordDao.Properties.Record_date.ge(time))
                .orderDesc(BtrecordDao.Properties.Record_date).list();
        if (btrecords != null && !btrecords.isEmpty()) {
            int size = totalCount;
            // Unlike getHistoryEntityList, a totalCount of 0 gives an empty list here; only a
            // negative count or one above the row count means all rows.
            if (totalCount < 0 || totalCount > btrecords.size()) {
                size = btrecords.size();
            }
            for (int index = 0; index < size; index++) {
                Btrecord btrecord = btrecords.get(index);
                long date = DateUtil.stringDateToLong(btrecord.getRecord_date()) / 1000;
                WeightHistoryEntity historyEntity = new WeightHistoryEntity(btrecord.getPregnancyWeight(),
                        btrecord.getPregnancyWeightUnit(), date);
                historyEntities.add(historyEntity);
            }
        }
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // totalCount is the number of matching rows, not the list length. For example, 12 rows and
        // totalCount 5 give "totalCount":12 with 5 entries.
        map.put("totalCount", btrecords != null ? btrecords.size() : 0);
        map.put("list", historyEntities);
        // Gson serializes the entities by field name, so each list item has the keys
        // pregnancyWeight, pregnancyWeightUnit and recordDate.
        return gson.toJson(map);
    }

    /**
     * 最新体重
     */
    public static HashMap<String, Object> lastWeight() {
        // Takes only the newest positive weight; unlike the history queries, there is no
        // valid-time lower bound here.
        List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.PregnancyWeight.gt(0))
                .orderDesc(BtrecordDao.Properties.Record_date).limit(1).list();
        if (!btrecords.isEmpty()) {
            Btrecord btrecord = btrecords.get(0);
            if (btrecord != null) {
                // The display unit is the user's setting when it is nonzero; otherwise it is the
                // unit the record was saved in.
                int weightUnit = btrecord.getPregnancyWeightUnit();
                UserBaseInfo baseInfo = MemData.getUserBaseInfo();
                if (baseInfo != null) {
                    int settingUnit = baseInfo.getWeightUnit();
                    if (settingUnit != 0) {
                        weightUnit = settingUnit;
                    }
                }
                HashMap<String, Object> obj = new HashMap<>();
                // Converts the stored value, passing the display unit first and the record's own
                // unit second.
                obj.put("weight", UnitsUtils.changeKgLb(weightUnit, btrecord.getPregnancyWeightUnit(),
                        btrecord.getPregnancyWeight()));
                obj.put("weightUnit", weightUnit);
                // The date is returned as the stored string, not as seconds like the history
                // methods.
                obj.put("recordDate", btrecord.getRecord_date());
                return obj;
            }
        }
        // Null when the user has no positive weight record.
        return null;
    }

    /**
     * 记录体重
     */
    public static String logWeight(long recordDate, float weight, int unit) {
        // 获取 Record_date
        if (recordDate == 0) {
            // "0" means nothing was saved and "1" means saved; a zero time is rejected before any
            // database work.
            return "0";
        }
        // recordDate is multiplied by 1000 before formatting, so callers pass seconds; the
        // formatted string is the key that identifies the day's row.
        String temploRecordDate = DateUtil.getDate12(recordDate * 1000);
        if (TextUtils.isEmpty(temploRecordDate)) {
            return "0";
        }

        // Looks up the row by exact user and date string, which relies on there being at most one
        // row per user and date.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(temploRecordDate)).build().unique();
        if (btrecord != null) {
            AppLog.i("edit a weight" + weight);
            btrecord.setPregnancyWeight(weight);
            btrecord.setPregnancyWeightUnit(unit);
            // Both the update and insert branches stamp a fresh edit date and set syncType to 0
            // before writing.
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
        } else {
            AppLog.i("insert a new weight" + weight);
            // 如果不存在，插入一条数据
            String recordId = UUID.randomUUID().toString();
            Btrecord newBtrecord = new Btrecord();
            newBtrecord.setPregnancyWeight(weight);
            newBtrecord.setPregnancyWeightUnit(unit);
            newBtrecord.setUser_id(MemData.userId);
            newBtrecord.setRecord_date(temploRecordDate);
            newBtrecord.setRecord_id(recordId);
            newBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            newBtrecord.setSyncType(0);
            DBManager.getDaoInstance().getBtrecordDao().insert(newBtrecord);
            AppLog.i("insert a new btrecord" + temploRecordDate);
        }
        // The in-memory data is refreshed before the event is posted, so listeners reacting to
        // DailyLogsMsg read the new weight.
        MemData.refresh();
        // 记录体重成功后发送通知
        EventBus.getDefault().post(new DailyLogsMsg(1));

        // Each save creates a new manager and starts a daily-log upload.
        DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
        dataSynchronizationManager.uploadDailyLogData();
        return "1";
    }

    @SuppressLint("CheckResult")
    public static void changeUnit(int weightUnit, ChangeUnitCallback unitCallback) {
        // The request carries a single entry of type "WEIGHT" holding the chosen unit code.
        ReqUpdateUnit.ReqUpdateUnitType unitType = new ReqUpdateUnit.ReqUpdateUnitType("WEIGHT", weightUnit);

        ReqUpdateUnit reqUpdateUnit = new ReqUpdateUnit();
        reqUpdateUnit.data.add(unitType);

        // Local state changes only in onSuccess; on a server error the code only logs and never
        // calls the callback.
        ServerApi.execute(ServerApi.apiService().updateUnit(reqUpdateUnit), new EmptyObserver<Object>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                AppLog.d("更新体重单位异常：" + errorResp.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                UserBaseInfo mBaseInfo = MemData.getUserBaseInfo();
                if (mBaseInfo != null) {
                    // Updating the cached base info makes lastWeight use the new unit right away.
                    mBaseInfo.setWeightUnit(weightUnit);
                }
                if (unitCallback != null) {
                    // The callback runs before UpdateUnitMsg is posted; a null callback is
                    // skipped.
                    unitCallback.onSuccess();
                }
                EventBus.getDefault().post(new UpdateUnitMsg());
                AppLog.d("更新体重单位成功");
            }
        });
    }
}
