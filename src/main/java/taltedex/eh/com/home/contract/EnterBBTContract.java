/*
 * Presenter saves a String temperature for a date and refreshes; View exposes saveFinish.
 */
package taltedex.eh.com.home.contract;

import java.util.Date;

public interface EnterBBTContract {
    interface View{
        void saveFinish();
    }
    interface Presenter{
        void saveBBTTemperature(Date date, String temp);
        void refreshView();
    }
}
