/*
 * Sets the time under type 0x05, using the hex string that getTimeHex builds from minutes clamped
 * to 0..540.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeTimeSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x05;

    private static int correctMinutes(int minute) {
        return minute < 0 ? 0 : Math.min(minute, 540);
    }

    // The leading hex digit carries a total-time code, the remaining digits the minutes
    private static String getTimeHex(int minute) {
        // Rounds up to tens of minutes, so 25 gives 3 and 540 gives 54.
        int hex = (int) Math.ceil(correctMinutes(minute) / 10.);

        // Codes 7..9 become 7, 10..12 become 8, and anything larger becomes 9.
        if (hex > 6) {
            if (hex <= 9) {
                hex = 7;
            } else if (hex <= 12) {
                hex = 8;
            } else {
                hex = 9;
            }
        }

        // The code digit replaces the first '0', which is where EasyHomeTimeReply reads it back.
        return formatHex(correctMinutes(minute), 4).replaceFirst("0", String.valueOf(hex));
    }

    public EasyHomeTimeSetCommand(int minute) {
        super(BOOT_CODE, getTimeHex(minute));
    }
}
