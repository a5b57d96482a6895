// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.client;

/**
 * The SDK's one client to its server.
 */
public class ExtBasicRetrofitClient extends BaseRetrofitClient {

    private static final ExtBasicRetrofitClient INSTANCE = new ExtBasicRetrofitClient();

    public static ExtBasicRetrofitClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void initBaseUrl(String baseUrl) {
        initRetrofitClient(baseUrl);
    }
}
