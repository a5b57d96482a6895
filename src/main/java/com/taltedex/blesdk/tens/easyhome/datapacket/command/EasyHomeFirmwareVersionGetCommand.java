/*
 * Requests the firmware version with type 0x12 and data 1, sent as 12 00 01 13.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeFirmwareVersionGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x12;

    public EasyHomeFirmwareVersionGetCommand() {
        super(BOOT_CODE, 1);
    }
}
