/*
 * Base for outgoing packets, plus a builder that assembles the fixed nine-entry hex frame each
 * command subclass fills. Subclasses create a CommandBuilder with their type, set the parameter
 * slots they need and pass the string from build() to the hex-string constructor.
 */
package com.taltedex.blesdk.thermometer.easyhome.datapacket.command;

import com.taltedex.blesdk.thermometer.easyhome.datapacket.EasyHomeDataPacket;
import com.taltedex.peripheral.DataPacket;

public class EasyHomeCommand extends EasyHomeDataPacket {

    public EasyHomeCommand(byte[] data) {
        super(data);
    }

    public EasyHomeCommand(String[] dataListHex) {
        super(dataListHex);
    }

    public EasyHomeCommand(String dataHex) {
        super(dataHex);
    }

    public static class CommandBuilder {
        private final String[] hex = new String[9];

        public CommandBuilder(String command) {
            hex[0] = "5A";
            hex[1] = command;
            hex[2] = "06";

            // Slots 3 to 8 start as FF, so any parameter left unset goes out as FF; build later
            // overwrites slot 8 with FA.
            for (int i = 0; i < hex.length; i++)
                if (hex[i] == null)
                    hex[i] = "FF";
        }

        public CommandBuilder(byte command) {
            this(DataPacket.byteToHex(command));
        }

        public CommandBuilder setParam1(String param1) {
            hex[3] = param1;
            return this;
        }

        public CommandBuilder setParam2(String param2) {
            hex[4] = param2;
            return this;
        }

        public CommandBuilder setParam3(String param3) {
            hex[5] = param3;
            return this;
        }

        public CommandBuilder setParam4(String param4) {
            hex[6] = param4;
            return this;
        }

        public CommandBuilder setParam5(String param5) {
            hex[7] = param5;
            return this;
        }

        public String build() {
            // Writing FA on every call keeps repeated build or toString calls returning the same
            // string. Example: clear-history gives 5A 0B 06 01 FF FF FF FF FA, if byteToHex
            // renders 0x0B as 0B.
            hex[8] = "FA";
            StringBuilder builder = new StringBuilder();
            for (String h : hex)
                builder.append(h);
            return builder.toString();
        }

        @Override
        public String toString() {
            return build();
        }
    }
}
