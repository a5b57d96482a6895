// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.model;

import java.io.IOException;

/**
 * A firmware image for the OTA update. Firmware updates need the vendor's device, so opening one
 * always fails.
 */
public class OtaFile {

    private OtaFile() {
    }

    public static OtaFile getByFilePath(String filePath) throws IOException {
        throw new IOException("firmware update is not available: " + filePath);
    }
}
