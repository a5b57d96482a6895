/*
 * Presenter edits the temperature at oldDate and refreshes; View exposes saveFinish.
 */
package taltedex.eh.com.home.contract;

import java.util.Date;

public interface EditBBTContract {
    interface View{
        void saveFinish();
    }
    interface Presenter{
        void editBBTTemperature(String reason, Date oldDate, String temp);
        void refreshView();
    }
}
