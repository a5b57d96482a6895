// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import java.util.UUID;

/**
 * Service and characteristic UUIDs. The Bluetooth SIG ones (health thermometer, temperature
 * measurement, firmware revision, client configuration) and the Dialog SUOTA ones are the public
 * values; the vendor's own are placeholders, since no vendor device is reachable here.
 */
public class BleParam {

    public static final String BLE_THERMOMETER_SERVICE_UUID = "00001809-0000-1000-8000-00805f9b34fb";
    public static final String TEMP_CHAR_UUID = "00002a1c-0000-1000-8000-00805f9b34fb";
    public static final String FIRMWAREVERSION_CHAR_UUID = "00002a26-0000-1000-8000-00805f9b34fb";
    public static final UUID DESC_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final String ACK_CHAR_UUID = "0000a001-0000-1000-8000-00805f9b34fb";
    public static final String TIME_SYNC_UUID = "0000a002-0000-1000-8000-00805f9b34fb";
    public static final String TEMP_UNIT_UUID = "0000a003-0000-1000-8000-00805f9b34fb";
    public static final String AKY_THERMOMETER_SERVICE_UUID = "0000a010-0000-1000-8000-00805f9b34fb";
    public static final String AKY_SEND_UUID = "0000a011-0000-1000-8000-00805f9b34fb";
    public static final String AKY_RECEIVE_UUID = "0000a012-0000-1000-8000-00805f9b34fb";
    public static final String EWQ_THERMOMETER_SERVICE_UUID = "0000a020-0000-1000-8000-00805f9b34fb";
    public static final String EWQ_FMW_VERSION_CHAR_UUID = "0000a021-0000-1000-8000-00805f9b34fb";

    public static final UUID SPOTA_SERV_STATUS_UUID = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    public static final UUID SPOTA_GPIO_MAP_UUID = UUID.fromString("724249f0-5ec3-4b5f-8804-42345af08651");
    public static final UUID SPOTA_PATCH_LEN_UUID = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    public static final UUID SPOTA_PATCH_DATA_UUID = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");

    /**
     * The services a thermometer advertises; a scan looks for these.
     */
    public static final UUID[] TEMPER_SERVICEUUIDS = {
            UUID.fromString(BLE_THERMOMETER_SERVICE_UUID),
            UUID.fromString(AKY_THERMOMETER_SERVICE_UUID),
            UUID.fromString(EWQ_THERMOMETER_SERVICE_UUID),
    };
}
