// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The SDK's log: to logcat, and to the writer or file given to init.
 */
public class LogUtils {

    private static final String TAG = "ScBleSdk";
    private static Writer writer;

    public static void init(Writer logWriter) {
        writer = logWriter;
    }

    public static void init(Context context, String logFilePath) {
        try {
            writer = new FileWriter(logFilePath, true);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + logFilePath, e);
        }
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
        write(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
        write(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
        write(msg);
    }

    public static void e(String tag, String msg) {
        e(tag + ": " + msg);
    }

    private static synchronized void write(String msg) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(TAG + ": " + msg + "\n");
            writer.flush();
        } catch (IOException e) {
            Log.e(TAG, "log write failed", e);
        }
    }
}
