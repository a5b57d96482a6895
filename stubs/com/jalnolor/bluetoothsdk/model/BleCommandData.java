// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.model;

/**
 * Arguments of a command sent to a thermometer.
 */
public class BleCommandData {
    private int value;
    private byte[] data;
    private int param1;
    private int param2;
    private String oadImgFilepath;
    private String otaImgFilepath;
    private long otaTime;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getParam1() {
        return param1;
    }

    public void setParam1(int param1) {
        this.param1 = param1;
    }

    public int getParam2() {
        return param2;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }

    public String getOadImgFilepath() {
        return oadImgFilepath;
    }

    public void setOadImgFilepath(String oadImgFilepath) {
        this.oadImgFilepath = oadImgFilepath;
    }

    public String getOtaImgFilepath() {
        return otaImgFilepath;
    }

    public void setOtaImgFilepath(String otaImgFilepath) {
        this.otaImgFilepath = otaImgFilepath;
    }

    public long getOtaTime() {
        return otaTime;
    }

    public void setOtaTime(long otaTime) {
        this.otaTime = otaTime;
    }
}
