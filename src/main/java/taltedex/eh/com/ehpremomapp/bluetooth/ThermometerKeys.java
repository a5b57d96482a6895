package taltedex.eh.com.ehpremomapp.bluetooth;

public interface ThermometerKeys {
    double F_MIN = 89.6; // is same as C_MIN
    double F_MAX = 109.38;
    int C_MIN = 32;      //this is equal to 89.6F
    int C_MAX = 43;
    /**
     * Both unit strings use º (masculine ordinal), not °, so compare against these constants.
     */
    String kTempUnitC = "ºC";
    String kTempUnitF = "ºF";
}
