/*
 * Builds a packet that echoes a type byte chosen by the caller, with param1 01, instead of using a
 * fixed type.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeTemperatureGetSuccessCommand extends EasyHomeCommand {

    public EasyHomeTemperatureGetSuccessCommand(byte TYPE) {
        super(buildCommand(TYPE));
    }

    private static String buildCommand(byte TYPE) {
        return new CommandBuilder(TYPE)
                .setParam1("01")
                .build();
    }
}
