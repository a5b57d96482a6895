/*
 * Reports whether the device is running, read from byte 2 of a type 0x11 reply.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

public class EasyHomeRunningStateReply extends EasyHomeReply {
    private final boolean isRunning;

    protected EasyHomeRunningStateReply(byte[] data) {
        super(data);
        // Only the value 2 means running; 0, 1 and any other value give false.
        this.isRunning = unsignedByte(data[2]) == 2;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public String toString() {
        return "EasyHomeModeReply{" +
                "isRunning=" + isRunning +
                "} " + super.toString();
    }
}
