/*
 * Holds the mode read from byte 2 for replies typed 0x06 or 0x16.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeModeSetCommand;
import com.taltedex.peripheral.SharedReply;

public class EasyHomeModeReply extends EasyHomeReply implements SharedReply {
    private final int mode;

    protected EasyHomeModeReply(byte[] data) {
        super(data);
        // Read as unsigned, so the range is 0..255; packets shorter than three bytes throw.
        this.mode = unsignedByte(data[2]);
    }

    public int getMode() {
        return mode;
    }

    @Override
    public boolean isChanged() {
        // True for 0x06, the echo of a set, and false for 0x16 replies to a get.
        return EasyHomeModeSetCommand.BOOT_CODE == getType();
    }

    @Override
    public String toString() {
        return "EasyHomeModeReply{" +
                "mode=" + mode +
                ",changed=" + isChanged() + '}' +
                ' ' + super.toString();
    }
}
