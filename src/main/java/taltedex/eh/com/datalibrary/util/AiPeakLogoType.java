package taltedex.eh.com.datalibrary.util;

/**
 * Logo types stored on a strip for the AI peak. A 4-in-1 LH reading carries the 4-in-1 strip
 * type's number, which the logo mapping keeps as it is (values of 9 or more are kept).
 */
public enum AiPeakLogoType {
    FOUR_IN_ONE_LH(1001);

    public final int value;

    AiPeakLogoType(int value) {
        this.value = value;
    }
}
