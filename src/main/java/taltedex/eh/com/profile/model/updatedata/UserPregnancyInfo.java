/*
 * Refreshes the current user's pregnancy records in the local database from the downloaded user
 * info. First it deletes the synced rows, those with SyncType 1 for MemData.userId. Then it turns
 * each non-null pregnancy bean into a PregnancyInfo for that user, marked with sync type 1, and
 * inserts them in one transaction. Unsynced rows (SyncType 0) are read before that insert and
 * written again after it with insertOrReplace. So if one of them shares a primary key with a
 * downloaded row, the local row is the one left. A missing result, a null list or an empty list
 * only logs an error.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class UserPregnancyInfo {
    public static void updatePregnancyInfo(AllUserResultData.UserGetUserInfoResultBean getUserInfoResultBean) {
        List<PregnancyInfo> pregnancyInfosToBeDel = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId)).where(PregnancyInfoDao.Properties.SyncType.eq(1)).build().list();
        // This delete runs before any null check, so even a null result or an empty pregnancy list
        // clears the user's synced rows.
        DBManager.getDaoInstance().getPregnancyInfoDao().deleteInTx(pregnancyInfosToBeDel);

        if (getUserInfoResultBean != null && getUserInfoResultBean.getPregnancy() != null && getUserInfoResultBean.getPregnancy().size() != 0) {
            // The unsynced rows are captured before the server rows are written, because
            // insertOrReplaceInTx could overwrite them where keys match.
            List<PregnancyInfo> unsyncedPregnancyInfos = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId)).where(PregnancyInfoDao.Properties.SyncType.eq(0)).build().list();
            List<PregnancyInfo> pregnancyInfos = new ArrayList<>();
            for (AllUserResultData.PregnancyResultBean.PregnancyBean pregnancyBean : getUserInfoResultBean.getPregnancy()) {
                if (pregnancyBean != null) {
                    PregnancyInfo pregnancyInfo = new PregnancyInfo();
                    pregnancyInfo.setDeleted(pregnancyBean.getDeleted());
                    pregnancyInfo.setState(pregnancyBean.getState());
                    pregnancyInfo.setState_datetime(pregnancyBean.getStateTime());
                    pregnancyInfo.setClient_unique_id(pregnancyBean.getUniqueId());
                    pregnancyInfo.setCreate_datetime(pregnancyBean.getCreateTime());
                    pregnancyInfo.setUpdate_datetime(pregnancyBean.getUpdateTime());
                    pregnancyInfo.setLast_menstrual_period_datetime(pregnancyBean.getLastMenstrualPeriodTime());
                    pregnancyInfo.setPostpartum_recovery_begin_datetime(pregnancyBean.getPostpartumRecoveryBeginTime());
                    pregnancyInfo.setRecuperation_period_begin_datetime(pregnancyBean.getRecuperationPeriodBeginTime());
                    pregnancyInfo.setSyncType(1);
                    pregnancyInfo.setUser_id(MemData.userId);
                    pregnancyInfos.add(pregnancyInfo);
                }
            }
            if (pregnancyInfos.size() > 0) {
                DBManager.getDaoInstance().getPregnancyInfoDao().insertOrReplaceInTx(pregnancyInfos);
                // Writing the unsynced rows last makes local changes not yet uploaded take
                // precedence over server rows with the same key. They are only rewritten when at
                // least one server row was inserted.
                if (unsyncedPregnancyInfos != null && unsyncedPregnancyInfos.size() > 0)
                    DBManager.getDaoInstance().getPregnancyInfoDao().insertOrReplaceInTx(unsyncedPregnancyInfos);
            }
        } else
            AppLog.e("GetUserInfoResult == null when download on login");
    }
}
