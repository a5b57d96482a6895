// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import android.content.Context;
import android.util.SparseArray;

/**
 * Texts of the error codes a thermometer reports during a firmware update.
 */
public class BleCode {

    public static final SparseArray<String> oadErrors = new SparseArray<>();
    public static final SparseArray<String> oTaErrors = new SparseArray<>();

    public static void init(Context context) {
    }
}
