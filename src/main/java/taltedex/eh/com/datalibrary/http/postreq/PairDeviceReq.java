/*
 * Carries the fields of a device pairing request through plain getters and setters. Two fields get
 * values at construction, so a freshly built object already has a binding time and a hardware type
 * of 3.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import taltedex.eh.com.utillibrary.util.DateUtil;

public class PairDeviceReq {
    private String authToken;
    private String deviceName;
    private String OSType;
    private String hardwareVersion;
    private String MACAddress;
    /**
     * Filled once, when the object is constructed, from DateUtil.getDate(). It is not refreshed
     * later, so an object built well before it is sent keeps that earlier value unless
     * setBindingTime replaces it.
     */
    private String bindingTime = DateUtil.getDate();
    private int bindingType;
    /**
     * Defaults to 3 until setHardwareType is called; bindingType has no initializer and reads 0.
     */
    private int hardwareType = 3;

    public String getAuthToken() {
        return authToken;
    }

    public String getBindingTime() {
        return bindingTime;
    }

    public int getBindingType() {
        return bindingType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getHardwareType() {
        return hardwareType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public String getOSType() {
        return OSType;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBindingTime(String bindingTime) {
        this.bindingTime = bindingTime;
    }

    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHardwareType(int hardwareType) {
        this.hardwareType = hardwareType;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }
}
