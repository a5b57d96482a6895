/*
 * Type 0x03 answer; it carries nothing beyond the frame checks in EasyHomeReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

public class EasyHomeDateSetReply extends EasyHomeReply {

    protected EasyHomeDateSetReply(byte[] data) {
        super(data);
    }
}
