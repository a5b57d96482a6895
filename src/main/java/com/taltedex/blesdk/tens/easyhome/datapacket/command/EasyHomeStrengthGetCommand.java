/*
 * Requests the strength with type 0x13 and data 1, sent as 13 00 01 14.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeStrengthGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x13;

    public EasyHomeStrengthGetCommand() {
        super(BOOT_CODE, 1);
    }
}
