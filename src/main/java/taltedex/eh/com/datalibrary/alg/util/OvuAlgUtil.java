/*
 * Wraps one ovulation test result as a single-element day input array for a record date,
 * translating the caller's result code: 1 becomes 2, 0 becomes 4, and any other value becomes 0.
 */
package taltedex.eh.com.datalibrary.alg.util;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSInput;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OvuAlgUtil {

    public static DayUnitDSInput[] getOvuDaysInput(int ovulationTestResult, String recordDate) {
        DayUnitDSInput tempDay = new DayUnitDSInput();
        tempDay.date = DateUtil.getStringToDate(recordDate);
        tempDay.ovulationTestResult = getOvuTestResult(ovulationTestResult);
        return new DayUnitDSInput[]{tempDay};
    }

    private static int getOvuTestResult(int ovulationTestResult) {
        int result;
        if (ovulationTestResult == 1) {
            result = 2;// 排卵试纸阳性
        } else if (ovulationTestResult == 0) {
            result = 4;// Ovulation test strip is negative
        } else {
            result = 0;
        }
        return result;
    }
}
