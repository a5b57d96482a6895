/*
 * Parses load information from byte 2 of replies typed 0x0F or 0x1F.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.peripheral.SharedReply;

public class EasyHomeLoadInfoReply extends EasyHomeReply implements SharedReply {
    /**
     * Marks a change report: isChanged is true only for this type and false for 0x1F replies to a
     * get.
     */
    public static final byte BOOT_CODE = 0x0f;

    private final boolean onLoad;

    protected EasyHomeLoadInfoReply(byte[] data) {
        super(data);
        // Only 0x01 counts as on load; any other byte gives false.
        this.onLoad = data[2] == 0x01;
    }

    @Override
    public boolean isChanged() {
        return BOOT_CODE == getType();
    }

    public boolean isOnLoad() {
        return onLoad;
    }

    @Override
    public String toString() {
        return "EasyHomeLoadInfoReply{" +
                "onLoad=" + onLoad +
                ",changed=" + isChanged() + '}' +
                ' ' + super.toString();
    }
}
