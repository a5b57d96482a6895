/*
 * Sets the mode-9 frequency under type 0x09.
 */
package com.taltedex.blesdk.tens.easyhome.datapacket.command;

public class EasyHomeMode9FrequencySetCommand extends EasyHomeCommand {
    public static final byte BOOT_CODE = 0x09;

    private static int correctFrequency(int frequencyHz) {
        // Divides by 5 and caps at 100: 200 Hz gives 40, 3 Hz gives 0, and anything below 1 gives
        // 1.
        return frequencyHz < 1 ? 1 : Math.min(frequencyHz / 5, 100);
    }

    public EasyHomeMode9FrequencySetCommand(int freqHz) {
        super(BOOT_CODE, correctFrequency(freqHz));
    }
}
