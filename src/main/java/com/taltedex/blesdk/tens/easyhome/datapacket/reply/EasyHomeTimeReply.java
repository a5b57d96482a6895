/*
 * Decodes the time from bytes 1 and 2, reversing the encoding used by EasyHomeTimeSetCommand.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.reply;

import com.taltedex.blesdk.tens.easyhome.datapacket.command.EasyHomeTimeSetCommand;
import com.taltedex.peripheral.SharedReply;

public class EasyHomeTimeReply extends EasyHomeReply implements SharedReply {
    private final int totalMinutes;
    private final int minutes;

    protected EasyHomeTimeReply(byte[] data) {
        super(data);
        // The first hex digit is the total-time code, the remaining digits the minutes
        int hex = hexToInt(byteToHex(getData()[1]).substring(0, 1));

        // Codes 0..6 mean tens of minutes directly; 7 maps to 9, 8 to 12, and 9 through F to 54,
        // matching the set command's buckets.
        if (hex > 6) {
            if (hex == 7) {
                hex = 9;
            } else if (hex == 8) {
                hex = 12;
            } else {
                hex = 54;
            }
        }

        this.totalMinutes = hex * 10;
        // For example, bytes 30 19 give code 3, so 30 total minutes, and hex 019, so 25 minutes.
        this.minutes = hexToInt(byteToHex(getData()[1]).substring(1) + byteToHex(getData()[2]));
    }

    public int getTimeMinutes() {
        return minutes;
    }

    public int getTotalTimeMinutes() {
        return totalMinutes;
    }

    @Override
    public boolean isChanged() {
        // True for type 0x05, the echo of a set, and false for 0x15.
        return EasyHomeTimeSetCommand.BOOT_CODE == getType();
    }

    @Override
    public String toString() {
        return "EasyHomeTimeReply{" +
                "totalMinutes=" + totalMinutes +
                ",minutes=" + minutes +
                ",changed=" + isChanged() + '}' +
                ' ' + super.toString();
    }
}
