/*
 * Built when received data has the same getDataHex as the shutdown command 01 00 03 04.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

public class EasyHomeShutdownReply extends EasyHomeReply {

    protected EasyHomeShutdownReply(byte[] data) {
        super(data);
    }
}
