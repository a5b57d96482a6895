/*
 * Builds the type 0x06 request that picks the unit, param1 01 for centigrade and 02 otherwise;
 * replies of type 0x06 become EasyHomeTemperatureUnitSetReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeTemperatureUnitSetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x06;

    public EasyHomeTemperatureUnitSetCommand(boolean isCentigrade) {
        super(buildCommand(isCentigrade));
    }

    private static String buildCommand(boolean isCentigrade) {
        String unit = isCentigrade ? "01" : "02";

        return new CommandBuilder(TYPE)
                .setParam1(unit)
                .build();
    }
}
