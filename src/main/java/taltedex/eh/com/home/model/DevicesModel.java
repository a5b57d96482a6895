/*
 * Reads from the local greenDAO database the Hardware rows that belong to the current
 * MemData.userId and have Deleted equal to 0. The query runs synchronously on the calling thread
 * and may return an empty list.
 */
package taltedex.eh.com.home.model;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.main.MemData;

public class DevicesModel {

    public List<Hardware> getPairedDevices() {
        HardwareDao dao = DBManager.getDaoInstance().getHardwareDao();
        QueryBuilder<Hardware> qb = dao.queryBuilder();
        List<Hardware> list = qb.where(qb.and(HardwareDao.Properties.User_id.eq(MemData.userId),
                HardwareDao.Properties.Deleted.eq(0))).list();
        return list;
    }
}
