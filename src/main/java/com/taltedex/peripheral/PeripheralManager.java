/*
 * Keeps a list of wanted peripheral types and starts the subclass's discovery. It connects each
 * peripheral that discovery reports through onDiscovered. The connect callbacks update
 * connectedPeripherals and wantedTypes, then tell every registered Callback, and discovery stops
 * once no wanted type remains. The onlyOne flag is shared by both connect calls, and the most
 * recent call sets it.
 */
package com.taltedex.peripheral;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds peripherals of the wanted types, connects them and tells the callbacks. The last
 * peripheral that connected is the current one.
 */
public abstract class PeripheralManager {

    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop walks its
     * own snapshot.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Kept in connection order, so the last element is the current peripheral. Entries are added
     * and removed only by the connect callback.
     */
    private final List<Peripheral> connectedPeripherals = new CopyOnWriteArrayList<>();
    /**
     * Types still being looked for; with onlyOne, the first connection ends the search.
     */
    protected final CopyOnWriteArrayList<PeripheralType> wantedTypes = new CopyOnWriteArrayList<>();
    /**
     * Read when a later connection completes, so a plain connect after connectOnlyOne turns single
     * mode off for a search still running.
     */
    private boolean onlyOne;

    public void addCallback(Callback callback) {
        // The contains check keeps a listener from being registered twice, so it hears each event
        // once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public List<Peripheral> getConnectedPeripherals() {
        return new ArrayList<>(connectedPeripherals);
    }

    public Peripheral getCurrentPeripheral() {
        // With A and then B connected, B is current until it disconnects, and then A is current
        // again. An empty list gives null.
        return connectedPeripherals.isEmpty() ? null : connectedPeripherals.get(connectedPeripherals.size() - 1);
    }

    public void connect(PeripheralType type) {
        onlyOne = false;
        // addIfAbsent keeps a single entry when the same type is asked for twice.
        wantedTypes.addIfAbsent(type);
        startDiscovery();
    }

    /**
     * Looks for all the types and connects only the first one found.
     */
    public void connectOnlyOne(List<PeripheralType> types) {
        onlyOne = true;
        wantedTypes.addAllAbsent(types);
        startDiscovery();
    }

    public void disconnect(PeripheralType type) {
        wantedTypes.remove(type);
        // Each matching peripheral is only asked to disconnect. The list change and the listeners'
        // onDisconnected come later, from the connect callback.
        for (Peripheral peripheral : connectedPeripherals) {
            if (type.include(peripheral)) {
                peripheral.disconnect();
            }
        }
    }

    public void disconnectAll() {
        wantedTypes.clear();
        stopDiscovery();
        for (Peripheral peripheral : connectedPeripherals) {
            peripheral.disconnect();
        }
    }

    /**
     * Called by the discovery for each peripheral of a wanted type; connects it.
     */
    protected void onDiscovered(Peripheral peripheral) {
        // Skips a peripheral the list already holds, so a repeated discovery report neither
        // reconnects it nor notifies the listeners again.
        if (connectedPeripherals.contains(peripheral)) {
            return;
        }
        for (Callback callback : callbacks) {
            callback.onDiscovered(peripheral);
        }
        peripheral.connect(new Peripheral.ConnectCallback() {
            @Override
            public void onConnected(Peripheral connected) {
                connectedPeripherals.add(connected);
                // In single mode the first connection clears every wanted type, so the loop below
                // finds nothing and discovery stops.
                if (onlyOne) {
                    wantedTypes.clear();
                }
                // The loop walks a snapshot, so removing entries during it is allowed. If {X, Y}
                // are wanted and a peripheral of X connects, Y stays wanted and discovery goes on.
                for (PeripheralType type : wantedTypes) {
                    if (type.include(connected)) {
                        wantedTypes.remove(type);
                    }
                }
                if (wantedTypes.isEmpty()) {
                    stopDiscovery();
                }
                for (Callback callback : callbacks) {
                    callback.onConnected(connected);
                }
            }

            @Override
            public void onConnectFailed(Peripheral failed) {
                // A failure is only logged. The peripheral stays out of the list, and its type
                // stays wanted.
                Logger.w("PeripheralManager: connect failed, " + failed);
            }

            @Override
            public void onDisconnected(Peripheral disconnected) {
                // Its type is not added back to wantedTypes, so it is not sought again unless
                // connect is called.
                connectedPeripherals.remove(disconnected);
                for (Callback callback : callbacks) {
                    callback.onDisconnected(disconnected);
                }
            }
        });
    }

    protected abstract void startDiscovery();

    protected abstract void stopDiscovery();

    public interface Callback {

        void onDiscovered(Peripheral peripheral);

        void onConnected(Peripheral peripheral);

        void onDisconnected(Peripheral peripheral);
    }
}
