// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.client;

public class Urls {

    /**
     * The vendor's server; the app gives its own through Config.baseUrl.
     */
    public static String getBaseUrlPath() {
        return "https://saas.api-host.example/";
    }
}
