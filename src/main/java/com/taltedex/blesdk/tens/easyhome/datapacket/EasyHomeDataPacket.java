/*
 * EasyHome packets keep their type code in byte 0, and the static helpers compute the checksum
 * byte that command subclasses append: the type plus the data values, modulo 256.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket;

import com.taltedex.peripheral.DataPacket;

public class EasyHomeDataPacket extends DataPacket {
    public EasyHomeDataPacket(byte[] data) {
        super(data);
    }

    public EasyHomeDataPacket(String[] data) {
        super(data);
    }

    public EasyHomeDataPacket(String data) {
        super(data);
    }

    @Override
    public byte getType() {
        return this.data[0];
    }

    // Type byte plus the data value, modulo 256
    protected static byte offsetByte(byte b, int offset) {
        return intToByte((b + offset) % 256);
    }

    protected static byte offsetByteSum(byte type, int p1, int p2) {
        return offsetByte(type, p1 + p2);
    }

    protected static String offsetHexString(byte type, String dataHex) {
        // Needs at least four hex digits, which it reads as two bytes; for example, type 0x05 with
        // "3019" gives 0x05+0x30+0x19 = 0x4E.
        return byteToHex(offsetByteSum(type, hexToInt(dataHex.substring(0, 2)), hexToInt(dataHex.substring(2, 4))));
    }
}
