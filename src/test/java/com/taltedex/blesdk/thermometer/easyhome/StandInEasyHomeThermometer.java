/*
 * Plays an EasyHome thermometer on Robolectric's Bluetooth shadows for the driver tests. The
 * constructor makes the device visible to the LE scanner; on connection it offers the vendor
 * service, wraps the driver's GATT callback, and answers each characteristic write with a 16-byte
 * packet built by packet(). All replies and the connection event are posted to the main looper, so
 * a test drives the exchange by idling it. Stored records are handed out one at a time and dropped
 * as the driver acknowledges them.
 */
package com.taltedex.blesdk.thermometer.easyhome;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Test equipment: a stand-in EasyHome thermometer on Robolectric's Bluetooth shadows. It advertises
 * to the LE scanner, offers the vendor service (0xEAEA) with one write-and-notify characteristic, and
 * answers each command the driver writes with the 16-byte reply the driver parses: date/unit/clear
 * set (status 1), firmware version, power, and its stored records (type 0x11, the next one after each
 * acknowledgement, then the finish reply 0x12). measure() notifies a live reading (type 0x01).
 */
public final class StandInEasyHomeThermometer implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    private static final UUID SERVICE = UUID.fromString("0000eaea-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000eaeb-0000-1000-8000-00805f9b34fb");
    /**
     * The standard client characteristic configuration descriptor, which a driver writes to switch
     * notifications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int FIRMWARE_VERSION = 3;
    static final int POWER = 85;

    /**
     * Everything posted here waits until the test idles the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A LinkedList copy, since the list from Arrays.asList cannot have elements removed and
     * records are polled as they are acknowledged.
     */
    private final LinkedList<byte[]> records;
    /**
     * Filled in by onNewGattConnection; replies and measure() use them, so they can come only
     * after a connection.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCallback driver;
    private BluetoothGattCharacteristic characteristic;

    public StandInEasyHomeThermometer(String name, String address, byte[]... records) {
        this.records = new LinkedList<>(Arrays.asList(records));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        // A scan result at -60 dBm lets the scanner find this device by name.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    /** A temperature packet: type 0x11 for a stored record, 0x01 for a live reading. */
    static byte[] temperature(int type, double centigrade, int year, int month, int day, int hour, int minute) {
        // Temperatures go in hundredths, low byte first: 36.51 becomes 3651, sent as 67 and 14,
        // since 14 * 256 + 67 = 3651.
        int centi = (int) Math.round(centigrade * 100);
        return packet(type, 0, centi, centi >> 8, 0, 0, year, year >> 8, month, day, hour, minute, 0);
    }

    private static byte[] packet(int type, int... body) {
        byte[] data = new byte[16];
        data[0] = 0x5A;
        data[1] = (byte) type;
        data[2] = 0x0D;
        // Body values go to bytes 3 to 14, each cut to its low 8 bits, so at most 12 fit before
        // the last byte.
        for (int i = 0; i < body.length; i++) {
            data[3 + i] = (byte) body[i];
        }
        data[15] = (byte) 0xFA;
        return data;
    }

    void measure(double centigrade, int year, int month, int day, int hour, int minute) {
        notifyDriver(temperature(0x01, centigrade, year, month, day, hour, minute));
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // The driver's own callback is kept before the shadow's callback is replaced, so every
        // event can be forwarded to it.
        driver = shadow.getGattCallback();
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                driver.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                driver.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                driver.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic written, int status) {
                driver.onCharacteristicWrite(gatt, written, status);
                // Forwarded first; the answer is posted, so the driver sees the write acknowledged
                // before the reply.
                answer(written.getValue());
            }
        });
        // Posted, so the connection is reported only after the connect call has returned and the
        // looper runs.
        handler.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
    }

    private void answer(byte[] command) {
        int type = command[1];
        switch (type) {
            case 0x01:
                break;
            case 0x11:
                // A 1 in byte 3 acknowledges the current record, which is dropped; any other value
                // resends it. With two records: a first request sends record one, an ack sends
                // record two, and a further ack empties the list and gets the 0x12 finish packet
                // with 2.
                if (command[3] == 0x01) {
                    records.poll();
                }
                notifyDriver(records.isEmpty() ? packet(0x12, 2) : records.peek());
                break;
            case 0x14:
                // Byte 3 is 0 and the version sits in byte 4.
                notifyDriver(packet(type, 0, FIRMWARE_VERSION));
                break;
            case 0x07:
                notifyDriver(packet(type, POWER));
                break;
            default:
                // Every other command is answered with status 1 in byte 3.
                notifyDriver(packet(type, 1));
        }
    }

    private void notifyDriver(byte[] value) {
        handler.post(() -> {
            // The value is set on the characteristic before the callback, so both getValue and the
            // passed array carry the reply.
            characteristic.setValue(value);
            driver.onCharacteristicChanged(gatt, characteristic, value);
        });
    }
}
