/*
 * Adapts the util's temperature batches and unit replies to the ThermometerController interface.
 * Requests go out through JoyBluetoothThermometer, and their answers come back later through
 * onDeviceValueReturnListener and onUnitCallback. Each of these completes at most one stored
 * callback of each kind and then clears it. init() is built on a history request and finishes with
 * fixed version and power values, triggered by history data, a multi-value batch or the delayed
 * call from the connection side. Clearing history, reading firmware or power, and setting the date
 * throw UnsupportedOperationException.
 */
package com.taltedex.blesdk.thermometer.joy;

import android.util.Log;

import com.cj.thermometerlibrary.ThermometerBean;
import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.blesdk.thermometer.ThermometerInitResult;
import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.PeripheralController;
import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralPower;
import com.taltedex.support.SupportPeripheralTypes;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JoyThermometerController implements ThermometerController {

    /**
     * Type value that marks a stored-history batch; any other value is treated as a real-time
     * reading.
     */
    private static final int DATA_TYPE_HISTORY = 2;

    public static final String TAG = JoyThermometerController.class.getSimpleName();

    private final JoyBluetoothThermometer joyBluetoothThermometer;
    /**
     * A HashSet, so adding the same listener twice keeps one copy, which is called once per batch;
     * removal matches by equals.
     */
    private final Set<PeripheralController.PeripheralCallback<List<ThermometerTemperature>>> temperatureListeners = new HashSet<>();
    // 初始化变量
    private final ThermometerInitResult thermometerInitResult = new ThermometerInitResult();
    /**
     * Each pending callback holds only the latest request, so a newer request overwrites it and
     * the older caller is never answered.
     */
    private PeripheralController.PeripheralCallback<PeripheralInitResult> initCallback;
    private PeripheralController.PeripheralCallback<Boolean> setTemperatureUnitCallback;
    private PeripheralController.PeripheralCallback<List<? extends ThermometerTemperature>> getTemperatureHistoryCallback;

    public JoyThermometerController(JoyBluetoothThermometer joyBluetoothThermometer) {
        this.joyBluetoothThermometer = joyBluetoothThermometer;
    }

    private boolean isJoyTem() {
        return SupportPeripheralTypes.isJOYThermometer(joyBluetoothThermometer);
    }

    @Override
    public void addTemperatureListener(PeripheralController.PeripheralCallback<List<ThermometerTemperature>> listener) {
        temperatureListeners.add(listener);
    }

    @Override
    public void clearHistoryTemperatures(PeripheralController.PeripheralCallback<Boolean> callback) {
        // Throws at once without invoking the callback, as do getFirmwareVersion, getPower and
        // setDate.
        throw new UnsupportedOperationException("joy thermometer does not support clearing history temperatures");
    }

    @Override
    public void getFirmwareVersion(PeripheralController.PeripheralCallback<PeripheralFirmwareVersion> callback) {
        throw new UnsupportedOperationException("joy thermometer does not support getting firmware version");
    }

    @Override
    public void getPower(PeripheralController.PeripheralCallback<PeripheralPower> callback) {
        throw new UnsupportedOperationException("joy thermometer does not support getting power");
    }

    @Override
    public void getTemperatureHistory(PeripheralController.PeripheralCallback<List<? extends ThermometerTemperature>> callback) {
        Log.d(TAG, "getTemperatureHistory");
        // joy thermometer 获取历史温度数据会在暴露出的 返回方法中 onDeviceValueReturnListener 返回
        getTemperatureHistoryCallback = callback;
        // Overwrites any earlier pending history callback. Only a type 2 batch completes it;
        // real-time batches leave it waiting.
        joyBluetoothThermometer.getHistoryTemperature();
    }

    @Override
    public void init(PeripheralController.PeripheralCallback<PeripheralInitResult> callback) {
        // The result comes from the history request: the lambda stores the batch and completes
        // init. If no batch arrives, the thermometer's delayed invokeInitCallback completes init
        // without history.
        this.initCallback = callback;

        // joy thermometer 跳过获取固件版本信息, 不需要关心电池电量信息
        this.getTemperatureHistory((temperatures) -> {
            thermometerInitResult.setHistoryTemperatures(temperatures);
            invokeInitCallback();
        });
    }

    public void invokeInitCallback() {
        // Logs on every call, including the later calls made after init has already completed.
        Logger.d("Thermometer_messenger(joy): initialized " + this.thermometerInitResult);
        // Clearing initCallback after the call limits this to once per init(). The history lambda,
        // a multi-value batch and the delayed call from the thermometer can all reach here without
        // a second report.
        if (this.initCallback != null) {
            // joy 不需要管 固件版本 和 电池电量 因此直接传递一个固定的值即可
            this.thermometerInitResult.setVersion(() -> "1");
            this.thermometerInitResult.setPower(() -> -1);
            this.initCallback.onCall(this.thermometerInitResult);
            this.initCallback = null;
        }
    }

    /**
     * @param type 类型, 2表示历史记录, 其他值表示实时记录
     */
    public void onDeviceValueReturnListener(int type, List<ThermometerBean> list) {
        // The list must be non-null, since its size is read before anything else.
        Log.d(TAG, "onDeviceValueReturnListener：" + type + " list size:" + list.size());

        List<ThermometerTemperature> temperatures = new ArrayList<>(list.size());
        boolean history = type == DATA_TYPE_HISTORY;
        for (ThermometerBean thermometerBean : list) {
            // Timestamps arrive as decimal strings of seconds and are turned into milliseconds, so
            // "60" gives 60000 ms after the epoch. A non-numeric timestamp or temperature throws
            // NumberFormatException and ends the batch before any callback runs.
            Date date = new Date(Long.parseLong(thermometerBean.getTimestamp()) * 1000);
            double temperature = Double.parseDouble(thermometerBean.getTemperature());
            temperatures.add(new ThermometerTemperature.ThermometerTemperatureData(temperature, date, history, RoundingMode.DOWN));
        }
        Logger.i("Thermometer_messenger(joy): onReceiveData temperatures is " + temperatures);
        // A history batch answers the pending history request once, even when empty. When that
        // request came from init(), its lambda already completes init and clears initCallback, so
        // the check below does not run init again for the same batch.
        if (history && getTemperatureHistoryCallback != null) {
            getTemperatureHistoryCallback.onCall(temperatures);
            getTemperatureHistoryCallback = null;
        }
        // A pending init is completed only by a batch of more than one temperature, after the
        // history callback above has stored a history batch in the init result
        if (temperatures.size() > 1 && this.initCallback != null && isJoyTem()) {
            invokeInitCallback();
        }
        // Whether it is a history record or a real-time record, the existing listeners are always executed once
        for (PeripheralController.PeripheralCallback<List<ThermometerTemperature>> listener : temperatureListeners) {
            // Listeners receive every batch, empty ones included, after the history and init
            // callbacks have run.
            listener.onCall(temperatures);
        }
    }


    public void onUnitCallback(String unit) {
        Log.d(TAG, "设置单位成功" + unit);
        // The unit string is not checked: any reply completes the pending request with true, once.
        if (this.setTemperatureUnitCallback != null) {
            this.setTemperatureUnitCallback.onCall(true);
            this.setTemperatureUnitCallback = null;
        }
    }

    @Override
    public void removeTemperatureListener(PeripheralController.PeripheralCallback<List<ThermometerTemperature>> listener) {
        temperatureListeners.remove(listener);
    }

    @Override
    public void setCurrentDate(PeripheralController.PeripheralCallback<Boolean> callback) {
        // Delegates to setDate, so it throws UnsupportedOperationException too.
        setDate(new Date(), callback);
    }

    @Override
    public void setDate(Date date, PeripheralController.PeripheralCallback<Boolean> callback) {
        throw new UnsupportedOperationException("joy thermometer does not support setting date");
    }

    @Override
    public void setTemperatureUnit(boolean celsius, PeripheralController.PeripheralCallback<Boolean> callback) {
        Log.d(TAG, "setTemperatureUnit: " + celsius);
        // Stored before the unit is sent so that the reply in onUnitCallback finds it; a second
        // call before the reply replaces the first callback.
        this.setTemperatureUnitCallback = callback;
        joyBluetoothThermometer.setBBTUnit(celsius);
    }
}
