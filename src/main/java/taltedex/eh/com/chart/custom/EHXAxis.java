package taltedex.eh.com.chart.custom;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis that keeps its own label count, with a minimum of 2.
 */
public class EHXAxis extends XAxis {
    private int mLabelCount = 6;

    public EHXAxis() {
        super();
    }

    @Override
    public int getLabelCount(){
        return this.mLabelCount;
    }

    @Override
    public void setLabelCount(int count){
        // Counts below 2 become 2. This also turns forced label placement off, even if it was set
        // earlier.
        this.mLabelCount = count < 2 ? 2 : count;
        this.mForceLabels = false;
    }
}
