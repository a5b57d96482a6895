/*
 * Wraps raw reply bytes through the parent reply type and reports uploaded only when its status
 * equals 2.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

public class EasyHomeTemperatureHistoryGetFinishReply extends EasyHomeReply {
    protected EasyHomeTemperatureHistoryGetFinishReply(byte[] data) {
        super(data);
    }

    public boolean isUploaded() {
        return getStatus() == 2;
    }
}
