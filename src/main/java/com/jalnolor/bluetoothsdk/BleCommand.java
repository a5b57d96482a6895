/*
 * Defines the integer codes used to name requests sent to a Bluetooth thermometer and to read back
 * their outcome. The top-level constants are command codes, and the nested classes hold result
 * codes, unit codes and measurement-mode codes. The Integer arrays at the end group command codes
 * by device family. The AKY4 list is the AKY3 list without SET_THERMOMETER_MODE and
 * GET_THERMOMETER_MODE, EWQ holds only GET_FIRMWARE_VERSION and GET_DEVICE_DATA, and LJ_TXY holds
 * only LJ_DEVICE_NEW_DATA. MODE_NAME links the mode codes to string ids in ResourceIds.
 */
package com.jalnolor.bluetoothsdk;

/**
 * 查看硬件指令
 */
public class BleCommand {

    /**
     * This is the only negative command code; the others fill 0 to 22 without gaps. It heads the
     * THERMOMETER3, AKY3 and AKY4 lists.
     */
    public static final int SEND_TEMP_ACK = -1;
    /**
     * 同步摄氏度
     */
    @Deprecated
    public static final int SYNC_THERMOMETER_UNIT_C = 0;
    /**
     * 同步华氏度
     */
    @Deprecated
    public static final int SYNC_THERMOMETER_UNIT_F = 1;
    /**
     * 同步时间
     */
    public static final int SYNC_TIME = 2;
    /**
     * 获取时间
     */
    public static final int GET_TIME = 3;
    /**
     * 获取电量
     */
    public static final int GET_POWER = 4;
    /**
     * 获取版本
     */
    public static final int GET_FIRMWARE_VERSION = 5;
    /**
     * 获取设备数据
     */
    public static final int GET_DEVICE_DATA = 6;
    /**
     * 绑定设备
     */
    public static final int BIND_THERMOMETER = 7;
    /**
     * 获取温度单位
     */
    public static final int GET_THERMOMETER_UNIT = 8;
    /**
     * 设置测量模式
     */
    public static final int SET_THERMOMETER_MODE = 9;
    /**
     * 获取测量模式
     */
    public static final int GET_THERMOMETER_MODE = 10;
    /**
     * 获取测量时间
     */
    public static final int GET_THERMOMETER_MEASURE_TIME = 11;
    /**
     * 设置测量时间1
     */
    public static final int SET_THERMOMETER_MEASURE_TIME1 = 12;
    /**
     * 设置测量时间2
     */
    public static final int SET_THERMOMETER_MEASURE_TIME2 = 13;
    /**
     * 清除体温计数据
     */
    public static final int CLEAR_THERMOMETER_DATA = 14;
    /**
     * 获取设备历史数据
     */
    public static final int GET_DEVICE_HISTORY_DATA = 15;
    /**
     * 发送历史数据响应
     */
    public static final int SEND_HISTORY_DATA_ACK = 16;
    /**
     * 同步温度单位
     */
    public static final int SYNC_THERMOMETER_UNIT = 17;
    /**
     * os ota升级
     */
    public static final int THERMOMETER_OTA_UPGRADE = 18;
    /**
     * 获取OAD
     */
    public static final int GET_THERMOMETER_OAD_IMG_TYPE = 19;
    /**
     * oad ota升级
     */
    public static final int THERMOMETER_OAD_UPGRADE = 20;
    /**
     * 检验设备
     */
    public static final int IFEVER_DEVICE_VERIFY = 21;
    /**
     * LJ体温仪：发送最新的体温数据和时间。
     */
    public static final int LJ_DEVICE_NEW_DATA = 22;



    /**
     * ResultCode
     */
    public static class ResultCode {
        /**
         * Result codes share their numeric range with command codes: 11 is both RESULT_OTA_START
         * and GET_THERMOMETER_MEASURE_TIME. A value can only be read correctly when you know which
         * kind of field it arrived in.
         */
        public static final int RESULT_OK = 0;
        public static final int RESULT_FAIL = -1;
        /**
         * The OTA group spans 11 to 14 with FAIL before END, while the OAD group spans 21 to 24
         * with END before FAIL. Compare these codes by name, not by their order within a range.
         */
        public static final int RESULT_OTA_START = 11;
        public static final int RESULT_OTA_PROGRESS = 12;
        public static final int RESULT_OTA_FAIL = 13;
        public static final int RESULT_OTA_END = 14;
        public static final int RESULT_OAD_START = 21;
        public static final int RESULT_OAD_PROGRESS = 22;
        public static final int RESULT_OAD_END = 23;
        public static final int RESULT_OAD_FAIL = 24;
    }

    /**
     * Unit codes start at 1, unlike the deprecated SYNC_THERMOMETER_UNIT_C and
     * SYNC_THERMOMETER_UNIT_F command codes 0 and 1. The value 1 means Fahrenheit sync as a
     * command but Celsius here.
     */
    public static class ThermometerUnit {
        public static final int THERMOMETER_UNIT_C = 1;
        public static final int THERMOMETER_UNIT_F = 2;
    }

    /**
     * Mode codes start at 1 and run without gaps to 3. Of the device lists, only AKY3 carries the
     * commands that set or get a mode.
     */
    public static class MeasureMode {
        public static final int PREDICTION = 1;//预测
        public static final int ORAL_CAVITY = 2;//口腔
        public static final int ARMPIT = 3;//腋下

        /**
         * Entries follow the mode codes in order, so a mode's label is at index mode minus one:
         * ARMPIT 3 gives MODE_NAME[2], which is mode_armpit. A code outside 1 to 3 has no entry
         * and throws ArrayIndexOutOfBoundsException when used as an index that way.
         */
        public static final int[] MODE_NAME = new int[]{ResourceIds.string.mode_prediction, ResourceIds.string.mode_oral_cavity, ResourceIds.string.mode_armpit};
    }


    /**
     * 体温仪3.0BLE指令列表  预测模式可用
     */
    public static final Integer[] THERMOMETER3_BLE_COMMAND_LIST = new Integer[]{
            SEND_TEMP_ACK,
            SYNC_THERMOMETER_UNIT_C, SYNC_THERMOMETER_UNIT_F,
            SYNC_TIME, GET_FIRMWARE_VERSION, GET_DEVICE_DATA, SYNC_THERMOMETER_UNIT, GET_POWER,
            GET_THERMOMETER_OAD_IMG_TYPE, THERMOMETER_OAD_UPGRADE
    };

    /**
     * EWQ BLE指令列表
     */
    public static final Integer[] EWQ_BLE_COMMAND_LIST = new Integer[]{
            GET_FIRMWARE_VERSION,
            GET_DEVICE_DATA
    };

    /**
     * AKY3 BLE指令列表  预测、口腔、腋下模式
     */
    public static final Integer[] AKY3_BLE_COMMAND_LIST = new Integer[]{
            SEND_TEMP_ACK,
            SYNC_TIME, GET_TIME, GET_FIRMWARE_VERSION, GET_DEVICE_DATA, SET_THERMOMETER_MODE, GET_THERMOMETER_MODE,
            GET_THERMOMETER_MEASURE_TIME, SET_THERMOMETER_MEASURE_TIME1, SET_THERMOMETER_MEASURE_TIME2, CLEAR_THERMOMETER_DATA,
            GET_DEVICE_HISTORY_DATA, SYNC_THERMOMETER_UNIT, GET_THERMOMETER_UNIT, GET_POWER, THERMOMETER_OTA_UPGRADE
    };

    /**
     * AKY4 BLE指令列表
     */
    public static final Integer[] AKY4_BLE_COMMAND_LIST = new Integer[]{
            SEND_TEMP_ACK,
            SYNC_TIME, GET_TIME, GET_FIRMWARE_VERSION, GET_DEVICE_DATA, GET_THERMOMETER_MEASURE_TIME,
            SET_THERMOMETER_MEASURE_TIME1, SET_THERMOMETER_MEASURE_TIME2, CLEAR_THERMOMETER_DATA,
            GET_DEVICE_HISTORY_DATA, SYNC_THERMOMETER_UNIT, GET_THERMOMETER_UNIT, GET_POWER, THERMOMETER_OTA_UPGRADE
    };


    /**
     * TXY BLE指令列表
     */
    public static final Integer[] LJ_TXY_BLE_COMMAND_LIST = new Integer[]{
            LJ_DEVICE_NEW_DATA
    };

    /**
     * IFEVER BLE指令列表
     */
    public static final Integer[] IFEVER_BLE_COMMAND_LIST = new Integer[]{
            SYNC_TIME, GET_FIRMWARE_VERSION, GET_DEVICE_DATA, GET_POWER, IFEVER_DEVICE_VERIFY
    };
}
