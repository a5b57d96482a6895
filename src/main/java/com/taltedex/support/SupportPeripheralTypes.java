/*
 * Lists the supported thermometer and TENS devices by Bluetooth name, each wrapped in a
 * PeripheralType, and answers which vendor family a device or peripheral belongs to. Grouping
 * relies on the constant names themselves: the THERMOMETER or TENS prefix picks the device kind
 * and the _EH_, _YC_ or _JOY_ part picks the vendor. Every lookup works on fresh PeripheralType
 * objects built through newType, so callers never get the stored template.
 */
package com.taltedex.support;

import android.bluetooth.BluetoothDevice;

import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralType;

import java.util.ArrayList;
import java.util.List;

public enum SupportPeripheralTypes {

    THERMOMETER_EH_EZ_TP500("EZ-TP500"),

    THERMOMETER_EH_EBT_380("EBT-380"),

    THERMOMETER_YC_THERMOMETER_SENSOR0("ThermometerSensor0"),

    THERMOMETER_YC_YUN_CHENG_A33("yuncheng_a33"),

    THERMOMETER_YC_K399B("YC-K399B"),

    THERMOMETER_YC_EBT_089("EBT-089"),

    /**
     * The three JOY entries pass true for namePrefixMatch, while every other entry passes false
     * through the one-argument constructor.
     */
    THERMOMETER_JOY_DET_4770B("DET-4770b", true),

    THERMOMETER_JOY_DMT_4770B("DMT-4770b", true),

    THERMOMETER_JOY_EBT_770("EBT-770", true),

    TENS_EH_TENS_EMS("TENS EMS"),

    TENS_EH_EASY_HOME_EU_TENS("easy@homeEU-TENS"),

    TENS_EH_EASY_HOME_TENS("easy@home TENS"),

    /**
     * The lone semicolon ends the constant list, so a new entry goes above it; its name must start
     * with THERMOMETER or TENS and contain the vendor part for the lookups below to find it.
     */
    ;

    /**
     * Template only: getType and getTypeWithAddress copy its name and prefix flag into a new
     * object on each call.
     */
    private final PeripheralType type;

    SupportPeripheralTypes(String name) {
        this(name, false);
    }

    SupportPeripheralTypes(String name, boolean namePrefixMatch) {
        this.type = new PeripheralType(name, namePrefixMatch);
    }

    /**
     * Builds a new PeripheralType with a null address on each call from the template's name and
     * flag.
     */
    public PeripheralType getType() {
        return newType(type.getName(), null, type.isNamePrefixMatch());
    }

    public PeripheralType getTypeWithAddress(String address){
        return newType(type.getName(),address,type.isNamePrefixMatch());
    }

    /**
     * Defaults namePrefixMatch to false, for callers building types that are not in the enum list.
     */
    public static PeripheralType newType(String name, String address) {
        return newType(name, address, false);
    }

    /**
     * withAddress is applied last; getType passes null here.
     */
    public static PeripheralType newType(String name, String address, boolean namePrefixMatch) {
        return new PeripheralType(name, namePrefixMatch).withAddress(address);
    }

    /**
     * Filters on the constant name, not the device name, and rebuilds the list on every call; with
     * the current constants it returns the three TENS entries in declaration order.
     */
    private static List<SupportPeripheralTypes> supportTenses() {
        List<SupportPeripheralTypes> tenses = new ArrayList<>();
        for (SupportPeripheralTypes type : SupportPeripheralTypes.values()) {
            if (type.name().startsWith("TENS")) {
                tenses.add(type);
            }
        }

        return tenses;
    }

    private static List<SupportPeripheralTypes> supportThermometers() {
        List<SupportPeripheralTypes> thermometers = new ArrayList<>();
        for (SupportPeripheralTypes type : SupportPeripheralTypes.values()) {
            if (type.name().startsWith("THERMOMETER")) {
                thermometers.add(type);
            }
        }

        return thermometers;
    }

    /**
     * Scans thermometer constants whose name contains _EH_, currently the EZ-TP500 and EBT-380
     * entries, and returns true at the first whose type includes the device.
     */
    public static boolean isEasyHomeThermometer(BluetoothDevice device) {
        for (SupportPeripheralTypes thermometer : supportThermometers()) {
            if (thermometer.name().contains("_EH_")) {
                if (thermometer.getType().include(device)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the four _YC_ thermometer entries, from ThermometerSensor0 to EBT-089.
     */
    public static boolean isYunChengThermometer(BluetoothDevice device) {
        for (SupportPeripheralTypes thermometer : supportThermometers()) {
            if (thermometer.name().contains("_YC_")) {
                if (thermometer.getType().include(device)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over the three _JOY_ entries, which are the ones set to match by name prefix.
     */
    public static boolean isJOYThermometer(BluetoothDevice device) {
        for (SupportPeripheralTypes thermometer : supportThermometers()) {
            if (thermometer.name().contains("_JOY_")) {
                if (thermometer.getType().include(device)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same JOY scan as the device overload, but tested against a Peripheral object instead of a
     * raw Bluetooth device.
     */
    public static boolean isJOYThermometer(Peripheral peripheral) {
        for (SupportPeripheralTypes thermometer : supportThermometers()) {
            if (thermometer.name().contains("_JOY_")) {
                if (thermometer.getType().include(peripheral)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * All three current TENS constants contain _EH_, so this returns true for any TENS entry that
     * includes the device.
     */
    public static boolean isEasyHomeTens(BluetoothDevice device) {
        for (SupportPeripheralTypes tens : supportTenses()) {
            if (tens.name().contains("_EH_")) {
                if (tens.getType().include(device)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each entry is a fresh copy without an address, in declaration order.
     */
    public static List<PeripheralType> tenses() {
        List<PeripheralType> types = new ArrayList<>();
        for (SupportPeripheralTypes tens : supportTenses()) {
            types.add(tens.getType());
        }

        return types;
    }

    public static List<PeripheralType> thermometers() {
        List<PeripheralType> types = new ArrayList<>();
        for (SupportPeripheralTypes thermometer : supportThermometers()) {
            types.add(thermometer.getType());
        }

        return types;
    }

    /**
     * Covers every constant in declaration order, twelve with the current list, each as a new copy
     * without an address.
     */
    public static List<PeripheralType> all() {
        List<PeripheralType> types = new ArrayList<>();
        for (SupportPeripheralTypes type : values()) {
            types.add(type.getType());
        }

        return types;
    }
}
