// Stand-in for MPAndroidChart (com.github.mikephil.charting): scatter data of a combined chart (this project draws none).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class ScatterData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    public ScatterData() {
        super();
    }
}
