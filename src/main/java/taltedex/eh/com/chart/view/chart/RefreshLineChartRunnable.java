package taltedex.eh.com.chart.view.chart;

/**
 * Delayed second half of a chart refresh. If the consumer asked, it centres the chart on today,
 * then dismisses any loading dialog and hides the chart skeleton.
 */
class RefreshLineChartRunnable implements Runnable {
    final RefreshLineChartConsumer consumer;

    RefreshLineChartRunnable(RefreshLineChartConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        if (consumer.centerToday && ChartFragment.getEhChartConfig(consumer.chartFragment) != null) {
            ChartFragment.getEhChartConfig(consumer.chartFragment).centerToday(false);
        }
        if (ChartFragment.getLoadingDialog(consumer.chartFragment) != null) {
            ChartFragment.getLoadingDialog(consumer.chartFragment).dismiss();
        }
        ChartFragment.callHideChartSkeleton(consumer.chartFragment);
    }
}
