/*
 * Runs Bluetooth LE scans through a lazily created singleton, matching advertisements against a
 * fixed set of service UUIDs and, optionally, one target address. startScan stores the target
 * address and listener in fields that the callbacks read. It then builds one filter per UUID and
 * starts the Nordic compat scanner. Single and batched results go through one handler, which stops
 * scanning once the target address appears and passes RSSI and device to the listener.
 * initScanConfig must run before startScan for its scan mode to apply.
 */
package com.jalnolor.bluetoothsdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.jalnolor.bluetoothsdk.util.BleParam;
import com.jalnolor.bluetoothsdk.util.BleTools;
import com.jalnolor.bluetoothsdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Scan the bluetooth device.
 */

public class BleScanner {

    @SuppressLint("StaticFieldLeak")
    private static BleScanner sInstance = null;
    /**
     * Stays null if no adapter exists when the singleton is built; startScan never reads this
     * field.
     */
    private BluetoothLeScanner bleScanner;

    private ScanListener listener;//The listener of scan;
    private Config scanConfig;//The config file of scan
    private String scanAddress;//The address of target device

    private BleScanner() {
        BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBleAdapter();
        if (bluetoothAdapter != null) bleScanner = bluetoothAdapter.getBluetoothLeScanner();
    }


    public static BleScanner getScanner() {

        if (sInstance == null) {
            synchronized (BleScanner.class) {
                if (sInstance == null) {
                    sInstance = new BleScanner();
                }
            }
        }

        return sInstance;
    }


    /**
     * While the field is null, each call tries again to fetch the scanner from the adapter, so it
     * can succeed after Bluetooth becomes available.
     */
    public BluetoothLeScanner getBleScanner() {
        if (bleScanner == null) {
            synchronized (BleScanner.class) {
                if (bleScanner == null) {
                    BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBleAdapter();
                    if (bluetoothAdapter != null) bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                }
            }
        }
        return bleScanner;
    }




    /**
     * The stored config is read on every later startScan; a null config leaves the balanced
     * default.
     */
    public void initScanConfig(Config config) {

        scanConfig = config;
    }


    @SuppressLint("NewApi")
    public void startScan(String address, ScanListener listener) {

        // These fields are overwritten on each call, and both callbacks read them, so a new
        // startScan redirects the results of any scan still running.
        this.scanAddress = address;
        this.listener = listener;


        //The filters for scan
        List<ScanFilter> filters = new ArrayList<>();

        // Each filter needs one UUID and, if set, the address; a device that matches any one
        // filter is reported. For example, two UUIDs with an address give two filters that each
        // require that address.
        for (int i = 0; i < BleParam.TEMPER_SERVICEUUIDS.length; i++) {

            ScanFilter.Builder builder = new ScanFilter.Builder();

            builder.setServiceUuid(new ParcelUuid(BleParam.TEMPER_SERVICEUUIDS[i]));

            if (!TextUtils.isEmpty(address)) {

                builder.setDeviceAddress(address);
            }

            ScanFilter filter = builder.build();
            filters.add(filter);

        }


        // Balanced scan mode by default; the scan config may override it.
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);


        if (scanConfig != null) settingsBuilder.setScanMode(scanConfig.getScanMode());

        ScanSettings settings = settingsBuilder.build();

        // A start failure reaches the listener as -1, so it can be told apart from the scanner's
        // own positive error codes.
        try {
            BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);

        } catch (Exception e) {

            e.printStackTrace();

            if (listener != null) listener.onScanFailed(-1);

        }


    }


    /**
     * The method to stop scan device.
     */
    public void stopScan() {

        try {

            // This must pass the same callback instance that startScan registered; exceptions are
            // swallowed, so it can be called at any time.
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    //The callback of the compat scanner.
    private ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

            super.onBatchScanResults(results);

            // Each batched result is replayed as a single result with callback type 0, so the
            // target-match and stop logic applies to every one.
            for (ScanResult result : results) {
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            if (listener != null) {

                listener.onScanFailed(errorCode);
            }

            LogUtils.e("Scan failed: " + errorCode);

        }


        @SuppressLint("NewApi")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {

            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();  //rssi值，device广播的时候


            //If the target device is found, stop scanning
            if (scanAddress!=null && scanAddress.equals(device.getAddress())) {

                stopScan();
            }


            LogUtils.d("Discover the device：" + "name = " + device.getName() + "; rssi = " + rssi + "; address = " + device.getAddress());

            if (listener!=null) listener.onScannerResult(rssi,device);



        }

    };


    //The callback of the legacy scan api.
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {


            //If the name of the device is invalid,ignore it
            if (BleTools.getDeviceType(device.getName()) == 0)

                return;


            LogUtils.d("Discover the device：" + "name = " + device.getName() + "; rssi = " + rssi + "; address = " + device.getAddress());


            if (scanAddress!=null && scanAddress.equals(device.getAddress())) {

                // Here this is the anonymous callback itself, the same instance that is stopped
                // through the legacy adapter API.
                BluetoothAdapter.LeScanCallback leScanCallback = this;

                BleManager.getInstance().getBleAdapter().stopLeScan(leScanCallback);

            }

            // Reached for every named device that passes the type check, including the target.
            if (listener != null) listener.onScannerResult(rssi, device);

        }
    };

}
