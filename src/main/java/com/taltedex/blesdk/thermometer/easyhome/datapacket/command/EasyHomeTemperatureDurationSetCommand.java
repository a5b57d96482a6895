/*
 * Builds the type 0x09 request that sets the temperature upload interval.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

import com.taltedex.peripheral.DataPacket;

public class EasyHomeTemperatureDurationSetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x09;

    /**
     * 上传时间间隔：seconds秒
     *
     * @param seconds
     */
    public EasyHomeTemperatureDurationSetCommand(int seconds) {
        super(buildCommand(seconds));
    }

    /**
     * The slot holds half the seconds, with the remainder dropped, so 10 and 11 seconds both send
     * 5.
     */
    private static String buildCommand(int seconds) {
        return new CommandBuilder(TYPE)
                .setParam1(DataPacket.intToHex(seconds / 2))
                .build();
    }
}
