/*
 * Declares a View with a finish callback and load-dialog toggles, and a Presenter that loads
 * period data and computes selected-day maps and original menses strings.
 */
package taltedex.eh.com.home.contract;

import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;

public interface PeriodCalendarContract {
    interface View {
        void initDataFinish();
        void showLoadDialog();
        void dismissLoadDialog();
    }

    interface Presenter {
        void initPeriodData();
        void initFinish();
        /**
         * Takes a String-keyed SelectedDays map and a DateDay, and returns a map of the same type.
         */
        Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> daysMap, DateDay day);
        String[] getSelectedOriginalMenses(SelectedDays day);
    }
}
