/*
 * Reads and soft-deletes the current user's pregnancy records through PregnancyInfoDao. Deletion
 * runs inside a DBRequest handed to DataManager.sendDBRequest, while reading queries the DAO
 * directly on the calling thread.
 */
package taltedex.eh.com.home.model;

import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;

public class PregnancyModel {

    public void deletePregnancyInfo(final PregnancyInfo pregnancyInfo) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Soft delete: the row stays but is flagged deleted, given sync type 0 and stamped
                // with the current time in seconds, then written back with update.
                pregnancyInfo.setDeleted(1);
                pregnancyInfo.setSyncType(0);
                pregnancyInfo.setUpdate_datetime(new Date().getTime() / 1000);
                DBManager.getDaoInstance().getPregnancyInfoDao().update(pregnancyInfo);
                // Only after the row is saved do uploadUnsyncData (on a fresh PregnancyInfo),
                // recordToCycle and MemData.initPregnancyInfoMap run, in that order.
                PregnancyInfo pi = new PregnancyInfo();
                pi.uploadUnsyncData();
                NewAlgInfoUtil.recordToCycle();
                MemData.initPregnancyInfoMap();
            }
        });
    }

    public List<PregnancyInfo> getPregnancyInfo() {
        // Only rows of MemData.userId with Deleted equal to 0, newest last menstrual period first,
        // so index 0 is the latest pregnancy.
        return DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime).build().list();
    }


}
