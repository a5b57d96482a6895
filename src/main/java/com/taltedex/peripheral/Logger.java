/*
 * Writes timestamped log lines tagged "blesdk" to the Writer held by EHBleConfig. The d, i and w
 * methods all go through the same path and produce the same format.
 */
package com.taltedex.peripheral;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    /**
     * SimpleDateFormat is not thread-safe; it is only used inside the synchronized logWhite.
     */
    private static final SimpleDateFormat LOG_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.US);
    private static final String TAG = "blesdk";

    public static void d(String log) {
        logWhite(log);
    }

    public static void i(String log) {
        logWhite(log);
    }

    /**
     * Does nothing when no writer is set; otherwise it writes "time:blesdk:text" plus a newline
     * and flushes. An IOException is printed and not passed on to the caller.
     */
    private static synchronized void logWhite(String log) {
        Writer writer = EHBleConfig.getWriter();
        if (writer != null) {
            Date now = new Date();
            String message = LOG_FORMAT.format(now) + ":" + TAG + ":" + log;
            try {
                writer.write(message);
                writer.write("\n");
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void w(String log) {
        logWhite(log);
    }
}
