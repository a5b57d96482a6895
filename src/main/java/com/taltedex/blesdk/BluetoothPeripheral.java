/*
 * Drives one GATT connection through Android's callback chain: connect opens it, the connected
 * state starts service discovery, discovery picks the write characteristic and queues descriptor
 * writes, and each finished descriptor write starts the next until the queue is empty. Only then
 * is the connection reported. The gatt callbacks arrive off the main thread, so each step that
 * touches the connect callback or the messenger is posted to the main-thread handler. The
 * connected flag tells a drop of a working link, reported as a disconnect, apart from a failed
 * attempt, reported as onConnectFailed.
 */
package com.taltedex.blesdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.Peripheral;

import java.util.LinkedList;
import java.util.UUID;

/**
 * A peripheral reached over Bluetooth LE. After connecting it finds the driver's service, turns on
 * the notifications of its notify characteristics (and of the health thermometer service, if the
 * driver names one) and then reports the connection. Commands are written to the write
 * characteristic of the default service; notifications go to the messenger on the main thread.
 * A characteristic uuid left null means the first characteristic of the service that can do it.
 */
@SuppressLint("MissingPermission")
public abstract class BluetoothPeripheral extends Peripheral {

    /**
     * The standard Client Characteristic Configuration descriptor; writing an enable value to it
     * is what makes the remote side start sending notifications or indications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Descriptor writes waiting their turn. Android's GATT client takes one operation at a time,
     * so they are written one by one from onDescriptorWrite rather than all at once.
     */
    private final LinkedList<BluetoothGattDescriptor> pendingDescriptors = new LinkedList<>();
    /**
     * Null when built from a name and address; connect then looks the device up by that address.
     */
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private ConnectCallback connectCallback;
    /**
     * Set on the main thread only once every queued descriptor is written, and cleared by
     * disconnect.
     */
    private boolean connected;

    public BluetoothPeripheral(Context context, BluetoothDevice device) {
        super(device.getName(), device.getAddress());
        // The application context is kept, so the peripheral holds no activity alive.
        this.context = context.getApplicationContext();
        this.device = device;
    }

    protected BluetoothPeripheral(Context context, String name, String address) {
        super(name, address);
        this.context = context.getApplicationContext();
    }

    /**
     * Uuid of the service whose characteristics are subscribed for notifications; it is also the
     * default service unless getDefaultServiceUuid is overridden.
     */
    protected abstract String getServiceUuid();

    /**
     * Null means no thermometer service is subscribed: service() returns null for a null uuid, and
     * subscribe skips a null service.
     */
    protected String getHealthThermometerServiceUuid() {
        return null;
    }

    protected String getDefaultServiceUuid() {
        return getServiceUuid();
    }

    /**
     * Null means the first characteristic of the default service that has a write or
     * write-without-response property.
     */
    protected String getWriteCharacteristicUuid() {
        return null;
    }

    protected String getNotifyCharacteristicUuid() {
        return null;
    }

    @Override
    public void connect(ConnectCallback callback) {
        connectCallback = callback;
        // Cleared so that a command sent before the new discovery finishes is dropped by set, not
        // written to a characteristic of an earlier connection.
        writeCharacteristic = null;
        if (device == null) {
            // A peripheral made from a name and address gets its device here on the first connect;
            // later connects reuse it.
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        // autoConnect is false, so this is one direct attempt; if it fails, STATE_DISCONNECTED
        // arrives before connected is set and is reported as onConnectFailed.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    @Override
    public synchronized void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        // Read before clearing, so onDisconnected fires only for a link that had reached onReady;
        // a second disconnect reports nothing.
        boolean wasConnected = connected;
        connected = false;
        if (wasConnected && connectCallback != null) {
            connectCallback.onDisconnected(this);
        }
    }

    @Override
    public void set(DataPacket cmd) {
        // Both are set only after connect and discovery, so a command sent earlier, or after
        // disconnect, is logged and dropped.
        if (gatt == null || writeCharacteristic == null) {
            Logger.w("BluetoothPeripheral: not connected, dropped " + cmd);
            return;
        }
        writeCharacteristic.setValue(cmd.getData());
        gatt.writeCharacteristic(writeCharacteristic);
    }

    private void onReady() {
        // Posted so that connected changes and onConnected runs on the main thread, in order with
        // the disconnect handling posted to the same handler.
        handler.post(() -> {
            connected = true;
            if (connectCallback != null) {
                connectCallback.onConnected(this);
            }
        });
    }

    private void subscribe(BluetoothGatt gatt, BluetoothGattService service, String uuid) {
        if (service == null) {
            return;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            boolean notifies = (characteristic.getProperties()
                    & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
            // With a uuid, only that characteristic matches, compared ignoring case; without one,
            // every notifying or indicating characteristic of the service matches.
            if (uuid != null ? characteristic.getUuid().toString().equalsIgnoreCase(uuid) : notifies) {
                // This turns on local delivery only; the remote side starts sending after the
                // descriptor write queued below.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    // Notification wins when a characteristic has both properties; indication is
                    // used only for indicate-only characteristics.
                    descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    // A characteristic without the config descriptor gets local delivery but no
                    // descriptor write.
                    pendingDescriptors.add(descriptor);
                }
            }
        }
    }

    private BluetoothGattService service(BluetoothGatt gatt, String uuid) {
        // A null uuid gives a null service, which callers treat as nothing to do.
        return uuid == null ? null : gatt.getService(UUID.fromString(uuid));
    }

    private void writeNextDescriptor(BluetoothGatt gatt) {
        BluetoothGattDescriptor next = pendingDescriptors.poll();
        // An empty queue means ready, including the case where discovery queued nothing at all.
        if (next == null) {
            onReady();
        } else {
            gatt.writeDescriptor(next);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The ready report waits for this discovery and the descriptor writes after it.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before posting, so the choice uses the state at the moment the link
                // dropped.
                boolean wasConnected = connected;
                handler.post(() -> {
                    if (wasConnected) {
                        // A working link that goes down takes the usual disconnect path, which
                        // closes gatt and reports onDisconnected.
                        disconnect();
                    } else {
                        // A link that never got ready is closed here and reported as a failed
                        // connection instead.
                        gatt.close();
                        BluetoothPeripheral.this.gatt = null;
                        if (connectCallback != null) {
                            connectCallback.onConnectFailed(BluetoothPeripheral.this);
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService defaultService = service(gatt, getDefaultServiceUuid());
            if (defaultService != null) {
                for (BluetoothGattCharacteristic characteristic : defaultService.getCharacteristics()) {
                    String uuid = getWriteCharacteristicUuid();
                    boolean writes = (characteristic.getProperties()
                            & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
                    // With a uuid, the last matching characteristic wins; without one, the
                    // writeCharacteristic == null test keeps the first writable one.
                    if (uuid != null ? characteristic.getUuid().toString().equalsIgnoreCase(uuid) : writes && writeCharacteristic == null) {
                        writeCharacteristic = characteristic;
                    }
                }
            }
            // Cleared so that descriptors left from an earlier discovery are not written again.
            pendingDescriptors.clear();
            subscribe(gatt, service(gatt, getServiceUuid()), getNotifyCharacteristicUuid());
            // Thermometer subscriptions are queued after those of the main service, and they cover
            // every notifying characteristic of that service.
            subscribe(gatt, service(gatt, getHealthThermometerServiceUuid()), null);
            // Starts the chain; the remaining writes follow from onDescriptorWrite.
            writeNextDescriptor(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Moves on whatever the status, so a failed write does not stall the chain or the
            // ready report.
            writeNextDescriptor(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read when the notification arrives, before the post.
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                // Values that arrive while no messenger is set are dropped.
                if (messenger != null) {
                    messenger.reply(value);
                }
            });
        }
    };
}
