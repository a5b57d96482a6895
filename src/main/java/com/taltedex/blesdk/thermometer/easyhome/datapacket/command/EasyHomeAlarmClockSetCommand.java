/*
 * Builds the alarm-set request (type 0x04, param3 01) carrying an hour and a minute. The hour and
 * minute are either given directly or computed from a delay in minutes added to the current local
 * clock time. The delay path splits the delay into hours and minutes, adds them to now, carries
 * surplus minutes into the hour and wraps the hour at 24, then reuses the hour/minute builder.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

import com.taltedex.peripheral.DataPacket;

import java.util.Calendar;
import java.util.Date;

public class EasyHomeAlarmClockSetCommand extends EasyHomeCommand {
    public static final byte TYPE = 0x04;

    /**
     * 闹钟时间（定时时间）
     * 格式为hh:mm
     * 如19:20分，hh为19,mm为20
     *
     * @param hour
     * @param minute
     */
    public EasyHomeAlarmClockSetCommand(int hour, int minute) {
        super(buildCommand(hour, minute));
    }

    private static String buildCommand(int hour, int minute) {
        return new CommandBuilder(TYPE)
                .setParam1(DataPacket.intToHex(hour))
                .setParam2(DataPacket.intToHex(minute))
                .setParam3("01")
                .build();
    }

    private static int[] delayMinute2HourMinute(int delayMinute) {
        int[] dateDelta = new int[2];

        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);

        int[] deltaHourMinute = EasyHomeAlarmClockSetCommand.minute2HourMinute(delayMinute);
        int deltaHour = calendar.get(Calendar.HOUR_OF_DAY) + deltaHourMinute[0];
        int deltaMinute = calendar.get(Calendar.MINUTE) + deltaHourMinute[1];
        int[] minuteHourMinute = EasyHomeAlarmClockSetCommand.minute2HourMinute(deltaMinute);

        // Example: at 23:50 with a 25-minute delay, deltaHour is 23 and deltaMinute is 75. The
        // carry of 1 hour gives (23+1)%24 = 0 and minute 15, so the alarm is set for 00:15.
        dateDelta[0] = (deltaHour + minuteHourMinute[0]) % 24;
        dateDelta[1] = minuteHourMinute[1];

        return dateDelta;
    }

    private static int[] minute2HourMinute(int delayMinute) {
        int hour = delayMinute / 60;
        int minute = delayMinute % 60;
        return new int[]{hour, minute};
    }

    public EasyHomeAlarmClockSetCommand(int delayMinute) {
        super(buildCommand(delayMinute));
    }

    private static String buildCommand(int delayMinute) {
        int[] deltaDate = delayMinute2HourMinute(delayMinute);
        return buildCommand(deltaDate[0], deltaDate[1]);
    }
}
