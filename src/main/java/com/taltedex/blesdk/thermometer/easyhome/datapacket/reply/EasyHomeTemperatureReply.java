/*
 * Decodes a temperature frame, live or history, into a ThermometerTemperatureData built once in
 * the constructor. Every ThermometerTemperature call is then forwarded to that object. The value
 * comes from bytes 5 and 4, and the timestamp from bytes 9 and 8 plus bytes 10 to 14.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeTemperatureHistoryGetCommand;
import com.taltedex.peripheral.DataPacket;

import java.util.Calendar;
import java.util.Date;

public class EasyHomeTemperatureReply extends EasyHomeReply implements ThermometerTemperature {

    private final ThermometerTemperature thermometerTemperature;

    protected EasyHomeTemperatureReply(byte[] data) {
        super(data);

        boolean isHistory = getType() == EasyHomeTemperatureHistoryGetCommand.TYPE;
        // The high and low bytes are joined as hex text, parsed and divided by 100: bytes 0x0E and
        // 0x74 give 3700, so 37.00.
        double centigrade = DataPacket.hexToInt(DataPacket.byteToHex(getTemperatureHighByte())
                + DataPacket.byteToHex(getTemperatureLowByte())) / 100d;
        // A reading of 100 or more is divided by ten once more, so 370.00 becomes 37.0.
        if (centigrade >= 100d) {
            centigrade /= 10d;
        }
        int yearHex = DataPacket.hexToInt(DataPacket.byteToHex(getYearHighByte())
                + DataPacket.byteToHex(getYearLowByte()));
        // Calendar months are zero-based, so device month 1 becomes 0.
        int monthHex = DataPacket.unsignedByte(getMonth()) - 1;
        int dayHex = DataPacket.unsignedByte(getDay());
        int hourHex = DataPacket.unsignedByte(getHour());
        int minuteHex = DataPacket.unsignedByte(getMinute());
        int secondHex = DataPacket.unsignedByte(getSecond());
        Calendar calendar = Calendar.getInstance();
        // This set call leaves the millisecond field at the current time's value.
        calendar.set(yearHex, monthHex, dayHex, hourHex, minuteHex, secondHex);
        Date tempDate = calendar.getTime();
        thermometerTemperature = new ThermometerTemperatureData(centigrade, tempDate, isHistory);
    }

    @Override
    public double getCentigradeTemperature() {
        return thermometerTemperature.getCentigradeTemperature();
    }

    @Override
    public double getFahrenheit() {
        return thermometerTemperature.getFahrenheit();
    }

    @Override
    public Date getTemperatureDate() {
        return thermometerTemperature.getTemperatureDate();
    }

    @Override
    public String getTemperatureDateString() {
        return thermometerTemperature.getTemperatureDateString();
    }

    @Override
    public boolean isHistoryTemperature() {
        return thermometerTemperature.isHistoryTemperature();
    }

    @Override
    public String toString() {
        String string = thermometerTemperature.toString();
        String simpleName = thermometerTemperature.getClass().getSimpleName();
        // Replaces the delegate's class name in its text with this class's name.
        return string.replace(simpleName, getClass().getSimpleName());
    }

    @Override
    public int compareTo(ThermometerTemperature another) {
        return thermometerTemperature.compareTo(another);
    }
}
