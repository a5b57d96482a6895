/*
 * Has no constructor with arguments, so the version stays null until setFirmwareVersion is called.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 固件版本号传递消息
 *
 */
public class FirmwareVersionMsg {
    private String firmwareVersion;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
