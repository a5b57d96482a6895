/*
 * Reads and soft-deletes the current user's pregnancy records in the local database. Deletion runs
 * as a queued database request that flags the record, marks it unsynced and then uploads unsynced
 * data. Reads return records that are not deleted, with the latest last-period date first.
 */
package taltedex.eh.com.maincalendar.model;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class PregnancyModel {

    /**
     * 删除：不会真正删除，只是将deleted设置为1（已删除），并标记为未同步，
     * 然后上传未同步的数据。
     */
    public void deletePregnancyInfo(PregnancyInfo pregnancyInfo){
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation()
            {
                pregnancyInfo.setDeleted(1);
                pregnancyInfo.setSyncType(0);
                // Stored in seconds: for example, 1,700,000,000,123 ms becomes 1,700,000,000.
                pregnancyInfo.setUpdate_datetime(new Date().getTime() / 1000);
                DBManager.getDaoInstance().getPregnancyInfoDao().update(pregnancyInfo);
                // The upload runs after the update in the same request, so the newly flagged
                // record counts as unsynced data.
                new PregnancyInfo().uploadUnsyncData();
            }
        });
    }

    /**
     * 获取未删除记录
     */

    public List<PregnancyInfo> getPregnancyInfo(){
        // Runs on the calling thread, unlike deletion, and filters by MemData.userId as it stands
        // at call time.
        return DBManager.getDaoInstance().getPregnancyInfoDao()
                .queryBuilder()

                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list() ;
    }

}
