/*
 * Replaces the signed-in user's stored medicine records with the list downloaded from the server.
 * First it deletes the rows for MemData.userId whose sync type is 1. Then it turns each non-null
 * server bean into a MedicineInfo for the same user, marks it with sync type 1, and writes the
 * whole batch in one transaction. Rows with sync type 0 are never deleted here. A null or empty
 * server list only logs an error.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.greendao.MedicineInfoDao;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class UserMedicineInfo {
    public static void updateMedicineInfo(List<AllUserResultData.MedicineInfoResultBean.MedicinesBean> medicines) {
        // Only rows with SyncType 1 for the current user are selected, so local records with sync
        // type 0 survive the refresh.
        List<MedicineInfo> medicineInfos1ToBeDel = DBManager.getDaoInstance().getMedicineInfoDao().queryBuilder().where(MedicineInfoDao.Properties.UserId.eq(MemData.userId)).where(MedicineInfoDao.Properties.SyncType.eq(1)).build().list();

        DBManager.getDaoInstance().getMedicineInfoDao().deleteInTx(medicineInfos1ToBeDel);
        DBManager.getDaoInstance().getMedicineInfoDao().queryBuilder().where(MedicineInfoDao.Properties.UserId.eq(MemData.userId)).where(MedicineInfoDao.Properties.SyncType.eq(0)).build().list();

        // The synced rows are already deleted at this point, so a null or empty download still
        // leaves the user with no synced medicine rows.
        if (medicines != null && medicines.size() != 0) {
            List<MedicineInfo> medicineInfos = new ArrayList<>();
            for (AllUserResultData.MedicineInfoResultBean.MedicinesBean medicinesBean : medicines) {
                if (medicinesBean != null) {
                    MedicineInfo medicineInfo = new MedicineInfo();
                    medicineInfo.setDeleted(medicinesBean.getDeleted());
                    medicineInfo.setIntakeNumber(medicinesBean.getIntakeNumber());
                    medicineInfo.setMedicineId(medicinesBean.getMedicineId());
                    medicineInfo.setName(medicinesBean.getName());
                    medicineInfo.setReminder(medicinesBean.isReminder());
                    medicineInfo.setReminderTime(DateUtil.changeErrorTimeToYYMMDDHHMMSS(medicinesBean.getReminderTime()));
                    medicineInfo.setType(medicinesBean.getType());
                    medicineInfo.setUserId(MemData.userId);
                    medicineInfo.setReorder(medicinesBean.getReorder());
                    // Sync type 1 marks the row as coming from the server, which is exactly what
                    // the next call of this method deletes before reloading.
                    medicineInfo.setSyncType(1);
                    medicineInfos.add(medicineInfo);
                }

            }
            // If every bean in the list was null, the batch is empty and no write is issued.
            if (medicineInfos.size() > 0)
                DBManager.getDaoInstance().getMedicineInfoDao().insertOrReplaceInTx(medicineInfos);
        } else
            AppLog.e("medicineInfo == null when download on login");
    }
}
