/*
 * Turns received bytes into a typed reply: newInstance wraps them in a plain EasyHomeReply, and
 * cast picks a subclass. It first compares getDataHex with the start, shutdown and pause commands,
 * then switches on the type byte, where a set code and a get code share one class.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.blesdk.tens.easyhome.datapacket.EasyHomeDataPacket;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeFirmwareVersionGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeLoadInfoGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeMode9IntermittentTimeSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeModeGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeModeSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomePauseCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomePowerGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeRunningStateGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeShutdownCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStartCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStrengthGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeStrengthSetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeTimeGetCommand;
import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeTimeSetCommand;

public class EasyHomeReply extends EasyHomeDataPacket {
    protected EasyHomeReply(byte[] data) {
        super(data);
    }

    private EasyHomeReply cast() {
        // These comparisons come before the switch because the three commands share type 1, and a
        // type-1 packet that matches none of them reaches the default.
        if (this.getDataHex().equals(new EasyHomeShutdownCommand().getDataHex())) {
            return new EasyHomeShutdownReply(this.data);
        }
        if (this.getDataHex().equals(new EasyHomeStartCommand().getDataHex())) {
            return new EasyHomeStartReply(this.data);
        }
        if (this.getDataHex().equals(new EasyHomePauseCommand().getDataHex())) {
            return new EasyHomePauseReply(this.data);
        }

        // Each subclass constructor reached here that parses fields reads byte 2, so packets of
        // those types need at least three bytes.
        switch (this.getType()) {
            case EasyHomeStrengthSetCommand.BOOT_CODE: // Strength send
            case EasyHomeStrengthGetCommand.BOOT_CODE: // Strength send
                return new EasyHomeStrengthReply(this.data);
            // 0x0B is the change-report type and 0x1B the get type; both yield EasyHomePowerReply,
            // whose isChanged tells them apart.
            case EasyHomePowerReply.BOOT_CODE: // Power send
            case EasyHomePowerGetCommand.BOOT_CODE: // Power send
                return new EasyHomePowerReply(this.data);
            case EasyHomeLoadInfoReply.BOOT_CODE: // Load info
            case EasyHomeLoadInfoGetCommand.BOOT_CODE: // Load info
                return new EasyHomeLoadInfoReply(this.data);
            case EasyHomeTimeSetCommand.BOOT_CODE: // Time send
            case EasyHomeTimeGetCommand.BOOT_CODE: // Time send
                return new EasyHomeTimeReply(this.data);
            case EasyHomeModeSetCommand.BOOT_CODE: // Mode send
            case EasyHomeModeGetCommand.BOOT_CODE: // Mode send
                return new EasyHomeModeReply(this.data);
            case EasyHomeRunningStateGetCommand.BOOT_CODE: // Running state send
                return new EasyHomeRunningStateReply(this.data);
            case EasyHomeFirmwareVersionGetCommand.BOOT_CODE: // Firmware version send
                return new EasyHomeFirmwareVersionReply(this.data);
            // Only the set code 0x0E is mapped here.
            case EasyHomeMode9IntermittentTimeSetCommand.BOOT_CODE:
                return new EasyHomeMode9IntermittentTimeReply(this.data);
            // Unknown types, and type-1 packets other than start, shutdown or pause, return this
            // base object itself.
            default:
                return this;
        }
    }

    /**
     * Builds a throwaway base reply to read the type, then returns either that object or a
     * subclass built from the same data field.
     */
    public static EasyHomeReply newInstance(byte[] data) {
        return new EasyHomeReply(data).cast();
    }
}
