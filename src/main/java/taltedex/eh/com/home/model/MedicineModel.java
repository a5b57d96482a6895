/*
 * Reads and writes medicine data for the current MemData.userId. The two getters query
 * MedicineRecord rows for one record date synchronously on the calling thread. The four writers
 * instead queue a DBRequest through DataManager and, after writing, refresh MemData, post EventBus
 * messages and start an upload of unsynced data.
 */
package taltedex.eh.com.home.model;

import java.util.List;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineRecordMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class MedicineModel {

    /**
     * Includes rows flagged as deleted; greenDAO's list() returns an empty list, not null, when
     * nothing matches.
     */
    public List<MedicineRecord> getDayMedicineRecord(String recordDate) {
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(recordDate))
                .build()
                .list();

        return medicineRecordList;

    }

    /**
     * The notEq filter becomes a SQL not-equal test, which a NULL Deleted value also fails, so
     * such rows are left out along with those set to 1.
     */
    public List<MedicineRecord> getUnDeleteDayMedicineRecord(String recordDate) {
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.Deleted.notEq(1))
                .where(MedicineRecordDao.Properties.RecordDate.eq(recordDate))
                .build()
                .list();

        return medicineRecordList;

    }

    /**
     * operationType 1 inserts and 2 updates; any other value writes nothing but still refreshes
     * MemData, posts both events and starts the upload.
     */
    public void saveMedicineInfo(MedicineInfo medicineInfo, int operationType) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                if (operationType == 1) {
                    DBManager.getDaoInstance().getMedicineInfoDao().insert(medicineInfo);
                } else if (operationType == 2) {
                    DBManager.getDaoInstance().getMedicineInfoDao().update(medicineInfo);
                }

                MemData.refresh();
                EventBus.getDefault().post(new RefreshMedicineMsg());

                // Medicine info changes post this message with type 1, whereas saveMedicineRecord
                // sends type 0.
                RefreshMedicineRecordMsg msg = new RefreshMedicineRecordMsg();
                msg.setType(1);
                EventBus.getDefault().post(msg);

                // Called on a new, empty instance, so nothing from the saved object is passed to
                // it.
                new MedicineInfo().uploadUnsyncData();
            }
        });
    }

    /**
     * Soft delete: the row stays in the table with Deleted set to 1 and sync type reset to 0, then
     * is updated in place.
     */
    public void deleteMedicineInfo(MedicineInfo medicineInfo) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                medicineInfo.setDeleted(1);
                medicineInfo.setSyncType(0);
                DBManager.getDaoInstance().getMedicineInfoDao().update(medicineInfo);
                MemData.refresh();
                EventBus.getDefault().post(new RefreshMedicineMsg());

                RefreshMedicineRecordMsg msg = new RefreshMedicineRecordMsg();
                msg.setType(1);
                EventBus.getDefault().post(msg);

                new MedicineInfo().uploadUnsyncData();
            }
        });
    }


    public void saveMedicineRecord(MedicineRecord medicineRecord) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // insertOrReplace overwrites any existing row with the same key instead of failing
                // on a duplicate.
                DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplace(medicineRecord);
                MemData.refresh();
                RefreshMedicineRecordMsg msg = new RefreshMedicineRecordMsg();
                msg.setType(0);
                EventBus.getDefault().post(msg);
                new MedicineRecord().uploadUnsyncData();
            }
        });

    }

    public void saveMedicineRecordList(List<MedicineRecord> list) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // The whole list is written in one transaction; unlike the single-record save,
                // this posts RefreshMedicineMsg and no RefreshMedicineRecordMsg.
                DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplaceInTx(list);
                MemData.refresh();

                EventBus.getDefault().post(new RefreshMedicineMsg());
                MedicineRecord medicineRecord = new MedicineRecord();
                medicineRecord.uploadUnsyncData();
            }
        });

    }
}
