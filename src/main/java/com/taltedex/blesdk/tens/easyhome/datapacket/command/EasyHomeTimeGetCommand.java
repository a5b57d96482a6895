/*
 * Requests the time with type 0x15 and data 1, sent as 15 00 01 16.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeTimeGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x15;

    public EasyHomeTimeGetCommand() {
        super(BOOT_CODE, 1);
    }
}
