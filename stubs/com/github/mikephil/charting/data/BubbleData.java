// Stand-in for MPAndroidChart (com.github.mikephil.charting): bubble data of a combined chart (this project draws none).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    public BubbleData() {
        super();
    }
}
