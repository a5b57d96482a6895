// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.jalnolor.bluetoothsdk.DeviceDataListener;

import java.util.ArrayList;

/**
 * The vendor's command and reply formats are not known here, so this is a plain stand-in: the
 * generic Bluetooth steps (subscribing to a characteristic, hex text, reading a short) are done,
 * a vendor command sends nothing, and a vendor reply reads as empty or not successful.
 */
@SuppressLint("MissingPermission")
public class BleUtils {

    /**
     * How many stored temperatures have come in since the last reset.
     */
    public static int receiveTempNum;

    private static final ArrayList<Data> recTemps = new ArrayList<>();

    public static void reset() {
        receiveTempNum = 0;
        recTemps.clear();
    }

    public static ArrayList<Data> getRecTemps() {
        return new ArrayList<>(recTemps);
    }

    public static String byteArrayToHexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * The little-endian short at offset.
     */
    public static short getShort(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xff) | (bytes[offset + 1] << 8));
    }

    public static void requestNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        enable(gatt, characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public static void requestNotificationOrIndication(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        boolean notifies = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        enable(gatt, characteristic, notifies ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    private static void enable(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleParam.DESC_CCC);
        if (descriptor != null) {
            descriptor.setValue(value);
            gatt.writeDescriptor(descriptor);
        }
    }

    public static void requestFirmVer(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        gatt.readCharacteristic(characteristic);
    }

    public static String getFirmVer(byte[] value) {
        return value == null ? "" : new String(value).trim();
    }

    // Vendor commands: nothing is sent.

    public static void requestTemp(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestBatteryVolume(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendTempACK(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int param) {
    }

    public static void syncTime(int deviceVersion, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void syncTempUnit(int deviceVersion, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean celsius) {
    }

    public static void requestEwqTemp(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestEwqFirmVer(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestLjNewData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void iFeverVerify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
    }

    public static void requestIFeverSyncTime(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestIFeverBattery(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestIFeverStartHistory(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
    }

    public static void requestIFeverActiveHistory(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int dataType) {
    }

    public static void requestAkyBind(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestAkyFirmVer(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestAkyPower(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void requestAkyUnit(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void syncAkyTime(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void getAkyTime(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void syncAkyTempUnit(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean celsius) {
    }

    public static void sendAkyHTempACK(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendAkyHistoryData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendAkyHistoryTempACK(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int param1, int param2) {
    }

    public static void sendAkyOfflineData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendAkyOtaUpgradeTime(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, long otaTime) {
    }

    public static void sendClearAkyData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendGetAkyMeasureTime(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendGetAkyThermometerMode(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public static void sendSetAkyMeasureTime1(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int time) {
    }

    public static void sendSetAkyMeasureTime2(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int time) {
    }

    public static void sendSetAkyThermometerMode(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int mode) {
    }

    public static void sendGetOadImgType(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    // Vendor replies: read as empty or not successful.

    public static boolean isSyncHistoryData() {
        return false;
    }

    public static boolean handleACKCharResponse(int deviceVersion, byte[] value, DeviceDataListener listener) {
        return false;
    }

    public static boolean isTempRecComplete(int deviceVersion, byte[] value, int needDatas) {
        return true;
    }

    public static boolean syncTempUnitSucc(byte[] value) {
        return false;
    }

    public static double getEwqTemp(byte[] value) {
        return 0;
    }

    public static int parseIFeverTempRecData(byte[] value) {
        return 0;
    }

    public static ArrayList<Data> getAkyOnlineTemp(byte[] data) {
        return new ArrayList<>();
    }

    public static String getAkyFirmVer(byte[] data) {
        return "";
    }

    public static String getAkyTimeResult(byte[] data) {
        return "";
    }

    public static boolean syncAkyDataSuccess(byte[] data) {
        return false;
    }

    public static boolean syncAkyUnitSuccess(byte[] data) {
        return false;
    }

    public static int syncAkyUnitData(byte[] data) {
        return 0;
    }

    public static int getAkyBatteryVolume(byte[] data) {
        return 0;
    }

    public static int getAkyDataNum(byte[] data) {
        return 0;
    }

    public static int getAkyDataType(byte[] data) {
        return 0;
    }

    public static int isAkyTempRecComplete(byte[] data) {
        return 0;
    }

    public static int getAkyThermometerMode(byte[] data) {
        return 0;
    }

    public static int getAkyOperateType(byte[] data) {
        return 0;
    }

    public static int[] getAkyMeasureTime(byte[] data) {
        return new int[2];
    }

    /**
     * One stored temperature: when ("yyyy-MM-dd HH:mm:ss") and how many degrees Celsius.
     */
    public static class Data {
        private final String dateTime;
        private final Double data;

        public Data(String dateTime, Double data) {
            this.dateTime = dateTime;
            this.data = data;
        }

        public String getDateTime() {
            return dateTime;
        }

        public Double getData() {
            return data;
        }
    }
}
