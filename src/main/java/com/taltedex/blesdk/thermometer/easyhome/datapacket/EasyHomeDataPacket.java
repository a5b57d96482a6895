/*
 * Base packet for the EasyHome thermometer protocol, shared by outgoing commands and incoming
 * replies.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket;

import com.taltedex.peripheral.DataPacket;

public class EasyHomeDataPacket extends DataPacket {
    public EasyHomeDataPacket(byte[] data) {
        super(data);
    }

    public EasyHomeDataPacket(String[] dataListHex) {
        super(dataListHex);
    }

    public EasyHomeDataPacket(String dataHex) {
        super(dataHex);
    }

    @Override
    public byte getType() {
        // Index 1 holds the type byte in both directions, and EasyHomeReply.cast switches on it.
        return data[1];
    }
}
