/*
 * Builds the four-byte command [type, data high, data low, checksum] from an int or a hex string.
 * An int always gets a high byte of 0x00, while a hex string is split into its last two digits and
 * the rest.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

import com.taltedex.blesdk.tens.easyhome.datapacket.EasyHomeDataPacket;

public class EasyHomeCommand extends EasyHomeDataPacket {
    public EasyHomeCommand(byte type, int data) {
        // For example, type 0x03 and data 50 give the bytes 03 00 32 35.
        super(new byte[]{type, 0x00, intToByte(data), offsetByte(type, data)});
    }

    private static String getData1(String dataHex) {
        return dataHex.length() <= 2 ? "00" : dataHex.substring(0, dataHex.length() - 2);
    }

    private static String getData2(String dataHex) {
        return dataHex.length() <= 2 ? dataHex : dataHex.substring(dataHex.length() - 2);
    }

    public EasyHomeCommand(byte type, String dataHex) {
        super(new String[]{byteToHex(type), getData1(dataHex), getData2(dataHex), offsetHexString(type, dataHex)});
    }
}
