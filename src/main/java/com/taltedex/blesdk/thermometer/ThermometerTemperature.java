/*
 * Describes one thermometer reading in both Celsius and Fahrenheit, with its time and whether it
 * came from device history. The nested data class takes a single raw value, decides which scale it
 * is in, computes the other scale, and orders readings by time.
 */
package com.taltedex.blesdk.thermometer;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public interface ThermometerTemperature extends Comparable<ThermometerTemperature> {
    double getCentigradeTemperature();

    double getFahrenheit();

    Date getTemperatureDate();

    String getTemperatureDateString();

    boolean isHistoryTemperature();

    class ThermometerTemperatureData implements ThermometerTemperature {

        private final double centigradeTemperature;
        private final double fahrenheit;
        private final Date temperatureDate;
        private final boolean isHistoryTemperature;

        public ThermometerTemperatureData(double temperature, Date temperatureDate, boolean isHistoryTemperature) {
            // The derived scale is rounded half-up unless a rounding mode is given.
            this(temperature, temperatureDate, isHistoryTemperature, RoundingMode.HALF_UP);
        }

        @Override
        public double getCentigradeTemperature() {
            return centigradeTemperature;
        }

        @Override
        public double getFahrenheit() {
            return fahrenheit;
        }

        @Override
        public Date getTemperatureDate() {
            return temperatureDate;
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public String getTemperatureDateString() {
            // Builds a new formatter on each call, using the default time zone and locale; the
            // stored date must not be null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTemperatureDate());
        }

        @Override
        public boolean isHistoryTemperature() {
            return isHistoryTemperature;
        }

        @Override
        public String toString() {
            return "ThermometerTemperatureData{" +
                    "centigradeTemperature=" + centigradeTemperature +
                    ", fahrenheit=" + fahrenheit +
                    ", temperatureDate=" + temperatureDate +
                    ", isHistoryTemperature=" + isHistoryTemperature +
                    '}';
        }

        public ThermometerTemperatureData(double temperature, Date temperatureDate, boolean isHistoryTemperature, RoundingMode roundingMode) {
            // Values below 45 are taken as Celsius, and 45 or above as Fahrenheit. For 36.55,
            // Celsius stays 36.55 and Fahrenheit is 36.55 × 1.8 + 32 = 97.79. For 100, Fahrenheit
            // stays 100 and Celsius is 68 × 5 / 9 = 37.777…, rounded to 37.78. Only the derived
            // value is scaled to two places; the input is stored as given.
            if (temperature < 45) {
                centigradeTemperature = temperature;
                fahrenheit = BigDecimal.valueOf(centigradeTemperature).multiply(BigDecimal.valueOf(1.8)).add(BigDecimal.valueOf(32)).setScale(2, roundingMode).doubleValue();
            } else {
                fahrenheit = temperature;
                centigradeTemperature = BigDecimal.valueOf(fahrenheit).subtract(BigDecimal.valueOf(32)).multiply(BigDecimal.valueOf(5)).divide(BigDecimal.valueOf(9), 2, roundingMode).doubleValue();
            }
            this.temperatureDate = temperatureDate;
            this.isHistoryTemperature = isHistoryTemperature;
        }

        @Override
        public int compareTo(ThermometerTemperature o) {
            // Orders by date alone, so two readings taken at the same moment compare equal
            // whatever their values. Both dates must be non-null.
            return this.temperatureDate.compareTo(o.getTemperatureDate());
        }
    }

}
