/*
 * Reply to the mode-9 intermittent time command (type 0x0E), with no fields parsed.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

public class EasyHomeMode9IntermittentTimeReply extends EasyHomeReply {

    protected EasyHomeMode9IntermittentTimeReply(byte[] data) {
        super(data);
    }

}
