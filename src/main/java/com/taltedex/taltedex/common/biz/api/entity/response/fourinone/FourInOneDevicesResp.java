/*
 * Serializable response holding a list of devices, with one helper that picks out the first device
 * id that can be used.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FourInOneDevicesResp implements Serializable {

    public List<Device> devices;

    /**
     * Walks the list in order and skips null entries and null or empty ids. It returns "" rather
     * than null when the list is null or empty, or has no usable id. For example, [null,
     * {deviceId=""}, {deviceId="A1"}] yields "A1".
     */
    public String firstDeviceId() {
        if (devices == null) {
            return "";
        }
        for (Device device : devices) {
            if (device != null && !TextUtils.isEmpty(device.deviceId)) {
                return device.deviceId;
            }
        }
        return "";
    }

    public static class Device implements Serializable {
        public String deviceId;
        public String deviceName;
        public String macHash;
        public String mac;
        public String serialNumber;
        public String firmwareVersion;
        public List<String> activeStrips;
        /**
         * Boxed Integer, so a value that was never supplied stays null instead of becoming 0.
         */
        public Integer deviceSyncedRecordNo;
    }
}
