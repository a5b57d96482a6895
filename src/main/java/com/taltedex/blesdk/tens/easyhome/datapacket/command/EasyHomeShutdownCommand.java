/*
 * Shutdown packet 01 00 03 04; EasyHomeReply recognises its reply by an equal getDataHex.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeShutdownCommand extends EasyHomeCommand {
    public EasyHomeShutdownCommand() {
        super((byte) 1, 0x03);
    }
}
