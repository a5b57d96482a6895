// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.respmodel;

public class ScAuthResp extends BaseModel {
}
