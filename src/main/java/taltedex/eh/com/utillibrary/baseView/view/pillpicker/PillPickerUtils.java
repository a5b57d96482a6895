package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import java.util.ArrayList;
import java.util.List;

public class PillPickerUtils {

    /**
     * The days of a month, "1" to "31"; day d is at index d - 1.
     */
    public static List<String> getDayList() {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }
}
