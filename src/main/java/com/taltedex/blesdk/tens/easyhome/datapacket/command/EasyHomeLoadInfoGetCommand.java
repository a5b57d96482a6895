/*
 * Requests load information with type 0x1F and data 1, sent as 1F 00 01 20.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeLoadInfoGetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x1f;

    public EasyHomeLoadInfoGetCommand() {
        super(BOOT_CODE, 1);
    }
}
