/*
 * Abstract device identified by its name and address, which drive equals, hashCode and toString.
 * Subclasses implement connecting, disconnecting and sending DataPacket commands, and supply their
 * controller through createController. The controller is built on first request and reused
 * afterwards. A Messenger can be attached for subclasses to send reply bytes through.
 */
package com.taltedex.peripheral;

import java.util.Objects;

public abstract class Peripheral {

    protected final String address;
    protected final String name;
    protected Messenger messenger;
    private PeripheralController controller;

    public Peripheral(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so instances of two subclasses never compare equal, even
        // with the same name and address.
        if (o == null || getClass() != o.getClass()) return false;
        Peripheral that = (Peripheral) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(address, that.address);
    }

    public final String getAddress() {
        return address;
    }

    /**
     * Created on the first call and cached; if createController returns null, the next call tries
     * again.
     */
    public PeripheralController getController() {
        if (controller == null) {
            controller = createController();
        }
        return controller;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address);
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public String toString() {
        return "Peripheral{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    protected abstract PeripheralController createController();

    public abstract void connect(ConnectCallback callback);

    public abstract void disconnect();

    public abstract void set(DataPacket cmd);

    /**
     * Connection outcome callbacks, each given the peripheral concerned.
     */
    public interface ConnectCallback {

        void onConnected(Peripheral peripheral);

        void onConnectFailed(Peripheral peripheral);

        void onDisconnected(Peripheral peripheral);
    }

    public interface Messenger {

        void reply(byte[] data);
    }
}
