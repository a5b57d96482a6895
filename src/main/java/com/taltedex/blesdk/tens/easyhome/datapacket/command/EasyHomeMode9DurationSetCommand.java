/*
 * Sets the mode-9 duration under type 0x0A, sending the seconds as one data byte.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeMode9DurationSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x0a;

    private static int correctDurationSeconds(int durationSeconds) {
        // Clamps to 1..60, so 0 becomes 1 and 90 becomes 60.
        return durationSeconds < 1 ? 1 : Math.min(durationSeconds, 60);
    }

    public EasyHomeMode9DurationSetCommand(int durationSeconds) {
        super(BOOT_CODE, correctDurationSeconds(durationSeconds));
    }
}
