/*
 * Requests the current mode with type 0x16 and data 1, sent as 16 00 01 17.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeModeGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x16;

    public EasyHomeModeGetCommand() {
        super(BOOT_CODE, 1);
    }
}
