// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.respmodel;

/**
 * The newest firmware for a thermometer.
 */
public class CheckFirmwareVersionResp extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fileUrl;
        private String version;
        private int type;
        private boolean isMockData;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getVersion() {
            return version;
        }

        public int getType() {
            return type;
        }

        public boolean isMockData() {
            return isMockData;
        }

        public void setMockData(boolean mockData) {
            isMockData = mockData;
        }
    }
}
