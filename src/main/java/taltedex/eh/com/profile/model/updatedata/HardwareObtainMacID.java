/*
 * Stores each device from the login download as a Hardware row owned by MemData.userId, stamped
 * with sync type 1. MAC address, device name, hardware version and type are copied as given. A
 * null or empty list is logged and nothing is written.
 */
package taltedex.eh.com.profile.model.updatedata;

import java.util.List;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HardwareObtainMacID {

    public static void updateHardware(List<AllUserResultData.HardwareObtainMacIDResultBean.MACAddresssBean> macAddresssBeanList) {
        if (macAddresssBeanList != null && macAddresssBeanList.size() != 0) {
            for (AllUserResultData.HardwareObtainMacIDResultBean.MACAddresssBean macAddresssBean : macAddresssBeanList) {

                Hardware resultHardware = new Hardware();

                // The owner comes from the in-memory user id, not from the server bean, so
                // MemData.userId must be set before this runs.
                resultHardware.setUser_id(MemData.userId);
                resultHardware.setMac(macAddresssBean.getMacAddress());
                resultHardware.setDeviceName(macAddresssBean.getDeviceName());
                resultHardware.setHardware_version(macAddresssBean.getHardwareVersion());
                resultHardware.setHardware_type(macAddresssBean.getHardwareType());
                resultHardware.setSyncType(1);
                DBManager.getDaoInstance().getHardwareDao().insertOrReplace(resultHardware);
            }
        } else {
            AppLog.e("macAddresssBeanList == null || macAddresssBeanList.size() == 0 when download data on login!");
        }

    }
}
