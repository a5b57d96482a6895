/*
 * Start packet 01 00 09 0A; EasyHomeReply recognises its reply by an equal getDataHex.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeStartCommand extends EasyHomeCommand {
    public EasyHomeStartCommand() {
        super((byte) 1, 0x09);
    }
}
