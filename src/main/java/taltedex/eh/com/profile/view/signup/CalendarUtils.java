/*
 * Calendar helpers for a view that counts months between minDate and maxDate. Weeks run from
 * Sunday to Saturday, based on Joda's day-of-week numbers, where Monday is 1 and Sunday is 7. Both
 * dates have to be set before getCountItem runs, or the call dereferences null.
 */
package taltedex.eh.com.profile.view.signup;

import org.joda.time.LocalDateTime;

public class CalendarUtils {
    private static LocalDateTime now = LocalDateTime.now();
    public static LocalDateTime minDate ;
    public static LocalDateTime maxDate;

    public static int getCountItem(){
        // Both ends are first moved back to their Saturday, so a week that starts in one month can
        // pull the count into the month before. For example, start in March and end in May of the
        // same year gives 0*12 + 5-3+1 = 3.
        LocalDateTime start = getLastDateLastWeek(minDate );
        int startM = start.getMonthOfYear();
        int startY = start.getYear();

        LocalDateTime end = getLastDateLastWeek(maxDate);
        int endY = end.getYear();
        int endM = end.getMonthOfYear();

        return (endY - startY)*12 + (endM - startM + 1);
    }

    /**
     * 不晚于该日期的最近一个周六
     */
    private static LocalDateTime getLastDateLastWeek(LocalDateTime localDate) {
        // For Saturday (6) the shift is (6+1)%7 = 0, for Sunday (7) it is (0+1)%7 = 1, and for
        // Monday (1) it is 2. Each result lands on the Saturday on or before the date.
        return localDate.plusDays( -( ( (localDate.getDayOfWeek() % 7) + 1)  %  7) );
    }

    /**
     * 本周的最后一天
     */
    public static LocalDateTime getLastDateOfWeek(LocalDateTime localDate) {
         // For Sunday (7) this adds 6 - 0 = 6 days, for Monday it adds 5, and for Saturday it adds
         // 0. Each result lands on the Saturday that ends the week.
         return localDate.plusDays( 6 - (localDate.getDayOfWeek() % 7) );
    }


    public static void setMinDate(LocalDateTime minDate) {
        CalendarUtils.minDate = minDate;

    }

    public static LocalDateTime getMinDate() {
        return minDate;
    }

    public static void setMaxDate(LocalDateTime maxDate) {
        CalendarUtils.maxDate = maxDate;

    }
}
