/*
 * Message reporting the result of connecting to a device, with room for its firmware and hardware
 * versions and the newest firmware version on the server.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OADFirmVerMsg {
    private String FirmVer;//当前设备固件版本
    private int hardwareVer;//当前设备硬件版本号
    private String latestVer;//服务器上最新的固件版本
    private int respCode;//连接设备返回结果

    /**
     * Only the result code is set here, so hardwareVer starts at 0 and both version strings at
     * null until their setters run.
     */
    public OADFirmVerMsg(int respCode) {
        this.respCode = respCode;
    }

    public String getFirmVer() {
        return FirmVer;
    }

    public int getHardwareVer() {
        return hardwareVer;
    }

    public String getLatestVer() {
        return latestVer;
    }

    public int getRespCode() {
        return respCode;
    }

    public void setFirmVer(String firmVer) {
        FirmVer = firmVer;
    }

    public void setHardwareVer(int hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setLatestVer(String latestVer) {
        this.latestVer = latestVer;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }
}
