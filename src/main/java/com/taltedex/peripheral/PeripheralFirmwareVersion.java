/*
 * Read-only view of a device firmware version given as a string.
 */
package com.taltedex.peripheral;

public interface PeripheralFirmwareVersion {

    /**
     * @return 设备固件版本
     */
    String getVersion();
}
