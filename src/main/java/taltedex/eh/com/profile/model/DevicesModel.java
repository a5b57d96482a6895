/*
 * Reads and unpairs the current user's hardware records in the local greenDAO store and reports
 * unpairing to the server. Unpairing first soft-deletes the local row as an unsynced change
 * through the DB request queue, then sends a pairDevice request. Only a 200 response marks the row
 * synced. Every query is limited to MemData.userId and to rows whose Deleted flag is 0.
 */
package taltedex.eh.com.profile.model;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.PairDeviceReq;
import taltedex.eh.com.datalibrary.http.respModel.PairResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.DeviceInfo;

public class DevicesModel {

    /**
     * Runs on the calling thread, unlike the unpair path, and returns every undeleted row of the
     * current user; the list may be empty.
     */
    public List<Hardware> getPairedDevices() {
        QueryBuilder<Hardware> qb = DBManager.getDaoInstance().getHardwareDao().queryBuilder();

        List<Hardware> pairedDevices = qb.where(qb.and(HardwareDao.Properties.User_id.eq(MemData.userId),
                HardwareDao.Properties.Deleted.eq(0))).list();

        return pairedDevices;
    }

    /**
     * Only the local path is called directly; the cloud request is started from it.
     */
    public void unpairDevice(final String mac, Runnable done) {
        unpairDeviceFromLocal(mac, done);
    }

    /**
     * Unpair device from Cloud
     *
     * @param hardware Hardware
     */
    public void unpairDeviceFromCloud(final Hardware hardware) {
        PairDeviceReq pdReq = new PairDeviceReq();

        pdReq.setAuthToken(MemData.getAuthToken());
        pdReq.setBindingType(0);
        pdReq.setHardwareVersion(hardware.getHardware_version());
        pdReq.setMACAddress(hardware.getMac());
        pdReq.setDeviceName(hardware.getDeviceName());
        pdReq.setOSType(DeviceInfo.getDevicesInfo());

        DataManager.sendPostHttpRequest("pairDevice", pdReq, new BaseCallback<PairResult>() {

            @Override
            protected void on200Resp(final PairResult resp) {

                // Success marks the row synced (syncType 1) through another queued DB request; on
                // failure syncType is left at 0.
                DataManager.sendDBRequest(new DBRequest() {

                    @Override
                    public void dbOperation() {
                        hardware.setSyncType(1);
                        DBManager.getDaoInstance().getHardwareDao().update(hardware);
                    }
                });

            }
        });
    }

    /**
     * Unpair device from Local DB
     *
     * @param mac  mac address
     * @param done run after the local records are updated
     */
    public void unpairDeviceFromLocal(final String mac, final Runnable done) {

        DataManager.sendDBRequest(new DBRequest() {

            @Override
            public void dbOperation() {
                final HardwareDao dao = DBManager.getDaoInstance().getHardwareDao();
                QueryBuilder<Hardware> qb = dao.queryBuilder();

                Query<Hardware> query = qb.where(qb.and(HardwareDao.Properties.User_id.eq(MemData.userId), HardwareDao.Properties.Mac.eq(mac),
                        HardwareDao.Properties.Deleted.eq(0))).build();

                List<Hardware> list = query.list();

                // If the same user and MAC match several rows, the first is soft-deleted and sent
                // to the cloud and the rest are removed outright. For example, three matches leave
                // one row with Deleted=1 and remove the other two.
                if (list != null && list.size() > 0) {

                    final Hardware hardware = list.get(0);
                    if (hardware != null) {
                        hardware.setDeleted(1);
                        hardware.setSyncType(0);
                        dao.update(hardware);
                        unpairDeviceFromCloud(hardware);
                    }

                    if (list.size() > 1) {

                        for (int i = 1; i < list.size(); i++) {
                            dao.delete(list.get(i));
                        }
                    }

                }
                // Runs even when nothing matched and before the cloud response arrives, so callers
                // only know that the local state changed.
                done.run();

            }
        });
    }
}
