/*
 * Holds the strength read from byte 2 for replies typed 0x03 or 0x13.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStrengthSetCommand;
import com.taltedex.peripheral.SharedReply;

public class EasyHomeStrengthReply extends EasyHomeReply implements SharedReply {
    private final int strength;

    protected EasyHomeStrengthReply(byte[] data) {
        super(data);
        // Read as unsigned, so it can reach 255, although the set command clamps to 100.
        this.strength = unsignedByte(data[2]);
    }

    public int getStrength() {
        return strength;
    }

    @Override
    public boolean isChanged() {
        // True for 0x03, the echo of a set, and false for 0x13 replies to a get.
        return EasyHomeStrengthSetCommand.BOOT_CODE == getType();
    }

    @Override
    public String toString() {
        return "EasyHomeStrengthReply{" +
                "strength=" + strength +
                ",changed=" + isChanged() + '}' +
                ' ' + super.toString();
    }
}
