// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.model;

/**
 * One temperature: when it was taken ("yyyy-MM-dd HH:mm:ss"), the degrees Celsius, and its kind
 * (1 for a stored reading).
 */
public class ScPeripheralData {
    private String date;
    private double temp;
    private int type;

    public ScPeripheralData() {
    }

    public ScPeripheralData(String date, double temp) {
        this.date = date;
        this.temp = temp;
    }

    public String getDate() {
        return date;
    }

    public double getTemp() {
        return temp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
