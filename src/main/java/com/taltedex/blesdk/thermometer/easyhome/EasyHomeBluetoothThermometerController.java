/*
 * Drives an EasyHome thermometer by turning each request into a command packet sent through
 * thermometer.set. Every packet the device sends back goes to reply. Each request kind keeps its
 * callback in its own one-slot field, which reply calls once and then clears. If a second request
 * of the same kind is sent before the answer, it replaces the first callback. History readings
 * collect in a set until a finish packet arrives, while live readings go to the registered
 * listeners.
 */
package com.taltedex.blesdk.thermometer.easyhome;

import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.blesdk.thermometer.ThermometerInitResult;
import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeClearHistoryTemperatureCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeDateSetCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeFirmwareVersionGetCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomePowerGetCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeTemperatureGetSuccessCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeTemperatureHistoryGetCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.command.EasyHomeTemperatureUnitSetCommand;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeClearHistoryTemperaturesReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeDateSetReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeFirmwareVersionReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomePowerReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeTemperatureHistoryGetFinishReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeTemperatureReply;
import com.taltedex.blesdk.thermometer.easyhome.datapacket.reply.EasyHomeTemperatureUnitSetReply;
import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralController;
import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralPower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements Peripheral.Messenger so that the thermometer can hand it raw incoming packets through
 * reply.
 */
final class EasyHomeBluetoothThermometerController implements ThermometerController, Peripheral.Messenger {

    /**
     * Holds history readings from the first history packet until the finish packet. Because it is
     * a set, repeats that are equal under EasyHomeTemperatureReply's equals and hashCode are kept
     * only once.
     */
    private final Set<EasyHomeTemperatureReply> historyTemperatures = new HashSet<>();
    /**
     * A set, so a listener added twice is still called only once per event.
     */
    private final Set<PeripheralCallback<List<ThermometerTemperature>>> temperatureListeners = new HashSet<>();
    private final EasyHomeBluetoothThermometer thermometer;
    /**
     * Time of the last live reading, whether or not it was passed on. It starts at zero, so the
     * first live reading always passes the 10-second check.
     */
    private long receiveCurrentTemperatureTimeMills;
    private PeripheralCallback<List<? extends ThermometerTemperature>> getTemperatureHistoryCallback;
    private PeripheralCallback<Boolean> setDateCallback;
    private PeripheralCallback<Boolean> setTemperatureUnitCallback;
    private PeripheralCallback<PeripheralFirmwareVersion> getFirmwareVersionCallback;
    private PeripheralCallback<PeripheralPower> getPowerCallback;
    private PeripheralCallback<Boolean> clearTemperaturesCallback;

    public EasyHomeBluetoothThermometerController(EasyHomeBluetoothThermometer thermometer) {
        this.thermometer = thermometer;
        // Registering as messenger here is what routes incoming device packets to reply.
        thermometer.setMessenger(this);
    }

    @Override
    public void addTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> callback) {
        temperatureListeners.add(callback);
    }

    @Override
    public void clearHistoryTemperatures(PeripheralCallback<Boolean> clearTemperaturesCallback) {
        this.clearTemperaturesCallback = clearTemperaturesCallback;
        thermometer.set(new EasyHomeClearHistoryTemperatureCommand());
    }

    @Override
    public void getFirmwareVersion(PeripheralCallback<PeripheralFirmwareVersion> callback) {
        getFirmwareVersionCallback = callback;
        thermometer.set(new EasyHomeFirmwareVersionGetCommand());
    }

    @Override
    public void getPower(PeripheralCallback<PeripheralPower> callback) {
        getPowerCallback = callback;
        thermometer.set(new EasyHomePowerGetCommand());
    }

    @Override
    public void getTemperatureHistory(PeripheralCallback<List<? extends ThermometerTemperature>> callback) {
        // The callback must be stored before the command goes out, because the finish reply
        // delivers readings only while this field is non-null.
        this.getTemperatureHistoryCallback = callback;
        thermometer.set(new EasyHomeTemperatureHistoryGetCommand(false));
    }

    @Override
    public void init(PeripheralCallback<PeripheralInitResult> callback) {
        // Runs set-date, firmware version, power and history strictly in turn, each started from
        // the previous step's callback. The date result is not checked, and if any reply never
        // arrives the init callback is never called. The history list passed to init also reaches
        // every temperature listener.
        setCurrentDate(setDateResult ->
                getFirmwareVersion(firmwareVersion ->
                        getPower(power ->
                                getTemperatureHistory(temperatures -> {
                                    ThermometerInitResult result =
                                            new ThermometerInitResult(firmwareVersion, power, temperatures);
                                    Logger.d("Thermometer_messenger: initialized " + result);
                                    callback.onCall(result);
                                }))));
    }

    @Override
    public void removeTemperatureListener(PeripheralCallback<List<ThermometerTemperature>> callback) {
        temperatureListeners.remove(callback);
    }

    @Override
    public void reply(byte[] data) {
        DataPacket dataPacket = EasyHomeReply.newInstance(data);
        Logger.d("Thermometer_Messenger: " + dataPacket.toString());
        if (dataPacket instanceof EasyHomeTemperatureReply) {
            EasyHomeTemperatureReply temperatureReply = (EasyHomeTemperatureReply) dataPacket;
            // Every temperature packet, history or live, is acknowledged with a success command
            // carrying its type before it is stored or passed on.
            thermometer.set(new EasyHomeTemperatureGetSuccessCommand(temperatureReply.getType()));
            if (temperatureReply.isHistoryTemperature()) {
                historyTemperatures.add(temperatureReply);
            } else {
                List<ThermometerTemperature> temperatures = new ArrayList<>();
                temperatures.add(temperatureReply);
                // 距上次收到当前温度不足10秒时不回调
                if (System.currentTimeMillis() - receiveCurrentTemperatureTimeMills > 10000) {
                    Logger.i("Thermometer_messenger: thermometer reply temperature is " + temperatureReply);
                    for (PeripheralCallback<List<ThermometerTemperature>> temperatureListener : temperatureListeners) {
                        temperatureListener.onCall(temperatures);
                    }
                }
                // Updated even when the reading was held back, so closely spaced readings keep
                // suppressing each other. With readings at 0 s, 4 s and 12 s, only the one at 0 s
                // is delivered, since 4 s and 12 s each fall within 10 s of the one before. A
                // reading at 30 s is delivered again.
                receiveCurrentTemperatureTimeMills = System.currentTimeMillis();
            }
        } else if (dataPacket instanceof EasyHomeTemperatureHistoryGetFinishReply) {
            // Copies the set into a list and sorts it with the readings' own compareTo. Clearing
            // the set afterwards makes the next history fetch start empty.
            List<ThermometerTemperature> temperatures = new ArrayList<>(historyTemperatures);
            Collections.sort(temperatures);
            Logger.i("Thermometer_messenger: thermometer reply historyTemperatures is " + historyTemperatures);
            historyTemperatures.clear();
            // Without a pending history request, the gathered readings are dropped, because the
            // set was already cleared. With one, the listeners get the list before the requester,
            // and then the slot is freed.
            if (getTemperatureHistoryCallback != null) {
                for (PeripheralCallback<List<ThermometerTemperature>> temperatureListener : temperatureListeners) {
                    temperatureListener.onCall(temperatures);
                }
                getTemperatureHistoryCallback.onCall(temperatures);
                getTemperatureHistoryCallback = null;
            }
        } else if (dataPacket instanceof EasyHomeDateSetReply) {
            // Date and unit replies always report true. A reply that arrives with no pending
            // callback is ignored.
            if (setDateCallback != null) {
                setDateCallback.onCall(true);
                setDateCallback = null;
            }
        } else if (dataPacket instanceof EasyHomeTemperatureUnitSetReply) {
            if (setTemperatureUnitCallback != null) {
                setTemperatureUnitCallback.onCall(true);
                setTemperatureUnitCallback = null;
            }
        } else if (dataPacket instanceof EasyHomeFirmwareVersionReply) {
            if (getFirmwareVersionCallback != null) {
                // The reply packet itself is handed over as the firmware version, since it is
                // typed as one; the power reply below works the same way.
                getFirmwareVersionCallback.onCall((EasyHomeFirmwareVersionReply) dataPacket);
                getFirmwareVersionCallback = null;
            }
        } else if (dataPacket instanceof EasyHomePowerReply) {
            if (getPowerCallback != null) {
                getPowerCallback.onCall((EasyHomePowerReply) dataPacket);
                getPowerCallback = null;
            }
        } else if (dataPacket instanceof EasyHomeClearHistoryTemperaturesReply) {
            if (clearTemperaturesCallback != null) {
                // Unlike the date and unit replies, the clear result comes from the packet's own
                // success flag.
                clearTemperaturesCallback.onCall(((EasyHomeClearHistoryTemperaturesReply) dataPacket).isSuccess());
                clearTemperaturesCallback = null;
            }
        } else {
            // Packets of any other type are only logged.
            Logger.w("Thermometer_Messenger: thermometer reply unHandle");
        }
    }

    @Override
    public void setCurrentDate(PeripheralCallback<Boolean> callback) {
        // Uses the phone's clock at the moment of the call.
        setDate(new Date(), callback);
    }

    @Override
    public void setDate(Date date, PeripheralCallback<Boolean> callback) {
        this.setDateCallback = callback;
        thermometer.set(new EasyHomeDateSetCommand(date));
    }

    @Override
    public void setTemperatureUnit(boolean celsius, PeripheralCallback<Boolean> callback) {
        setTemperatureUnitCallback = callback;
        thermometer.set(new EasyHomeTemperatureUnitSetCommand(celsius));
    }


}
