/*
 * Built when received data has the same getDataHex as the start command 01 00 09 0A.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

public class EasyHomeStartReply extends EasyHomeReply {

    protected EasyHomeStartReply(byte[] data) {
        super(data);
    }
}
