/*
 * Builds the unit query: type 0x06, the same type as the unit-set command, told apart by param1 03
 * instead of 01 or 02.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeTemperatureUnitGetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x06;

    public EasyHomeTemperatureUnitGetCommand() {
        super(buildCommand());
    }

    private static String buildCommand() {
        return new CommandBuilder(TYPE)
                .setParam1("03")
                .build();
    }
}
