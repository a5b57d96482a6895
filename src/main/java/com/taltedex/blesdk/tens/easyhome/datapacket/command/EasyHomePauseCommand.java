/*
 * Pause packet 01 00 06 07; EasyHomeReply recognises its reply by an equal getDataHex.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomePauseCommand extends EasyHomeCommand {
    public EasyHomePauseCommand() {
        super((byte) 1, 0x06);
    }
}
