// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk;

import android.bluetooth.le.ScanSettings;

import java.io.Writer;

/**
 * Settings of the SDK: where it logs, which server it asks about firmware, and how it scans.
 */
public class Config {

    private final Writer writer;
    private final String logFilePath;
    private final String baseUrl;
    private final boolean forceOutsideSendAck;

    private Config(Builder builder) {
        writer = builder.writer;
        logFilePath = builder.logFilePath;
        baseUrl = builder.baseUrl;
        forceOutsideSendAck = builder.forceOutsideSendAck;
    }

    /**
     * The SDK logs at debug level only in debug builds of the app.
     */
    public static boolean isDebug() {
        return false;
    }

    public Writer getWriter() {
        return writer;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isForceOutsideSendAck() {
        return forceOutsideSendAck;
    }

    public int getScanMode() {
        return ScanSettings.SCAN_MODE_LOW_LATENCY;
    }

    public static class Builder {
        private Writer writer;
        private String logFilePath;
        private String baseUrl;
        private boolean forceOutsideSendAck;

        public Builder logWriter(Writer writer) {
            this.writer = writer;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
