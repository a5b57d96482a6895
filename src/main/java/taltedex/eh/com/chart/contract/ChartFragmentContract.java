/*
 * Pairs a view that shows a list of cycle chart entities with a presenter that builds that data,
 * for all cycles or not.
 */
package taltedex.eh.com.chart.contract;

import java.util.List;

import taltedex.eh.com.chart.model.entity.ChartCycleEntity;

public interface ChartFragmentContract {

    interface IView {
        void showCycleChart(List<ChartCycleEntity> entities);
    }

    interface IPresenter {
        void createCycleData(boolean isAll);
    }
}
