/*
 * Builds the alarm-off request: type 0x04 with param3 00, the same type the alarm-set command
 * sends with param3 01.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeAlarmClockCloseCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x04;

    public EasyHomeAlarmClockCloseCommand() {
        super(buildCommand());
    }

    private static String buildCommand() {
        return new CommandBuilder(TYPE)
                .setParam3("00")
                .build();
    }
}
