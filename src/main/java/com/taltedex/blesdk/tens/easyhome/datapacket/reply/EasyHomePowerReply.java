/*
 * Holds the power level read from byte 2 for replies typed 0x0B or 0x1B.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.peripheral.PeripheralPower;
import com.taltedex.peripheral.SharedReply;

public class EasyHomePowerReply extends EasyHomeReply implements PeripheralPower, SharedReply {
    /**
     * Marks a change report: isChanged is true for it and false for 0x1B replies to a get.
     */
    public static final byte BOOT_CODE = 0x0b;

    private final int level;

    protected EasyHomePowerReply(byte[] data) {
        super(data);
        this.level = unsignedByte(data[2]);
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int getPower() {
        // For example, level 3 gives 75 and level 4 gives 100; no clamp is applied.
        return level * 25;
    }

    @Override
    public boolean isChanged() {
        return BOOT_CODE == getType();
    }

    @Override
    public String toString() {
        return "EasyHomePowerReply{" +
                "level=" + level +
                ",changed=" + isChanged() + '}' +
                ' ' + super.toString();
    }
}
