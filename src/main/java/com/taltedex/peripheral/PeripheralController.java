/*
 * Common device operations, each giving its result through a typed callback instead of a return
 * value.
 */
package com.taltedex.peripheral;

import java.util.Date;

/**
 * 通用能力
 */
public interface PeripheralController {

    void getFirmwareVersion(PeripheralCallback<PeripheralFirmwareVersion> callback);

    void getPower(PeripheralCallback<PeripheralPower> callback);

    /**
     * The result combines the firmware version and the power reading.
     */
    void init(PeripheralCallback<PeripheralInitResult> callback);

    void setCurrentDate(PeripheralCallback<Boolean> callback);

    void setDate(Date date, PeripheralCallback<Boolean> callback);

    /**
     * Peripheral操作回调
     *
     * @param <T> 返回值类型
     */
    interface PeripheralCallback<T> {

        /**
         * 回调
         *
         * @param args 返回值
         */
        void onCall(T args);
    }
}
