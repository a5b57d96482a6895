/*
 * Type 0x06 answer; it adds nothing beyond the frame checks in EasyHomeReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

public class EasyHomeTemperatureUnitSetReply extends EasyHomeReply {
    protected EasyHomeTemperatureUnitSetReply(byte[] data) {
        super(data);
    }
}
