package com.taltedex.blesdk.tens.easyhome;

import com.taltedex.peripheral.Peripheral;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class MessengerProxy implements Peripheral.Messenger {
    private final Peripheral.Messenger messenger;

    MessengerProxy(Peripheral.Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Splits incoming data into 4-byte packets and forwards those whose last byte is non-zero;
     * trailing bytes that do not fill a whole packet are dropped.
     */
    @Override
    public void reply(byte[] rawData) {
        List<Byte> bytes = new CopyOnWriteArrayList<>();
        for (byte rawDatum : rawData) {
            bytes.add(rawDatum);
        }
        // Example: 10 bytes give two packets built from bytes 0 to 7, and bytes 8 and 9 are
        // dropped.
        int remain = bytes.size() % 4;
        int size = bytes.size() - remain;
        for (int i = 0; i < size; i += 4) {
            byte[] newRawData = new byte[4];
            for (int j = 0; j < newRawData.length; j++) {
                newRawData[j] = bytes.remove(0);
            }
            // A packet whose last byte is 0 is skipped without affecting the packets after it.
            if (newRawData[3] != 0) {
                messenger.reply(newRawData);
            }
        }
    }
}
