/*
 * Carries what a thermometer reports after initialization: the firmware version and power from the
 * base result, plus the readings stored on the device.
 */
package com.taltedex.blesdk.thermometer;

import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralPower;

import java.util.ArrayList;
import java.util.List;

public class ThermometerInitResult extends PeripheralInitResult {
    /**
     * Starts as an empty list, so the getter never returns null after the no-argument constructor.
     * The setter and the three-argument constructor store whatever list they are given, including
     * null.
     */
    private List<? extends ThermometerTemperature> historyTemperatures = new ArrayList<>(0);

    public ThermometerInitResult() {
    }

    public List<? extends ThermometerTemperature> getHistoryTemperatures() {
        return historyTemperatures;
    }

    public void setHistoryTemperatures(List<? extends ThermometerTemperature> historyTemperatures) {
        this.historyTemperatures = historyTemperatures;
    }

    @Override
    public String toString() {
        return "ThermometerInitResult{" +
                "historyTemperatures=" + historyTemperatures +
                "} " + super.toString();
    }

    public ThermometerInitResult(PeripheralFirmwareVersion firmwareVersion, PeripheralPower power, List<? extends ThermometerTemperature> historyTemperatures) {
        super(firmwareVersion, power);
        this.historyTemperatures = historyTemperatures;
    }
}
