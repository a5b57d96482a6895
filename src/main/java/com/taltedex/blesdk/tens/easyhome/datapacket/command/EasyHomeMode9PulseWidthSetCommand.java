/*
 * Sets the mode-9 pulse width under type 0x08.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeMode9PulseWidthSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x08;

    private static int correctPulseWidth(int pulseWidthUs) {
        // Divides microseconds by 50 and caps at 10: 200 gives 4, 30 gives 0, and anything below 1
        // gives 1.
        return pulseWidthUs < 1 ? 1 : Math.min(pulseWidthUs / 50, 10);
    }

    public EasyHomeMode9PulseWidthSetCommand(int pulseWidthUs) {
        super(BOOT_CODE, correctPulseWidth(pulseWidthUs));
    }
}
