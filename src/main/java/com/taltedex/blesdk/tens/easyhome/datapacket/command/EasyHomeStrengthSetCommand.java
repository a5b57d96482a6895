/*
 * Sets the strength under type 0x03 after clamping it to 0..100.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeStrengthSetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x03;

    private static int correctStrength(int strength) {
        // For example, 150 becomes 100 and is sent as 03 00 64 67, while -5 becomes 0.
        return strength < 0 ? 0 : Math.min(strength, 100);
    }

    public EasyHomeStrengthSetCommand(int strength) {
        super(BOOT_CODE, correctStrength(strength));
    }
}
