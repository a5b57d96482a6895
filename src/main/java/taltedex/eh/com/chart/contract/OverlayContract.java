/*
 * Links a presenter that loads a user's data, optionally refreshed, to a view that draws nested
 * lists of day outputs.
 */
package taltedex.eh.com.chart.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public interface OverlayContract {

    interface IView {
        void drawChart(List<List<DayUnitDSOutput>> entries, int day, int newDay);
    }

    interface IPresenter {
        void initData(boolean refresh, long userId, int day, int newDay);
    }


}
