/*
 * Parses incoming 16-byte frames and hands each to a reply class that matches its type.
 * newInstance checks the frame first, then cast reads the type byte and builds the matching
 * subclass from the same bytes; each subclass constructor runs the check again. Unknown types come
 * back as a plain EasyHomeReply. The protected getters name fixed byte positions that the
 * subclasses read.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

import com.taltedex.blesdk.thermometer.easyhome.datapacket.EasyHomeDataPacket;

public class EasyHomeReply extends EasyHomeDataPacket {

    public static EasyHomeReply newInstance(byte[] data) {
        return new EasyHomeReply(data).cast();
    }

    protected EasyHomeReply(byte[] data) {
        super(data);
        // A frame that is not exactly 16 bytes long, or whose bytes 0, 2 and 15 are not 0x5A, 0x0D
        // and 0xFA, throws IllegalStateException with the hex dump.
        if (data.length != 16 || data[0] != (byte) 0x5A || data[2] != (byte) 0x0D
                || data[15] != (byte) 0xfa) {
            throw new IllegalStateException("Illegal state, data:" + this.getDataHex());
        }
    }

    private EasyHomeReply cast() {
        switch (getType()) {
            // Types 0x01 and 0x11 share one reply class, which flags only 0x11 as history.
            case (byte) 0x01:
            case (byte) 0x11:
                return new EasyHomeTemperatureReply(data);
            case (byte) 0x03:
                return new EasyHomeDateSetReply(data);
            case (byte) 0x06:
                return new EasyHomeTemperatureUnitSetReply(data);
            case (byte) 0x07:
                return new EasyHomePowerReply(data);
            case (byte) 0x0B:
                return new EasyHomeClearHistoryTemperaturesReply(data);
            case (byte) 0x12:
                return new EasyHomeTemperatureHistoryGetFinishReply(data);
            case (byte) 0x14:
                return new EasyHomeFirmwareVersionReply(data);
        }
        return this;
    }

    protected byte getStatus() {
        return data[3];
    }

    protected byte getHour() {
        return data[12];
    }

    protected byte getMinute() {
        return data[13];
    }

    protected byte getSecond() {
        return data[14];
    }

    protected byte getTemperatureLowByte() {
        return data[4];
    }

    protected byte getTemperatureHighByte() {
        return data[5];
    }


    protected byte getYearLowByte() {
        return data[8];
    }

    protected byte getYearHighByte() {
        return data[9];
    }

    protected byte getMonth() {
        return data[10];
    }

    protected byte getDay() {
        return data[11];
    }
}
