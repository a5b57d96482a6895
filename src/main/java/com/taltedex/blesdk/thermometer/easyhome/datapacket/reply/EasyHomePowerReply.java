/*
 * Reports the power level from a type 0x07 reply, taken from the status byte at index 3 and read
 * unsigned, which gives 0 to 255.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.reply;

import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.PeripheralPower;

public class EasyHomePowerReply extends EasyHomeReply implements PeripheralPower {
    private final int power;

    protected EasyHomePowerReply(byte[] data) {
        super(data);
        power = DataPacket.unsignedByte(getStatus());
    }

    @Override
    public int getPower() {
        return power;
    }

    @Override
    public String toString() {
        return "EasyHomePowerReply{" +
                "power=" + power +
                '}';
    }
}
