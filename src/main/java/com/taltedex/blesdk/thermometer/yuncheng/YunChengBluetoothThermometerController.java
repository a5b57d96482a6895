/*
 * Turns manager data and command replies for one thermometer's address into controller results.
 * init only stores the callback. Replies of type 5 and 4 fill in the version and power, and a type
 * 4 reply completes init for devices other than sensor0. For sensor0, a realtime batch or a batch
 * of more than one reading completes init. setTemperatureUnit sends command 17 and answers on the
 * type 17 reply. Each temperature batch goes to every registered listener.
 */
package com.taltedex.blesdk.thermometer.yuncheng;

import com.jalnolor.bluetoothsdk.listener.ReceiveDataListener;
import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.ScPeripheralData;
import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.blesdk.thermometer.ThermometerInitResult;
import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.PeripheralController.PeripheralCallback;
import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralPower;
import com.taltedex.support.SupportPeripheralTypes;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class YunChengBluetoothThermometerController implements ThermometerController, ReceiveDataListener {
    private final YunChengBluetoothThermometer bluetoothThermometer;
    /**
     * A HashSet, so adding the same listener twice registers it once, and delivery order is
     * unspecified.
     */
    private final Set<PeripheralCallback<List<ThermometerTemperature>>> temperatureListeners = new HashSet<>();

    private PeripheralCallback<PeripheralInitResult> initCallback;
    private PeripheralCallback<Boolean> setTemperatureUnitCallback;

    /**
     * One result object is filled in place by replies and handed to the init callback.
     */
    private final ThermometerInitResult thermometerInitResult = new ThermometerInitResult();

    public YunChengBluetoothThermometerController(YunChengBluetoothThermometer thermometer) {
        this.bluetoothThermometer = thermometer;
    }

    /**
     * Clearing initCallback stops later replies from changing the result or completing init again.
     * Callers check for null first.
     */
    private void invokeInitCallback() {
        Logger.d("Thermometer_messenger(yc): initialized " + thermometerInitResult);
        initCallback.onCall(thermometerInitResult);
        initCallback = null;
    }

    /**
     * Compares the device name with the sensor0 type name; this decides which reply completes
     * init.
     */
    private boolean isThermometerSensor0() {
        return SupportPeripheralTypes.THERMOMETER_YC_THERMOMETER_SENSOR0.getType().getName().equals(bluetoothThermometer.getName());
    }

    @Override
    public void init(PeripheralCallback<PeripheralInitResult> callback) {
        // Completion depends on later replies handled in onReceiveData and onReceiveCommandData.
        this.initCallback = callback;
    }

    @Override
    public void getFirmwareVersion(PeripheralCallback<PeripheralFirmwareVersion> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getPower(PeripheralCallback<PeripheralPower> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCurrentDate(PeripheralCallback<Boolean> callback) {
        // Delegates to setDate, which throws UnsupportedOperationException.
        setDate(new Date(), callback);
    }

    @Override
    public void setDate(Date date, PeripheralCallback<Boolean> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> listener) {
        temperatureListeners.add(listener);
    }

    @Override
    public void removeTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> listener) {
        temperatureListeners.remove(listener);
    }

    @Override
    public void getTemperatureHistory(PeripheralCallback<List<? extends ThermometerTemperature>> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearHistoryTemperatures(PeripheralCallback<Boolean> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTemperatureUnit(boolean useCelsius, PeripheralCallback<Boolean> callback) {
        // Only one request can be pending; a second call replaces the first callback before any
        // reply arrives.
        this.setTemperatureUnitCallback = callback;
        BleCommandData commandData = new BleCommandData();
        // Param 1 means Celsius and 2 the other unit; command 17 is matched by case 17 in the
        // reply switch.
        commandData.setParam1(useCelsius ? 1 : 2);
        bluetoothThermometer.set(17, commandData);
    }

    @Override
    public void onReceiveData(String macAddress, List<ScPeripheralData> temperatures) {
        if (! macAddress.equals(bluetoothThermometer.getAddress())) {
            return;
        }

        List<ThermometerTemperature> tempList = new ArrayList<>(temperatures.size());
        // Starts true, so an empty batch counts as realtime. After the loop it reflects only the
        // last entry: types [2,1] give true, [1,2] give false.
        boolean isRealtime = true;

        for (ScPeripheralData temperature : temperatures) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date;
            try {
                // An unparsable date falls back to the current time, so the reading is kept.
                date = format.parse(temperature.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            isRealtime = temperature.getType() == 1;
            tempList.add(new ThermometerTemperature.ThermometerTemperatureData(temperature.getTemp(), date, isRealtime, RoundingMode.DOWN));
        }

        Logger.i("Thermometer_messenger(yc): onReceiveData temperatures is " + tempList);

        // For sensor0, one reading of type 1 completes init, while one reading of another type
        // keeps waiting.
        if (initCallback != null && (isRealtime || tempList.size() > 1) && isThermometerSensor0()) {
            invokeInitCallback();
        }

        for (PeripheralCallback<List<ThermometerTemperature>> listener : temperatureListeners) {
            // Every listener receives the same list instance.
            listener.onCall(tempList);
        }
    }

    @Override
    public void onReceiveError(String macAddress, int errorType, String msg) {
        if (!macAddress.equals(bluetoothThermometer.getAddress())) {
            return;
        }
        Logger.w("Thermometer_messenger(yc): onReceiveError code is " + errorType + ", msg is " + msg);
    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, boolean success, String value) {

    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, int resultCode, byte[] value) {
        if (!macAddress.equals(bluetoothThermometer.getAddress())) {
            return;
        }
        Logger.d("Thermometer_messenger(yc): onReceiveCommandData macAddress is " + macAddress + ", type: " + type + ", resultCode: " + resultCode + ", value: " + DataPacket.bytes2hex(value, " "));
    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, int resultCode, String value) {
        if (!macAddress.equals(bluetoothThermometer.getAddress())) {
            return;
        }

        // On a -1 result the reply is only logged, so it never completes a pending callback.
        if (-1 == resultCode) {
            Logger.w("Thermometer_Messenger(yc): thermometer replied fail, type is " + type + ", value is " + value);
            return;
        }

        switch (type) {
            case 5:
                if (initCallback != null) {
                    // Ignored unless init is pending, so later replies leave the result unchanged.
                    thermometerInitResult.setVersion(() -> value);
                }
                break;
            case 4:
                if (initCallback != null) {
                    // The parse runs when the supplier is read, so a non-numeric value throws
                    // then, not here.
                    thermometerInitResult.setPower(() -> Integer.parseInt(value));
                    // For sensor0, init waits for temperature data instead, in onReceiveData.
                    if (!isThermometerSensor0()) {
                        invokeInitCallback();
                    }
                }
                break;
            case 17:
                if (setTemperatureUnitCallback != null) {
                    // Always TRUE, because failed replies returned earlier.
                    setTemperatureUnitCallback.onCall(Boolean.TRUE);
                    setTemperatureUnitCallback = null;
                }
                break;
            case 2:
            case 6:
            case 16:
                // replies that need no handling
                break;
            default:
                Logger.w("Thermometer_Messenger(yc): thermometer reply unHandle, type is " + type + ", value is " + value);
                break;
        }
    }

    @Override
    public void onConnectionStateChange(String macAddress, int newState) {

    }
}
