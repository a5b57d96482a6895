package taltedex.eh.com.ehpremomapp.bluetooth;

/**
 * App-wide thermometer state: whether a firmware update holds the device connection, and the
 * range of readings taken as body temperatures.
 */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private boolean oadConnectActive;

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public void setOADConnectActive(boolean oadConnectActive) {
        this.oadConnectActive = oadConnectActive;
    }

    /**
     * A Fahrenheit reading within the thermometer's range, F_MIN to F_MAX.
     */
    public boolean isF(double fahrenheit) {
        return fahrenheit >= ThermometerKeys.F_MIN && fahrenheit <= ThermometerKeys.F_MAX;
    }
}
