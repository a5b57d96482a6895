/*
 * RxJava consumer run when a chart refresh is emitted, and the Boolean value is ignored. It
 * reaches the fragment's state through ChartFragment's static accessors. It redraws the data,
 * copies the current cycle's start x back into the fragment, and updates the history paywall axis
 * and visibility. When asked, it rescales: hour view for chart type 3, day view otherwise.
 */
package taltedex.eh.com.chart.view.chart;

import android.util.Log;

import io.reactivex.functions.Consumer;

class RefreshLineChartConsumer implements Consumer<Boolean> {
    final ChartFragment chartFragment;
    final boolean scaleToView;
    final boolean centerToday;

    RefreshLineChartConsumer(ChartFragment fragment, boolean scaleToDay, boolean centerToday) {
        this.chartFragment = fragment;
        this.scaleToView = scaleToDay;
        this.centerToday = centerToday;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--3333");
        if (ChartFragment.getEhChartConfig(chartFragment) != null) {
            ChartFragment.getEhChartConfig(chartFragment).drawData();
            ChartFragment.setCurrentCycleStartX(chartFragment, ChartFragment.getEhChartConfig(chartFragment).getCurrentCycleStartX());
            ChartFragment.callConfigureHistoryPaywallXAxis(chartFragment);
            ChartFragment.callUpdateHistoryPaywallVisibility(chartFragment);

            if (scaleToView) {
                if (ChartFragment.getChartType(chartFragment) == 3) {
                    ChartFragment.getEhChartConfig(chartFragment).scaleToHourView();
                } else {
                    ChartFragment.getEhChartConfig(chartFragment).scaleToDayView();
                }
            }
        }
        // Posted even when the config is null, so the loading dialog and skeleton still get
        // cleared. The finished flag is set before this 300 ms delayed step runs.
        ChartFragment.getHandler(chartFragment).postDelayed(new RefreshLineChartRunnable(RefreshLineChartConsumer.this), 300);
        ChartFragment.setLoadChartFinish(chartFragment, true);
        Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--4444");
    }
}
