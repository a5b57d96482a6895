// Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set of a bar/line/scatter/candle/bubble chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
