/*
 * Stores pregnancy records for the current user and refreshes the state that depends on them after
 * each write. The write methods wrap their work in a DBRequest passed to
 * DataManager.sendDBRequest. Each write marks the record unsynced (sync type 0) and writes it
 * locally. It then asks an empty PregnancyInfo to upload unsynced data, recomputes cycle records
 * and rebuilds the in-memory pregnancy map, in that order. Only the two-argument save also posts
 * RefreshPregnancyState. The read runs on the caller's thread and returns only non-deleted records
 * of MemData.userId.
 */
package taltedex.eh.com.profile.model;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPregnancyState;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PregnancyModel {

    public PregnancyModel() {
    }

    /**
     * Upserts by client unique id rather than by primary key, and is called only from inside
     * dbOperation. If rows share this client id, the lowest Id is reused and that row is
     * overwritten with the whole given object. Any other duplicates are left untouched.
     */
    private void saveNewPregnancyInfo(final PregnancyInfo pregnancyInfo) {
        AbstractDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();
        List<PregnancyInfo> pregnancyInfoList = pregnancyInfoDao.queryBuilder()
                .where(PregnancyInfoDao.Properties.Client_unique_id.eq(pregnancyInfo.getClient_unique_id()))
                .orderAsc(PregnancyInfoDao.Properties.Id).build().list();
        if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
            pregnancyInfo.setId(pregnancyInfoList.get(0).getId());
            pregnancyInfoDao.update(pregnancyInfo);
        } else {
            // Clearing the id lets greenDAO assign a new key on insert, even if the caller filled
            // one in.
            pregnancyInfo.setId(null);
            pregnancyInfoDao.insert(pregnancyInfo);
        }

    }

    /**
     * Deletion is soft: the row stays in the table with deleted set to 1, which getPregnancyInfo
     * filters out. The log line reads the object before the request runs.
     */
    public void deletePregnancyInfo(final PregnancyInfo pregnancyInfo){
        AppLog.i("Delete pregnancy info. Start time: " + pregnancyInfo.getLast_menstrual_period_datetime()
                + ", End time: " + pregnancyInfo.getState_datetime());
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                pregnancyInfo.setDeleted(1);
                pregnancyInfo.setSyncType(0);
                // Update time is stored in seconds, for example 1700000000123 ms / 1000 =
                // 1700000000.
                pregnancyInfo.setUpdate_datetime(new Date().getTime() / 1000);
                DBManager.getDaoInstance().getPregnancyInfoDao().update(pregnancyInfo);
                // uploadUnsyncData is called on a new empty instance, not on the record just
                // changed.
                PregnancyInfo pregnancyInfo_cloud = new PregnancyInfo();
                pregnancyInfo_cloud.uploadUnsyncData();
                // Both calls run after the update, so they see the changed row if they read the
                // table.
                NewAlgInfoUtil.recordToCycle();
                MemData.initPregnancyInfoMap();
            }
        });
    }

    /**
     * Returns an empty list when the user has no non-deleted records. Records are sorted newest
     * last menstrual period first.
     */
    public List<PregnancyInfo> getPregnancyInfo() {
        return DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime).build().list();
    }

    /**
     * Action 1 upserts by client id without stamping update_datetime. Action 2 updates by primary
     * key and stamps the time. Any other value writes nothing, but still triggers the upload, the
     * recompute, the map rebuild and the event.
     */
    public void savePregnancyInfo(final PregnancyInfo pregnancyInfo, int action){
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // 1: new record, 2: edited record
                if (action == 1){
                    pregnancyInfo.setSyncType(0);
                    saveNewPregnancyInfo(pregnancyInfo);
                }else if (action == 2){
                    pregnancyInfo.setSyncType(0);
                    pregnancyInfo.setUpdate_datetime(new Date().getTime() / 1000);
                    DBManager.getDaoInstance().getPregnancyInfoDao().update(pregnancyInfo);
                }
                PregnancyInfo pregnancyInfo_cloud = new PregnancyInfo();
                pregnancyInfo_cloud.uploadUnsyncData();
                NewAlgInfoUtil.recordToCycle();
                MemData.initPregnancyInfoMap();
                // Posted last, after the map rebuild, so subscribers that read MemData get the new
                // state.
                EventBus.getDefault().post(new RefreshPregnancyState());

            }
        });
    }

    /**
     * insertOrReplace keys on the primary Id, not on the client unique id. A row with the same Id
     * is replaced; otherwise a new row is inserted. No refresh event is posted.
     */
    public void savePregnancyInfo(final PregnancyInfo pregnancyInfo) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                //sync cloud
                pregnancyInfo.setSyncType(0);
                pregnancyInfo.setUpdate_datetime(new Date().getTime() / 1000);
                DBManager.getDaoInstance().getPregnancyInfoDao().insertOrReplace(pregnancyInfo);
                PregnancyInfo pregnancyInfo_cloud = new PregnancyInfo();
                pregnancyInfo_cloud.uploadUnsyncData();
                NewAlgInfoUtil.recordToCycle();
                MemData.initPregnancyInfoMap();
            }
        });
    }

}
