/*
 * Holds a list of DailyLogEntity items; the list stays null, not empty, until setItems is called.
 */
package taltedex.eh.com.datalibrary.http.respModel.dailylog;

import java.util.List;

public class DailyLogEntityResponse {


    private List<DailyLogEntity> items;

    public List<DailyLogEntity> getItems() {
        return items;
    }

    public void setItems(List<DailyLogEntity> items) {
        this.items = items;
    }
}
