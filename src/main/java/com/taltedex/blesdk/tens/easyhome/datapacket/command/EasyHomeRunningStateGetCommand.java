/*
 * Requests the running state with type 0x11 and data 1, sent as 11 00 01 12.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeRunningStateGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x11;

    public EasyHomeRunningStateGetCommand() {
        super(BOOT_CODE, 1);
    }
}
