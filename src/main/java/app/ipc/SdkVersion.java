package app.ipc;

import android.os.Build;

final class SdkVersion {
    private SdkVersion() {
    }

    /**
     * True on Android 13 (API 33, TIRAMISU) and later.
     */
    static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
