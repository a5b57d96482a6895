/*
 * Filter that decides whether a device matches by its name and, optionally, its address. A null
 * name matches any name, and a name matches either exactly or, if prefix matching is on, by
 * prefix. The address starts null, which means any address, and is set by withAddress on the same
 * instance. All three include overloads reduce to the name-and-address check.
 */
package com.taltedex.peripheral;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import java.util.Objects;

public class PeripheralType {

    private final String name;
    private final boolean namePrefixMatch;
    /**
     * Null until withAddress is called; while null, any address is accepted.
     */
    private String address;

    public PeripheralType(String name) {
        this(name, false);
    }

    public PeripheralType(String name, boolean namePrefixMatch) {
        this.name = name;
        this.namePrefixMatch = namePrefixMatch;
    }

    /**
     * The permission lint check is suppressed here, so the caller must hold the Bluetooth
     * permission needed to read the device name.
     */
    @SuppressLint("MissingPermission")
    public boolean include(BluetoothDevice device) {
        return include(device.getName(), device.getAddress());
    }

    /**
     * With name "ABC" and prefix matching on, "ABC-12" matches; with it off, only "ABC" does; a
     * null device name matches only when this filter's name is null.
     */
    private boolean includeName(String name) {
        if (this.name == null) {
            return true;
        }
        if (this.name.equals(name)) {
            return true;
        }
        if (namePrefixMatch && name != null && name.startsWith(this.name)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // namePrefixMatch is left out, so exact and prefix filters with the same name and address
        // compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        PeripheralType that = (PeripheralType) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(address, that.address);
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address);
    }

    public boolean include(Peripheral peripheral) {
        return include(peripheral.getName(), peripheral.getAddress());
    }

    public boolean include(String name, String address) {
        return includeName(name) && (this.address == null || this.address.equals(address));
    }

    public boolean isNamePrefixMatch() {
        return namePrefixMatch;
    }

    @Override
    public String toString() {
        return "PeripheralType{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Changes this instance and returns it, which also changes equals and hashCode, so avoid
     * calling it on a filter already stored in a hash set or used as a map key.
     */
    public PeripheralType withAddress(String address) {
        this.address = address;
        return this;
    }
}
