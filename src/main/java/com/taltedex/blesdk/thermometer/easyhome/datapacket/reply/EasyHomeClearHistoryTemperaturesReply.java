/*
 * Answer to the clear-history request; the status byte at index 3 is read unsigned, and only the
 * value 1 counts as success.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

import com.taltedex.peripheral.DataPacket;

public class EasyHomeClearHistoryTemperaturesReply extends EasyHomeReply {
    private final int success;

    protected EasyHomeClearHistoryTemperaturesReply(byte[] data) {
        super(data);
        success = DataPacket.unsignedByte(getStatus());
    }

    public boolean isSuccess() {
        return success == 1;
    }
}
