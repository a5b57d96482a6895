/*
 * Builds the type 0x14 request with param1 01, whose answer EasyHomeReply.cast turns into
 * EasyHomeFirmwareVersionReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeFirmwareVersionGetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x14;

    public EasyHomeFirmwareVersionGetCommand() {
        super(buildCommand());
    }

    private static String buildCommand() {
        return new CommandBuilder(TYPE)
                .setParam1("01")
                .build();
    }
}
