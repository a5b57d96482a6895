/*
 * Base for device packets that wrap a raw byte array; subclasses supply a type byte. The bytes can
 * come from an array, an array of hex strings, or one hex string. Equality, hash code and text
 * form all come from the byte contents, and static helpers convert between bytes, ints and hex
 * text.
 */
package com.taltedex.peripheral;

import java.math.BigInteger;
import java.util.Arrays;

public abstract class DataPacket {

    /**
     * The array-taking constructor stores the caller's array reference itself, and getData hands
     * out that same reference.
     */
    protected final byte[] data;

    protected DataPacket(byte[] bytes) {
        data = bytes;
    }

    /**
     * Widens the signed byte to 0..255 before formatting, e.g. -1 becomes 255, which gives "FF".
     */
    protected static String byteToHex(byte data) {
        int i = data;
        if (i < 0) {
            i += 256;
        }
        return intToHex(i);
    }

    /**
     * Appends the separator after every byte, the last one included, e.g. {1, -1} with " " gives
     * "01 FF ".
     */
    public static String bytes2hex(byte[] bytes, String ch) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(byteToHex(b));
            sb.append(ch);
        }
        return sb.toString();
    }

    protected static int unsignedByte(byte data) {
        return data & 0xFF;
    }

    protected static int hexToInt(String hex) {
        // Parses through BigInteger, then keeps only the low 32 bits via intValue.
        return new BigInteger(hex, 16).intValue();
    }

    protected static byte intToByte(int data) {
        return (byte) (data & 0xFF);
    }

    /**
     * Values below 256 get two digits and larger ones get four, e.g. 10 gives "0A" and 300 gives
     * "012C".
     */
    protected static String intToHex(int data) {
        return formatHex(data, data < 256 ? 2 : 4);
    }

    protected static String formatHex(int data, int size) {
        return String.format("%0" + size + "X", data);
    }

    /**
     * Removes spaces, then reads each pair of hex digits as one byte, e.g. "0A FF" gives {10, -1};
     * an odd digit count makes charAt read past the end and throw.
     */
    private byte[] hex2bytes(String hex) {
        hex = hex.replace(" ", "");
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(hex.charAt(i), 16) << 4;
            int low = Character.digit(hex.charAt(i + 1), 16);
            bytes[i / 2] = (byte) (high + low);
        }
        return bytes;
    }

    public abstract byte getType();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataPacket)) return false;
        DataPacket that = (DataPacket) o;
        return Arrays.equals(data, that.data);
    }

    public byte[] getData() {
        return data;
    }

    public String getDataHex() {
        return bytes2hex(data, " ");
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ": " + getDataHex();
    }

    /**
     * Each string is parsed as base 16 and only its low 8 bits are kept, e.g. "1FF" gives 0xFF.
     */
    public DataPacket(String[] data) {
        this.data = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            this.data[i] = intToByte(Integer.parseInt(data[i], 16));
        }
    }

    public DataPacket(String hexString) {
        this.data = hex2bytes(hexString);
    }
}
