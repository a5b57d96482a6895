/*
 * Sets the mode under type 0x06, sending the value unclamped, with a checksum of 0x06 plus the
 * mode.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeModeSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x06;

    public EasyHomeModeSetCommand(int mode) {
        super(BOOT_CODE, mode);
    }
}
