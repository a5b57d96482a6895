// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RetrofitGson {

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
