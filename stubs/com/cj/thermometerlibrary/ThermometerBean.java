// Stand-in for the vendor Joy thermometer library (com.cj.thermometerlibrary): one temperature record.
package com.cj.thermometerlibrary;

public class ThermometerBean {
    private final String timestamp;
    private final String temperature;

    /** @param timestamp seconds since the epoch, as text; @param temperature degrees, as text */
    public ThermometerBean(String timestamp, String temperature) {
        this.timestamp = timestamp;
        this.temperature = temperature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTemperature() {
        return temperature;
    }
}
