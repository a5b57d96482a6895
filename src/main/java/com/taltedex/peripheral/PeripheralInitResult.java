/*
 * Mutable holder pairing a firmware version with a power reading. Either part may be null, for
 * example after using the no-argument constructor.
 */
package com.taltedex.peripheral;

public class PeripheralInitResult {

    private PeripheralFirmwareVersion version;
    private PeripheralPower power;

    public PeripheralInitResult() {
    }

    public PeripheralInitResult(PeripheralFirmwareVersion version, PeripheralPower power) {
        this.version = version;
        this.power = power;
    }

    public PeripheralPower getPower() {
        return power;
    }

    public PeripheralFirmwareVersion getVersion() {
        return version;
    }

    public void setPower(PeripheralPower power) {
        this.power = power;
    }

    public void setVersion(PeripheralFirmwareVersion version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the version string and the power number, or null for whichever part is unset.
        return "PeripheralInitResult{"
                + "version=" + (version == null ? null : version.getVersion())
                + ", power=" + (power == null ? null : power.getPower())
                + '}';
    }
}
