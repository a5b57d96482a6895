/*
 * Exposes the firmware version from a type 0x14 reply, read unsigned from byte 4, so the value
 * ranges from 0 to 255.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.PeripheralFirmwareVersion;

public class EasyHomeFirmwareVersionReply extends EasyHomeReply implements PeripheralFirmwareVersion {

    private final int version;

    protected EasyHomeFirmwareVersionReply(byte[] data) {
        super(data);
        version = DataPacket.unsignedByte(getTemperatureLowByte());
    }

    @Override
    public String getVersion() {
        // Rendered as a decimal string, so byte 0x0C gives "12".
        return String.valueOf(version);
    }

    @Override
    public String toString() {
        return "EasyHomeFirmwareVersionReply{" +
                "version=" + version +
                '}';
    }
}
