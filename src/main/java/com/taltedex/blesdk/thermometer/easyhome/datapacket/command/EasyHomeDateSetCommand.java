/*
 * Builds the type 0x03 request that sets the device clock from a Date. Calendar reads the Date in
 * the default time zone and splits it into year, month, day, hour and minute, one slot each;
 * seconds are not sent.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

import com.taltedex.peripheral.DataPacket;

import java.util.Calendar;
import java.util.Date;

public class EasyHomeDateSetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x03;

    public EasyHomeDateSetCommand(Date date) {
        super(buildCommand(date));
    }

    private static String buildCommand(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so one is added to send 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The year goes out as its offset from 1970, so it fits in a single slot.
        return new CommandBuilder(TYPE)
                .setParam1(DataPacket.intToHex(year - 1970))
                .setParam2(DataPacket.intToHex(month))
                .setParam3(DataPacket.intToHex(day))
                .setParam4(DataPacket.intToHex(hour))
                .setParam5(DataPacket.intToHex(minute))
                .build();
    }
}
