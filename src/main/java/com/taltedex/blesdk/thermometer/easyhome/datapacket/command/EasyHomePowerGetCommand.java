/*
 * Builds the type 0x07 power query with param1 02; the reply of the same type becomes
 * EasyHomePowerReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomePowerGetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x07;

    public EasyHomePowerGetCommand() {
        super(buildCommand());
    }

    private static String buildCommand() {
        return new CommandBuilder(TYPE)
                .setParam1("02")
                .build();
    }
}
