/*
 * Bundles a firmware version check response with the peripheral it concerns, deriving hardware
 * info from that peripheral at construction.
 */
package taltedex.eh.com.ehpremomapp.bluetooth.info;

import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;
import com.jalnolor.bluetoothsdk.model.ScPeripheral;

public class UpdateData {
    public HardwareInfo hardwareInfo;
    public CheckFirmwareVersionResp.Data respData;
    public ScPeripheral scPeripheral;

    public UpdateData(CheckFirmwareVersionResp.Data respData, ScPeripheral scPeripheral) {
        this.respData = respData;
        this.scPeripheral = scPeripheral;
        // Derived once here; later reassigning scPeripheral does not refresh it.
        this.hardwareInfo = HardwareInfo.toHardwareInfo(scPeripheral);
    }
}
