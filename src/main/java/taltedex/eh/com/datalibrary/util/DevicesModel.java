/*
 * Reads the current user's hardware records from the greenDAO database, keeping only rows whose
 * user id equals MemData.userId and whose deleted flag is 0.
 */
package taltedex.eh.com.datalibrary.util;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.main.MemData;

public class DevicesModel {


    //已配对的设备
    public List<Hardware> getPairedDevices() {
        QueryBuilder<Hardware> builder = DBManager.getDaoInstance().getHardwareDao().queryBuilder();
        // Both conditions are joined with AND, so a soft-deleted device of the same user is left
        // out of the list.
        WhereCondition condition = builder.and(HardwareDao.Properties.User_id.eq(MemData.userId),HardwareDao.Properties.Deleted.eq(0));
        return builder.where(condition).list();
    }
}
