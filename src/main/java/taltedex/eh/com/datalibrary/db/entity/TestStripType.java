/*
 * Separates four-in-one projection rows, types 1001 to 1004, from ordinary strip rows. The filters
 * return a new list without those rows and without nulls, and toLegacyStripBeans turns the
 * remaining rows into upload beans.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.TestStripReq;

public final class TestStripType {
    public static final int FOUR_IN_ONE_LH = 1001;
    public static final int FOUR_IN_ONE_E3G = 1002;
    public static final int FOUR_IN_ONE_PDG = 1003;
    public static final int FOUR_IN_ONE_FSH = 1004;

    private static final Integer[] FOUR_IN_ONE_PROJECTION_TYPES = new Integer[]{
            FOUR_IN_ONE_LH,
            FOUR_IN_ONE_E3G,
            FOUR_IN_ONE_PDG,
            FOUR_IN_ONE_FSH
    };

    private TestStripType() {
    }

    public static Integer[] getFourInOneProjectionTypes() {
        // Returns a copy, so callers cannot alter the shared array.
        return FOUR_IN_ONE_PROJECTION_TYPES.clone();
    }

    public static List<TestStrip> filterGenericConsumerRows(List<TestStrip> stripList) {
        List<TestStrip> filteredRows = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (stripList == null) {
            return filteredRows;
        }
        for (TestStrip strip : stripList) {
            if (strip == null || isFourInOneProjectionType(strip.getType())) {
                continue;
            }
            filteredRows.add(strip);
        }
        return filteredRows;
    }

    public static List<TestStrip> filterLegacyUploadRows(List<TestStrip> stripList) {
        // Same rule as filterGenericConsumerRows; TestStrip.uploadTestrip uses this one.
        return filterGenericConsumerRows(stripList);
    }

    public static List<TestStripReq.StripsBean> toLegacyStripBeans(List<TestStrip> stripList) {
        List<TestStripReq.StripsBean> stripBeans = new ArrayList<>();
        for (TestStrip strip : filterLegacyUploadRows(stripList)) {
            stripBeans.add(strip.getStripBean());
        }
        return stripBeans;
    }

    public static boolean isFourInOneProjectionType(int type) {
        return type == FOUR_IN_ONE_LH
                || type == FOUR_IN_ONE_E3G
                || type == FOUR_IN_ONE_PDG
                || type == FOUR_IN_ONE_FSH;
    }

    public static boolean isYearCalendarLhType(int type) {
        // Unlike TestStrip.isLH, this also counts four-in-one LH, 1001.
        return type == 1 || type == 4 || type == 5 || type == FOUR_IN_ONE_LH;
    }
}
