package taltedex.eh.com.datalibrary.db.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ReplaceMedicineReq;
import taltedex.eh.com.datalibrary.http.respModel.ReplaceMedicineResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;

/**
 * 药品信息
 */
@Entity
public class MedicineInfo implements BaseTbl {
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
     * 类型
     */
    private int type = 0;
    /**
     * 剂量
     */
    private int intakeNumber = 1;
    /**
     * 名称
     */
    private String name;
    /**
     * 是否设置提醒
     */
    private boolean reminder = true;
    /**
     * 提醒时间
     */
    private String reminderTime;
    /**
     * 是否删除
     */
    private int deleted = 0;
    /**
     * 药品id
     */
    private String medicineId;
    /**
     * 显示顺序
     */
    private int reorder = 0;
    /**
     * 同步数据类型
     */
    private int syncType = 0;
    /**
     * 系统药物类型
     */
    private String systemMedicineType;
    /**
     * 药物类别
     */
    private String category;
    @Transient
    private boolean isTaking = false; // 今天是否已吃


    @Generated(hash = 1253096292)
    public MedicineInfo(Long id, long userId, int type, int intakeNumber,
            String name, boolean reminder, String reminderTime, int deleted,
            String medicineId, int reorder, int syncType,
            String systemMedicineType, String category) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.intakeNumber = intakeNumber;
        this.name = name;
        this.reminder = reminder;
        this.reminderTime = reminderTime;
        this.deleted = deleted;
        this.medicineId = medicineId;
        this.reorder = reorder;
        this.syncType = syncType;
        this.systemMedicineType = systemMedicineType;
        this.category = category;
    }

    @Generated(hash = 1556870573)
    public MedicineInfo() {
    }

    public int getDeleted() {
        return deleted;
    }

    public Long getId() {
        return id;
    }

    public int getIntakeNumber() {
        return intakeNumber;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getName() {
        return name;
    }

    public boolean getReminder() {
        return reminder;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public int getReorder() {
        return reorder;
    }

    public int getSyncType() {
        return syncType;
    }

    public String getSystemMedicineType() {
        return systemMedicineType;
    }

    public int getType() {
        return type;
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

    public void setIntakeNumber(int intakeNumber) {
        this.intakeNumber = intakeNumber;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setSystemMedicineType(String systemMedicineType) {
        this.systemMedicineType = systemMedicineType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isTaking() {
        return isTaking;
    }

    public void setTaking(boolean taking) {
        isTaking = taking;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    @Override
    public void uploadUnsyncData() {
        //根据MemData用户信息查询数据库
        final List<MedicineInfo> medicineInfos = DBManager.getDaoInstance().getMedicineInfoDao().queryBuilder().
                where(MedicineInfoDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineInfoDao.Properties.SyncType.eq(0))
                .build().list();
        if (medicineInfos != null && medicineInfos.size() != 0) {
            List<ReplaceMedicineReq.MedicineInfosBean> medicineInfosBeanList = new ArrayList<ReplaceMedicineReq.MedicineInfosBean>();

            final List<MedicineInfo> sentList = new ArrayList<>();
            ReplaceMedicineReq replaceMed = new ReplaceMedicineReq();
            replaceMed.setAuthToken(MemData.getAuthToken());
            for (MedicineInfo medicineInfo : medicineInfos) {
                if (medicineInfo != null) {
                    ReplaceMedicineReq.MedicineInfosBean medicineInfosBean = new ReplaceMedicineReq.MedicineInfosBean();
                    medicineInfosBean.setDeleted(medicineInfo.getDeleted());
                    medicineInfosBean.setIntakeNumber(medicineInfo.getIntakeNumber());
                    medicineInfosBean.setMedicineId(medicineInfo.getMedicineId());
                    medicineInfosBean.setName(medicineInfo.getName());
                    medicineInfosBean.setReminder(medicineInfo.getReminder());
                    medicineInfosBean.setReminderTime(medicineInfo.getReminderTime());
                    medicineInfosBean.setType(medicineInfo.getType());
                    medicineInfosBean.setReorder(medicineInfo.getReorder());
                    medicineInfosBeanList.add(medicineInfosBean);
                    sentList.add(new MedicineInfo(medicineInfo.getId(), medicineInfo.getUserId(), medicineInfo.getType(), medicineInfo.getIntakeNumber(),
                            medicineInfo.getName(), medicineInfo.getReminder(), medicineInfo.getReminderTime(), medicineInfo.getDeleted(),
                            medicineInfo.getMedicineId(), medicineInfo.getReorder(), 0, null, null));
                }
            }
            replaceMed.setMedicineInfos(medicineInfosBeanList);
            DataManager.sendPostHttpRequest("replaceMedicine", replaceMed, new BaseCallback<ReplaceMedicineResult>() {
                @Override
                protected void on200Resp(ReplaceMedicineResult replaceMedicineResult) {
                    // A row is read again and marked synced only if it still holds what was sent.
                    for (MedicineInfo sent : sentList) {
                        MedicineInfo current = DBManager.getDaoInstance().getMedicineInfoDao().load(sent.getId());
                        if (current != null && current.getDeleted() == sent.getDeleted()
                                && current.getIntakeNumber() == sent.getIntakeNumber()
                                && current.getReminder() == sent.getReminder()
                                && current.getType() == sent.getType() && current.getReorder() == sent.getReorder()
                                && TextUtils.equals(current.getMedicineId(), sent.getMedicineId())
                                && TextUtils.equals(current.getName(), sent.getName())
                                && TextUtils.equals(current.getReminderTime(), sent.getReminderTime())) {
                            current.setSyncType(1);
                            DBManager.getDaoInstance().getMedicineInfoDao().update(current);
                        }
                    }
                }
            });
            TrackerUtils.setLastLogDataMethod("MedicineInfo");
            EventBus.getDefault().post(new UserLogNewDataMsg());
        }

    }

}
