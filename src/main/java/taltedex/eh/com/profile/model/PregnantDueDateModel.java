/*
 * Returns the last period start cached in MemData.lastPeriodStart, read fresh on each call.
 */
package taltedex.eh.com.profile.model;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.presenter.PregnancyDueDatePresenter;

public class PregnantDueDateModel {

    private PregnancyDueDatePresenter presenter;

    public PregnantDueDateModel(PregnancyDueDatePresenter presenter) {
        this.presenter = presenter;
    }

    public String getLastPeriod() {
        return MemData.lastPeriodStart;
    }
}
