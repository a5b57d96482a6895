/*
 * Builds the type 0x11 history read request. Replies of type 0x11 become EasyHomeTemperatureReply
 * flagged as history, and type 0x12 becomes EasyHomeTemperatureHistoryGetFinishReply.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

public class EasyHomeTemperatureHistoryGetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x11;

    public EasyHomeTemperatureHistoryGetCommand(boolean isRetriedHistory) {
        super(buildCommand(isRetriedHistory));
    }


    /**
     * direction:
     * 02 读取板子上存储的最新的体温数据。
     * 03 当读取失败时，重新读取该体温数据。
     *
     * @param isRetriedHistory
     * @return
     */
    private static String buildCommand(boolean isRetriedHistory) {
        String direction = isRetriedHistory ? "03" : "02";
        return new CommandBuilder(TYPE)
                .setParam1(direction)
                .build();
    }
}
