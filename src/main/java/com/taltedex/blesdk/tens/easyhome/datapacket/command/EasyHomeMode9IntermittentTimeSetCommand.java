/*
 * Sets the mode-9 intermittent time under type 0x0E.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeMode9IntermittentTimeSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x0e;

    private static int correctIntermittentTime(float durationSeconds) {
        // Doubles the seconds, then clamps to 0..60 and truncates: 2.7 s gives 5, 40 s gives 60,
        // and negatives give 0.
        float ms = durationSeconds * 2f;
        return ms < 0 ? 0 : (int) Math.min(ms, 60);
    }

    public EasyHomeMode9IntermittentTimeSetCommand(float intermittentSeconds) {
        super(BOOT_CODE, correctIntermittentTime(intermittentSeconds));
    }
}
