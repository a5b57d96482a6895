// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.listener;

import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;

public interface CheckFirmwareVersionListener {

    void checkSuccess(CheckFirmwareVersionResp.Data data);

    void checkFail();
}
