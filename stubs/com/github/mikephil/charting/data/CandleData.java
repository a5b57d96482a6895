// Stand-in for MPAndroidChart (com.github.mikephil.charting): candle data of a combined chart (this project draws none).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class CandleData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    public CandleData() {
        super();
    }
}
