package com.taltedex.blesdk.thermometer;

import com.taltedex.peripheral.PeripheralController;

import java.util.List;

/**
 * Thermometer operations on top of PeripheralController. Every result arrives through a
 * PeripheralCallback rather than a return value; listeners receive lists, so history batches and
 * single live readings share one callback type.
 */
public interface ThermometerController extends PeripheralController {


    /**
     * 增加温度监听，如果有新的温度返回，会用callback提供温度
     *
     * @param callback new temperature callback
     */
    void addTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> callback);

    /**
     * 清除温度历史记录
     *
     * @param clearTemperaturesCallback clearTemperaturesCallback
     */
    void clearHistoryTemperatures(PeripheralCallback<Boolean> clearTemperaturesCallback);

    /**
     * 获取温度历史记录
     */
    void getTemperatureHistory(PeripheralCallback<List<? extends ThermometerTemperature>> getTemperatureHistoryCallback);

    /**
     * 移除温度监听
     *
     * @param callback new temperature callback
     */
    void removeTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> callback);

    /**
     * 设置温度单位
     *
     * @param celsius                    temperature unit flag
     * @param setTemperatureUnitCallback setTemperatureUnitCallback
     */
    void setTemperatureUnit(boolean celsius, PeripheralCallback<Boolean> setTemperatureUnitCallback);
}
