/*
 * Built when received data has the same getDataHex as the pause command 01 00 06 07.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

public class EasyHomePauseReply extends EasyHomeReply {

    protected EasyHomePauseReply(byte[] data) {
        super(data);
    }
}
