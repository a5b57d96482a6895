package taltedex.eh.com.datalibrary.db.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ReplaceDailyMedicine;
import taltedex.eh.com.datalibrary.http.respModel.ReplaceDailyMedicineResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;

/**
 * 药品历史记录
 */
@Entity
public class MedicineRecord implements BaseTbl {
    /**
     * id
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 药品id
     */
    private String medicineId;
    /**
     * 该记录日期
     */
    private String recordDate;
    /**
     * 是否删除
     */
    private int deleted = 0;
    /**
     * 同步数据类型
     */
    private int syncType = 0;

    public MedicineRecord() {

    }


    @Generated(hash = 770888603)
    public MedicineRecord(Long id, long userId, String medicineId, String recordDate, int deleted, int syncType) {
        this.id = id;
        this.userId = userId;
        this.medicineId = medicineId;
        this.recordDate = recordDate;
        this.deleted = deleted;
        this.syncType = syncType;
    }

    public int getDeleted() {
        return deleted;
    }

    public Long getId() {
        return id;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public int getSyncType() {
        return syncType;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void uploadUnsyncData() {
        //根据MemData用户信息查询与服药历史表关联药品数据库
        final List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder().
                where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.SyncType.eq(0))
                .build().list();
        if (medicineRecordList != null && medicineRecordList.size() != 0) {
            List<ReplaceDailyMedicine.DailyMedicinesBean> dailyMedicinesBeanList = new ArrayList<ReplaceDailyMedicine.DailyMedicinesBean>();
            final List<Long> sentIds = new ArrayList<>();
            ReplaceDailyMedicine dailyMedicine = new ReplaceDailyMedicine();
            dailyMedicine.setAuthToken(MemData.getAuthToken());
            for (MedicineRecord medicineRecord : medicineRecordList) {
                if (medicineRecord != null) {
                    ReplaceDailyMedicine.DailyMedicinesBean dailyMedicinesBean = new ReplaceDailyMedicine.DailyMedicinesBean();
                    dailyMedicinesBean.setRecordDate(medicineRecord.getRecordDate());
                    dailyMedicinesBean.setDeleted(medicineRecord.getDeleted());
                    dailyMedicinesBean.setMedicineId(medicineRecord.getMedicineId());
                    dailyMedicinesBeanList.add(dailyMedicinesBean);
                    sentIds.add(medicineRecord.getId());
                }
            }
            dailyMedicine.setDailyMedicines(dailyMedicinesBeanList);

            DataManager.sendPostHttpRequest("replaceDailyMedicine", dailyMedicine, new BaseCallback<ReplaceDailyMedicineResult>() {
                @Override
                protected void on200Resp(ReplaceDailyMedicineResult replaceDailyMedicineResult) {
                    // A row is read again and marked synced only if it still holds what was sent.
                    for (int i = 0; i < sentIds.size(); i++) {
                        ReplaceDailyMedicine.DailyMedicinesBean sent = dailyMedicinesBeanList.get(i);
                        MedicineRecord current = DBManager.getDaoInstance().getMedicineRecordDao().load(sentIds.get(i));
                        if (current != null && current.getDeleted() == sent.getDeleted()
                                && TextUtils.equals(current.getMedicineId(), sent.getMedicineId())
                                && TextUtils.equals(current.getRecordDate(), sent.getRecordDate())) {
                            current.setSyncType(1);
                            DBManager.getDaoInstance().getMedicineRecordDao().update(current);
                        }
                    }
                }
            });
            TrackerUtils.setLastLogDataMethod("MedicineRecord");
            EventBus.getDefault().post(new UserLogNewDataMsg());
        }
    }
}
