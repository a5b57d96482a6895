/*
 * Stores paired hardware rows for a user and pushes any not yet synced to the server.
 * uploadUnsyncData selects the current user's rows with syncType 0, posts one pairDevice request
 * per row built from that row and the current auth token, and on a 200 reply queues a DB request
 * through DataManager that reloads the row and sets syncType to 1. syncType is the state shared
 * between the query and the callback: 0 means pending, 1 confirmed.
 */
package taltedex.eh.com.datalibrary.db.entity;

import android.text.TextUtils;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.greendao.HardwareDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.PairDeviceReq;
import taltedex.eh.com.datalibrary.http.respModel.PairResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DeviceInfo;

public class Hardware implements BaseTbl{

    /**
     * Sent as the MAC address and later compared to decide whether a reply still matches the row.
     */
    private String  mac;
    private String  deviceName;
    private int     deleted;
    private long    user_id;
    private Long    id;
    private String  hardware_version ;
    private int     hardware_type;
    /**
     * Within uploadUnsyncData only the success path moves this from 0 to 1.
     */
    private int     syncType;



    /**
     * Argument order differs from field order: deviceName comes last, after deleted and syncType.
     */
    public Hardware(Long id, long user_id, String mac, String hardware_version, int hardware_type, int deleted, int syncType, String deviceName) {
        this.id = id;
        this.user_id = user_id;
        this.mac = mac;
        this.hardware_version = hardware_version;
        this.hardware_type = hardware_type;
        this.deleted = deleted;
        this.syncType = syncType;
        this.deviceName = deviceName;
    }



    public int getDeleted() {
        return this.deleted;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getHardware_type() {
        return this.hardware_type;
    }

    public String getHardware_version() {
        return this.hardware_version;
    }

    public Long getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public int getSyncType() {
        return this.syncType;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHardware_type(int hardware_type) {
        this.hardware_type = hardware_type;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * A fresh row starts at syncType 0, so the next uploadUnsyncData pass picks it up, and its
     * version is sent as "0" unless changed.
     */
    public Hardware() {
        this.hardware_version = "0";
        this.hardware_type = 3;
        this.deleted = 0;
        this.syncType = 0;
    }

    @Override
    public void uploadUnsyncData() {
        // Selection is by syncType and user only; deleted is not part of the filter.
        List<Hardware> unSyncedHardwareList = DBManager.getDaoInstance().getHardwareDao().queryBuilder()
                .where(HardwareDao.Properties.SyncType.eq(0))
                .where(HardwareDao.Properties.User_id.eq(MemData.userId))
                .list();
        if (null != unSyncedHardwareList && unSyncedHardwareList.size() > 0){
            AppLog.i("found unSynced hardware! unSynced hardwareList.size() = "+unSyncedHardwareList.size());
            for (final Hardware hardware : unSyncedHardwareList) {
                // Each row gets its own request object, and the callback captures both, so the
                // reply can be matched back to the values actually sent.
                PairDeviceReq pairDeviceReq = new PairDeviceReq();
                pairDeviceReq.setAuthToken(MemData.getAuthToken());
                pairDeviceReq.setBindingType(1);
                pairDeviceReq.setHardwareVersion(hardware.getHardware_version());
                pairDeviceReq.setMACAddress(hardware.getMac());
                pairDeviceReq.setOSType(DeviceInfo.getDevicesInfo());
                pairDeviceReq.setDeviceName(hardware.getDeviceName());
                // If on200Resp never runs, the row keeps syncType 0 and is selected again by the
                // next call.
                DataManager.sendPostHttpRequest("pairDevice", pairDeviceReq, new BaseCallback<PairResult>() {
                    @Override
                    protected void on200Resp(PairResult data) {
                        DataManager.sendDBRequest(new DBRequest() {
                            @Override
                            public void dbOperation() {
                                // The row is read again and marked synced only if it still holds what was sent.
                                Hardware current = DBManager.getDaoInstance().getHardwareDao().load(hardware.getId());
                                // TextUtils.equals treats two nulls as equal, so a row sent with a
                                // null name still matches; if any of the three fields changed
                                // meanwhile or the row is gone, it stays at 0 and goes out again
                                // on the next call.
                                if (current != null && TextUtils.equals(current.getMac(), pairDeviceReq.getMACAddress())
                                        && TextUtils.equals(current.getHardware_version(), pairDeviceReq.getHardwareVersion())
                                        && TextUtils.equals(current.getDeviceName(), pairDeviceReq.getDeviceName())) {
                                    current.setSyncType(1);
                                    DBManager.getDaoInstance().getHardwareDao().update(current);
                                }
                            }
                        });
                    }
                });
            }
        }else {
            AppLog.i("Did NOT find any unSynced data when syncing Hardware table, return ...");
            return;
        }
    }
}
