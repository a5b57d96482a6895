/*
 * Reads and writes the current user's hardware records and asks the server for firmware update
 * data. Lookups filter on MemData.userId and Deleted equal to 0 and run on the calling thread.
 * saveDevice and updateVersion set sync type 0, then write the row and call uploadUnsyncData
 * inside a DBRequest given to DataManager.sendDBRequest. checkFirmware reports through
 * CheckFirmwareVersionCallback.
 */
package taltedex.eh.com.ehpremomapp.ble.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.OadInfoReq;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PairDeviceModel {
    /**
     * A null or empty mac returns null with no query; otherwise returns the first matching live
     * row, and null if none.
     */
    public Hardware getHardware(String mac) {
        if (TextUtils.isEmpty(mac))
            return null;

        QueryBuilder<Hardware> qb = DBManager.getDaoInstance().getHardwareDao().queryBuilder();
        List<Hardware> hardwares = qb.where(
                qb.and(
                        HardwareDao.Properties.User_id.eq(MemData.userId),
                        HardwareDao.Properties.Deleted.eq(0),
                        HardwareDao.Properties.Mac.eq(mac)
                )
        ).list();

        if (hardwares != null && hardwares.size() > 0)
            return hardwares.get(0);
        else
            return null;
    }

    /**
     * Rows with a null Mac are left out.
     */
    public List<Hardware> getPairedDevices() {
        QueryBuilder<Hardware> qb = DBManager.getDaoInstance().getHardwareDao().queryBuilder();
        return qb.where(
                qb.and(
                        HardwareDao.Properties.User_id.eq(MemData.userId),
                        HardwareDao.Properties.Deleted.eq(0),
                        HardwareDao.Properties.Mac.isNotNull()
                )
        ).list();
    }

    public void checkFirmware(OadInfoReq para, final CheckFirmwareVersionCallback callback) {
        HashMap<String, String> urlEntity = new HashMap<>();
        // Token and firmware generation go in the URL map, while para is passed as a separate
        // request argument.
        urlEntity.put("authToken", MemData.getAuthToken());
        urlEntity.put("firewareGeneration", para.getFirewareGeneration());
        DataManager.sendPostHttpRequestURLMap("getStrategyFirewareOadInformation", urlEntity, para, new BaseCallback<OadInfoResult>() {
            @Override
            protected void on200Resp(OadInfoResult oadInfoResult) {
                // A 200 reply without Data counts as failure, so onSuccess never gets null.
                if (oadInfoResult != null && oadInfoResult.getData() != null)
                    callback.onSuccess(oadInfoResult.getData());
                else
                    callback.onFailure();
            }

            @Override
            protected void onNon200Resp(OadInfoResult oadInfoResult) {
                callback.onFailure();
            }

            @Override
            protected void onFailure(Throwable t) {
                // Transport errors are only logged before the same onFailure as a non-200 reply,
                // so callers cannot tell them apart.
                AppLog.i(t.getMessage());
                callback.onFailure();
            }
        });
    }

    public void saveDevice(final Hardware device) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Sync type is reset before insertOrReplace, so the stored row carries it when
                // uploadUnsyncData runs.
                device.setSyncType(0);

                DBManager.getDaoInstance().getHardwareDao().insertOrReplace(device);
                device.uploadUnsyncData();
            }
        });

    }

    public interface CheckFirmwareVersionCallback {
        public void onSuccess(OadInfoResult.Data oadInfoData);

        public void onFailure();
    }

    public void updateVersion(String mac, String version) {
        // A null or empty version is ignored and never overwrites the stored one.
        if (TextUtils.isEmpty(version))
            return;

        final Hardware device = getHardware(mac);
        // Writes only for an existing row whose version differs: stored "1.2" with "1.2" does
        // nothing, while "1.3" or a stored null updates.
        if (device != null && !TextUtils.equals(device.getHardware_version(), version)) {
            AppLog.d("updateVersion:  数据库存储的版本: " + device.getHardware_version() + ", 版本号: " + version);
            device.setHardware_version(version);
            DataManager.sendDBRequest(new DBRequest() {
                @Override
                public void dbOperation() {
                    device.setSyncType(0);
                    // Uses update, not insertOrReplace, since the row was just read.
                    DBManager.getDaoInstance().getHardwareDao().update(device);
                    device.uploadUnsyncData();
                }
            });
        }


    }


}
