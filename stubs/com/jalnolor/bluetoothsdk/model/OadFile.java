// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.model;

import android.content.Context;

import java.io.IOException;

/**
 * A firmware image for the OAD update. Firmware updates need the vendor's device, so loading
 * always fails.
 */
public class OadFile {

    public void loadFile(Context context, String filePath, boolean fromAssets) throws IOException {
        throw new IOException("firmware update is not available: " + filePath);
    }
}
