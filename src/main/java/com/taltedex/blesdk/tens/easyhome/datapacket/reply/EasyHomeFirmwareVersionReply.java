/*
 * Reads the firmware version as the hex of data bytes 1 and 2, so bytes 01 and 05 give "0105".
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.peripheral.PeripheralFirmwareVersion;

public class EasyHomeFirmwareVersionReply extends EasyHomeReply implements PeripheralFirmwareVersion {
    private final String version;

    protected EasyHomeFirmwareVersionReply(byte[] data) {
        super(data);
        // Throws if getData() holds fewer than three bytes.
        this.version = byteToHex(getData()[1]) + byteToHex(getData()[2]);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "EasyHomeFirmwareVersionGetReply" +
                "{version='" + version + '\'' +
                "} " + super.toString();
    }
}
