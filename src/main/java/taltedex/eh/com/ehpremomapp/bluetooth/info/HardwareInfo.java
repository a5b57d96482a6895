/*
 * Built only through toHardwareInfo, which copies the four values from an SDK ScPeripheral. There
 * are no setters, so an instance keeps what the peripheral reported at that call.
 */
package taltedex.eh.com.ehpremomapp.bluetooth.info;

import com.jalnolor.bluetoothsdk.model.ScPeripheral;

/**
 * A thermometer as the app stores it: MAC address, name, hardware type and firmware version.
 */
public class HardwareInfo {

    private String hardMacId;
    private String deviceName;
    private int hardHardwareType;
    private String hardwareVersion;

    /**
     * The peripheral must be non-null; its device type becomes hardHardwareType.
     */
    public static HardwareInfo toHardwareInfo(ScPeripheral scPeripheral) {
        HardwareInfo info = new HardwareInfo();
        info.hardMacId = scPeripheral.getMacAddress();
        info.deviceName = scPeripheral.getDeviceName();
        info.hardHardwareType = scPeripheral.getDeviceType();
        info.hardwareVersion = scPeripheral.getVersion();
        return info;
    }

    public String getHardMacId() {
        return hardMacId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getHardHardwareType() {
        return hardHardwareType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }
}
