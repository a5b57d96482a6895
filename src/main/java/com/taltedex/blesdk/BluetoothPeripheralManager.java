/*
 * Lazy singleton: init must give it the context and factory first, since startDiscovery returns
 * early without a factory. The scanning flag keeps startScan and stopScan paired. The base class
 * decides when discovery starts and stops, and receives each match through onDiscovered.
 */
package com.taltedex.blesdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.peripheral.PeripheralType;

/**
 * Finds the wanted peripherals with a Bluetooth LE scan and makes their drivers with the factory
 * given to init.
 */
@SuppressLint("MissingPermission")
public class BluetoothPeripheralManager extends PeripheralManager {

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BluetoothPeripheralManager instance;

    private Context context;
    private BluetoothPeripheralFactory factory;
    private boolean scanning;

    public static BluetoothPeripheralManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothPeripheralManager.class) {
                if (instance == null) {
                    instance = new BluetoothPeripheralManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, BluetoothPeripheralFactory factory) {
        this.context = context.getApplicationContext();
        this.factory = factory;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // The first type that includes the device wins and no more are tried; a device
            // matching none is ignored.
            for (PeripheralType type : wantedTypes) {
                if (type.include(device)) {
                    onDiscovered(factory.create(context, device));
                    return;
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.w("BluetoothPeripheralManager: scan failed, errorCode is " + errorCode);
            // Cleared so that the next startDiscovery can try again.
            scanning = false;
        }
    };

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null when there is no adapter or it is off, which makes start and stop do nothing.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    protected synchronized void startDiscovery() {
        BluetoothLeScanner scanner = scanner();
        // A second start is ignored, and without a factory or an enabled adapter no scan starts.
        if (scanning || scanner == null || factory == null) {
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
    }

    @Override
    protected synchronized void stopDiscovery() {
        BluetoothLeScanner scanner = scanner();
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        // Cleared even when no scanner could be got, so a later startDiscovery starts afresh.
        scanning = false;
    }
}
