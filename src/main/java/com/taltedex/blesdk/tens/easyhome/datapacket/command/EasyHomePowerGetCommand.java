/*
 * Requests the power level with type 0x1B and data 1, sent as 1B 00 01 1C.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomePowerGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x1b;

    public EasyHomePowerGetCommand() {
        super(BOOT_CODE, 1);
    }
}
