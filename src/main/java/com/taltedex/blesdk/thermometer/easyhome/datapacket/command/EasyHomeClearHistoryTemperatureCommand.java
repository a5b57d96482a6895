/*
 * Builds the request that clears stored temperature history, type 0x0B with param1 01;
 * EasyHomeClearHistoryTemperaturesReply reads the answer.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeClearHistoryTemperatureCommand extends EasyHomeCommand {
    public static final byte TYPE = 0xB;

    public EasyHomeClearHistoryTemperatureCommand() {
        super(buildCommand());
    }

    private static String buildCommand() {
        return new CommandBuilder(TYPE)
                .setParam1("01")
                .build();
    }
}
